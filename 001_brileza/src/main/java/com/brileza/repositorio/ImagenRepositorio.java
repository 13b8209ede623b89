/*
 * Spring Data CRUD repository for Imagen, with one derived lookup by nombre.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Imagen;

import org.springframework.data.repository.CrudRepository;

public interface ImagenRepositorio extends CrudRepository<Imagen, Integer> {
   
    Imagen findByNombre(String nombre);
}
