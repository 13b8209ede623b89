/*
 * A white-backed JPanel using GridBagLayout, so Grid can place components into it by cell
 * constraints.
 */
package renralia.es.edlanzador.gui;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class Layout  extends JPanel {

    public Layout () {
        super(new GridBagLayout());
        setBackground(Color.white);
    }

    public void setColorFondo(Color color) {
        
        this.setBackground(color);
    }
    
}
