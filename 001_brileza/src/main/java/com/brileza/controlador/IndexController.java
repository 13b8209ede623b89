/*
 * Serves the landing page, the language switch, the instruction pages, and the login form that
 * starts or resumes a game. The lang field is the only mutable state, and it lives in the
 * controller itself. Spring controllers are singletons by default, so a language set by /idioma or
 * reset by /login_page applies to later requests from every client. A login POST first validates
 * the form, then either creates a new ElMundo or attaches to a live or stored one, and renders
 * escenario on success. Every failure returns through cargarLogin with an error key.
 */
package com.brileza.controlador;

import com.brileza.Log;
import com.brileza.dominio.Login;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;
import com.brileza.juego.hilos.HiloPrincipal;
import com.brileza.juego.mundo.ElMundo;
import com.brileza.juego.mundo.Lenguaje;
import com.brileza.juego.mundo.MiMundo;
import com.brileza.servicio.Servicios;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class IndexController {

	@Autowired
	@Qualifier("mundoBean")
	private MiMundo miMundo;

	@Autowired
	private Servicios servicios;

	/**
	 * This field is replaced by /login_page and /idioma. It is read by index, by cargarLogin and
	 * by new-game creation.
	 */
	private Lenguaje lang = new Lenguaje();

	@RequestMapping("/")
	public ModelAndView index() {
		ModelAndView mv = new ModelAndView("index");
		mv.addObject("idioma", lang.getElNombreIdioma());
		mv.addObject("titulo", lang.titulo);
		mv.addObject("encabezado", lang.encabezado);
		mv.addObject("texto1", lang.texto);
		mv.addObject("creditos", lang.creditos);
		mv.addObject("text_creditos", lang.text_creditos);
		mv.addObject("jugar", lang.jugar);
		mv.addObject("instrucciones", lang.instrucciones);
		return mv;
	}

	@RequestMapping("/login_page")
	public ModelAndView login() {
		ModelAndView mv = new ModelAndView("login");
		Login l = new Login();
		mv.addObject("login", l);
		// Opening the login page always resets the shared language to Castellano, discarding any
		// Catalan choice from /idioma.
		lang = new Lenguaje();
		lang.setEs(true);
		lang.setCastellano();
		return cargarLogin(mv);
	}

	/**
	 * Copies the form labels and the three error texts from the current lang into mv. Each error
	 * branch of the login POST returns through here, so the redisplayed form keeps its texts.
	 */
	public ModelAndView cargarLogin(ModelAndView mv) {
		mv.addObject("nombreJugador", lang.nombreJugador);
		mv.addObject("identificador", lang.identificador);
		mv.addObject("nueva", lang.nueva);
		mv.addObject("cargar", lang.cargar);
		mv.addObject("iniciar", lang.iniciar);
		mv.addObject("idrepetido", lang.idRepetido);
		mv.addObject("idnulo", lang.idNulo);
		mv.addObject("jugadornulo", lang.jugadorNulo);
		return mv;
	}

	@RequestMapping("/idioma")
	public ModelAndView idioma(@RequestParam("idioma") String idioma) {
		lang = new Lenguaje();
		// Matching ignores case, so "CATALAN" selects Catalan. An unrecognised value such as
		// "english" leaves a fresh Lenguaje on which neither setter was called.
		if (idioma == null || idioma.length() == 0) {
			lang.setEs(true);
			lang.setCastellano();
		} else {
			if (idioma.toLowerCase().equals("castellano")) {
				lang.setEs(true);
				lang.setCastellano();
			} else if (idioma.toLowerCase().equals("catalan")) {
				lang.setCa(true);
				lang.setCatalan();
			}
		}
		// The redirect sends the browser to index, which renders with the newly set lang.
		ModelAndView mv = new ModelAndView("redirect:/");
		return mv;
	}

	@RequestMapping("/instrucciones")
	public ModelAndView instrucciones() {
		Log.write("Caballero - Consultando instrucciones.");
		ModelAndView mv = new ModelAndView("instrucciones");
		return mv;
	}

	@RequestMapping("/instrucc")
	public ModelAndView instrucc() {
		Log.write("Caballero - Consultando instrucciones en el juego");
		ModelAndView mv = new ModelAndView("instrucc");
		return mv;
	}

	@RequestMapping("/instrucc_lucha")
	public ModelAndView instrucc_lucha() {
		Log.write("Caballero - Consultando instrucciones en el juego");
		ModelAndView mv = new ModelAndView("instrucc_lucha");
		return mv;
	}

	@RequestMapping("/login")
	public ModelAndView login(@ModelAttribute @Valid Login login, BindingResult validacion) {

		ModelAndView mv = new ModelAndView();
		// No error key is added here; the BindingResult carries the field errors back to the form.
		if (validacion.hasErrors()) {
			mv.setViewName("login");
			return cargarLogin(mv);
		}

		// A new game is rejected as idrepetido if a stored world already has this id, whatever the
		// player name.
		if (login.isNueva()) {
			Mundo mundo = servicios.getMundoServicio().getMundo(login.getIdpartida());
			if (mundo != null) {
				mv.addObject("error", "idrepetido");
				mv.setViewName("login");
				return cargarLogin(mv);
			}
			// Services and the shared lang are set on the world before crear runs.
			ElMundo elMundo = miMundo.mundoPrototype();
			elMundo.setServicios(servicios);
			elMundo.setLang(lang);
			// A failed creation is printed and the world dropped; the player goes back to the login.
			try {
				elMundo.crear(login.getIdpartida(), login.getJugador());
			} catch (Exception e) {
				e.printStackTrace();
				// Drops whatever crear may have registered under the id/player key, so the static
				// registry keeps no partial world. Any creation failure is reported as idrepetido.
				ElMundo.getMundos().remove(ElMundo.codigoMundo(login.getIdpartida(), login.getJugador()));
				mv.addObject("error", "idrepetido");
				mv.setViewName("login");
				return cargarLogin(mv);
			}
		} else {
			// Loading needs both a stored world with this id and a stored person with this player
			// name in it.
			Mundo mundo = servicios.getMundoServicio().getMundo(login.getIdpartida());
			if (mundo == null) {
				mv.addObject("error", "idnulo");
				mv.setViewName("login");
				return cargarLogin(mv);
			}
			Persona p = servicios.getPersonaServicio().getPersona(mundo, login.getJugador());
			if (p == null) {
				mv.addObject("error", "jugadornulo");
				mv.setViewName("login");
				return cargarLogin(mv);
			}
			// Looks up the in-memory registry by the combined id/player key; null means no live
			// world exists for this pair.
			ElMundo elMundo = ElMundo.getUnMundo(ElMundo.codigoMundo(login.getIdpartida(), login.getJugador()));
			if (elMundo == null) {
				elMundo = miMundo.mundoPrototype();
				// The main thread is started before cargar. If loading fails, the thread is
				// stopped and the world is removed from the registry.
				elMundo.setHiloPrincipal(new HiloPrincipal(elMundo, login.getIdpartida()));
				new Thread(elMundo.getHiloPrincipal()).start();
				elMundo.setServicios(servicios);
				try {
					elMundo.cargar(mundo);
				} catch (Exception e) {
					e.printStackTrace();
					elMundo.getHiloPrincipal().pararHilo();
					ElMundo.getMundos().remove(elMundo.codigoMundo());
					mv.addObject("error", "idnulo");
					mv.setViewName("login");
					return cargarLogin(mv);
				}
			} else {
				Log.write("Ya hay jugador en la partida.", login.getIdpartida());
				// An existing live world is reused only while partida_on is true; otherwise the
				// login is refused as idnulo.
				if (!elMundo.isPartida_on()) {
					mv.addObject("error", "idnulo");
					mv.setViewName("login");
					return cargarLogin(mv);
				}
			}
		}

		// This is reached only after creating, loading or reusing a world; the view gets the
		// player and game ids.
		mv.setViewName("escenario");
		mv.addObject("jugador", login.getJugador());
		mv.addObject("partida", login.getIdpartida());
		return mv;
	}

}
