/*
 * Stores commands through ComandoRepositorio and also records them in the repository's static
 * in-memory list. The read methods use only that list, not the database.
 */
package com.brileza.servicio;

import com.brileza.dominio.Comando;
import com.brileza.repositorio.ComandoRepositorio;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ComandoServicio {

    @Autowired
    ComandoRepositorio comandoRepositorio;

    /**
     * The save happens first; the command joins the in-memory list only if save does not throw.
     */
    public void addComando(Comando c) {
        comandoRepositorio.save(c);
        ComandoRepositorio.comandos.add(c);
    }

    public List<Comando> getComandos() {
        return ComandoRepositorio.comandos;
    }

    public Comando ultimoComando() {
        List<Comando> aux = ComandoRepositorio.comandos;
        if (aux != null && aux.size() > 0) {
            return aux.get(aux.size() - 1);
        } else {
            return null;
        }
    }

    /* devuelve el subconjunto con los x comandos más recientes */
    public List<Comando> getXcomandosUltimos(int x) {
        List<Comando> aux = ComandoRepositorio.comandos;
        if (aux != null) {
            if (aux.size() > x) {
                return aux.subList(aux.size() - x, aux.size());
            } else {
                return aux;
            }
        } else {
            return null;
        }
    }

}
