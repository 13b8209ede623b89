/*
 * Outgoing message to clients, holding a kind plus a scene or a command text. InputEncoder
 * converts it to JSON through its getters, so renaming a getter renames the JSON key.
 */
package com.brileza.controlador.websocket.dominio;

import com.brileza.dominio.Escenario;

public class ServerMensaje {
	public enum TipoMensaje { ERROR_CONEXION, CONEXION_OK, ESCENARIO, COMANDO }

	private Escenario escenario;
	private String comando;
	private TipoMensaje tipo;


	public Escenario getEscenario() {
		return escenario;
	}

	public void setEscenario(Escenario escenario) {
		this.escenario = escenario;
	}


	public TipoMensaje getTipo() {
		return tipo;
	}
	public void setTipo(TipoMensaje tipo) {
		this.tipo = tipo;
	}
	public String getComando() {
		return comando;
	}
	public void setComando(String comando) {
		this.comando = comando;
	}


	/**
	 * Leaves out comando.
	 */
	@Override
	public String toString() {
		return "ServerMsg [escenario=" + escenario + ", tipo=" + tipo + "]";
	}




}// clase
