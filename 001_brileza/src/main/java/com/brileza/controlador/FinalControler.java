/*
 * Handles the three end-of-game URLs, muerto, victoria and fin, and answers each by rendering the
 * index view. Each request builds a new Lenguaje fixed to Castellano and copies its texts into the
 * same attribute names that IndexController.index uses, so the landing page is shown again. The
 * three methods differ only in the estado attribute: muerto and victoria set it, fin leaves it
 * out. Because no shared language state is read, a Catalan choice made through /idioma does not
 * reach these pages.
 */
package com.brileza.controlador;

import com.brileza.Log;
import com.brileza.juego.mundo.Lenguaje;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class FinalControler {


	@RequestMapping("muerto")
	public ModelAndView muerto() {
		Log.write("controller muerto");
		ModelAndView mv = new ModelAndView();
		// This is a death ending; victoria sets "victoria" here and fin sets no estado at all.
		mv.addObject("estado", "muerte");
		// This is a fresh instance per request, so the language always comes out Castellano
		// whatever the player chose earlier.
		Lenguaje lang = new Lenguaje();
		lang.setCastellano();
		mv.addObject("idioma", lang.getElNombreIdioma());
		mv.addObject("titulo", lang.titulo);
		mv.addObject("encabezado", lang.encabezado);
		mv.addObject("texto1", lang.texto);
		mv.addObject("creditos", lang.creditos);
		mv.addObject("text_creditos", lang.text_creditos);
		mv.addObject("jugar", lang.jugar);
		mv.addObject("instrucciones", lang.instrucciones);
		mv.setViewName("index");
		return mv;
	}

	@RequestMapping("victoria")
	public ModelAndView victoria() {
		Log.write("controller victoria");
		ModelAndView mv = new ModelAndView();
		mv.addObject("estado", "victoria");
		Lenguaje lang = new Lenguaje();
		lang.setCastellano();
		mv.addObject("idioma", lang.getElNombreIdioma());
		mv.addObject("titulo", lang.titulo);
		mv.addObject("encabezado", lang.encabezado);
		mv.addObject("texto1", lang.texto);
		mv.addObject("creditos", lang.creditos);
		mv.addObject("text_creditos", lang.text_creditos);
		mv.addObject("jugar", lang.jugar);
		mv.addObject("instrucciones", lang.instrucciones);
		mv.setViewName("index");
		return mv;
	}

	@RequestMapping("fin")
	public ModelAndView fin() {
		Log.write("controller fin");
		ModelAndView mv = new ModelAndView();
		Lenguaje lang = new Lenguaje();
		lang.setCastellano();
		mv.addObject("idioma", lang.getElNombreIdioma());
		mv.addObject("titulo", lang.titulo);
		mv.addObject("encabezado", lang.encabezado);
		mv.addObject("texto1", lang.texto);
		mv.addObject("creditos", lang.creditos);
		mv.addObject("text_creditos", lang.text_creditos);
		mv.addObject("jugar", lang.jugar);
		mv.addObject("instrucciones", lang.instrucciones);
		mv.setViewName("index");
		return mv;
	}

}
