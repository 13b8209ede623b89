package com.brileza.controlador.websocket.dominio;

/*
 * Los datos tienen el formato <input>&<jugador>&<partida>.
 */
public class Input extends BasicMensaje {

	/**
	 * A payload with fewer than three '&' fields makes getPartida throw.
	 */
	public Input(String input) {
		super(Mensaje.INPUT, input);
	}

	public String getJugador() {
		return super.getData().split("&")[1];
	}

	public String getPartida() {
		return super.getData().split("&")[2];
	}

	public String getInput() {
		return super.getData().split("&")[0];
	}

}// clase
