/*
 * Models the hunter, a character in the cabin whose bow the player must obtain. The counter
 * "num_tema" records progress: asking about the guard adds 2 when it is 0 or 4, and giving the
 * tinderbox adds 4 when it is below 4. Either order reaches 6, for example 0, then 2 after the
 * guard talk, then 6 after the gift. At 6, asking for the bow moves it to the player, marks it as
 * no longer the hunter's ("cazador" false) and removes the hunter from the map. Conversation hints
 * are offered through nuevoTema.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Psi;
import com.brileza.mundo.parser.Func;

import java.util.List;

public class Cazador extends Psi {

    public Cazador(Mundo m, String codigoMundo, String nombreUnico) {

        super(m, codigoMundo, nombreUnico);

        setActivo(true);

        setGenero(MASCULINO);

    }

    @Override
    public void addDescripcion() {

        setDescripcion("Te mira con desconfiaza... no sabe quién eres y estás en su casa. Tiene un arco.");

    }

    @Override
    public void addNombreParaMostrar() {

        setNombreParaMostrar("El cazador");

    }

    @Override
    public void addNombreDeReferencia() {

        nuevoNombreDeReferencia("cazador");
    }

    @Override
    public void setUbicacion() {

        setHabitacion("cabana");

    }

    @Override
    public void init() {

        // The first topic is registered before the parent init runs.
        nuevoTema("el bosque encantado");
        super.init();
    }

    @Override
    public void post_init() {

        set("num_tema", 0);

        set("primera_entrada", true);

        set("yesquero", false);

    }

    @Override
    public Mensaje decirA(Comando c) {

        String bosque = "bosque encantado bosques";
        String lago = "lago agua orilla barca";
        String guardia = "guardia guarda vigilante";
        String alimento = "alimentos alimento comida comidas vivires";

        // Topics are checked before the welcome, so a first question that names a topic skips the
        // welcome line entirely. Each answer offers the next topic: forest leads to the lake, the
        // lake to the guard.
        if (Func.comparaTexto(bosque, c.getArgs())) {

            nuevoTema("el lago");
            return dice("Para salir del bosque encantado deberás cruzar el lago, a la orilla sur.");

        } else if (Func.comparaTexto(lago, c.getArgs())) {

            nuevoTema("el guardia");

            return dice("Cruzando el lago está la única salida del bosque, en la orilla sur. Esa salida está vigilada por un guardia.");

        } else if (Func.comparaTexto(guardia, c.getArgs())) {

            // Asking about the guard again at 2 or 6 adds nothing, so repeated questions cannot
            // push the counter past 6.
            if (get("num_tema").getValor_int() == 4 || get("num_tema").getValor_int() == 0) {
                set("num_tema", get("num_tema").getValor_int() + 2);
            }

            return dice("Vigila que ningún desterrado como tú salga del bosque encantado. Está armado y cualquiera que cruce a la orilla sur del lago se las verá con él. Sí llegas a cruzar a esa orilla serás presa del guardia o bien él será tu presa.");

        } else if (Func.comparaTexto(alimento, c.getArgs())) {

            return dice("El bosque me los proporciona con la ayuda de mi arco. Lo que lamento es que no tengo medio para cocinar lo que consigo cazar. Debo comer mis presas crudas.");

        } else if (get("primera_entrada").isValor_bool()) {

            set("primera_entrada", false);
            return dice("Veo que eres otro desterrado. Ya te habrás dado cuenta que no hay ningún encantamiento en este bosque, sólo son leyendas...");

        } else {

            return dice("Pocos desterrados han conseguido salir del bosque encantado.");

        }
    }

    @Override
    public Mensaje decirA(Comando c, List<Entidad> i) {

        Entidad arco = null;

        for (Entidad e : i) {

            if (e.getNombreunico().equals("arco")) {
                arco = e;
                break;
            }
        }

        // Mentioning the bow offers the food topic, which links to the hunter's wish to cook.
        if (arco != null) {

            nuevoTema("los alimentos");

            return dice("Mi hogar es el bosque y me proporciona todo lo que necesito. La madera para crear mi arco y mis flechas así como los alimentos que cazar con él.");

        } else {

            return super.decirA(c, i);

        }

    }

    @Override
    public Mensaje pedir(Comando c, List<Entidad> i) {

        String s;

        Entidad arco = null;

        for (Entidad e : i) {

            if (e.getNombreunico().equals("arco")) {
                arco = e;
                break;
            }

        }

        if (arco != null) {

            // At 0, 2 and 4 the hunter refuses and gives a reason specific to that stage. Any
            // other value gets only the base refusal.
            s = "No sé porqué te tendría que dar el arco.";

            if (get("num_tema").getValor_int() == 0) {
                s = s + " No tienes presa a la que dar caza y no te debo nada.";
            } else if (get("num_tema").getValor_int() == 2) {
                s = s + " Sé que lo necesitas para dar caza al guardia, pero no te debo nada.";
            } else if (get("num_tema").getValor_int() == 4) {
                s = s + " A cambio de la piedra que me has dado... te lo daría, pero no tienes presa a la que dar caza.";
            } else if (get("num_tema").getValor_int() == 6) {
                s = "Está bien, toma mi arco y úsalo de forma provechosa con el guardia del bosque. Yo salgo a buscar madera para un nuevo arco. Suerte en aventura.";
                // The bow leaves the cabin and goes into the player's inventory. Its display name
                // and description change, and clearing "cazador" lets Arco accept its commands.
                elMundo.objetoPorNombre("arco").setPersona(elMundo.getJugador().getPersona());
                elMundo.objetoPorNombre("arco").setHabitacion(null);
                elMundo.objetoPorNombre("arco").setNombreParaMostrar("el arco");
                elMundo.objetoPorNombre("arco").setDescripcion("Un arco para cazar.");
                elMundo.objetoPorNombre("arco").set("cazador", false);
                setHabitacion(null);
            }

            return dice(s);

        } else {

            return super.pedir(c, i);

        }

    }

    @Override
    public Mensaje dar(Comando c, List<Entidad> i) {

        Entidad yesquero = null;
        Entidad arco = null;
        Entidad antorcha = null;
        Entidad piedra = null;

        // All four items are checked so any of them can be answered, but the tinderbox is checked
        // first.
        for (Entidad e : i) {

            if (e.getNombreunico().equals("yesquero")) {
                yesquero = e;
            }

            if (e.getNombreunico().equals("arco")) {
                arco = e;
            }

            if (e.getNombreunico().equals("rama")) {
                antorcha = e;
            }

            if (e.getNombreunico().equals("silex")) {
                piedra = e;
            }

        }

        // If the player holds the tinderbox but the hunter already has one, no branch returns and
        // the request falls to super.dar at the end.
        if (yesquero != null && elMundo.getJugador().tiene("yesquero")) {

            if (!get("yesquero").isValor_bool()) {

                set("yesquero", true);

                // At 0 the counter becomes 4, and at 2 it becomes 6. At 4 or above it is left
                // unchanged.
                if (get("num_tema").getValor_int() < 4) {
                    set("num_tema", get("num_tema").getValor_int() + 4);
                }

                // The tinderbox is taken out of the world entirely, with no room and no holder.
                elMundo.objetoPorNombre("yesquero").setHabitacion(null);
                elMundo.objetoPorNombre("yesquero").setPersona(null);
                // The narration comes first, followed by the hunter's spoken line.
                return new Mensaje(true, "Le das el yesquero al cazador. " + dice("Gracias, con este yesquero y las piedras que hay en la mina podré hacer un buen fuego para cocinar mis alimentos.").getMensaje());

            }

        } else if (yesquero != null && get("yesquero").isValor_bool()) {

            return new Mensaje(true, "El yesquero ya lo tiene el cazador.");

        } else if (yesquero != null && !elMundo.getJugador().tiene("yesquero")) {

            return new Mensaje(true, "No tienes el yesquero.");

        } else if (arco != null && elMundo.getJugador().tiene("arco")) {

            return dice("Te di el arco para que hicieras uso de él.");

        } else if (antorcha != null) {

            return dice("No quiero una antorcha apagada... ¿eso de qué sirve?.");

        } else if (piedra != null) {

            return dice("No quiero la piedra, en la mina hay muchas.");

        }

        return super.dar(c, i);

    }

    @Override
    public Mensaje dar(Comando c) {
        // Without a resolved entity list, naming the tinderbox is always answered as not holding
        // it.
        if (c.getArgs().contains("yesquero")) {
            return new Mensaje(true, "No tienes el yesquero.");
        } else {
            return super.dar(c);
        }
    }

    @Override
    public Mensaje procesarComando(Comando c) {

        if (c.getVerbo().getComando().equals("examinar")) {

            // Examining the hunter offers the bow as a topic but still returns the parent's
            // description.
            nuevoTema("el arco");

        } else if (c.getVerbo().getComando().equals("matar")) {

            return new Mensaje(true, "No creo que sea una buena idea...");
        }

        return super.procesarComando(c);

    }

    @Override
    public Mensaje procesarComando(Comando c, List<Entidad> i) {

        if (c.getVerbo().getComando().equals("matar")) {

            return new Mensaje(true, "No creo que sea una buena idea...");

        } else {

            return super.procesarComando(c, i);
            
        }

    }

}
