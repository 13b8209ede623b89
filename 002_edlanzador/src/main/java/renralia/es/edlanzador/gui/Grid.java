package renralia.es.edlanzador.gui;

import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One constraints object is reused for every component. GridBagLayout copies the constraints on
 * add, so changing fields afterwards does not affect components already placed.
 */
public class Grid extends GridBagConstraints {
    
    private static double filas = 2;
    private static double columnas = 2;

    /**
     * Row 0 holds the panel, stretched horizontally with 100 px of extra height. Row 1 holds the
     * scroll pane, filling both ways with 200 px extra.
     */
    public void crearGrid(Layout layout, JScrollPane scrollPane, JPanel jp) {
        
        // Coordenadas del panel donde se va a poner el boton en x, coordenadas de panel
        this.gridx = 0;
        // Coordenadas del panel donde se va a poner el boton en y, coordenadas de panel
        this.gridy = 0;
        // Le establecemos el alto de su altura
        this.ipady = 100;
        // Cuantas celdas va a ocupar en el layout en anchura
        this.gridwidth = 1;
        /* Cuantas celdas va a ocupar en el layout, en espacio 
            de celdas para coger en diferentes alturas*/
        this.gridheight = 1;
        /* Le indicamos los porcentajes para redistribuir el espacio que tiene disponible el layout
            lo quiere todo para el*/
        this.weighty = 1;
        this.weightx = 1;
        // Hacemos que se adapte a la anchura disponible del Layout
        fill = HORIZONTAL;
            
        layout.add(jp,this);
        
        // Reset so the weights don't carry over when this object is reused.
        weighty = 0.0;
        weightx = 0.0;
        
        // Scrollpane
                
        gridx = 0;
        gridy = 1;
        ipady = 200;
        gridheight = 1;
        gridwidth = 1;
        weighty = 1;
        weightx = 1;
        fill = BOTH;
        
        layout.add(scrollPane,this);

        weighty = 0.0;
        weightx = 0.0;
    }
    
    /**
     * Row 0 holds two buttons side by side. Row 1 holds the scroll pane spanning both columns
     * (gridwidth 2).
     */
    public void crearGrid(Layout layout, JScrollPane scrollPane, JButton b1, JButton b2) {
        
        // Primer boton
                
        // Coordenadas del panel donde se va a poner el boton en x, coordenadas de panel
        gridx = 0;
        // Coordenadas del panel donde se va a poner el boton en y, coordenadas de panel
        gridy = 0;
        // Cuantas celdas va a ocupar en el layout en altura y en anchura
        gridheight = 1;
        gridwidth = 1;
        weighty = 1;
        weightx = 1;
        layout.add(b1,this);
        
        // Restablezco los pesos para que no se contagien al siguiente componente
        weighty = 0.0;
        weightx = 0.0;
        
        // Segundo boton, celda 1,0 y ocupa una en ancho
        gridx = 1;
        gridy = 0;
        gridheight = 1;
        gridwidth = 1;
        weighty = 1;
        weightx = 1;
        layout.add(b2,this);

        weighty = 0.0;
        weightx = 0.0;

        // Scrollpane
        
        gridx = 0;
        gridy = 1;
        ipady = 150;
        gridheight = 1;
        gridwidth = 2;
        weighty = 1;
        weightx = 1;
        fill = BOTH;
        
        layout.add(scrollPane,this);

        weighty = 0.0;
        weightx = 0.0;
    }
}
