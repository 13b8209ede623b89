/*
 * Room at the top of a mound with a single exit east to orillaOeste; attempts to go down south are
 * refused. A "visitado" flag, initialised to false in post_init, is set the first time the player
 * leaves, and the description is swapped for a variant that calls the remains those of someone
 * banished to the forest. Examine requests about the tunnel, the remains and the mound are
 * answered here, and other commands go to Habitacion.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class Monticulo extends Habitacion {

    public Monticulo(Mundo m, String codigoMundo, String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        //La etiqueta que siempre va a mostrar en la linea de localidad será esta;
        super.setNombreParaMostrar("Montículo");
    }

    @Override
    public void descripciones() {
        setDescripcion("Estás en la cima del monticulo con vistas al sur a una explanada con la entrada a un túnel. "
                + "Te encuentrás con los restos de una persona... sólo quedan los huesos. "
                + "Te da por pensar como puedes acabar si no sales de este bosque.");
    }

    @Override
    public void salidas() {
        //Definición de las salidas de la habitación.
        nuevaSalida("este", "orillaOeste");
        salidaParaMostrar("este", "hacia el este llegas a la orilla");
    }

    @Override
    public void post_init() {
        //Atributos de la habitación inicializados con valores por defecto.
        set("visitado", false);
    }
    
    /**
     * Al salir por primera vez cambia la descripción de la habitación.
     */
    @Override
    public Mensaje antesDeSalir(Habitacion nuevaHabitacion) {
        // Runs only on the first departure; later departures skip straight to the parent check,
        // which is always returned so its rules still apply.
        if (!this.getBool("visitado")) {
            setDescripcion("Estás en la cima del monticulo con vista al sur a una explanada con la entrada a un túnel. "
                    + "Aquí están los restos de un desterrado al bosque encantado. "
                    + "Te da por pensar como puedes acabar si no sales de este bosque.");
            this.set("visitado", true);
        }
        return super.antesDeSalir(nuevaHabitacion);
    }

    @Override
    public Mensaje procesarComando(Comando c) {
        String brujula = "bajar sur saltar trepar";
        String tunel = "entrada tunel cueva explanada pared rocas roca rocosa desnivel sur";
        String muerto = "muerto cadaver fiambre hueso huesos desterrado persona restos resto";
        // Going down, south, jumping or climbing gets the cliff message instead of reaching the
        // exits; this room has no south exit.
        if (Func.textosExactos(brujula, c.getVerbo().getComando())) {
            return new Mensaje(true, "Es una pared rocosa con mucho desnivel. Es demasiada altura para intentar saltar y escalar no es tu fuerte.");
        } else if (c.getVerbo().getComando().equals("examinar")) {
            if (Func.comparaTexto(tunel, c.getArgs())) {
                return new Mensaje(true, "Abajo se ve la entrada a un túnel. Hay una pared rocosa con mucho desnivel. "
                        + "Es imposible intentar bajar por aquí.");
            } else if (Func.comparaTexto(muerto, c.getArgs())) {
                return new Mensaje(true, "Secos, deben llevar aquí bastante tiempo.");
            } else if (Func.comparaTexto("monticulo monte montaña", c.getArgs())) {
                // Returns the current description, which is the revised text once the player has
                // left the room once.
                return new Mensaje(true, this.getDescripcion());
            }
        }

        // Catches any other command whose arguments mention the remains, such as trying to take
        // the bones; "examinar" with those arguments was already answered above.
        if (Func.comparaTexto(muerto, c.getArgs())) {
            return new Mensaje(true, "Mejor lo dejamos que descansen en paz.");
        }
        //Si no se reconoce el comando se delega en el procesamiento genérico de Habitacion.
        return super.procesarComando(c);
    }

}
