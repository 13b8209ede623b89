/*
 * Wraps PersonaRepositorio to save persons and list them within a world, by unique name, by
 * Estancia, or all.
 */
package com.brileza.servicio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;
import com.brileza.repositorio.PersonaRepositorio;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para obtener personas.
 */
@Service
public class PersonaServicio {

    @Autowired
    PersonaRepositorio personaRepositorio;

    public Persona add(Persona p) {
        return personaRepositorio.save(p);
    }

    /**
     * Delegates to add, since save both inserts and updates.
     */
    public Persona update(Persona p) {
        return add(p);
    }

    public Persona getPersona(Mundo m, String nombre) {
        return personaRepositorio.findByMundoAndNombreunico(m, nombre);
    }

    public List<Persona> getPersonaPorEstancia(Mundo m, Estancia e) {
        return personaRepositorio.findByMundoAndEstancia(m, e);
    }

    public List<Persona> getAll(Mundo m) {
        return personaRepositorio.findByMundo(m);
    }

}
