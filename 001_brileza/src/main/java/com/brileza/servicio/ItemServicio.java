/*
 * Wraps ItemRepositorio to save items and to query them within a world, by unique name, by
 * Estancia, by Entidad, or all together.
 */
package com.brileza.servicio;

import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Mundo;
import com.brileza.repositorio.ItemRepositorio;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para seleccionar ítems.
 */
@Service
public class ItemServicio {

    @Autowired
    ItemRepositorio itemRepositorio;

    public Item add(Item i) {
        return itemRepositorio.save(i);
    }

    /**
     * Delegates to add, since save both inserts and updates.
     */
    public Item update(Item item) {
        return add(item);
    }

    public Item getItem(Mundo m, String nombre) {
        return itemRepositorio.findByMundoAndNombreunico(m, nombre);
    }

    public List<Item> getAll(Mundo m) {
        return itemRepositorio.findByMundo(m);
    }

    public List<Item> getItemPorEstancia(Mundo m, Estancia e) {
        return itemRepositorio.findByMundoAndEstancia(m, e);
    }

    /**
     * Lists the items whose Entidad is e within world m.
     */
    public List<Item> getItemPorEntidad(Mundo m, Entidad e) {
        return itemRepositorio.findByMundoAndEntidad(m, e);
    }
}
