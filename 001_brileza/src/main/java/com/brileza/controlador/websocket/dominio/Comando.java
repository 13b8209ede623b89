package com.brileza.controlador.websocket.dominio;

//mensajes de comandos: <comando>&<jugador>&<partida>
//el mensaje viene de la clase Decoder
public class Comando extends BasicMensaje {

	public Comando(String data) {
		super(Mensaje.COMANDO, data);
	}

	public String getJugador() {
		return super.getData().split("&")[1];
	}

	/**
	 * String.split drops trailing empty fields, so "mirar&ana&" yields two parts and this throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getPartida() {
		return super.getData().split("&")[2];
	}

	public String getComando() {
		return super.getData().split("&")[0];
	}


}// clase
