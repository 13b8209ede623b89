/*
 * Holds a registry of active game sessions, and every lookup scans the whole list by session id or
 * by game name.
 */
package com.brileza.controlador.websocket.config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.messaging.simp.SimpMessageHeaderAccessor;

public class SesionesEnJuego {
	/**
	 * Copy-on-write, so these loops can run while other threads add or remove entries without a
	 * ConcurrentModificationException.
	 */
	private List<SesionEnJuego> sesionesEnJuego = new CopyOnWriteArrayList<>();

	/**
	 * There is no duplicate check, so registering the same session twice adds two entries.
	 */
	public void nueva(SimpMessageHeaderAccessor id, String jugador, String partida) {
		sesionesEnJuego.add(new SesionEnJuego(id ,jugador, partida));
	}

	/**
	 * Returns the first match, or null if none.
	 */
	public SesionEnJuego getByIdSession(String id) {
		for (SesionEnJuego s : sesionesEnJuego) {
			if (s.getIdSession().getSessionId().equals(id))
				return s;
		}
		return null;
	}
	
	//devuelve la lista de sesiones, puede tener 0 o mas elementos
	public List<SesionEnJuego> getByIdPartida(String id) {
		List<SesionEnJuego> result = new ArrayList<>();
		for (SesionEnJuego s : sesionesEnJuego) {
			if (s.getPartida().equals(id))
				result.add(s);
		}
		return result;
	}

	/**
	 * Removes only the first entry with that session id; a duplicate entry stays.
	 */
	public void eliminarSesionEnJuego(String id) {
		SesionEnJuego s = getByIdSession(id);
		if (s != null)
			sesionesEnJuego.remove(s);
	}

	/**
	 * Gives the same count as getByIdPartida(idPartida).size() without building a list.
	 */
	public int numSesionesEnJuego(String idPartida) {
		int index = 0;
		for (SesionEnJuego s : sesionesEnJuego) {
			if (s.getPartida().equals(idPartida))
				index++;
		}
		return index;
	}
	
	public void mostrarSessiones() {
		for (SesionEnJuego s : sesionesEnJuego) {
			System.out.println(s.getIdSession().getSessionId() + " " + s.getJugador() + " " + s.getPartida());
		}
	}
}// clase
