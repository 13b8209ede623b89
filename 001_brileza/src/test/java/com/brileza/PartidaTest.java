package com.brileza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;

/**
 * La partida jugada con las filas de verbo de data.sql, y las reglas del parser que las usan.
 */
class PartidaTest extends JuegoTest {

	/** Desde el principio hasta bajar de la barca en la orilla del guardia. */
	static final String[] HASTA_BAJAR = { "deja los pantalones", "nada", "oeste", "oeste",
			"ata la camisa al yesquero", "lanza el yesquero a la explanada", "este", "nada", "sur",
			"coge los pantalones", "ponte los pantalones", "arranca la rama", "oeste", "ata la camisa a la rama",
			"coge el yesquero", "acumula la hojarasca", "entra", "coge la piedra", "sal",
			"golpea la piedra con el yesquero sobre la hojarasca", "coge el yesquero",
			"enciende la antorcha con la hoguera", "entra", "enciende la brea con la antorcha", "norte", "este",
			"entra", "pregunta al cazador por el guardia", "da el yesquero al cazador", "pide el arco al cazador",
			"sal", "sube a la barca", "rema al sur", "baja" };

	@Test
	void ganar() throws Exception {
		String partida = nuevaPartida("heroe");
		SimpMessageHeaderAccessor s = unirse("heroe", partida);
		List<JSONObject> r = jugar(s, "heroe", partida, HASTA_BAJAR);
		assertTrue(texto(r).contains("Te quedan 3 puntos de salud"), texto(r));
		r = orden(s, "heroe", partida, "dispara al guardia");
		assertTrue(texto(r).contains("cae muerto"), texto(r));
		assertEquals("victoria", redireccion(r));
	}

	@Test
	void elGuardiaMata() throws Exception {
		String partida = nuevaPartida("victima");
		SimpMessageHeaderAccessor s = unirse("victima", partida);
		jugar(s, "victima", partida, HASTA_BAJAR);
		// El inventario envía su propio escenario, y el disparo del turno llega en otro.
		List<JSONObject> r = orden(s, "victima", partida, "i");
		assertTrue(texto(r).contains("y el arco. Llevas puesto  los pantalones.") && texto(r).contains("Te quedan 2 puntos de salud"),
				texto(r));
		r = orden(s, "victima", partida, "mira");
		assertTrue(texto(r).contains("Te quedan 1 puntos de salud"), texto(r));
		// Una orden de movimiento sin salida: el último flechazo y la redirección llegan igual.
		r = orden(s, "victima", partida, "norte");
		assertTrue(texto(r).contains("acaba con tu vida"), texto(r));
		assertEquals("muerto", redireccion(r));
	}

	@Test
	void remarSinDireccion() throws Exception {
		String partida = nuevaPartida("remero");
		SimpMessageHeaderAccessor s = unirse("remero", partida);
		jugar(s, "remero", partida, Arrays.copyOf(HASTA_BAJAR, HASTA_BAJAR.length - 2));
		assertEquals("¿En qué dirección?", orden(s, "remero", partida, "rema").get(0).getString("respuesta"));
		assertEquals("¿En qué dirección?",
				orden(s, "remero", partida, "rema hacia la orilla").get(0).getString("respuesta"));
	}

	@Test
	void reglasDelParser() throws Exception {
		String partida = nuevaPartida("lector");
		SimpMessageHeaderAccessor s = unirse("lector", partida);
		// x e i: salidas e inventario.
		assertTrue(texto(orden(s, "lector", partida, "x")).contains("Las salidas visibles son"));
		assertTrue(texto(orden(s, "lector", partida, "i")).contains("Llevas puesto  los pantalones."));
		// Dos órdenes unidas por «y»: una respuesta a cada una.
		List<JSONObject> r = orden(s, "lector", partida, "deja los pantalones y coge los pantalones");
		assertEquals(2, r.size());
		assertTrue(texto(r).contains("Dejas los pantalones.") && texto(r).contains("Coges los pantalones."));
		// Un verbo con pronombre y otro sin él: el segundo se reconoce tal como se escribe.
		r = orden(s, "lector", partida, "cogela y examina el lago");
		assertTrue(r.get(1).getString("respuesta").startsWith("El gran lago del bosque encantado."), texto(r));
		// Pronombre enclítico: «examínala» examina el último objeto femenino nombrado.
		r = jugar(s, "lector", partida, "deja los pantalones", "nada", "oeste", "oeste", "examina la camisa",
				"examínala");
		assertEquals("Una camisa blanca de tela.", r.get(0).getString("respuesta"));
		// Una palabra que no es verbo toma el verbo de la orden anterior (aquí examinar).
		r = orden(s, "lector", partida, "bailar");
		assertEquals("No entiendo...", r.get(0).getString("respuesta"));
	}
}
