package com.ia.MetodoBusqueda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real window as Main.main opens it: controls are found by their text and clicked on
 * the event thread, and the message dialogs are read and closed.
 */
public class MainTest {

    // The network of the search tests, set in place of the random one.
    private static final String[][] RED = {
	{"0", "1", "0", "0", "1", "0"},
	{"1", "0", "1", "0", "0", "0"},
	{"0", "1", "0", "1", "1", "0"},
	{"0", "0", "1", "0", "1", "1"},
	{"1", "0", "1", "1", "0", "1"},
	{"0", "0", "0", "1", "1", "0"}};

    private Main ventana;
    // Cantidad de nodos, nodo origen and nodo meta, in the order the window holds them.
    private List<JTextField> campos;

    @Before
    public void abrir() throws Exception {
	Main.main(new String[0]);
	for (Frame f : Frame.getFrames()) {
	    if (f instanceof Main && f.isShowing()) {
		ventana = (Main) f;
	    }
	}
	campos = componentes(ventana.getContentPane(), JTextField.class, new ArrayList<>());
    }

    @After
    public void cerrar() throws Exception {
	SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    private static <T> List<T> componentes(Container c, Class<T> tipo, List<T> hallados) {
	for (Component hijo : c.getComponents()) {
	    if (tipo.isInstance(hijo)) {
		hallados.add(tipo.cast(hijo));
	    }
	    if (hijo instanceof Container) {
		componentes((Container) hijo, tipo, hallados);
	    }
	}
	return hallados;
    }

    private AbstractButton boton(String texto) {
	for (AbstractButton b : componentes(ventana.getContentPane(), AbstractButton.class, new ArrayList<>())) {
	    if (b.getText().equals(texto)) {
		return b;
	    }
	}
	throw new AssertionError("no button " + texto);
    }

    private Component centro() {
	return ((BorderLayout) ventana.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    /**
     * Runs the step on the event thread and returns the message it showed, after closing it, or
     * null when it showed none.
     */
    private static String accion(Runnable paso) throws Exception {
	String[] mensaje = {null};
	SwingUtilities.invokeLater(paso);
	// A message dialog pumps events while it waits, so these run with it open.
	SwingUtilities.invokeAndWait(() -> {});
	SwingUtilities.invokeAndWait(() -> {
	    for (Window w : Window.getWindows()) {
		if (w instanceof JDialog && w.isShowing()) {
		    mensaje[0] = (String) componentes((JDialog) w, JOptionPane.class, new ArrayList<>()).get(0).getMessage();
		    w.dispose();
		}
	    }
	});
	// Lets the step finish after its dialog closes.
	SwingUtilities.invokeAndWait(() -> {});
	return mensaje[0];
    }

    /** Fills NODO ORIGEN and NODO META after the first step and presses the button. */
    private String pulsar(Runnable antes, String boton, String origen, String meta) throws Exception {
	return accion(() -> {
	    antes.run();
	    campos.get(1).setText(origen);
	    campos.get(2).setText(meta);
	    boton(boton).doClick();
	});
    }

    private PanelGrafo crearRed(String cantidad) throws Exception {
	assertNull(accion(() -> {
	    campos.get(0).setText(cantidad);
	    boton("Crear Red").doClick();
	}));
	return (PanelGrafo) centro();
    }

    /** Dibuja's network, opened to the tests. */
    private static Field campoMa() throws Exception {
	Field ma = PanelGrafo.Dibuja.class.getDeclaredField("ma");
	ma.setAccessible(true);
	return ma;
    }

    /** The network that the panel's first paint made, once it is painted. */
    private static String[][] matriz(Component dibuja) throws Exception {
	Field ma = campoMa();
	for (int i = 0; i < 100 && ma.get(dibuja) == null; i++) {
	    Thread.sleep(50);
	}
	return (String[][]) ma.get(dibuja);
    }

    /** Paints the component and returns the text it draws, a string per line keyed by its y. */
    private static Map<Integer, String> dibujo(Component c) throws Exception {
	Map<Integer, String> lineas = new TreeMap<>();
	Graphics g = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics();
	SwingUtilities.invokeAndWait(() -> c.paint(new DebugGraphics(g) {
	    @Override
	    public void drawString(String texto, int x, int y) {
		lineas.merge(y, texto, String::concat);
	    }
	}));
	return lineas;
    }

    /** Searches RED from A to F with the method's button and returns the trace drawn. */
    private List<String> recorrido(String metodo) throws Exception {
	Component dibuja = crearRed("6").getComponent(0);
	matriz(dibuja);
	Field ma = campoMa();
	// Set in the same step as the click, so the search runs on it.
	assertNull(pulsar(() -> {
	    try {
		ma.set(dibuja, RED);
	    } catch (IllegalAccessException e) {
		throw new AssertionError(e);
	    }
	}, metodo, "A", "F"));
	return new ArrayList<>(dibujo(dibuja).values());
    }

    private static String orden(List<String> lineas) {
	String orden = "";
	for (String linea : lineas) {
	    orden += linea.charAt(0);
	}
	return orden;
    }

    @Test
    public void mainAbreLaVentana() {
	assertTrue(ventana.isShowing());
	assertEquals("Metodos de Búsquedas", ventana.getTitle());
    }

    @Test
    public void crearRedDibujaUnaRedAleatoria() throws Exception {
	PanelGrafo pg = crearRed("6");
	assertEquals(6, PanelGrafo.cantidad);
	assertFalse(boton("Crear Red").isEnabled());
	assertTrue(boton("Limpiar Red").isEnabled());
	String[][] ma = matriz(pg.getComponent(0));
	assertEquals(6, ma.length);
	for (int i = 0; i < 6; i++) {
	    assertEquals("0", ma[i][i]);
	    assertTrue(Arrays.asList(ma[i]).contains("1"));
	    for (int j = 0; j < 6; j++) {
		assertTrue(ma[i][j].equals("0") || ma[i][j].equals("1"));
		assertEquals(ma[i][j], ma[j][i]);
	    }
	}
	// The matrix: column letters, then a row per node; and the network's node E.
	Map<Integer, String> lineas = dibujo(pg.getComponent(0));
	assertEquals("ABCDEF", lineas.get(15));
	assertTrue(lineas.get(30).matches("A-->[01]{6}"));
	assertEquals("E", lineas.get(115));
	// A repaint, such as a resize, keeps the network drawn.
	assertSame(ma, matriz(pg.getComponent(0)));
    }

    @Test
    public void crearRedRechazaCantidadesInvalidas() throws Exception {
	String[][] casos = {{"", "Ingrese la cantidad de Nodos"}, {"x", "Favor Ingrese solo Número"},
	    {"4", "Ingrese un número entre [5-10]"}, {"11", "Ingrese un número entre [5-10]"}};
	for (String[] caso : casos) {
	    assertEquals(caso[1], accion(() -> {
		campos.get(0).setText(caso[0]);
		boton("Crear Red").doClick();
	    }));
	    assertNull(centro());
	}
    }

    @Test
    public void limpiarRedQuitaLaRed() throws Exception {
	crearRed("6");
	assertNull(accion(() -> {
	    campos.get(1).setText("A");
	    campos.get(2).setText("B");
	    boton("Limpiar Red").doClick();
	}));
	assertNull(centro());
	for (JTextField campo : campos) {
	    assertEquals("", campo.getText());
	}
	assertTrue(boton("Crear Red").isEnabled());
	assertFalse(boton("Limpiar Red").isEnabled());
    }

    @Test
    public void amplitudDibujaCadaNodoConSusSucesores() throws Exception {
	assertEquals(Arrays.asList("A-->BE", "B-->AC", "E-->ACDF", "C-->BDE", "D-->CEF", "F-->DE"), recorrido("Amplitud"));
    }

    @Test
    public void profundidad() throws Exception {
	assertEquals("ABCDEF", orden(recorrido("Profundidad")));
    }

    @Test
    public void primeroElMejor() throws Exception {
	assertEquals("ABCEF", orden(recorrido("Primero el Mejor")));
    }

    @Test
    public void ramificacionYPoda() throws Exception {
	assertEquals("AEDCBF", orden(recorrido("Ramificacion y Poda")));
    }

    @Test
    public void busquedaRechazaNodosInvalidos() throws Exception {
	assertEquals("No existe una red creada", pulsar(() -> {}, "Amplitud", "A", "F"));
	crearRed("5");
	assertEquals("Complete los campos de Nodo Origen y Meta ", pulsar(() -> {}, "Profundidad", "", "F"));
	assertEquals("Las letras de los Nodos deben ser en Mayuscula", pulsar(() -> {}, "Primero el Mejor", "a", "C"));
	assertEquals("Los Nodos no deben ser iguales", pulsar(() -> {}, "Ramificacion y Poda", "B", "B"));
	assertEquals("El Nodo Origen o Meta no estan en la red", pulsar(() -> {}, "Amplitud", "A", "F"));
	assertFalse(PanelGrafo.busqueda);
    }
}
