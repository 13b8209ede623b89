/*
 * Spring Data CRUD repository for Item. Its derived queries find one item by world and
 * nombreunico, or list the items of a world, of a world and Estancia, or of a world and Entidad.
 */
package com.brileza.repositorio;

import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Mundo;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ItemRepositorio extends CrudRepository<Item, Integer> {
     Item findByMundoAndNombreunico(Mundo m, String nombre);
     List<Item> findByMundo(Mundo m);
     List<Item> findByMundoAndEstancia(Mundo m, Estancia e);
     List<Item> findByMundoAndEntidad(Mundo m, Entidad es);
}
