/*
 * An Entidad subclass stored with tipo "persona" that adds a turn counter and a name match over
 * its reference names.
 */
package com.brileza.dominio;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("persona")
public class Persona extends Entidad
{
	/**
	 * Has no mapping annotation, so JPA maps it as a basic column by default; every constructor
	 * starts it at 0.
	 */
	private int turno;
	
	public Persona()
	{
		super();
		this.turno = 0;
	}
	
	public Persona(final Mundo mundo, final String nombreUnico)
	{
		super(mundo, nombreUnico);
		this.turno = 0;
	}
	
	public Persona(Mundo mundo, String nombreUnico, Estancia estancia, Entidad entidad, String descripcion,
				   String nombreParaMostrar, String nombresDeReferencia, String adjetivos, boolean activo)
	{
		super(mundo, nombreUnico, estancia, entidad, descripcion, nombreParaMostrar, nombresDeReferencia, adjetivos, activo);
		this.turno = 0;
	}
	
	public int getTurno()
	{
		return this.turno;
	}
	
	public void setTurno(final int turno)
	{
		this.turno = turno;
	}
	
	/**
	 * Returns the new value; at Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
	 */
	public int incrementaTurno()
	{
		this.setTurno(this.getTurno() + 1);
		return this.getTurno();
	}
	
	/**
	 * Returns true if any non-empty space-separated word of nombre appears as a substring of the
	 * reference names. For example, "guardia alto" matches "mujer guardián escoria" through
	 * "guardián". Null, empty or all-space input returns false.
	 */
	public boolean matchNombre(String nombre)
	{
		if ((nombre == null) || (nombre.length() == 0)) return false;
		nombre = nombre.trim();
		String[] split = nombre.split(" ");
		for (String _s : split)
		{
			if ((_s != null) && (_s.length() > 0) && (this.getNombresDeReferencia().contains(_s)))
			{
				return true;
			}
		}
		return false;
	}
}
