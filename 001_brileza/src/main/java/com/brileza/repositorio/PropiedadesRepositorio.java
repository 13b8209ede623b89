/*
 * Spring Data CRUD repository for Propiedades, with lookups of a named property either attached to
 * an Entidad or attached to an Estancia.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Propiedades;

import org.springframework.data.repository.CrudRepository;

public interface PropiedadesRepositorio extends CrudRepository<Propiedades, Integer> {
    Propiedades findByEntidadAndNombre(Entidad ent, String nombre);
    Propiedades findByEstanciaAndNombre(Estancia est, String nombre);
}
