package com.brileza.controlador.websocket.dominio;

/*
 * Cada componente del mensaje está separado por el caracter «&».
 * La estructura de los datos es:
 * 
 * <jugador>&<partida>&<sesion>
 */
//mensajes de nuevo jugador
public class NuevoJugador extends BasicMensaje {

	public NuevoJugador(String data) {
		super(Mensaje.NEW_PLAYER, data);
	}

	/**
	 * Unlike Input and Comando, the player comes first here, e.g. "ana&p1&s9" gives jugador "ana"
	 * and partida "p1".
	 */
	public String getJugador() {
		return getData().split("&")[0];
	}

	public String getPartida() {
		return getData().split("&")[1];
	}

	public String getSession() {
		return getData().split("&")[2];
	}
}// clase
