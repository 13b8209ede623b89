/*
 * Turns an incoming BasicMensaje into its typed subclass by the prefix of its type tag. The raw
 * data string passes through unchanged, and each subclass splits it on '&' when asked.
 */
package com.brileza.controlador.websocket.coder;

import com.brileza.controlador.websocket.dominio.BasicMensaje;
import com.brileza.controlador.websocket.dominio.Comando;
import com.brileza.controlador.websocket.dominio.Input;
import com.brileza.controlador.websocket.dominio.Mensaje;
import com.brileza.controlador.websocket.dominio.NuevoJugador;

import org.springframework.stereotype.Component;

@Component
public class InputDecoder {

	/**
	 * m and its type must be non-null; an unmatched type such as "off" yields null.
	 */
	public Mensaje decode(BasicMensaje m) {
		String tipo = m.getType();

		if (tipo.startsWith(Mensaje.NEW_PLAYER)) 
			return new NuevoJugador(m.getData());
		else
			if (tipo.startsWith(Mensaje.INPUT)) 
				return new Input(m.getData());
			else
				if (tipo.startsWith(Mensaje.COMANDO)) 
					return new Comando(m.getData());
				else
					return null;
	}

}// clase
