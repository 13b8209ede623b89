/*
 * Base for in-game objects that wrap a persisted Item. Each instance registers itself in the world
 * found by its code and keeps reference names and adjectives both as space-separated strings and
 * as lists. Whenever a backing Item is linked, changes are written through the world's item and
 * property services. Subclasses fill in location, description and names through the four abstract
 * hooks that init calls. Properties such as abrible, cerrado, contenedor and prenda live in the
 * property service under the backing Item and drive opening, containing and wearing. Player words
 * are checked with matchNombre, and the procesarComando overloads dispatch by verb to coger,
 * dejar, quitar, vestir, abrir, cerrar and meter, each of which returns a Mensaje with localized
 * text.
 */
package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;
import com.brileza.dominio.Propiedades;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Objeto extends Item {
    /**
     * Reference names as single words. matchNombre splits the string form instead, so every
     * mutator here updates this list and the string together.
     */
    private List<String> listaNombresDeReferencia;
    private List<String> listaAdjetivos;
    /**
     * Backing persisted Item. While it is null, the setters change only this object and nothing is
     * written through the item service.
     */
    private Item item;
    protected ElMundo elMundo;
    /**
     * When true, coger and meter refuse with a cannot-take message instead of moving the object.
     */
    protected boolean estatico;
    /**
     * Word from the player's input that last matched a reference name in matchNombre; it stays
     * empty until a match happens.
     */
    private String nombreMatch = "";

    /**
     * Short constructor: the lists stay empty, and lenguaje is called after the object is already
     * registered in its world.
     */
    public Objeto(Mundo m, String codigoMundo, String nombreUnico) {
        super(m, nombreUnico);
        postConstructor(codigoMundo);
        lenguaje();
    }

    /**
     * Full constructor: postConstructor first creates empty lists and registers the object, and
     * only afterwards are the lists replaced by the parsed name and adjective strings.
     */
    public Objeto(Mundo m, String codigoMundo, String nombreUnico, Estancia estancia, Entidad entidad, String descripcion, String nombreParaMostrar, String nombresDeReferencia, String adjetivos, boolean activo) {
        super(m, nombreUnico, estancia, entidad, descripcion, nombreParaMostrar, nombresDeReferencia, adjetivos, activo);
        postConstructor(codigoMundo);
        listaNombresDeReferencia = Parser.stringToArrayList(nombresDeReferencia);
        listaAdjetivos = Parser.stringToArrayList(adjetivos);
    }

    /**
     * Shared setup for both constructors. It resolves the world from its code and appends this
     * object to the world's object list, so every constructed Objeto can be found by
     * objetoPorNombre. Objects start non-static, and setPsi(false) is applied.
     */
    private void postConstructor(String codigoMundo) {
        listaNombresDeReferencia = new ArrayList<>();
        listaAdjetivos = new ArrayList<>();
        elMundo = ElMundo.getUnMundo(codigoMundo);
        elMundo.getObjetosList().add(this);
        estatico = false;

        setPsi(false);
    }

    /**
     * Runs the subclass hooks in a fixed order: location first, then description, display name and
     * reference names.
     */
    public void init() {
        setUbicacion();
        addDescripcion();
        addNombreParaMostrar();
        addNombreDeReferencia();
    }

    public void post_init() {
    }

    /**
     * Writes a property of the backing Item. An existing property is updated and the
     * cambioPropiedad hook runs; a missing one is created through the service without calling the
     * hook. Any exception is logged at SEVERE and swallowed, so callers get no signal of failure.
     */
    public void set(String nombre, Object valor){
        try {
            Propiedades p = get(nombre);
            if (p != null) {
                elMundo.getServicios().getPropiedadesServicio().update(p, valor);
                cambioPropiedad(p);
            }else{
                elMundo.getServicios().getPropiedadesServicio().set(nombre, valor, item);
            }
        } catch (Exception ex) {
            Logger.getLogger(Objeto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Returns null when the property does not exist, so callers can tell an absent value from
     * zero.
     */
    public Integer getInt(String nombre) {
        Propiedades p = get(nombre);
        if (p != null) {
            return p.getValor_int();
        }
        return null;
    }

    /**
     * Returns null for a missing property. Callers that unbox the result (abrir, cerrar,
     * matchNombre, procesarComando) depend on the property having been created first.
     */
    public Boolean getBool(String nombre) {
        Propiedades p = get(nombre);
        if (p != null) {
            return p.isValor_bool();
        }
        return null;
    }

    public String getStr(String nombre) {
        Propiedades p = get(nombre);
        if (p != null) {
            return p.getValor_str();
        }
        return null;
    }

    /**
     * Every property lookup is keyed by the Item currently held in the item field.
     */
    public Propiedades get(String nombre) {
        return elMundo.getServicios().getPropiedadesServicio().get(nombre, item);
    }

    /**
     * Links this object to a persisted Item and copies its fields. The item field is assigned
     * first, so the overridden setDescripcion and setNombreParaMostrar also write back and call
     * actualizaBBDD, giving two item updates per load. Entidad and estancia go through setters
     * that are not overridden here.
     */
    public void cargarItem(Item i) {
        item = i;
        setEntidad(i.getEntidad());
        setEstancia(i.getEstancia());
        setDescripcion(i.getDescripcion());
        setNombreParaMostrar(i.getNombreParaMostrar());
        listaNombresDeReferencia = Parser.stringToArrayList(i.getNombresDeReferencia());
        listaAdjetivos = Parser.stringToArrayList(i.getAdjetivos());
        setNombresDeReferencia(i.getNombresDeReferencia());
        setAdjetivos(i.getAdjetivos());
    }

    /**
     * Builds a fresh Item for persistence from the current fields, joining the lists back into
     * strings. It needs a non-empty description, a non-null display name and at least one
     * reference name; otherwise it logs and throws.
     */
    public Item crearItem() throws Exception {
        if (getDescripcion() != null && getDescripcion().length() != 0 && getNombreParaMostrar() != null && !listaNombresDeReferencia.isEmpty()) {
            return new Item(getMundo(), getNombreunico(), getEstancia(), getEntidad(),
                    getDescripcion(), getNombreParaMostrar(),
                    Parser.arrayListToString(listaNombresDeReferencia),
                    Parser.arrayListToString(listaAdjetivos), isActivo());
        } else {
            Log.write("Error al crear Objeto " + getNombreunico() + " faltan campos.", elMundo.getIdPartida());
            throw new Exception("Error al crear persona, faltan campos");
        }
    }

    abstract public void addDescripcion();

    @Override
    public void setDescripcion(String desc) {
        super.setDescripcion(desc);

        if (item != null) {
            item.setDescripcion(desc);
            actualizaBBDD();
        }
    }

    @Override
    public void setNombreParaMostrar(String nombreParaMostrar) {
        super.setNombreParaMostrar(nombreParaMostrar);

        if (item != null) {
            item.setNombreParaMostrar(nombreParaMostrar);
            actualizaBBDD();
        }
    }

    abstract public void addNombreParaMostrar();

    abstract public void addNombreDeReferencia();

    abstract public void setUbicacion();

    /**
     * Hook called by set after an existing property is updated; it does nothing by default.
     */
    protected void cambioPropiedad(Propiedades p){ }

    public Objeto objeto(String nombre) {
        return elMundo.objetoPorNombre(nombre);
    }

    public Habitacion habitacion(String nombre) {
        return elMundo.habitacionPorNombre(nombre);
    }

    public Jugador jugador() {
        return elMundo.getJugador();
    }

    /**
     * Moves the object to the named room. A null name clears the location, but a non-null name
     * that matches no room leaves the location unchanged.
     */
    public void setHabitacion(String nombre) {
        Habitacion h = elMundo.habitacionPorNombre(nombre);
        if (h != null) {
            updateEstancia(h.getEstancia());
        } else if (nombre == null) {
            updateEstancia(null);
        }
    }

    /**
     * Places this object inside the named object only if that object has the contenedor property.
     * An unknown name or a non-container clears the holder instead, so the object ends up held by
     * nothing.
     */
    public void setContenedor(String nombre) {
        Objeto o = elMundo.objetoPorNombre(nombre);
        if (o != null) {
            if (o.esContenedor()) {
                updateEntidad(elMundo.getEntidadObjeto(o));
            } else {
                updateEntidad(null);
            }
        } else {
            updateEntidad(null);
        }
    }

    public void setPersona(Persona p) {
        updateEntidad(p);
    }

    public Item getItem() {
        return item;
    }

    public String getNombreMatch() {
        return nombreMatch;
    }

    /**
     * Adds an adjective only once. The string form grows by a space and the word, e.g. rojo plus
     * viejo gives rojo viejo, and the backing Item is updated and persisted if linked.
     */
    public void nuevoAdjetivo(String adjetivo) {
        if (!listaAdjetivos.contains(adjetivo)) {
            listaAdjetivos.add(adjetivo);
            setAdjetivos(getAdjetivos() + " " + adjetivo);

            if (item != null) {
                item.setAdjetivos(getAdjetivos());
                actualizaBBDD();
            }
        }
    }

    /**
     * Same add-once rule as nuevoAdjetivo, applied to reference names; a duplicate is ignored
     * without touching storage.
     */
    public void anadirNombreDeReferencia(String nombre) {
        if (!listaNombresDeReferencia.contains(nombre)) {
            listaNombresDeReferencia.add(nombre);
            setNombresDeReferencia(getNombresDeReferencia() + " " + nombre);

            if (item != null) {
                item.setNombresDeReferencia(getNombresDeReferencia());
                actualizaBBDD();
            }
        }
    }

    /**
     * Replaces all reference names with the words of the given text. For example, llave dorada
     * yields the list llave, dorada and that trimmed string.
     */
    public void nuevoNombreDeReferencia(String nombre) {
        listaNombresDeReferencia.clear();

        nombre = nombre.trim();
        String[] nombres = nombre.split(" ");
        for (String n : nombres) {
            listaNombresDeReferencia.add(n);
        }
        setNombresDeReferencia(nombre);

        if (item != null) {
            item.setNombresDeReferencia(getNombresDeReferencia());
            actualizaBBDD();
        }
    }

    public void updateEstancia(Estancia e) {
        setEstancia(e);
        if (item != null) {
            item.setEstancia(e);
            actualizaBBDD();
        }
    }

    public void updateEntidad(Entidad e) {
        setEntidad(e);
        if (item != null) {
            item.setEntidad(e);
            actualizaBBDD();
        }
    }

    public List<String> getListaNombresDeReferencia() {
        return listaNombresDeReferencia;
    }

    /**
     * Returns the first reference name; with an empty list, get(0) throws
     * IndexOutOfBoundsException.
     */
    public String getUnNombreDeReferencia() {
        return listaNombresDeReferencia.get(0);
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * Resolves the room from the backing Item's estancia rather than this object's own field, so
     * it needs a linked Item.
     */
    public Habitacion getHabitacion() {
        return elMundo.habitacionPorEstancia(item.getEstancia());
    }

    public String getNombreHabitacion() {
        Habitacion _h = getHabitacion();
        return _h != null ? _h.getNombreunico() : null;
    }

    /**
     * Marks the object openable and starts it closed; esAbrible needs both properties to exist.
     */
    public void activarAbrible() {
        set("abrible", true);
        set("cerrado", true);
    }

    /**
     * Checks only that both properties exist, not their values, so abrible stored as false still
     * counts as openable.
     */
    public boolean esAbrible() {
        return getBool("abrible") != null && getBool("cerrado") != null;
    }

    public void activarContenedor() {
        set("contenedor", true);
    }

    /**
     * The presence of the contenedor property is enough; its stored value is not read.
     */
    public boolean esContenedor() {
        return getBool("contenedor") != null;
    }

    /**
     * Decides whether the player's words name this object where the player can reach it. Each word
     * is compared with each reference name of an active object. On an equal pair the word goes
     * into nombreMatch, and then reach is tested: carried by the player's persona, inside an item
     * in the current estancia, or lying in the current room. Example: input llave dorada against
     * names llave caja matches on llave, then returns true if the key is in the player's room.
     */
    public boolean matchNombre(String nombre) {
        if (nombre == null || nombre.length() == 0) {
            return false;
        } else {
            nombre = nombre.trim();
            String[] words = nombre.split(" ");
            for (String _s : words) {
                if (_s != null && isActivo()) {
                    String[] n_referencia = getNombresDeReferencia().split(" ");
                    for (String _n_r : n_referencia) {
                        if (_n_r != null && _n_r.equals(_s)) {
                            Log.write("Math entre "+_s+" y "+getNombresDeReferencia(), elMundo.getIdPartida());
                            nombreMatch = _s;
                            Entidad e = getEntidad();
                            if (e instanceof Persona) {
                                Persona p = (Persona) e;
                                if (elMundo.getJugador().getPersona().equals(p)) {
                                    Log.write("El objeto lo tiene el jugador que teclea", elMundo.getIdPartida());
                                    return true;
                                }
                            }                           
                            if (e instanceof Item) {
                                Item _i = (Item) e;
                                // The holder is in the current estancia. An openable holder hides
                                // its contents while closed, so the result follows its cerrado
                                // flag.
                                if (_i.getEstancia().equals(elMundo.estanciaActual())) {
                                    Objeto o = elMundo.objetoPorNombre(_i.getNombreunico());
                                    if (o.esAbrible()) {
                                        if (!o.getBool("cerrado")) {
                                            return true;
                                        }
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            }
                            // If the object has no room, the whole search ends with false at once.
                            // If its room is not the current one, the loop goes on with the
                            // remaining names and words.
                            Habitacion _hItem = getHabitacion();
                            if (_hItem != null) {
                                if (elMundo.habitacionActual().equals(_hItem)) {
                                    return true;
                                }
                            } else {
                                return false;
                            }

                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Compares the unique name of the object's room with the given name; an object without a room
     * is never in any room.
     */
    public boolean estaEn(String nombre) {
        String _h = getNombreHabitacion();
        if(_h == null){
            return false;
        }
        return _h.equals(nombre);
    }

    /**
     * Persists the backing Item; every caller checks first that item is non-null.
     */
    private void actualizaBBDD() {
        elMundo.getServicios().getItemServicio().update(this.item);
    }

    /**
     * Reloads the Item from storage by world and unique name, then copies it back through
     * cargarItem, which writes it again through the overridden setters.
     */
    public void actualizaDeBBDD() {
        item = elMundo.getServicios().getItemServicio().getItem(getMundo(), getNombreunico());
        cargarItem(item);
    }

    /**
     * Same body as coger: static objects are refused, an object already carried by the same
     * persona is reported, and otherwise it is taken.
     */
    public Mensaje _coger(Persona p) {
        if(estatico){
            if (getNombreParaMostrar().length() > 0) {
                return new Mensaje(true, getNombreParaMostrar() + elMundo.getLang().noLoPuedesCoger);
            } else if (getElNombre() != null && getElNombre().length() > 0) {
                return new Mensaje(true, getElNombre() + elMundo.getLang().noLoPuedesCoger);
            } else if (getUnNombre() != null && getUnNombre().length() > 0) {
                return new Mensaje(true, getUnNombre() + elMundo.getLang().noLoPuedesCoger);
            }else{
               return new Mensaje(true, elMundo.getLang().esoNoLoPuedesCoger);
            }
        }else{
            Entidad e = getEntidad();
            if (e instanceof Persona) {
                Persona _p = (Persona) e;
                if (_p.getNombreunico().equals(p.getNombreunico())) {
                    Log.write("El objeto lo tiene el jugador que teclea", elMundo.getIdPartida());
                    return new Mensaje(true, elMundo.getLang().yaTienes + getNombreParaMostrar() + ".");
                }
            }
            updateEstancia(null);
            updateEntidad(p);
            return new Mensaje(true, elMundo.getLang().coger + getNombreParaMostrar() + ".");
        }
    }

    /**
     * Takes the object for persona p. A static object is refused using the first non-empty of
     * display name, el-name and un-name, or else a generic text. Ownership is compared by unique
     * name. Otherwise the room is cleared before the holder is set, so the object ends up carried
     * with no estancia.
     */
    public Mensaje coger(Persona p) {
        if(estatico){
            if (getNombreParaMostrar().length() > 0) {
                return new Mensaje(true, getNombreParaMostrar() + elMundo.getLang().noLoPuedesCoger);
            } else if (getElNombre() != null && getElNombre().length() > 0) {
                return new Mensaje(true, getElNombre() + elMundo.getLang().noLoPuedesCoger);
            } else if (getUnNombre() != null && getUnNombre().length() > 0) {
                return new Mensaje(true, getUnNombre() + elMundo.getLang().noLoPuedesCoger);
            }else{
               return new Mensaje(true, elMundo.getLang().esoNoLoPuedesCoger);
            }
        }else{
            Entidad e = getEntidad();
            if (e instanceof Persona) {
                Persona _p = (Persona) e;
                if (_p.getNombreunico().equals(p.getNombreunico())) {
                    Log.write("El objeto lo tiene el jugador que teclea", elMundo.getIdPartida());
                    return new Mensaje(true, elMundo.getLang().yaTienes + getNombreParaMostrar() + ".");
                }
            }
            updateEstancia(null);
            updateEntidad(p);
            return new Mensaje(true, elMundo.getLang().coger + getNombreParaMostrar() + ".");
        }
    }    
    
    /**
     * Drops a carried object into the current room. If it is worn (prenda true), quitar takes it
     * off first, and its own Mensaje is dropped in favour of the teQuitas prefix built here. The
     * holder is cleared before the room is set.
     */
    public Mensaje dejar(Persona p) {
        Entidad e = getEntidad();
        if (e instanceof Persona) {
            Persona _p = (Persona) e;
            if (p.getNombreunico().equals(_p.getNombreunico())) {
                Log.write("El objeto lo tiene el jugador que teclea", elMundo.getIdPartida());
                String _txt = "";
                Propiedades prenda = elMundo.getServicios().getPropiedadesServicio().get("prenda", item);
                if(prenda != null){
                    if (prenda.isValor_bool()) {
                        quitar(prenda, p);
                        _txt = elMundo.getLang().teQuitas + getNombreParaMostrar() + ". ";
                    }
                }
                updateEntidad(null);
                updateEstancia(elMundo.habitacionActual().getEstancia());
                return new Mensaje(true, _txt + elMundo.getLang().dejas + getNombreParaMostrar() + ".");
            }
        }
        return new Mensaje(true, elMundo.getLang().noTienes + getNombreParaMostrar() + ".");
    }

    /**
     * Takes off a worn object. Ownership is checked against the world's player persona, not the p
     * argument; the prenda flag is set to false and saved through the property service.
     */
    public Mensaje quitar(Propiedades prenda, Persona p) {
        Entidad e = getEntidad();
        if (e instanceof Persona) {
            Persona _p = (Persona) e;
            if (elMundo.getJugador().getPersona().equals(_p)) {
                Log.write("El objeto lo tiene el jugador que teclea", elMundo.getIdPartida());
                if (prenda.isValor_bool()) {
                    prenda.setValor_bool(false);
                    elMundo.getServicios().getPropiedadesServicio().update(prenda);
                    return new Mensaje(true, elMundo.getLang().teQuitas + getNombreParaMostrar() + ".");
                } else {
                    return new Mensaje(true, elMundo.getLang().noLlevas + getNombreParaMostrar() + ".");
                }
            }
        }
        return new Mensaje(true, elMundo.getLang().noTienes + getNombreParaMostrar() + ".");
    }

    /**
     * Mirror of quitar: sets prenda to true and saves it, or reports that it is already worn.
     */
    public Mensaje vestir(Propiedades prenda, Persona p) {
        Entidad e = getEntidad();
        if (e instanceof Persona) {
            Persona _p = (Persona) e;
            if (elMundo.getJugador().getPersona().equals(_p)) {
                Log.write("El objeto lo tiene el jugador que teclea", elMundo.getIdPartida());
                if (!prenda.isValor_bool()) {
                    prenda.setValor_bool(true);
                    elMundo.getServicios().getPropiedadesServicio().update(prenda);
                    return new Mensaje(true, elMundo.getLang().tePones + getNombreParaMostrar() + ".");
                } else {
                    return new Mensaje(true, elMundo.getLang().yaLlevas + getNombreParaMostrar() + ".");
                }
            }
        }
        return new Mensaje(true, elMundo.getLang().noTienes + getNombreParaMostrar() + ".");
    }
    
    /**
     * Unboxes getBool on cerrado, so the property must exist; procesarComando calls this only
     * after esAbrible confirms it does.
     */
    public Mensaje abrir(){
        if(!getBool("cerrado")){
            return new Mensaje(true, elMundo.getLang().yaAbierto+getElNombre()+".");
        }else{
            set("cerrado", false);
            return new Mensaje(true, elMundo.getLang().abres+getElNombre()+".");
        }
    }
    
    /**
     * Same precondition as abrir; closing stores cerrado as true through set.
     */
    public Mensaje cerrar(){
        if(getBool("cerrado")){
            return new Mensaje(true, elMundo.getLang().yaCerrado+getElNombre()+".");
        }else{
            set("cerrado", true);
            return new Mensaje(true, elMundo.getLang().cierras+getElNombre()+".");
        }
    }
    
    /**
     * Puts this object inside container o. The container's entity is looked up, and if this
     * object's holder equals that entity's own holder, the player is told it is already inside.
     * Otherwise the room is cleared and the holder becomes the container's entity.
     */
    public Mensaje meter(Objeto o){
        if(estatico){
            return new Mensaje(true, elMundo.getLang().noPuedesCoger+getNombreParaMostrar());
        }else{
            Entidad _e = elMundo.getEntidadObjeto(o);
            Entidad aux_e = _e.getEntidad();
            if(aux_e instanceof Item){
                Item _i = (Item) aux_e;
                if(getEntidad().equals(_i)){
                    return new Mensaje(true, elMundo.getLang().yaDentro+o.getElNombre()+".");
                }
            }
            updateEstancia(null);
            updateEntidad(_e);  
            return new Mensaje(true, elMundo.getLang().metes+getNombreParaMostrar()+elMundo.getLang().en+o.getElNombre()+".");
        }
    }

    /**
     * Handles a command that names only this object, testing verbs in a fixed order. With no verb
     * it returns a Mensaje with false and empty text. A quitar that finds no prenda property falls
     * through to the later checks, as do verbs without a branch, and ends in the default reply.
     */
    public Mensaje procesarComando(Comando c) {
        Log.write("Parse commando de " + getNombreunico(), elMundo.getIdPartida());
        
        if(c.getVerbo() == null){
            return new Mensaje(false,"");
        }
        // Examining adds the open or closed state for openable objects, and lists contents only
        // when a container is not closed. Contents are items whose holder is this object's entity.
        // Example: an open chest holding a key and a coin gives the description, estaAbierto,
        // dentroHay and the two names as listed by Parser.
        if (c.getVerbo().getComando().equals("examinar")) {
            String s = getDescripcion();
            if (esAbrible()) {
                if (getBool("cerrado")) {
                    s+=elMundo.getLang().estaCerrado;
                } else {
                    s+=elMundo.getLang().estaAbierto;
                    if (esContenedor()) {
                        List<Item> objetos_contenidos = elMundo.getServicios().getItemServicio().getItemPorEntidad(getMundo(), elMundo.getEntidadObjeto(this));
                        if (!objetos_contenidos.isEmpty()) {
                            List<String> objetos_contenidos_string = new ArrayList<>();
                            for(Item i : objetos_contenidos){
                                objetos_contenidos_string.add(i.getNombreParaMostrar());
                            }
                            s+=elMundo.getLang().dentroHay+Parser.mostrarEnlistaLosObjetos(objetos_contenidos_string);
                        }else{
                            s+=elMundo.getLang().dentroNoHay;
                        }
                    }
                }
            }else{
                if (esContenedor()) {
                    List<Item> objetos_contenidos = elMundo.getServicios().getItemServicio().getItemPorEntidad(getMundo(), elMundo.getEntidadObjeto(this));
                    if (!objetos_contenidos.isEmpty()) {
                        List<String> objetos_contenidos_string = new ArrayList<>();
                        for(Item i : objetos_contenidos){
                            objetos_contenidos_string.add(i.getNombreParaMostrar());
                        }
                        s+=elMundo.getLang().dentroHay+Parser.mostrarEnlistaLosObjetos(objetos_contenidos_string);
                    }else{
                        s+=elMundo.getLang().dentroNoHay;
                    }
                }
            }
            return new Mensaje(true, s);
        }        
        if (c.getVerbo().getComando().equals("coger")) {
            return coger(elMundo.getJugador().getPersona());
        }
        if (c.getVerbo().getComando().equals("dejar")) {
            Log.write("El jugador " + elMundo.getJugador().getPersona() + " quiere dejar " + getNombreParaMostrar());
            return dejar(elMundo.getJugador().getPersona());
        }
        if (c.getVerbo().getComando().equals("quitar")) {
            Propiedades prenda = elMundo.getServicios().getPropiedadesServicio().get("prenda", item);
            if (prenda != null) {
                return quitar(prenda, elMundo.getJugador().getPersona());
            }
        }
        // Opening and closing apply only to openable objects; otherwise control reaches the
        // default reply.
        if (comando(c, "abrir") && esAbrible()) {
            return abrir();
        }
        if (comando(c, "cerrar") && esAbrible()) {
            return cerrar();
        }
        // Meter with no target object asks where to put it.
        if (comando(c, "meter")) {
            return new Mensaje(true, elMundo.getLang().donde);
        }
        // Sacar with no container is handled as taking the object.
        if (comando(c, "sacar")) {
            return coger(elMundo.getJugador().getPersona());
        }
        if (c.getVerbo().getComando().equals("vestir")) {
            Propiedades prenda = elMundo.getServicios().getPropiedadesServicio().get("prenda", item);
            if (prenda != null) {
                return vestir(prenda, elMundo.getJugador().getPersona());
            }
            // Vestir on an object without a prenda property answers with the verb's own response
            // rather than the default chain.
            return new Mensaje(true, c.getVerbo().getRespuesta(elMundo.getLang().getIdioma()));
        }       
        // Default reply: the verb's own response in the current language if it is non-empty, else
        // a don't-know message using the first non-empty name. Each branch calls
        // Ayuda.respuestaPorDefectoObjeto before replying.
        if (c.getVerbo().getRespuesta(elMundo.getLang().getIdioma()) != null && c.getVerbo().getRespuesta(elMundo.getLang().getIdioma()).length() > 0) {
            Ayuda.respuestaPorDefectoObjeto();
            return new Mensaje(true, c.getVerbo().getRespuesta(elMundo.getLang().getIdioma()));
        } else if (getNombreParaMostrar().length() > 0) {
            Ayuda.respuestaPorDefectoObjeto();
            return new Mensaje(true, elMundo.getLang().noSequequiereshacer + getNombreParaMostrar() + ".");
        } else if (getElNombre() != null && getElNombre().length() > 0) {
            Ayuda.respuestaPorDefectoObjeto();
            return new Mensaje(true, elMundo.getLang().noSequequiereshacer + getElNombre() + ".");
        } else if (getUnNombre() != null && getUnNombre().length() > 0) {
            Ayuda.respuestaPorDefectoObjeto();
            return new Mensaje(true, elMundo.getLang().noSequequiereshacer + getUnNombre() + ".");
        } else {
            Ayuda.respuestaPorDefectoObjeto();
            return new Mensaje(true, elMundo.getLang().noSequehacerconEso);
        }
    }

    /**
     * The single-entity form only logs and reports the command as not handled.
     */
    public Mensaje procesarComando(Comando c, Entidad i) {
        Log.write("Procesar comando en " + getNombreParaMostrar() + " con entidad " + i.getNombreParaMostrar(), elMundo.getIdPartida());
        return new Mensaje(false,"");
    }

    /**
     * Two-object commands. For meter and sacar, exactly one other entity is expected: more than
     * one yields queMeter, and the first one must resolve to an Objeto by its unique name. The
     * action is refused when that container is closed, and a target without the contenedor
     * property is rejected.
     */
    public Mensaje procesarComando(Comando c, List<Entidad> i) {
        if (comando(c, "meter")) {
            if(i.size()>1){
                return new Mensaje(true, elMundo.getLang().queMeter);
            }
            
            Objeto o = elMundo.objetoPorNombre(i.get(0).getNombreunico());
            if(o.esContenedor()){
                if(o.esAbrible()){
                    if(o.getBool("cerrado")){
                        return new Mensaje(true, elMundo.getLang().noPuedes+o.getElNombre()+elMundo.getLang().yaestaCerrado);
                    }else{
                        return meter(o);
                    }
                }else{
                    return meter(o);
                }
            }else{
                return new Mensaje(true, elMundo.getLang().esoNometerahi);
            }
        }else if (comando(c, "sacar")) {
            if(i.size()>1){
                return new Mensaje(true, elMundo.getLang().queMeter);
            }
            
            Objeto o = elMundo.objetoPorNombre(i.get(0).getNombreunico());
            if(o.esContenedor()){
                if(o.esAbrible()){
                    if(o.getBool("cerrado")){
                        return new Mensaje(true, elMundo.getLang().noPuedes+o.getElNombre()+elMundo.getLang().yaestaCerrado);
                    }else{
                        // Taking out reuses coger, so the object goes straight to the player's
                        // persona.
                        return coger(elMundo.getJugador().getPersona());
                    }
                }else{
                    return coger(elMundo.getJugador().getPersona());
                }
            }else{
                return new Mensaje(true, elMundo.getLang().noestaDentro); 
            }
        }
        // Any other verb is logged and returned as not handled.
        Log.write("Procesar comando en " + getNombreParaMostrar() + " con entidades multiples", elMundo.getIdPartida());
        return new Mensaje(false,"");
    }
}
