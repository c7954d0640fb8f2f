/*
 * Builds the main window of a search-method demo: a row of four search-method radio buttons, and a
 * left panel with the node-count field, origin and goal fields and the create and clear buttons.
 * One ManejadorEventos class handles all clicks by comparing the action command, which is each
 * button's label, so labels and compared strings must stay identical. "Crear Red" puts a
 * PanelGrafo in the centre of the window, a search choice runs PanelGrafo.setBusqueda on it, and
 * "Limpiar Red" removes it. The static contenedor lets the static Message show dialogs for both
 * this class and PanelGrafo.
 */
package com.ia.MetodoBusqueda;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class Main extends JFrame {

    /**
     * Sets contenedor before anything calls Message, since the dialog uses it as its parent; the
     * centre region stays empty until a network is created.
     */
    public Main(String titulo) {
	super(titulo);
	setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	setLayout(new BorderLayout());
	contenedor = this.getContentPane();
	contenedor.add(createRadioBotones(), BorderLayout.NORTH);	
	contenedor.add(panelIzq(), BorderLayout.WEST);
	this.setLocation(50, 10);
	this.setSize(900, 500);
    }

    /**
     * The ButtonGroup keeps at most one method selected, and its clearSelection is what the
     * handler uses to reset the choice.
     */
    private JPanel createRadioBotones() {
	JPanel panel = new JPanel();
	panel.setBackground(Color.GRAY);
	panel.setLayout(new FlowLayout());
	panel.setBorder(new CompoundBorder(eb, bb));
	panel.add(createJLabel("BÚSQUEDA:"));
	mAmplitud = new JRadioButton("Amplitud", false);
	mProfundidad = new JRadioButton("Profundidad", false);
	mPrimeroMejor = new JRadioButton("Primero el Mejor", false);
	mPoda = new JRadioButton("Ramificacion y Poda", false);
	grupoBotonesOpcion = new ButtonGroup();
	grupoBotonesOpcion.add(mAmplitud);
	grupoBotonesOpcion.add(mPoda);
	grupoBotonesOpcion.add(mPrimeroMejor);
	grupoBotonesOpcion.add(mProfundidad);
	panel.add(mAmplitud);
	panel.add(mProfundidad);
	panel.add(mPrimeroMejor);
	panel.add(mPoda);
	ManejadorEventos me = new ManejadorEventos();
	mAmplitud.addActionListener(me);
	mProfundidad.addActionListener(me);
	mPrimeroMejor.addActionListener(me);
	mPoda.addActionListener(me);
	return panel;
    }

    private JLabel createJLabel(String texto) {
	Font Negrita = new Font("Serif", Font.BOLD, 14);
	JLabel label = new JLabel(texto);
	label.setFont(Negrita);
	return label;
    }

    /**
     * Stacks the count panel, origin/goal panel and clear button in one column; the
     * BorderLayout.NORTH wrapper keeps them at their preferred height.
     */
    private JPanel panelIzq() {
	JPanel pos = new JPanel(new BorderLayout());
	pos.setBackground(Color.GRAY);
	pos.setBorder(new CompoundBorder(eb, bb));
	JPanel panel = new JPanel(new GridBagLayout());
	addToGridBag(panel, createPanelCantidad(), 0, 0, 1, 1, 0.0, 0.0);
	addToGridBag(panel, createPanelOrigenMeta(), 0, 2, 1, 1, 0.0, 0.0);
	addToGridBag(panel, createLimpiar(), 0, 3, 1, 1, 0.0, 0.0);
	pos.add(panel, BorderLayout.NORTH);
	return pos;
    }

    /**
     * Starts disabled because there is no network to clear until "Crear Red" succeeds.
     */
    private JPanel createLimpiar() {
	JPanel panel = new JPanel(new BorderLayout());
	limpiar = new JButton("Limpiar Red");
	limpiar.setEnabled(false);
	panel.add(limpiar);
	ManejadorEventos ev = new ManejadorEventos();
	limpiar.addActionListener(ev);
	return panel;
    }

    /**
     * Casts the panel's layout, so the panel must already use a GridBagLayout; the constraints are
     * registered after the add and apply to that component.
     */
    private void addToGridBag(JPanel panel, Component comp, int x, int y, int w, int h, double weightx, double weighty) {
	GridBagLayout gbl = (GridBagLayout) panel.getLayout();
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.HORIZONTAL;
	c.gridx = x;
	c.gridy = y;
	c.gridwidth = w;
	c.gridheight = h;
	c.weightx = weightx;
	c.weighty = weighty;
	panel.add(comp);
	gbl.setConstraints(comp, c);
    }

    private JPanel createPanelCantidad() {
	JPanel panel = new JPanel(new BorderLayout());
	panel.setBorder(new CompoundBorder(eb, bb));
	JPanel p = new JPanel();
	p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
	p.add(createJLabel("Cantidad de Nodos para la Red: "));
	// The argument 2 only sets the preferred width in columns; longer text is still accepted and
	// is checked in the handler.
	cantidadNodos = new JTextField(2);
	p.add(cantidadNodos);

	crear = new JButton("Crear Red");
	ManejadorEventos ev = new ManejadorEventos();
	crear.addActionListener(ev);
	p.add(crear);

	panel.add(p, BorderLayout.NORTH);
	return panel;
    }

    private JPanel createPanelOrigenMeta() {
	JPanel panel = new JPanel(new GridLayout(2, 2));
	panel.setBorder(new CompoundBorder(eb, bb));
	Font Negrita = new Font("Serif", Font.BOLD, 14);
	origen = new JLabel("NODO ORIGEN", SwingConstants.CENTER);
	origen.setFont(Negrita);
	nOrigen = new JTextField();
	nOrigen.setToolTipText("Ingrese Nodo Origen");
	panel.add(origen);
	panel.add(nOrigen);
	meta = new JLabel("NODO META", SwingConstants.CENTER);
	meta.setFont(Negrita);
	nMeta = new JTextField();
	nMeta.setToolTipText("Ingrese Nodo Meta");
	panel.add(meta);
	panel.add(nMeta);
	return panel;
    }

    class ManejadorEventos implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent ae) {
	    String accion = ae.getActionCommand();
	    // Accepts only integers 5 to 10, because PanelGrafo names nodes from the ten letters A to
	    // J; for example "12" and "3" are rejected and "abc" throws NumberFormatException, and
	    // both clear the field.
	    if (accion.equals("Crear Red")) {
		if (cantidadNodos.getText().equals("")) {
		    Message("Ingrese la cantidad de Nodos");
		} else {
		    try {
			int cantidad = Integer.parseInt(cantidadNodos.getText());
			if (cantidad > 4 && cantidad <= 10) {
			    // Disabling "Crear Red" keeps a single PanelGrafo in the centre until it is
			    // cleared; validate lays the new panel out so it shows up.
			    limpiar.setEnabled(true);
			    crear.setEnabled(false);
			    grupoBotonesOpcion.clearSelection();
			    pg = new PanelGrafo(cantidad);
			    contenedor.add(pg, BorderLayout.CENTER);
			    contenedor.validate();
			} else {
			    Message("Ingrese un número entre [5-10]");
			    cantidadNodos.setText("");
			}
		    } catch (NumberFormatException nfe) {
			Message("Favor Ingrese solo Número");
			cantidadNodos.setText("");
		    }
		}
	    } else if (accion.equals("Amplitud") || accion.equals("Profundidad") || accion.equals("Primero el Mejor")
		    || accion.equals("Ramificacion y Poda")) {
		// The search branch needs a network, since pg stays null until "Crear Red" succeeds and
		// again after "Limpiar Red".
		if (pg == null) {
		    Message("No existe una red creada");
		} else {
		    // Only this rejection clears the radio selection. The other rejections below leave
		    // the chosen method selected.
		    if (nOrigen.getText().equals("") || nMeta.getText().equals("")) {
			Message("Complete los campos de Nodo Origen y Meta ");
			grupoBotonesOpcion.clearSelection();
		    } else {
			// The nodes must be single, distinct, uppercase letters. Whether they belong to the
			// current network is checked in PanelGrafo.setBusqueda.
			if (nOrigen.getText().length() == 1 && nMeta.getText().length() == 1) {
			    if (nOrigen.getText().equals(nMeta.getText())) {
				Message("Los Nodos no deben ser iguales");
			    } else {
				char o = nOrigen.getText().charAt(0);
				char m = nMeta.getText().charAt(0);
				// For example "5" fails isLetter and "a" fails the uppercase check; only a pair
				// such as "A" and "D" reaches setBusqueda, together with the method label as the
				// metodo string.
				if (Character.isLetter(o) && Character.isLetter(m)) {
				    if (Character.isLowerCase(o) || Character.isLowerCase(m)) {
					Message("Las letras de los Nodos deben ser en Mayuscula");
				    } else {
					pg.setBusqueda(accion, o, m);
				    }
				} else {
				    Message("Los Nodos deben ser una letra");
				}
			    }
			} else {
			    Message("Los Nodos deben contener un solo caracter");
			}
		    }
		}
	    } else if (accion.equals("Limpiar Red")) {
		// Removing pg needs repaint and validate so the centre area is redrawn empty; everything
		// after resets fields and buttons to the state before the network was created.
		if (pg != null) {
		    contenedor.remove(pg);
		    contenedor.repaint();
		    contenedor.validate();
		}
		pg = null;
		grupoBotonesOpcion.clearSelection();
		cantidadNodos.setText("");
		nOrigen.setText("");
		nMeta.setText("");
		limpiar.setEnabled(false);
		crear.setEnabled(true);
	    }
	}
    }

    /**
     * Static so PanelGrafo can report errors through Main.Message; it uses whatever container the
     * latest Main stored in contenedor.
     */
    static void Message(String message) {
	JOptionPane.showMessageDialog(contenedor, message, "Metodos de Búsqueda", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void main(String[] args) {
	new Main("Metodos de Búsquedas").setVisible(true);
    }
    /**
     * One EmptyBorder and one BevelBorder instance are shared by every panel that uses the
     * compound border.
     */
    private EmptyBorder eb = new EmptyBorder(5, 0, 5, 5);
    private BevelBorder bb = new BevelBorder(BevelBorder.LOWERED);
    /**
     * Static and shared with Message; it holds the content pane of the last Main constructed.
     */
    static Container contenedor;
    private JComboBox combo;
    private ButtonGroup grupoBotonesOpcion;
    private JRadioButton mAmplitud;
    private JRadioButton mProfundidad;
    private JRadioButton mPrimeroMejor;
    private JRadioButton mPoda;

    private JButton limpiar;
    private JButton crear;

    private JTextField nOrigen;
    private JTextField nMeta;
    private JTextField cantidadNodos;

    private JLabel origen;
    private JLabel meta;
    /**
     * Null whenever no network is shown, which the search and clear branches test.
     */
    private PanelGrafo pg = null;
}
