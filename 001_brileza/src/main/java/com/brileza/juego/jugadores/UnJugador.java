/*
 * Defines the player character: it starts with 4 health points, loses one per arrow hit, and on
 * death is moved to the "limbo" room, where "resultado" and the room description record the
 * outcome. Commands pass first through this class's own handlers. These cover the puzzle steps:
 * tying "camisa" to "yesquero" and throwing them, making the torch from "rama", and lighting
 * "brea" in the tunnel. Anything they don't resolve goes to the Jugador superclass. upDate reads
 * "salud" and limbo's "resultado" after each superclass update to redirect the client to the death
 * or victory screen.
 */
package com.brileza.juego.jugadores;

import com.brileza.Log;
import com.brileza.dominio.Comando;
import com.brileza.dominio.Entidad;
import com.brileza.dominio.Estancia;
import com.brileza.dominio.Mundo;
import com.brileza.juego.habitaciones.Tunel_1;
import com.brileza.juego.mundo.Jugador;
import com.brileza.juego.mundo.Mensaje;
import com.brileza.juego.mundo.Objeto;
import com.brileza.juego.mundo.Psi;
import com.brileza.juego.objetos.Camisa;
import com.brileza.juego.objetos.Rama;
import com.brileza.juego.objetos.Yesquero;
import com.brileza.mundo.parser.Func;

import java.util.List;

public class UnJugador extends Jugador {

	public UnJugador(Mundo m, String nombreUnico, Estancia e) {
		super(m, nombreUnico, e);
		Log.write("Creando jugador " + nombreUnico + " para mundo " + m + " en estancia " + e, m.getIdpartida());
	}

	@Override
	public void post_init(){
		// Four points means three hits are survived; golpeado kills on the hit that arrives while
		// salud is 1.
		this.set("salud", 4);
	}
	

	@Override
	public Mensaje golpeado(Psi psi) {
	
		int salud = this.getInt("salud");
		// Above 1 a hit only costs a point, e.g. 4 becomes 3; at 1 or below the hit is fatal, so
		// starting from 4 the fourth hit kills.
		if (salud > 1){
			this.set("salud", salud - 1);
			Log.write("Te han alcanzado, puntos de salud: " + this.getInt("salud"), elMundo.getIdPartida());
			return new Mensaje(true, "Recibes un flechazo de " + psi.getNombreParaMostrar() + " y pierdes 1 punto de salud. Te quedan " + getInt("salud") + " puntos de salud");
			
		} else {
			Mensaje m =  new Mensaje(true, "Recibes un último flechazo que acaba con tu vida...");
			m.setHayMensaje(true);
			m.setMensaje("Recibes un último flechazo que acaba con tu vida... Estás muerto.");
			m.setRedirect("muerto");
			// Death moves the player to limbo and marks it "muerto"; salud is forced to 0 so
			// upDate keeps redirecting to the death screen on later turns.
			this.moverA("limbo");
			elMundo.habitacionPorNombre("limbo").set("resultado", "muerto");
			elMundo.habitacionPorNombre("limbo").setDescripcion("Esta partida finalizó. Has acabado presa del guardia del bosque encantado.");
			this.set("salud", 0);
			
			return m;
		}
	}
	
	@Override
	public Mensaje procesarComando(Comando c){
		
	
		// A bare "disparar" with no object or target is answered here instead of reaching the
		// superclass.
		if(c.getVerbo().getComando().equals("disparar") && c.soloVerbo())
			return new Mensaje(true, "¿El qué y a quién?");
		
		// Ending the game sends the finish URL and disconnect commands to the world, but the
		// command still falls through to the superclass.
		if(this.comando(c, "fin")){
			elMundo.enviarComando("url$fin");
			elMundo.enviarComando("desconectar");
		}
		return super.procesarComando(c);
	}
	

	@Override
	public Mensaje procesarComando(Comando c, List<Entidad> entidades){
		
		
		String pared = "pared roca rocas monticulo montaña cima montana";
		String fabricar = "fabricar atar";
		String textoAntorcha = "antorcha";

		Objeto yesquero = null;
		Objeto camisa = null;
		Objeto brea = null;
		Objeto antorcha = null;
		Objeto piedra = null;
		Objeto ramitas = null;
		Objeto pantalon = null;

		// Each local is set only when the command named that entity, with the instance fetched
		// from the world by the same unique name, so null below means "not mentioned"; note that
		// "rama" lands in the variable antorcha.
		for(Entidad entidad : entidades){

			if(entidad.getNombreunico().equals("yesquero")){
				yesquero = elMundo.objetoPorNombre("yesquero");
			} 
			
			if (entidad.getNombreunico().equals("camisa")){
				camisa = elMundo.objetoPorNombre("camisa");
			}

			if (entidad.getNombreunico().equals("rama")) {
				antorcha = elMundo.objetoPorNombre("rama");
			}

			if (entidad.getNombreunico().equals("brea")){
				brea = elMundo.objetoPorNombre("brea");
			}	

			if(entidad.getNombreunico().equals("silex")){
				piedra = elMundo.objetoPorNombre("silex");
			}
			if(entidad.getNombreunico().equals("hojarasca")){
				ramitas = elMundo.objetoPorNombre("hojarasca");
			}
			if(entidad.getNombreunico().equals("pantalones")){
				pantalon = elMundo.objetoPorNombre("pantalones");
			}
		}


		// Tying needs both "camisa" and "yesquero" named and only works while the camisa is not
		// yet at the clearing ("en_la_explanada").
		if(c.getVerbo().getComando().equals("atar") && yesquero != null && camisa != null){


			if(!camisa.getBool("en_la_explanada")){

				if (camisa.getBool("atada"))
					return new Mensaje(true, "La camisa ya está anudada al yesquero.");

				String s = "Atas la camisa al yesquero.";
				// A worn camisa ("prenda") is taken off first, and the reply says so.
				if(camisa.getBool("prenda")) {
					s = "Te quitas la camisa. " + s; 
					camisa.set("prenda", false);
				}

				camisa.set("atada", true);
				yesquero.set("atada", true);

				// Clearing the room and assigning the player's persona puts both objects in the
				// player's possession.
				yesquero.setHabitacion(null);
				yesquero.setPersona(getPersona());

				camisa.setHabitacion(null);
				camisa.setPersona(getPersona());

				return new Mensaje(true, s);
			}

			return new Mensaje(true, "Ya no lo ves necesario.");

		} else if(Func.textosExactos("dejar", c.getVerbo().getComando()) && yesquero != null && camisa != null && Func.comparaTexto("sur tunel cueva explanada entrada", c.getArgs()) && estaEn("monticulo")){

			// Throwing toward the tunnel side only works from "monticulo"; when tied, both objects
			// reach the clearing and come untied, otherwise only the yesquero lands there.
			Mensaje m;

			if(camisa.getBool("atada")){

				((Camisa)camisa).alaExplanada();
				((Yesquero)yesquero).alaExplanada();

				camisa.set("atada", false);
				yesquero.set("atada", false);

				m = new Mensaje(true, "Coges la camisa y el yesquero y lo lanzas hacia la explanada. El peso del yesquero hace que llegue a la explanada. Al llegar al suelo, la camisa se suelta del yesquero.");

			} else {

				((Yesquero)yesquero).alaExplanada();

				String parte1 = "Intentas lanzar la camisa a la explanada... pero no pesa lo suficiente y el aire hace que vuelva. ";
				String parte2 = "Coges el yesquero y lo lanzas hacia la explanada del túnel."; 

				m = new Mensaje(true, parte1 + parte2);

			}

			return m;


		}else if (Func.textosExactos("desatar dejar", c.getVerbo().getComando()) && yesquero != null && camisa!= null){

			// Reached by "desatar" or by a "dejar" outside the throw case; an untied "dejar"
			// returns nothing here and drops to the superclass at the end.
			if(camisa.getBool("atada")){
				camisa.set("atada", false);
				yesquero.set("atada", false);
				return new Mensaje(true, "Desatas la camisa al yesquero.");
			} else if(Func.textosExactos("desatar", c.getVerbo().getComando()))
				return new Mensaje(true, "No están atados.");

		} else if(c.getVerbo().getComando().equals("encender") ||c.getVerbo().getComando().equals("acercar")){
			// Lighting needs "rama" and "brea" both named, the player in "entradaTunel" and the
			// rama already burning; if the first three fail, the chain ends and the superclass
			// handles the verb.
			if(antorcha != null && brea != null && estaEn("entradaTunel")){
				if(elMundo.objetoPorNombre("rama").get("encendido").isValor_bool()){
					if(brea.getBool("encendido"))
						return new Mensaje(true, "Ya está encendido.");

					// Lighting also adds "fuego" and "llama" as names for the brea, switches the
					// entrance room's state and marks "tunel" as lit.
					brea.set("encendido", true);
					brea.anadirNombreDeReferencia("fuego llama");
					((Tunel_1)elMundo.habitacionPorNombre("entradaTunel")).encender();
					elMundo.habitacionPorNombre("tunel").set("iluminado", true);
					
					brea.setDescripcion("Recorre toda la longitud de la cueva, la brea que contiene está ardiendo iluminando todo el túnel");
					
					return new Mensaje(true, "Acercas la antorcha a la brea y esta prende, iluminando todo el túnel");
				}
				return new Mensaje(true, "La antorcha está apagada.");
			}

		} else if(Func.textosExactos(fabricar, c.getVerbo().getComando()) && tiene("rama") && Func.comparaTexto(textoAntorcha, c.getArgs()) && pantalon != null && !elMundo.objetoPorNombre("rama").getBool("antorcha")){
			// Naming "pantalones" while holding the rama before it is a torch is refused; these
			// branches follow the first "atar" branch, so they apply only when camisa and yesquero
			// were not both named.
			return new Mensaje(true, "La tela del pantalón no es la adecuada, tendrás que buscar otra tela.");
		} else if(c.getVerbo().getComando().equals("atar")&& tiene("rama") && pantalon != null && !elMundo.objetoPorNombre("rama").getBool("antorcha")){
			return new Mensaje(true, "La tela del pantalón no es la adecuada, tendrás que buscar otra tela.");
		} else if(c.getVerbo().getComando().equals("fabricar") && Func.comparaTexto(textoAntorcha, c.getArgs())){
			// The rama's "antorcha" flag records that the torch was already made.
			if(elMundo.objetoPorNombre("rama").get("antorcha").isValor_bool()){
				return new Mensaje(true, "La antorcha ya la hicistes");
			} else {
				Log.write("Aún no existe la antorcha", elMundo.getIdPartida());
			}

			// Without a rama, no message is returned and the command reaches the superclass.
			if (tiene("camisa") && tiene("rama") ){
				Log.write("Tiene el jugador todo lo necescario para crea la antorcha", elMundo.getIdPartida());
				((Rama)elMundo.objetoPorNombre("rama")).transformarAntorcha();
				// Clearing both room and persona takes the camisa out of the game, used up as the
				// torch's cloth.
				elMundo.objetoPorNombre("camisa").setHabitacion(null);
				elMundo.objetoPorNombre("camisa").setPersona(null);
				return new Mensaje(true, "Rompes la camisa, la enrrollas en la rama y te creas una antorcha de estar por casa.");
			} else if(tiene("rama")){
				return new Mensaje(true, "Me haría falta un trozo de tela para crear la antorcha con la rama."); 
			}
		}else if(estaEn("explanadaTunel")){

			// At "explanadaTunel" a "dejar" aimed at the wall fails only when neither camisa nor
			// yesquero was named; otherwise it falls to the superclass.
			if(c.getVerbo().getComando().equals("dejar") && Func.comparaTexto(pared, c.getArgs())){ 
				if(yesquero == null && camisa == null)
					return new Mensaje(true, "Lo intentas... pero no lo consigues.");
			} else if(c.getVerbo().getComando().equals("romper")){
				// Breaking with silex, yesquero and hojarasca all named is stopped once the
				// hojarasca already burns.
				if(piedra!=null && yesquero!= null && ramitas!=null && ramitas.getBool("encendida")){
					return new Mensaje(true, "Ya tienes la hoguera encendida.");
				}
			}
		}

		return super.procesarComando(c, entidades);

	}





	@Override
	public Mensaje upDate(){

	
	 	Mensaje m = super.upDate();
	 	
	 	// Checked on every update, so a player at 0 health is sent to the death screen again each
	 	// turn.
	 	if(getInt("salud") == 0){
			m.setHayMensaje(true);
			m.setMensaje("Estás muerto.");
			m.setRedirect("muerto");
			this.moverA("limbo");
			elMundo.habitacionPorNombre("limbo").set("resultado", "muerto");
			elMundo.habitacionPorNombre("limbo").setDescripcion("Esta partida finalizó. Has acabado presa del guardia del bosque encantado.");
	 	}
	 	
	 	// Death writes "muerto" into limbo's "resultado" just above, so this victory redirect
	 	// cannot fire on the same update as a death.
	 	if(elMundo.habitacionPorNombre("limbo").getStr("resultado").equals("victoria")){
	 		m.setRedirect("victoria");
			m.setHayMensaje(true);
			m.setMensaje("Has ganado.");
	 	}

	 	
		return m;
	}

}
