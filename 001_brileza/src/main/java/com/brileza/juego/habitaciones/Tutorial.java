/*
 * Defines the tutorial room of the adventure. The constructor passes the world, world code and
 * unique name on to Habitacion and gives the room its display name. descripciones stores a long
 * help text that explains that actions are typed, how rooms, objects and characters are shown, and
 * that the inventory opens with "inventario" or "i".
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;

public class Tutorial extends Habitacion{
    
    public Tutorial(final Mundo m, final String codigoMundo, final String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        // The display name is set here, once per instance, while descripciones only sets the
        // description text.
        setNombreParaMostrar("Tutorial.");
    }

    @Override
    public void descripciones() {
        // The text is one string joined with +, and its single "\n" splits it into two paragraphs:
        // the first on typing actions, the second on rooms, objects, characters and the inventory.
        setDescripcion("Bienvenido aventurero, estás jugando una aventura conversacional. " +
                "Si es la primera vez que juegas a este tipo de aventuras, te cuento que para " +
                "poderte mover por el mundo que se ha creado e interactuar con él, necesitarás teclear " +
                "cada una de las acciones que deseas realizar.\n" +
                "El mundo está compuesto por habitaciones, objetos y personajes. Las habitaciones " +
                "se te presentarán tal y como se te están presentando estas instrucciones. Un nombre de " +
                "la estancia en la parte superior de la descripción, en el caso de esta estancia \"Instrucciones\". " +
                "Un texto descriptivo de la habitación; lo que estás leyendo en estos momentos. Y en la parte inferior " +
                "se te pueden presentar los posibles caminos o salidas de la habitación. " +
                "Los objetos y personajes que estén en la habitación se mostrarán justo debajo de la descripción " +
                "de la misma. En nuestro caso ahora hay una radio y un personaje, Lirolio. Pero cuidado pueden " +
                "existir otros objetos no visibles de forma directa. Son objetos que se mencionan dentro de la descripción " +
                "de la habitación, como una silla, una ventana o una puerta. Algunos pueden ser de importancia para la " +
                "aventura y otros son simplemente decorado. Por último están los objetos que lleva el jugador, el protagonista " +
                "de la historia, en el inventario. Vamos lo que llevas encima. Para ver esos objetos deberás teclear el comando " +
                "\"inventario\" o bien \"i\", su inicial.");        
    }

    @Override
    public void salidas() {        
        throw new UnsupportedOperationException("Not supported yet.");
    }        
    
}
