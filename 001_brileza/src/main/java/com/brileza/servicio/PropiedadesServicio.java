package com.brileza.servicio;

import com.brileza.dominio.Estancia;
import com.brileza.dominio.Item;
import com.brileza.dominio.Persona;
import com.brileza.dominio.Propiedades;
import com.brileza.repositorio.PropiedadesRepositorio;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio para usar propiedades.
 */
@Service
public class PropiedadesServicio {

    @Autowired
    PropiedadesRepositorio propiedadesRepositorio;

    /**
     * The owner type is checked before the value. A wrong owner therefore reports a type error
     * even if the value is also invalid, and nothing is saved on either error.
     */
    public Propiedades set(String nombre, Object valor, Object ent_est) throws Exception {
        Propiedades p = new Propiedades(nombre);
        if (ent_est instanceof Item) {
            // Items and personas are both stored as the entity owner; only estancias use a
            // separate field.
            p.setEntidad((Item) ent_est);
        } else if (ent_est instanceof Estancia) {
            p.setEstancia((Estancia) ent_est);
        } else if (ent_est instanceof Persona) {
            p.setEntidad((Persona) ent_est);
        } else {
            throw new Exception("Error al crear la propiedad, tipo incorrecto.");
        }

        // el valor se guarda en el campo que corresponde a su tipo
        if (valor instanceof Integer) {
            p.setValor_int((Integer) valor);
        } else if (valor instanceof Boolean) {
            p.setValor_bool((Boolean) valor);
        } else if (valor instanceof String) {
            p.setValor_str((String) valor);
        } else {
            // A null value fails every instanceof check and ends up here.
            throw new Exception("Error al crear la propiedad, valor incorecto");
        }
        return propiedadesRepositorio.save(p);
    }

    /**
     * Returns null when the owner type is unsupported or no property matches. Items and personas
     * share the entity lookup.
     */
    public Propiedades get(String nombre, Object ent_est) {
        if (ent_est instanceof Item) {
            return propiedadesRepositorio.findByEntidadAndNombre((Item) ent_est, nombre);
        } else if (ent_est instanceof Estancia) {
            return propiedadesRepositorio.findByEstanciaAndNombre((Estancia) ent_est, nombre);
        } else if (ent_est instanceof Persona) {
            return propiedadesRepositorio.findByEntidadAndNombre((Persona) ent_est, nombre);
        }
        return null;
    }

    public Propiedades update(Propiedades p) {
        return propiedadesRepositorio.save(p);
    }

    /**
     * Cambia el valor de la propiedad según el tipo de datos del valor.
     *
     * @throws Exception si el valor no es Integer, Boolean ni String
     */
    public Propiedades update(Propiedades p, Object valor) throws Exception {
        // el valor se guarda en el campo que corresponde a su tipo
        if (valor instanceof Integer) {

            p.setValor_int((Integer) valor);

        } else if (valor instanceof Boolean) {

            p.setValor_bool((Boolean) valor);

        } else if (valor instanceof String) {

            p.setValor_str((String) valor);

        } else {
            throw new Exception("Error al modificar la propiedad, valor incorrecto");
        }

        // Persisted through the single-argument update, that is, a plain save.
        return update(p);
    }
}
