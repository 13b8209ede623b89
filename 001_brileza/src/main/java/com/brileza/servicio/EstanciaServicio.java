/*
 * Wraps EstanciaRepositorio to save rooms and fetch them within one world by unique name, by id,
 * or all at once.
 */
package com.brileza.servicio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.repositorio.EstanciaRepositorio;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para crear y obtener estancias.
 */
@Service
public class EstanciaServicio {

    @Autowired
    EstanciaRepositorio estanciaRepositorio;

    public Estancia crearHabitacion(Estancia h) {
        return estanciaRepositorio.save(h);
    }

    /**
     * Delegates to crearHabitacion, because save covers both insert and update.
     */
    public Estancia update(Estancia h) {
        return crearHabitacion(h);
    }

    /**
     * Looks up by nombreunico. Gives null when no Estancia matches.
     */
    public Estancia getHabitacion(Mundo m, String nombre) {
        return estanciaRepositorio.findByMundoAndNombreunico(m, nombre);
    }

    public Estancia getById(Mundo m, int id) {
        return estanciaRepositorio.findByMundoAndId(m, id);
    }

    public List<Estancia> getAll(Mundo m) {
        return estanciaRepositorio.findByMundo(m);
    }
}
