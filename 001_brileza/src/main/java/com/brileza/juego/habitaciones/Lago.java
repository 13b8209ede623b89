/*
 * Room where the player swims in the lake, with exits south to orillaSur and west to orillaOeste.
 * antesDeEntrar lets the player in only with an empty inventory. procesarComando refuses distant
 * or unsupported directions. For "nadar" or "salir" followed by a direction, it rewrites the
 * verb's comando to "sur" or "oeste" so the inherited handling in Habitacion follows the matching
 * exit.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class Lago extends Habitacion {

    public Lago(Mundo m, String codigoMundo, String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        //La etiqueta que siempre va a mostrar en la linea de localidad será esta;
        this.setNombreParaMostrar("Nadando en el lago");
    }

    @Override
    public void descripciones() {
        setDescripcion("Estás nadando en el lago, el agua está bastante fría. Las orillas más cercanas están al oeste o al sur.");
    }

    @Override
    public void salidas() {
        //Definición de las salidas de la habitación.
        nuevaSalida("sur", "orillaSur");
        nuevaSalida("oeste", "orillaOeste");
        salidaParaMostrar("sur", "nadar hacia el sur o bien hacia el oeste, que son las orillas más cercanas");
        // Salidas.NO_MOSTRAR gives the west exit no line of its own, because the south exit's text
        // already names both shores.
        salidaParaMostrar("oeste", Salidas.NO_MOSTRAR); //Código especial
    }

    //Solo se puede entrar a nado sin nada en el inventario.
    @Override
    public Mensaje antesDeEntrar() {
        // Any item in the inventory produces the sinking message; only an empty inventory returns
        // the empty Mensaje(false, "").
        if (!this.elMundo.getJugador().inventario().isEmpty()) {
            return new Mensaje(true, "Con las manos ocupadas o con la ropa puesta te hundirías en el lago.");
        } else {
            return new Mensaje(false, "");
        }
    }

    @Override
    public Mensaje procesarComando(Comando c) {
        String brujula = "este entrar noreste noroeste suroeste sureste";
        String lago = "lago agua charca nadar";
        String rocas = "roca piedra espigon";
        // Verbs other than nadar and salir take this branch. "sur" and "oeste" are not in brujula,
        // so typed as verbs they go straight to the parent's exit handling.
        if (!c.getVerbo().getComando().equals("nadar") && !c.getVerbo().getComando().equals("salir")) {

            // Nearby compass directions away from the two shores are refused with the weak-swimmer
            // message.
            if (Func.textosExactos(brujula, c.getVerbo().getComando())) {
                return new Mensaje(true, "No eres un buen nadador, mejor no alejarse mucho de la orilla.");
            } else if (Func.textosExactos("norte", c.getVerbo().getComando())) {
                return new Mensaje(true, "La orilla norte queda lejísimos, imposible llegar nadando hasta allí.");
            } else if (c.getVerbo().getComando().equals("bucear")) {
                return new Mensaje(true, "Con intentar nadar me conformaría.");
            } else if (c.getVerbo().getComando().equals("beber")) {
                return new Mensaje(true, "Aunque sed no tengo le das un sorbito al agua del lago.");
            } else if (c.getVerbo().getComando().equals("examinar")) {
                if (Func.comparaTexto(lago, c.getArgs())) {
                    return new Mensaje(true, "Aguas muy frías en las que no apetece nadar mucho.");
                } else if (Func.comparaTexto(rocas, c.getArgs())) {
                    return new Mensaje(true, "Forman un pequeño espigón, nadando lo podrías sortear.");
                }
            }
        } else {
            // A bare "nadar" or "salir" gives no direction, so the player is asked for one.
            if (c.soloVerbo()) {
                return new Mensaje(true, "¿Hacía dónde nado?");
            } else if (Func.textosExactos("sur", c.getArgs()) || Func.textosExactos("s", c.getPalabra1())) {
                c.getVerbo().setComando("sur");
            } else if (Func.textosExactos("oeste", c.getArgs()) || Func.textosExactos("o", c.getPalabra1())) {
                c.getVerbo().setComando("oeste");
            } else if (Func.textosExactos("norte", c.getArgs()) || Func.textosExactos("n", c.getPalabra1())) {
                return new Mensaje(true, "La orilla norte queda lejísimos, imposible llegar nadando hasta allí.");
            } else if (Func.comparaTexto(brujula, c.getArgs())) {
                return new Mensaje(true, "No eres un buen nadador, mejor no alejarse mucho de la orilla.");
            }
            //Se continua a la plantilla padre para que realice el procesamiento normalmente.
        }
        //Si no se reconoce el comando se delega en el procesamiento genérico de Habitacion.
        return super.procesarComando(c);
    }
}
