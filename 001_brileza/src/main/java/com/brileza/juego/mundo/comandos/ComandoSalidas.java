/*
 * Handles movement and exit listing for three forms: a bare compass verb, "salidas" with no other
 * words, and "ir" followed by a direction. Movement looks up the exits of the player's current
 * estancia and picks the one that matches. The current room's cambiarHabitacion then decides
 * whether the move goes ahead. The method returns true whenever one of these verbs was handled,
 * even if no exit matched, and false for any other verb, so the caller can try other handlers.
 */
package com.brileza.juego.mundo.comandos;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Salidas;
import com.brileza.juego.mundo.Ayuda;
import com.brileza.juego.mundo.ElMundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.mundo.parser.Parser;

import java.util.ArrayList;
import java.util.List;

public class ComandoSalidas {

    public static boolean salidas(Comando c, ElMundo m) {
        String brujula = "norte sur este oeste entrar salir subir bajar noreste noroeste suroeste sureste nadar";
        // True when the verb is one of the compass words in brujula.
        if (Parser.textosExactos(c.getVerbo().getComando(), brujula)) {
            List<Salidas> s = m.getServicios().getSalidasServicio().getSalidas(m.getJugador().getEstancia());
            for (Salidas _s : s) {
                if (_s.getSalida().equals(c.getVerbo().getComando())) {
                    Estancia destino = _s.getIdestino_estancia();
                    Habitacion habitacionDestino = m.habitacionPorEstancia(destino);
                    // A message from cambiarHabitacion means the move is refused and the player
                    // stays. Only an empty result leads to cambiaDeHabitacion, which runs before
                    // moverA updates the player's estancia.
                    Mensaje cambioHabitacion = m.habitacionActual().cambiarHabitacion(habitacionDestino);
                    if (!cambioHabitacion.hayMensaje()) {
                        cambioHabitacion = m.habitacionActual().cambiaDeHabitacion(habitacionDestino);
                        m.getJugador().moverA(destino);
                    }
                    m.enviarEscenario(cambioHabitacion);
                    return true;
                }
            }
            // No exit matched: the verb's own reply in the current language is used, or
            // NoHaySalida if it has none.
            String _rpt = c.getVerbo().getRespuesta(m.getLang().getIdioma());
            if (_rpt == null) {
                _rpt = m.getLang().NoHaySalida;
            }
            Ayuda.noHaySalida();
            m.enviarEscenario(new Mensaje(true, _rpt));
            return true;
        } else if (c.getVerbo().getComando().equals("salidas") && c.soloVerbo()) {
            List<Salidas> s = m.getServicios().getSalidasServicio().getSalidas(m.getJugador().getEstancia());
            if (s.isEmpty()) {
                m.enviarEscenario(new Mensaje(true, m.getLang().NoHayNingunaSalidas));
                return true;
            }
            List<String> salidasString = new ArrayList<>();
            String aux = c.getVerbo().getRespuesta(m.getLang().getIdioma());
            for (Salidas _s : s) {
                // Exits marked NO_MOSTRAR are hidden. A non-empty display name is preferred;
                // otherwise the internal exit name is listed.
                if (_s.getSalidaparamostrar() != null && _s.getSalidaparamostrar().equals(Salidas.NO_MOSTRAR)) {
                    // salida oculta: no se lista
                } else if (_s.getSalidaparamostrar() != null && _s.getSalidaparamostrar().length() > 0) {
                    salidasString.add(_s.getSalidaparamostrar());
                } else {
                    salidasString.add(_s.getSalida());
                }
            }
            // One visible exit uses the singular phrase; two or more, e.g. "norte" and "una
            // puerta", use SalidasVisibles with a phrase list. If every exit is hidden, aux keeps
            // the verb's reply.
            if (salidasString.size() > 0) {
                if (salidasString.size() > 1) {
                    aux = m.getLang().SalidasVisibles
                            + Parser.mostrarEnlistaLosObjetosEnFrases(salidasString);

                } else {
                    aux = m.getLang().LaUnicaSalidaEs + Parser.mostrarEnlistaLosObjetos(salidasString);
                }
            }
            m.enviarEscenario(new Mensaje(true, aux));
            return true;

        } else if (c.getVerbo().getComando().equals("ir")) {
            List<Salidas> s = m.getServicios().getSalidasServicio().getSalidas(m.getJugador().getEstancia());
            for (Salidas _s : s) {
                // An exit matches when the first word equals its name or Parser.comparaTexto finds
                // the name in the arguments, e.g. "ir al norte".
                if (_s.getSalida().equals(c.getPalabra1())
                        || Parser.comparaTexto(_s.getSalida(), c.getArgs())) {
                    Estancia destino = _s.getIdestino_estancia();
                    Habitacion habitacionDestino = m.habitacionPorEstancia(destino);
                    Mensaje cambioHabitacion = m.habitacionActual().cambiarHabitacion(habitacionDestino);
                    if (!cambioHabitacion.hayMensaje()) {
                        cambioHabitacion = m.habitacionActual().cambiaDeHabitacion(habitacionDestino);
                        m.getJugador().moverA(destino);
                    }
                    m.enviarEscenario(cambioHabitacion);
                    return true;
                }
            }

            String _rpt = c.getVerbo().getRespuesta(m.getLang().getIdioma());
            if (_rpt == null) {
                _rpt = m.getLang().NoHaySalida;
            }
            Ayuda.noHaySalida();
            m.enviarEscenario(new Mensaje(true, _rpt));
            return true;

        }
        return false;
    }
}
