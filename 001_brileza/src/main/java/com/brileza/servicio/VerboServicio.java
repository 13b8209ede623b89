/*
 * Wraps VerboRepositorio to fetch one verb by infinitive, null when absent, or to fetch every
 * stored verb.
 */
package com.brileza.servicio;

import com.brileza.dominio.Verbo;
import com.brileza.repositorio.VerboRepositorio;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para seleccionar verbos.
 */
@Service
public class VerboServicio {

    @Autowired
    VerboRepositorio verboRepositorio;

    /**
     * Like query: % or _ in inf act as wildcards.
     */
    public Verbo getVerboPorInfinitivo(String inf) {
        Optional<Verbo> v = verboRepositorio.findByInfinitivoLike(inf);
        if (v.isPresent()) {
            return v.get();
        } else {
            return null;
        }
    }

    public List<Verbo> getAll() {
        return (List<Verbo>) verboRepositorio.findAll();
    }

}
