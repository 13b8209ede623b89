/*
 * Tunnel entrance room with an "iluminado" flag that starts false in post_init. encender sets the
 * flag and rebuilds the description without the closing sentence about needing light. Examining
 * the walls adds a burning-pitch sentence only while the flag is true. Exits lead east or out to
 * "explanadaTunel" and north into "tunel".
 */
package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Func;

public class Tunel_1 extends Habitacion {

    /**
     * The description is kept in three pieces so encender can rebuild it without desc3.
     */
    private String desc1 = "En la boca de entrada de un túnel. "
            + "Hasta aquí llega aún la iluminación que proviene del exterior. ";
    private String desc2 = "Pero más adelante al norte, que es por donde se abre el túnel, las paredes se estrechan y no llega la luz del exterior. ";
    private String desc3 = "Necesitarás algo que ilumine el camino si quieres adentrarte.";

    public Tunel_1(Mundo mundo, String codigoMundo, String nombreUnico) {
        super(mundo, codigoMundo, nombreUnico);
        setNombreParaMostrar("Entrada al túnel");
    }

    @Override
    public void post_init() {
        set("iluminado", false);
    }

    @Override
    public void descripciones() {
        setDescripcion(desc1 + desc2 + desc3);
    }

    @Override
    public void salidas() {
        nuevaSalida("este", "explanadaTunel");
        nuevaSalida("salir", "explanadaTunel");
        nuevaSalida("norte", "tunel");

        salidaParaMostrar("salir", "salir del túnel hacia el este");
        salidaParaMostrar("norte", "al norte que te adentras en el túnel");
        salidaParaMostrar("este", Salidas.NO_MOSTRAR);
    }

    /**
     * Repeated calls give the same result, and nothing in this class sets the flag back to false.
     */
    public void encender() {
        set("iluminado", true);
        setDescripcion(desc1 + desc2);
    }

    @Override
    public Mensaje procesarComando(Comando comando) {

        String pared = "pared paredes tunel caverna cueva";
        String s = "En las paredes hay una especie de saliente con un surco en su interior que recorre toda la longitud de la cueva.";

        if (comando.getVerbo().getComando().equals("examinar") && Func.comparaTexto(pared, comando.getArgs())) {
            // s is rebuilt on every call, so the pitch sentence is appended at most once per
            // reply.
            if (get("iluminado").isValor_bool()) {
                s += " La brea que contiene está ardiendo iluminando todo el túnel.";
            }
            return new Mensaje(true, s);
        }
        return super.procesarComando(comando);
    }

}
