/*
 * Drives the launcher's Swing window through its real controller. The anonymous VistaGrafica
 * subclass records every server state change in estados, so tests can block until the server
 * reports on or off. Each test wires view and controller as the entry point does, finds widgets by
 * walking the component tree and clicks them on the event thread. One test starts the server,
 * checks the label, the link and an HTTP 200 on port 8080, then stops it and waits for the port to
 * close. The other fires the window-closing listeners during startup and expects an off report.
 * Each test ends by stopping the server and disposing the window.
 */
package renralia.es.edlanzador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import renralia.es.edlanzador.controlador.Controlador;
import renralia.es.edlanzador.vista.VistaGrafica;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * La ventana del lanzador (necesita pantalla: .ci/run arranca Xvfb) con el edfiction.war que
 * construye 001_brileza en la carpeta de trabajo: Start lo arranca y muestra el enlace, Stop lo
 * para.
 */
class LanzadorTest {

	/**
	 * Filled from estadoServidor, which may run off the test thread; tests take from it with a
	 * timeout.
	 */
	private final BlockingQueue<Boolean> estados = new LinkedBlockingQueue<>();
	private final Controlador controlador = new Controlador();
	private final VistaGrafica vista = new VistaGrafica() {
		@Override
		public void estadoServidor(boolean encendido) {
			// super runs first, so the label has its new text before the test thread is released
			// to read it.
			super.estadoServidor(encendido);
			estados.add(encendido);
		}
	};

	@BeforeEach
	void abrir() {
		// Como TheMain.main.
		vista.setControlador(controlador);
		controlador.setVista(vista);
		vista.crearVista();
	}

	@AfterEach
	void cerrar() throws Exception {
		// Stopping again covers a test that failed before pressing Stop.
		controlador.pararServidor();
		SwingUtilities.getWindowAncestor(vista.ptxt).dispose();
	}

	@Test
	void arrancarYParar() throws Exception {
		pulsar("Start");
		// 120 seconds leaves room for the whole web application to start.
		assertEquals(Boolean.TRUE, estados.poll(120, TimeUnit.SECONDS), "el servidor no arrancó");
		assertEquals("Estado del servidor: Encendido", buscar(JLabel.class).getText());
		assertTrue(vista.ptxt.getText().contains("http://localhost:8080/edfiction/"));
		HttpURLConnection portada = (HttpURLConnection) new URL("http://localhost:8080/edfiction/").openConnection();
		assertEquals(200, portada.getResponseCode());

		pulsar("Stop");
		assertEquals(Boolean.FALSE, estados.poll(60, TimeUnit.SECONDS), "el servidor no paró");
		assertEquals("Estado del servidor: Apagado", buscar(JLabel.class).getText());
		long fin = System.currentTimeMillis() + 30000;
		// The port can stay bound briefly after the off report, so the test waits up to 30
		// seconds.
		while (puertoAbierto() && System.currentTimeMillis() < fin) {
			Thread.sleep(200);
		}
		assertTrue(!puertoAbierto(), "el puerto 8080 sigue ocupado");
	}

	@Test
	void cerrarMientrasArranca() throws Exception {
		pulsar("Start");
		// El proceso ya corre cuando su primera salida (la cabecera de Spring) llega a la ventana.
		long fin = System.currentTimeMillis() + 60000;
		while (!vista.ptxt.getText().contains("Spring") && System.currentTimeMillis() < fin) {
			Thread.sleep(50);
		}
		Window ventana = SwingUtilities.getWindowAncestor(vista.ptxt);
		WindowEvent cierre = new WindowEvent(ventana, WindowEvent.WINDOW_CLOSING);
		SwingUtilities.invokeAndWait(() -> {
			// The listeners are called directly on the event thread instead of posting the event
			// to the queue, so they have all run when invokeAndWait returns.
			for (WindowListener l : ventana.getWindowListeners()) {
				l.windowClosing(cierre);
			}
		});
		assertEquals(Boolean.FALSE, estados.poll(60, TimeUnit.SECONDS), "el servidor siguió arrancando");
		assertTrue(!puertoAbierto(), "el puerto 8080 está ocupado");
	}

	private void pulsar(String texto) throws Exception {
		// Start and Stop are the same button: it is always the first one found, and the assertion
		// checks its current label.
		AbstractButton boton = buscar(AbstractButton.class);
		assertEquals(texto, boton.getText());
		SwingUtilities.invokeAndWait(boton::doClick);
	}

	private <T> T buscar(Class<T> tipo) {
		return buscar(SwingUtilities.getWindowAncestor(vista.ptxt), tipo);
	}

	/**
	 * Depth-first search in component order that returns the first match, or null when the tree
	 * holds none.
	 */
	private static <T> T buscar(Container c, Class<T> tipo) {
		for (Component h : c.getComponents()) {
			if (tipo.isInstance(h)) {
				return tipo.cast(h);
			}
			if (h instanceof Container) {
				T t = buscar((Container) h, tipo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static boolean puertoAbierto() {
		// A successful connection means something is listening on 8080.
		try (Socket s = new Socket("localhost", 8080)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
