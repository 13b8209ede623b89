/*
 * Holds the game's interface language and all of its fixed text, in Spanish or Catalan. Two flags,
 * ca and es, always hold opposite values through setCa and setEs, and getIdioma and
 * getElNombreIdioma read only es. The text lives in public mutable fields that start out with the
 * Spanish strings. setCatalan and setCastellano set the flag and then reassign the whole set of
 * those fields, so a caller that reads a field after a switch gets the new language. The static
 * enclitic methods do not touch that state: they take a world and a command and resolve a pronoun
 * attached to the verb to the last object referred to.
 */
package com.brileza.juego.mundo;

import com.brileza.dominio.Comando;

public class Lenguaje {

    /**
     * The initial pair false/true is the Spanish state, which the constructor then confirms.
     */
    private boolean ca = false;
    private boolean es = true;

    /**
     * Java runs the field initialisers below before this body, so the text fields already hold
     * Spanish here; setCastellano reassigns the same strings, and a new instance ends up fully in
     * Spanish.
     */
    public Lenguaje() {
        setEs(true);
        setCastellano();
    }

    public boolean isCa() {
        return ca;
    }

    /**
     * Changing one flag also sets the other to its negation, so exactly one of them is true;
     * setCa(false) means Spanish. These setters change only the flags, not the text fields, which
     * switch only through setCatalan or setCastellano.
     */
    public void setCa(boolean ca) {
        this.ca = ca;
        this.es = !ca;
    }

    public boolean isEs() {
        return es;
    }

    /**
     * Mirror of setCa: setEs(false) selects Catalan.
     */
    public void setEs(boolean es) {
        this.es = es;
        this.ca = !es;
    }

    /**
     * Decided by es alone: true gives "es" and false gives "ca", with no third value.
     */
    public String getIdioma() {
        if (es) return "es";
        return "ca";
    }

    /**
     * Same rule as getIdioma, but it returns the language's display name instead of its code.
     */
    public String getElNombreIdioma() {
        if (es) return "Castellano";
        return "Catalá";
    }

    /**
     * Mutates and returns the same Comando. When the command carries an enclitic pronoun whose
     * gender matches the world's previous object, palabra1 is replaced with one of that object's
     * reference names; in every other case c comes back unchanged. The language comes from the
     * world's getIdioma, not from a Lenguaje instance, and "ca" is routed to buscarEncliticoCat.
     */
    public static Comando buscarEnclitico(ElMundo m, Comando c) {
        if (m.getIdioma().equals("ca")) return buscarEncliticoCat(m, c);
        
        Objeto objeto_anterior = m.getObjeto_anterior();
        String enclitico = c.getEnclitico();
        // Nothing happens unless there is a non-empty enclitic, a previous object and a gender for
        // that object; a null or empty enclitic leaves the command as parsed.
        if ((enclitico != null && enclitico.length() > 0) && objeto_anterior !=null && objeto_anterior.getGenero() !=null) {
            // Spanish rules: "la" needs a feminine previous object and "lo" a masculine one, and
            // any other enclitic or a gender mismatch changes nothing. For example, with enclitic
            // "lo" and a masculine previous object, palabra1 becomes that object's reference name,
            // so later processing sees the object named explicitly.
            if (!enclitico.equals("la")) {
                if (enclitico.equals("lo") && objeto_anterior != null) {
                    if (objeto_anterior.getGenero().equals(Universo.MASCULINO)) {
                        c.setPalabra1(objeto_anterior.getUnNombreDeReferencia());
                    }
                }
            } else if (objeto_anterior != null) {
                if (objeto_anterior.getGenero().equals(Universo.FEMENINO)) {
                    c.setPalabra1(objeto_anterior.getUnNombreDeReferencia());
                }
            }
        }
        return c;
    }
    
    /**
     * Catalan version of the same resolution, with the same preconditions and the same effect on
     * palabra1.
     */
    public static Comando buscarEncliticoCat(ElMundo m, Comando c) {
        Objeto objeto_anterior = m.getObjeto_anterior();
        String enclitico = c.getEnclitico();
        if ((enclitico != null && enclitico.length() > 0) && objeto_anterior !=null && objeto_anterior.getGenero() !=null) {
            // "-la" takes only a feminine object and "-ho" only a masculine one.
            if (enclitico.equals("-la")) {
                if (objeto_anterior != null) {
                    if (objeto_anterior.getGenero().equals(Universo.FEMENINO)) {
                        c.setPalabra1(objeto_anterior.getUnNombreDeReferencia());
                    }
                }
            } else if (enclitico.equals("-ho")) {
                if (objeto_anterior != null) {
                    if (objeto_anterior.getGenero().equals(Universo.MASCULINO)) {
                        c.setPalabra1(objeto_anterior.getUnNombreDeReferencia());
                    }
                }
            } else if (enclitico.equals("'l")) {
                // The apostrophe form "'l" resolves with either gender, so a feminine or a
                // masculine previous object fills palabra1; any other gender value leaves it
                // alone.
                if ((objeto_anterior.getGenero().equals(Universo.FEMENINO) || objeto_anterior.getGenero().equals(Universo.MASCULINO)) && objeto_anterior != null) {
                    c.setPalabra1(objeto_anterior.getUnNombreDeReferencia());
                }                
            }
        }
        return c;
    }

    /**
     * Switches the flag to Catalan and then overwrites each text field with its Catalan string,
     * leaving no field in Spanish, so a later setCastellano fully reverts.
     */
    public void setCatalan() {
        this.setCa(true);

        // Leading and trailing spaces are part of the text. Fragments such as "Tens " or " no ho
        // pots agafar." carry no separator of their own, so a name joined to them would run into
        // the words if the spaces were dropped.
        NoTeEntiendo = "No t'entenc...";
        NoHaySalida = "Per aquí no hi ha sortida.";
        SalidasVisibles = "Les sortides visibles són ";
        LaUnicaSalidaEs = "L'única sortida és ";
        NoHayNingunaSalidas = "No hi ha cap sortida visible.";
        brujula = "nord sud est oest entrar sortir pujar dalt baixar baix nord-est nord-oest sud-oest sud-est nordest nordoest sudoest sudest";
        aquiEstaElJugador = "Aquí hi ha el jugador ";
        aquiHay = "Aquí hi ha ";
        aquiEsta = "Aquí està ";
        noEntiendo = "No entenc...";
        noEsVerboqueConozca = " no és un verb que reconegui.";
        noReconozcoVerbo = "No t'entenc. No reconec cap verb a l'ordre";
        tienes = "Tens ";
        llevasPuesto = "Portes posat ";
        notienesNada = "No tens res.";
        todo = "tot tots";
        // A single conjunction word: "i" here and "y" in Spanish.
        conjuncion = "i";
        suelo = "terra pis terreny";
        cielo = "cel sostre teulada";
        elSuelo = "Segueix als teus peus.";
        elCielo = "Segueix allà dalt.";
        camino = "cami sender ruta carretera";
        elCamino = "Es fa el camí en caminar...";
        finPartida = "Finalitzar joc.";
        elTiempoPasa = "El temps passa......";
        // \' in a Java string is just an apostrophe, so the stored text has no backslash.
        desconectar = "En menys d\'un minut es desconnectarà la partida per falta d\'activitat.";
        noLoPuedesCoger = " no ho pots agafar.";
        esoNoLoPuedesCoger = "Això no ho pots agafar.";
        yaTienes = "Ja tens ";
        coger = "Agafas ";
        teQuitas = "Et treus ";
        dejas = "Deixas ";
        noTienes = "No tens ";
        noLlevas = "No portes ";
        tePones = "Et poses ";
        yaLlevas = "Ja portes posat ";
        yaAbierto = "Ja tens obert ";
        abres = "Obres ";
        yaCerrado = "Ja tens tancat ";
        cierras = "Tancas ";
        noPuedesCoger = "No pots agafar ";
        yaDentro = "Ja és a dins ";
        metes = "Fiques ";
        en = " a ";
        estaCerrado = " Està tancat.";
        estaAbierto = " Està obert.";
        dentroHay = " Dins hi ha ";
        dentroNoHay = " Dins no hi ha res.";
        donde = "On?";
        noSequequiereshacer = "No sé què vols fer amb ";
        noSequehacerconEso = "No sé què vols fer amb això.";
        queMeter = "No entenc què vols ficar ni on.";
        noPuedes = "No pots ";
        yaestaCerrado = " està tancat.";
        esoNometerahi = "Això no ho pots ficar allà.";
        noestaDentro = "Això no hi és a dins.";

        // Title, introduction and credits texts. text_creditos contains a <br> line-break tag, so
        // that markup must stay valid when it is edited.
        titulo = "Projecte Vampir";
        encabezado = "-- Memòries de reXXe --";
        texto = "Despertes atordit. Després d\'uns segons t\'aixeques en el fred sòl de pedra i veus que estàs en un castell. Ara recordes! Ets reXXe i la teva missió és la de matar al vampir. Has de matar al vampir que viu en la part superior del castell...";
        creditos = "Crèdits";
        text_creditos = "Joc programat per devjuegos a Java.<br>Aquest joc és original d\'Aventures Vidal i el copyright pertany al Pere Vidal Soler, qui ha cedit els fonts amb fins educatius. (Tecleja Vidal per saber més del joc original).La versió que estàs jugant ha estat reprogramada a partir d\'especificacions txtMap (pel Rosendo) i una versió Inform (pel Quim).";

        jugar = "Jugar";
        instrucciones = "Instruccions";

        // Labels for the new/load game form. The lengths named (4 to 10 characters, 8 characters)
        // are only wording; this class checks neither.
        nombreJugador = "Nom del jugador, entre 4 i 10 caràcters";
        identificador = "Identificador, 8 caràcters";
        nueva = "Nova";
        cargar = "Carregar";
        iniciar = "Iniciar";
        // Error texts for a game id that already exists, an id with no game, and a player that
        // does not belong to the game.
        idRepetido = "Error aquest ID ja existeix, no es pot crear nova partida.";
        idNulo = "Error aquest Id no es correspon amb cap partida.";
        jugadorNulo = "Error aquest jugador no es correspon amb aquesta partida.";
    }

    /**
     * Sets the flag to Spanish and gives each field the same string as its initialiser below,
     * which undoes setCatalan.
     */
    public void setCastellano() {

        this.setEs(true);
        NoTeEntiendo = "No te entiendo...";
        NoHaySalida = "Por ahí no hay salida.";
        SalidasVisibles = "Las salidas visibles son ";
        LaUnicaSalidaEs = "La unica salida es ";
        NoHayNingunaSalidas = "No hay ninguna salida visible.";
        brujula = "norte sur este oeste entrar salir subir bajar noreste noroeste suroeste sureste";
        aquiEstaElJugador = "Aquí está el jugador ";
        aquiHay = "Aquí hay ";
        aquiEsta = "Aquí está ";
        noEntiendo = "No entiendo...";
        noEsVerboqueConozca = " no es un verbo que reconozca.";
        noReconozcoVerbo = "No te entiendo. No reconozco ningún verbo en la orden";
        tienes = "Tienes ";
        llevasPuesto = "Llevas puesto ";
        notienesNada = "No tienes nada.";
        todo = "todo todos";
        conjuncion = "y";
        suelo = "suelo piso terreno";
        cielo = "cielo techo tejado";
        elSuelo = "Sigue a tus pies.";
        elCielo = "Sigue ahí arriba.";
        camino = "camino sendero ruta carretera";
        elCamino = "Se hace el camino al andar...";
        finPartida = "Finalizar partida.";
        elTiempoPasa = "El tiempo pasa...";
        desconectar = "En menos de un minuto se desconectará la partida por falta de actividad.";
        noLoPuedesCoger = " no lo puedes coger.";
        esoNoLoPuedesCoger = "Eso no lo puedes coger.";
        yaTienes = "Ya tienes ";
        coger = "Coges ";
        teQuitas = "Te quitas ";
        dejas = "Dejas ";
        noTienes = "No tienes ";
        noLlevas = "No llevas ";
        tePones = "Te pones ";
        yaLlevas = "Ya llevas ";
        yaAbierto = "Ya tienes abierto ";
        abres = "Abres ";
        yaCerrado = "Ya tienes cerrado ";
        cierras = "Cierras ";
        noPuedesCoger = "No puedes coger ";
        yaDentro = "Ya está dentro ";
        metes = "Metes ";
        en = " en ";
        estaCerrado = " Está cerrado.";
        estaAbierto = " Está abierto.";
        dentroHay = " Dentro hay ";
        dentroNoHay = " Dentro no hay nada.";
        donde = "¿Dónde?";
        noSequequiereshacer = "No sé que quieres hacer con ";
        noSequehacerconEso = "No sé que quieres hacer con eso.";
        queMeter = "No entiendo el qué quieres meter ni dónde.";
        noPuedes = "No puedes ";
        yaestaCerrado = " está cerrado.";
        esoNometerahi = "Eso no lo puedes meter ahí";
        noestaDentro = "Eso no está ahí dentro.";

        titulo = "Proyecto Vampiro";
        encabezado = "-- Memórias de reXXe --";
        texto = "Despiertas aturdido. Después de unos segundos te levantas del frío suelo de piedra y ves que estás en un castillo. ¡Ya recuerdas! Eres reXXe y tu misión es matar al vampiro. Debes matar al vampiro que vive en la parte superior del castillo.";
        creditos = "Créditos";
        text_creditos = "Juego programado por devjuegos en Java.<br>Este juego es original de Aventuras Vidal y el copyright pertenece a Pere Vidal Soler, que ha cedido las fuentes con fines educativos. La versión que estás jugando ha sido programada a partir de las especificaciones txtMap (Rosendo) y una versión Inform (Quim).";

        jugar = "Jugar";
        instrucciones = "Instrucciones";

        nombreJugador = "Nombre del jugador, entre 4 y 10 carácteres";
        identificador = "Identificador, 8 carácteres";
        nueva = "Nueva";
        cargar = "Cargar";
        iniciar = "Iniciar";
        idRepetido = "Error ese Id ya existe, no se puede crear nueva partida.";
        idNulo = "Error ese Id no se corresponde con ninguna partida.";
        jugadorNulo = "Error ese Jugador no se corresponde con esa partida.";
    }

    //Constantes de uso general
    public String NoTeEntiendo = "No te entiendo...";
    /**
     * These fields are public and not final, so any holder of a Lenguaje can read or overwrite
     * them. The Spanish initial values here must stay in step with setCastellano, which writes the
     * same strings.
     */
    public String NoHaySalida = "Por ahí no hay salida.";
    public String SalidasVisibles = "Las salidas visibles son ";
    public String LaUnicaSalidaEs = "La unica salida es ";
    public String NoHayNingunaSalidas = "No hay ninguna salida visible.";
    public String brujula = "norte sur este oeste entrar salir subir bajar noreste noroeste suroeste sureste";
    public String aquiEstaElJugador = "Aquí está el jugador ";
    public String aquiHay = "Aquí hay ";
    public String aquiEsta = "Aquí está ";
    public String noEntiendo = "No entiendo...";
    public String noEsVerboqueConozca = " no es un verbo que reconozca.";
    public String noReconozcoVerbo = "No te entiendo. No reconozco ningún verbo en la orden";
    public String tienes = "Tienes ";
    public String llevasPuesto = "Llevas puesto ";
    public String notienesNada = "No tienes nada.";
    public String todo = "todo todos";
    public String conjuncion = "y";
    public String suelo = "suelo piso terreno";
    public String cielo = "cielo techo tejado";
    public String elSuelo = "Sigue a tus pies.";
    public String elCielo = "Sigue ahí arriba.";
    public String camino = "camino sendero ruta carretera";
    public String elCamino = "Se hace el camino al andar...";
    public String finPartida = "Finalizar partida.";
    public String elTiempoPasa = "El tiempo pasa...";
    public String desconectar = "En menos de un minuto se desconectará la partida por falta de actividad.";

    /**
     * Texts for taking, dropping, wearing and removing objects.
     */
    public String noLoPuedesCoger = " no lo puedes coger.";
    public String esoNoLoPuedesCoger = "Eso no lo puedes coger.";
    public String yaTienes = "Ya tienes ";
    public String coger = "Coges ";
    public String teQuitas = "Te quitas ";
    public String dejas = "Dejas ";
    public String noTienes = "No tienes ";
    public String noLlevas = "No llevas ";
    public String tePones = "Te pones ";
    public String yaLlevas = "Ya llevas ";

    /**
     * Texts for opening and closing.
     */
    public String yaAbierto = "Ya tienes abierto ";
    public String abres = "Abres ";
    public String yaCerrado = "Ya tienes cerrado ";

    public String cierras = "Cierras ";

    /**
     * Texts for putting an object inside a container; en joins object and container, so it has a
     * space on both sides.
     */
    public String noPuedesCoger = "No puedes coger ";
    public String yaDentro = "Ya está dentro ";

    public String metes = "Metes ";
    public String en = " en ";
    public String estaCerrado = " Está cerrado.";
    public String estaAbierto = " Está abierto.";
    public String dentroHay = " Dentro hay ";
    public String dentroNoHay = " Dentro no hay nada.";
    public String donde = "¿Dónde?";
    public String noSequequiereshacer = "No sé que quieres hacer con ";
    public String noSequehacerconEso = "No sé que quieres hacer con eso.";
    public String queMeter = "No entiendo el qué quieres meter ni dónde.";
    public String noPuedes = "No puedes ";
    public String yaestaCerrado = " está cerrado.";
    public String esoNometerahi = "Eso no lo puedes meter ahí";
    public String noestaDentro = "Eso no está ahí dentro.";

    /**
     * Title, introduction, credits and form texts, matched one for one in setCatalan.
     */
    public String titulo = "Proyecto Vampiro";
    public String encabezado = "-- Memórias de reXXe --";
    public String texto = "Despiertas aturdido. Después de unos segundos te levantas del frío suelo de piedra y ves que estás en un castillo. ¡Ya recuerdas! Eres reXXe y tu misión es matar al vampiro. Debes matar al vampiro que vive en la parte superior del castillo.";
    public String creditos = "Créditos";
    public String text_creditos = "Juego programado por devjuegos en Java.<br>Este juego es original de Aventuras Vidal y el copyright pertenece a Pere Vidal Soler, que ha cedido las fuentes con fines educativos. La versión que estás jugando ha sido programada a partir de las especificaciones txtMap (Rosendo) y una versión Inform (Quim).";
    public String jugar = "Jugar";
    public String instrucciones = "Instrucciones";
    public String nombreJugador = "Nombre del jugador, entre 4 y 10 carácteres";
    public String identificador = "Identificador, 8 carácteres";
    public String nueva = "Nueva";
    public String cargar = "Cargar";
    public String iniciar = "Iniciar";
    public String idRepetido = "Error ese Id ya existe, no se puede crear nueva partida.";
    public String idNulo = "Error ese Id no se corresponde con ninguna partida.";
    public String jugadorNulo = "Error ese Jugador no se corresponde con esa partida.";
}
