/*
 * Links one WebSocket session, kept as its whole header accessor, to a player name and a game
 * name. SesionesEnJuego finds entries by the accessor's session id or by the game name.
 */
package com.brileza.controlador.websocket.config;

import org.springframework.messaging.simp.SimpMessageHeaderAccessor;

public class SesionEnJuego {
	/**
	 * Must be non-null and carry a session id, because SesionesEnJuego calls getSessionId on it
	 * while searching; partida must be non-null for the same reason.
	 */
	private SimpMessageHeaderAccessor idSession;
	private String jugador;
	private String partida;
	
	public SesionEnJuego(SimpMessageHeaderAccessor idSession ,String jugador, String partida) {
		super();
		this.idSession = idSession;
		this.jugador = jugador;
		this.partida = partida;
	}
	
	public SimpMessageHeaderAccessor getIdSession() {
		return idSession;
	}
	public void setIdSession(SimpMessageHeaderAccessor idSession) {
		this.idSession = idSession;
	}
	public String getJugador() {
		return jugador;
	}
	public void setJugador(String jugador) {
		this.jugador = jugador;
	}
	public String getPartida() {
		return partida;
	}
	public void setPartida(String partida) {
		this.partida = partida;
	}

	@Override
	public String toString() {
		return "SesionesEnJuego [idSession=" + idSession + ", jugador=" + jugador + ", partida=" + partida + "]";
	}
}// clase
