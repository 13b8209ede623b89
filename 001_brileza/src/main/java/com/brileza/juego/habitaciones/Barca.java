/*
 * Room in which the player sits in a boat that is rowed between the north and south shores of the
 * lake. The "ubicacion" attribute, set to "salidaTunel" in post_init, records the current shore
 * and is the destination used when the player gets off. Rowing takes two commands: procesarComando
 * reads the direction from the world's next command and marks that command as ignored so the shore
 * room does not also act on it. Compass and swimming verbs are refused, examine requests are
 * answered according to the shore, and anything unmatched falls through to Habitacion.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class Barca extends Habitacion {

    public Barca(Mundo m, String codigoMundo, String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        //La etiqueta que siempre va a mostrar en la linea de localidad será esta;
        this.setNombreParaMostrar("En la barca.");
    }

    @Override
    public void descripciones() {
        setDescripcion("Montado sobre la barca, en la orilla norte del lago.");
    }

    /**
     * This fixed exit targets salidaTunel, but procesarComando answers "bajar" before reaching the
     * generic handling and uses ubicacion instead, so getting off follows the boat's actual shore.
     */
    @Override
    public void salidas() {
        //Definición de las salidas de la habitación.
        nuevaSalida("bajar", "salidaTunel");
        salidaParaMostrar("bajar", "bajarte de la barca");
    }

    /**
     * The boat starts at the north shore, which matches the description set in descripciones.
     */
    @Override
    public void post_init() {
        //Atributos de la habitación inicializados con valores por defecto.
        set("ubicacion", "salidaTunel");
    }

    @Override
    public Mensaje procesarComando(Comando c) {
        String lago = "lago agua charca nadar";
        String nadar = "nadar bucear";
        String brujula = "norte sur este oeste entrar salir subir noreste noroeste suroeste sureste";
        String torre = "torre vigila guardia";
        String barca = "barca barco embarcacion canoa barquilla barquita bote barcaza";
        // Bare compass verbs such as "sur" are refused here, before the rowing check, so the
        // player must say "remar" and then give a direction.
        if (Func.comparaTexto(brujula, c.getVerbo().getComando())) {
            return new Mensaje(true, "Estas sobre la barca, o te bajas de ella o remas en una dirección");
        }
        if (Func.comparaTexto(nadar, c.getVerbo().getComando())) {
            return new Mensaje(true, "Usa los remos y rema.");
        }
        // The direction comes from the world's following command; for example, with "remar" then
        // "sur", c is remar and getSiguiente_comando() is sur. If there is no following command,
        // the later remar branch asks for a direction.
        if (this.comando(c, "remar") && this.elMundo.getSiguiente_comando() != null) {
            if (this.comando(this.elMundo.getSiguiente_comando(), "sur")) {
                //Ignorar el comando para evitar que la habitación afectada lo tome por su cuenta.
                this.elMundo.setIgnorar_comando(this.elMundo.getSiguiente_comando());
                // When ubicacion holds neither known value, no branch returns and control falls
                // through to super.procesarComando.
                if (get("ubicacion").getValor_str().equals("salidaTunel")) {
                    // The description and ubicacion change together, so examining the boat and
                    // getting off both reflect the new shore.
                    setDescripcion("Montado sobre la barca, en la orilla sur del lago.");
                    set("ubicacion", "salidaBosque");

                    return new Mensaje(true, "Remas poco a poco a la orilla sur del lago.");
                } else if (get("ubicacion").getValor_str().equals("salidaBosque")) {
                    return new Mensaje(true, "Ya estás en la orilla sur.");
                }
            } else if (this.comando(this.elMundo.getSiguiente_comando(), "norte")) {
                this.elMundo.setIgnorar_comando(this.elMundo.getSiguiente_comando());
                if (get("ubicacion").getValor_str().equals("salidaBosque")) {
                    setDescripcion("Montado sobre la barca, en la orilla norte del lago.");
                    set("ubicacion", "salidaTunel");
                    return new Mensaje(true, "Remas poco a poco a la orilla norte del lago.");
                } else if (get("ubicacion").getValor_str().equals("salidaTunel")) {
                    return new Mensaje(true, "Ya estás en la orilla norte.");
                }
            } else {
                // Any other following direction, such as "este", is rejected, and in this branch
                // that command is not marked as ignored.
                return new Mensaje(true, "Para esa dirección mejor no. Mejor a la otra orilla.");
            }
        } else if (this.comando(c, "remar")) {
            return new Mensaje(true, "¿En qué dirección?");
        } else if (c.getVerbo().getComando().equals("bajar")) {
            //Desplaza al jugador a la orilla donde está la barca.
            String destino = get("ubicacion").getValor_str();        
            // The player is moved to the estancia of the room named by ubicacion, and then the
            // current room's cambiaDeHabitacion produces the arrival message for that room.
            this.elMundo.getJugador().moverA(this.elMundo.habitacionPorNombre(destino).getEstancia());
            Mensaje _m = this.elMundo.habitacionActual().cambiaDeHabitacion(this.elMundo.habitacionPorNombre(destino));
            _m.setMostrarLocalidad(true);
            // A non-empty arrival message is appended after "Te bajas de la barca." with an HTML
            // <br>. Either way, the location line is enabled on the returned message.
            if (_m.getMensaje().length() > 0) {
                Mensaje ret = new Mensaje(true, "Te bajas de la barca.<br>" + _m.getMensaje());
                ret.setMostrarLocalidad(true);
                return ret;
            } else {
                Mensaje ret = new Mensaje(true, "Te bajas de la barca.");
                ret.setMostrarLocalidad(true);
                return ret;
            }
        } else if (c.getVerbo().getComando().equals("beber")) {
            return new Mensaje(true, "Aunque sed no tengo le das un sorbito al agua del lago.");
        } else if (c.getVerbo().getComando().equals("examinar")) {
            // Examine targets that match none of these lists fall through to the generic handling.
            if (Func.comparaTexto(lago, c.getArgs())) {
                return new Mensaje(true, "Desde la seguridad de la barca se está bien.");
            } else if (Func.comparaTexto(barca, c.getArgs())) {
                return new Mensaje(true, this.getDescripcion());
            } else if (Func.comparaTexto("orilla", c.getArgs())) {
                // Any ubicacion other than salidaTunel gives the south-shore text, which mentions
                // the watchtower.
                if (this.getStr("ubicacion").equals("salidaTunel")) {
                    return new Mensaje(true, "En la orilla norte, donde estaba la salida del túnel.");
                } else {
                    return new Mensaje(true, "En la orilla sur, aquí hay una torre de vigilancia con un vigilante apuntándote con su arco.");
                }
            } else if (Func.comparaTexto(torre, c.getArgs())) {
                return new Mensaje(true, "El vigilante te está apuntando con su arco.");
            }
        }
        //Si no se reconoce el comando se delega en el procesamiento genérico de Habitacion.
        return super.procesarComando(c);
    }

}
