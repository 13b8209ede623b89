/*
 * Shore room at the foot of the mound, with no state of its own. procesarComando rewrites "ir
 * lago" and "bañarse" to "nadar", so the superclass sees the verb of the "nadar" exit. It answers
 * diving, drinking and several examine targets with fixed text and passes everything else to
 * Habitacion.procesarComando.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class OrillaOeste extends Habitacion {

    public OrillaOeste(Mundo mundo, String codigoMundo, String nombreUnico) {
        super(mundo, codigoMundo, nombreUnico);
        super.setNombreParaMostrar("Orilla del montículo");
    }

    @Override
    public void descripciones() {
        setDescripcion("En la orilla del montículo. Un pequeño camino que se abre al oeste te lleva a la cima de un pequeño montículo.");
    }

    /**
     * "nadar" and "entrar" both reach "lago", and "entrar" is hidden from the exit list by
     * Salidas.NO_MOSTRAR; "oeste" climbs to "monticulo".
     */
    @Override
    public void salidas() {
        nuevaSalida("nadar", "lago");
        nuevaSalida("entrar", "lago");
        nuevaSalida("oeste", "monticulo");
        salidaParaMostrar("nadar", "entrar y nadar en el lago");
        salidaParaMostrar("oeste", "al oeste que subirías a la cima del montículo");
        salidaParaMostrar("entrar", Salidas.NO_MOSTRAR);
    }

    /**
     * Word lists are tested with Func.comparaTexto against the argument text. orilla is padded
     * with spaces, so suelo + orilla becomes "suelo piso terreno orilla ribera orillas riberas "
     * with its words kept apart.
     */
    @Override
    public Mensaje procesarComando(Comando comando) {

        String lago = "lago agua charca nadar";
        String monticulo = "cima monticulo";
        String suelo = "suelo piso terreno";
        String orilla = " orilla ribera orillas riberas ";
        String cabana = "cabaña cabana casa cabañas cabanas casucha barraca chamizo choza ";
        String torre = "torre vigil";

        if (comando.getVerbo().getComando() != null && comando.getVerbo().getComando().length() > 0) {

            if (comando.getVerbo().getComando().equals("ir") && Func.comparaTexto(lago, comando.getArgs())) {
                comando.getVerbo().setComando("nadar");
            } else if (comando.getVerbo().getComando().equals("bañarse")) {
                comando.getVerbo().setComando("nadar");
            } else if (comando.getVerbo().getComando().equals("bucear")) {
                return new Mensaje(true, "Con intentar nadar me conformaría.");
            } else if (comando.getVerbo().getComando().equals("beber")) {
                return new Mensaje(true, "Aunque sed no tengo le das un sorbito al agua del lago.");
            } else if (comando.getVerbo().getComando().equals("examinar")) {

                // Lake words are checked first, so arguments matched by both the lake and mound
                // lists get the lake reply.
                if (Func.comparaTexto(lago, comando.getArgs())) {
                    return new Mensaje(true, "Aguas muy frías en las que no apetece nadar mucho. "
                            + "Has llegado hasta aquí nadando desde la orilla más cercana. "
                            + "En una de las orillas, muy a lo lejos ves como un especie de cabaña, "
                            + "y justo enfrente  hay otra orilla más lejana aún, donde pareces divisar una torre de vigilancia.");
                } else if (Func.comparaTexto(monticulo, comando.getArgs())) {
                    return new Mensaje(true, "Hacía el oeste subes a lo alto de una pequeña cima.");
                } else if (Func.comparaTexto(torre, comando.getArgs())) {
                    return new Mensaje(true, "Está demasiado lejos, pero parece ser una torre de vigilancia.");
                } else if ((Func.comparaTexto(orilla, comando.getArgs()) && Func.comparaTexto("norte", comando.getArgs())) || Func.comparaTexto(cabana, comando.getArgs())) {
                    return new Mensaje(true, "A lo lejos en una de las orillas pareces ver una pequeña cabaña. Esa orilla está demasiado lejos para alcanzarla nadando");
                } else if (Func.comparaTexto(suelo + orilla, comando.getArgs())) {
                    return new Mensaje(true, "Toda la orilla del lago está húmeda.");
                }
            }
        }
        // Examine requests with no matching target end here, and so do commands rewritten to
        // "nadar".
        return super.procesarComando(comando);
    }
}
