/*
 * JPA entity for a named timer belonging to one Mundo, kept purely as persisted state. It stores a
 * configured duration, a current value, and flags for fired, finished, active and stopped, plus
 * whether its start and end messages were sent. It has no logic of its own; callers move it
 * through these states with the setters and persist it.
 */
package com.brileza.dominio;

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
@Table(name = "contador")
public class Contador {

	/**
	 * Generated by the database on insert, so it is 0 until saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@ManyToOne
	@JoinColumn(name = "mundo")
	@NotNull
	private Mundo mundo;

	@NotNull
	@Column(name = "nombre")
	@Size(max = 100)
	private String nombre;

	@Column(name = "disparado")
	private boolean disparado;

	@Column(name = "finalizado")
	private boolean finalizado;

	/**
	 * Stored as a TEXT column with length 65535, unlike the size-bounded name.
	 */
	@Column(name = "mensajeinicial", length = 65535, columnDefinition = "TEXT")
	private String mensajeInicial;

	/**
	 * A separate flag: nothing here ties it to mensajeInicial, so callers must set it themselves;
	 * the same holds for mensajeFinalEnviado.
	 */
	@Column(name = "mensajeinicialenviado")
	private boolean mensajeInicialEnviado;

	@Column(name = "mensajefinal", length = 65535, columnDefinition = "TEXT")
	private String mensajeFinal;

	@Column(name = "mensajefinalenviado")
	private boolean mensajeFinalEnviado;

	/**
	 * A primitive, so it always has a value, 0 until set; activo likewise starts as false.
	 */
	@NotNull
	@Column(name = "tiempo")
	private int tiempo;

	/**
	 * Nothing here ties it to tiempo; callers update it, and it starts at 0.
	 */
	@Column(name = "tiempoactual")
	private int tiempo_actual;

	@NotNull
	@Column(name = "activo")
	private boolean activo;

	/**
	 * The field is named STOP, so its bean accessors are isSTOP and setSTOP.
	 */
	@Column(name = "stop")
	private boolean STOP;

	// --------------------------------------------------------------
	// CONSTRUCTOR
	// --------------------------------------------------------------
	public Contador() {
		super();
	}

	/**
	 * Setting disparado and finalizado to false matches the primitive defaults. The other flags
	 * are also false, both times 0, and both messages null.
	 */
	public Contador(Mundo idPartida, String nombre) {
		super();
		this.mundo = idPartida;
		this.nombre = nombre;
		this.finalizado = false;
		this.disparado = false;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isDisparado() {
		return disparado;
	}

	public void setDisparado(boolean disparado) {
		this.disparado = disparado;
	}

	public boolean isFinalizado() {
		return finalizado;
	}

	public void setFinalizado(boolean finalizado) {
		this.finalizado = finalizado;
	}

	public Mundo getMundo() {
		return mundo;
	}

	public void setMundo(Mundo mundo) {
		this.mundo = mundo;
	}

	public String getMensajeInicial() {
		return mensajeInicial;
	}

	public void setMensajeInicial(String mensajeInicial) {
		this.mensajeInicial = mensajeInicial;
	}

	public boolean isMensajeInicialEnviado() {
		return mensajeInicialEnviado;
	}

	public void setMensajeInicialEnviado(boolean mensajeInicialEnviado) {
		this.mensajeInicialEnviado = mensajeInicialEnviado;
	}

	public String getMensajeFinal() {
		return mensajeFinal;
	}

	public void setMensajeFinal(String mensajeFinal) {
		this.mensajeFinal = mensajeFinal;
	}

	public boolean isMensajeFinalEnviado() {
		return mensajeFinalEnviado;
	}

	public void setMensajeFinalEnviado(boolean mensajeFinalEnviado) {
		this.mensajeFinalEnviado = mensajeFinalEnviado;
	}

	public int getTiempo() {
		return tiempo;
	}

	public void setTiempo(int tiempo) {
		this.tiempo = tiempo;
	}

	public int getTiempo_actual() {
		return tiempo_actual;
	}

	public void setTiempo_actual(int tiempo_actual) {
		this.tiempo_actual = tiempo_actual;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public boolean isSTOP() {
		return STOP;
	}

	public void setSTOP(boolean sTOP) {
		STOP = sTOP;
	}

	
	/**
	 * Lists every field, including the linked Mundo through its own toString.
	 */
	@Override
	public String toString() {
		return "Contador [id=" + id + ", mundo=" + mundo + ", nombre=" + nombre + ", disparado=" + disparado
				+ ", finalizado=" + finalizado + ", mensajeInicial=" + mensajeInicial + ", mensajeInicialEnviado="
				+ mensajeInicialEnviado + ", mensajeFinal=" + mensajeFinal + ", mensajeFinalEnviado="
				+ mensajeFinalEnviado + ", tiempo=" + tiempo + ", tiempo_actual=" + tiempo_actual + ", activo=" + activo
				+ ", STOP=" + STOP + "]";
	}
}// class
