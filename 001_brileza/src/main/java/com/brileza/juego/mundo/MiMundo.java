/*
 * Builds one concrete adventure on top of ElMundo, registered as a Spring component. Each crear
 * method resets its list in the world and constructs fixed instances identified by string ids.
 * Only after that does it call init on whatever the list holds, so init runs over the complete
 * set. crearJugador places a new player in the room with id "orillaSur", one of the ids given in
 * crearHabitaciones. procesarComando answers some "examinar" forms itself and passes every other
 * command to the base class.
 */
package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.dominio.Comando;
import com.brileza.juego.habitaciones.Barca;
import com.brileza.juego.habitaciones.CabanaCazador;
import com.brileza.juego.habitaciones.Fin;
import com.brileza.juego.habitaciones.Lago;
import com.brileza.juego.habitaciones.LagoInfinito;
import com.brileza.juego.habitaciones.Monticulo;
import com.brileza.juego.habitaciones.OrillaDelLago;
import com.brileza.juego.habitaciones.OrillaOeste;
import com.brileza.juego.habitaciones.SalidaBosque;
import com.brileza.juego.habitaciones.SalidaTunel;
import com.brileza.juego.habitaciones.Tunel_1;
import com.brileza.juego.habitaciones.Tunel_2;
import com.brileza.juego.habitaciones.explanadaTunel;
import com.brileza.juego.jugadores.UnJugador;
import com.brileza.juego.objetos.Arco;
import com.brileza.juego.objetos.Brea;
import com.brileza.juego.objetos.Camisa;
import com.brileza.juego.objetos.Cazador;
import com.brileza.juego.objetos.Guardia;
import com.brileza.juego.objetos.Hojarasca;
import com.brileza.juego.objetos.Pantalones;
import com.brileza.juego.objetos.Rama;
import com.brileza.juego.objetos.Silex;
import com.brileza.juego.objetos.Yesquero;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;

import org.springframework.stereotype.Component;

@Component

public class MiMundo extends ElMundo {

    private boolean modal_activo = false;

    @Override
    public void crearJugador(String nombre) {
        // The starting room is fetched by the id "orillaSur" through the estancia service for this
        // world. init runs before the description, names and active flag are set, so those values
        // win over anything init sets on the same fields.
        setJugador(new UnJugador(getMundo(), nombre, this.getServicios().getEstanciaServicio().getHabitacion(this.getMundo(), "orillaSur")));
        getJugador().init();
        getJugador().setDescripcion("A teclear se ha dicho.");
        // The player's own name becomes both a reference name and the display name, so commands
        // can refer to the player by it.
        getJugador().nuevoNombreDeReferencia(nombre);
        getJugador().setNombreParaMostrar(nombre);
        getJugador().setActivo(true);
    }

    @Override
    public void crearHabitaciones() {
        // Lista de habitaciones 
        setHabitacionesList(new ArrayList<>());
        // The constructed rooms are not stored in variables; the loop below sees only what ends up
        // in the world's room list.
        new OrillaDelLago(getMundo(), codigoMundo(), "orillaSur");
        new explanadaTunel(getMundo(), codigoMundo(), "explanadaTunel");
        new Lago(getMundo(), codigoMundo(), "lago");
        new OrillaOeste(getMundo(), codigoMundo(), "orillaOeste");
        new Monticulo(getMundo(), codigoMundo(), "monticulo");
        new Tunel_1(getMundo(), codigoMundo(), "entradaTunel");
        new Tunel_2(getMundo(), codigoMundo(), "tunel");
        new SalidaTunel(getMundo(), codigoMundo(), "salidaTunel");
        new LagoInfinito(getMundo(), codigoMundo(), "lagoInfinito");
        new Barca(getMundo(), codigoMundo(), "barca");
        new SalidaBosque(getMundo(), codigoMundo(), "salidaBosque");
        new CabanaCazador(getMundo(), codigoMundo(), "cabana");
        new Fin(getMundo(), codigoMundo(), "limbo");
        Log.write("Creando las habitaciones", getIdPartida());
        // init is deferred until all thirteen rooms above have been constructed.
        for (Habitacion h : getHabitacionesList()) {
            h.init();
        }
        Log.write(getHabitacionesList().size() + " habitaciones inicializadas", getIdPartida());
    }

    @Override
    public void crearObjetos() {

        // Same reset-then-construct pattern as crearHabitaciones, here for eight objects.
        setObjetosList(new ArrayList<>());
        new Rama(getMundo(), codigoMundo(), "rama");
        new Pantalones(getMundo(), codigoMundo(), "pantalones");
        new Camisa(getMundo(), codigoMundo(), "camisa");
        new Yesquero(getMundo(), codigoMundo(), "yesquero");
        new Hojarasca(getMundo(), codigoMundo(), "hojarasca");
        new Silex(getMundo(), codigoMundo(), "silex");
        new Brea(getMundo(), codigoMundo(), "brea");
        new Arco(getMundo(), codigoMundo(), "arco");
        Log.write("Creando objetos " + getObjetosList().size(), getIdPartida());
        // init runs only after all objects are constructed and the count is logged.
        getObjetosList().forEach((_o) -> {
            _o.init();
        });
    }

    @Override
    public void crearPsi() {

        // Same pattern for the two characters, with ids "cazador" and "guardia".
        setPsiList(new ArrayList<>());
        new Cazador(getMundo(), codigoMundo(), "cazador");
        new Guardia(getMundo(), codigoMundo(), "guardia");
        Log.write("Creando psi " + getPsiList().size(), getIdPartida());
        getPsiList().forEach((_o) -> {
            _o.init();
        });
    }

    @Override
    public Mensaje procesarComando(Comando c) {
        //Acciones que no están implementadas
        String partes_cuerpo = "mano brazo pie pierna tronco cabeza ojo boca rodilla codo mu\u00f1eca boca cuello estomago barriga abdomen";
        String habitacion = "habitacion estancia lugar sitio";

        // Only "examinar" is intercepted. A body part gets the question "¿De quién?" with the flag
        // on, as in "examinar mano". A word for the room returns an empty message with the flag
        // off and never reaches the base class. Any other argument falls through.
        if (this.comando(c, "examinar")) {
            if (Parser.comparaTexto(partes_cuerpo, c.getArgs())) {
                return new Mensaje(true, "\u00bfDe qui\u00e9n?");
            }
            if (Parser.comparaTexto(habitacion, c.getArgs())) {
                return new Mensaje(false, "");
            }
        }

        // Every command not answered above, including "examinar" on anything else, is handled by
        // ElMundo.
        return super.procesarComando(c);
    }
}
