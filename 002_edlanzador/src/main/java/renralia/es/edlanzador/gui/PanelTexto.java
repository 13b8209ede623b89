/*
 * Shows read-only text on a black background inside its own scroll pane, appending each string at
 * the end with one shared Style. The setters store a value in a field for the getters and put the
 * same value on that Style, so they affect text appended afterwards. addAtText and cls leave the
 * caret at the end of the document. That keeps the view scrolled to the newest line and lets
 * callers read the caret as the offset where the next text will start.
 */
package renralia.es.edlanzador.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class PanelTexto extends JTextPane implements ActionListener {
    
    private Border border = BorderFactory.createLineBorder(Color.YELLOW);
    private Color color;
    private int tam;
    private String fuente;
    private Style styleText;  
    private DefaultStyledDocument doc;
    private SimpleAttributeSet attrs;
    private JScrollPane scrollPane;

    public PanelTexto() {
        
        this.setEditable(false);
        this.setBackground(Color.BLACK);
        // Yellow line outside, with 20 pixels of empty padding inside on every side.
        this.setBorder(BorderFactory.createCompoundBorder(border,BorderFactory.createEmptyBorder(20, 20, 20, 20)) );
        
        /* Añado un StyleContext sobre el cual estará basado a partir 
        de ahora, mi styleText con el listener del PanelTexto, y asociado
        un DefaultStyledDocument sobre este contexto de estilos "Style"
        */
        StyleContext sc = new StyleContext();
        this.doc = new DefaultStyledDocument(sc);

        // With no parent style, only the attributes added here and by the setters apply.
        this.styleText = sc.addStyle("", null);
        
        // Atributos de texto
        
        // Color de la fuente
        this.styleText.addAttribute(StyleConstants.Foreground, Color.WHITE);
        color = Color.white;
        // Tamaño
        this.styleText.addAttribute(StyleConstants.FontSize, 16);
        tam = 16;
        // Familia de la fuente
        this.styleText.addAttribute(StyleConstants.FontFamily, "serif");
        fuente = "serif";
        // En negrita
        this.styleText.addAttribute(StyleConstants.Bold, false);
        
        // Callers place this scroll pane, not the text pane, in a layout; only a vertical bar
        // appears, and only when needed.
        scrollPane = new JScrollPane(this,
                   ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }


    public JScrollPane getScrollPanel() {
        
        return scrollPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }   
    
    public void atributosTexto(Color color,int tam,String font) {
        
        this.setColorTexto(color);
        this.setFontSize(tam);
        // This calls the String overload below, which changes the Style's font family only, not
        // the component's AWT font.
        this.setFont(font);
    }
    
    public void setColorTexto(Color color) {
        
        this.color = color;
        this.styleText.addAttribute(StyleConstants.Foreground, color);
    }
    
    public Color getColorTexto() {
        
        return color;
    }

    public void setColorFondo(Color color) {
        
        this.setBackground(color);
    }
    
    public void setFontSize(int tam) {
    
        this.tam = tam;
        this.styleText.addAttribute(StyleConstants.FontSize, tam);
    }
    
    public int getFontSize(){
        
        return tam;
    }
    
    // Fuentes medio controladas a nivel multiplataforma
    public void setFont (String font) {
        
        this.fuente = font;
        this.styleText.addAttribute(StyleConstants.FontFamily,font);
    }
    
    public String getFuente(){
        
        return fuente;
    }
    
    // Atributos de texto que se activan o no (true o false)
    
    // Subrayar o no
    public void setUnderline(boolean und){
        
        // Affects only text appended later; VistaGrafica turns it on for link messages and off for
        // all others.
        this.styleText.addAttribute(StyleConstants.Underline,und);
    }
    
    // Italica o no
    public void setItalic(boolean itl){
        
        this.styleText.addAttribute(StyleConstants.Italic,itl);
    }
    
    // Limpiar pantalla
    public void cls() {
        
        this.setText("");
        // After clearing, the length is 0, so the caret goes back to the start.
        this.setCaretPosition(this.getDocument().getLength());
    }
    
    // Añadir texto al JTextPanel
    public void addAtText(String txt) {
        
        try {
            
            // Inserts at the current length, that is the end, using the Style's current
            // attributes.
            this.getStyledDocument().insertString(this.getStyledDocument().getLength(),txt,this.styleText); 
            this.setCaretPosition(this.getDocument().getLength());
        
        } catch (Exception e) {
            
            // A failed insert, such as one at a bad offset, is printed and the text is dropped.
            System.out.println(e);
        }
    }
}
