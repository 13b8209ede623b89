/*
 * Lakeshore at the tunnel's far end, with exits west to the tunnel, swimming to "lagoInfinito",
 * boarding the boat and entering the cabin. procesarComando first runs a chain keyed on the verb,
 * which either returns a reply or rewrites the verb to "nadar". It then checks boat and oar words
 * in the arguments, where "ir" becomes "subir". Whatever passes both stages goes to
 * Habitacion.procesarComando with the rewritten verb.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class SalidaTunel extends Habitacion {

    public SalidaTunel(Mundo mundo, String codigoMundo, String nombreUnico) {
        super(mundo, codigoMundo, nombreUnico);
        setNombreParaMostrar("Salida del túnel");
    }

    @Override
    public void descripciones() {
        setDescripcion("Al fin has llegado a la salida del túnel. Pocos personas han llegado vivas a esta parte del bosque, por eso lo llaman en bosque encantado. Puedes ver una cabaña, una especie de refugio."
                + " Desde aquí puedes volver al túnel hacia el oeste. En esta orilla del lago hay una pequeña barca."
                + " Muy a lo lejos se ve otra orilla.");
    }

    @Override
    public void salidas() {
        nuevaSalida("oeste", "tunel");
        nuevaSalida("nadar", "lagoInfinito");
        nuevaSalida("subir", "barca");
        nuevaSalida("entrar", "cabana");

        salidaParaMostrar("nadar", "puedes nadar en el lago");
        salidaParaMostrar("entrar", "entrar en la cabaña");
        salidaParaMostrar("subir", "subir a la barca");
        salidaParaMostrar("oeste", "al oeste vuelves al túnel");
    }

    /**
     * puerta has a trailing space, so puerta + cabana reads "puerta cabaña cabana ...". Door and
     * cabin words then share one list for knocking, opening and closing.
     */
    @Override
    public Mensaje procesarComando(Comando comando) {

        String lago = "lago agua charca nadar";
        String barca = "barca barco embarcacion canoa barquilla barquita bote barcaza";
        String suelo = "suelo piso terreno";
        String orilla = " orilla ribera orillas riberas ";
        String torre = "torre vigila";
        String cabana = "cabaña cabana casa casucha barraca chamizo choza refugio";
        String puerta = "puerta ";
        String remos = "remos remo";

        // "ir" is rewritten only when lake words are present, and the command still passes through
        // the boat and oar checks below before reaching the superclass.
        if (comando.getVerbo().getComando().equals("ir") && Func.comparaTexto(lago, comando.getArgs())) {
            comando.getVerbo().setComando("nadar");
        } else if (comando.getVerbo().getComando().equals("bañarse")) {
            comando.getVerbo().setComando("nadar");
        } else if (comando.getVerbo().getComando().equals("beber")) {
            return new Mensaje(true, "Aunque sed no tengo le das un sorbito al agua del lago.");
        } else if (comando.getVerbo().getComando().equals("bucear")) {
            return new Mensaje(true, "Con intentar nadar me conformaría.");
        } else if (comando.getVerbo().getComando().equals("remar")) {
            return new Mensaje(true, "Cuando estés subido a la barca.");
        } else if (comando.getVerbo().getComando().equals("llamar")
                && Func.comparaTexto(puerta + cabana, comando.getArgs())) {
            return new Mensaje(true, "La única respuesta es un gruñido.");
        } else if (comando.getVerbo().getComando().equals("abrir")
                && Func.comparaTexto(puerta + cabana, comando.getArgs())) {
            return new Mensaje(true, "Está abierta. Si quieres entrar, entra.");
        } else if (comando.getVerbo().getComando().equals("cerrar")
                && Func.comparaTexto(puerta + cabana, comando.getArgs())) {
            return new Mensaje(true, "No hace falta.");
        } else if (comando.getVerbo().getComando().equals("examinar")) {

            // A shore word together with "sur", or any tower word, gives the far tower reply. This
            // runs before the ground check, so "orilla sur" is not answered as wet ground.
            if ((Func.comparaTexto(orilla, comando.getArgs()) && Func.comparaTexto("sur", comando.getArgs()))
                    || Func.comparaTexto(torre, comando.getArgs())) {
                return new Mensaje(true, "A lo lejos en otra orilla pareces ver una torre de vigilancia. Esa orilla está demasiado lejos para alcanzarla nadando");
            } else if (Func.comparaTexto(suelo + orilla, comando.getArgs())) {
                return new Mensaje(true, "Toda la orilla del lago está húmeda.");
            } else if (Func.comparaTexto(lago, comando.getArgs())) {
                return new Mensaje(true, "El gran lago del bosque encantado. En otra orilla, muy a lo lejos ves como un especie de torre de vigilancia.");
            } else if (Func.comparaTexto(cabana, comando.getArgs())) {
                return new Mensaje(true, "Parece una antigua cabaña de cazadores.");
            }
        }

        // "examinar" on a boat word is answered here. "ir barca" becomes "subir barca" and "subir"
        // passes unchanged, so both go on to the superclass with the verb of the exit to "barca".
        // Every other verb is refused.
        if (Func.comparaTexto(barca, comando.getArgs())) {
            if (comando.getVerbo().getComando().equals("examinar")) {
                return new Mensaje(true, "Una pequeña barca con sus dos remos para poder cruzar el lago.");
            } else {
                if (comando.getVerbo().getComando().equals("ir")) {
                    comando.getVerbo().setComando("subir");
                } else if (!comando.getVerbo().getComando().equals("subir")) {
                    return new Mensaje(true, "No es necesario hacer eso con la barca.");
                }
            }
        } else if (Func.comparaTexto(remos, comando.getArgs())) {
            // Oars can't be used from the shore: "examinar" describes them, and any other verb
            // sends the player to the boat.
            if (comando.getVerbo().getComando().equals("examinar")) {
                return new Mensaje(true, "En la barca hay una pareja de remos para desplazarte entre orillas remando.");
            } else {
                if (comando.getVerbo().getComando().equals("remar")) {
                    return new Mensaje(true, "Cuando estés subido a la barca.");
                } else {
                    return new Mensaje(true, "Usa los remos para remar cuando estés en la barca.");
                }
            }
        }

        return super.procesarComando(comando);
    }
}
