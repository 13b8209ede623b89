package com.brileza.juego.hilos;

import com.brileza.Log;
import com.brileza.juego.mundo.ElMundo;

/**
 *
 * Contador que corre en su propio hilo.
 * El mensaje inicial se envía una sola vez, en el primer ciclo después de
 * arrancar el hilo, y el mensaje final cuando se ha completado la cuenta
 * atrás, salvo que el contador se haya parado.
 * El tiempo se indica en segundos; el hilo trabaja con ciclos de 500
 * milisegundos.
 */
public class Contadores implements Runnable{
    /**
     * Tipo de mensaje que se indica al jugador junto al texto del contador.
     */
    public static final int MENSAJE_INICIAL = 0;
    public static final int MENSAJE_FINAL = 1;    
    
    private String mensajeInicial;
    private boolean mensajeInicialEnviado;    
    private String mensajeFinal;
    private boolean mensajeFinalEnviado;
    private int tiempo;
    private ElMundo elMundo;
    private String nombre;
    private volatile boolean activo;
    private volatile boolean STOP;
    private int tiempo_actual;
    private Thread thread;
    /**
     * Each cycle sleeps 500 ms, so a counter of tiempo seconds runs 2 × tiempo cycles. For
     * example, tiempo 3 ends after 6 cycles, at 3000 ms.
     */
    private static final int REFRESCO = 500;            
    

    /**
     * 
     * Crea el contador y su hilo sin arrancarlo.
     * @param nombre Nombre del hilo.
     * @param tiempo Duración del contador en segundos.
     * @param codigoMundo Código del mundo al que pertenece el contador.
     */
    public Contadores(final String nombre, int tiempo, final String codigoMundo) {        
        crearContador(nombre, tiempo, codigoMundo);
    }

    private void crearContador(final String nombre, int tiempo, final String codigoMundo) {
        STOP = false;
        elMundo = ElMundo.getUnMundo(codigoMundo);
        this.nombre = nombre;
        this.tiempo = tiempo;        
        // Both messages start as already sent, so nothing is sent until setMensajeInicial or
        // setMensajeFinal marks one as pending.
        mensajeFinalEnviado = true;
        mensajeInicialEnviado = true;
        activo = true;
        // The thread is only created here; iniciar starts it.
        thread = new Thread(this, nombre);
    }

    /**
     * Los mensajes se establecen con setMensajeInicial y setMensajeFinal;
     * solo se envían los que se hayan establecido.
     */
    @Override
    public void run() {        
        // Reset on every run, so a restarted counter counts its whole time again.
        tiempo_actual = 0;
        while(activo){            
            if(!mensajeInicialEnviado && hayMensaje(mensajeInicial)){
                mensajeInicialEnviado = true;
                elMundo.getJugador().enviarMensajeContador(mensajeInicial, getNombre(), Contadores.MENSAJE_INICIAL);
            }

            //Bloque para controlar los tiempos
            try {
                Thread.sleep(REFRESCO);
                tiempo_actual += REFRESCO;
                // Integer division makes the loop end on the first cycle whose whole seconds equal
                // tiempo. Tiempo 0 ends after one cycle, and a negative tiempo never matches, so
                // only pararContador can end the loop.
                if(tiempo_actual / 1000 == tiempo)
                    activo = false;                
            } catch (InterruptedException ex) {                
                ex.printStackTrace();
            }
        }
        Log.write("El contador "+ nombre +" ha finalizado.", elMundo.getIdPartida());
        
        // The final message is marked as sent even when it is held back because the counter was
        // stopped or there is no player.
        if(!mensajeFinalEnviado && hayMensaje(mensajeFinal)) {
            mensajeFinalEnviado = true;
            if(!STOP && elMundo.getJugador() != null){
            	Log.write(nombre + "Enviando mensaje final" + mensajeFinal, elMundo.getIdPartida());
            	elMundo.getJugador().enviarMensajeContador(mensajeFinal, getNombre(), Contadores.MENSAJE_FINAL);
            	elMundo.getJugador().finalizarContador(nombre);
            }
        }
        
    }

    //Con esta funcion me aseguro que exista el String.
    private boolean hayMensaje(final String txt) {
        return (txt != null && txt.length() > 0);
    }

    public String getMensajeInicial() {
        return mensajeInicial;
    }

    /**
     * STOP stays set after the loop ends, so the final message is suppressed. The loop notices at
     * most one 500 ms sleep later.
     */
    public void pararContador(){
        STOP = true;
        if(activo){
            Log.write("Parando contador " + nombre, elMundo.getIdPartida());
            activo = false;
        }else
            Log.write("El contador " + nombre + " ya estaba parado.", elMundo.getIdPartida());
    }

    public void iniciar(){
        // A stopped counter is never started.
        if(!STOP) thread.start();
    }

    public void reiniciar(){
        //Un hilo parado puede seguir en su ciclo de 500 ms: se espera a que termine
        if(!activo){
            try {
                thread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // STOP has to be cleared before iniciar, otherwise the thread would not start.
        setSTOP(false);
        setActivo(true);
        //Un hilo terminado no se puede volver a arrancar
        if(thread.getState() == Thread.State.TERMINATED)
            thread = new Thread(this, nombre);
        iniciar();        
    }
    
    /*
     * Al establecer un mensaje queda pendiente de enviar.
     */

    public void setMensajeInicial(String mensajeInicial) {        
        this.mensajeInicialEnviado = false;
        this.mensajeInicial = mensajeInicial;
    }

    public String getNombre() {
        return nombre;
    }

    public String getMensajeFinal() {
        return mensajeFinal;
    }

    public void setMensajeFinal(String mensajeFinal) {
        this.mensajeFinalEnviado = false;
        this.mensajeFinal = mensajeFinal;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public boolean isMensajeInicialEnviado() {
        return mensajeInicialEnviado;
    }

    public boolean isMensajeFinalEnviado() {
        return mensajeFinalEnviado;
    }

    public boolean isActivo() {
        return activo;
    }

    public boolean isSTOP() {
        return STOP;
    }

    public int getTiempo_actual() {
        System.out.println("\n\nValor de tiempo actual " + tiempo_actual / 1000);
        return tiempo_actual / 1000;
    }

    public void setTiempo_actual(int tiempo_actual) {
        this.tiempo_actual = tiempo_actual;
    }                

    public void setMensajeInicialEnviado(boolean mensajeInicialEnviado) {
        this.mensajeInicialEnviado = mensajeInicialEnviado;
    }

    public void setMensajeFinalEnviado(boolean mensajeFinalEnviado) {
        this.mensajeFinalEnviado = mensajeFinalEnviado;
    }
    
    

    public void setActivo(boolean activo) {
        this.activo = activo;
    }    

    public void setSTOP(boolean STOP) {
        this.STOP = STOP;
    }

}
