/*
 * Creates worlds stamped with the current date from Variables and the given language, and reads
 * them back through MundoRepositorio. Single-world lookups unwrap the Optional result, giving null
 * when absent.
 */
package com.brileza.servicio;

import com.brileza.Variables;
import com.brileza.dominio.Mundo;
import com.brileza.repositorio.MundoRepositorio;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para seleccionar mundos.
 */
@Service
public class MundoServicio {

    @Autowired
    private MundoRepositorio mundoRepositorio;
   

    /**
     * Crear una partida y añadirla a la base de datos.
     */
    public Mundo crearMundo(String idpartida,String idioma) {
        Mundo m = new Mundo(idpartida, Variables.fecha_actual());
        m.setIdioma(idioma);
        return mundoRepositorio.save(m);
        
    }

    
    

    public List<Mundo> getAll() {
        // The cast assumes the Iterable from findAll is a List at runtime.
        return (List<Mundo>) mundoRepositorio.findAll();
    }

    public Optional<Mundo> getMundoById(int id) {
        return mundoRepositorio.findById(Integer.valueOf(id));
    }

    /**
     * Uses the Like query, so wildcard characters in idPartida can match a different world.
     * Returns null when nothing matches.
     */
    public Mundo getMundo(String idPartida) {
        Optional<Mundo> mundo = mundoRepositorio.findByIdpartidaLike(idPartida);
        if (mundo.isPresent()) {
            return mundo.get();
        } else {
            return null;
        }
    }

}
