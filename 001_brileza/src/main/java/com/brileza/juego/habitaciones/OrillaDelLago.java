/*
 * Lakeshore room whose only state is the boolean "rama_arbol", which is true until the player
 * tears off the loose branch. procesarComando matches the verb and argument text against word
 * lists and answers with fixed replies. It rewrites some verbs to "nadar" and lets them fall
 * through, so the superclass sees the verb of the "nadar" exit. Breaking a branch clears the flag
 * and gives the "rama" object to the player, and anything unmatched goes to
 * Habitacion.procesarComando.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class OrillaDelLago extends Habitacion {

    public OrillaDelLago(Mundo mundo, String codigoMundo, String nombreUnico) {
        super(mundo, codigoMundo, nombreUnico);
        super.setNombreParaMostrar("Orilla del lago");
    }
    
    /**
     * Starts with the branch still on the tree; the examine, break and take replies all read this
     * flag.
     */
    @Override
    public void post_init() {
        set("rama_arbol", true);
    }
    
    @Override
    public void descripciones() {
        setDescripcion("La orilla del lago. Se llega aquí por el camino que viene del oeste. "
                + "La orilla está protegida por una zona boscosa llena de grandes árboles.");
    }

    /**
     * Both "nadar" and "entrar" lead to "lago", but only "nadar" and "oeste" are listed for the
     * player, because "entrar" is marked Salidas.NO_MOSTRAR.
     */
    @Override
    public void salidas() {
        nuevaSalida("oeste", "explanadaTunel");
        nuevaSalida("nadar", "lago");
        nuevaSalida("entrar", "lago");
        salidaParaMostrar("nadar", "puedes entrar y nadar en el lago");
        salidaParaMostrar("oeste", "al oeste, llegarías a la explanada del túnel");
        salidaParaMostrar("entrar", Salidas.NO_MOSTRAR);
    }
        
    /**
     * Each space-separated word list goes to Func.comparaTexto with the command arguments. The
     * orilla list is padded with spaces so suelo+orilla reads "suelo piso terreno orilla ribera
     * orillas riberas " with its words kept apart.
     */
    @Override
    public Mensaje procesarComando(Comando comando) {

        String lago = "lago agua charca nadar";
        String arboles = "arboles arbol planta plantas bosque";
        String ramas = "rama ramas tallo brote";
        String suelo = "suelo piso terreno";
        String escalar = "subir trepar";
        String orilla = " orilla ribera orillas riberas ";
        String cabana = "cabaña cabana casa cabañas cabanas casucha barraca chamizo choza ";
        String rocas = "roca piedra espigon";
        String camino = "camino ruta sendero";

        // The verb is checked for null and empty text first; a command without a verb can only be
        // answered by the tree check below.
        if (comando.getVerbo() != null && comando.getVerbo().getComando().length()>0) {
            if (Func.comparaTexto(escalar, comando.getVerbo().getComando()) && Func.comparaTexto(arboles, comando.getArgs())) {
                return new Mensaje(true, "No es tu especialidad subir a los árboles.");
            } else if (comando.getVerbo().getComando().equals("ir") && Func.comparaTexto(lago, comando.getArgs())) {
                // "ir lago" becomes "nadar" and returns nothing here, so it drops to the tree
                // check and then reaches the superclass with the same verb as the "nadar" exit.
                comando.getVerbo().setComando("nadar");
            } else if (comando.getVerbo().getComando().equals("bañarse")) {
                comando.getVerbo().setComando("nadar");
            } else if (comando.getVerbo().getComando().equals("bucear")) {
                return new Mensaje(true, "Con intentar nadar me conformaría.");
            } else if (comando.getVerbo().getComando().equals("examinar")) {
                // Trees match only when no branch word is present, so "examinar rama del arbol"
                // gets the branch reply instead of the generic tree reply.
                if (Func.comparaTexto(arboles, comando.getArgs()) 
                        && !Func.comparaTexto(ramas, comando.getArgs())) {
                    return new Mensaje(true, "Grandes árboles con ramas de varios tamaños");
                } else if (Func.comparaTexto(ramas, comando.getArgs())) {                    
                    // The sentence about a loose branch appears only while "rama_arbol" is true.
                    if(getBool("rama_arbol")){
                        return new Mensaje(true, "Fuertes ramas bien sujetas a los árboles. "
                            + "Una de las ramas parece un poco suelta.");
                    } else {
                        return new Mensaje(true, "Fuertes ramas bien sujetas a los árboles.");   
                    }                    
                } else if (Func.comparaTexto(rocas, comando.getArgs())) {
                    return new Mensaje(true, "Forman un pequeño espigón, nadando lo podrías sortear.");
                } else if (Func.comparaTexto(camino, comando.getArgs())) {
                    return new Mensaje(true, "Continua hacia el oeste.");
                } else if ((Func.comparaTexto(orilla, comando.getArgs()) 
                        && Func.comparaTexto("norte", comando.getArgs())) || Func.comparaTexto(cabana, comando.getArgs())) {
                    // A shore word together with "norte", or any cabin word, gives the cabin
                    // reply. This is tested before the ground check, so "examinar orilla norte"
                    // describes the cabin rather than wet ground.
                    return new Mensaje(true, "A lo lejos en otra orilla pareces ver una pequeña cabaña. "
                            + "Esa orilla está demasiado lejos para alcanzarla nadando");
                } else if (Func.comparaTexto(suelo+orilla, comando.getArgs())) {
                    return new Mensaje(true, "Toda la orilla del lago está húmeda.");
                } else if (Func.comparaTexto(lago, comando.getArgs())) {
                    return new Mensaje(true, "El gran lago del bosque encantado. En una de las orillas, muy a lo lejos ves como un "
                            + "especie de cabaña. Luego, si nadas y sorteas unas rocas llegarías a otra orilla más cercana. "
                            + "El resto del lago se extiende hasta donde no te llega la vista.");
                }
            } else if((comando.getVerbo().getComando().equals("romper") || comando.getVerbo().getComando().equals("cortar")) 
                    && Func.comparaTexto(ramas, comando.getArgs())){
                // Breaking or cutting works once. The flag goes false, then the "rama" object is
                // given to the player's persona, so a second attempt gets the refusal below.
                if(getBool("rama_arbol")){
                    set("rama_arbol", false);
                    elMundo.objetoPorNombre("rama");
                    elMundo.objetoPorNombre("rama").setPersona(elMundo.getJugador().getPersona());
                    return new Mensaje(true, "Agarras con fuerza de la rama del árbol, tiras de ella y consigues arrancarla.");
                } else {
                    return new Mensaje(true, "Con una que has cogido es suficiente, piensa en el pobre árbol.");
                }
            } else if(comando.getVerbo().getComando().equals("coger") && Func.comparaTexto(ramas, comando.getArgs())){
                if(getBool("rama_arbol")){
                    return new Mensaje(true, "Tendrás que arrancarla.");
                } else {
                    return new Mensaje(true, "Con una que has cogido es suficiente, piensa en el pobre árbol.");
                }
            } else if(comando.getVerbo().getComando().equals("coger") && Func.comparaTexto(ramas, comando.getArgs()) && Func.comparaTexto(arboles, comando.getArgs())){
                if(getBool("rama_arbol")){
                    return new Mensaje(true, "Tendrás que arrancarla.");
                } else {
                    return new Mensaje(true, "Con una que has cogido es suficiente, piensa en el pobre árbol.");
                }
            } else if (comando.getVerbo().getComando().equals("beber")) {
                return new Mensaje(true, "Aunque sed no tengo le das un sorbito al agua del lago.");
            }
        }
      
        // Reached by any command not answered above, including one with no verb or a verb
        // rewritten to "nadar". Tree words in the arguments still give the tree reply.
        if (Func.comparaTexto(arboles, comando.getArgs())) {
            return new Mensaje(true, "Grandes árboles con ramas de varios tamaños");
        }

        return super.procesarComando(comando);
    }
}
