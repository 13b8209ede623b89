package com.brileza;

import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.brileza.juego.mundo.MiMundo;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * El contexto entero arranca: cada bean se crea y se conecta.
 */
class AplicacionTest extends JuegoTest {

	@Test
	void arranca(@Autowired ApplicationContext contexto) {
		// Cada partida nueva sale del prototipo "mundoBean".
		assertNotSame(contexto.getBean("mundoBean", MiMundo.class), contexto.getBean("mundoBean", MiMundo.class));
	}
}
