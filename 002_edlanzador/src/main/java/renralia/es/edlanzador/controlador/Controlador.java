package renralia.es.edlanzador.controlador;

import renralia.es.edlanzador.hilos.Servidor;
import renralia.es.edlanzador.vista.Vista;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
Mi controlador debe ser la clase que controle dos partes:
1º: Debe ser capaz de arrancar el servidor.
2º: Debe ser capaz de gestionar la entrada y la salida para enviarsela a la vista y que esta la muestre.
*/

public class Controlador {
    
    /**
     * One Servidor for the controller's lifetime; every start runs this same instance on a new
     * thread.
     */
    private Servidor servidor = new Servidor(this);
    private Vista v;

    // Guardamos una referencia a nuestra vista
    public void setVista(Vista v) {
        
        this.v = v;
    }
    
    /**
     * Returns at once; the server thread reports back through servidorOK or servidorKO.
     */
    public void arrancarServidor() {
        
        new Thread(servidor).start();
    }
    
    public void servidorOK() {
        
        v.estadoServidor(true);
    }
    
    public void servidorKO() {
        
        v.estadoServidor(false);
    }

    public void pararServidor() {
        
        servidor.pararServidor();
    }

    // Método de interfaz para obtener la salida del servidor
    public String getSalida() {
        
        // Reads until the process output ends, so it blocks while the server runs. It relies on
        // the reader that Servidor.run sets up, and returns null after logging a read error.
        try {
            
            return servidor.leerLineas();
        } catch (IOException ex) {
            
            Logger.getLogger(Controlador.class.getName()).log(Level.SEVERE, null, ex);
            
            return null;
        }
        
    }
    
    // Método de interfaz para mostrar un mensaje
    public void setSalida(String salida) {
        
        v.mostrarMensaje(salida);
    }

    public Vista getV() {
        return v;
    }

    /**
     * Writes the same field as setVista.
     */
    public void setV(Vista v) {
        this.v = v;
    }
    
}
