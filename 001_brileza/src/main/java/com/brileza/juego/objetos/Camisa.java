/*
 * Models a white shirt found on the mound, which can be tied to the tinderbox ("yesquero") so the
 * pair can be thrown down to the tunnel esplanade. Flags "prenda", "examinado", "atada" and
 * "en_la_explanada" track wearing, first inspection, tying and arrival below. While "atada" is
 * true, dropping, taking and untying act on both objects together, and each change of "atada" is
 * mirrored on the tinderbox. alaExplanada and alMonticulo move both objects at once and clear
 * whoever was holding them.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;
import com.brileza.mundo.parser.Func;

import java.util.List;

public class Camisa extends Objeto {

    public Camisa(Mundo m, String codigoMundo, String nombreUnico) {

        super(m, codigoMundo, nombreUnico);

        setActivo(true);

        setGenero(FEMENINO);

    }

    @Override
    public void post_init() {

        set("prenda", false);

        set("examinado", false);

        set("atada", false);

        set("en_la_explanada", false);

    }

    @Override
    public void addDescripcion() {

        setDescripcion("Una camisa blanca de tela cubría lo que queda del cadaver.");

    }

    @Override
    public void addNombreParaMostrar() {

        setNombreParaMostrar("una camisa");

    }

    @Override
    public void addNombreDeReferencia() {

        anadirNombreDeReferencia("camisa");

    }

    @Override
    public void setUbicacion() {

        setHabitacion("monticulo");

    }

    /**
     * Deja la camisa y el yesquero en la explanada del túnel.
     */
    public void alaExplanada() {

        setHabitacion("explanadaTunel");
        // Clearing the holder takes the item out of any inventory, so it lies in the room.
        setPersona(null);

        elMundo.objetoPorNombre("yesquero").setHabitacion("explanadaTunel");
        elMundo.objetoPorNombre("yesquero").setPersona(null);

        set("en_la_explanada", true);

    }

    /**
     * Deja la camisa y el yesquero en el montículo.
     */
    public void alMonticulo() {

        setHabitacion("monticulo");

        setPersona(null);

        elMundo.objetoPorNombre("yesquero").setHabitacion("monticulo");
        elMundo.objetoPorNombre("yesquero").setPersona(null);

    }

    @Override
    public Mensaje procesarComando(Comando c) {

        String s;

        
        String pared = "pared roca rocas monticulo montaña cima montana";

        String s_aux = null;

        if (c.getVerbo().getComando().equals("examinar")) {

            // The text is captured before the description changes. The first look shows the corpse
            // text and later looks show the short one.
            s_aux = getDescripcion();

            if (!getBool("examinado")) {
                setDescripcion("Una camisa blanca de tela.");
                set("examinado", true);
            }

            if (getBool("atada")) {

                s_aux = s_aux + " La camisa está atada al yesquero.";

            }

            return new Mensaje(true, s_aux);

        } else if (c.getVerbo().getComando().equals("dejar") && getBool("atada") && !Func.comparaTexto("sur tunel cueva explanada entrada " + pared, c.getArgs())) {

            s = elMundo.objetoPorNombre("yesquero").dejar(elMundo.getJugador().getPersona()).getMensaje();

            s = s + " " + dejar(elMundo.getJugador().getPersona()).getMensaje();

        
            return new Mensaje(true, s);

        } else if (c.getVerbo().getComando().equals("dejar")) {

            // Throwing works only from the mound toward the tunnel. The tinderbox gives the bundle
            // enough weight, and on landing both objects are untied and the shirt is no longer
            // worn.
            if (elMundo.habitacionActual().getNombreunico().equals("monticulo") && Func.comparaTexto("sur tunel cueva explanada entrada", c.getArgs())) {

                if (getBool("atada")) {

                    alaExplanada();
                    set("atada", false);
                    set("prenda", false);

                    elMundo.objetoPorNombre("yesquero").set("atada", false);

                    return new Mensaje(true, "Coges la camisa y el yesquero y lo lanzas hacia la explanada del túnel. El peso del yesquero hace que llegue abajo. Al llegar al suelo, la camisa se suelta del yesquero.");
                } else {

                    // An untied shirt is blown back, so it ends up lying on the mound.
                    setHabitacion("monticulo");
                    setPersona(null);
                    set("prenda", false);

                    return new Mensaje(true, "Intentas lanzar la camisa a la explanada... pero no pesa lo suficiente y el aire hace que vuelva.");

                }

            } else if (elMundo.getJugador().estaEn("explanadaTunel") && Func.comparaTexto(pared, c.getArgs())) {

                return new Mensaje(true, "No creo que sea necesario...");
            }

        } else if (c.getVerbo().getComando().equals("coger") && getBool("atada")) {

            // Picking up a tied shirt also picks up the tinderbox, and its message comes first.
            s = elMundo.objetoPorNombre("yesquero").coger(elMundo.getJugador().getPersona()).getMensaje();

            s = s + " " + coger(elMundo.getJugador().getPersona()).getMensaje();

            return new Mensaje(true, s);

        } else if (c.getVerbo().getComando().equals("vestir") && getBool("atada")) {

            return new Mensaje(true, "Antés desátala del yesquero.");

        } else if (c.getVerbo().getComando().equals("desatar") && getBool("atada")) {

            set("atada", false);

            elMundo.objetoPorNombre("yesquero").set("atada", false);

            return new Mensaje(true, "Desatas el yesquero de la camisa.");
        }

        return super.procesarComando(c);

    }

    @Override
    public Mensaje procesarComando(Comando c, List<Entidad> i) {

        return super.procesarComando(c, i);

    }

}
