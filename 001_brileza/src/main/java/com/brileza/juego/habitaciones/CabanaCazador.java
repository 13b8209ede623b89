package com.brileza.juego.habitaciones;

import com.brileza.dominio.Comando;
import com.brileza.dominio.Mundo;
import com.brileza.juego.mundo.Habitacion;
import com.brileza.juego.mundo.Mensaje;

/**
 * Hunter's cabin. The hunter's greeting depends on the "visitado" flag.
 */
public class CabanaCazador extends Habitacion {
    
    public CabanaCazador(Mundo m, String codigoMundo, String nombreUnico) {
        super(m,codigoMundo, nombreUnico);
        //La etiqueta que siempre va a mostrar en la linea de localidad será esta;
        this.setNombreParaMostrar("Cabaña");
    }
    
    @Override
    public void descripciones() {
        setDescripcion("Una cabaña para el refugio de cazadores y pescadores. Cuatro paredes un camastro y el mobiliario básico "
                + "componen la estancia.");
    }

    @Override
    public void salidas() {
        //Definición de las salidas de la habitación.
        nuevaSalida("salir", "salidaTunel");
        salidaParaMostrar("salir", "salir, que sales de la cabaña");
    }
    
    @Override
    public void post_init() {
        //Atributos de la habitación inicializados con valores por defecto.
        set("visitado", false);
    }
    

    //Si el cazador está dentro y el jugador va sin pantalones, no le deja entrar.
    @Override
    public Mensaje antesDeEntrar() {
        // Entry is refused only when the hunter is in "cabana" and the trousers' "prenda" flag is
        // false. In every other case the parent's check decides.
        Mensaje m = new Mensaje(false,"");
        if (this.elMundo.psiPorNombre("cazador").estaEn("cabana")) {
            if (!(this.elMundo.objetoPorNombre("pantalones").get("prenda").isValor_bool())) {
                String s = "Dentro hay un ocupante el cuál al verte entrar en pelotas se pone a gritar y te echa de su casa...";
                m = new Mensaje(true, s);
                return m;
            }
        }
        m = super.antesDeEntrar();
        return m;
    }
    
    @Override
    public Mensaje entrar(Habitacion hOrigen) {
        Mensaje m = new Mensaje(false,"");
        if (this.elMundo.psiPorNombre("cazador").estaEn("cabana")) {
            // "visitado" changes only while the hunter is inside, so an entry with him absent does
            // not use up the first greeting. With the hunter absent, the result is a Mensaje with
            // no message.
            if (!this.get("visitado").isValor_bool()) {
                this.set("visitado", true);
                m = this.elMundo.psiPorNombre("cazador").dice("¿Quién eres?¿Qué haces en mi cabaña?¿Qué quieres?");
                m.setHayMensaje(false);
            } else {
                m = this.elMundo.psiPorNombre("cazador").dice("Hola de nuevo.");
                m.setHayMensaje(false);
            }
        }
        return m;
    }
    
    @Override
     public Mensaje procesarComando(Comando c) {
        // Examining anything gets the same reply. A bare "examinar" is passed to the parent.
        if (c.getVerbo().getComando().equals("examinar")) {
            if (!c.soloVerbo()) {
                return new Mensaje(true, "Nada revelador que te pueda aportar.");
            }
        }
        //Si no se reconoce el comando se delega en el procesamiento genérico de Habitacion.
        return super.procesarComando(c);
    }
}
