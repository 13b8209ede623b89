/*
 * Adjusts a parsed command sequence before it runs, by dropping an "ir" that is followed by a
 * compass verb, and gives the command that follows a given index.
 */
package com.brileza.juego.mundo.comandos;

import com.brileza.dominio.Comando;
import com.brileza.mundo.parser.Parser;

import java.util.List;

public class HackComando {

    public static List<Comando> hackInputComando(List<Comando> cmd) {
        String brujula = "norte sur este oeste entrar salir subir bajar noreste noroeste suroeste sureste nadar";
        Comando borrar = null;

        // Only the last match is kept, so at most one "ir" is removed, e.g. [ir, norte] becomes
        // [norte]. The list is changed in place and then returned.
        for (int i = 0; i < cmd.size(); i++) {
            if ((cmd.get(i).getVerbo() != null)
                    && (cmd.get(i).getVerbo().getComando().equals("ir")
                    && i < cmd.size() - 1
                    && Parser.textosExactos(brujula, cmd.get(i + 1).getVerbo().getComando()))) {
                borrar = cmd.get(i);
            }

        }
        if (borrar != null) {
            cmd.remove(borrar);
        }
        return cmd;
    }

    /**
     * Gives the command after index i, or null when the list has at most one entry or i is the
     * last index.
     */
    public static Comando siguienteComando(List<Comando> cmd, int i) {
        if (cmd.size() <= 1) {
            return null;
        } else {
            if (i < cmd.size() - 1) {
                return cmd.get(i + 1);
            } else {
                return null;
            }

        }

    }
}
