/*
 * Spring Data CRUD repository for Salidas. A hand-written JPQL query reaches a world's exits
 * through each exit's Estancia, since the world is matched on that Estancia. A derived query lists
 * the exits of one Estancia.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.dominio.Salidas;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface SalidasRepositorio extends CrudRepository<Salidas, Integer> {
    /**
     * The join on s.estancia filters by the Estancia's mundo.
     */
    @Query("from Salidas s join s.estancia e where e.mundo=:mundo")
    List<Salidas> findAllByMundo(@Param("mundo") Mundo m);
    List<Salidas> findByEstancia(Estancia e);
}
