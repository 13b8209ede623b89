/*
 * Spring Data CRUD repository for Contador, with derived lookups of one counter by world and name,
 * or of all counters in a world.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Contador;
import com.brileza.dominio.Mundo;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ContadorRepositorio extends CrudRepository<Contador, Integer> {
      Contador findByMundoAndNombre(Mundo m, String nombre);
      List<Contador> findByMundo(Mundo m);
  
}
