/*
 * Holds one player's text-adventure world for a single game and runs each typed line through it. A
 * world is set up in one of two ways. crear builds rooms, the player, objects and psi from a
 * subclass's factory methods and persists them. cargar builds the same and then overwrites them
 * with the stored state; both register the instance in a static map keyed by game id and player
 * name. procesarEntrada parses input into commands and offers each one to a fixed chain of
 * handlers until one answers, then advances the turn, and the results go to the client as
 * WebSocket messages.
 */
package com.brileza.juego.mundo;

import com.brileza.Log;
import com.brileza.Variables;
import com.brileza.controlador.websocket.WebSocket;
import com.brileza.controlador.websocket.dominio.ServerMensaje;
import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Escenario;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;
import com.brileza.dominio.Salidas;
import com.brileza.juego.hilos.HiloPrincipal;
import com.brileza.juego.mundo.comandos.CogerYDejar;
import com.brileza.juego.mundo.comandos.ComandoSalidas;
import com.brileza.juego.mundo.comandos.HackComando;
import com.brileza.juego.mundo.comandos.Inventario;
import com.brileza.mundo.parser.Parser;
import com.brileza.servicio.Servicios;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Scope;

/**
 * Subclasses supply the content through crearJugador, crearHabitaciones, crearObjetos and
 * crearPsi, which must fill jugador and the room, object and psi lists before crear or cargar
 * start saving or loading them. They may also override preprocesarComando and procesarComando to
 * add game-specific handling.
 */
public abstract class ElMundo extends Universo {

    //lugar donde se cargan los comandos
    private Comando comando;
    
    //por si hay una encadenación
    private Comando siguiente_comando;
    
    //por si hay un ignore que no se pueda borrar de donde se tiene que borrar
    private Comando ignorar_comando;
    
    /**
     * Game id. Together with nombreJugador it forms the key under which this world sits in the
     * static mundos map, and on its own it decides equals and hashCode.
     */
    private String idPartida;
    /**
     * In-memory player, built by the subclass in crearJugador and then bound to its stored
     * Persona. Its estancia is the location used by habitacionActual and matchearTodos.
     */
    private Jugador jugador;
    /**
     * Stored world record. Its idioma picks the language in cargar and getIdioma, and it is
     * attached to every command saved in procesarEntrada.
     */
    private Mundo mundo;
    private String nombreJugador;

    /**
     * Service facade for persistence and parsing. It must be set through setServicios before
     * crear, cargar or procesarEntrada, since each of them calls into it straight away.
     */
    private Servicios servicios;
    /**
     * Last plain object that matchearObjetos routed a command to. Persona and psi matches leave it
     * unchanged.
     */
    private Objeto objeto_anterior;
    /**
     * When true, procesarEntrada refreshes objects and the player from the database before
     * handling each input line.
     */
    private boolean colaborativa;
    /**
     * Player count, changed only by nuevoJugador and eliminarJugador; the constructor starts it at
     * 1.
     */
    private int num_jugadores;
    /**
     * Connection used by every enviar method; while it is null, messages are built but not sent.
     */
    private WebSocket webSocket;
    /**
     * Language strings and flags. cargar creates a fresh one, while crear expects one to have been
     * supplied already through setLang.
     */
    private Lenguaje lang;
    /**
     * Main thread object. crear creates and starts it, and procesarEntrada resets it on each line
     * through reiniciarHilo. cargar does not create one, so a loaded world needs setHiloPrincipal
     * before procesarEntrada runs.
     */
    private HiloPrincipal hiloPrincipal;
    /**
     * Package-private flag that becomes true only once init has sent the opening escenario.
     */
    boolean partida_on = false;

    
    
    /**
     * Searched linearly by the lookup and matching methods. Rooms, objects and psi come from the
     * subclass, personas from the database.
     */
    private List<Habitacion> habitacionesList;
    private List<Objeto> objetosList;
    private List<Persona> personasList;
    private List<Psi> psiList;

    //variables staticas para identificar todos los mundos
    private static Map<String, ElMundo> mundos = new ConcurrentHashMap<>();
    //variables staticas para identificar todos los jugadores en juego mapa entidad-jugador
    private static Map<Entidad, Jugador> jugadores = new ConcurrentHashMap<>();

    /**
     * Spring prototype scope, so every lookup of mundoBean yields a fresh MiMundo rather than a
     * shared instance.
     */
    @Bean(name = "mundoBean")
    @Scope("prototype")
    public MiMundo mundoPrototype() {
        return new MiMundo();
    }

    //==========================================================================
    public ElMundo() {
        // New worlds start as single-player and non-collaborative; setColaborativa and
        // nuevoJugador change this afterwards.
        colaborativa = false;
        num_jugadores = 1;
    }

    //==========================================================================
    //===========================CARGAR=========================================
    //se usa cuando viene de un idpartida.
    public boolean cargar(Mundo m) {
        // result is never reassigned, so cargar returns true whenever it returns normally.
        boolean result = true;
        mundo = m;

        //miramos el idioma
        lang = new Lenguaje();
        // Any idioma other than "es" selects Catalan, so for example "ca" and "en" both end in
        // setCatalan.
        if (mundo.getIdioma().equals("es")) {
            lang.setCastellano();
        } else {
            lang.setCatalan();
        }

        //para el core del juego, dice en que partida estamos.
        idPartida = m.getIdpartida();
        //recuperamos el jugador
        List<Persona> personas = servicios.getPersonaServicio().getAll(mundo);
        // The stored world is expected to hold exactly one persona, whose unique name becomes the
        // player name. With more than one, only an error is logged and nombreJugador keeps its
        // previous value.
        if (personas.size() > 1) {
            Log.write("Error más de un jugador!!!", m.getIdpartida());
        } else {
            nombreJugador = personas.get(0).getNombreunico();
        }

        // The world is registered before rooms and objects are built, so getUnMundo can reach it
        // while loading is still under way.
        mundos.put(codigoMundo(idPartida, nombreJugador), this);

        //creamos todas las localizaciones disponibles
        crearHabitaciones();
        //cargamos todas las localizaciones de la base de datos
        cargarHabitaciones();

        //creamos todas las personas disponible
        crearJugador(nombreJugador);
        //recuperamos de la BBDD
        cargarJugadorDeBBDD(nombreJugador);
        //Cargamos las personas en juego
        personasList = servicios.getPersonaServicio().getAll(m);
        //Añadimos a los jugadores estáticos este jugador para futuras funciones
        Log.write("Cargando en map estático de juadores entidad " + jugador.getPersona() + " para el jugador " + jugador.toString(), idPartida);
        // The Persona loaded by cargarJugadorDeBBDD is the key, which lets matchearObjetos turn a
        // matched Persona entity back into its Jugador.
        jugadores.put(jugador.getPersona(), jugador);
        Log.write("Personas en juego " + jugadores.toString(), idPartida);

        //creamos todos los objetos dispnibles
        crearObjetos();
        // Objects and psi must both exist before cargarObjetosBBDD, which matches each stored item
        // against both lists by unique name.
        crearPsi();
        //los actualizaos desde la bbdd
        cargarObjetosBBDD();
        //despues cargamos otros parametros del jugador si tiene contadores
        if (jugador.isTiene_contadores()) {
            // Counters are loaded last, after the player and all objects already carry their
            // stored state.
            jugador.cargarContadores();
        }
        return result;
    }
    //==========================================================================
    //===========================CREAR==========================================
    //Se usa cuando se crea un jugador

    public boolean crear(String idPartida, String nombreJugador) {
        // Mirrors cargar but writes instead of reads: each created group is persisted right after
        // it is built, and the returned records are bound back to the in-memory objects.
        boolean result = true;

        // getLang() is read in the next block before anything here assigns lang, so a Lenguaje
        // must already be set through setLang. Its idioma is re-applied and then passed to
        // crearMundo.
        this.idPartida = idPartida;
        this.nombreJugador = nombreJugador;

        //miramos el idioma
        if (getLang().getIdioma().equals("es")) {
            lang.setCastellano();
        } else {
            lang.setCatalan();
        }

        //vamos copiar el mundo en la BBDD
        mundo = servicios.getMundoServicio().crearMundo(idPartida, getLang().getIdioma());
        // Same registry key as cargar uses; for example, game id p7 and player jugador1 give
        // p7@jugador1.
        mundos.put(codigoMundo(idPartida, nombreJugador), this);
        Log.write("Mundo creado para " + idPartida + "-" + nombreJugador);
        //creamos todas las localizaciones disponibles
        crearHabitaciones();
        //las cargamos en la BBDD
        guardarHabitacionEnBBDD();

        //creamos todas las personas disponible
        crearJugador(nombreJugador);
        //lo guardamos en la BBDD
        guardarJugadorEnBBDD();

        // Objects and psi are both created before guardarObjetosBBDD, which saves the two lists
        // one after the other.
        crearObjetos();
        crearPsi();
        guardarObjetosBBDD();

        //Cargamos las personas en juego
        personasList = servicios.getPersonaServicio().getAll(mundo);
        //Añadimos a los jugadores estáticos este jugador para futuras funciones
        Log.write("Cargando en map estático de juadores entidad " + jugador.getPersona() + " para el jugador " + jugador.toString(), idPartida);
        // Registration waits until guardarJugadorEnBBDD has set the persona, because that persona
        // is the map key.
        jugadores.put(jugador.getPersona(), jugador);
        Log.write("Personas en juego " + jugadores.toString(), idPartida);

        //ponemos arrancar el hilo principal
        hiloPrincipal = new HiloPrincipal(this, idPartida);
        // Only crear starts this thread, and it does so last, once the world is fully built and
        // persisted.
        new Thread(hiloPrincipal).start();

        return result;
    }

    //==========================================================================
    //==========================================================================
    public void procesarEntrada(String input) {
        //si hay una partida colaborativa lo primero de todo es actualizar los objetos
        if (isColaborativa()) {
            // Refreshes objects and the player only; rooms, personas and psi are not reloaded
            // here.
            actualizarDeBBDD();
        }

        Mensaje _msg = new Mensaje(true, lang.NoTeEntiendo);

        //si un mensaje es referente a X U otra cosa lo parseamos.
        input = preprocesarEntrada(input);

        //reinciciamos el hilo
        hiloPrincipal.reiniciarHilo();

        //el servicio devuelve una lista de comandos 
        List<Comando> cs = servicios.getParser().parsearEntrada(input, this);

        //si hay varios comandos se ajustan antes de procesarlos
        if (cs.size() > 1) {
            // With several commands, the list passes through HackComando.hackInputComando before
            // any command runs; a single command skips that step.
            cs = HackComando.hackInputComando(cs);
        }
        // Cleared per input line so a skip mark never carries over. During the loop a handler can
        // mark a later command through setIgnorar_comando, and the equals check below then passes
        // over it.
        ignorar_comando = null;
        for (int i = 0; i < cs.size(); i++) {
            //miramos los comandos de uno en uno.
            Comando c = cs.get(i);

            if (!c.equals(ignorar_comando)) {

                //buscamos si la entrada se complica y viene el comando enclítico
                comando = Lenguaje.buscarEnclitico(this, c);

                //para ver si hay siguiente comando (para las encadenaciones)
                this.siguiente_comando = HackComando.siguienteComando(cs, i);

                //no vamos a trabajar con otro formato que el comando, para todo
                if (comando != null && comando.getVerbo() != null) {

                    //por cada comando lo guardamos en la BBDD
                    comando.setIdpartida(mundo);
                    // Each recognised command is stored with its world before any handling, so it
                    // is recorded even when no handler answers.
                    servicios.getComandoServicio().addComando(comando);
                    //primero preprocesamos el comando para barrer cosas.
                    _msg = preprocesarComando(comando);
                    //si ya tenemos respuesta no pasamos al proximo paso.
                    if (!_msg.hayMensaje()) {
                        // Handlers run in a fixed order, and each one runs only while _msg still
                        // has no message. After preprocesarComando come the player alone, the
                        // player with all matched entities, each matched entity, the room with
                        // entities, the room alone, and finally procesarComando. Moving a step
                        // changes which handler wins when several could answer.
                        _msg = jugador.procesarComando(comando);
                    }

                    //si no tenemos respuesta aún lo pdoemos procesar pero con las entidades
                    if (!_msg.hayMensaje()) {
                        // matchearTodos is recomputed at each step that needs it, so the entity
                        // list reflects any state changed by earlier handlers.
                        _msg = jugador.procesarComando(comando, matchearTodos(comando));
                    }

                    //ponemos matcher de las entidades con los parametros correctos
                    if (!_msg.hayMensaje()) {
                        _msg = matchearObjetos(comando);
                    }
                    //si no lo hemos podido procesar vamos a probar de procesar con la habitación y las entidades
                    if (!_msg.hayMensaje()) {
                        // habitacionActual returns null when no room holds the player's estancia,
                        // so the player must be in a known room by this point.
                        _msg = habitacionActual().procesarComando(comando, matchearTodos(comando));
                    }

                    //si no lo hemos podido procesar vamos a probar de procesar con la habitación
                    if (!_msg.hayMensaje()) {
                        _msg = habitacionActual().procesarComando(comando);
                    }
                    //por si acaso lo tenemos que procesar en la clase propia.
                    if (!_msg.hayMensaje()) {
                        // This class's procesarComando returns null after it has sent its own
                        // reply for salidas, inventario, coger or dejar. That null reaches the
                        // send check below, which then sends nothing.
                        _msg = procesarComando(comando);
                    }

                    //avanzamos el tiempo o turno, la idea es que modifique el estado de objetos o espere una accion.
                    Mensaje aux = avanzaTurno();
                    // Example: if the player's update yields "texto" and _msg is null, a blank
                    // message is created and receives "<br>texto", so the turn text is sent on its
                    // own.
                    if (aux.getMensaje().length() > 0) {
                        //salidas, inventario y coger/dejar todo ya enviaron su escenario (null): el turno va en otro
                        if (_msg == null) {
                            _msg = new Mensaje(true, "");
                        }
                        _msg.anadirMensaje(aux.getMensaje());
                    }
                    //si hay redirección la pasamos al mensaje
                    if (aux.getRedirect() != null && aux.getRedirect().length() > 0) {
                        // This carries the redirect of the last updater that reported something in
                        // avanzaTurno.
                        _msg.setRedirect(aux.getRedirect());
                    }
                } else {
                    //en caso de no reconocer el comando.
                    String w = comando.getPalabra1(); //creamos un String con la palabra para usarlo despues.
                    // Picks the most specific reply available. With first word "salt", the reply
                    // is NoTeEntiendo, then "salt" in quotes, then noEsVerboqueConozca. With no
                    // word but a non-empty line, it quotes that line; with neither, it gives the
                    // bare noReconozcoVerbo.
                    String _rpt = lang.noEntiendo; //cargamos la respuesta por defecto.
                    
                    if (w != null && w.length() > 0) {
                        _rpt = lang.NoTeEntiendo + ", \"" + w + "\" " + lang.noEsVerboqueConozca;
                        
                    } else if (comando.getInputLine().length() > 0) {
                        _rpt = lang.noReconozcoVerbo + " \"" + comando.getInputLine() + "\".";
                        
                    } else {
                        _rpt = lang.noReconozcoVerbo + ".";
                    }
                    Ayuda.noHayVerbo();
                    _msg = new Mensaje(true, _rpt);
                }

                //si hay un mesnaje lo enviamos ya
                if (_msg != null) {
                    //envio al websocket
                    enviarEscenario(_msg);
                }
            }
        }
    }

    //==========================================================================
    //==========================================================================
    public void enviarEscenario(Mensaje m) {
        // Turns a Mensaje into a full escenario built from this world's state; the Escenario
        // overload below sends one that is already built.
        Escenario es = new ElEscenario(this).cargarEscenario(m);
        ServerMensaje sm = new ServerMensaje();
        sm.setTipo(ServerMensaje.TipoMensaje.ESCENARIO);
        sm.setEscenario(es);
        // Without a WebSocket the message is dropped and nothing is reported.
        if (webSocket != null) {
            webSocket.sendEscenario(this, sm);
        }
    }

    //==========================================================================
    //==========================================================================
    public void enviarEscenario(Escenario es) {
        ServerMensaje sm = new ServerMensaje();
        sm.setTipo(ServerMensaje.TipoMensaje.ESCENARIO);
        sm.setEscenario(es);
        if (webSocket != null) {
            webSocket.sendEscenario(this, sm);
        }
    }

    //==========================================================================
    //==========================================================================
    public void enviarRespuesta(String s) {
        // Builds a bare escenario carrying only the reply text, unlike the Mensaje overload, which
        // loads the whole scene.
        Escenario es = new Escenario();
        es.setRespuesta(s);
        enviarEscenario(es);
    }
    //==========================================================================
    //==========================================================================
    public void enviarComando(String comando) {
        // Sends a COMANDO-typed message rather than an ESCENARIO, though it goes through the same
        // sendEscenario call.
        ServerMensaje sm = new ServerMensaje();
        sm.setTipo(ServerMensaje.TipoMensaje.COMANDO);
        sm.setComando(comando);
        if (webSocket != null) {
            webSocket.sendEscenario(this, sm);
        }
    }
    //==========================================================================
    //==========================================================================
    public void enviarMensaje(String mensaje) {
        // Replies are suppressed while the player's "vivo" flag is false.
        if (getJugador().getBool("vivo")) {
            enviarRespuesta(mensaje);
        }
    }

    //==========================================================================
    //==========================================================================
    public void mostrarEscenario() {
        // Builds the scene from the game id, player name and the verb "mirar" rather than from
        // this instance, with an empty message marked as present.
        Escenario es = new ElEscenario(getIdPartida(), getNombreJugador(), "mirar").crearEscenario(new Mensaje(true, ""));
        enviarEscenario(es);
    }

    //==========================================================================
    //==========================================================================
    public String preprocesarEntrada(String input) {
        // Only whole-line shortcuts are expanded, after trimming and lower-casing. "  X " becomes
        // "salidas", or "sortides" in Catalan, and "I" becomes "inventario" or "inventari". Any
        // other line, such as "x norte", is returned unchanged.
        if (input.trim().toLowerCase().equals("x")) {
            //por defecto lo mandamos a castellano
            input = "salidas";
            if (lang.isCa()) {
                input = "sortides";
            }
        //vamos a faciliar el inventario
        } else if (lang.isCa() && input.trim().toLowerCase().equals("i")) {
            input = "inventari";
        } else if (lang.isEs() && input.trim().toLowerCase().equals("i")) {
            input = "inventario";
        }
        return input;
    }

    //==========================================================================
    //==========================================================================
    public Mensaje preprocesarComando(Comando c) {
        //acorde con el juego en concreto
        //a veces se debe revisar el mundo
        //y sobreescribir en esta clase.
        return new Mensaje(false, "");
    }

    //==========================================================================
    //==========================================================================
    public Mensaje procesarComando(Comando c) {
        //acorde con el juego en concreto
        //a veces se debe revisar el mundo
        //y sobreescribir en esta clase.
        if (ComandoSalidas.salidas(c, this)) {
            // A null return tells procesarEntrada the reply was already sent, so nothing more goes
            // out unless avanzaTurno produces text.
            return null;
        }
        if (Inventario.inventario(this, c)) {
            return null;
        }
        // coger is tried before dejar, and each check ends the method as soon as it reports that
        // it handled the command.
        if (CogerYDejar.coger(c, this)) {
            return null;
        }
        if (CogerYDejar.dejar(c, this)) {
            return null;
        }
        //si el personaje dice examinar a secas devolvemos un mensaje vacío
        //para que se pueda enviar el escenario.
        if (c.getVerbo().getComando().equals("examinar") && c.soloVerbo()) {
            // A non-message still reaches the send step in procesarEntrada, so the client receives
            // the current scene instead of a text reply.
            return new Mensaje(false, "");
        }
        if (c.getVerbo().getComando().equals("version") && c.soloVerbo()) {
            // The verb version with no arguments answers with the VERSION constant.
            return new Mensaje(true, Variables.VERSION);
        }

        //ponemos nombres genericos al suelo, al cielo y al camino
        String suelo = lang.suelo;
        String cielo = lang.cielo;
        String camino = lang.camino;

        // Examining the generic floor, sky or path words returns fixed text. comparaTexto checks
        // the arguments against floor, then sky, then path, and the first match wins.
        if (c.getVerbo().getComando().equals("examinar")) {
            if (Parser.comparaTexto(suelo, c.getArgs())) {
                return new Mensaje(true, lang.elSuelo);
            } else if (Parser.comparaTexto(cielo, c.getArgs())) {
                return new Mensaje(true, lang.elCielo);
            } else if (Parser.comparaTexto(camino, c.getArgs())) {
                return new Mensaje(true, lang.elCamino);
            }
        }

        //monto la respuesta por defecto
        String _rpt = c.getVerbo().getRespuesta(lang.getIdioma());
        // Falls back to noEntiendo when the verb has no reply in this idioma or only whitespace; a
        // reply of "  " counts as empty.
        if (_rpt == null || _rpt.trim().length() == 0) {
            _rpt = lang.noEntiendo;
        }
        Ayuda.respuestaPorDefectoMundo();
        return new Mensaje(true, _rpt);
    }

    //==========================================================================
    //==========================================================================
    public Estancia estanciaActual() {
        // Reads the player's location directly; habitacionActual maps the same estancia to its
        // Habitacion.
        return jugador.getEstancia();
    }

    //==========================================================================
    //==========================================================================
    public Entidad getEntidadObjeto(Objeto o) {
        // Queries the item service by the object's unique name within this world's Mundo.
        return servicios.getItemServicio().getItem(getMundo(), o.getNombreunico());
    }

    //==========================================================================
    //==========================================================================
    public Habitacion habitacionActual() {
        // Linear search comparing estancias with equals; returns null when the player's estancia
        // matches no room.
        for (Habitacion _h : habitacionesList) {
            if (_h.getEstancia().equals(this.jugador.getEstancia())) {
                return _h;
            }
        }
        return null;
    }

    //==========================================================================
    //==========================================================================
    public Habitacion habitacionPorNombre(String nombre) {
        // Exact, case-sensitive match on nombreunico; returns null if no room has that name.
        for (Habitacion _h : habitacionesList) {
            if (_h.getNombreunico().equals(nombre)) {
                return _h;
            }
        }
        return null;
    }

    //==========================================================================
    //==========================================================================
    public Habitacion habitacionPorEstancia(Estancia e) {
        for (Habitacion _h : habitacionesList) {
            if (_h.getEstancia().equals(e)) {
                return _h;
            }
        }
        return null;
    }
    
    //==========================================================================
    //==========================================================================
    public void init() {
        // The opening scene is passed to enviarEscenario first, and only then does partida_on
        // become true.
        Log.write("\nEnviando escenario inicial.", getIdPartida());
        Escenario es = new ElEscenario(getIdPartida(), getJugador().getNombreunico(), null).cargarEscenarioInicial();
        enviarEscenario(es);
        this.partida_on=true;
    }

    //==========================================================================
    //==========================================================================
    public Objeto objetoPorNombre(String nombre) {
        // The first object whose unique name equals the argument wins, and every comparison is
        // logged along the way.
        for (Objeto _o : objetosList) {
            Log.write("Buscando " + nombre + " en " + _o, idPartida);
            if (_o.getNombreunico().equals(nombre)) {
                return _o;
            }
        }
        return null;
    }

    //==========================================================================
    //==========================================================================
    public Psi psiPorNombre(String nombre) {
        // Guarded against a null or empty psi list, returning null in those cases.
        if (psiList != null && psiList.size() > 0) {
            for (Psi _o : psiList) {
                Log.write("Buscando " + nombre + " en " + _o, idPartida);
                if (_o.getNombreunico().equals(nombre)) {
                    return _o;
                }
            }
        }
        return null;
    }
    //==========================================================================

    public abstract void crearJugador(String n);

    /**
     * Must fill habitacionesList, which crear and cargar read right after this call.
     */
    public abstract void crearHabitaciones();

    /**
     * Must fill objetosList, which is read, together with psiList, when stored items are saved or
     * loaded.
     */
    public abstract void crearObjetos();

    public abstract void crearPsi();

    public Comando getComando() {
        return comando;
    }

    public void setComando(Comando comando) {
        this.comando = comando;
    }

    public String getIdPartida() {
        return idPartida;
    }

    public void setIdPartida(String idPartida) {
        this.idPartida = idPartida;
    }

    public String getNombreJugador() {
        return nombreJugador;
    }

    public void setNombreJugador(String nombreJugador) {
        this.nombreJugador = nombreJugador;
    }

    public Servicios getServicios() {
        return servicios;
    }

    public void setServicios(Servicios servicios) {
        this.servicios = servicios;
    }

    public Mundo getMundo() {
        return mundo;
    }

    public Jugador getJugador() {
        return jugador;
    }

    public void setJugador(Jugador jugador) {
        this.jugador = jugador;
    }

    public List<Habitacion> getHabitacionesList() {
        return habitacionesList;
    }

    public void setHabitacionesList(List<Habitacion> habitacionesList) {
        this.habitacionesList = habitacionesList;
    }

    public List<Objeto> getObjetosList() {
        return objetosList;
    }

    public void setObjetosList(List<Objeto> objetosList) {
        this.objetosList = objetosList;
    }

    public List<Persona> getPersonasList() {
        return personasList;
    }

    public void setPersonasList(List<Persona> personasList) {
        this.personasList = personasList;
    }

    public List<Psi> getPsiList() {
        return psiList;
    }

    public void setPsiList(List<Psi> psiList) {
        this.psiList = psiList;
    }

    public String codigoMundo() {
        // Instance form of the static codigoMundo, so both give the same key for the same fields.
        return this.idPartida + "@" + this.nombreJugador;
    }

    public boolean isColaborativa() {
        return colaborativa;
    }

    public void setColaborativa(boolean colaborativa) {
        this.colaborativa = colaborativa;
    }

    public int getNum_jugadores() {
        return num_jugadores;
    }

    public void setNum_jugadores(int num_jugadores) {
        this.num_jugadores = num_jugadores;
    }

    public void nuevoJugador() {
        // Only the count changes; no player object is created or removed.
        setNum_jugadores(getNum_jugadores() + 1);
    }

    public void eliminarJugador() {
        setNum_jugadores(getNum_jugadores() - 1);
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public Objeto getObjeto_anterior() {
        return objeto_anterior;
    }

    public void setObjeto_anterior(Objeto objeto_anterior) {
        this.objeto_anterior = objeto_anterior;
    }

    public Lenguaje getLang() {
        return lang;
    }

    public void setLang(Lenguaje lang) {
        this.lang = lang;
    }

    public String getIdioma() {
        // Reads idioma from the stored Mundo rather than from lang, so it needs mundo set by
        // cargar or crear.
        return this.getMundo().getIdioma();
    }

    public HiloPrincipal getHiloPrincipal() {
        return hiloPrincipal;
    }

    public void setHiloPrincipal(HiloPrincipal hiloPrincipal) {
        this.hiloPrincipal = hiloPrincipal;
    }

    public boolean isPartida_on() {
        return partida_on;
    }

    public Comando getSiguiente_comando() {
        return siguiente_comando;
    }

    public Comando getIgnorar_comando() {
        return ignorar_comando;
    }

    public void setIgnorar_comando(Comando ignorar_comando) {
        this.ignorar_comando = ignorar_comando;
    }
    
    //==========================================================================

    private Mensaje matchearObjetos(Comando c) {
        // Several matched entities each get the command in turn, with the others as arguments, and
        // the first to return a message wins. For example, with a key and a door, the key is tried
        // with [door], then the door with [key]. A Persona is routed to its Jugador through the
        // static jugadores map.
        Objeto _Oaux = null;
        List<Entidad> entidad = matchearTodos(c);
        Log.write("Entidades macheadas " + entidad.toString(), idPartida);
        if (entidad.size() > 1) {
            for (int index = 0; index < entidad.size(); index++) {
                _Oaux = null;
                Mensaje _m;
                // A copy is taken so that removing the current entity leaves the outer list intact
                // for later iterations.
                List<Entidad> aux = new ArrayList<>(entidad);
                aux.remove(entidad.get(index));

                if (entidad.get(index) instanceof Persona) {
                    _m = jugadores.get(entidad.get(index)).procesarComando(c, aux);
                } else if (entidad.get(index) instanceof Psi) {
                    _m = ((Psi) entidad.get(index)).procesarComando(c, aux);
                } else {
                    // Anything that is neither a Persona nor a Psi is cast to Objeto.
                    _m = ((Objeto) entidad.get(index)).procesarComando(c, aux);
                    //nos guardamos la entidad para elAnterior
                    _Oaux = (Objeto) entidad.get(index);
                }
                if (_m.hayMensaje()) {
                    //hemos procesado el comando
                    if (_Oaux != null) //y hay un objeto anterior
                    {
                        // objeto_anterior changes only when the answering entity is an Objeto.
                        objeto_anterior = _Oaux;
                    }
                    return _m;
                }
            }
        } else if (entidad.size() == 1) {
            // A single match gets the command without an argument list. An Objeto is stored as
            // objeto_anterior before it answers, whatever it answers.
            if (entidad.get(0) instanceof Persona) {
                return jugadores.get(entidad.get(0)).procesarComando(c);
            } else if (entidad.get(0) instanceof Psi) {
                return ((Psi) entidad.get(0)).procesarComando(c);
            } else {
                //nos guardamos la entidad para elAnterior
                objeto_anterior = (Objeto) entidad.get(0);
                return ((Objeto) entidad.get(0)).procesarComando(c);
            }
        }
        // No match, or several matches that all stay silent, yields a non-message so the next
        // handler in procesarEntrada runs.
        return new Mensaje(false, "");
    }

    //==========================================================================
    //================ todos los elementos seleccioandos hasta entrada
    private List<Entidad> matchearTodos(Comando c) {
        //primero miramos los jugadores/personas en juego
        List<Entidad> entidades = new ArrayList<>();
        // Personas match against the three words joined by spaces and must be in the player's
        // estancia.
        for (Persona _p : personasList) {
            if (_p.matchNombre(c.getPalabra1() + " " + c.getPalabra2() + " " + c.getPalabra3())
                    && _p.getEstancia().equals(this.getJugador().getEstancia())) {
                entidades.add(_p);
            }
        }
        // The words go into a mutable list so matched words can be removed while iterating.
        List<String> _palabras = new ArrayList<>();
        _palabras.add(c.getPalabra1());
        _palabras.add(c.getPalabra2());
        _palabras.add(c.getPalabra3());
        String aux;

        //primero miramos si hay matches para los psies
        //y borramos las palabras macheadas para no repetir
        ListIterator<String> it = _palabras.listIterator();
        // Each word is consumed by at most one psi, the first that matches, and is removed so no
        // object can match it too. With words A, B and C where a psi matches B, only A and C are
        // checked against objects.
        while (it.hasNext()) {
            aux = it.next();
            for (Psi _p : psiList) {
                if (_p.matchNombre(aux)) {
                    entidades.add(_p);
                    it.remove();
                    break;
                }
            }
        }

        //recorremos los objetos quedan solo en juego.
        it = _palabras.listIterator();
        //revisamos todas las palabras que tenemos que matchear
        while (it.hasNext()) {
            // Unlike psi, one word may add several objects, and an object matched by two words is
            // added only once because of the contains check.
            aux = it.next();
            //por cada palabra miramos todos los objetos
            for (Objeto _o : objetosList) {
                //si se macheo algo que aún no está lo añadimos
                if (_o.matchNombre(aux) && !entidades.contains(_o)) {
                    entidades.add(_o);
                }
            }
        }
        return entidades;
    }

    //==========================================================================
    //==========================================================================

    private void guardarHabitacionEnBBDD() {

        // Saves in two passes: first every room becomes a stored Estancia bound back to its
        // Habitacion and initialised, and only then are the exits created.
        Log.write("Guardando " + habitacionesList.size() + " habitaciones en BBDD", idPartida);

        for (Habitacion _h : this.habitacionesList) {
            Estancia e = servicios.getEstanciaServicio().crearHabitacion(_h.crearEstancia());
            _h.setEstancia(e);
            _h.post_init();
        }
        //ahora creamos todas las salidas.
        for (Habitacion _h : this.habitacionesList) {

            List<Camino> caminos = _h.getCaminos().getCamino();
            for (Camino _c : caminos) {
                // Both ends of an exit are fetched from the store by unique name, which is why
                // this pass waits until the first loop has saved every room.
                servicios.getSalidasServicio().crearSalida(
                        new Salidas(
                                servicios.getEstanciaServicio().getHabitacion(this.mundo, _h.getNombreunico()),
                                _c.getNombre(),
                                _c.getNombreParaMostrar(),
                                servicios.getEstanciaServicio().getHabitacion(this.mundo, _c.getDestino())
                        )
                );
            }
        }
    }

    private void cargarHabitaciones() {
        // Matches stored estancias to rooms by nombreunico and ignores a stored estancia with no
        // room of that name. Each matched room also reloads its stored exits and their display
        // names.
        List<Estancia> estancias = servicios.getEstanciaServicio().getAll(mundo);
        for (Estancia e : estancias) {
            for (Habitacion h : this.habitacionesList) {
                if (h.getNombreunico().equals(e.getNombreunico())) {
                    h.cargarEstancias(e);
                    List<Salidas> _s = servicios.getSalidasServicio().getSalidas(e);
                    for (Salidas __s : _s) {
                        h.nuevaSalida(__s.getSalida(), __s.getIdestino_estancia().getNombreunico());
                        h.salidaParaMostrar(__s.getSalida(), __s.getSalidaparamostrar());
                    }
                }
            }
        }
    }

    //==========================================================================
    //==========================================================================
    private void guardarObjetosBBDD() {
        Log.write("Guardando objetos en BBDD", idPartida);
        // Each object and psi is saved on its own. A failure is logged and the loop continues,
        // leaving that entry without a stored Item and without post_init.
        for (Objeto _o : this.objetosList) {
            try {
                Item _i = _o.crearItem();
                Log.write("Guardando en BBDD " + _i, this.idPartida);
                Item i = servicios.getItemServicio().add(_i);
                _o.setItem(i);
                _o.post_init();
            } catch (Exception ex) {
                Logger.getLogger(ElMundo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        for (Psi _p : this.psiList) {
            try {
                Item _i = _p.crearItem();
                Log.write("Guardando en BBDD " + _i, this.idPartida);
                Item i = servicios.getItemServicio().add(_i);
                _p.setItem(i);
                _p.post_init();
            } catch (Exception ex) {
                Logger.getLogger(ElMundo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    //==========================================================================
    //==========================================================================
    private void cargarObjetosBBDD() {
        Log.write("Cargando objetos de BBDD", idPartida);
        // Each stored item is offered to both lists, so an object and a psi sharing a unique name
        // would both load it.
        List<Item> items = servicios.getItemServicio().getAll(mundo);
        for (Item _i : items) {
            for (Objeto _o : this.objetosList) {
                if (_o.getNombreunico().equals(_i.getNombreunico())) {
                    _o.cargarItem(_i);
                }
            }
            for (Psi _p : psiList) {
                if (_p.getNombreunico().equals(_i.getNombreunico())) {
                    _p.cargarItem(_i);
                }
            }
        }
    }

    //==========================================================================
    //==========================================================================
    private void cargarJugadorDeBBDD(String nombreJugador) {

        // Copies location, texts, names, adjectives and turn from the stored persona into the
        // player, then marks both as active and saves the persona.
        Persona p = servicios.getPersonaServicio().getPersona(mundo, nombreJugador);
        jugador.setEstancia(p.getEstancia());
        jugador.setDescripcion(p.getDescripcion());
        jugador.setNombreParaMostrar(p.getNombreParaMostrar());
        jugador.setNombresDeReferencia(p.getNombresDeReferencia());
        jugador.setAdjetivos(p.getAdjetivos());
        jugador.setPersona(p);
        jugador.setActivo(true);
        jugador.setTurno(p.getTurno());
        //marcamos la persona como activa en la BBDD
        p.setActivo(true);
        servicios.getPersonaServicio().update(p);
    }

    //==========================================================================
    //==========================================================================
    private void guardarJugadorEnBBDD() {
        // On failure the error is logged and thrown on, so crear does not go on without a persona.
        try {
            Persona _p = servicios.getPersonaServicio().add(jugador.crearPersona());
            jugador.setPersona(_p);
            Log.write("Añadimos jugador " + _p + " a la BBDD", this.idPartida);
            jugador.post_init();
        } catch (Exception ex) {
            Log.write("No se puedo añadir el jugador " + jugador + " a la BBDD", this.idPartida);
            throw new RuntimeException(ex);
        }
    }

    //==========================================================================
    //==========================================================================
    private void actualizarDeBBDD() {
        // Refreshes every object and then the player; psi are not refreshed here.
        for (Objeto o : this.objetosList) {
            o.actualizaDeBBDD();
        }
        this.jugador.actualizaDeBBDD();
    }
    //==========================================================================

    public static Map<String, ElMundo> getMundos() {
        // Returns the shared map itself, so callers see, and can change, every registered world.
        return mundos;
    }

    //==========================================================================
    public static ElMundo getUnMundo(String id) {
        // Returns null when nothing is registered under the key; keys are built with codigoMundo.
        return mundos.get(id);
    }

    //==========================================================================
    public static String codigoMundo(String idPartida, String nombreJugador) {
        // Shared key format, joining the two parts with "@": p7 and jugador1 give p7@jugador1.
        return idPartida + "@" + nombreJugador;
    }

    //==========================================================================
    private Mensaje avanzaTurno() {
        // Starts as a non-message and becomes one only if the player or some psi reports something
        // this turn.
        Mensaje resultado = new Mensaje(false, "");

        //comprobamos con el usuario
        Mensaje aux = jugador.upDate();
        // Each piece of text gets a leading <br>. The redirect is overwritten by every updater
        // that reports, so the last one wins even when its redirect is null.
        if (aux.hayMensaje()) {
            resultado.anadirMensaje("<br>" + aux.getMensaje());
            resultado.setRedirect(aux.getRedirect());
        }

        //ahora por todos los elementos
        for (Psi _p : psiList) {
            aux = _p.upDate();
            if (aux.hayMensaje()) {
                resultado.anadirMensaje("<br>" + aux.getMensaje());
                resultado.setRedirect(aux.getRedirect());
            }
        }
        return resultado;
    }

    @Override
    public int hashCode() {
        // Only idPartida feeds the hash, matching equals; with a null id the result is 7*71 + 0 =
        // 497.
        int hash = 7;
        hash = 71 * hash + Objects.hashCode(this.idPartida);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so different subclasses never compare equal. Two worlds of one
        // subclass and game compare equal whatever their player.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ElMundo other = (ElMundo) obj;
        if (!Objects.equals(this.idPartida, other.idPartida)) {
            return false;
        }
        return true;
    }

}
