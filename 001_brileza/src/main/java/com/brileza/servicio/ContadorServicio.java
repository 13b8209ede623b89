/*
 * Thin wrapper over ContadorRepositorio. It saves counters and fetches them by world, either one
 * by name or all of them.
 */
package com.brileza.servicio;

import com.brileza.dominio.Contador;
import com.brileza.dominio.Mundo;
import com.brileza.repositorio.ContadorRepositorio;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para usar contadores.
 */
@Service
public class ContadorServicio {

    @Autowired
    ContadorRepositorio contadorRepositorio;

    public Contador addContador(Contador c) {
        return contadorRepositorio.save(c);
    }

    public Contador getContador(Mundo m, String nombre) {
        return contadorRepositorio.findByMundoAndNombre(m, nombre);
    }

    /**
     * Same call as addContador: save inserts or updates depending on the entity's id.
     */
    public Contador update(Contador c) {
        return contadorRepositorio.save(c);
    }

    public List<Contador> getAll(Mundo m) {
        return contadorRepositorio.findByMundo(m);
    }
}
