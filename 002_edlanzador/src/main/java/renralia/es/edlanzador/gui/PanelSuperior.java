package renralia.es.edlanzador.gui;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelSuperior extends JPanel {
    private JButton b1;
    private JButton b2;
    private JLabel jl;
        
    public PanelSuperior() {
        crearPanel();
    }

    public  void crearPanel() {
        

        
        // VistaGrafica.estadoServidor replaces this text.
        jl = new JLabel("Estado del servidor: Apagado");
        
        // Botones
        
        // Boton 1
        b1 = new JButton("Start");
        
        jl.setForeground(Color.red);
        
        // Centramos el boton
        b1.setAlignmentX(0.5f);
        
        /* Creo y adjunto el gestor de cajas GridLayout, que me permite
        agrupar los componentes en forma de rejilla: una sola columna en la
        que cada componente que anyada al panel ocupa una fila nueva*/
        GridLayout gl = new GridLayout(0,1);
        
        setLayout(gl);
        
        add(jl);
        add(b1);
    }

    public JButton getB1() {
        return b1;
    }

    public void setB1(JButton b1) {
        this.b1 = b1;
    }

    public JLabel getJl() {
        return jl;
    }

    public void setJl(JLabel jl) {
        this.jl = jl;
    }
}
