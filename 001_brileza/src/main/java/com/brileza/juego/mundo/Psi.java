/*
 * An abstract game element that extends Item and mirrors a stored Item: each constructor registers
 * it in the psi list of the world found by ElMundo.getUnMundo, and init runs four subclass hooks
 * to fill it in. Once cargarItem or setItem binds a stored Item, the update and set methods write
 * every change through to that item and persist it with the item service. Named properties are
 * read and written through the properties service, keyed by the bound item. procesarComando sends
 * the verbs examinar, temas, hablar, dar and pedir to overridable methods, whose defaults answer
 * with a fixed spoken line.
 */
package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Propiedades;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Psi extends Item{

	/**
	 * Parsed word list kept alongside the space-joined reference-name string; crearItem needs it
	 * non-empty, and it is used to reject duplicate names.
	 */
	private List<String> listaNombresDeReferencia;
	private List<String> listaAdjetivos;
	/**
	 * Bound stored item. It stays null until cargarItem or setItem runs, and while it is null the
	 * update methods change only this object and persist nothing.
	 */
	private Item item;
	protected ElMundo elMundo;
	/**
	 * Conversation topics shown by mostrarTemas; nuevoTema keeps entries unique.
	 */
	private List<String> temas;
	
	public Psi(Mundo m, String codigoMundo,String nombreUnico) {
		super(m,nombreUnico);
        postConstructor(codigoMundo);
	}

    public Psi(Mundo m, String codigoMundo, 
            String nombreUnico,
            Estancia estancia,
            Entidad entidad,
            String descripcion, 
            String nombreParaMostrar, 
            String nombresDeReferencia, 
            String adjetivos, 
            boolean activo) {
		super(m, nombreUnico, estancia, entidad, descripcion, nombreParaMostrar, 
                nombresDeReferencia, adjetivos, activo);
        // postConstructor resets both lists to empty, so the parsed lists must be assigned after
        // it or they would be wiped.
        postConstructor(codigoMundo);
        listaNombresDeReferencia=Parser.stringToArrayList(nombresDeReferencia);
        listaAdjetivos=Parser.stringToArrayList(adjetivos);
    }

    /**
     * Each construction appends one entry to the world's psi list, so building the same element
     * twice registers it twice.
     */
    private void postConstructor(String codigoMundo) {
        listaNombresDeReferencia=new ArrayList<>();
		listaAdjetivos=new ArrayList<>();
		elMundo=ElMundo.getUnMundo(codigoMundo);
		elMundo.getPsiList().add(this);
		setPsi(true);
		temas= new ArrayList<>();
    }
	
	/**
	 * Location is set first, then description, display name and reference names; each step is a
	 * subclass hook.
	 */
	public void init(){
		setUbicacion();
		addDescripcion();
		addNombreParaMostrar();
		addNombreDeReferencia();
	}
	
	public void post_init(){
		
	}
	
	public Mensaje upDate(){
		return new Mensaje(false , "");
	}
	
	/**
	 * Updates the property if the bound item already has one, otherwise creates it. Any exception
	 * is logged at SEVERE and swallowed, so the caller never learns that the write failed.
	 */
	public void set(String nombre, Object valor) {
		try {
			Propiedades p=get(nombre);
			if (p!=null){
				elMundo.getServicios().getPropiedadesServicio().update(p, valor);
			}else{
				elMundo.getServicios().getPropiedadesServicio().set(nombre, valor, item);
			}
		} catch (Exception ex) {
			Logger.getLogger(Objeto.class.getName()).log(Level.SEVERE, null, ex);
		}

	}

	/**
	 * A missing property gives null rather than a default, so callers that unbox to int must check
	 * for it first.
	 */
	public Integer getInt(String nombre){
		Propiedades p=get(nombre);
		if (p!=null){
			return p.getValor_int();
		}else{
			return null;
		}
	}
	
	public Boolean getBool(String nombre){
		Propiedades p=get(nombre);
		if (p!=null){
			return p.isValor_bool();
		}else{
			return null;
		}
	}
	
	public String getStr(String nombre){
		Propiedades p=get(nombre);
		if (p!=null){
			return p.getValor_str();
		}else{
			return null;
		}
	}
	
	public Propiedades get(String nombre){
		return elMundo.getServicios().getPropiedadesServicio().get(nombre, item);
	}
	
	/**
	 * item is assigned first, so the overridden setDescripcion and setNombreParaMostrar below
	 * write back to it, and each of those calls persists the item again.
	 */
	public void cargarItem(Item i){
		item=i;
		setEntidad(i.getEntidad());
		setEstancia(i.getEstancia());
		setDescripcion(i.getDescripcion());
		setNombreParaMostrar(i.getNombreParaMostrar());
		listaNombresDeReferencia=Parser.stringToArrayList(i.getNombresDeReferencia());
		listaAdjetivos=Parser.stringToArrayList(i.getAdjetivos());
		setNombresDeReferencia(i.getNombresDeReferencia());
		setAdjetivos(i.getAdjetivos());		
		setPsi(true);
	}
	
	/**
	 * Needs a non-empty description, a non-null display name (which may be empty) and at least one
	 * reference name; otherwise it logs and throws. The word lists are joined back into strings
	 * for the new Item.
	 */
	public Item crearItem() throws Exception{
		if (getDescripcion()==null || getDescripcion().length()==0 ||
				getNombreParaMostrar()==null || listaNombresDeReferencia.isEmpty()){
			Log.write("Error al crear Objeto, faltan campos.",elMundo.getIdPartida());
			throw new Exception("Error al crear persona, faltan campos");
		}
		Item i= new Item(getMundo(), getNombreunico(), 
				getEstancia(), 
				getEntidad(), 
				getDescripcion(), 
				getNombreParaMostrar(),
				Parser.arrayListToString(listaNombresDeReferencia), 
				Parser.arrayListToString(listaAdjetivos), 
				isActivo());
		i.setPsi(true);
		return i;
	}
	
	public abstract void addDescripcion();
	
	/**
	 * Writes the change through to the bound item and persists it when one is bound.
	 */
	@Override
	public void setDescripcion(String desc) {
		super.setDescripcion(desc);
		if (item!=null){
			 item.setDescripcion(desc);
			 actualizaBBDD();
		 }
	}
	
	@Override
	public void setNombreParaMostrar(String nombreParaMostrar) {
		super.setNombreParaMostrar(nombreParaMostrar);
		if (item!=null){
			 item.setNombreParaMostrar(nombreParaMostrar);
			 actualizaBBDD();
		 } 
	}
	
	public abstract void addNombreParaMostrar();
	
	public abstract void addNombreDeReferencia();
	
	public abstract void setUbicacion();
	
	/**
	 * A known room moves the element there and a null name clears its location; an unknown
	 * non-null name changes nothing.
	 */
	public void setHabitacion(String nombre){
		Habitacion h=elMundo.habitacionPorNombre(nombre);
		if (h!=null){
			updateEstancia(h.getEstancia());
		}else
			if (nombre== null){
			updateEstancia(null);		
			}
	}
	
	public Item getItem() {
		return item;
	}
	
	/**
	 * Appends to both the list and the string, e.g. "rojo" plus "viejo" gives "rojo viejo". A word
	 * already in the list is ignored.
	 */
	public void nuevoAdjetivo(String adjetivo){
		if (!listaAdjetivos.contains(adjetivo)){
			listaAdjetivos.add(adjetivo);
			setAdjetivos(getAdjetivos()+" "+ adjetivo);
			if (item!=null) {
				item.setAdjetivos(getAdjetivos());
				actualizaBBDD();
			}
		}
	}
	
	public void anadirNombreDeReferencia(String nombre){
		if (!listaNombresDeReferencia.contains(nombre)){
			listaNombresDeReferencia.add(nombre);
			setNombresDeReferencia(getNombresDeReferencia()+ " "+ nombre);
			if (item!=null){
				item.setNombresDeReferencia(getNombresDeReferencia());
				actualizaBBDD();
			}
		}
	}
	
	/**
	 * Replaces every reference name with the single given one, while anadirNombreDeReferencia
	 * appends.
	 */
	public void nuevoNombreDeReferencia(String nombre){
		listaNombresDeReferencia.clear();
		listaNombresDeReferencia.add(nombre);
		setNombresDeReferencia(nombre);
		if (item!=null){
			item.setNombresDeReferencia(getNombresDeReferencia());
			actualizaBBDD();
		}
	}
	
	 public void updateEstancia(Estancia e){
		 setEstancia(e);
		 if (item!=null){
			 item.setEstancia(e);
			 actualizaBBDD();
		 }
	 }
	 
	public void updateEntidad(Entidad e){
		 setEntidad(e);
		 if (item!=null){
			 item.setEntidad(e);
			 actualizaBBDD();
		 }
	 }

	public List<String> getListaNombresDeReferencia() {
		return listaNombresDeReferencia;
	}

	public void setItem(Item item) {
		this.item = item;
	}
	
	/**
	 * Reads the location from the bound item rather than from this object, so item must be bound
	 * before this is called.
	 */
	public Habitacion getHabitacion(){
		return elMundo.habitacionPorEstancia(item.getEstancia());
	}
	
	public String getNombreHabitacion(){
		Habitacion _h=getHabitacion();
		if(_h!=null){
			return _h.getNombreunico();
		}else
			return null;
	}
	
	public boolean estaEn(String nombre){
		String _h=getNombreHabitacion();
		if (_h==null){
			return false;
		}else
		return _h.equals(nombre);
	}
	
	/**
	 * Each space-separated word is checked as a substring of the reference-name string, e.g.
	 * "viejo mago" against "mago anciano" matches on "mago". The first matching word decides the
	 * result: true only if the element's room is the current room.
	 */
	public boolean matchNombre(String nombre){
		if (nombre==null || nombre.length()==0){
			return false;
		}
		nombre=nombre.trim();
		String words[]=nombre.split(" ");
		for (String _s:words){
			if(_s!=null && _s.length()>0 && getNombresDeReferencia().contains(_s)){
				Log.write("Math entre " + _s + " y " +getNombresDeReferencia(), 
						elMundo.getIdPartida());
				Habitacion _hItem=getHabitacion();
				if (_hItem==null){
					return false;
				}else{
					return elMundo.habitacionActual().equals(_hItem);
				}
			}
		}
		return false;
	}
	
	/**
	 * Callers invoke this only after checking that item is not null.
	 */
	private void actualizaBBDD(){
		elMundo.getServicios().getItemServicio().update(this.item);
	}
	
	public Mensaje decirA(Comando c){
		return dice("No tengo nada que decir.");
	}
	
	public Mensaje decirA(Comando c, List<Entidad> i){
		return dice("No tengo nada que decir sobre eso.");
	}
	
	public Mensaje pedir(Comando c){
		return dice("No sé qué me estás pidiendo.");
	}
	public Mensaje pedir(Comando c, List<Entidad> i){
		return dice("No sé qué me estás pidiendo.");
	}
	
	public Mensaje dar(Comando c){
		return dice("No me hace falta.");
	}
	public Mensaje dar(Comando c, List<Entidad> i){
		return dice("No me hace falta eso.");
	}
	
	/**
	 * Formats the reply as display name plus dice:"text", e.g. Guardia dice:"Hola".
	 */
	public Mensaje dice(String texto){
		return new Mensaje(true ,getNombreParaMostrar() + " dice:\"" +  texto + "\"");
	}
	
	public void nuevoTema(String txt){
		if (!esTema(txt)){
			temas.add(txt);
		}
	}
	
	public boolean esTema(String txt){
		return temas.contains(txt);
	}
	
	public Mensaje mostrarTemas(){
		String s="Con " + getNombreParaMostrar();
		if (temas.isEmpty()){
			s=s+ " no tienes nada de que hablar.";
		}else{
			s=s+ " puedes hablar sobre "+Parser.mostrarEnlistaLosObjetos(temas);
		}
		return new Mensaje(true,s);
	}

	public Mensaje ataque(Jugador j){
		return new Mensaje(false , "");
	}
	
	public Mensaje bloqueo(Jugador j){
		return new Mensaje(false , "");
	}
	
	public Mensaje golpeado(Jugador j){
		return new Mensaje(false , "");
	}


	
	/**
	 * Any verb not listed here gives the same empty false Mensaje that the default hooks return.
	 */
	public Mensaje procesarComando(Comando c){
		if (c.getVerbo().getComando().equals("examinar")){
			return new Mensaje(true, getDescripcion());
		}else
			if (c.getVerbo().getComando().equals("temas")){
				return mostrarTemas();
			}else
				if (c.getVerbo().getComando().equals("hablar")){
					return decirA(c);
				}else 
					if (c.getVerbo().getComando().equals("dar")){
						return dar(c);
					}else 
						if (c.getVerbo().getComando().equals("pedir")){
							return pedir(c);
						}
		return new Mensaje(false , "");
	}

	/**
	 * Only hablar, dar and pedir are handled when several entities are named; examinar and temas
	 * fall through to the empty false Mensaje.
	 */
	public Mensaje procesarComando(Comando c, List<Entidad> i){
		Log.write("Procesar comando en "+ getNombreParaMostrar() + " con entidades multiples", elMundo.getIdPartida());
		if (c.getVerbo().getComando().equals("hablar")){
			return decirA(c,i);
		}else 
			if (c.getVerbo().getComando().equals("dar")){
			return dar(c, i);
			}else 
				if (c.getVerbo().getComando().equals("pedir")){
					return pedir(c,i);
				}
		return new Mensaje(false , "");
	}

}
