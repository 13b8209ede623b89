/*
 * Defines the fire striker that the player can examine, carry, and throw between the monticulo and
 * explanadaTunel rooms. While its atada flag is set it is tied to the camisa, and taking, dropping
 * or throwing it also acts on the shirt. Throwing or untying clears atada on both objects.
 * alaExplanada and alMonticulo do the moving. The flags are cleared only after the move, because
 * both methods test atada to decide whether the shirt comes along. Unmatched verbs go to Objeto.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;
import com.brileza.mundo.parser.Func;

public class Yesquero extends Objeto {

    public Yesquero(Mundo mundo, String codigoMundo, String nombreUnico) {
	super(mundo, codigoMundo, nombreUnico);
	setActivo(true);
	setGenero(MASCULINO);
    }

    @Override
    public void post_init() {
	// Both start false, and this class only ever sets atada back to false.
	this.set("examinado", false);
	this.set("atada", false);
    }

    @Override
    public void addDescripcion() {
	setDescripcion("Un yesquero para hacer fuego. Produce chispas al golpearlo con la piedra adecuada, por lo que se suele se utilizar para encender fuego.");
    }

    @Override
    public void addNombreParaMostrar() {
	setNombreParaMostrar("un yesquero");
    }

    @Override
    public void addNombreDeReferencia() {
	anadirNombreDeReferencia("yesquero yesca");
    }

    @Override
    public void setUbicacion() {
	setHabitacion("monticulo");
    }

    public void alaExplanada() {
	setHabitacion("explanadaTunel");
	setPersona(null);
	if (getBool("atada")) {
	    elMundo.objetoPorNombre("camisa").setHabitacion("explanadaTunel");
	    elMundo.objetoPorNombre("camisa").setPersona(null);
	    // Only the throw toward the explanada marks the shirt with en_la_explanada.
	    elMundo.objetoPorNombre("camisa").set("en_la_explanada", true);
	}
    }

    /**
     * Same move back to "monticulo". This one leaves "en_la_explanada" as it is.
     */
    public void alMonticulo() {
	// Leaves the persona empty so the item lies on the mound instead of staying with the player.
	setHabitacion("monticulo");
	setPersona(null);
	if (getBool("atada")) {
	    elMundo.objetoPorNombre("camisa").setHabitacion("monticulo");
	    elMundo.objetoPorNombre("camisa").setPersona(null);
	}
    }

    @Override
    public Mensaje procesarComando(Comando comando) {
	String texto;
	String pared = "pared roca rocas monticulo montaña montana";

	if (comando.getVerbo() != null) {
	    if (comando.getVerbo().getComando().equals("examinar")) {
		String descripcionAux = getDescripcion();
		// The longer first-time text appears once, because examinado stays true afterwards.
		if (!getBool("examinado")) {
		    descripcionAux = "Esto te suena, sabes lo que es. " + descripcionAux + " Debió pertenecer al fiambre...";
		    set("examinado", true);
		}
		if (getBool("atada")) {
		    descripcionAux += " El yesquero está atado a la camisa";
		}
		return (new Mensaje(true, descripcionAux));

	    } else if (comando.getVerbo().getComando().equals("dejar") && getBool("atada")
		    && !Func.comparaTexto("sur tunel cueva explanada entrada " + pared, comando.getArgs())) {
		texto = elMundo.objetoPorNombre("camisa").dejar(this.elMundo.getJugador()
			.getPersona()).getMensaje();
		texto += " " + dejar(this.elMundo.getJugador().getPersona()).getMensaje();
		return (new Mensaje(true, texto));

	    } else if (comando.getVerbo().getComando().equals("dejar")) {
		// A throw needs the player in the right room and arguments matched against the other
		// side's words: from monticulo the direction words, from explanadaTunel the wall words. A
		// drop matching neither goes to the inherited handler.
		if (elMundo.habitacionActual().getNombreunico().equals("monticulo")
			&& Func.comparaTexto("sur tunel cueva explanada entrada", comando.getArgs())) {
		    // Moved before untying, because alaExplanada reads atada to bring the shirt along.
		    this.alaExplanada();
		    if (getBool("atada")) {
			this.set("atada", false);
			elMundo.objetoPorNombre("camisa").set("atada", false);
			return (new Mensaje(
				true,
				"Coges la camisa y el yesquero y lo lanzas hacia la explanada. El peso del yesquero hace que llegue al la explanada. Al llegar al suelo, la camisa se suelta del yesquero."));
		    }
		    return (new Mensaje(true,
			    "Coges el yesquero y lo lanzas hacia la explanada del túnel."));
		} else if ((elMundo.getJugador().estaEn("explanadaTunel")) && Func.comparaTexto(pared, comando.getArgs())) {
		    this.alMonticulo();
		    if (getBool("atada")) {
			this.set("atada", false);
			elMundo.objetoPorNombre("camisa").set("atada", false);
			return (new Mensaje(
				true,
				"Coges la camisa y el yesquero y lo lanzas hacia montículo. El peso del yesquero hace que llegue arriba. Al llegar al suelo, la camisa se suelta del yesquero."));
		    }
		    return (new Mensaje(true,
			    "Coges el yesquero y lo lanzas hacia el montículo."));
		}
	    } else if ((comando.getVerbo().getComando().equals("romper"))) {
		return (new Mensaje(
			true,
			"Tendrás que golpear con una piedra de sílex esto provocará las chispas necesarias para iniciar un fuego."));

	    } else if (comando.getVerbo().getComando().equals("coger") && getBool("atada")) {
		// Taking it while tied takes the shirt first, then this item, and returns both messages
		// together.
		texto = elMundo.objetoPorNombre("camisa").coger(this.elMundo.getJugador()
			.getPersona()).getMensaje();
		texto += " " + coger(this.elMundo.getJugador().getPersona()).getMensaje();
		return (new Mensaje(true, texto));

	    } else if (comando.getVerbo().getComando().equals("desatar") && getBool("atada")) {
		// Untying clears the flag on both objects, so neither one still treats itself as tied.
		this.set("atada", false);
		elMundo.objetoPorNombre("camisa").set("atada", false);
		return (new Mensaje(true, "Desatas el yesquero de la camisa."));
	    }
	}

	return (super.procesarComando(comando));
    }
}
