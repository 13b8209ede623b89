/*
 * A room that only forwards its constructor arguments to Habitacion and overrides both hooks with
 * empty bodies.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;

public class UnaHabitacion extends Habitacion {

    public UnaHabitacion(final Mundo m, final String codigoMundo, final String nombreUnico) {
        super(m, codigoMundo, nombreUnico);                
    }

    @Override
    public void descripciones() {
    }

    @Override
    public void salidas() {
    }
    
}
