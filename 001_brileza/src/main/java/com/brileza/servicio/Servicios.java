/*
 * Gathers MundoServicio, VerboServicio, ComandoServicio, ItemServicio, EstanciaServicio,
 * PersonaServicio, SalidasServicio, PropiedadesServicio, ImagenServicio, ContadorServicio and the
 * Parser. Spring injects each into its field, and each is handed out through a plain getter. Code
 * holding one Servicios can therefore reach every service without its own injection. The class
 * keeps no other state and adds no logic.
 */
package com.brileza.servicio;

import com.brileza.mundo.parser.Parser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Servicios {

    /**
     * These are field injections, so they are set only after construction. An instance built with
     * new instead of taken from the Spring container leaves every getter returning null.
     */
    @Autowired
    private MundoServicio mundoServicio;

    @Autowired
    private VerboServicio verboServicio;

    /**
     * The only member that is not a servicio bean; it comes from the mundo.parser package.
     */
    @Autowired
    private Parser parser;
    
    @Autowired
    private ComandoServicio comandoServicio;
    
    @Autowired
    private ItemServicio itemServicio;
    
    @Autowired
    private EstanciaServicio estanciaServicio;
    
    @Autowired
    private PersonaServicio personaServicio;
    
    @Autowired
    private SalidasServicio salidasServicio;
    
    @Autowired
    private PropiedadesServicio propiedadesServicio;
    
    @Autowired
    private ImagenServicio imagenServicio;
    
    @Autowired
    private ContadorServicio contadorServicio;
    
    /**
     * @return the mundoServicio
     */
    public MundoServicio getMundoServicio() {
        return mundoServicio;
    }

    /**
     * @return the verboServicio
     */
    public VerboServicio getVerboServicio() {
        return verboServicio;
    }

    /**
     * @return the parser
     */
    public Parser getParser() {
        return parser;
    }

    /**
     * @return the comandoServicio
     */
    public ComandoServicio getComandoServicio() {
        return comandoServicio;
    }

    /**
     * @return the itemServicio
     */
    public ItemServicio getItemServicio() {
        return itemServicio;
    }

    /**
     * @return the estanciaServicio
     */
    public EstanciaServicio getEstanciaServicio() {
        return estanciaServicio;
    }

    /**
     * @return the personaServicio
     */
    public PersonaServicio getPersonaServicio() {
        return personaServicio;
    }

    /**
     * @return the salidasServicio
     */
    public SalidasServicio getSalidasServicio() {
        return salidasServicio;
    }

    /**
     * @return the propiedadesServicio
     */
    public PropiedadesServicio getPropiedadesServicio() {
        return propiedadesServicio;
    }

    /**
     * @return the imagenServicio
     */
    public ImagenServicio getImagenServicio() {
        return imagenServicio;
    }

    /**
     * @return the contadorServicio
     */
    public ContadorServicio getContadorServicio() {
        return contadorServicio;
    }
    
     
}
