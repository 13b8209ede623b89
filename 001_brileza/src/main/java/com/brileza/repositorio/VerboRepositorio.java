/*
 * Spring Data CRUD repository for Verbo keyed by a String, with a LIKE lookup by infinitive.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Verbo;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface VerboRepositorio extends CrudRepository<Verbo, String> {
    public Optional<Verbo> findByInfinitivoLike(String verbo);
}
