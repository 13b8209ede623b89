/*
 * Runs one fighter's combat loop on its own thread. Each pass reads the fighter's next state,
 * reports it through upDateLucha, announces it to the world as coloured HTML and sleeps for that
 * state's duration. If the state is unchanged after the sleep, the loop advances it itself:
 * ATACANDO to RECUPERANDO, the others to REPOSO. The loop ends when the fighter's points reach
 * zero, which reports MUERTO, or when fin is true.
 */
package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.dominio.Entidad;

public class Batalla implements Runnable{

	Luchador luchador;
	Entidad j;
	int tiempo;
	/**
	 * Volatile because another thread stops the loop through setFin; it starts true, so the body
	 * runs once unless setFin(false) is called before the first pass ends.
	 */
	volatile boolean fin = true;
	private ElMundo elMundo;
	
	private String color = "#F8C471";

	public Batalla(Luchador l, ElMundo m){
		luchador = l;
		// Base period in milliseconds: an attack lasts the full 10000, blocking and injury half
		// (5000), recovery a quarter (2500).
		tiempo = 10000;
		elMundo = m;

		// j is the same fighter viewed as an Entidad, used only for its display name.
		j = (Entidad)l;
	}

	@Override
	public void run(){

		Log.write("Iniciando batalla para " + j.getNombreParaMostrar());

		do {
			try {

				switch (luchador.getSig_estado()) {
				case ATACANDO:

					luchador.upDateLucha(Estado.ATACANDO);

					Thread.sleep(tiempo);

					// Advance only if the state is still ATACANDO after the sleep, meaning nothing
					// changed it meanwhile.
					if(luchador.getSig_estado().equals(Estado.ATACANDO)){
						elMundo.enviarMensaje("<span style=\"color:" + color + ";\">Finaliza el ataque de " + j.getNombreParaMostrar() + ".</span>");
						luchador.setSig_estado(Estado.RECUPERANDO);
					}

					break;

				case RECUPERANDO:

					luchador.upDateLucha(Estado.RECUPERANDO);

					elMundo.enviarMensaje("<span style=\"color:" + color + ";\">" + j.getNombreParaMostrar() + " ha entrado en recuperación.</span>");
					Thread.sleep(tiempo/4);

					if(luchador.getSig_estado().equals(Estado.RECUPERANDO)){
						elMundo.enviarMensaje("<span style=\"color:" + color + ";\">" + j.getNombreParaMostrar() + " ha finalizado la recuperación.</span>");
						luchador.setSig_estado(Estado.REPOSO);
					}

					break;

				case BLOQUEANDO:

					luchador.upDateLucha(Estado.BLOQUEANDO);

					elMundo.enviarMensaje("<span style=\"color:" + color + ";\">" + j.getNombreParaMostrar() + " ha entrado en bloqueo.</span>");
					Thread.sleep(tiempo/2);

					if(luchador.getSig_estado().equals(Estado.BLOQUEANDO)){
						elMundo.enviarMensaje("<span style=\"color:" + color + ";\">" + j.getNombreParaMostrar() + " no puede aguantar más el bloqueo.</span>");
						luchador.setSig_estado(Estado.REPOSO);
					}



					break;

				case HERIDO:

					luchador.upDateLucha(Estado.HERIDO);

					elMundo.enviarMensaje("<span style=\"color:" + color + ";\">" + j.getNombreParaMostrar() + " ha sido dañado.</span>");
					Thread.sleep(tiempo/2);

					if(luchador.getSig_estado().equals(Estado.HERIDO)){
						elMundo.enviarMensaje("<span style=\"color:" + color + ";\">" + j.getNombreParaMostrar() + " se ha recuperado del daño.</span>");
						luchador.setSig_estado(Estado.REPOSO);
					}

					break;

				default:

					// Other states such as REPOSO are reported without any sleep before the next
					// pass.
					luchador.upDateLucha(luchador.getSig_estado());

					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while(luchador.getPuntos() > 0 && !fin);

		// Points at or below zero end the fight with MUERTO; stopping through fin alone does not.
		if(luchador.getPuntos() <= 0)
			luchador.upDateLucha(Estado.MUERTO);
	}

	public int getTiempo() {
		return tiempo;
	}

	public void setTiempo(int tiempo) {
		this.tiempo = tiempo;
	}

	public boolean isFin() {
		return fin;
	}

	public void setFin(boolean fin) {
		this.fin = fin;
	}
}
