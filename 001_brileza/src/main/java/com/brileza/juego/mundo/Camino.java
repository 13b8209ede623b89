package com.brileza.juego.mundo;

/**
 * One exit of a room: its name (norte, nadar...), the text shown for it and the unique name of
 * the room it leads to.
 */
public class Camino {

	private String nombre;
	private String nombreParaMostrar;
	private String destino;

	public Camino(String nombre, String destino) {
		this.nombre = nombre;
		this.destino = destino;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNombreParaMostrar() {
		return nombreParaMostrar;
	}

	public void setNombreParaMostrar(String nombreParaMostrar) {
		this.nombreParaMostrar = nombreParaMostrar;
	}

	public String getDestino() {
		return destino;
	}
}
