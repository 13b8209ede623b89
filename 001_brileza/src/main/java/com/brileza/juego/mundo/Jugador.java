package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.dominio.Comando;
import com.brileza.dominio.Contador;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;
import com.brileza.dominio.Propiedades;
import com.brileza.juego.hilos.Contadores;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counters are kept twice: as Contador records in the database and as running Contadores in the
 * in-memory list. Most counter methods act only when a counter exists in both places.
 */
public abstract class Jugador extends Persona {
    
    //Lista de nombres de referencia, estos son los nombres extra que puede
    //usar el jugador para identificarse.
    private List<String> listaNombresDeReferencia;
    
    //Temporizadores del juego.
    private List<Contadores> contadores;
    
    //Si tiene activos los contadores
    protected boolean tiene_contadores;

    //Si los contadores están detenidos; mientras lo estén no se añaden contadores a la lista.
    private boolean STOP_CONTADORES;
    
    //Persona de base de datos asociada.
    private Persona persona;

    //El mundo en el que estamos.
    protected ElMundo elMundo;

    
    
    /**
     * Constructor.
     * @param m El mundo (así obtenemos el idpartida).
     * @param nombreUnico El nombre único.
     * @param ubicacion Ubicación actual.
     */
    public Jugador(Mundo m, String nombreUnico, Estancia ubicacion) {
        super(m, nombreUnico);        
        // The world is looked up from this game's id together with the player's unique name.
        this.elMundo = ElMundo.getUnMundo(ElMundo.codigoMundo(m.getIdpartida(), nombreUnico));
        this.listaNombresDeReferencia = new ArrayList<>();
        this.tiene_contadores = false;
        // Counters start stopped and the list stays null until habilitarContadores() runs. Until
        // then addContador ignores everything, and methods that walk the list must not be called.
        this.STOP_CONTADORES = true;
        super.setEstancia(ubicacion);
    }
    
    /**
     * Método de inicialización.
     */
    public void init(){}
    public void post_init(){}
    
    
    /**
     * Establece una nueva propiedad.
     * @param nombre Nombre de la propiedad.
     * @param valor valor.
     */
    public void set(String nombre, Object valor){
        // Only updating an existing property fires cambioPropiedad; creating a new one does not.
        // Properties are tied to the loaded persona, so cargarPersona should run first. Exceptions
        // are logged and not rethrown.
        try {
            Propiedades p = this.get(nombre);   
            if(p != null){
                elMundo.getServicios().getPropiedadesServicio().update(p, valor);
                this.cambioPropiedad(p);
            }else{
                //Crear propiedad.
                elMundo.getServicios().getPropiedadesServicio().set(nombre, valor, persona);
            }
        } catch (Exception ex) {
            Logger.getLogger(Jugador.class.getName()).log(Level.SEVERE, null, ex);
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
        return elMundo.getServicios().getPropiedadesServicio().get(nombre, persona);
    }
    

    
    //*************************** GESTION DE HABITACIONES **********************/
    /**
     * Obtiene la habitación donde esta el jugador ahora mismo.
     */
    public Habitacion getHabitacion(){
        // Resolves the room from the player's current Estancia. moverA changes only the Estancia,
        // so this is how the two stay linked.
        return elMundo.habitacionPorEstancia(this.getEstancia());
    }
    
    
    public String getNombreHabitacion(){
        Habitacion _h = getHabitacion();
        if(_h != null){
            return _h.getNombreunico();
        }
        return null;
    }
    
    
    /**
     * Returns false when the player is not in any known room.
     */
    public boolean estaEn(String nombre){
        String _h = getNombreHabitacion();
        if(_h == null){
            return false;
        }else{
            return _h.equals(nombre);
        }
    }
    
           
    

    //***************** PERSONA => GESTION DE LOS NOMBRES A REFERENCIAR ********/
    /**
     * Cargar la persona de base de datos.
     * @param p La persona.
     */
    public void cargarPersona(Persona p){
        // The reference names come from the database as one String. They are split into the list
        // and the String is also kept, so both views start out equal.
        this.persona = p;
        this.setEntidad(p.getEntidad());
        this.setEstancia(p.getEstancia());
        this.setDescripcion(p.getDescripcion());
        this.setNombreParaMostrar(p.getNombreParaMostrar());
        //Se guardan en la BBDD como String, pero necesitamos guardarlo como ArrayList.
        this.listaNombresDeReferencia = Parser.stringToArrayList(p.getNombresDeReferencia());
        this.setNombresDeReferencia(p.getNombresDeReferencia());
        this.setAdjetivos(p.getAdjetivos());
    }
    
   
    /**
     * Crea una persona de los datos del jugador.
     * @return La persona creada de los datos.
     */
    public Persona crearPersona() throws Exception{
        // Needs a non-empty description, a non-empty display name and at least one reference name.
        // Otherwise it logs and throws instead of returning a partial Persona.
        if(this.getDescripcion() != null && this.getDescripcion().length() != 0
                && this.getNombreParaMostrar() != null && this.getNombreParaMostrar().length() != 0
                && !this.listaNombresDeReferencia.isEmpty()){
            Persona p = new Persona(this.getMundo(), this.getNombreunico(), this.getEstancia(), null,
                    this.getDescripcion(), this.getNombreParaMostrar(), Parser.arrayListToString(listaNombresDeReferencia),
                    null, this.isActivo());
            p.setTurno(this.getTurno());
            return p;
        }else{
            Log.write("Error al crear persona, faltan campos.", this.elMundo.getIdPartida());
            throw new Exception("Error al crear persona, faltan campos");
        }
    }

    
    //********************** GESTION DE LOS CONTADORES **********************************/
    public void arrancarContador(String nombre){      
        
    }
    
    
    /**
     * Crea un nuevo contador guardandolo en la BBDD.
     * @param c Contador a guardar.
     */
    public void crearContador(Contadores c){
        //Guardamos el contador en la BBDD (si no existe), si existe no devolverá nada ni el contador se creará.
        if(guardarContadorEnBBDD(c) != null){        
            this.addContador(c);  
        }else{
            System.out.println("El contador ya existe.");
        }        
    }
    
    
    /**
     * Arranca un contador que esté en la Hash.
     * @param nombre Nombre del contador.
     */
    public void iniciarContador(String nombre){
        // Needs both the database record and an in-memory entry with the same name. The record is
        // marked as fired and saved before the counter starts. Only the first match is used.
        Contador aux = elMundo.getServicios().getContadorServicio().getContador(this.getMundo(), nombre);
        if(aux != null){
            boolean fin = false;
            for(int i=0; !fin && i<contadores.size(); i++){
                Contadores aux_cont = contadores.get(i);   
                if(aux_cont.getNombre().equals(nombre)){
                    System.out.println("Disparar contador " + aux_cont.getNombre());
                    aux.setDisparado(true);
                    elMundo.getServicios().getContadorServicio().update(aux);
                    aux_cont.iniciar();
                    fin = true;
                }
            }
        }
    }
    
    
    /**
     * Pone el contador en marcha a 0 y seguirá contando si está habilitado.
     * @param nombre Nombre del contador.
     */
    public void reiniciarContador(String nombre){
        // cargarContador returns null unless the counter is already in the in-memory list, so a
        // counter that was never added cannot be restarted here.
        Contadores c = cargarContador(nombre);
        if(c != null){
            System.out.println("Reiniciando ..." + c.getNombre());
            c.reiniciar();
        }else{
            Log.write("Contador " + nombre + " a reiniciar null!!!", this.elMundo.getIdPartida());
        }
    }
    
    
    /**
     * Detiene un contador que esté en la Hash.     * 
     * @param nombre Nombre del contador.
     */
    public void detenerContador(String nombre){
        // The in-memory counter is stopped first, then its STOP and active flags are copied to the
        // record. Finalizado is cleared so the counter can be resumed later.
        Contador aux = elMundo.getServicios().getContadorServicio().getContador(this.getMundo(), nombre);
        if(aux != null){
            boolean fin = false;
            for(int i=0; !fin && i<contadores.size(); i++){
                Contadores aux_cont = contadores.get(i);
                if(aux_cont.getNombre().equals(nombre)){
                    System.out.println("Detener contador " + aux_cont.getNombre());
                    aux_cont.pararContador();
                    aux.setSTOP(aux_cont.isSTOP());
                    aux.setFinalizado(false);
                    aux.setActivo(aux_cont.isActivo());
                    elMundo.getServicios().getContadorServicio().update(aux);
                    fin = true;
                }
            }
        }
    }
    
    
    /**
     * Finaliza un contador y pone el estado del contador con su propiedad y a true.
     * @param nombre Nombre del contador.
     */
    public void finalizarContador(String nombre){
        // Marks the end by setting the property with the counter's own name to true.
        // guardarContadorEnBBDD created that property as false.
        Contador aux = elMundo.getServicios().getContadorServicio().getContador(this.getMundo(), nombre);
        if(aux != null){
            boolean fin = false;
            for(int i=0; !fin && i<contadores.size(); i++){
                Contadores aux_cont = contadores.get(i);
                if(aux_cont.getNombre().equals(nombre)){
                    System.out.println("Finalizar contador " + aux_cont.getNombre());
                    this.set(nombre, true); //Propiedad.
                    aux.setActivo(aux_cont.isActivo());
                    aux.setSTOP(false);
                    aux.setFinalizado(true);
                    elMundo.getServicios().getContadorServicio().update(aux);
                    fin = true;
                }
            }
        }
    }
    
    
    /**
     * Guarda un contador en la BBDD.
     * @param c Contador a guardar.
     */
    private Contador guardarContadorEnBBDD(Contadores c){
        // Returns null when a record with this name already exists. crearContador relies on that
        // to avoid adding duplicates to the list. The property is created before the record.
        Contador aux = elMundo.getServicios().getContadorServicio().getContador(this.getMundo(), c.getNombre());
        if(aux == null){ //Si no existe, lo añadimos.
            //Primero creamos una propiedad para empezar el contador, si éste no lo está.
            this.set(c.getNombre(),false);  //Iinicializar la propiedad con false, cambiará a true cuando acabe el contador!
            System.out.println("Contador save " + c.getNombre() + " se añade a la base de datos");
            aux = new Contador(this.getMundo(), c.getNombre());
            aux.setMensajeInicial(c.getMensajeInicial());
            aux.setMensajeInicialEnviado(c.isMensajeInicialEnviado());
            aux.setMensajeFinalEnviado(c.isMensajeFinalEnviado());
            aux.setMensajeFinal(c.getMensajeFinal());
            aux.setTiempo(c.getTiempo());
            aux.setActivo(c.isActivo());
            aux.setSTOP(c.isSTOP());
            aux.setTiempo_actual(c.getTiempo_actual());
            return elMundo.getServicios().getContadorServicio().addContador(aux);
        }else{
            System.out.println("El contador ya existe.");     
            return null;
        }        
    }
    
    
    /**
     * Carga los contadores disparados y que no esten finalizados guardados en la BBDD.
     */
    public void cargarContadores(){
        // Every stored counter is rebuilt, but only those fired and not finished are added and
        // started. The rest are dropped.
        List<Contador> aux = elMundo.getServicios().getContadorServicio().getAll(this.getMundo());
        if(aux != null && !aux.isEmpty()){
            for(Contador c : aux){
                Contadores aux_cnt = new Contadores(c.getNombre(), c.getTiempo(), elMundo.codigoMundo());
                aux_cnt.setActivo(c.isActivo());
                aux_cnt.setSTOP(c.isSTOP());
                aux_cnt.setMensajeInicial(c.getMensajeInicial());
                aux_cnt.setMensajeInicialEnviado(c.isMensajeInicialEnviado());
                aux_cnt.setMensajeFinal(c.getMensajeFinal());
                aux_cnt.setMensajeFinalEnviado(c.isMensajeFinalEnviado());
                //Estado del contador.
                if(c.isDisparado() && !c.isFinalizado()){
                    this.addContador(aux_cnt);
                    aux_cnt.iniciar();
                }
            }
        }
    }
    
    
     /**
     * Carga un contador de base de datos que se carga en la HASH (si no existe ahora mismo en la HASH).
     * Si existe uno con el mismo nombre en la HASH, lo elimina antes de cargar el contador de BBDD!!
     * Esto sirve cuando reiniciamos un contador.
     * @param nombre Nombre del contador.
     */
    public Contadores cargarContador(String nombre){
        // Reloads only when the old entry was found and removed from the list. Otherwise nothing
        // is loaded and null is returned. The reloaded counter is added but not started.
        Contadores result = null;
        Contador c = elMundo.getServicios().getContadorServicio().getContador(this.getMundo(), nombre);
        if(c != null){
            if(this.eliminarContador(nombre)){
                Log.write("Cargando contador " + nombre, this.elMundo.getIdPartida());
                Contadores aux_cnt = new Contadores(c.getNombre(), c.getTiempo(), elMundo.codigoMundo());
                aux_cnt.setActivo(c.isActivo());
                aux_cnt.setSTOP(c.isSTOP());
                aux_cnt.setMensajeInicial(c.getMensajeInicial());
                aux_cnt.setMensajeInicialEnviado(c.isMensajeInicialEnviado());
                aux_cnt.setMensajeFinal(c.getMensajeFinal());
                aux_cnt.setMensajeFinalEnviado(c.isMensajeFinalEnviado());
                this.addContador(aux_cnt);
                result = aux_cnt;
            }
        }
        return result;
    }
    
    /**
     * Añade un contador a la Hash.
     * @param c Contador.
     */
    public void addContador(Contadores c){
        // While counters are stopped, the call is silently ignored. An equal entry is removed
        // first, so the counter appears once and ends up at the end of the list.
        if(STOP_CONTADORES==false){
            if(contadores.contains(c)){
                contadores.remove(c);
            }
            contadores.add(c);
        }
    }
    
    
    /**
     * Elimina un contador de jugador para que no se gestione.
     * @param nombre Nombre del contador.
     * @return True si lo ha borrado de la Hash.
     */
    public boolean eliminarContador(String nombre){
        //Veremos si hay uno con el mismo nombre y lo eliminaremos.
        Contadores aux = null;
        // Returns false when the list is null, empty or has no counter with this name. Only the
        // first match is removed.
        if(contadores != null && !contadores.isEmpty()){
            boolean fin = false;
            for(int i=0; !fin && i<contadores.size(); i++){
                if (contadores.get(i).getNombre().equals(nombre)){
                    aux = contadores.get(i);
                    fin = true;
                }
            }
            if(aux != null){
                contadores.remove(aux);
                System.out.println("Contador " + nombre + " eliminado.");
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Saber si la Hash de contadores está actualmente detenida.
     * @return True si lo está.
     */
    public boolean STOP_Contadores(){
        return STOP_CONTADORES;
    }
    
    
    /**
     * Cambiar el estado STOP de la hash.
     * @param sTOP_CONTADORES True para parar.
     */
    public void cambiarEstado_STOP_Contador(boolean sTOP_CONTADORES){
        this.STOP_CONTADORES = sTOP_CONTADORES;
    }
    
    
    /**
     * Obtiene la lista de contadores actual.
     */
    public List<Contadores> getContadores() {
        return contadores;
    }   
    
    
    /**
     * Habilita los contadores.
     */
    public void habilitarContadores(){
        // Creates a new empty list, so any counters held before are dropped without being stopped.
        this.tiene_contadores = true;
        this.STOP_CONTADORES = false;
        contadores = new ArrayList<>();
    }
    
    
    /**
     * Detiene todos los contadores y los elimina de la HASH (al salir del juego por ejemplo).
     */
    public void pararContadores(){
        // Stopping is flagged first so nothing is added while the list is cleared. The list is
        // touched only when counters were enabled and the list has entries.
        this.STOP_CONTADORES = true;
        if(tiene_contadores && !contadores.isEmpty()){
            for(Contadores c : contadores){
                c.pararContador();
            }
            contadores.clear();
        }
    }
    
    
    /**
     * Envía un mensaje de texto a partir de un contador que lo ha disparado.
     * @param mensaje Mensaje a enviar.
     * @param nombreContador Nombre del contador.
     * @param tipo_mensaje Tipo de mensaje => MENSAJE_INICIAL, MENSAJE_FINAL, predeterminado => NORMAL.
     */
    public void enviarMensajeContador(String mensaje, String nombreContador, int tipo_mensaje){        
        elMundo.enviarMensaje(mensaje);        
    }    
        
    /**
     * En las clases sucesora se guardará las propiedades modificadas y el jugador se actualizará
     * con los valores modificados.
     * @param p La propiedad que ha cambiado.
     */
    protected void cambioPropiedad(Propiedades p){
        //Switch por propiedades.
    }
    
    
    //***************** PERSONA => GESTION DEL INVENTARIO *****************/
    /**
     * Añade un nombre de referencia al jugador si aún no lo tiene.
     * @param nombre Nombre de referencia.
     */
    public void nuevoNombreDeReferencia(String nombre){
        // Exact, case-sensitive comparison skips duplicates. Persona's String gets the new name
        // appended after a space, and the database is not updated.
        if(!this.listaNombresDeReferencia.contains(nombre)){
            //Añadir a la lista el nombre de referencia a la lista.
            this.listaNombresDeReferencia.add(nombre);
            //Guardamos el nuevo nombre de referencia en la persona, solo en memoria!!!.
            if(this.persona != null){
                persona.setNombresDeReferencia(persona.getNombresDeReferencia() + " " + nombre);
            }
        }        
    }
    
    
    /**
     * Si la ubicación ha cambiado de física de la persona, 
     * la variable no es la misma y hay que arreglarlo.
     * @param e Nueva estancia.
     */
    public void updateEstancia(Estancia e){
        // This object and the loaded persona must share the same Estancia, because actualizaBBDD
        // saves the persona and not this object.
        this.setEstancia(e);
        if(persona != null){
            persona.setEstancia(e);
        }        
    }
    
    
    public List<String> getListaNombresDeReferencia() {
        return listaNombresDeReferencia;
    }

    public boolean isTiene_contadores() {
        return tiene_contadores;
    }

    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }
    
    
    /**
     * Obtiene el inventario del jugador.
     * @return Inventario.
     */
    public List<Item> inventario(){
        return elMundo.getServicios().getItemServicio().getItemPorEntidad(this.getMundo(), this.getPersona());
    }
    
    
    /**
     * Saber si el jugador tiene un objeto o no.
     * @param nombre Nombre unico del objeto.
     * @return True si lo tiene en el inventario.
     */
    public boolean tiene(String nombre){
        List<Item> inventario = inventario();
        for(Item _i : inventario){
            if(_i.getNombreunico().equals(nombre)){
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Mover al jugador a otra estancia.
     * Esto no mueve al jugador de habitación y hace falta cambiarlo manualmente.
     * @param e Estancia de destino.
     * @return True si se ha guardado en la BBDD.
     */
    public boolean moverA(Estancia e){
        // Returns true only when the persona update gives back a non-null result. The room object
        // is not changed; use getHabitacion().cambiarHabitacion(h) for that.
        this.updateEstancia(e);
        return (actualizaBBDD() != null);
    }
    
    
    /**
     * Mover al jugador a otra estancia.
     * Esto no mueve al jugador de habitación directamente y hace falta cambiarlo manualmente con getHabitacion().cambiarHabitacion(h);
     * @param nombreH Nombre de la habitación.
     * @return True si se ha guardado en la BBDD.
     */
    public boolean moverA(String nombreH){
        return this.moverA(elMundo.habitacionPorNombre(nombreH).getEstancia());
    }

    //***************** PERSONA => COMANDOS Y ACCIONES ****************/
    
    /**
     * Actualiza las propiedades del jugador, NO LAS GUARDA.
     * A implementar en cada mundo.
     * @return Retorna un mensaje, indicando que pasa es lo esperado.
     */
    public Mensaje upDate(){        
        return new Mensaje(false, "");
    }
    
    /**
     * Evento de ataque.
     * @param p Persona que a recibido el ataque.
     */
    public Mensaje ataque(Psi p){
        return new Mensaje(false, "");
    }

    /**
     * Evento de bloqueo de un ataque.
     * @param p Persona que ha recibido el ataque.
     */
    public Mensaje bloqueo(Psi p){
        return new Mensaje(false, "");
    }
    
    /**
     * Evento de cuando el jugador ha sido golpeado.
     * @param p Persona que le ha dado el golpe.
     */
    public Mensaje golpeado(Psi p){
        return new Mensaje(false, "");
    }    
    
    /**
     * Procesa un comando por defecto devolviendo siempre false y el mensaje vacio.
     * @param c Comando a procesar.
     * @return False siempre y el diálogo vacio.
     */
    public Mensaje procesarComando(Comando c){
        return new Mensaje(false, "");
    }
    
    /**
     * Procesa un comando con una entidad si procede por defecto devolviendo siempre false y el mensaje vacio.
     * @param c Comando a procesar.
     * @return False siempre y el diálogo vacio.
     */
    public Mensaje procesarComando(Comando c, Entidad i){
        return new Mensaje(false, "");
    }
    
    
    public Mensaje procesarComando(Comando c, List<Entidad> i){
        return new Mensaje(false, "");
    }
    
    @Override
    public String toString() {
        return "Jugador{" + "listaNombresDeReferencia=" + listaNombresDeReferencia + '}';
    }
    
    
    /*************** BASE DE DATOS *********************/
    
    private Persona actualizaBBDD(){
        Log.write("Actualizando " + persona);
        return elMundo.getServicios().getPersonaServicio().update(persona);
    }
    
    public void actualizaDeBBDD(){
        // Replaces the in-memory persona with the stored one and reapplies all its fields,
        // reference names included.
        persona = elMundo.getServicios().getPersonaServicio().getPersona(this.getMundo(), this.getNombreunico());
        cargarPersona(persona);        
    }
}
