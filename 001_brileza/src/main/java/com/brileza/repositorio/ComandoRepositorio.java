/*
 * Spring Data CRUD repository for Comando keyed by Integer, plus a static list that
 * ComandoServicio appends to in memory.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Comando;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ComandoRepositorio extends CrudRepository<Comando, Integer> {
    public static List<Comando> comandos = new ArrayList<>();
}
