/*
 * Builds the Swing window and shows the server's output and state for Controlador, which calls
 * mostrarMensaje and estadoServidor from the server thread. crearVista must run before any message
 * arrives, since it creates ptxt, and the controller must be set before the user clicks, since the
 * listeners call c. The button's text decides whether a click starts or stops the server. The last
 * message starting with http is underlined and its offsets kept, so the mouse shows a hand over it
 * and a click there opens the game address.
 */
package renralia.es.edlanzador.vista;

import renralia.es.edlanzador.TheMain;
import renralia.es.edlanzador.controlador.Controlador;
import renralia.es.edlanzador.gui.Grid;
import renralia.es.edlanzador.gui.Layout;
import renralia.es.edlanzador.gui.PanelSuperior;
import renralia.es.edlanzador.gui.PanelTexto;
import renralia.es.edlanzador.gui.VentanaPrincipal;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VistaGrafica implements Vista {
    
    private VentanaPrincipal v;
    public PanelTexto ptxt;
    private PanelSuperior ps;
    private Layout l;
    private Controlador c;
    /**
     * Document offsets of the first and last character of the latest link message; both are -1
     * until one is shown, and a newer link replaces the range.
     */
    private int startCaret;
    private int endCaret;
    private boolean on = false;

    @Override
    public void crearVista() {
        
        v = new VentanaPrincipal();
        
        v.setTitle("edfiction " + TheMain.version);
        
        ptxt = new PanelTexto();
        ps = new PanelSuperior();
        l = new Layout();
        Grid g = new Grid();
        
        // Uses the JPanel overload: the top panel goes in row 0 with 100 pixels of extra height,
        // and the scrolling text goes in row 1, filling both ways.
        g.crearGrid(l,ptxt.getScrollPanel(),ps);
        
        // -1 means no link yet; mouseMoved then leaves the cursor alone, and the click check fails
        // because caret positions are never negative.
        endCaret = -1;
        startCaret = -1;
        
        MouseListener mlst = new MyMouseListener();
        MouseMotionListener mmlst = new MyMouseMotionListener();
        
        ptxt.addMouseListener(mlst);
        ptxt.addMouseMotionListener(mmlst);
        
        // Configurando el text panel
        ptxt.setFontSize(12);
        
        // Listener del boton del panel superior
        ps.getB1().addActionListener(new BotonListener());
        
        WindowListener wlst = new MyWindowListener();
        
        // Asocio el listener a la ventana
        v.addWindowListener(wlst);  
        
        // El JFrame tiene también un contenedor al cual le puede anyadir Layouts igual 
        v.getContentPane().add(l);

        // Hacemos visible la ventana
        v.setVisible(true);

    }

    @Override
    public void mostrarMensaje(String txt) {
        
        // Los mensajes que empiezan por http se subrayan y se guarda su posicion como enlace
        ptxt.setUnderline(false);
        
        // trim lets messages that begin with a newline count, such as the address line printed by
        // estadoServidor.
        if (txt.trim().startsWith("http")){

            // addAtText leaves the caret at the end of the document, so this is where the new text
            // starts.
            this.startCaret = this.ptxt.getCaretPosition();
            this.endCaret = this.startCaret+txt.length()-1;
            
            ptxt.setUnderline(true);
            ptxt.addAtText(txt);
            
        } else {
            ptxt.addAtText(txt);
        }    
    }

    @Override
    public void setControlador(Controlador c) {
        
        this.c = c;
    }
    
    // Abre la URL en el navegador por defecto, si el sistema lo permite
   public void goToURL(String URL) {
    
    // Does nothing when the platform has no desktop support or cannot browse; errors are only
    // logged.
    if(Desktop.isDesktopSupported())
    {
      Desktop desktop = Desktop.getDesktop();
      if(desktop.isSupported(Desktop.Action.BROWSE))
      {
        try {
          URI uri = new URI(URL);
          desktop.browse(uri);
        } catch (URISyntaxException | IOException ex){
            Logger.getLogger(VistaGrafica.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
    }
  }

    @Override
    public void cls() {
        
        ptxt.cls();
    }

    @Override
    public void estadoServidor(boolean encendido){
        
        // Clearing first drops the start-up log; the link is then printed and recorded at fresh
        // offsets.
        if (encendido){
            
            cls();
            ps.getB1().setText("Stop");
            ps.getJl().setForeground(Color.green);
            mostrarMensaje("\nServidor encendido...");
            mostrarMensaje("\nPara jugar abre el siguiente enlace en tu navegador web:");
            mostrarMensaje("\nhttp://localhost:8080/edfiction/");
            ps.getJl().setText("Estado del servidor: Encendido");
            // Re-enables the button that BotonListener disabled on Start.
            ps.getB1().setEnabled(true);
        } else {
            ps.getB1().setText("Start");
            ps.getJl().setForeground(Color.red);
            ps.getJl().setText("Estado del servidor: Apagado");
            mostrarMensaje("\nServidor apagado.");
           ps.getB1().setEnabled(true);
        }
        
    }
 
    // Listener de botones
    class BotonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // A JButton's action command defaults to its text, so the label set by estadoServidor
            // picks the branch.
            String s = e.getActionCommand();
            switch (s) {
                case "Stop":
                    // Destroying the process ends the server thread's read loop, which then calls
                    // servidorKO to restore the Start label.
                    c.pararServidor();
                    break;
                case "Start":
                    // Stays disabled until estadoServidor runs, so a second click cannot launch
                    // another process during start-up.
                    ps.getB1().setEnabled(false);
                    c.arrancarServidor();
                    break;
            }
        }   
    }

    // Listener de ventana
    class MyWindowListener implements WindowListener {

        @Override
        public void windowOpened(WindowEvent e) {}

        @Override
        public void windowClosing(WindowEvent e) {
            
            // Also while it is still starting; pararServidor does nothing when no server runs.
            c.pararServidor();
        }

        @Override
        public void windowClosed(WindowEvent e) {}

        @Override
        public void windowIconified(WindowEvent e) {}

        @Override
        public void windowDeiconified(WindowEvent e) {}

        @Override
        public void windowActivated(WindowEvent e) {}

        @Override
        public void windowDeactivated(WindowEvent e) {}
    }

    class MyMouseListener implements MouseListener {

        /**
         * A click moves the caret to the clicked offset, so comparing it with the stored range
         * tells whether the link was hit; the fixed game address is opened, not the clicked text.
         */
        @Override
        public void mouseClicked(MouseEvent me) {
            
            // Comprobamos que se esta clicando sobre la parte del panel del Link
            if (startCaret <= ptxt.getCaretPosition() && 
                ptxt.getCaretPosition() <= endCaret) {
                
                goToURL("http://localhost:8080/edfiction/");
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }

        @Override
        public void mousePressed(MouseEvent e) {
          
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }
    }
    
    class MyMouseMotionListener implements MouseMotionListener {

        @Override
        public void mouseDragged(MouseEvent e) {
   
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            
            // Obtenemos las coordenadas del Mouse
            int x = e.getX();
            int y = e.getY();            
            
            if (startCaret != -1 && endCaret != -1 ){
                
                // viewToModel turns the mouse point into a document offset; the cursor is set on
                // the whole window.
                if (startCaret <= ptxt.viewToModel(new Point(x,y)) && 
                    ptxt.viewToModel(new Point(x,y)) <= endCaret) {
                    
                    v.setCursor(new Cursor(Cursor.HAND_CURSOR));
                } else {
                    
                    v.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }
    }

}
