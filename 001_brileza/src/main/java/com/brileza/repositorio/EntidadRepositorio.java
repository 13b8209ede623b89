/*
 * Spring Data CRUD repository for Entidad keyed by Integer, with no extra queries.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Entidad;

import org.springframework.data.repository.CrudRepository;

public interface EntidadRepositorio extends CrudRepository<Entidad, Integer> {

    
}
