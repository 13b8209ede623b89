/*
 * Form data for joining a game: the player name, the game id and whether the game is new, checked
 * against Bean Validation size limits.
 */
package com.brileza.dominio;

import javax.validation.constraints.Size;

public class Login
{
	@Size(min = 4, max = 10, message = "Nombre de jugador entre 4 y 10 carácteres.")
	private String jugador;
	@Size(min = 8, max = 8, message = "Identificador de partida " + "8 carácteres.")
	private String idpartida;
	/**
	 * Defaults to true when never set.
	 */
	private boolean nueva = true;
	
	public String getJugador()
	{
		return jugador;
	}
	
	/**
	 * Trims before storing, so the 4–10 length check counts trimmed characters. A null argument
	 * throws NullPointerException.
	 */
	public void setJugador(final String jugador)
	{
		this.jugador = jugador.trim();
	}
	
	public String getIdpartida()
	{
		return idpartida;
	}
	
	public void setIdpartida(final String idpartida)
	{
		this.idpartida = idpartida.trim();
	}
	
	public boolean isNueva()
	{
		return nueva;
	}
	
	public void setNueva(final boolean nueva)
	{
		this.nueva = nueva;
	}
	
	@Override
	public String toString()
	{
		return "Login [jugador=" + this.jugador + ", idpartida=" + this.idpartida + ", " + "nueva=" + this.nueva
		       + "]";
	}
}
