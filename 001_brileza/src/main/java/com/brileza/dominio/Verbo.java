/*
 * Persists one row of the "verbo" table, keyed by the base infinitive, holding two parallel sets
 * of word forms and response text: the base fields and the *cat fields. Every language-aware
 * getter and setter takes a lang code and uses the *cat field only when that code equals "ca"; any
 * other value uses the base field. comando has a single language-neutral value. isVerbo ties these
 * together by matching player input against the infinitive, imperative or auxiliary of the chosen
 * language.
 */
package com.brileza.dominio;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "verbo")
public class Verbo  {
    
     @Id
    @NotNull
    @Size(max = 30)
    @Column(name = "infinitivo")
    private String infinitivo;
    
    @Size(max = 30)
    @Column(name = "infinitivocat")
    private String infinitivocat;
    
    @NotNull
    @Size(max = 30)
    @Column(name = "imperativo")
    private String imperativo;
    
    @Size(max = 30)
    @Column(name = "imperativocat")
    private String imperativocat;
    
    @Size(max = 30)
    @Column(name = "auxiliar")
    private String auxiliar;
    
    @Size(max = 30)
    @Column(name = "auxiliarcat")
    private String auxiliarcat;
    
    /**
     * Language-neutral key that the room classes compare against, such as "examinar" or "bajar" in
     * Barca, whatever word the player typed.
     */
    @NotNull
    @Size(max = 30)
    @Column(name = "comando")
    private String comando;
    
    /**
     * columnDefinition forces a TEXT column so the answer can exceed the 30-character limit used
     * for the word fields.
     */
    @Column(name = "respuesta", length = 65535, columnDefinition = "TEXT")
    private String respuesta;

    @Column(name = "respuestacat", length = 65535, columnDefinition = "TEXT")
    private String respuestacat;
    
    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public Verbo() {
    }

    public Verbo(@NotNull @Size(max = 30) String infinitivo, @Size(max = 30) String infinitivocat, @NotNull @Size(max = 30) String imperativo, @Size(max = 30) String imperativocat, @Size(max = 30) String auxiliar, @Size(max = 30) String auxiliarcat, @NotNull @Size(max = 30) String comando, String respuesta, String respuestacat) {
        this.infinitivo = infinitivo;
        this.infinitivocat = infinitivocat;
        this.imperativo = imperativo;
        this.imperativocat = imperativocat;
        this.auxiliar = auxiliar;
        this.auxiliarcat = auxiliarcat;
        this.comando = comando;
        this.respuesta = respuesta;
        this.respuestacat = respuestacat;
    }

    public String getInfinitivo(String lang) {
        // The comparison is exact and case-sensitive, so "CA" selects the base field. A null lang
        // throws NullPointerException here and in every other lang-taking method.
        if (lang.equals("ca")) {
            return this.infinitivocat;
        } else {
            return this.infinitivo;
        }        
    }

    /**
     * Writes only the field for the given language and leaves the other one unchanged.
     */
    public void setInfinitivo(String infinitivo,String lang) {
        if (lang.equals("ca")) {
           
            this.infinitivocat = infinitivo;
        }
        else  this.infinitivo = infinitivo;
    }

    public String getImperativo(String lang) {
        if (lang.equals("ca")) {
            return imperativocat;
        } else {
            return imperativo;
        }            
    }

    public void setImperativo(String imperativo,String lang) {
        if (lang.equals("ca")) {

            imperativocat = imperativo;
        } else {
            this.imperativo = imperativo;
        }
    }

    public String getAuxiliar(String lang) {
        if (lang.equals("ca")) {
            return auxiliarcat;
        } else {
            return auxiliar;
        }
    }

    public void setAuxiliar(String auxiliar, String lang) {
        if (lang.equals("ca")) {

            auxiliarcat = auxiliar;
        } else {
            this.auxiliar = auxiliar;
        }
    }

    public String getComando() {
        return comando;
    }

    public void setComando(String comando) {
        this.comando = comando;
    }

    public String getRespuesta(String lang) {
        if (lang.equals("ca")) {
            return respuestacat;
        } else {
            return respuesta;
        }
    }

    public void setRespuesta(String respuesta, String lang) {
        if (lang.equals("ca")) {

            respuestacat = respuesta;
        } else {
            this.respuesta = respuesta;        
        }
    }
    
    public boolean isVerbo(String in,String lang){
        // Input is compared with equals, so a null language form never matches; for example, with
        // auxiliarcat null, isVerbo(x, "ca") can still succeed on infinitivocat or imperativocat.
        // in itself must not be null.
        return (in.equals(getInfinitivo(lang))  || in.equals(getImperativo(lang)) || in.equals(getAuxiliar(lang)) );
    }

    @Override
    public String toString() {
        // Lists only the base-language fields; the *cat values are not printed.
        return "Verbo{" + "infinitivo=" + infinitivo + ", imperativo=" + imperativo + ", auxiliar=" + auxiliar + ", comando=" + comando + ", respuesta=" + respuesta + '}';
    }    
    
}
