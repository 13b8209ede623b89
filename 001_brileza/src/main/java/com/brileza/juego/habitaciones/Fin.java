package com.brileza.juego.habitaciones;

import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;

/**
 * End-of-game room. It has no exits, so the player cannot leave it.
 */
public class Fin extends Habitacion {

    public Fin(Mundo m, String codigoMundo, String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        //La etiqueta que siempre va a mostrar en la linea de localidad será esta;
        this.setNombreParaMostrar("Fin de juego");
    }
    
    /**
     * "resultado" starts as an empty string.
     */
    @Override
    public void post_init() {
        //Atributos de la habitación inicializados con valores por defecto.
        set("resultado", "");
    }

    @Override
    public void descripciones() {
        setDescripcion("La partida a finalizado.");
    }

    @Override
    public void salidas() {
        //Sin salidas: la partida ha terminado.
    }
    
}
