/*
 * Base class with helpers that test a parsed Comando against a list of verbs or against names, and
 * that store a gender code. The subclass chooses MASCULINO or FEMENINO.
 */
package com.brileza.juego.mundo;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.mundo.parser.Parser;

import java.util.List;

public abstract class Universo {

	public static String MASCULINO="m";
	public static String FEMENINO="f";
    
    private String genero;
	
	public Universo() {
	}	
	
	/**
	 * cmd is a comma-separated verb list, e.g. "coger, tomar" matches the verb "tomar" once each
	 * part is trimmed.
	 */
	public boolean comando(Comando c, String cmd){
		String[] _cms=cmd.split(",");
		for (String s:_cms){
			if (c.getVerbo().getComando().equals(s.trim())){
				return true;
			}
		}
		return false;
	}
		
	public boolean nombrado(String txt, Comando c){
		return Parser.comparaTexto(txt,c.getArgs());
	}
	
	public boolean nombrado(Objeto o, Comando c){
		return Parser.comparaTexto(o.getNombresDeReferencia(),c.getArgs());
	}
	
	/**
	 * Compares unique names exactly, so reference names and adjectives play no part here.
	 */
	public boolean nombrado(Objeto o, List<Entidad> i){
		String nombre_unico=o.getNombreunico();
		for (Entidad _i:i){
			if (_i.getNombreunico().equals(nombre_unico)){
				return true;
			}
		}
		return false;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}
	
	public void lenguaje(){	
	}		
}
