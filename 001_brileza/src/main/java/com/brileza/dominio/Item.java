/*
 * A concrete Entidad stored in the shared entidad table with tipo set to "item". It adds no
 * fields, and its constructors pass their arguments straight to Entidad.
 */
package com.brileza.dominio;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("item")
public class Item extends Entidad
{
	public Item()
	{
		super();
	}
	
	public Item(final Mundo mundo, final String nombreUnico)
	{
		super(mundo, nombreUnico);
	}
	
	public Item(Mundo mundo, String nombreUnico, Estancia estancia, Entidad entidad, String descripcion, String nombreParaMostrar, String nombresDeReferencia,
				String adjetivos, boolean activo)
	{
		super(mundo, nombreUnico, estancia, entidad, descripcion, nombreParaMostrar, nombresDeReferencia, adjetivos, activo);
	}
}
