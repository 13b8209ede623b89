/*
 * Defines the flint stone that lights the heaped leaf litter when struck with the yesquero.
 * Striking is the romper verb. On its own it only explains that metal is needed. With other
 * entities, it checks that the player holds both the yesquero and the flint, then picks an outcome
 * from which entities were named. Lighting sets the hojarasca's encendida flag, which Rama later
 * reads to light the torch, and leaves the yesquero on the ground.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;

import java.util.List;

public class Silex extends Objeto {

    public Silex(Mundo mundo, String codigoMundo, String nombreUnico) {
	super(mundo, codigoMundo, nombreUnico);
	setActivo(true);
	setGenero(FEMENINO);
    }

    @Override
    public void addDescripcion() {
	setDescripcion("Piedra de sílex o pedernal, produce chispas al golpearlo con metales, por lo que se suele utilizar para encender fuego.");
    }

    @Override
    public void addNombreParaMostrar() {
	setNombreParaMostrar("una piedra de sílex");
    }

    @Override
    public void addNombreDeReferencia() {
	anadirNombreDeReferencia("piedra roca silex pedernal");
    }

    @Override
    public void setUbicacion() {
	setHabitacion("entradaTunel");
    }

    @Override
    public Mensaje procesarComando(Comando comando) {
	if (comando.getVerbo() != null && comando.getVerbo().getComando().equals("romper")) {
	    return (new Mensaje(
		    true,
		    "Tendrás que golpear la piedra de sílex con un metal esto provocará las chispas necesarias para iniciar un fuego."));
	} else {
	    return (super.procesarComando(comando));
	}
    }

    @Override
    public Mensaje procesarComando(Comando comando, List<Entidad> entidades) {
	boolean tienes_yesquero = false;
	boolean ramitas = false;
	boolean antorcha = false;
	String texto;

	// Comandos con elementos
	if (entidades.size() > 0) {
	    // Each flag latches once true, so a later entity in the list cannot clear it. The yesquero
	    // and rama flags also need the player to hold that item, while the leaf litter only has to
	    // be named.
	    for (Entidad entidad : entidades) {
		if (!tienes_yesquero)
		    tienes_yesquero = (entidad.getNombreunico().equals("yesquero") && elMundo
			    .getJugador().tiene("yesquero"));
		if (!ramitas)
		    ramitas = (entidad.getNombreunico().equals("hojarasca"));
		if (!antorcha)
		    antorcha = entidad.getNombreunico().equals("rama") && elMundo.getJugador().tiene("rama");
	    }
	}

	if (comando.getVerbo() != null && comando.getVerbo().getComando().equals("romper")) {
	    // The holding checks come first, so a player missing the yesquero or the flint is refused
	    // even when the right entities were named.
	    if (!elMundo.getJugador().tiene("yesquero")) {
		return (new Mensaje(true, "No tienes un metal con el que golpear la piedra."));
	    } else if (!elMundo.getJugador().tiene("silex")) {
		return (new Mensaje(true, "No tienes la piedra."));
	    } else if (tienes_yesquero && ramitas) {
		if (elMundo.objetoPorNombre("hojarasca").get("acumulada").isValor_bool()) {
		    elMundo.objetoPorNombre("hojarasca").set("encendida", true);
		    elMundo.objetoPorNombre("hojarasca").anadirNombreDeReferencia("fuego");
		    elMundo.objetoPorNombre("hojarasca").setDescripcion("Las ramitas están ardiendo formando una pequeña hoguera.");
		    // The hot yesquero is left in the player's current room and taken off the persona.
		    elMundo.objetoPorNombre("yesquero").setHabitacion(this.elMundo.getJugador().getEstancia().getNombreunico());
		    elMundo.objetoPorNombre("yesquero").setPersona(null);
		    // Cambiar la descripción de la explanada
		    texto = elMundo.habitacionPorNombre("explanadaTunel").getDescripcion();
		    elMundo.habitacionPorNombre("explanadaTunel").setDescripcion(texto
			    + " Las ramitas están ardiendo formando una pequeña hoguera.");
		    return new Mensaje(
			    true,
			    "Golpeas la piedra y el yesquero de tal forma que saltán un montón de chispas. Al hacerlo sobre las ramitas secas están empiezan a arder. El yesquero se calienta demasiado y lo dejas caer.");
		} else {
		    return new Mensaje(
			    true,
			    "Golpeas la piedra y el yesquero de tal forma que saltán un montón de chispas. Las ramitas están desperdigadas por todo el suelo y no llegan a arder. Mejor sería que antes las acumularas en un punto.");
		}
	    } else if (tienes_yesquero && antorcha) {
		return (new Mensaje(true,
			"Para encender la antorcha deberás aproximarla a un fuego ya encendido."));
	    } else if (tienes_yesquero) {
		return (new Mensaje(true,
			"Golpeas la piedra y el yesquero de tal forma que saltán un montón de chispas."));
	    } else {
		// Reached when the player holds both items but named neither the yesquero nor a usable
		// target among the entities.
		return (new Mensaje(
			true,
			"Tendrás que golpear la piedra de sílex con un metal esto provocará las chispas necesarias para iniciar un fuego."));
	    }
	} else {
	    return (super.procesarComando(comando, entidades));
	}
    }
}
