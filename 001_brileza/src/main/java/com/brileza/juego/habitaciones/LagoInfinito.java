package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

/**
 * Open water. The only way out is the north exit to "salidaTunel".
 */
public class LagoInfinito extends Habitacion {

    public LagoInfinito(Mundo m, String codigoMundo, String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        //La etiqueta que siempre va a mostrar en la linea de localidad será esta;
        this.setNombreParaMostrar("Nadando en el lago");
    }

    @Override
    public void descripciones() {
        setDescripcion("Agua agua y más agua. La orilla más cercana la has dejado al norte. Muy a lo lejos al sur se ve otra orilla.");
    }

    @Override
    public void salidas() {
        //Definición de las salidas de la habitación.
        nuevaSalida("norte", "salidaTunel");
        salidaParaMostrar("norte", "nadar a la orilla norte, que es la más cercana");
    }

    //Solo se puede entrar a nado sin nada en el inventario.
    @Override
    public Mensaje antesDeEntrar() {
        // As in Lago, entry requires an empty inventory.
        if (!this.elMundo.getJugador().inventario().isEmpty()) {
            return new Mensaje(true, "Con las manos ocupadas o con la ropa puesta te hundirías.");
        } else {
            return new Mensaje(false, "");
        }
    }

    @Override
    public Mensaje procesarComando(Comando c) {
        // Unlike Lago, this list includes "sur". Only "norte" is absent, so a bare "norte" reaches
        // the exit.
        String brujula = "sur este oeste entrar salir subir bajar noreste noroeste suroeste sureste";
        String agua = "agua lago";

        if (!c.getVerbo().getComando().equals("nadar") && !c.getVerbo().getComando().equals("salir")) {

            if (Func.textosExactos(brujula, c.getVerbo().getComando())) {
                return new Mensaje(true, "Nadas y nadas más...");
            } else if (c.getVerbo().getComando().equals("bucear")) {
                return new Mensaje(true, "Con intentar nadar me conformaría.");
            } else if (c.getVerbo().getComando().equals("beber")) {
                return new Mensaje(true, "Aunque sed no tengo le das un sorbito al agua del lago.");
            } else if (c.getVerbo().getComando().equals("examinar")) {
                if (Func.comparaTexto(agua, c.getArgs())) {
                    return new Mensaje(true, "Pues eso... agua.");
                }
            }
        } else {
            // Only north is rewritten to "norte". Any other argument, or none, keeps the player
            // swimming, and the command never reaches the parent.
            if (c.soloVerbo()) {
                return new Mensaje(true, "Nadas y nadas más...");
            } else if (Func.textosExactos("norte", c.getArgs()) || Func.textosExactos("n", c.getPalabra1())) {
                c.getVerbo().setComando("norte");
            } else if (Func.textosExactos("sur", c.getArgs()) || Func.textosExactos("s", c.getPalabra1())) {
                return new Mensaje(true, "Intentar llegar a la orilla sur nadando es imposible, muy lejos.");
            } else {
                return new Mensaje(true, "Nadas y nadas más...");
            }
            //Se continua a la plantilla padre para que realice el procesamiento normalmente.
        }
        //Si no se reconoce el comando se delega en el procesamiento genérico de Habitacion.
        return super.procesarComando(c);
    }

}
