package renralia.es.edlanzador.gui;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class VentanaPrincipal extends JFrame{

    public VentanaPrincipal() {
        
        crearVentana();
    }

    public void crearVentana() {
        
        // Window listeners run before the exit, so VistaGrafica can stop the server first.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        //establecer el tamaño inicial de la ventana. 
        this.setSize(1000, 300);
        //Establecer la imagen del Icono en la Barra of Titulo de la Application Desktop 
        this.setIconImage(this.getIconImage());  
    }
    
    @Override
    public Image getIconImage() {
        // The path is relative to the working directory.
        return Toolkit.getDefaultToolkit().getImage("ico.png");
    }
    
}
