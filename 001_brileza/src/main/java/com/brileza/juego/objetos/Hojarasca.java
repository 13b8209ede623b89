/*
 * Models the dry leaf litter at explanadaTunel that the player heaps up and then sets alight to
 * get a fire. Two flags hold its state: acumulada, which the acumular verb sets here, and
 * encendida, which this class only reads. Heaping it adds the names hoguera, fuego and llama and
 * extends both its own text and the room's text. Verbs it does not answer, and commands with no
 * verb, go to Objeto.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;

public class Hojarasca extends Objeto {

    public Hojarasca(Mundo mundo, String codigoMundo, String nombreUnico) {
	super(mundo, codigoMundo, nombreUnico);
	setActivo(true);
	setGenero(FEMENINO);
    }

    @Override
    public void init() {
	// Marked static before the inherited init runs, so the base initialisation already sees it as
	// fixed in place.
	super.estatico = true;
	super.init();
    }

    @Override
    public void post_init() {
	set("acumulada", false);
	set("encendida", false);
    }

    @Override
    public void addDescripcion() {
	setDescripcion("El suelo está lleno de hojas ya secas que han caído de los árboles y pequeñas ramitas secas. Ideales para iniciar un fuego.");
    }

    @Override
    public void addNombreParaMostrar() {
	setNombreParaMostrar("");
    }

    @Override
    public void addNombreDeReferencia() {
	anadirNombreDeReferencia("hojarasca ramitas maleza hoja hojas follaje");
    }

    @Override
    public void setUbicacion() {
	setHabitacion("explanadaTunel");
    }

    @Override
    public Mensaje procesarComando(Comando comando) {
	String texto;

	if (comando.getVerbo() != null) {
	    if (comando.getVerbo().getComando().equals("coger")) {
		// Taking it changes nothing. The reply only gains a sentence for the heaped state and one
		// for the burning state, each checked separately.
		texto = "Son un montón de ramitas y hojas secas. No haces nada con ellas cogiéndola. Si quieres utilizarla para hacer un fuego acumula una poca en un punto.";
		if (getBool("acumulada")) {
		    texto += " Además ya las tienes acumulada en un punto.";
		}
		if (getBool("encendida")) {
		    texto += " Las ramitas están encendidas formando una pequeña hoguera";
		}
		return (new Mensaje(true, texto));

	    } else if (comando.getVerbo().getComando().equals("acumular")) {
		// Three cases: heaped but unlit, heaped and lit, and not yet heaped. Only the last one
		// changes state, so repeating the verb never appends the item or room text twice.
		if (get("acumulada").isValor_bool() && !get("encendida").isValor_bool()) {
		    return (new Mensaje(true,
			    "Ya tienes algunas amontonadas en un punto, sólo falta una chispa para prenderla."));
		} else if (get("acumulada").isValor_bool()) {
		    return (new Mensaje(true,
			    "Ya tienes unas cuantas acumuladas y encendida formando una pequeña hoguera."));
		} else {
		    set("acumulada", true);
		    // Once heaped, the pile also answers to fire-related names, so later commands can
		    // refer to it as a fire.
		    anadirNombreDeReferencia("hoguera fuego llama");
		    setDescripcion(getDescripcion()
			    + " Has dejado unas cuantas acumuladas en un punto bien resguardado para prenderlo. Sólo te falta la chispa adecuada.");
		    // The room text is read and written back with the heap sentence appended to whatever
		    // it already said.
		    texto = elMundo.habitacionPorNombre("explanadaTunel").getDescripcion();
		    elMundo.habitacionPorNombre("explanadaTunel").setDescripcion(texto
			    + " Hay unas ramitas amontonadas.");
		    return (new Mensaje(true,
			    "Acumulas la suficiente para hacer una pequeñita hoguera."));
		}

	    } else if (comando.getVerbo().getComando().equals("mover")) {
		return (new Mensaje(true, "Mueves las ramitas y hojas de un lado a otro..."));

	    } else if (comando.getVerbo().getComando().equals("encender")) {
		if (getBool("encendida")) {
		    texto = "Ya están encendidas formando una pequeña hoguera.";
		} else {
		    texto = "La mejor manera de encender una pequeña hoguera con las ramitas, es acumularla en un punto e intentar que ardan mediante alguna chispa.";
		}
		return (new Mensaje(true, texto));

	    } else if ((comando.getVerbo().getComando().equals("apagar")) && (get("encendida").isValor_bool())) {
		return (new Mensaje(true, "Mucho esfuerzo costó encenderlo como para apagarlo ahora."));
	    }
	}
	return (super.procesarComando(comando));
    }
}
