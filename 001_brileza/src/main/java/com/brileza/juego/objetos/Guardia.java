/*
 * Defines the forest guard, a character whose death ends the game in victory. On each update it
 * shoots the player standing at salidaBosque, unless it was hit since the last update; the atacado
 * flag carries that between golpeado and upDate. The first hit while alive marks it dead, moves
 * the player to limbo and records victoria there. Commands to kill or shoot it are answered here,
 * and a bow shot is handed to the Arco object.
 */
package com.brileza.juego.objetos;

import com.brileza.Log;
import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Jugador;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Psi;
import com.brileza.mundo.parser.Func;

import java.util.List;

public class Guardia extends Psi {
    /**
     * Set by golpeado and cleared by the next upDate that does not attack, so a hit skips the
     * guard's shot for one update.
     */
    private boolean atacado = false;

    public Guardia(Mundo mundo, String codigoMundo, String nombreUnico) {
	super(mundo, codigoMundo, nombreUnico);
	setActivo(true);
	setGenero(MASCULINO);
    }

    @Override
    public void addDescripcion() {
	setDescripcion("El guardia vigilante del bosque encantado.");
    }

    @Override
    public void addNombreParaMostrar() {
	setNombreParaMostrar("El guardia");
    }

    @Override
    public void addNombreDeReferencia() {
	nuevoNombreDeReferencia("guardia vigilante");
    }

    @Override
    public void setUbicacion() {
	setHabitacion("salidaBosque");
    }

    /**
     * The vivo flag starts true; golpeado, upDate and procesarComando all test it.
     */
    @Override
    public void post_init() {
	set("vivo", true);
    }

    @Override
    public Mensaje ataque(Jugador jugador) {
	Log.write("El guardia te ataca. " + atacado, elMundo.getIdPartida());
	// Against the game's own player the attack becomes that player being hit by the guard; any
	// other target gets the inherited attack.
	if (jugador.equals(this.elMundo.getJugador()))
	    return (jugador.golpeado(this));
	else
	    return (super.ataque(jugador));
    }

    @Override
    public Mensaje golpeado(Jugador jugador) {
	Mensaje m;

	atacado = true;
	Log.write("Lanzas ataque al guarida: " + atacado, elMundo.getIdPartida());
	// Only the first hit has effect: it flips vivo, moves the player to limbo, stores victoria
	// there and asks for a redirect to victoria. Later hits only report that the guard is dead.
	if (getBool("vivo")) {
	    setDescripcion("El guardia está muerto");
	    set("vivo", false);
	    m = new Mensaje(true, "Alcanzas con una flecha al guardia y este cae muerto.");
	    m.setRedirect("victoria");
	    elMundo.getJugador().moverA("limbo");
	    elMundo.habitacionPorNombre("limbo").set("resultado", "victoria");
	    elMundo.habitacionPorNombre("limbo").setDescripcion("Esta partida finalizó. Has acabado con el guardia del bosque encantado.");
	    return (m);
	} else {
	    return (new Mensaje(true, "El guardia ya está muerto"));
	}
    }

    @Override
    public Mensaje upDate() {
	// Si el jugador llega a su posición sin haberle atacado, el guardia ataca
	if (atacado == false && elMundo.getJugador().estaEn("salidaBosque")
		&& getBool("vivo"))
	    return (this.ataque(elMundo.getJugador()));
	// Resto del upDate
	atacado = false;
	// Reached whenever no attack happens this update, so after a hit the guard can shoot again on
	// the following update.
	return (super.upDate());
    }

    @Override
    public Mensaje procesarComando(Comando comando, List<Entidad> entidades) {
	return (super.procesarComando(comando, entidades));
    }

    @Override
    public Mensaje procesarComando(Comando comando) {
	String ataque = "matar disparar";

	// A kill or shoot verb against a dead guard is answered first, so the branches below only see
	// a living guard.
	if (Func.comparaTexto(ataque, comando.getVerbo().getComando()) && !getBool("vivo")) {
	    return (new Mensaje(true, "El guardia ya está muerto."));
	} else if (comando.getVerbo().getComando().equals("matar")) {
	    return (new Mensaje(
		    true,
		    "Intentas acercarte al guardia para golpearle, pero antes de que puedas hacer nada el guardia te lanza una de sus flechas."));
	} else if (comando.getVerbo().getComando().equals("disparar") && (elMundo.getJugador().tiene("arco"))) {
	    // Shooting with the bow in hand goes to the Arco object found by name, with this guard as
	    // the target.
	    return (((Arco) elMundo.objetoPorNombre("arco")).dispararArco(this));
	} else if (comando.getVerbo().getComando().equals("disparar")
		&& !elMundo.getJugador().tiene("arco")) {
	    return (new Mensaje(true, "No tienes ningún arma con la que disparar al guardia."));
	} else {
	    return super.procesarComando(comando);
	}
    }
}
