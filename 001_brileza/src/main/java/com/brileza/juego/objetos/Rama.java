/*
 * Defines a branch that becomes a torch and is then lit from the burning leaf litter. The antorcha
 * flag splits every command into a branch state and a torch state. transformarAntorcha is the only
 * step that sets it, and it uses up the camisa by taking the shirt out of every room and persona.
 * encendido becomes true only when the torch is brought to a lit hojarasca. Once the brea reports
 * encendido, the torch refuses any further lighting.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;
import com.brileza.mundo.parser.Func;

import java.util.List;

public class Rama extends Objeto {

    public Rama(Mundo mundo, String codigoMundo, String nombreUnico) {
	super(mundo, codigoMundo, nombreUnico);
	setActivo(true);
	setGenero(FEMENINO);
    }

    @Override
    public void post_init() {
	this.set("antorcha", false);
	this.set("encendido", false);
    }

    @Override
    public void addDescripcion() {
	setDescripcion("Una rama de tamaño y forma adecuada para hacer una antorcha.");
    }

    @Override
    public void addNombreParaMostrar() {
	setNombreParaMostrar("la rama");
    }

    @Override
    public void addNombreDeReferencia() {
	anadirNombreDeReferencia("rama ramas");
    }

    @Override
    public void setUbicacion() {
    }

    /**
     * Changes the display name and text in place and adds antorcha as a reference name, so the
     * same object answers as a torch from then on.
     */
    public void transformarAntorcha() {
	setNombreParaMostrar("la antorcha");
	setDescripcion("Una antorcha que te has creado de estar por casa, una vez prendida no durará mucho encendida.");
	anadirNombreDeReferencia(" antorcha ");
	set("antorcha", true);
	// Clearing both the room and the persona takes the shirt out of the world; it is the material
	// the torch used up.
	elMundo.objetoPorNombre("camisa").setHabitacion(null);
	elMundo.objetoPorNombre("camisa").setPersona(null);
    }

    @Override
    public Mensaje procesarComando(Comando comando) {
	if (this.get("antorcha").isValor_bool() == false) {
	    if ((comando.getVerbo().getComando().equals("encender"))) {
		return (new Mensaje(true,
			"La rama de esta forma no ardería bien, mejor si fuera una antorcha."));

	    }
	} else {
	    if (comando.getVerbo().getComando().equals("examinar")) {
		if (get("encendido").isValor_bool()) {
		    return new Mensaje(true, getDescripcion() + " Está encendida.");
		} else {
		    return new Mensaje(true, getDescripcion() + " Está apagada.");
		}
	    } else if (comando.getVerbo().getComando().equals("encender")) {
		if (get("encendido").isValor_bool()) {
		    // When the command's second word equals the name this torch was matched by, the lit
		    // torch gives its own reply instead of the plain already-lit message.
		    if (this.getNombreMatch().equals(comando.getPalabra2())) {
			return new Mensaje(true, "Eso haría mucho daño.");
		    } else {
			return new Mensaje(true, "Ya la tienes encendida.");
		    }
		} else if (elMundo.objetoPorNombre("brea").get("encendido").isValor_bool()) {
		    return (new Mensaje(true,
			    "La antorcha ya cumplió su función, no hace falta que la enciendas."));
		} else {
		    return (new Mensaje(true,
			    "Necesitarás para encenderla acercarla a algún fuego ya prendido."));
		}
	    } else if ((comando.getVerbo().getComando().equals("apagar")) && (get("encendido").isValor_bool())) {
		return (new Mensaje(true, "Mucho esfuerzo costó encenderla como para apagarlo ahora."));
	    }
	}
	return (super.procesarComando(comando));
    }

    @Override
    public Mensaje procesarComando(Comando comando, List<Entidad> entidades) {
	String fabricar = "atar";
	Entidad camisa = null;
	Entidad hojarasca = null;

	// Picks the camisa and the hojarasca out of the command's entities by unique name; every other
	// entity is ignored.
	for (Entidad entidad : entidades) {
	    if (entidad.getNombreunico().equals("camisa")) {
		camisa = entidad;
	    }
	    if (entidad.getNombreunico().equals("hojarasca")) {
		hojarasca = entidad;
	    }
	}

	if (this.get("antorcha").isValor_bool() == false) {
	    // Tying needs the exact verb atar with the shirt among the entities. For example, atar
	    // naming rama and camisa turns the branch into a torch.
	    if ((Func.textosExactos(fabricar, comando.getVerbo().getComando())
		    && (camisa != null))) {
		this.transformarAntorcha();
		return (new Mensaje(true,
			"Rompes la camisa, la enrrollas en la rama y te creas una antorcha de estar por casa."));
	    } else if ((comando.getVerbo().getComando().equals("encender"))) {
		return (new Mensaje(true,
			"La rama de esta forma no ardería bien, mejor si fuera una antorcha."));
	    }
	} else { // Es una antorcha
	    // Encender and acercar are treated alike. The checks run in this order: already lit, brea
	    // lit, no leaf pile named, leaf pile burning. With hojarasca named and its encendida flag
	    // true, encendido becomes true. If the pile is named but unlit, no branch matches and the
	    // command goes to Objeto.
	    if ((comando.getVerbo().getComando().equals("encender")) || (comando.getVerbo().getComando().equals("acercar"))) {
		if (this.getBool("encendido")) {
		    return (new Mensaje(true, "La antorcha ya está encendida."));
		} else if (elMundo.objetoPorNombre("brea").get("encendido").isValor_bool()) {
		    return (new Mensaje(true,
			    "La antorcha ya cumplió su función, no hace falta que la enciendas."));
		} else if ((hojarasca == null) || getBool("encendido")) {
		    return (new Mensaje(true,
			    "Necesitarás para encenderla acercarla a algún fuego ya prendido."));
		} else if (elMundo.objetoPorNombre("hojarasca").get("encendida").isValor_bool()) {
		    this.set("encendido", true);
		    return (new Mensaje(true,
			    "Acercas la antorcha a la pequeña hoguera y esta comienza a arder."));
		}
	    } else if ((comando.getVerbo().getComando().equals("apagar")) && (get("encendido").isValor_bool())) {
		return (new Mensaje(true, "Mucho esfuerzo costó encenderlo como para apagarlo ahora."));
	    }
	}
	return (super.procesarComando(comando, entidades));
    }
}
