package com.brileza.juego.mundo.comandos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Escenario;
import com.brileza.dominio.Item;
import com.brileza.juego.mundo.ElMundo;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.List;

public class CogerYDejar {

    private static String todo = "todo " + "todos";

    public static boolean coger(Comando c, ElMundo m) {
        todo = m.getLang().todo;
        boolean result = false;
        Escenario es = new Escenario();
        if (c.getVerbo().getComando().equals("coger") && Parser.textosExactos(todo, c.getPalabra1())) {
            List<Item> objetos = m.getServicios().getItemServicio().getItemPorEstancia(m.getMundo(),
                    m.getJugador().getEstancia());
            List<String> objetosString = new ArrayList<>();
            String _s = c.getVerbo().getRespuesta(m.getLang().getIdioma());
            Mensaje _msg = null;
            for (Item _i : objetos) {
                // Psi items are skipped, so characters and scripted elements are never picked up
                // by "take all".
                if (!_i.isPsi()) {
                    _msg = m.objetoPorNombre(_i.getNombreunico()).coger(m.getJugador().getPersona());
                    // An item is reported only if taking it produced a message and it has a
                    // non-empty display name.
                    if (_msg.hayMensaje() && _i.getNombreParaMostrar().length() > 0) {
                        objetosString.add(_i.getNombreParaMostrar());
                        // One Escenario object is reused; its response and echo are overwritten
                        // before each send.
                        es.setRespuesta(_msg.getMensaje());
                        es.setEco(c.getVerbo().getInfinitivo(m.getLang().getIdioma()) + " "
                                + _i.getNombreParaMostrar());
                        m.enviarEscenario(es);
                        result = true;
                    }
                }
            }
            if (objetosString.size() > 0) {
                _s = m.getLang().coger + Parser.mostrarEnlistaLosObjetos(objetosString) + " ";
            }

        }
        return result;
    }

    public static boolean dejar(Comando c, ElMundo m) {
        boolean result = false;
        Escenario es = new Escenario();

        // Unlike coger, this branch has no psi filter and no display-name check: every item the
        // persona holds is offered to its own dejar.
        if (c.getVerbo().getComando().equals("dejar") && Parser.textosExactos(todo, c.getPalabra1())) {

            List<Item> objetos = m.getServicios().getItemServicio().getItemPorEntidad(m.getMundo(),
                    m.getJugador().getPersona());
            List<String> objetosString = new ArrayList<>();
            String _s = m.getLang().notienesNada;
            Mensaje _msg = null;
            for (Item _i : objetos) {
                _msg = m.objetoPorNombre(_i.getNombreunico()).dejar(m.getJugador().getPersona());
                if (_msg.hayMensaje()) {
                    objetosString.add(_i.getNombreParaMostrar());
                    es.setRespuesta(_msg.getMensaje());
                    es.setEco(c.getVerbo().getInfinitivo(m.getLang().getIdioma()) + " "
                            + _i.getNombreParaMostrar());
                    m.enviarEscenario(es);
                    result = true;
                }
            }
            if (objetosString.size() > 0) {
                _s = m.getLang().dejas + Parser.mostrarEnlistaLosObjetos(objetosString) + " ";
            }
        }
        return result;
    }
}
