package renralia.es.edlanzador.hilos;

import renralia.es.edlanzador.controlador.Controlador;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Servidor implements Runnable{

    private Process proceso;
    /**
     * Split on spaces into the process arguments. The jar path is relative to the working directory.
     */
    private static final String COMANDO = "java -jar edfiction.war";
    private String salida = null;
    private Controlador controlador;
    private BufferedReader bufferedReader;
    
    public Servidor(Controlador c) {
        controlador = c;
    }
    
    public void crearCanalComunicacion() {
        
        bufferedReader = new BufferedReader (new InputStreamReader(proceso.getInputStream()));
    }
    
    @Override
    public void run() {
        
        // Runs on its own thread, so the view is updated from outside the Swing thread.
        try {
            
            controlador.getV().mostrarMensaje("\nArrancando servidor...");
            
            // Lanzamos el comando que arranca el servidor para poder capturar su salida
            proceso = new ProcessBuilder(COMANDO.split(" ")).redirectErrorStream(true).start();

            // Standard output and error are read together.
            crearCanalComunicacion();  

            String line;
            boolean arrancado = false;
            // pararServidor may set the field to null meanwhile; closing it ends the read.
            BufferedReader lector = bufferedReader;

            while((line = lector.readLine()) != null) {

                controlador.getV().mostrarMensaje("\n"+line);

                // This log text is the only signal that the server is up. It must match the
                // server's own start message.
                if (line.indexOf("Started EdfictionOfflineApplication") != -1) {

                    arrancado = true;
                    controlador.getV().mostrarMensaje("\nServidor arrancado correctamente.");
                    controlador.servidorOK();
                }
            }
            // Reached whenever the output stream ends, including after pararServidor destroys the
            // process; the error is shown only if the server never started.
            if (!arrancado) {
                controlador.getV().mostrarMensaje("\nError al arrancar el servidor, compruebe el fichero .war");
            }
            controlador.servidorKO();
            
        } catch (IOException ex) {
            
            controlador.servidorKO();
        }
    }
    
    // Lee una línea de la salida del proceso
    public String leer() throws IOException {
        
        return bufferedReader.readLine();
    }
    
    public String leerLineas() throws IOException {

        StringBuilder resultado = new StringBuilder();
        String linea;
        
        while ((linea = bufferedReader.readLine()) != null) {
            
            resultado.append(linea).append("\n"); // Agrega cada línea seguida de un salto de línea
        }

        return resultado.toString();
    }
    
    public void pararServidor() {
        
        try {
            
            // Parar servidor
            if (proceso!= null) {
                proceso.destroy();
                proceso = null;
                bufferedReader.close();
                bufferedReader = null;
            }
        } catch (IOException ex) {
            
            Logger.getLogger(Servidor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
