/*
 * Models the clearing at the tunnel mouth. The constructor sets the display name, descripciones
 * stores the room text, and salidas links directions to rooms by unique name. procesarComando
 * answers climbing verbs, and "examinar" on scenery words, before it passes every unanswered
 * command on to Habitacion. Each answer is a new Mensaje whose first argument is true.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class explanadaTunel extends Habitacion{
    
    public explanadaTunel(final Mundo m, final String codigoMundo, final String nombreUnico) {
        super(m, codigoMundo, nombreUnico);
        super.setNombreParaMostrar("Explanada");
    }

    @Override
    public void descripciones() {
        setDescripcion("Estás en una explanada que da a la entrada de un túnel. Hacia el "
                + "norte hay una pared de piedra que sube a un montículo. Esta zona del bosque es muy rocosa "
                + "y casi sin vegetación.");        
    }

    @Override
    public void salidas() {
        nuevaSalida("este", "orillaSur");
        nuevaSalida("entrar", "entradaTunel");
        // Two directions reach "entradaTunel". The "oeste" label is hidden with
        // Salidas.NO_MOSTRAR, while the "entrar" label already says west, so the tunnel is listed
        // once but either word can be typed.
        nuevaSalida("oeste", "entradaTunel");
        salidaParaMostrar("este", "al este vuelves a la orilla del lago");
        salidaParaMostrar("entrar", "al oeste puedes entrar en el túnel");
        salidaParaMostrar("oeste", Salidas.NO_MOSTRAR);            
    }

    @Override
    public Mensaje procesarComando(Comando c) {
        // Each keyword list is one space-separated string handed to Func; bosque holds a single
        // word.
        final String brujula = "subir norte saltar trepar";
        final String suelo="suelo piso terreno";
        final String arboles="arbol planta vegetaci";
        final String bosque="bosque";
        final String pared="pared roca rocas monticulo";
        final String tunel="tunel cueva entrada caverna";
        final String camino="camino ruta sendero";
                
            
        // A null verb or an empty command skips every room answer and goes straight to the default
        // handling.
        if (c.getVerbo() != null && c.getVerbo().getComando().length() > 0) {
            if (Func.textosExactos(brujula, c.getVerbo().getComando())) {
                return new Mensaje(true, "Es una pared demasiado empinada "
                        + "y escalar no es tu fuerte.");                    
            }else if(c.getVerbo().getComando().equals("examinar")){
                // With "examinar", the nouns are tried in a fixed order and the first match wins.
                // If none matches, control leaves the chain and reaches super.procesarComando.
                if(Func.comparaTexto(suelo, c.getArgs())){
					return new Mensaje(true, "Está lleno de pequeñas ramitas, "
							+ "hojarasca seca, muy util para prender un fuego.");	
                }else if(Func.comparaTexto(arboles, c.getArgs())){
					return new Mensaje(true, "Árboles, grandes fuertes y hermosos. " 
                    + "El suelo está lleno de pequeñas ramitas, hojarasca seca, muy util "
							+ "para prender un fuego.");
                }else if(Func.comparaTexto(pared, c.getArgs())){
					return new Mensaje(true, "Una pared rocosa "
							+ "que sube a un montículo. Si supieras escalar podrías llegar a él, "
							+ "pero como no sabes tendrás que buscar otra forma de llegar.");
                }else if(Func.comparaTexto(tunel, c.getArgs())){
					return new Mensaje(true, "Hacia el oeste está la entrada al túnel.");
                }else if(Func.comparaTexto("explanada", c.getArgs())){
					return new Mensaje(true, getDescripcion());
                }else if(Func.comparaTexto(camino, c.getArgs())){
                    return new Mensaje(true, "Viene del oeste.");      
                }else if(Func.comparaTexto(bosque, c.getArgs())){
                    return new Mensaje(true, "Poca vegetación hay "
                            + "en esta zona."); 
                }
            }else if(Func.comparaTexto(arboles, c.getArgs())){
				return new Mensaje(true, "Árboles, grandes fuertes y hermosos.");
            }
        }
        // Every command this room does not answer gets Habitacion's default handling.
        return super.procesarComando(c);
    }
}
