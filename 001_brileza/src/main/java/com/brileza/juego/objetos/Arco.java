/*
 * Models the hunter's bow as an object that starts in the cabin, with an arrow count ("flechas",
 * starting at 3) and a "cazador" flag meaning the hunter still owns it. The single-command handler
 * covers examining, ownership checks and shots whose target is not resolved to the guard. The
 * entity-list handler finds the guard only when the player is at "salidaBosque" and then spends an
 * arrow through dispararArco. Cazador.pedir clears "cazador" and hands the bow to the player,
 * which unlocks taking and shooting it.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;
import com.brileza.juego.mundo.Psi;
import com.brileza.mundo.parser.Func;

import java.util.List;

public class Arco extends Objeto {


    public Arco(Mundo m, String codigoMundo, String nombreUnico) {

        super(m, codigoMundo, nombreUnico);

        setActivo(true);

        setGenero(MASCULINO);

    }

    @Override
    public void post_init() {

        set("flechas", 3);

        set("cazador", true);

    }

    @Override
    public void addDescripcion() {

        setDescripcion("Un arco para cazar. Lo tiene el cazador.");

    }

    @Override
    public void addNombreParaMostrar() {

        setNombreParaMostrar("");

    }

    @Override
    public void addNombreDeReferencia() {

        nuevoNombreDeReferencia("arco arcos flecha flechas");

    }

    @Override
    public void setUbicacion() {

        setHabitacion("cabana");

    }

    @Override
    public Mensaje procesarComando(Comando c) {

        // The count is read once, before any branch, so every message below describes the state
        // before this command's shot.
        int num_flechas = get("flechas").getValor_int();

        if (c.getVerbo().getComando().equals("examinar")) {

            String s = getDescripcion();

            if (num_flechas > 0) {
                s = s + " Le quedan " + (num_flechas) + " flechas.";
            } else {
                s = s + " No le quedan flechas.";
            }

            return new Mensaje(true, s);

        }

        // Any verb except coger, robar or pedir needs the player to hold the bow. Coger and robar
        // are then refused while the hunter still owns it.
        if (!(c.getVerbo().getComando().equals("coger") || c.getVerbo().getComando().equals("robar") || c.getVerbo().getComando().equals("pedir")) && !elMundo.getJugador().tiene("arco")) {
            return new Mensaje(true, "No tienes el arco.");
        } else if (c.getVerbo().getComando().equals("coger") && get("cazador").isValor_bool()) {
            return new Mensaje(true, "Lo tiene el cazador, en todo caso se lo tendrías que pedir.");
        } else if (c.getVerbo().getComando().equals("robar") && get("cazador").isValor_bool()) {
            return new Mensaje(true, "Robar el arco al cazador... no creo que sea una buena idea.");
        }

        // This is a shot at a named target that was not resolved to the guard. "lanzar" is matched
        // by its infinitive in the world's current language, so conjugated forms also count.
        if ((c.getVerbo().getComando().equals("disparar") || c.getVerbo().getInfinitivo(elMundo.getLang().getIdioma()).equals("lanzar")) && (c.getPalabra2() != null || c.getPalabra2() != null)) {

            // Shots without a hit keep the last arrow back for a real target. Starting from 3, two
            // such shots leave 1, and later shots are refused without spending it.
            if (num_flechas > 1) {

                set("flechas", (num_flechas - 1));
                // Naming the guard or the vigil still misses because the player is not close
                // enough. This branch is reached only when the list handler did not find the
                // guard.
                if (Func.comparaTexto("guardia vigil", c.getArgs())) {
                    return new Mensaje(true, "Disparas una flecha, desde aquí no llegas a darle.");
                }
                return new Mensaje(true, "Disparas una flecha no alcanzas ese objetivo.");

            } else if (num_flechas == 1) {
                if (Func.comparaTexto("guardia vigil", c.getArgs())) {
                    return new Mensaje(true, "Es tu última flecha, desde aquí no llegas a darle. La malgastarías.");
                }
                return new Mensaje(true, "Es tu última flecha, no la malgastes. Selecciona el objetivo correcto.");
            } else {
                return new Mensaje(true, "No quedan flechas.");
            }

        } else if (c.getVerbo().getComando().equals("disparar") || c.getVerbo().getInfinitivo(elMundo.getLang().getIdioma()).equals("lanzar")) {

            if (num_flechas > 1) {
                set("flechas", (num_flechas - 1));
                return new Mensaje(true, "Disparas una flecha al aire... Lo ideal es que selecciones un objetivo.");
            } else if (num_flechas == 1) {
                return new Mensaje(true, "Es tu última flecha, no la malgastes. Selecciona un objetivo.");
            } else {
                return new Mensaje(true, "No quedan flechas.");
            }

        }

        // Verbs not handled here, and "disparar" or "lanzar" when the second word is null, fall
        // through to the generic object handling.
        return super.procesarComando(c);

    }

    /**
     * Unlike the misses above, this spends the arrow even when only one is left. With 1 arrow it
     * fires and leaves 0, after which it only reports that none remain. A null target still costs
     * the arrow.
     */
    public Mensaje dispararArco(Psi objetivo) {

        int num_flechas = get("flechas").getValor_int();

        if (num_flechas > 0) {

            set("flechas", (num_flechas - 1));

            if (objetivo != null) {
                // The hit result comes from the target's own golpeado, with the player as the
                // attacker.
                return (objetivo.golpeado(elMundo.getJugador()));
            } else {
                return new Mensaje(true, "Disparas una flecha, no alcanza el objetivo.");
            }
        } else {
            return new Mensaje(true, "No quedan flechas.");
        }
    }

    @Override
    public Mensaje coger(Persona p) {

        return super.coger(p);

    }

    @Override
    public Mensaje procesarComando(Comando c, List<Entidad> i) {

        Psi guardia = null;

        // The guard counts as a target only if it was named and the player is standing at
        // "salidaBosque". Otherwise guardia stays null and the command falls to the parent.
        for (Entidad e : i) {

            if (e.getNombreunico().equals("guardia") && elMundo.getJugador().estaEn("salidaBosque")) {
                guardia = elMundo.psiPorNombre("guardia");
            }

        }

        // Here only coger and robar are exempt from the "must hold the bow" rule.
        if (!(c.getVerbo().getComando().equals("coger") || c.getVerbo().getComando().equals("robar")) && !elMundo.getJugador().tiene("arco")) {
            return new Mensaje(true, "No tienes el arco.");
        } else if (c.getVerbo().getComando().equals("coger") && get("cazador").isValor_bool()) {
            return new Mensaje(true, "Lo tiene el cazador, en todo caso se lo tendrías que pedir.");
        } else if (c.getVerbo().getComando().equals("robar") && get("cazador").isValor_bool()) {
            return new Mensaje(true, "Robar el arco al cazador... no creo que sea una buena idea.");
        }

        if ((c.getVerbo().getComando().equals("disparar") || c.getVerbo().getInfinitivo(elMundo.getLang().getIdioma()).equals("lanzar")) && guardia != null) {

            return dispararArco(guardia);

        } else {
            return super.procesarComando(c, i);
        }

    }

}
