/*
 * Wraps SalidasRepositorio to save exits and list them for one Estancia or, via the join query,
 * for a whole world.
 */
package com.brileza.servicio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;
import com.brileza.repositorio.SalidasRepositorio;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para seleccionar salidas.
 */
@Service
public class SalidasServicio {

    @Autowired
    SalidasRepositorio salidasRepositorio;

    public Salidas crearSalida(Salidas s) {
        return salidasRepositorio.save(s);

    }

    public List<Salidas> getSalidas(Estancia e) {
        return salidasRepositorio.findByEstancia(e);
    }
    
    public List<Salidas> getAll(Mundo m) {
        return salidasRepositorio.findAllByMundo(m);
    }
}
