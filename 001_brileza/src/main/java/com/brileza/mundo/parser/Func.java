/*
 * Static text helpers for short Spanish phrases. They match words between two texts, capitalise
 * the first letter, strip accents, punctuation and unwanted characters, drop filler words, and
 * join items into a list sentence ending in a period. None of the methods keeps state, so they can
 * be called in any order; eliminarArticulos uses textosExactos to test each word against its list
 * of prepositions.
 */
package com.brileza.mundo.parser;

import java.util.List;
import java.util.StringTokenizer;

public class Func{

	// Comrpueba si un texto contine alguna palabra del otro
	public static boolean comparaTexto(String text1, String text2){

	    if(text1 == null || text2 == null)
	    	return false;
	    
		StringTokenizer st = new StringTokenizer(text1);
	
		while (st.hasMoreTokens()) {
				
			// This is a substring test, not a whole-word one. With text1 "gran casa" and text2
			// "Casas", the token "casa" is found inside "casas", so the result is true.
			if(text2.toLowerCase().contains(st.nextToken().toLowerCase()))
				return true;
				
		}
	
		return false;
	}
	
	// COmprueba si exitste una palabra en un texto
	public static boolean textosExactos(String text1, String text2){
		
		if(text1 == null || text2 == null)
			return false;
		
	    String token1 = null, token2 = null;
		StringTokenizer st = new StringTokenizer(text1);
		StringTokenizer st2 = null;
		
		while (st.hasMoreTokens()) {
			
			token1 = st.nextToken().toLowerCase();
			
			// A StringTokenizer cannot be rewound, so text2 is tokenised again for each token of
			// text1. Tokens must match whole, ignoring case, so "casa" does not match "casas".
			st2 = new StringTokenizer(text2);
			
			while (st2.hasMoreTokens()) {
					
				token2 = st2.nextToken().toLowerCase();
				
				if(token1.equals(token2))
					return true;
					
			}
		}
		
		return false;
	}
	
	// Devuelve un texto con la primera en mayusculas pasado en parametro de entrada
	public static String primeraEnMayuscula(String text) {
		
		if(text == null)
			return "";
		
		String out = "";
		String letras = "áéíóú";
		String _letras = "ÁÉÍÓÚ";
		boolean encontrada = false;
		int pos, _pos, i;
		
		// Characters before the first letter are copied unchanged, and the loop stops right after
		// that letter with i already past it. Example: "  ñu" becomes "  Ñu".
		for(i=0; !encontrada && i<text.length(); i++){
				
			pos = letras.indexOf(text.charAt(i));
			_pos = _letras.indexOf(text.charAt(i));
			
			if(pos != -1){
				// pos is already between 0 and 4 here, so pos % 5 simply picks the matching
				// capital: "é" at index 1 becomes "É".
				out = out + "ÁÉÍÓÚ".charAt(pos % 5);
				encontrada=true;
			}else if(_pos != -1){
				out = out + text.charAt(i);
				encontrada=true;
			}else if(text.charAt(i) >= 97 && text.charAt(i) <= 122){
				out = out + (char)(text.charAt(i) - 32);
				encontrada=true;
			}else if(text.charAt(i) >= 65 && text.charAt(i) <= 90){
				out = out + text.charAt(i);
				encontrada=true;
			}else if(text.charAt(i) == 'ñ'){
				out += "Ñ";
				encontrada=true;
			}else if(text.charAt(i) == 'Ñ'){
				out = out + text.charAt(i);
				encontrada=true;
			}else
				out = out + text.charAt(i);
		}
		
		// Copies the rest of the text after the first letter. If no letter was found, i equals the
		// length and nothing is added.
		for(int j=i; j<text.length(); j++)
			out = out + text.charAt(j);
		
		if(out == null)
			out = text;
		
		return out;
	}
	
	// Elimina las vocales con acento
	public static String normalizarEntrada ( String inText ) {

	    // The table holds eight groups of five vowels in a, e, i, o, u order, so pos % 5 gives the
	    // plain lowercase vowel: "Ó" at index 23 gives 23 % 5 = 3, which is "o".
	    final String originalchars = "áéíóúäëïöüâêîôûàèìòùÁÉÍÓÚÄËÏÖÜÂÊÎÔÛÀÈÌÒÙ";
	    String output = "";
	    int pos;
	    char ch;
	    
	    for(int i=0; i<inText.length(); i++){
	    	
	    	pos = originalchars.indexOf(inText.charAt(i));
	    	
	    	if(pos != -1)
	    		output = output + "aeiou".charAt(pos % 5);
	    	else{
	    		
	    		ch = inText.charAt(i);
	    		
	    		// Punctuation becomes a comma padded with spaces, so words that were joined by it
	    		// still split apart on spaces.
	    		if(ch == '.' || ch == ',' || ch == ';' || ch == '"' || ch == '\'')
	    			output = output + " , ";
	    		else
	    			output = output + inText.charAt(i);
	    		
	    	}
	    }
	    
	    return output;
	}
	
	// Comprueba si es letras o es letra
	public static boolean esLetra(String inText){
		
		String letras = " áéíóúÁÉÍÓÚñÑ";
		
		for(int i=0; i<inText.length(); i++){
			
			// A space also counts, so any input containing a blank returns true, while an empty
			// string returns false.
			if((inText.charAt(i) >= 97 && inText.charAt(i) <= 122) || (inText.charAt(i) >= 65 && inText.charAt(i) <= 90) || letras.indexOf(inText.charAt(i)) != -1){
				return true;
			}
					
		}
		
		return false;
	}
	
	// Cambia el texto en cosas para que sea correcto
	public static String formateoSalida (String inText) {
		
		if(inText.contains(" de el ")){
			// The pattern contains no regex metacharacters, so replaceAll acts as a plain
			// replacement, and the surrounding spaces limit it to the whole words "de el".
			inText = inText.replaceAll(" de el ", " del ");
		}
		
		return inText;
	}
	
	// Elimina caracteres no validos de un texto
	public static String eliminarCaracteresNoDeseados ( String inText ) {

	    String output = "";
	    
	    for(int i=0; i<inText.length(); i++)
			if((inText.charAt(i) >= 97 && inText.charAt(i) <= 122) || (inText.charAt(i) >= 48 && inText.charAt(i) <= 57) || inText.charAt(i) == 'ñ'){
				output = output + inText.charAt(i);
			}else
				output = output + " ";
	    
	    return output;
	}
	
	// Elimina palabras de relleno, articulos, preposiciones  y conjuciones
	public static String eliminarArticulos ( String inText) {
		
		String output = "";
		String[] words = inText.split(" ");
		String prep = "que se lo los me te mi el";
	
		for(int i=0; i<words.length ; i++){
			
			words[i] = words[i].trim();
			
			// Besides the listed articles, any word equal to one of the words in prep is removed
			// through textosExactos.
			if(words[i].equals("y") || words[i].equals("la") || words[i].equals("las") || words[i].equals("el") || words[i].equals("los")
					|| words[i].equals("un") || words[i].equals("uno") || words[i].equals("unos") || words[i].equals("unas")
					|| words[i].equals("al") || words[i].equals("del") || textosExactos(words[i], prep))
				words[i] = "";
			
		}
		
		// Empty entries, left by removed words or by repeated spaces in the input, are skipped so
		// the words are rejoined with single spaces.
		for(int i=0; i<words.length; i++)
			if(words[i].length() > 0)
				output = output + words[i] + " ";
		
		return output.trim();
	}
	
	// Muestra en formato lista los objetos
	public static String mostrarEnlistaLosObjetosY_O(List<String> lista, String conjuncion){
		
		String out = "";
		int aux = 0;

		// An empty list yields null, not an empty string. Otherwise each item is preceded by a
		// space, so ["a","b","c"] with "o" gives " a, b o c.".
		if(lista.size() == 0)
			out = null;
		else if(lista.size() == 1)
			out += " " + lista.get(0) + ".";
		else if(lista.size() == 2)
			out += " " + lista.get(0) + " "+conjuncion+" " +lista.get(1) + ".";
		else{
			
			aux = lista.size();
			
			for(int i=0; i<aux; i++){
				
				out += " " + lista.get(i);
				
				// Only the second-to-last item is followed by the conjunction; every earlier item
				// gets a comma.
				if(i == aux - 2)
					out += " "+conjuncion;
				else if(i < aux - 2)
					out += ",";
				
			}

			out = out + ".";
		}
		
		return out;
	}
	
	public static String mostrarEnlistaLosObjetos(List<String> lista){
		return mostrarEnlistaLosObjetosY_O(lista, "y");
	}
	
	// Muestra en formato lista los objetos
	public static String mostrarEnlistaLosObjetos(String lista){
		
		String out = "";
		String[] words = lista.split(" ");
		int aux = 0;

		// A string made only of spaces splits into no words and returns null, while an empty
		// string splits into one empty word and returns " .".
		if(words.length == 0)
			out = null;
		else if(words.length == 1)
			out += " " + words[0].trim() + ".";
		else{
			
			aux = words.length;
			
			for(int i=0; i<aux; i++){
				
				out += " " + words[i].trim();
				
				if(i == aux - 2)
					out += " y";
				else if(i < aux - 2)
					out += ",";
				
			}
			
			out = out + ".";
		}
		
		return out;
	}

}
