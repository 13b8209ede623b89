package com.brileza.juego.mundo;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Propiedades;
import com.brileza.mundo.parser.Parser;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Room in a world.
 * 
 */
public abstract class Habitacion extends Estancia{

    /**
     * Exits of this room, created empty in the constructor and filled by salidas() through
     * nuevaSalida and salidaParaMostrar.
     */
    private Caminos caminos;
    
    //El mundo en el que estamos.
    protected ElMundo elMundo;
    
    //Estancia fisica.
    private Estancia estancia;
    
    /**
     * Constructor
     * @param codigoMundo Codigo del mundo.
     */
    public Habitacion(Mundo m, String codigoMundo, String nombreUnico) {
        // Every room adds itself to its world's room list when constructed, so creating a
        // Habitacion always registers it. lenguaje() runs after caminos exists, so it may already
        // add exits.
        super(m, nombreUnico);
        elMundo = ElMundo.getUnMundo(codigoMundo);
        elMundo.getHabitacionesList().add(this);
        caminos = new Caminos();
        this.lenguaje();
    }
    
    /**
     * Builds a new Estancia from the current fields but does not attach it: the estancia field is
     * left as it was.
     */
    public Estancia crearEstancia(){
        return new Estancia(this.getMundo(), this.getNombreunico(), this.getNombreParaMostrar(), this.getDescripcion());
    }
    
    /**
     * The description setters run before estancia is assigned. On a first load they only change
     * this object and write nothing to the database.
     */
    public void cargarEstancias(Estancia e){
        this.setDescripcion(e.getDescripcion());
        this.setNombreParaMostrar(e.getNombreParaMostrar());
        this.setDescripcion(e.getDescripcion());
        estancia = e;
    }
    
    /**
     * Descriptions are set before exits, and both are left to each specific world.
     */
    public void init(){
        descripciones();
        salidas();
    }
    
    public void post_init(){}
    
    @Override
    public void setDescripcion(String desc){
       super.setDescripcion(desc);
       if(estancia != null){
           estancia.setDescripcion(desc);
           this.actualizaBBDD();
       }
    }
    
        
    /**
     * Establece una nueva propiedad.
     * @param nombre Nombre de la propiedad.
     * @param valor valor.
     */
    public void set(String nombre, Object valor){
        // Properties belong to the attached Estancia. An existing one is updated, a missing one is
        // created. Any failure is logged and swallowed, so callers never see it.
        try {
            Propiedades p = this.get(nombre);   
            if(p != null){
                elMundo.getServicios().getPropiedadesServicio().update(p, valor);
            }else{
                //Crear propiedad.
                elMundo.getServicios().getPropiedadesServicio().set(nombre, valor, estancia);
            }
        } catch (Exception ex) {
            Logger.getLogger(Habitacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Returns null when the property does not exist, which keeps "missing" apart from 0, false or
     * an empty value.
     */
    public Integer getInt(String nombre){
        Propiedades p = this.get(nombre);
        if(p != null){
            return p.getValor_int();
        }
        return null;
    }
        
    public Boolean getBool(String nombre){
        Propiedades p = this.get(nombre);
        if(p != null){
            return p.isValor_bool();
        }
        return null;
    }
    
    public String getStr(String nombre){
        Propiedades p = this.get(nombre);
        if(p != null){
            return p.getValor_str();
        }
        return null;
    }
    
    
    /**
     * Obtiene una propiedad por nombre.     
     * @param nombre Nombre de la propiedad.
     * @return La propiedad o null si no existe.
     */
    public Propiedades get(String nombre){
        // The lookup is keyed by name and the attached Estancia.
        return elMundo.getServicios().getPropiedadesServicio().get(nombre, estancia);
    }
    
    
    public void nuevaSalida(String direction, String estancia){
        caminos.crearSalida(direction, estancia);
    }
    
    public void salidaParaMostrar(String direction, String ParaMostrar){
        caminos.nombreParaMostrar(direction, ParaMostrar);
    }

    /**
     * Metodo a implementar por cada mundo especifico.
     */
    public abstract void descripciones();//Set de description and longDescription.
    
    public abstract void salidas();//Set de caminos.
    

    public Objeto objeto(String nombre) {
        return elMundo.objetoPorNombre(nombre);
    }

    public Habitacion habitacion(String nombre) {
        return elMundo.habitacionPorNombre(nombre);
    }
    
    public Jugador jugador(){
        return elMundo.getJugador();
    }
    
   
    

    /**
     * Cambiar a otra habitación. 
     * @param nuevaHabitacion Nueva habitación.
     */
    public Mensaje cambiarHabitacion(Habitacion nuevaHabitacion){
        // The exit hook of the world's current room runs first, not this room's. If it returns any
        // message, the move stops there and the target's antesDeEntrar is never called.
        Mensaje m = elMundo.habitacionActual().antesDeSalir(nuevaHabitacion);
        if(!m.hayMensaje()) {
            return nuevaHabitacion.antesDeEntrar();
        }else {
            return m;
        }
    }
    
    //Aqui se puede hacer algo cuando has cambiado de hab.
    public Mensaje cambiaDeHabitacion(Habitacion nuevaHabitacion){
        // Passes this room to entrar as the origin, so the target room can react to where the
        // player came from.
        return nuevaHabitacion.entrar(this);
    }
    
    /**
     * Mensaje que se recibe cuando salimos de la habitación.
     */    
    public Mensaje antesDeSalir(Habitacion nuevaHabitacion){
        return new Mensaje(false, "");        
    }
    
    /**
     * Mensaje que se recibe cuando estamos en la habitación. Este mensaje se envía despues de decir en que habitación estás.
     */
    public Mensaje antesDeEntrar(){
        return new Mensaje(false, "");
    }
    
    /**
     * Mensaje que se recibe cuando estamos entramos por 1ª vez en la habitación. Este mensaje se envía justo cuando entras a la habitación.
     * @param hOrigen Habitación de donde venimos.
     */
    public Mensaje entrar(Habitacion hOrigen){
        return new Mensaje(false, "");        
    }
    
    
    /**
     * Obtiene las salidas de la habitación.
     * @return Las salidas.
     */
    public Caminos getCaminos() {
        return caminos;
    }

    public void setCaminos(Caminos caminos) {
        this.caminos = caminos;
    }
    
    public Estancia getEstancia() {
        return estancia;
    }

    public void setEstancia(Estancia estancia) {
        this.estancia = estancia;
    }

    /**
     * Procesa un comando por defecto: al examinar la habitación devuelve su descripción.
     * @param c Comando a procesar.
     * @return True y la descripción si se examina la habitación, si no false y el diálogo vacio.
     */
    public Mensaje procesarComando(Comando c){
        // Matches only "examinar" whose arguments equal the lower-cased display name.
        if(this.comando(c, "examinar") && Parser.comparaTexto(c.getArgs(), this.getNombreParaMostrar().toLowerCase())){
            return new Mensaje(true, this.getDescripcion());
        }
        return new Mensaje(false, "");
    }
    
    
    public Mensaje procesarComando(Comando c, List<Entidad> i){
        return new Mensaje(false, "");
    }
    
    
    
    //************* BASE DE DATOS ************/
    private void actualizaBBDD(){
        elMundo.getServicios().getEstanciaServicio().update(estancia);        
    }
}
