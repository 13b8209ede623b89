/*
 * Routes game traffic from STOMP messages and HTTP requests into per-game ElMundo worlds, and
 * publishes replies on "/topic/public/" destinations. registrar, lecturaInput and lecturaComando
 * record the caller's session, decode the text into a Mensaje and dispatch it to the new-player,
 * input or command handlers. A static WebSocketGameConfig holds the registry of sessions per game,
 * which these handlers, the reply helpers and close all read. Replies pass through the send
 * overloads and go either to a whole game or to a private partida&jugador&session destination.
 * close removes a session and, when no sessions remain, stops and discards the world.
 */
package com.brileza.controlador.websocket;

import com.brileza.Log;
import com.brileza.controlador.websocket.coder.InputDecoder;
import com.brileza.controlador.websocket.coder.InputEncoder;
import com.brileza.controlador.websocket.config.SesionEnJuego;
import com.brileza.controlador.websocket.config.WebSocketGameConfig;
import com.brileza.controlador.websocket.dominio.BasicMensaje;
import com.brileza.controlador.websocket.dominio.Comando;
import com.brileza.controlador.websocket.dominio.Input;
import com.brileza.controlador.websocket.dominio.Mensaje;
import com.brileza.controlador.websocket.dominio.NuevoJugador;
import com.brileza.controlador.websocket.dominio.ServerMensaje;
import com.brileza.dominio.Escenario;
import com.brileza.juego.mundo.ElMundo;
import com.brileza.juego.mundo.Luchador;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.util.HtmlUtils;

/**
 * One controller instance serves these requests, and its entry points are synchronized. Each entry
 * point stores the caller's session in the session field before any helper runs, because getNick,
 * defaultNick, guardarSession and the private replies read that field instead of taking the
 * session as a parameter.
 */
@Controller
@RestController
public class WebSocket {

	/**
	 * Key under which a chosen nick is stored in each session's attributes; findSessionNick and
	 * the .list command read other players' nicks from the same key.
	 */
	private static String NICK = "nick";
	private WebSocketSession wsession;
	private SimpMessageHeaderAccessor session;
	private String wssession;
	@Autowired
	private InputDecoder decoder;
	@Autowired
	private SimpMessagingTemplate template;
	/**
	 * Static, so the registry of sessions per game is shared by every instance and by close.
	 */
	private static WebSocketGameConfig wsGameConfig = new WebSocketGameConfig();

	@MessageMapping("/registro")
	public synchronized void registrar(SimpMessageHeaderAccessor headerAccessor, @Payload BasicMensaje mensaje) {
		// Must come before decoding and dispatch, because the handlers below read this field.
		session = headerAccessor;
		Mensaje m = decoder.decode(mensaje);
		switch (m.getType()) {
		case Mensaje.NEW_PLAYER:
			// Nuevo jugador
			procesarNuevoJugador((NuevoJugador) m);
			break;
		case Mensaje.INPUT:
			// Input de jugador para el mundo
			procesarInput((Input) m);
			break;
		case Mensaje.COMANDO:
			// Comando del jugador: nick, lista, mensaje privado o chat
			procesarComando((Comando) m);
			break;
		case Mensaje.SIGNOFF_REQUEST:

			break;
		default:
			break;
		}
	}

	// INPUT REST
	@RequestMapping("input")
	@ResponseBody
	public synchronized void lecturaInput(@RequestParam(required = true) String texto,
			@RequestParam(required = true) String jugador, @RequestParam(required = true) String idpartida,
			@RequestParam(required = true) String wssession, HttpServletRequest request, HttpServletResponse response) {
		Log.write("INPUT WSession ->" + wssession + ": " + texto, idpartida);
		this.wssession = wssession;
		// Recovers the STOMP header accessor registered for this websocket id, so replies to a
		// plain HTTP call still reach the right session. The fields are then joined with '&' into
		// one message body before decoding.
		session = wsGameConfig.getSesionesEnJuego().getByIdSession(this.wssession).getIdSession();
		
		BasicMensaje bm = new BasicMensaje(Mensaje.INPUT, texto + "&" + jugador + "&" + idpartida);
		Mensaje m = decoder.decode(bm);
		procesarInput((Input) m);
	}
	
	// COMANDO REST
	@RequestMapping("/comando")
	@ResponseBody
	public synchronized void lecturaComando(@RequestParam(required = true) String texto, @RequestParam(required = true) String jugador,
			@RequestParam(required = true) String idpartida, @RequestParam(required = true) String wssession,
			HttpServletRequest request, HttpServletResponse response) {
		Log.write("COMANDO WSession -> " + wssession + ": " + texto);
		this.wssession = wssession;
		session = wsGameConfig.getSesionesEnJuego().getByIdSession(this.wssession).getIdSession();
		BasicMensaje bm = new BasicMensaje(Mensaje.COMANDO, texto + "&" + jugador + "&" + idpartida);
		Mensaje m = decoder.decode(bm);
		procesarComando((Comando) m);

	}

	private void procesarComando(Comando mensaje) {
		// Every command, recognized or not, is appended to the game's transcript before it is
		// parsed.
		Log.writeTranscript(mensaje.getComando(), "Transcript_" + mensaje.getPartida());
		// For ".nick  Ana " the substring and trim give "Ana". Names of 1 to 7 characters are
		// accepted, so "Ricardo1", with 8, is ignored without a reply. The old and new nicks are
		// announced to the whole game before the new one is stored.
		if (mensaje.getComando().startsWith(".nick ")) {
			String nick = mensaje.getComando().substring(".nick ".length()).trim();
			Log.write("Tu nick: " + nick + " para sesion " + wssession, mensaje.getPartida());
			if (nick != null && nick.length() > 0 && nick.length() < 8) {
				send(escapar(getNick(mensaje.getJugador())) + " -> " + escapar(nick), mensaje.getPartida());
				session.getSessionAttributes().put(NICK, nick);
			}
		} else if (mensaje.getComando().startsWith(".list")) {
			String lista = "";
			for (SesionEnJuego s : wsGameConfig.getSesionesEnJuego().getByIdPartida(mensaje.getPartida())) {
				String nick = (String) s.getIdSession().getSessionAttributes().get(NICK);
				if (nick == null) {
					nick = s.getJugador() + "-" + s.getIdSession().getSessionId();
				}
				lista += "<br>" + escapar(nick);
			}
			// Empty only when the game has no sessions, in which case nothing is sent.
			if (lista.length() > 0) {
				private_send(lista, mensaje.getPartida(), mensaje.getJugador(), this.session.getSessionId());
			}
		} else if (mensaje.getComando().startsWith(".msg ")) {
			String s = mensaje.getComando().substring(".msg ".length(), mensaje.getComando().length());
			s = s.trim();
			// For ".msg Ana hola", s is "Ana hola", destino is "Ana" and texto is " hola". For
			// ".msg " alone, s is empty and split yields one empty string, so the error branch
			// answers.
			String destino = s.split(" ")[0];
			if (destino != null && destino.length() > 0) {
				Log.write("Mensaja e Destinatario-" + destino, mensaje.getPartida());
				SesionEnJuego ss = findSessionNick(destino, mensaje.getPartida());
				if (ss != null) {
					String texto = s.substring(destino.length(), s.length());
					Log.write("Mensaje a enviar " + texto, mensaje.getPartida());
					// The message goes to the recipient's private topic and is echoed to the
					// sender's own topic.
					private_send(escapar(getNick(mensaje.getJugador())) + ": " + escapar(texto), mensaje.getPartida(),
							mensaje.getJugador(), ss.getIdSession().getSessionId());
					private_send(escapar(getNick(mensaje.getJugador())) + ": " + escapar(texto), mensaje.getPartida(),
							mensaje.getJugador(), this.session.getSessionId());
				} else {
					private_send("no hay ningún jugador con ese nick -" + escapar(destino) + "-", mensaje.getPartida(),
							mensaje.getJugador(), this.session.getSessionId());
				}
			} else {
				private_send("error en comando -" + escapar(mensaje.getComando()) + "-", mensaje.getPartida(),
						mensaje.getJugador(), this.session.getSessionId());
			}
		} else {
			// Any other text is ordinary chat, broadcast to the whole game prefixed with the
			// sender's nick.
			ServerMensaje sm = new ServerMensaje();
			sm.setTipo(ServerMensaje.TipoMensaje.COMANDO);
			String nick = getNick(mensaje.getJugador());
			String comando = mensaje.getComando();
			comando = escapar(nick) + ": " + escapar(comando);
			sm.setComando("TEXTO$" + comando);
			send(sm, mensaje.getPartida(), mensaje.getJugador());
		}
	}

	/**
	 * Reads the nick from the current session field, not from the jugador's session; jugador only
	 * feeds the default.
	 */
	private String getNick(String jugador) {
		String nick = (String) session.getSessionAttributes().get(NICK);
		if (nick == null) {
			nick = defaultNick(jugador);
		}
		return nick;
	}

	private String defaultNick(String jugador) {
		return jugador + "-" + session.getSessionId();
	}

	/**
	 * HTML-escapes user text. Nicks are stored raw and escaped each time they are sent.
	 */
	private static String escapar(String texto) {
		return HtmlUtils.htmlEscape(texto, "UTF-8");
	}

	/**
	 * Only sessions with an explicitly set nick can match, so default nicks are never found.
	 */
	private SesionEnJuego findSessionNick(String nick, String partida) {
		for (SesionEnJuego s : wsGameConfig.getSesionesEnJuego().getByIdPartida(partida)) {
			String _nick = (String) s.getIdSession().getSessionAttributes().get(NICK);
			if (_nick != null && _nick.equals(nick)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Only scenario messages with a non-empty echo get the nick prefix; send calls this only for
	 * collaborative worlds, so players can tell whose action produced the echo.
	 */
	private ServerMensaje anadirNick(ServerMensaje sm, String jugador) {
		if (sm.getTipo().equals(ServerMensaje.TipoMensaje.ESCENARIO) && sm.getEscenario().getEco() != null
				&& sm.getEscenario().getEco().length() > 0) {
			Escenario es = sm.getEscenario();
			es.setEco(escapar(getNick(jugador)) + ": " + es.getEco());
			sm.setEscenario(es);

		}
		return sm;
	}

	/**
	 * Input is applied only when the world exists and the game has a registered session with the
	 * same jugador name. The world is handed this controller so it can push scenarios back through
	 * sendEscenario.
	 */
	private void procesarInput(Input i) {
		ElMundo m = getMundo(i.getPartida(), i.getJugador());
		if (comprobarCredenciales(i)) {
			m.setWebSocket(this);
			m.procesarEntrada(i.getInput());
		} else {
			sendError(i.getPartida(), i.getJugador());
		}
	}

	private void procesarNuevoJugador(NuevoJugador mensaje) {
		ElMundo m = getMundo(mensaje.getPartida(), mensaje.getJugador());
		if (m == null) {
			sendError(mensaje.getPartida(), mensaje.getJugador());
		} else {
			nuevoJugador(mensaje.getPartida(), mensaje.getJugador());
		}
	}

	private void nuevoJugador(String partida, String jugador) {
		ElMundo m = getMundo(partida, jugador);

		// Counting before guardarSession tells a first player from a joining one. With one session
		// already registered, the world becomes collaborative and gains a player.
		if (wsGameConfig.getSesionesEnJuego().numSesionesEnJuego(partida) > 0) {
			Log.write("Se quiere añadir otro jugador: " + wssession, partida);

			send("Se une jugador.", partida);
			m.setColaborativa(true);
			m.nuevoJugador();
		}
		m.setWebSocket(this);
		m.init();

		// Saved before the count is sent, so the reported NUM_JUGADORES includes the newcomer,
		// e.g. 2 when joining one existing player.
		guardarSession(partida, jugador);
		ServerMensaje sm = new ServerMensaje();
		sm.setTipo(ServerMensaje.TipoMensaje.COMANDO);
		sm.setComando("NUM_JUGADORES$" + wsGameConfig.getSesionesEnJuego().numSesionesEnJuego(partida));
		send(sm, partida, jugador);
	}

	private void guardarSession(String partida, String jugador) {
		wsGameConfig.getSesionesEnJuego().nueva(this.session, jugador, partida);
		wsGameConfig.getSesionesEnJuego().mostrarSessiones();

	}

	private void send(String mensaje, String partida) {
		ServerMensaje sm = new ServerMensaje();
		sm.setTipo(ServerMensaje.TipoMensaje.COMANDO);
		sm.setComando("texto$" + mensaje);
		send(sm, partida);
	}

	private void send(ServerMensaje sm, String partida, String jugador) {
		ElMundo m = getMundo(partida, jugador);
		if (m != null && m.isColaborativa()) {
			sm = anadirNick(sm, jugador);
		}
		send(sm, partida);
	}

	/**
	 * Builds a private destination. For partida "p1", jugador "j" and session "abc" it gives
	 * "/topic/public/p1&j&abc", while broadcasts use "/topic/public/p1".
	 */
	private void private_send(String mensaje, String partida, String jugador, String session) {
		ServerMensaje sm = new ServerMensaje();
		sm.setTipo(ServerMensaje.TipoMensaje.COMANDO);
		sm.setComando("texto$" + mensaje);
		String destino = partida + "&" + jugador + "&" + session;
		send(sm, destino);
	}

	/**
	 * Every send overload ends here, and InputEncoder encodes the message before it is published.
	 */
	private void send(ServerMensaje sm, String destino) {
		template.convertAndSend("/topic/public/" + destino, InputEncoder.encode(sm));
	}

	private void sendError(String partida, String jugador) {
		Log.write("Error del servidor.", partida);
		ServerMensaje sm = new ServerMensaje();
		sm.setTipo(ServerMensaje.TipoMensaje.ERROR_CONEXION);
		send(sm, partida, jugador);
		signOut();
	}

	private void signOut() {
		try {
			this.wsession.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called with a websocket id when a session ends. The number of sessions left after removal
	 * decides how much is torn down.
	 */
	public void close(String id) {
		SesionEnJuego aux = wsGameConfig.getSesionesEnJuego().getByIdSession(id);
		String partida = null, jugador = null;
		if (aux != null) {
			partida = aux.getPartida();
			jugador = aux.getJugador();
		}
		Log.write("Cerrando sesion... " + id, partida);
		wsGameConfig.getSesionesEnJuego().eliminarSesionEnJuego(id);
		Log.write("Num sesiones para " + partida + " : " + wsGameConfig.getSesionesEnJuego().numSesionesEnJuego(partida),
				partida);
		int num_sesiones = wsGameConfig.getSesionesEnJuego().numSesionesEnJuego(partida);
		// The last session is gone, so the world's main thread, the player's counters and any
		// battle are stopped before the world is dropped from the global map.
		if (num_sesiones == 0) {
			Log.write("Inciar cierre de todas las variables. " + id, partida);
			Log.write("Número de mundos " + ElMundo.getMundos().size());
			ElMundo m = getMundo(partida, jugador);
			if (m != null) {
				Log.write("Parando hilo principal." + partida);
				getMundo(partida, jugador).getHiloPrincipal().pararHilo();
				Log.write("Paramos todos los contadores", m.getIdPartida());
				m.getJugador().pararContadores();
				// Boolean.TRUE.equals also treats a null flag as not fighting.
				if (Boolean.TRUE.equals(m.getJugador().getBool("peleando"))) {
					Log.write("Paramos la batalla", m.getIdPartida());
					((Luchador) m.getJugador()).pararBatalla();
				}
				Log.write("Destruyendo mundo " + m.codigoMundo());
				ElMundo.getMundos().remove(m.codigoMundo());
				Log.write("Número de mundos " + ElMundo.getMundos().size());
			}

		} else if (num_sesiones == 1) {
			getMundo(partida, jugador).setColaborativa(false);
			eliminarJugador(partida, jugador);
		} else {
			eliminarJugador(partida, jugador);
		}
	}

	private void eliminarJugador(String partida, String jugador) {
		ElMundo m = getMundo(partida, jugador);
		m.eliminarJugador();
		ServerMensaje sm = new ServerMensaje();
		sm.setTipo(ServerMensaje.TipoMensaje.COMANDO);
		sm.setComando(
				"NUM_JUGADORES$" + wsGameConfig.getSesionesEnJuego().numSesionesEnJuego(partida));
		send(sm, partida, jugador);
	}

	private ElMundo getMundo(String partida, String jugador) {
		return ElMundo.getUnMundo(ElMundo.codigoMundo(partida, jugador));
	}

	public WebSocketSession getWsession() {
		return wsession;
	}

	public void setWsession(WebSocketSession wsession) {
		this.wsession = wsession;
	}

	/**
	 * Matches on the jugador name only among sessions of the same partida; a missing world always
	 * fails the check.
	 */
	private boolean comprobarCredenciales(Input msg) {
		if (ElMundo.getUnMundo(ElMundo.codigoMundo(msg.getPartida(), msg.getJugador())) != null) {
			for (SesionEnJuego s : wsGameConfig.getSesionesEnJuego().getByIdPartida(msg.getPartida())) {
				String _auxJugador = s.getJugador();
				if (_auxJugador != null && _auxJugador.equals(msg.getJugador())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Used by the world to push scenario updates to its game, with the nick added when the world
	 * is collaborative.
	 */
	public void sendEscenario(ElMundo m, ServerMensaje sm) {
		send(sm, m.getIdPartida(), m.getNombreJugador());
	}
}
