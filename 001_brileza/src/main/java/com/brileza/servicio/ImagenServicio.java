/*
 * Saves Imagen records and fetches them either by id, unwrapping the Optional to null, or by name
 * through ImagenRepositorio.
 */
package com.brileza.servicio;

import com.brileza.dominio.Imagen;
import com.brileza.repositorio.ImagenRepositorio;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImagenServicio {
    @Autowired
    ImagenRepositorio imagenRepositorio;
    
    
    public void addImagen(Imagen i) {
        imagenRepositorio.save(i);
    }
    
     
    
    public Imagen getImagenById(int id) {
        Optional <Imagen> i = imagenRepositorio.findById(id);
        if (i.isPresent()) {
            return i.get();
        } else {
            return null;
        }
    }
    
    /**
     * Despite the method name, the argument is matched against the image's nombre column.
     */
    public Imagen getImagenByEstancia(String nombre) {
        
        return imagenRepositorio.findByNombre(nombre);
    }
}
