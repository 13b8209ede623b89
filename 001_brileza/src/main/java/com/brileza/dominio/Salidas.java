/*
 * A JPA entity for an exit. Each row in table salidas links an origin Estancia to a destination
 * Estancia through two many-to-one columns, so one room can have many exits and many exits can
 * lead to one room. salida holds the technical direction, and salidaparamostrar holds the more
 * readable wording of it.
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
@Table(name = "salidas")
public class Salidas
{
	/**
	 * Static, so JPA does not map it to a column; its text is shared across the whole program.
	 */
	public static String NO_MOSTRAR = "no mostrar";
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	@ManyToOne
	@JoinColumn(name = "estancia")
	@NotNull
	private Estancia estancia;
	@NotNull
	@Column(name = "salida")
	@Size(max = 100)
	private String salida; // Descripción técnica de salida: (norte, sur, este...).
	@NotNull
	@Column(name = "salidaparamostrar")
	@Size(max = 100)
	private String salidaparamostrar; // Lo mismo, pero más humano.
	/**
	 * The required destination, stored in column idest_destino. It may equal estancia, since
	 * nothing here forbids a loop.
	 */
	@ManyToOne
	@JoinColumn(name = "idest_destino")
	@NotNull
	private Estancia idestino_estancia;
	
	public Salidas()
	{
		super();
	}
	
	public Salidas(Estancia estancia, String salida, String salidaParaMostrar, Estancia idestino_estancia)
	{
		super();
		this.estancia = estancia;
		this.salida = salida;
		this.salidaparamostrar = salidaParaMostrar;
		this.idestino_estancia = idestino_estancia;
	}
	
	public Salidas(Estancia estancia, String salida, Estancia idestino_estancia)
	{
		super();
		this.estancia = estancia;
		this.salida = salida;
		this.idestino_estancia = idestino_estancia;
	}
	
	public String getSalidaparamostrar()
	{
		return this.salidaparamostrar;
	}
	
	public void setSalidaparamostrar(final String salidaParaMostrar)
	{
		this.salidaparamostrar = salidaParaMostrar;
	}
	
	public int getId()
	{
		return this.id;
	}
	
	public void setId(final int id)
	{
		this.id = id;
	}
	
	public Estancia getEstancia()
	{
		return this.estancia;
	}
	
	public void setEstancia(final Estancia estancia)
	{
		this.estancia = estancia;
	}
	
	public String getSalida()
	{
		return this.salida;
	}
	
	public void setSalida(final String salida)
	{
		this.salida = salida;
	}
	
	public Estancia getIdestino_estancia()
	{
		return this.idestino_estancia;
	}
	
	public void setIdestino_estancia(final Estancia idestino_estancia)
	{
		this.idestino_estancia = idestino_estancia;
	}
	
	@Override
	public String toString()
	{
		// Prints origin and destination through Estancia.toString, which includes their world.
		return "Salidas{" + "id=" + this.id + ", estancia=" + this.estancia + ", salida=" + this.salida
		       + ", salidaParaMostrar=" + this.salidaparamostrar + ", idestino_estancia=" + this.idestino_estancia
		       + '}';
	}
}
