/*
 * A plain holder, not a JPA entity, for ten string fields that describe a scene: name, image type
 * and data, description, object and character lists, echo, reply, psi text and a redirect. It has
 * no logic beyond getters, setters and a toString that prints every field, so each value comes
 * back exactly as it was set, null included.
 */
package com.brileza.dominio;

public class Escenario
{
	private String nombre;
	private String imagen_tipo;
	private String imagen_bits;
	private String descripcion;
	private String objetos;
	private String personajes;
	private String eco;
	private String respuesta;
	private String psi;
	private String redirect;
	
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public Escenario()
	{
		super();
	}
	
	/**
	 * Takes all ten strings in field order. Every parameter is a String, so the compiler cannot
	 * catch two swapped arguments; callers must keep this exact order.
	 */
	public Escenario(final String nombre, final String imagen_tipo, final String imagen_bits, final String descripcion,
	                 final String objetos, final String personajes,
	                 final String eco, final String respuesta, final String psi, final String redirect)
	{
		super();
		this.nombre = nombre;
		this.imagen_tipo = imagen_tipo;
		this.imagen_bits = imagen_bits;
		this.descripcion = descripcion;
		this.objetos = objetos;
		this.personajes = personajes;
		this.eco = eco;
		this.respuesta = respuesta;
		this.psi = psi;
		this.redirect = redirect;
	}
	
	public String getNombre()
	{
		return this.nombre;
	}
	
	public void setNombre(final String nombre)
	{
		this.nombre = nombre;
	}
	
	public String getImagen_tipo()
	{
		return this.imagen_tipo;
	}
	
	public void setImagen_tipo(final String imagen_tipo)
	{
		this.imagen_tipo = imagen_tipo;
	}
	
	public String getImagen_bits()
	{
		return this.imagen_bits;
	}
	
	public void setImagen_bits(final String imagen_bits)
	{
		this.imagen_bits = imagen_bits;
	}
	
	public String getDescripcion()
	{
		return this.descripcion;
	}
	
	public void setDescripcion(final String descripcion)
	{
		this.descripcion = descripcion;
	}
	
	public String getObjetos()
	{
		return this.objetos;
	}
	
	public void setObjetos(final String objetos)
	{
		this.objetos = objetos;
	}
	
	public String getPersonajes()
	{
		return this.personajes;
	}
	
	public void setPersonajes(final String personajes)
	{
		this.personajes = personajes;
	}
	
	public String getRespuesta()
	{
		return this.respuesta;
	}
	
	public void setRespuesta(final String respuesta)
	{
		this.respuesta = respuesta;
	}
	
	public String getEco()
	{
		return eco;
	}
	
	/**
	 * Stores the argument in eco despite the parameter name msgEco; getEco returns it unchanged.
	 */
	public void setEco(final String msgEco)
	{
		this.eco = msgEco;
	}
	
	public String getPsi()
	{
		return psi;
	}
	
	public void setPsi(final String psi)
	{
		this.psi = psi;
	}
	
	public String getRedirect()
	{
		return redirect;
	}
	
	public void setRedirect(final String redirect)
	{
		this.redirect = redirect;
	}
	
	@Override
	public String toString()
	{
		// Prints the raw values, so null fields appear as the text null.
		return "Escenario{" + "nombre=" + nombre + ", imagen_tipo=" + imagen_tipo + ", imagen_bits=" + imagen_bits
		       + ", descripcion=" + descripcion + ", objetos=" + objetos
		       + ", personajes=" + personajes + ", eco=" + eco + ", respuesta=" + respuesta
			   + ", psi=" + psi + ", redirect=" + redirect + '}';
	}
}
