/*
 * Landing by the forest watchtower, reached and left only through the boat exit "subir". While the
 * "guardia" character's "vivo" flag is true, entrar returns the guard's attack instead of the
 * arrival from Habitacion.entrar.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;

public class SalidaBosque extends Habitacion {

    public SalidaBosque(Mundo mundo, String codigoMundo, String nombreUnico) {
        super(mundo, codigoMundo, nombreUnico);
        setNombreParaMostrar("Salida del bosque");
        
    }

    @Override
    public void descripciones() {
        setDescripcion("En la salida del bosque encantado. Desde aquí puedes ver una torre de vigilancia oculta entre los árboles del bosque. En lo alto hay un guardia que te apunta con su ballesta.");
    }

    @Override
    public void salidas() {
        nuevaSalida("subir", "barca");
        salidaParaMostrar("subir", "subir a la barca");
    }

    @Override
    public Mensaje entrar(Habitacion hOrigen) {
        // The guard is looked up by name on every entry, so the check follows any later change to
        // its "vivo" flag.
        if (elMundo.psiPorNombre("guardia").getBool("vivo")) {
            return new Mensaje(true, "El guardia del bosque al verte bajar de la barca, sin previo aviso, empieza a lanzarte flechas...");
        }
        return super.entrar(hOrigen);
    }
}
