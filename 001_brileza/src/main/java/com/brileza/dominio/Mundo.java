package com.brileza.dominio;

import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored game: its id (idpartida), when it was created and its language ("es" or "ca").
 */
@Entity
@Table(name = "mundo")
public class Mundo
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	@Column(name = "idpartida")
	private String idpartida;
	@Column(name = "fecha")
	private Timestamp fecha;
	@Column(name = "idioma")
	private String idioma;
	
	public Mundo()
	{
		super();
	}
	
	public Mundo(String idpartida, Timestamp fecha)
	{
		super();
		this.idpartida = idpartida;
		this.fecha = fecha;
	}
	
	public String getIdpartida()
	{
		return idpartida;
	}
	
	public String getIdioma()
	{
		return idioma;
	}
	
	public void setIdioma(String idioma)
	{
		this.idioma = idioma;
	}
	
	/**
	 * Rows loaded by different repository calls are different objects, so equality uses the
	 * stored identity: id and idpartida.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hash(id, idpartida);
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof Mundo)) return false;
		final Mundo other = (Mundo) obj;
		return id == other.id && Objects.equals(idpartida, other.idpartida);
	}
}
