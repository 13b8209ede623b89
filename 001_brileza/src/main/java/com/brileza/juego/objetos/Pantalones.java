/*
 * Defines the trousers the player starts out wearing, flagged as a garment. Taking them off or
 * dropping them inside cabana while the cazador is also there throws the player out to
 * salidaTunel, and the hunter's shout is the reply. All other commands go to Objeto.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;

public class Pantalones extends Objeto {

    public Pantalones(Mundo mundo, String codigoMundo, String nombreUnico) {
	super(mundo, codigoMundo, nombreUnico);
	setActivo(true);
	setGenero(MASCULINO);
    }

    @Override
    public void post_init() {
	this.set("prenda", true);
    }

    @Override
    public void addDescripcion() {
	setDescripcion("Unos pantalones sin bolsillos.");
    }

    @Override
    public void addNombreParaMostrar() {
	setNombreParaMostrar("los pantalones");
    }

    @Override
    public void addNombreDeReferencia() {
	anadirNombreDeReferencia("pantalones pantalon pantalón");
    }

    @Override
    public void setUbicacion() {
	// Placed on the player's persona rather than in a room, so the player carries them from the
	// start.
	setPersona(elMundo.getJugador().getPersona());
    }

    @Override
    public Mensaje procesarComando(Comando comando) {
	if ((comando.getVerbo().getComando().equals("quitar") || comando.getVerbo().getComando().equals("dejar"))
		&& elMundo.getJugador().estaEn("cabana")
		&& elMundo.psiPorNombre("cazador").estaEn("cabana")) {
	    elMundo.getJugador().moverA("salidaTunel");
	    return elMundo.psiPorNombre("cazador").dice("¡¡¡Pero qué diablos haces!!! ¡¡¡Fuera de mi casa!!!");
	} else {
	    return (super.procesarComando(comando));
	}
    }
}
