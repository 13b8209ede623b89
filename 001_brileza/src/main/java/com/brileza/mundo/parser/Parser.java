/*
 * Turns a line of player input into a list of Comando objects for the game world. parsearEntrada
 * cleans the line according to the world's language, looks for verbs among the first ten words,
 * and cuts the line at a word position and then at the conjunction. It builds one command per
 * piece. A piece with no verb of its own reuses the last verb found, which verbo_anterior keeps
 * across pieces and across calls. The list formatters read the static conjuncion, so their output
 * follows the language of the most recent parse.
 */
package com.brileza.mundo.parser;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Verbo;
import com.brileza.juego.mundo.ElMundo;
import com.brileza.servicio.VerboServicio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Parser{

	@Autowired
	private VerboServicio verboServicio = new VerboServicio();
	private List<Comando> comandos;
	private VerboPosicion verboPosicion;
	/**
	 * parsearEntrada never resets this, so a verbless command can inherit the verb of an earlier
	 * input, and it stays null until some verb has been found.
	 */
	private Verbo verbo_anterior;
	private ElMundo m;
	/**
	 * Being static, it is shared by all instances: each parsearEntrada call sets it and the static
	 * list formatters read it.
	 */
	public static char conjuncion = 'y';
	
	public List<Comando> parsearEntrada (String input, ElMundo m) {
		
		this.m = m;
		this.comandos = new ArrayList<>();
		// Reset on every call so that a Spanish parse following a Catalan one returns to 'y'.
		conjuncion = 'y';
		
		if(this.m.getLang().isCa())
			conjuncion = 'i';

		
		input = formatearEntrada(input);
		
		String[] a = null, b = null;
		String[] porConjuncion = {};
		
		this.verboPosicion = verbosFrase(input);
		
		// The getPos() result is used as a word index. When it is positive the line is cut there
		// and each half is split on the conjunction; otherwise the whole line is split. Example:
		// "coge llave abre puerta" cut at 2 gives "coge llave" and "abre puerta".
		int numVerbos = this.verboPosicion.getPos();
		
		
		if(numVerbos > 0){
				
			b = separarPorPosicion(input, numVerbos);
			
			for(String s : b){
				
				a = separarPorCaracter(s.trim(), conjuncion);
				// Pieces are appended in order, so the commands keep the order of the input.
				porConjuncion = concatenarStrings(porConjuncion, a);
			}
	
		}else
			porConjuncion = separarPorCaracter(input, conjuncion);

		
		for(String s : porConjuncion){
			Comando c = crearComando(s);
			this.comandos.add(c);
		}

		return this.comandos;
	}
	
	private Comando crearComando(String s){
		
		Comando c = new Comando();
		c.setInputLine(s);
	
		// Both lookups run on the piece before its verb is replaced.
		Verbo verbo = this.verboPosicion.cogerVerbo(s);
		String pronombre = this.verboPosicion.pronombre(s);
		
		if(verbo != null){
			
			c.setVerbo(verbo);
			
			// The answer for the current language is fetched through getVerboPorInfinitivo with
			// the verb's getComando() value and stored on the verb object.
			verbo.setRespuesta(this.verboServicio.getVerboPorInfinitivo(verbo.getComando()).getRespuesta(m.getLang().getIdioma()), m.getLang().getIdioma());
			
			this.verbo_anterior = verbo;
			
			if(pronombre != null)
				c.setEnclitico(pronombre);
	
			s = this.verboPosicion.remplazarVerbo(s);
			
		}else
			c.setVerbo(this.verbo_anterior);
		
		// Catalan pieces keep hyphens and apostrophes up to this point so enclitics can be found.
		// Here those marks become spaces, and stray single letters are dropped except the
		// conjunction 'i'.
		if(m.getLang().isCa()){
			s = _eliminarCaracteresNoDeseados(s);
			s = eliminarLetrasSueltas(s, 'i');
		}
		
		c.setArgs(s);
	
		// Every space-separated word is stored, including the empty strings produced by repeated
		// spaces.
		String[] aux = s.split(" ");
		
		for (String _s : aux) {
			c.guardarPalabra(_s);
		}
		
		return c;
	}
	
	private String[] buscarPronombreEnclitico(String input){
		
		if(m.getLang().isCa())
			return encliticoCat(input);
		
		String[] aux = input.split(" ");
		String[] _i = null;
		
		for(String s : aux){
			
			// The word is tested but the whole input is split; verbosFrase passes a single word,
			// so the two are the same. Example: "cogela" gives ["coge", "la"] and "cogerlos" gives
			// ["coger", "los"]. If several words match, the last one wins, and no match returns
			// null.
			if(s.length() > 2 && (s.endsWith("la") || s.endsWith("lo") || s.endsWith("le"))){

				_i = new String[2];
				
				_i[0] = input.substring(0, input.length() - 2);
				_i[1] = input.substring(input.length() - 2, input.length());
				
			}else if(s.length() > 3 && (s.endsWith("las") || s.endsWith("los") || s.endsWith("les"))){
		
				_i = new String[2];
				
				_i[0] = input.substring(0, input.length() - 3);
				_i[1] = input.substring(input.length() - 3, input.length());
				
			}
			
		}
		
		return _i;
	}
	
	private String[] encliticoCat(String input){

		String[] aux = input.split(" ");
		String[] _i = null;
		
		// Catalan enclitics keep their hyphen or apostrophe in the second part: "agafa-la" gives
		// ["agafa", "-la"] and "agafa'l" gives ["agafa", "'l"].
		for(String s : aux)
			if(s.length() > 4 && (s.endsWith("-les") || s.endsWith("-los"))){

				_i = new String[2];
				
				_i[0] = input.substring(0, input.length() - 4);
				_i[1] = input.substring(input.length() - 4, input.length());
				
			}else if(s.length() > 3 && (s.endsWith("-ho") || s.endsWith("-la") || s.endsWith("'ls"))){

				_i = new String[2];
				
				_i[0] = input.substring(0, input.length() - 3);
				_i[1] = input.substring(input.length() - 3, input.length());

			}else if(s.length() > 2 && (s.endsWith("'l"))){
		
				_i = new String[2];
				
				_i[0] = input.substring(0, input.length() - 2);
				_i[1] = input.substring(input.length() - 2, input.length());
				
			}
		return _i;
	}
	
	private String[] concatenarStrings(String[] a, String[] b){
		
		return Stream.concat(Arrays.stream(a), Arrays.stream(b)).toArray(String[]::new);
		
	}
	
	//Busca los verbos de una frase y devuelve en que posicion
	private VerboPosicion verbosFrase(String input) {
		
		VerboPosicion verboPosicion = new VerboPosicion(m.getLang().getIdioma());
		
		String[] _input = input.split(" ");
		
		int num_verbos = 0;
		String[] _aux;
		// At most the first ten words are examined. Each word registers at most one verb: the
		// first from getAll() that matches it either directly or once an enclitic pronoun is
		// stripped. The break leaves only the inner loop.
		for(int index = 0; num_verbos < 2 && index < _input.length && index < 10; index++){
			
			String s = _input[index].trim();

			for(Verbo _v : this.verboServicio.getAll()){

				// The bare word "i" is sent only to the enclitic path, which returns null for a
				// one-letter word, so "i" can never register a verb.
				if(s.equals("i") || !_v.isVerbo(s, m.getLang().getIdioma())){

					_aux = buscarPronombreEnclitico(s);

					if(_aux != null)
						if(_v.isVerbo(_aux[0], m.getLang().getIdioma())){
							verboPosicion.addVerbo(_v, index, _aux[1]);  
							break;
						}

				}else{
					verboPosicion.addVerbo(_v, index);
					break;
				}
			}
		}
		
		return verboPosicion;
	}
	
	//Separa un String  mediante un caracter
	private String[] separarPorCaracter(String input, char c){
		
		// The conjunction must stand as a separate word: "coge llave y abre puerta" splits into
		// "coge llave" and "abre puerta", while "ayuda" is left whole.
		String _aux = " "+c+" ";
		
		String[] resultado = input.split(_aux);
		
		for(int i=0; i < resultado.length; i++)
			resultado[i] = resultado[i].trim();
		
		return resultado;
		
	}
	
	//Separa un String por una posicion
	private String[] separarPorPosicion(String input, int i) {
		
		String[] aux1 = input.split(" ");
		String uno = "", dos = "";
		
		// Words 0 to i-1 go to the first part and the rest to the second, each followed by a
		// space; callers trim the parts.
		for(int j=0; j < i; j++)
			uno += aux1[j].trim() + " ";
		
		for(int j=i; j < aux1.length; j++)
			dos += aux1[j].trim() + " ";
		
		String[] resultado = { uno, dos };
		
		return resultado;
	}
	
	// Formatea un String
	private String formatearEntrada (String input) {
		
		// Lowercasing must come first because the character filter at the end keeps only lowercase
		// letters.
		input = input.toLowerCase();
		
		if(m.getLang().isEs())
			input = normalizarEntrada(input);
		else if(m.getLang().isCa())
			input = normalizarEntrada(input, '\'');
		
		// The conjunction is passed as the one word to keep, so it survives article removal and
		// can still split commands later.
		if(m.getLang().isEs())
			input = eliminarArticulos(input, "y");
		else if(m.getLang().isCa())
			input = eliminarArticulos(input, "i");
		
		if(m.getLang().isEs())
			input = eliminarCaracteresNoDeseados(input);
		else if(m.getLang().isCa())
			input = eliminarCaracteresNoDeseados(input, 'ç');
		
		
		return input;
	}
	
	
	
	public static boolean comparaTexto(String text1, String text2){

	    if(null == text1 || null == text2)
	    	return false;
	    
		StringTokenizer st = new StringTokenizer(text1);
	
		while (st.hasMoreTokens()) {
				
			// Same rule as comparaTexto in Func: any token of text1 found anywhere inside text2,
			// ignoring case.
			if(text2.toLowerCase().contains(st.nextToken().toLowerCase()))
				return true;
				
		}
	
		return false;
	}
	
	public static boolean textosExactos(String text1, String text2){
		
		if(null == text1 || null == text2)
			return false;
		
	    String token1 = null, token2 = null;
		StringTokenizer st = new StringTokenizer(text1);
		StringTokenizer st2 = null;
		
		while (st.hasMoreTokens()) {
			
			token1 = st.nextToken().toLowerCase();
			
			st2 = new StringTokenizer(text2);
			
			while (st2.hasMoreTokens()) {
					
				token2 = st2.nextToken().toLowerCase();
				
				if(token1.equals(token2))
					return true;
					
			}
		}
		
		return false;
	}
	
	public static String primeraEnMayuscula(String text) {
		
		if(text == null)
			return "";
		
		String out = "";
		// These tables add the grave vowels à, è and ò. Both tables line up, so pos indexes
		// _letras directly: "è" at index 6 becomes "È".
		String letras = "áéíóúàèò";
		String _letras = "ÁÉÍÓÚÀÈÒ";
		boolean encontrada = false;
		int pos, _pos, i = 0;
		
		for(i=0; !encontrada && i<text.length(); i++){
				
			pos = letras.indexOf(text.charAt(i));
			_pos = _letras.indexOf(text.charAt(i));
			
			if(pos != -1){
				out = out + _letras.charAt(pos);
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
		
		for(int j=i; j<text.length(); j++)
			out = out + text.charAt(j);
		
		if(out == null)
			out = text;
		
		return out;
	}
	
	public static String normalizarEntrada ( String inText, char... c ) {

	    final String originalchars = "áéíóúäëïöüâêîôûàèìòùÁÉÍÓÚÄËÏÖÜÂÊÎÔÛÀÈÌÒÙ";
	    String output = "";
	    int pos;
	    char ch;
	    char _c = ' ';
	    
	    // Only exactly one extra character is honoured. It is copied as is, and since it is
	    // checked before the punctuation rule, passing '\'' keeps apostrophes. With no arguments
	    // or several, _c stays a space, which changes nothing.
	    if(c.length == 1)
	    	_c = c[0];
	    
	    for(int i=0; i<inText.length(); i++){
	    	
	    	pos = originalchars.indexOf(inText.charAt(i));
	    	
	    	if(pos != -1)
	    		output = output + "aeiou".charAt(pos % 5);
	    	else{
	    		
	    		ch = inText.charAt(i);
	    		
	    		if(ch == _c){
	    			output = output + inText.charAt(i);
	    		}else if(ch == '.' || ch == ',' || ch == ';' || ch == '"' || ch == '\'')
	    			output = output + " , ";
	    		else
	    			output = output + inText.charAt(i);
	    		
	    	}
	    }
	    
	    return output;
	}
	
	public static boolean esLetra(String inText){
		
		String letras = " áéíóúÁÉÍÓÚñÑ";
		
		for(int i=0; i<inText.length(); i++){
			
			if((inText.charAt(i) >= 97 && inText.charAt(i) <= 122) || (inText.charAt(i) >= 65 && inText.charAt(i) <= 90) || letras.indexOf(inText.charAt(i)) != -1){
				return true;
			}
					
		}
		
		return false;
	}
	
	public static String formateoSalida (String inText) {
		
		if(inText.contains(" de el ")){
			inText = inText.replaceAll(" de el ", " del ");
		}
		
		return inText;
	}
	
	public static String _eliminarCaracteresNoDeseados ( String inText ) {

	    String output = "";
	    
	    // Here hyphens and apostrophes become spaces, while 'ç' and 'ñ' are kept.
	    for(int i=0; i<inText.length(); i++)
			if((inText.charAt(i) >= 97 && inText.charAt(i) <= 122) || (inText.charAt(i) >= 48 && inText.charAt(i) <= 57) || inText.charAt(i) == 'ñ' || inText.charAt(i) == 'ç'){
				output = output + inText.charAt(i);
			}else
				output = output + " ";
	    
	    return output;
	}
	
	public static String eliminarLetrasSueltas(String inText, char... c){
		
		String out = "", _c = "";
		String[] aux = inText.split(" ");
		
		if(c.length > 0)
			_c = ""+c[0]+"";

		// One-character words are dropped unless they equal the first given char. Each kept word
		// is followed by a space, so the result ends in one: "agafa l i clau" with 'i' gives
		// "agafa i clau ".
		for(String s : aux)
			if(s.trim().length() > 1)
				out += s.trim() + " ";
			else if(s.trim().length() == 1 && s.trim().equals(_c) )
				out += s.trim() + " ";
		
		return out;
	}
	
	public static String eliminarCaracteresNoDeseados ( String inText, char... c ) {

	    String output = "";
	    char _c = ' ';
		
		// The single extra char is kept as well. By default it is a space, which the else branch
		// would write anyway.
		if(c.length == 1)
			_c = c[0];
	    
	    for(int i=0; i<inText.length(); i++)
			if((inText.charAt(i) >= 97 && inText.charAt(i) <= 122) || (inText.charAt(i) >= 48 && inText.charAt(i) <= 57) || inText.charAt(i) == 'ñ' || inText.charAt(i) == '-' || inText.charAt(i) == '\'' || inText.charAt(i) == _c){
				output = output + inText.charAt(i);
			}else
				output = output + " ";
	    
	    return output;
	}
	
	public static String eliminarArticulos ( String inText, String... s ) {
		
		String output = "";
		String[] words = inText.split(" ");
		String _s = "";
		
		// Only a single argument is used as the protected word; with none it is the empty string.
		if(s != null)
			if(s.length == 1)
				_s = s[0];
		
		String prep = "que se lo los me te mi el";
	
		for(int i=0; i<words.length ; i++){
			words[i] = words[i].trim();
			
			// The protected word is checked first, so "y" or "i" survives when passed even though
			// both are in the removal list.
			if(!words[i].equals(_s))
				if(words[i].equals("y") || words[i].equals("la") || words[i].equals("las") || words[i].equals("el") || words[i].equals("los")
						|| words[i].equals("un") || words[i].equals("uno") || words[i].equals("unos") || words[i].equals("unas")
						|| words[i].equals("al") || words[i].equals("del")  || words[i].equals("i") || textosExactos(words[i], prep))
					words[i] = "";
		}
		
		for(int i=0; i<words.length; i++)
			if(words[i].length() > 0)
				output = output + words[i] + " ";
		
		return output.trim();
	}
	
	public static String mostrarEnlistaLosObjetosY_O(List<String> lista, String conjuncion){
		
		String out = "";
		int aux = 0;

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
		
		// Uses the static conjunction, so the joining word is 'y' or 'i' according to the last
		// parsearEntrada call.
		String conj = ""+conjuncion;
		
		return mostrarEnlistaLosObjetosY_O(lista, conj);
	}
	
	public static String mostrarEnlistaLosObjetosEnFrases(List<String> lista){
		
		String out = "";
		int aux = 0;

		// Each item becomes its own sentence, with every item after the first capitalised. ["abre
		// x","coge y","mira z"] gives " abre x. Coge y. Mira z.", and an empty list gives null.
		if(lista.size() == 0)
			out = null;
		else if(lista.size() == 1)
			out += " " + lista.get(0) + ".";
		else if(lista.size() == 2)
			out += " " + lista.get(0) + ". " + primeraEnMayuscula(lista.get(1)) + ".";
		else{
			
			aux = lista.size();
			
			for(int i=0; i<aux; i++){
				
				if(i == 0)
					out += " " + lista.get(i);
				else
					out += " " + primeraEnMayuscula(lista.get(i));
				
				// Both branches add a period, so every item except the last is followed by one,
				// and the final period after the loop closes the last item.
				if(i == aux - 2)
					out += ".";
				else if(i < aux - 2)
					out += ".";
				
			}

			out = out + ".";
		}
		
		return out;
	}

	public static String mostrarEnlistaLosObjetos(String lista){
		
		String out = "";
		String[] words = lista.split(" ");

		if(words.length == 0)
			out = null;
		else if(words.length == 1)
			out += " " + words[0].trim() + ".";
		else{
			
			int aux = words.length;
			
			for(int i=0; i<aux; i++){
				
				out += " " + words[i].trim();
				
				// conjuncion is a char, so the joining word is whatever the last parse set.
				if(i == aux - 2)
					out += " "+conjuncion;
				else if(i < aux - 2)
					out += ",";
				
			}
			
			out = out + ".";
		}
		
		return out;
	}
	
	public static String arrayListToString(List<String> l){
		
		String result = "";
		
		// An empty list gives an empty string; otherwise the items are joined by single spaces.
		for(String s : l)
			result += " " + s;
		
		return result.trim();
	}
	
	public static List<String> stringToArrayList(String s){
		
		// A blank string gives a list holding one empty string rather than an empty list, and
		// inner repeated spaces also produce empty entries.
		String[] aux = s.trim().split(" ");
		List<String> result = new ArrayList<String>();
		
		for(String _s : aux)
			result.add(_s);
		
		return result;
	}
	
}
