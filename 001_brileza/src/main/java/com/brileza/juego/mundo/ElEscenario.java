/*
 * Builds the Escenario view sent to the client for the player's current room: its image as Base64,
 * name, description, other active persons, visible items split into objects and psi, the echoed
 * input and the reply text. cargarEscenarioInicial and cargarEscenario fill the image and call
 * crearEscenario. Only cargarEscenario adds the echo and redirect and writes the transcript
 * through crearLog. Each instance fills a single Escenario field, so repeated calls overwrite some
 * values and keep others.
 */
package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.dominio.Escenario;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Imagen;
import com.brileza.dominio.Item;
import com.brileza.dominio.Persona;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ElEscenario{

	private ElMundo m;
	private Escenario escenario;
	private String input;


	public ElEscenario(String idPartida, String jugador, String input) {
		// The world is looked up by the code built from the game id and player name.
		m = ElMundo.getUnMundo(ElMundo.codigoMundo(idPartida, jugador));
		this.escenario = new Escenario();
		this.input = input;
	}

	public ElEscenario(ElMundo m) {
		this.m = m;
		this.escenario = new Escenario();
	}

	public Escenario cargarEscenarioInicial(){

		Estancia e = m.habitacionActual().getEstancia();
		Mensaje msg = new Mensaje(false, "");

		Imagen imagen = m.getServicios().getImagenServicio().getImagenByEstancia(e.getNombreunico());
		
		// Without a stored image for the room, the image fields are left unset.
		if (imagen != null) {
			byte[] bytes = imagen.getPixel();
			String base64 = Base64.getEncoder().encodeToString(bytes);
			escenario.setImagen_tipo(imagen.getTipo());
			escenario.setImagen_bits(base64);
		}

		crearEscenario(msg);

		return escenario;

	}

	public Escenario cargarEscenario(Mensaje msg){

		Estancia e = m.habitacionActual().getEstancia();

		Imagen imagen = m.getServicios().getImagenServicio().getImagenByEstancia(e.getNombreunico());
		
		if (imagen != null) { 
			byte[] bytes = imagen.getPixel();
			String base64 = Base64.getEncoder().encodeToString(bytes);
			escenario.setImagen_tipo(imagen.getTipo());
			escenario.setImagen_bits(base64);
		}

		// The echo is the player's raw input line, shown back together with the reply.
		if(m.getComando() != null && m.getComando().getInputLine() != null)
			escenario.setEco(m.getComando().getInputLine());

		// A reply with text hides the room unless it asks to show the location; with no text the
		// room is always rebuilt.
		if(msg.hayMensaje()){

			escenario.setRespuesta(msg.getMensaje());

			if(msg.isMostrarLocalidad())
				crearEscenario(msg);

		} else crearEscenario(msg);


		escenario.setRedirect(msg.getRedirect());


		crearLog(escenario, m);

		return escenario;
	}


	public Escenario crearEscenario(Mensaje rpt){

		Log.write("Creando escenario..." + rpt);

		Estancia e = m.habitacionActual().getEstancia();

		Persona p = m.getJugador().getPersona();


		// A non-empty reply overwrites any earlier respuesta; an empty one leaves it as it was.
		if(rpt.getMensaje().length() > 0)
			escenario.setRespuesta(rpt.getMensaje());

		escenario.setNombre(e.getNombreParaMostrar());
		escenario.setDescripcion(e.getDescripcion());

		String aux = "";

		// Lista de personajes de la localidad
		List<Persona> personas = m.getServicios().getPersonaServicio().getPersonaPorEstancia(m.getMundo(), e);

		// More than one entry is required, and the player's own persona is skipped in the loop, so
		// only other active persons are named.
		if(personas != null && personas.size() > 1){

			for(Persona persona : personas){

				if(!persona.equals(p)){

					if(persona.isActivo())
						aux += " " + persona.getNombreParaMostrar();
				}

			}

			// Names are joined into one space-separated string before being formatted as a list.
			if(aux.length() > 0)
				escenario.setPersonajes("\n" + m.getLang().aquiEstaElJugador + Parser.mostrarEnlistaLosObjetos(aux));

		}

		List<String> objetosString = new ArrayList<>();
		List<String> psiString = new ArrayList<>();

		aux = "";


		// Lista de objetos de la localidad
		List<Item> objetos = m.getServicios().getItemServicio().getItemPorEstancia(m.getMundo(), e);


		if(objetos != null && objetos.size() > 0){


			for (Item item : objetos) {

				if(item.isActivo()){

					// Active items with an empty display name are never listed; psi items go to
					// their own line.
					if(item.getNombreParaMostrar().length() > 0){

						if (!item.isPsi())
							objetosString.add(item.getNombreParaMostrar());
						else 
							psiString.add(item.getNombreParaMostrar());

					}

				}

			}

			if(objetosString.size() > 0)
				escenario.setObjetos("\n" + m.getLang().aquiHay + Parser.mostrarEnlistaLosObjetos(objetosString));

			if(psiString.size() > 0)
				escenario.setPsi(m.getLang().aquiEsta + Parser.mostrarEnlistaLosObjetos(psiString));

		}

		return escenario;
	}



	/**
	 * Appends the non-empty parts to the game's "Transcript_" log in a fixed order (echo, name,
	 * description, objects, persons, psi, reply) and ends with a blank separator line.
	 */
	public static void crearLog(Escenario e, ElMundo m){

		String idpartida = m.getIdPartida();

		if (e.getEco() != null && e.getEco().length() > 0)
			Log.writeTranscript(e.getEco(), "Transcript_" + idpartida);

		if(e.getNombre() != null && e.getNombre().length() > 0)
			Log.writeTranscript(e.getNombre(), "Transcript_" + idpartida);

		if(e.getDescripcion() != null && e.getDescripcion().length() > 0)
			Log.writeTranscript(e.getDescripcion(), "Transcript_" + idpartida);

		if(e.getObjetos() != null && e.getObjetos().length() > 0)
			Log.writeTranscript(e.getObjetos(), "Transcript_" + idpartida);

		if(e.getPersonajes() != null && e.getPersonajes().length() > 0)
			Log.writeTranscript(e.getPersonajes(), "Transcript_" + idpartida);

		if(e.getPsi() != null && e.getPsi().length() > 0)
			Log.writeTranscript(e.getPsi(), "Transcript_" + idpartida);

		if(e.getRespuesta() != null && e.getRespuesta().length() > 0)
			Log.writeTranscript(e.getRespuesta(), "Transcript_" + idpartida);

		Log.writeTranscript("\n", "Transcript_" + idpartida);
	}


}
