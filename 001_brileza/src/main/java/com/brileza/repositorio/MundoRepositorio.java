/*
 * Spring Data CRUD repository for Mundo. Its Like query passes idpartida as a LIKE pattern, so %
 * or _ in it act as wildcards.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Mundo;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface MundoRepositorio extends CrudRepository<Mundo, Integer> {
    public Optional<Mundo> findByIdpartidaLike(String idpartida);
    
}
