package com.brileza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.brileza.controlador.websocket.WebSocket;
import com.brileza.controlador.websocket.dominio.BasicMensaje;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;
import org.springframework.messaging.support.AbstractSubscribableChannel;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Base de las pruebas: la aplicación entera en un puerto libre. Una partida se crea con POST
 * /login y se juega con el manejador /registro del controlador WebSocket; lo que este envía a
 * /topic/public/<partida> se recoge en el canal del broker, en el mismo hilo que la orden.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class JuegoTest {

	@Autowired
	protected MockMvc mvc;
	@Autowired
	protected WebSocket webSocket;
	@Autowired
	@Qualifier("brokerChannel")
	private AbstractSubscribableChannel brokerChannel;

	/** Cuerpos JSON que el hilo de la prueba publicó en /topic/public/..., en orden. */
	private static final List<String> ENVIADOS = new ArrayList<>();
	private static volatile Thread grabando;
	private static final ChannelInterceptor ESCUCHA = new ChannelInterceptor() {
		@Override
		public Message<?> preSend(Message<?> message, MessageChannel channel) {
			String destino = SimpMessageHeaderAccessor.getDestination(message.getHeaders());
			if (Thread.currentThread() == grabando && destino != null && destino.startsWith("/topic/public/")) {
				ENVIADOS.add(new String((byte[]) message.getPayload(), StandardCharsets.UTF_8));
			}
			return message;
		}
	};
	private final List<String> sesiones = new ArrayList<>();

	@BeforeEach
	void escuchar() {
		if (!brokerChannel.getInterceptors().contains(ESCUCHA)) {
			brokerChannel.addInterceptor(ESCUCHA);
		}
	}

	/** Al salir, cada sesión se cierra como al cerrar su conexión. */
	@AfterEach
	void cerrarSesiones() {
		for (String s : sesiones) {
			webSocket.close(s);
		}
	}

	protected static String nuevoId() {
		return UUID.randomUUID().toString().substring(0, 8);
	}

	/** El formulario de /login_page: nueva partida o «Cargar». */
	protected ResultActions entrar(String jugador, String partida, boolean nueva) throws Exception {
		return mvc.perform(post("/login").param("jugador", jugador).param("idpartida", partida)
				.param("nueva", String.valueOf(nueva)));
	}

	/** Crea una partida nueva y devuelve su id. */
	protected String nuevaPartida(String jugador) throws Exception {
		String id = nuevoId();
		entrar(jugador, id, true).andExpect(view().name("escenario"));
		return id;
	}

	/** Une una sesión a la partida (mensaje nply) y devuelve su cabecera, con la que se juega. */
	protected SimpMessageHeaderAccessor unirse(String jugador, String partida) {
		SimpMessageHeaderAccessor sesion = SimpMessageHeaderAccessor.create();
		sesion.setSessionId(nuevoId());
		sesion.setSessionAttributes(new HashMap<>());
		sesiones.add(sesion.getSessionId());
		registrar(sesion, "nply", jugador + "&" + partida + "&" + sesion.getSessionId());
		return sesion;
	}

	/** Envía un mensaje al manejador /registro y devuelve lo que este publicó, en orden. */
	protected List<JSONObject> registrar(SimpMessageHeaderAccessor sesion, String tipo, String datos) {
		ENVIADOS.clear();
		grabando = Thread.currentThread();
		webSocket.registrar(sesion, new BasicMensaje(tipo, datos));
		grabando = null;
		List<JSONObject> r = new ArrayList<>();
		for (String e : ENVIADOS) {
			r.add(new JSONObject(e).getJSONObject("mensaje"));
		}
		return r;
	}

	/** Una orden del jugador; devuelve los escenarios que respondió, en orden. */
	protected List<JSONObject> orden(SimpMessageHeaderAccessor sesion, String jugador, String partida, String texto) {
		List<JSONObject> escenarios = new ArrayList<>();
		for (JSONObject m : registrar(sesion, "input", texto + "&" + jugador + "&" + partida)) {
			if (m.getString("tipo").equals("ESCENARIO")) {
				escenarios.add(m.getJSONObject("escenario"));
			}
		}
		assertFalse(escenarios.isEmpty(), "sin respuesta a: " + texto);
		return escenarios;
	}

	/** Varias órdenes seguidas; devuelve los escenarios de la última. */
	protected List<JSONObject> jugar(SimpMessageHeaderAccessor sesion, String jugador, String partida,
			String... ordenes) {
		List<JSONObject> r = null;
		for (String o : ordenes) {
			r = orden(sesion, jugador, partida, o);
		}
		return r;
	}

	/** Todo el texto de unos escenarios, para buscar en él. */
	protected static String texto(List<JSONObject> escenarios) {
		return escenarios.toString();
	}

	/** La redirección del último escenario que la trae, o null. */
	protected static String redireccion(List<JSONObject> escenarios) {
		String r = null;
		for (JSONObject e : escenarios) {
			if (!e.isNull("redirect")) {
				r = e.getString("redirect");
			}
		}
		return r;
	}
}
