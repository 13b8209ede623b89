/*
 * Holds a room's exits as a list of Camino entries; crearSalida appends without checking
 * duplicates, and nombreParaMostrar renames every entry with a matching exit name.
 */
package com.brileza.juego.mundo;

import java.util.ArrayList;
import java.util.List;

public class Caminos {

	private List<Camino> camino = new ArrayList<>();
	
	public void crearSalida(String salida, String estancia){
		
		Camino c = new Camino(salida, estancia);
		
		camino.add(c);
		
	}
	
	public void nombreParaMostrar(String salida, String nombre) {
		for(Camino c : camino) {
			if(c.getNombre().equals(salida))
				c.setNombreParaMostrar(nombre);
		}
	}
	
	public List<Camino> getCamino() {
		return camino;
	}

}
