package renralia.es.edlanzador;

import renralia.es.edlanzador.controlador.Controlador;
import renralia.es.edlanzador.vista.Vista;
import renralia.es.edlanzador.vista.VistaGrafica;

/*
Características de la aplicación:
- Su objetivo es arrancar un servidor local de forma gráfica con el juego en el prompt.

 */
public class TheMain {
   /**
    * Shown in the window title after the name.
    */
   public static String version = "2112071834";
   
   /**
    * Both objects must hold each other before crearVista, because the window listeners it
    * registers call the controller.
    */
   public static void main (String [] args){
           
        Vista v = new VistaGrafica();
        Controlador c = new Controlador();
        
        v.setControlador(c);
        c.setVista(v);
        v.crearVista();
   }     
}
