/*
 * Models the tar channel at the tunnel entrance, a static object with an "encendido" flag that can
 * only go from false to true. Plain commands explain that a flame is needed or refuse to move or
 * put out the tar. The entity-list handler lights it when the branch ("rama") is named and that
 * branch is itself lit. Lighting updates the tar's own flag and description, calls encender on the
 * "entradaTunel" room and sets "iluminado" on the "tunel" room.
 */
package com.brileza.juego.objetos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Mundo;
import com.brileza.juego.habitaciones.Tunel_1;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;

import java.util.List;

public class Brea extends Objeto {

    public Brea(Mundo m, String codigoMundo, String nombreUnico) {

        super(m, codigoMundo, nombreUnico);

        setActivo(true);

        setGenero(FEMENINO);

    }

    @Override
    public void init(){

        // The static flag is set before delegating to the parent init.
        estatico = true;

        super.init();
        
    }

      @Override
    public void post_init() {
        
        set("encendido", false);

    }

    @Override
    public void addDescripcion() {

        setDescripcion("Recorre toda la longitud de la cueva, dentro tiene un líquido algo viscoso  es brea. Es el mecanismo de iluminación del túnel. Prendiendo la brea se iluminará el túnel en toda su longitud.");

    }

    @Override
    public void addNombreParaMostrar() {

        setNombreParaMostrar("");

    }

    @Override
    public void addNombreDeReferencia() {

        anadirNombreDeReferencia("surco saliente cornisa brea liquido");

    }

    @Override
    public void setUbicacion() {

        setHabitacion("entradaTunel");

    }

    @Override
    public Mensaje procesarComando(Comando c) {

        // Lighting with no tool named never succeeds here. It only says a flame is needed, or that
        // the tar is already burning.
        if (c.getVerbo().getComando().equals("coger")) {

            return new Mensaje(true, "No es necesario que cogas la brea, la puedes encencer ahí mismo.");

        } else if (c.getVerbo().getComando().equals("encender")) {
            if (get("encendido").isValor_bool()) {
                return new Mensaje(true, "Ya está encendido.");
            } else {
                return new Mensaje(true, "Para encender la brea e iluminar el túnel, deberás acercarle una llama.");
            }

        } else if (c.getVerbo().getComando().equals("apagar")) {
            // Putting out the tar is refused only once it is lit. An unlit "apagar" falls through
            // to the parent handler.
            if (get("encendido").isValor_bool()) {
                return new Mensaje(true, "Mucho esfuerzo costó encenderla como para apagarlo ahora.");
            }
        }

        return super.procesarComando(c);

    }

    @Override
    public Mensaje procesarComando(Comando c, List<Entidad> i) {

        Entidad antorcha = null;

        for (Entidad e : i) {

            // The first entity whose unique name is "rama" is taken as the torch.
            if (e.getNombreunico().equals("rama")) {
                antorcha = e;
                break;
            }

        }

        if ((c.getVerbo().getComando().equals("encender") || c.getVerbo().getComando().equals("acercar"))) {

            if (antorcha != null) {

                // Whether it is burning is read from the world's "rama" object, not from the list
                // entry.
                if (elMundo.objetoPorNombre("rama").get("encendido").isValor_bool()) {

                    if (get("encendido").isValor_bool()) {
                        return new Mensaje(true, "Ya está encendido.");
                    } else {
                        set("encendido", true);
                        ((Tunel_1) elMundo.habitacionPorNombre("entradaTunel")).encender();
                        elMundo.habitacionPorNombre("tunel").set("iluminado", true);
                        setDescripcion("Recorre toda la longitud de la cueva, la brea que contiene está ardiendo iluminando todo el túnel");

                        return new Mensaje(true, "Acercas la antorcha a la brea y esta prende, iluminando todo el túnel");
                    }

                } else {
                    return new Mensaje(true, "La antorcha está apagada.");
                }

            } else {
                if (get("encendido").isValor_bool()) {
                    return new Mensaje(true, "Ya está encendido.");
                } else {
                    return new Mensaje(true, "Para encender la brea e iluminar el túnel, deberás acercarle una llama.");
                }
            }

        } else {
            return super.procesarComando(c, i);
        }
    }
}
