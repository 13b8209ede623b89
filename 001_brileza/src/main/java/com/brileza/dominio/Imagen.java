package com.brileza.dominio;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * Picture of an estancia, found by its nombre (the estancia's unique name). tipo is its media
 * type, such as "image/png", and pixel its bytes.
 */
@Entity
@Table(name = "imagen")
public class Imagen
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	@Column(name = "nombre")
	private String nombre;
	@Column(name = "tipo")
	private String tipo;
	@Lob
	@Column(name = "pixel")
	private byte[] pixel;
	
	public String getTipo()
	{
		return tipo;
	}
	
	public byte[] getPixel()
	{
		return pixel;
	}
}
