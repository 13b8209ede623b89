/*
 * A JPA entity for one row of table estancia, owned by one Mundo and looked up by nombreunico,
 * with a display name and a TEXT description. Unlike Entidad, it uses no inheritance mapping. Its
 * constructors range from a full copy down to just world and name. equals and hashCode follow the
 * same id, mundo and nombreunico rule as Entidad, with a different multiplier.
 */
package com.brileza.dominio;

import com.brileza.juego.mundo.Universo;

import java.io.Serializable;
import java.util.Objects;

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
@Table(name = "estancia")
public class Estancia extends Universo implements Serializable
{
	/**
	 * The database assigns this on insert; it is 0 until then.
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
	@Column(name = "nombreunico")
	@Size(max = 100)
	// Nombre ÚNICO, el con que se busca.
	private String nombreunico;
	/**
	 * Declared protected, unlike the private id, mundo and nombreunico, so subclasses can reach
	 * the display name and description directly.
	 */
	@NotNull
	@Column(name = "nombremostrar")
	@Size(max = 100)
	protected String nombreParaMostrar;
	@NotNull()
	@Column(name = "descripcion", length = 65535, columnDefinition = "TEXT")
	protected String descripcion;
	
	public Estancia()
	{
		super();
	}
	
	/**
	 * Copies id, world, unique name, display name and description from e. The Mundo reference is
	 * shared, not cloned, and a null e throws NullPointerException.
	 */
	public Estancia(Estancia e)
	{
		super();
		this.id = e.getId();
		this.mundo = e.getMundo();
		this.nombreunico = e.getNombreunico();
		this.nombreParaMostrar = e.getNombreParaMostrar();
		this.descripcion = e.getDescripcion();
	}
	
	public Estancia(Mundo mundo, String nombreunico, String nombreParaMostrar, String descripcion)
	{
		super();
		this.mundo = mundo;
		this.nombreunico = nombreunico;
		this.nombreParaMostrar = nombreParaMostrar;
		this.descripcion = descripcion;
	}
	
	public Estancia(final Mundo mundo, final String nombreunico)
	{
		super();
		this.mundo = mundo;
		this.nombreunico = nombreunico;
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int idestancia)
	{
		this.id = idestancia;
	}
	
	public Mundo getMundo()
	{
		return mundo;
	}
	
	public void setMundo(Mundo mundo)
	{
		this.mundo = mundo;
	}
	
	public String getNombreunico()
	{
		return nombreunico;
	}
	
	public void setNombreunico(String nombreunico)
	{
		this.nombreunico = nombreunico;
	}
	
	public String getNombreParaMostrar()
	{
		return nombreParaMostrar;
	}
	
	public void setNombreParaMostrar(String nombreParaMostrar)
	{
		this.nombreParaMostrar = nombreParaMostrar;
	}
	
	public String getDescripcion()
	{
		return descripcion;
	}
	
	public void setDescripcion(String descripcion)
	{
		this.descripcion = descripcion;
	}
	
	@Override
	public String toString()
	{
		return "Estancia{" + "idestancia=" + id + ", idmundo=" + mundo + ", nombreunico=" + nombreunico
		       + ", nombreParaMostrar=" + nombreParaMostrar + ", descripcion=" + descripcion + '}';
	}
	
	/**
	 * Seed 7, multiplier 29. For example, id 3 with a null world and name gives 206, then 5974,
	 * then 173246.
	 */
	@Override
	public int hashCode()
	{
		int hash = 7;
		hash = 29 * hash + this.id;
		hash = 29 * hash + Objects.hashCode(this.mundo);
		hash = 29 * hash + Objects.hashCode(this.nombreunico);
		return hash;
	}
	
	/**
	 * Checks the exact class, then id, nombreunico and mundo, the same fields hashCode uses.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final Estancia other = (Estancia) obj;
		if (this.id != other.id) return false;
		if (!Objects.equals(this.nombreunico, other.nombreunico)) return false;
		if (!Objects.equals(this.mundo, other.mundo)) return false;
		return true;
	}
}
