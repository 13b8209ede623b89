package com.brileza.controlador.websocket.dominio;

//la usamos al recibir del canal
public class BasicMensaje extends Mensaje {
	/**
	 * Raw payload of '&'-separated fields, which subclasses split again on every access.
	 */
	protected String data;

	public BasicMensaje(String type, String data) {
		super(type);
		this.data = data;
	}

	public String getData() {
		return data;
	}
	
	//cada clase hija implementa getter y setters adecuados
}// clase
