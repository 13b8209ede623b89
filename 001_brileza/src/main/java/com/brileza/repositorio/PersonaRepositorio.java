/*
 * Spring Data CRUD repository for Persona, with derived lookups of one person by world and
 * nombreunico, and lists by world and Estancia or by world alone.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Persona;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface PersonaRepositorio extends CrudRepository<Persona, Integer> {
    Persona findByMundoAndNombreunico(Mundo m, String nombre);
    List<Persona> findByMundoAndEstancia(Mundo m, Estancia e);
    List<Persona> findByMundo(Mundo m);
    
}
