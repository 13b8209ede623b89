/*
 * Holds up to two verbs, each with an optional pronoun suffix, and finds them in a space-separated
 * input. addVerbo fills slot 0 and then slot 1. cogerVerbo and cogerVerboStringCompleto scan the
 * words in order, strip each slot's pronoun, and ask the verb whether the word is one of its forms
 * in lang. pronombre maps a recognised verb back to its slot's pronoun, and remplazarVerbo drops
 * the matched word from the input.
 */
package com.brileza.mundo.parser;

import com.brileza.dominio.Verbo;

class VerboPosicion {
private int pos=-1;
private Verbo v[]=new Verbo[2];
private String pronombre[]=new String[2];

private String lang;

    public VerboPosicion(String lang) {
        this.lang = lang;
    }

    public int getPos() {
	return pos;
    }
    
    public void setPos(int pos) {
	this.pos = pos;
    }
    
    /**
     * A call stores only while pos is -1 or 0. At -1 it fills slot 0, ignores the pos argument and
     * sets pos to 0. At 0 it fills slot 1 and sets pos to the argument. Any other call does
     * nothing. A pronoun is kept only when exactly one is passed.
     */
    public void addVerbo(Verbo v,int pos,String... pronombre) {
	
	if (this.pos==-1 ) {
	    this.pos=0;
	    this.v[0]=v;
	    if (pronombre!=null && pronombre.length==1) 
		this.pronombre[0]=pronombre[0];
	}	
	else if (this.pos==0) {
	    this.pos=pos;
	    this.v[1]=v;
	    if (pronombre!=null && pronombre.length==1) 
		this.pronombre[1]=pronombre[0];
	}	
    }
    
    public Verbo cogerVerbo(String input) {
	
	String _i[] = input.split(" ");
        for (String i:_i) {
	    for (int j=0;j<2;j++) {
		if (v[j]!=null) {
		    // se quita el pronombre pegado al final de la palabra antes de comparar
		    if (pronombre[j]!=null && pronombre[j].length()>0 && i.length()>pronombre[j].length() && i.endsWith(pronombre[j]))
			i=i.substring(0,i.length()-pronombre[j].length());
		    if (v[j].isVerbo(i,lang))
			return v[j];
		}
	    }
        }
	return null;	
    }
    
     public String cogerVerboStringCompleto(String input) {

        String _i[] = input.split(" ");
        for (String i:_i) {
            String original=i;
            for (int j=0;j<2;j++) {
                if (v[j]!=null) {
		    if (pronombre[j]!=null && pronombre[j].length()>0 && i.length()>pronombre[j].length() && i.endsWith(pronombre[j]))
			i=i.substring(0,i.length()-pronombre[j].length());
		    if (v[j].isVerbo(i,lang))
                        return original;
                }
            }
        }
        return null;
     }
    
    public String pronombre(String input) {
	String _i[] = input.split(" ");
	for (String i:_i) {
	    Verbo _v = cogerVerbo(i);
	    if (_v!=null) {
		for (int j=0;j<2;j++) {
		    if (v[j]!=null && _v.getInfinitivo(lang).equals(v[j].getInfinitivo(lang))) {
			if (pronombre[j]!=null && pronombre[j].length()>0)
			    return pronombre[j];
		    }
		}
	    }
	}
	return null;	
    }
    
    public String remplazarVerbo(String input) {
	String output="";
	
	String _i[]=input.split(" ");
        String verbo = cogerVerboStringCompleto(input);
	for (String i:_i) {
	    // When no word matches a verb, verbo is null and every word is kept.
	    if (!i.equals(verbo))
		output+=i+" ";
	}
	return output.trim();
    }
}
