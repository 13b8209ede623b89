/*
 * Drives the running application through real STOMP-over-SockJS clients on the random local port,
 * the way the game page does. Each Cliente connects, takes the session id the server handed to the
 * WebSocket controller, subscribes to the game topic and to its private topic, then registers with
 * an nply message. Frames from both subscriptions are queued as strings, and tests block on them
 * with esperar. The tests cover joining and playing, chat commands between two sessions, leaving
 * and reloading a saved game, the /input and /comando REST calls, and the inactivity clock.
 * Clients still connected at the end of a test are disconnected.
 */
package com.brileza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.brileza.juego.hilos.HiloPrincipal;
import com.brileza.juego.mundo.ElMundo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.messaging.converter.CompositeMessageConverter;
import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

/**
 * Clientes STOMP sobre SockJS en el endpoint /ws, como la pantalla del juego.
 */
class ConexionTest extends JuegoTest {

	/**
	 * Random port chosen by the RANDOM_PORT setup in JuegoTest; each Cliente builds its connection
	 * URL from it.
	 */
	@LocalServerPort
	private int puerto;
	/**
	 * Every Cliente adds itself here, so desconectar reaches it even when an assertion fails
	 * partway through a test.
	 */
	private final List<Cliente> clientes = new ArrayList<>();

	/** Una sesión de juego: se conecta, se suscribe a su partida y a su tema privado. */
	class Cliente {
		final StompSession stomp;
		/**
		 * Server-side session id: it is the third field of nply, part of the private topic, the
		 * default nick suffix and the wssession parameter of the REST calls.
		 */
		final String id;
		final String jugador;
		final String partida;
		/**
		 * Fed by the STOMP client's threads and drained by the test thread, so a blocking queue is
		 * needed.
		 */
		final BlockingQueue<String> recibidos = new LinkedBlockingQueue<>();

		Cliente(String jugador, String partida) throws Exception {
			WebSocketStompClient cliente = new WebSocketStompClient(
					new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient()))));
			cliente.setMessageConverter(new CompositeMessageConverter(
					List.of(new StringMessageConverter(), new MappingJackson2MessageConverter())));
			// The path carries the application's /edfiction context. get blocks up to ten seconds,
			// so by the next line the server has already opened the session.
			stomp = cliente.connect("http://localhost:" + puerto + "/edfiction/ws", new StompSessionHandlerAdapter() {
			}).get(10, TimeUnit.SECONDS);
			// El servidor entrega al controlador la sesión SockJS recién abierta: su id es el de STOMP.
			id = webSocket.getWsession().getId();
			this.jugador = jugador;
			this.partida = partida;
			clientes.add(this);
			// Both subscriptions go out before the nply message, so the broker already holds them
			// when the registration replies are published.
			suscribir("/topic/public/" + partida);
			suscribir("/topic/public/" + partida + "&" + jugador + "&" + id);
			// nply data is jugador&partida&id, while the private topic above orders it
			// partida&jugador&id.
			stomp.send("/app/registro", Map.of("type", "nply", "data", jugador + "&" + partida + "&" + id));
		}

		private void suscribir(String destino) {
			stomp.subscribe(destino, new StompFrameHandler() {
				@Override
				public Type getPayloadType(StompHeaders headers) {
					// The StringMessageConverter comes first in the composite, so every frame body
					// arrives as text.
					return String.class;
				}

				@Override
				public void handleFrame(StompHeaders headers, Object payload) {
					recibidos.add((String) payload);
				}
			});
		}

		/** Una orden (input) o un mensaje de chat (cmd): <texto>&<jugador>&<partida>. */
		void enviar(String tipo, String texto) {
			// Unlike nply, the fields here are texto&jugador&partida, with no session id.
			stomp.send("/app/registro", Map.of("type", tipo, "data", texto + "&" + jugador + "&" + partida));
		}

		/** Espera un mensaje que contenga el texto y lo devuelve. */
		String esperar(String texto) throws InterruptedException {
			// Messages that do not contain the text are consumed and dropped. Successive esperar
			// calls must therefore follow the order in which messages arrive; otherwise a later
			// wait finds nothing and fails after 15 seconds.
			long fin = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < fin) {
				String m = recibidos.poll(200, TimeUnit.MILLISECONDS);
				if (m != null && m.contains(texto)) {
					return m;
				}
			}
			// fail always throws; its generic return only satisfies the compiler.
			return fail("no llegó: " + texto);
		}
	}

	@AfterEach
	void desconectar() {
		for (Cliente c : clientes) {
			// Clients that the test already disconnected, as in salirYCargar, are skipped.
			if (c.stomp.isConnected()) {
				c.stomp.disconnect();
			}
		}
	}

	@Test
	void unirseYJugar() throws Exception {
		Cliente c = new Cliente("viajero", nuevaPartida("viajero"));
		c.esperar("Orilla del lago");
		c.esperar("NUM_JUGADORES$1");
		c.enviar("input", "examina el lago");
		c.esperar("El gran lago del bosque encantado");
	}

	@Test
	void chat() throws Exception {
		String partida = nuevaPartida("grupo");
		Cliente a = new Cliente("grupo", partida);
		a.esperar("NUM_JUGADORES$1");
		// Otra sesión se une a la partida en memoria con «Cargar».
		entrar("grupo", partida, false).andExpect(view().name("escenario"));
		Cliente b = new Cliente("grupo", partida);
		a.esperar("Se une jugador.");
		a.esperar("NUM_JUGADORES$2");
		a.enviar("cmd", ".nick pepe");
		// Before .nick, a player's nick is the player name, a dash and the session id.
		a.esperar("grupo-" + a.id + " -> pepe");
		b.enviar("cmd", ".list");
		String lista = b.esperar("<br>pepe");
		assertTrue(lista.contains("<br>grupo-" + b.id), lista);
		// toString reads a's whole queue without consuming it.
		assertFalse(a.recibidos.toString().contains("<br>pepe"), "la lista solo va a quien la pide");
		b.enviar("cmd", ".msg pepe en privado");
		// A private message reaches both the target and the sender.
		a.esperar("grupo-" + b.id + ":  en privado");
		b.esperar("grupo-" + b.id + ":  en privado");
		b.enviar("cmd", ".msg nadie hola");
		b.esperar("no hay ningún jugador con ese nick -nadie-");
		a.enviar("cmd", "hola <b>a todos</b>");
		// Plain chat text is HTML-escaped and prefixed with the sender's nick.
		b.esperar("TEXTO$pepe: hola &lt;b&gt;a todos&lt;/b&gt;");
	}

	@Test
	void salirYCargar() throws Exception {
		String partida = nuevaPartida("errante");
		Cliente c = new Cliente("errante", partida);
		c.esperar("NUM_JUGADORES$1");
		c.enviar("input", "deja los pantalones");
		c.esperar("Dejas los pantalones.");
		// The world is captured before disconnecting, because its removal from the map is what the
		// loop below waits for.
		ElMundo mundo = ElMundo.getUnMundo(ElMundo.codigoMundo(partida, "errante"));
		c.stomp.disconnect();
		long fin = System.currentTimeMillis() + 10000;
		while (ElMundo.getMundos().containsValue(mundo) && System.currentTimeMillis() < fin) {
			Thread.sleep(100);
		}
		assertFalse(ElMundo.getMundos().containsValue(mundo), "el mundo sigue en memoria");
		assertFalse(mundo.getHiloPrincipal().isPartida_activa());
		// La partida guardada se carga de nuevo y sigue donde quedó.
		entrar("errante", partida, false).andExpect(view().name("escenario"));
		Cliente otra = new Cliente("errante", partida);
		otra.esperar("Orilla del lago");
		// "No tienes nada." only fits if the dropped trousers were saved and reloaded.
		otra.enviar("input", "i");
		otra.esperar("No tienes nada.");
	}

	@Test
	void llamadasRest() throws Exception {
		String partida = nuevaPartida("cartero");
		Cliente c = new Cliente("cartero", partida);
		c.esperar("NUM_JUGADORES$1");
		// The REST call names the session by c.id, and its reply reaches the same socket client.
		mvc.perform(post("/input").param("texto", "examina el lago").param("jugador", "cartero")
				.param("idpartida", partida).param("wssession", c.id)).andExpect(status().isOk());
		c.esperar("El gran lago del bosque encantado");
		mvc.perform(post("/comando").param("texto", "hola").param("jugador", "cartero")
				.param("idpartida", partida).param("wssession", c.id)).andExpect(status().isOk());
		c.esperar("TEXTO$cartero-" + c.id + ": hola");
	}

	@Test
	void inactividad() throws Exception {
		String partida = nuevaPartida("dormilon");
		Cliente c = new Cliente("dormilon", partida);
		c.esperar("NUM_JUGADORES$1");
		HiloPrincipal hilo = ElMundo.getUnMundo(ElMundo.codigoMundo(partida, "dormilon")).getHiloPrincipal();
		// Un tic cada diez segundos: el reloj se adelanta a los nueve minutos sin órdenes.
		hilo.setIndex(53);
		c.esperar("En menos de un minuto se desconectará la partida");
		c.esperar("El tiempo pasa...");
		// Moving the clock to 59 brings on the end: a redirect to fin followed by a disconnect
		// message.
		hilo.setIndex(59);
		c.esperar("url$fin");
		c.esperar("desconectar");
	}
}
