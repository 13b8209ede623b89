/*
 * JPA entity for one parsed player command in a game: a verb plus up to three words, one particle
 * and extra text. guardarPalabra files each word into the first free slot or into the particle
 * slot. The getters and checks read them back and treat null and empty strings alike.
 */
package com.brileza.dominio;

import java.util.Objects;
import java.util.StringTokenizer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "comando")
public class Comando {
	/**
	 * Generated by the database on insert, so it is 0 until the entity is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@ManyToOne
	@JoinColumn(name = "idpartida")
	@NotNull
	private Mundo idpartida;

	@ManyToOne
	@JoinColumn(name = "verbo")
	@NotNull
	private Verbo verbo;

	@Size(max = 30)
	@Column(name = "palabra1")
	private String palabra1;

	@Size(max = 30)
	@Column(name = "palabra2")
	private String palabra2;

	@Size(max = 30)
	@Column(name = "palabra3")
	private String palabra3;

	@Size(max = 10)
	@Column(name = "auxiliar")
	private String auxiliar;

	@Size(max = 3)
	@Column(name = "enclitico")
	private String enclitico;

	@Size(max = 255)
	@Column(name = "args")
	private String args;

	@Column(name = "inputline")
	@Size(max = 255)
	private String inputLine;

	/**
	 * Sets only the verb; every other field stays null and id stays 0.
	 */
	public Comando(Verbo verbo) {
		super();
		this.verbo = verbo;
	}

	/**
	 * No-argument constructor that JPA needs to build instances from rows.
	 */
	public Comando() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Mundo getIdpartida() {
		return idpartida;
	}

	public void setIdpartida(Mundo idpartida) {
		this.idpartida = idpartida;
	}

	public Verbo getVerbo() {
		return verbo;
	}

	public void setVerbo(Verbo verbo) {
		this.verbo = verbo;
	}

	public String getPalabra1() {
		return palabra1;
	}

	public void setPalabra1(String palabra1) {
		this.palabra1 = palabra1;
	}

	public String getPalabra2() {
		return palabra2;
	}

	public void setPalabra2(String palabra2) {
		this.palabra2 = palabra2;
	}

	public String getPalabra3() {
		return palabra3;
	}

	public void setPalabra3(String palabra3) {
		this.palabra3 = palabra3;
	}

	public String getAuxiliar() {
		return auxiliar;
	}

	public void setAuxiliar(String auxiliar) {
		this.auxiliar = auxiliar;
	}

	public String getEnclitico() {
		return enclitico;
	}

	public void setEnclitico(String enclitico) {
		this.enclitico = enclitico;
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public String getInputLine() {
		return inputLine;
	}

	public void setInputLine(String inputLine) {
		this.inputLine = inputLine;
	}



	/**
	 * Whitespace-separated list of Spanish prepositions and particles. p is compared as given, so
	 * "de" matches but "De" does not. Every entry fits the 10-character auxiliar column, since the
	 * longest, "mediante", has 8.
	 */
	private boolean auxiliar(String p) {
		String prep = "a ante bajo cabe con contra de desde hacia hasta para por según segun sin sobre tras durante mediante en que donde como cuando porque quien quienes";
		StringTokenizer st = new StringTokenizer(prep);
		String token1 = null;
		// Comprobamos si p es alguna de las partículas
		while (st.hasMoreTokens()) {
			token1 = st.nextToken().toLowerCase();
			if (token1.equals(p))
				return true;

		}
		return false;
	}

	/**
	 * Only 1, 2 or 3 are valid; any other index, or an empty slot, gives null.
	 */
	public String getPalabra(int i) {
		if (i == 1 && palabra1 != null && palabra1.length() > 0)
			return palabra1;
		else if (i == 2 && palabra2 != null && palabra2.length() > 0)
			return palabra2;
		else if (i == 3 && palabra3 != null && palabra3.length() > 0)
			return palabra3;
		else
			return null;
	}

	/**
	 * p must be non-null. For example, "puerta", "con", "llave" give palabra1 "puerta", auxiliar
	 * "con" and palabra2 "llave".
	 */
	public void guardarPalabra(String p) {
		// A word longer than 30 characters keeps only its first 30, e.g. 35 characters become 30.
		if (p.length() > 30)
			p = p.substring(0, 30);
		// A particle goes to auxiliar only if that slot is empty, so a second particle is dropped;
		// particles never reach the word slots.
		if (auxiliar(p)) {
			if (auxiliar == null || auxiliar.length() == 0)
				auxiliar = p;
			return;
		}
		// Fills the first empty slot, so a fourth word is dropped.
		if (palabra1 == null || palabra1.length() == 0)
			palabra1 = p;
		else if (palabra2 == null || palabra2.length() == 0)
			palabra2 = p;
		else if (palabra3 == null || palabra3.length() == 0)
			palabra3 = p;
	}

	/**
	 * i es el nº de palabra que se quiere comprobar.
	 * 
	 */
	public boolean soloPalabra(int i, String lang) {
		// Needs a verb whose infinitive for lang is non-empty; without one the result is false
		// whatever the words are.
		boolean aux1 = verbo != null && verbo.getInfinitivo(lang).length() > 0;
		if (!aux1) {
			System.out.println("\nEn solo palabra, verbo es null");
			return false;
		}

		// True only when word i is the single word set; for example, palabra1 "puerta" alone gives
		// true for 1 and false for 2.
		if (i == 1)
			return (getPalabra(1) != null && getPalabra(2) == null && getPalabra(3) == null);
		else if (i == 2)
			return (getPalabra(2) != null && getPalabra(1) == null && getPalabra(3) == null);
		else if (i == 3)
			return (getPalabra(3) != null && getPalabra(2) == null && getPalabra(1) == null);
		else {
			System.out.println("\n\nEn sólo palabra return false");
			return false;
		}
	}

	/**
	 * Checks args only, not the word slots.
	 */
	public boolean soloVerbo() {
		return (args == null || args.length() == 0);
	}

	/**
	 * Full constructor that sets every field, including id, exactly as given.
	 */
	public Comando(int id, @NotNull Mundo idpartida, @NotNull Verbo verbo, @Size(max = 30) String palabra1,
			@Size(max = 30) String palabra2, @Size(max = 30) String palabra3, @Size(max = 10) String auxiliar,
			@Size(max = 3) String enclitico, @Size(max = 255) String args, @Size(max = 255) String inputLine) {
		super();
		this.id = id;
		this.idpartida = idpartida;
		this.verbo = verbo;
		this.palabra1 = palabra1;
		this.palabra2 = palabra2;
		this.palabra3 = palabra3;
		this.auxiliar = auxiliar;
		this.enclitico = enclitico;
		this.args = args;
		this.inputLine = inputLine;
	}

	/**
	 * Identity rests on id and idpartida, so two unsaved commands (id 0) in the same Mundo compare
	 * equal; hashCode uses the same pair.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Comando other = (Comando) obj;
		if (id != other.id)
			return false;
		if (!Objects.equals(idpartida, other.idpartida))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, idpartida);
	}

	@Override
	public String toString() {
		return "Comando [id=" + id + ", idpartida=" + idpartida + ", verbo=" + verbo + ", palabra1=" + palabra1
				+ ", palabra2=" + palabra2 + ", palabra3=" + palabra3 + ", auxiliar=" + auxiliar + ", enclitico="
				+ enclitico + ", args=" + args + ", inputLine=" + inputLine + "]";
	}
}// class
