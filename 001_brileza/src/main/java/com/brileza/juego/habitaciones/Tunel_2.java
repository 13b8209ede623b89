/*
 * Inner tunnel room that can't be entered until its own "iluminado" flag, false from post_init,
 * becomes true. antesDeEntrar refuses entry in the dark and puts out a lit "rama" the player
 * holds. entrar also puts out the "rama" if it is still lit, returning that message instead of the
 * arrival. Examining the walls mentions the burning pitch only once the flag is set.
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class Tunel_2 extends Habitacion {

    public Tunel_2(Mundo mundo, String codigoMundo, String nombreUnico) {
        super(mundo, codigoMundo, nombreUnico);
        setNombreParaMostrar("Túnel");
    }

    @Override
    public void post_init() {
        set("iluminado", false);
    }

    /**
     * The refusal text is built first. If the player carries the lit branch, the torch sentence
     * goes in front and the branch's "encendido" flag is cleared, so a later attempt gets only the
     * plain refusal.
     */
    @Override
    public Mensaje antesDeEntrar() {
        String s = "No se ve nada, no puedes ir por ahí hasta que tengas un poco más de luz.";
        if (!get("iluminado").isValor_bool()) {
            if (elMundo.getJugador().tiene("rama") && elMundo.objetoPorNombre("rama").get("encendido").isValor_bool()) {
                s = "Esta antorcha no te sirve para adentrarte en túnel, "
                        + "no tiene ni aceite ni brea, que haga que su fuego aguante... se acaba de apagar. " + s;
                elMundo.objetoPorNombre("rama").set("encendido", false);
            }
            return new Mensaje(true, s);
        }
        return super.antesDeEntrar();
    }

    /**
     * Runs once entry is allowed, and checks the "rama" object whether or not the player holds it.
     */
    @Override
    public Mensaje entrar(Habitacion hOrigen) {
        if (elMundo.objetoPorNombre("rama").get("encendido").isValor_bool()) {
            elMundo.objetoPorNombre("rama").set("encendido", false);
            return new Mensaje(false, "La antorcha no aguanta, se apaga...");
        }
        return super.entrar(hOrigen);
    }

    @Override
    public void descripciones() {
        setDescripcion("En pleno túnel se visualiza una salida al este y otra al sur.");
    }

    @Override
    public void salidas() {
        nuevaSalida("sur", "entradaTunel");
        nuevaSalida("este", "salidaTunel");
        nuevaSalida("salir", "salidaTunel");

        salidaParaMostrar("salir", "salir del túnel hacia el este");
        salidaParaMostrar("sur", "al sur vuelves hacia la otra salida");
        salidaParaMostrar("este", Salidas.NO_MOSTRAR);
    }

    @Override
    public Mensaje procesarComando(Comando comando) {

        // This word list is wider than the entrance's and also takes pitch, fire and ledge words.
        String pared = "pared paredes tunel caverna cueva brea fuego llama surco saliente liquido cornisa";
        String s = "En las paredes hay una especie de saliente con un surco en su interior que recorre toda la longitud de la cueva.";

        if (comando.getVerbo().getComando().equals("examinar") && Func.comparaTexto(pared, comando.getArgs())) {
            if (get("iluminado").isValor_bool()) {
                s += " La brea que contiene está ardiendo iluminando todo el túnel.";
            }
            return new Mensaje(true, s);
        }
        return super.procesarComando(comando);
    }
}
