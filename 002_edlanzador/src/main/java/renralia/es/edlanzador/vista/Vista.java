/*
 * Lists what the controller and server thread call on the user interface: build, print, clear, set
 * controller, show server state.
 */
package renralia.es.edlanzador.vista;

import renralia.es.edlanzador.controlador.Controlador;

// Interfaz de mi vista
public interface Vista {
    
    public void crearVista();
    
    public void mostrarMensaje(String txt);
    
    public void cls();
    
    public void setControlador(Controlador c);
    
    public void estadoServidor (boolean encendido);
}
