package com.brileza.juego.hilos;

import com.brileza.Log;
import com.brileza.juego.mundo.ElMundo;

/**
 *
 * Hilo que cada diez segundos controla el tiempo de la partida: avisa del
 * paso del tiempo y desconecta al jugador cuando se agota.
 */
public class HiloPrincipal implements Runnable {

    private String idPartida;
    public volatile boolean partida_activa = true;
    private int index = 0;
    private ElMundo m;

    
    public HiloPrincipal(ElMundo m, String idPartida) {
        this.m = m;
        this.idPartida = idPartida;
        // index starts at 1 and is increased once per 10-second tick, so after tick k it is k + 1.
        this.index = 1;
    }

    @Override
    public void run() {
        boolean watchDog = false;
        while (partida_activa && !watchDog) {
            try {
                Thread.sleep(10 * 1000);

                
                // Checked before the increment, so the first minute message comes on the fifth
                // tick, at 50 s.
                if (index % 6 == 0) {//Cada minuto
                    m.enviarRespuesta(m.getLang().elTiempoPasa);                                        
                }

                index++;
                if (index == 54) { //A los nueve minutos se avisa de la desconexión
                    m.enviarRespuesta(m.getLang().desconectar);
                } else if (index >= 60 && index < 100) { //A partir de los diez minutos se desconecta el jugador
                    m.enviarComando("url$fin");
                    m.enviarComando("desconectar");
                } else if (index > 100) {
                    System.out.println("Watch dog!!!!");
                    watchDog = true;
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.write("Finalizando hilo principal.", this.idPartida);
    }

    public boolean isPartida_activa() {
        return partida_activa;
    }

    public void setPartida_activa(boolean partida_activa) {
        this.partida_activa = partida_activa;
    }

    public void pararHilo() {
        setPartida_activa(false);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void reiniciarHilo() {
        // Resetting to 1 restarts the whole schedule, including the warning and the disconnection.
        this.setIndex(1);        
    }
}
