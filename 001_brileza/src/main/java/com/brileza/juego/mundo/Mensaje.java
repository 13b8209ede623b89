/*
 * Result of handling a command. It holds a flag saying whether there is a message, the message
 * text, a flag for showing the location and an optional redirect. anadirMensaje grows the text in
 * place.
 */
package com.brileza.juego.mundo;

public class Mensaje {

    private boolean hayMensaje;
    private boolean mostrarLocalidad;
    private String mensaje = "";
    private String redirect;

    /**
     * redirect starts null and mostrarLocalidad false unless they are set later.
     */
    public Mensaje(boolean verdad, String mensaje) {
        this.hayMensaje = verdad;
        this.mensaje = mensaje;
        redirect = null;

    }

    /**
     * Leaves the text at the empty string from its initialiser, not null.
     */
    public Mensaje(boolean verdad) {
        this.hayMensaje = verdad;

    }

    public boolean hayMensaje() {
        return hayMensaje;
    }

    public void setHayMensaje(boolean verdad) {
        this.hayMensaje = verdad;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public boolean isMostrarLocalidad() {
        return mostrarLocalidad;
    }

    public void setMostrarLocalidad(boolean mostrarLocalidad) {
        this.mostrarLocalidad = mostrarLocalidad;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    /**
     * Joins with one space and treats a null text as empty, so the first append leaves a leading
     * space. Starting from "", anadirMensaje("Hola") gives " Hola", and a second call with "adiós"
     * gives " Hola adiós".
     */
    public void anadirMensaje(String msg) {
        String s = "";
        if (getMensaje() != null) {
            s = getMensaje();
        }
        setMensaje(s + " " + msg);
    }

    @Override
    public String toString() {
        // Reports hayMensaje under the label resultado and leaves out mostrarLocalidad and
        // redirect.
        return "Mensaje{" + "resultado=" + hayMensaje + ", mensaje=" + this.mensaje + '}';
    }

}
