/*
 * Base message carrying a type tag. The constants are the tags, which InputDecoder matches by
 * prefix.
 */
package com.brileza.controlador.websocket.dominio;

public class Mensaje {
	public static final String PLAYERLIST_UPDATE = "plupd";
	public static final String NEW_PLAYER = "nply";
	public static final String INPUT = "input";
	public static final String COMANDO = "cmd";
	public static final String SIGNOFF_REQUEST = "off";
	 
	private String type;

	public Mensaje(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}// clase
