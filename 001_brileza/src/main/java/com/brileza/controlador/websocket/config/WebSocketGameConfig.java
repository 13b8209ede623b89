/*
 * Spring bean holding one SesionesEnJuego, shared by every class that injects this component.
 */
package com.brileza.controlador.websocket.config;

import org.springframework.stereotype.Component;

@Component
public class WebSocketGameConfig {
	private SesionesEnJuego sesionesEnJuego = new SesionesEnJuego();

	public SesionesEnJuego getSesionesEnJuego() {
		return sesionesEnJuego;
	}

}// clase
