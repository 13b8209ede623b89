/*
 * Spring Data CRUD repository for Estancia, with derived lookups by world and nombreunico, by
 * world and id, and of every Estancia in a world.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface EstanciaRepositorio extends CrudRepository<Estancia, Integer> {
    Estancia findByMundoAndNombreunico(Mundo m, String nombre);
    Estancia findByMundoAndId(Mundo m, int id);
    List<Estancia> findByMundo(Mundo m);
}
