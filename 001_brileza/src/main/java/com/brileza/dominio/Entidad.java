/*
 * An abstract JPA base class for the game's named objects. It uses single-table inheritance, so
 * every subclass row goes into table entidad and the column tipo holds the subclass's
 * discriminator string. Each row belongs to one Mundo, is looked up by nombreunico, and may point
 * to one Estancia and to one other Entidad. Its text fields hold the display name, the articles,
 * and space-separated reference names and adjectives. The getters for those two lists return ""
 * instead of null, so callers can search them directly. Equality and hashing use only id, mundo
 * and nombreunico.
 */
package com.brileza.dominio;

import com.brileza.juego.mundo.Universo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "entidad")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "tipo", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("entidad")
public abstract class Entidad extends Universo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this on insert (IDENTITY). Until then it stays at the int default 0,
	 * which equals and hashCode also read.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	@ManyToOne
	@JoinColumn(name = "mundo")
	@NotNull
	private Mundo mundo;
	// Nombre ÚNICO, el con que se busca.
	@NotNull
	@Column(name = "nombreunico")
	@Size(max = 100)	
	private String nombreunico;
	@OneToOne
	@JoinColumn(name = "estancia")
	private Estancia estancia;
	/**
	 * An optional link to another row of this same hierarchy, stored in column entidad. The target
	 * may be any Entidad subclass.
	 */
	@OneToOne
	@JoinColumn(name = "entidad")
	private Entidad entidad;
	@NotNull()
	@Column(name = "descripcion", length = 65535, columnDefinition = "TEXT")
	private String descripcion;
	@NotNull()
	@Column(name = "nombreparamostrar")
	@Size(max = 100)
	private String nombreParaMostrar;
	
	// "el X" para z, "la X" para a y "los X" para plural.
	@Column(name = "elnombre")
	@Size(max = 100)
	private String elNombre;
	// "un X" para masculino singular"
	@Column(name = "unnombre")
	@Size(max = 100)
	private String unNombre;
	
	@NotNull()
	@Column(name = "nombresdereferencia", length = 65535, columnDefinition = "TEXT")
	// Separados por espacios.
	// Ejemplos: "mujer guardián escoria".
	private String nombresDeReferencia;
	@Column(name = "adjetivos", length = 65535, columnDefinition = "TEXT")
	// Separados por espacios.
	private String adjetivos;
	@Column(name = "activo")
	// Útil para personajes, ítems y acciones.
	private boolean activo;
	@Column(name = "psi")
	// Se pueden percibir con sentidos mágicos (como Alma o Ecolocalización).
	private boolean psi;
	
	/**
	 * Leaves every field at its default; JPA needs this no-argument form to load rows.
	 */
	public Entidad()
	{
		super();
	}
	
	/**
	 * Fills every field except elNombre, unNombre and psi, which stay null, null and false. The id
	 * is left for the database to assign.
	 */
	public Entidad(Mundo mundo, String nombreUnico, Estancia estancia, Entidad entidad, String descripcion,
	               String nombreParaMostrar, String nombresDeReferencia,
	               String adjetivos, boolean activo)
	{
		super();
		this.mundo = mundo;
		this.nombreunico = nombreUnico;
		this.estancia = estancia;
		this.entidad = entidad;
		this.descripcion = descripcion;
		this.nombreParaMostrar = nombreParaMostrar;
		this.nombresDeReferencia = nombresDeReferencia;
		this.adjetivos = adjetivos;
		this.activo = activo;
	}
	
	public Entidad(Mundo mundo, String nombreUnico)
	{
		super();
		this.mundo = mundo;
		this.nombreunico = nombreUnico;
	}
	
	public Entidad(final Mundo mundo, final String nombreUnico, final Entidad e)
	{
		super();
		this.mundo = mundo;
		this.nombreunico = nombreUnico;
		this.entidad = e;
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setId(final int id)
	{
		this.id = id;
	}
	
	public Mundo getMundo()
	{
		return mundo;
	}
	
	public void setMundo(final Mundo mundo)
	{
		this.mundo = mundo;
	}
	
	public String getNombreunico()
	{
		return nombreunico;
	}
	
	public void setNombreunico(final String nombreUnico)
	{
		this.nombreunico = nombreUnico;
	}
	
	public Estancia getEstancia()
	{
		return estancia;
	}
	
	public void setEstancia(final Estancia estancia)
	{
		this.estancia = estancia;
	}
	
	public Entidad getEntidad()
	{
		return entidad;
	}
	
	public void setEntidad(final Entidad entidad)
	{
		this.entidad = entidad;
	}
	
	public String getDescripcion()
	{
		return descripcion;
	}
	
	public void setDescripcion(final String descripcion)
	{
		this.descripcion = descripcion;
	}
	
	public String getNombreParaMostrar()
	{
		return nombreParaMostrar;
	}
	
	public void setNombreParaMostrar(final String nombreParaMostrar)
	{
		this.nombreParaMostrar = nombreParaMostrar;
	}
	
	public String getNombresDeReferencia()
	{
		// Con esto al menos evitamos NullPointerException.
		if (nombresDeReferencia == null) return "";
		return nombresDeReferencia;
	}
	
	public void setNombresDeReferencia(final String nombresDeReferencia)
	{
		this.nombresDeReferencia = nombresDeReferencia;
	}
	
	public String getAdjetivos()
	{
		// Con esto al menos evitamos NullPointerException.
		if (adjetivos == null) return "";
		return adjetivos;
	}
	
	public void setAdjetivos(final String adjetivos)
	{
		this.adjetivos = adjetivos;
	}
	
	public boolean isActivo()
	{
		return activo;
	}
	
	public void setActivo(final boolean activo)
	{
		this.activo = activo;
	}
	
	public boolean isPsi()
	{
		return psi;
	}
	
	public void setPsi(final boolean psi)
	{
		this.psi = psi;
	}
	
	public String getElNombre()
	{
		return elNombre;
	}
	
	public void setElNombre(final String elNombre)
	{
		this.elNombre = elNombre;
	}
	
	public String getUnNombre()
	{
		return unNombre;
	}
	
	public void setUnNombre(final String unNombre)
	{
		this.unNombre = unNombre;
	}
	
	@Override
	public String toString()
	{
		// Lists every field; mundo, estancia and entidad are printed through their own toString.
		return "Entidad [id=" + this.id + ", mundo=" + this.mundo + ", nombreunico=" + this.nombreunico + ", estancia="
		       + this.estancia + ", entidad=" + this.entidad + ", descripcion=" + this.descripcion
		       + ", nombreParaMostrar=" + this.nombreParaMostrar + ", elNombre=" + this.elNombre + ", unNombre="
		       + this.unNombre + ", nombresDeReferencia=" + this.nombresDeReferencia + ", adjetivos=" + this.adjetivos
		       + ", activo=" + this.activo + ", psi=" + this.psi + "]";
	}
	
	/**
	 * Starts from seed 7 and folds in id, mundo and nombreunico with multiplier 13. For example,
	 * id 0 with both references null gives 91, then 1183, then 15379. It uses the same three
	 * fields as equals, so equal objects hash alike.
	 */
	@Override
	public int hashCode()
	{
		int hash = 7;
		hash = 13 * hash + this.id;
		hash = 13 * hash + Objects.hashCode(this.mundo);
		hash = 13 * hash + Objects.hashCode(this.nombreunico);
		return hash;
	}
	
	/**
	 * Requires the exact same runtime class, so an Item and a Persona with the same id, world and
	 * name are never equal. Two unsaved instances of one class (both id 0) are equal when their
	 * world and nombreunico match.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final Entidad other = (Entidad) obj;
		if (this.id != other.id) return false;
		if (!Objects.equals(this.nombreunico, other.nombreunico)) return false;
		if (!Objects.equals(this.mundo, other.mundo)) return false;
		return true;
	}
}
