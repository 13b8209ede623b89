/*
 * A JPA entity for one named property row in table propiedades. Two optional many-to-one links
 * attach it to an Entidad, to an Estancia, or to neither. Each row carries three value slots: an
 * int, a boolean and a TEXT string, and nothing here ties a given name to a slot. It has no equals
 * or hashCode, so instances compare by identity.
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
@Table(name = "propiedades")
public class Propiedades
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	@ManyToOne
	@JoinColumn(name = "entidad")
	private Entidad entidad;
	@ManyToOne
	@JoinColumn(name = "estancia")
	private Estancia estancia;
	/**
	 * Required and capped at 50 characters, shorter than the 100-character name fields elsewhere.
	 */
	@NotNull
	@Column(name = "nombre")
	@Size(max = 50)
	private String nombre;
	/**
	 * A primitive with default 0, so an unset value cannot be told apart from a stored 0;
	 * valor_bool likewise defaults to false.
	 */
	@Column(name = "valor_int")
	private int valor_int;
	@Column(name = "valor_bool")
	private boolean valor_bool;
	@Column(name = "valor_str", length = 65535, columnDefinition = "TEXT")
	private String valor_str;
	
	public Propiedades()
	{
		super();
	}
	
	/**
	 * Sets only the Entidad owner; estancia stays null.
	 */
	public Propiedades(final String nombre, final Entidad entidad)
	{
		super();
		this.entidad = entidad;
		this.nombre = nombre;
	}
	
	/**
	 * Sets only the Estancia owner; entidad stays null.
	 */
	public Propiedades(String nombre, Estancia estancia)
	{
		super();
		this.estancia = estancia;
		this.nombre = nombre;
	}
	
	/**
	 * Leaves both owners null.
	 */
	public Propiedades(final String nombre)
	{
		super();
		this.nombre = nombre;
	}
	
	public int getId()
	{
		return this.id;
	}
	
	public void setId(final int id)
	{
		this.id = id;
	}
	
	public Entidad getEntidad()
	{
		return this.entidad;
	}
	
	public void setEntidad(final Entidad entidad)
	{
		this.entidad = entidad;
	}
	
	public Estancia getEstancia()
	{
		return this.estancia;
	}
	
	public void setEstancia(final Estancia estancia)
	{
		this.estancia = estancia;
	}
	
	public String getNombre()
	{
		return this.nombre;
	}
	
	public void setNombre(final String nombre)
	{
		this.nombre = nombre;
	}
	
	public int getValor_int()
	{
		return this.valor_int;
	}
	
	public void setValor_int(final int valor_int)
	{
		this.valor_int = valor_int;
	}
	
	public boolean isValor_bool()
	{
		return this.valor_bool;
	}
	
	public void setValor_bool(final boolean valor_bool)
	{
		this.valor_bool = valor_bool;
	}
	
	public String getValor_str()
	{
		return this.valor_str;
	}
	
	public void setValor_str(final String valor_str)
	{
		this.valor_str = valor_str;
	}
	
	@Override
	public String toString()
	{
		return "Propiedades{" + "id=" + this.id + ", entidad=" + this.entidad + ", estancia=" + this.estancia
		       + ", nombre=" + this.nombre + ", valor_int=" + this.valor_int + ", valor_bool=" + this.valor_bool
		       + ", valor_str=" + this.valor_str + '}';
	}
}
