/*
 * Requests the controllers' pages with MockMvc and checks fragments of the rendered HTML: the home
 * page in both languages, the login form, the game screen and its webjar scripts, the login
 * validation messages, and the instruction and ending pages. MockMvc shares no session between
 * requests. A language chosen through /idioma still shows on the next, separate request, so it is
 * held beyond the request, and the first test sets it back to Spanish.
 */
package com.brileza;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.jupiter.api.Test;

/**
 * Las páginas de los controladores, con sus plantillas.
 */
class PaginasTest extends JuegoTest {

	@Test
	void portadaEnLosDosIdiomas() throws Exception {
		mvc.perform(get("/")).andExpect(content().string(containsString("<h1>Proyecto Vampiro</h1>")))
				.andExpect(content().string(containsString("href=\"/login_page\"")))
				.andExpect(content().string(containsString("href=\"/instrucciones\"")))
				.andExpect(content().string(containsString("en Java.<br>Este juego")));
		// The redirect is all this request returns, so the following GET shows whether the choice
		// took effect.
		mvc.perform(get("/idioma").param("idioma", "catalan")).andExpect(redirectedUrl("/"));
		mvc.perform(get("/")).andExpect(content().string(containsString("<h1>Projecte Vampir</h1>")))
				.andExpect(content().string(containsString("Catalá")));
		// Sin valor, vuelve al castellano.
		mvc.perform(get("/idioma").param("idioma", ""));
		// Restoring Spanish matters, because other tests look for Spanish messages.
		mvc.perform(get("/")).andExpect(content().string(containsString("<h1>Proyecto Vampiro</h1>")));
	}

	@Test
	void formularioDeEntrada() throws Exception {
		mvc.perform(get("/login_page")).andExpect(content().string(containsString("action=\"/login\"")))
				.andExpect(content().string(containsString("Nombre del jugador, entre 4 y 10 carácteres")))
				.andExpect(content().string(containsString("Identificador, 8 carácteres")))
				.andExpect(content().string(containsString("<span>Nueva</span>")))
				.andExpect(content().string(containsString("<span>Cargar</span>")))
				.andExpect(content().string(containsString(">Iniciar</button>")));
	}

	@Test
	void pantallaDeJuego() throws Exception {
		String id = nuevoId();
		// nuevoId yields eight characters, exactly the identifier length the form demands.
		entrar("jugona", id, true).andExpect(view().name("escenario"))
				.andExpect(model().attribute("jugador", "jugona")).andExpect(model().attribute("partida", id))
				.andExpect(content().string(containsString("var partida = \"" + id + "\";")))
				.andExpect(content().string(containsString("src=\"/webjars/sockjs-client/1.5.1/sockjs.min.js\"")));
		// The versions requested here must match the script paths the page embeds, or the game
		// page loads no client library.
		mvc.perform(get("/webjars/sockjs-client/1.5.1/sockjs.min.js")).andExpect(status().isOk());
		mvc.perform(get("/webjars/stomp-websocket/2.3.4/stomp.min.js")).andExpect(status().isOk());
	}

	@Test
	void erroresDeEntrada() throws Exception {
		// "ana" has 3 characters, below the 4 to 10 range.
		entrar("ana", nuevoId(), true).andExpect(view().name("login"))
				.andExpect(content().string(containsString("Nombre de jugador entre 4 y 10 carácteres.")));
		// "anabel" passes, but "corto" has 5 characters instead of 8.
		entrar("anabel", "corto", true).andExpect(view().name("login"))
				.andExpect(content().string(containsString("Identificador de partida 8 carácteres.")));
		String id = nuevaPartida("anabel");
		// The same id with nueva=true is rejected because the game already exists.
		entrar("anabel", id, true).andExpect(view().name("login"))
				.andExpect(content().string(containsString("Error ese Id ya existe")));
		// Loading (nueva=false) a fresh random id finds no stored game.
		entrar("anabel", nuevoId(), false).andExpect(view().name("login"))
				.andExpect(content().string(containsString("Error ese Id no se corresponde con ninguna partida.")));
		// "otrajugado" has 10 characters, still inside the range, so the request gets past the
		// name check and fails on the player-to-game match.
		entrar("otrajugado", id, false).andExpect(view().name("login"))
				.andExpect(content().string(containsString("Error ese Jugador no se corresponde con esa partida.")));
	}

	@Test
	void instrucciones() throws Exception {
		mvc.perform(get("/instrucciones")).andExpect(content().string(containsString("<b>x</b> muestra las salidas")));
		mvc.perform(get("/instrucc")).andExpect(content().string(containsString("<b>i</b>: inventario")));
		mvc.perform(get("/instrucc_lucha"))
				.andExpect(content().string(containsString("Tienes cuatro puntos de salud")));
	}

	@Test
	void paginasFinales() throws Exception {
		mvc.perform(get("/muerto")).andExpect(content().string(containsString("Has perdido la partida.")));
		mvc.perform(get("/victoria")).andExpect(content().string(containsString("Has ganado la partida.")));
		// /fin renders the home page without the lost or won paragraph.
		mvc.perform(get("/fin")).andExpect(content().string(containsString("<h1>Proyecto Vampiro</h1>")))
				.andExpect(content().string(not(containsString("la partida.</p>"))));
	}
}
