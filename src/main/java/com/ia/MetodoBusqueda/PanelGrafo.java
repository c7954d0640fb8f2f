package com.ia.MetodoBusqueda;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Holds the drawing panel. Its count, nodes and flags are static and shared with the static
 * Dibuja, so creating a new PanelGrafo replaces them for everyone.
 */
public class PanelGrafo extends JPanel {

    private Dibuja pinta = null;
    private EmptyBorder eb = new EmptyBorder(5, 5, 5, 5);
    private BevelBorder bb = new BevelBorder(BevelBorder.LOWERED);

    static int cantidad;
    static String letras = "ABCDEFGHIJ";

    static char origen;
    static char meta;
    static String recorrido;

    static boolean inicio;
    static boolean busqueda;

    public PanelGrafo(int cantidad) {
	this.cantidad = cantidad;
	this.setBorder(new CompoundBorder(eb, bb));
	this.setBackground(Color.GRAY);
	this.setLayout(new BorderLayout());
	pinta = new Dibuja();	
	this.add(pinta, BorderLayout.CENTER);	
    }

    public void setBusqueda(String metodo, char origen, char meta) {
	// Counts how many of the first cantidad letters equal the origin or the goal. Main guarantees
	// the two differ, so 2 means both are in the network. With cantidad 5 (A to E), the goal F
	// gives at most 1.
	int cont = 0;
	for (int i = 0; i < cantidad; i++) {
	    if (letras.charAt(i) == origen || letras.charAt(i) == meta) {	
		cont++;		
	    }	    
	}
	if(cont == 2){
	    this.origen = origen;
	    this.meta = meta; 
	    recorrido = pinta.Recorrido(metodo);
	    // Clearing inicio stops paint from drawing the matrix and network. The traversal is then
	    // drawn from the same ma.
	    inicio = false;
	    busqueda = true;
	    pinta.repaint();
	}else{
	    Main.Message("El Nodo Origen o Meta no estan en la red");
	}
	    
    }

    static class Dibuja extends JPanel {

	private Object[][] nc;
	private String[][] ma;

	public Dibuja() {
	    // Starting with inicio true makes the first paint generate the network.
	    inicio = true;
	    busqueda = false;

	}

	private Object[][] NodosCoordenadas() {	    
	    // Fixed screen positions for A to J. The row index matches the position in letras.
	    Object[][] nodosCoordenadas = {{"A", new Integer(250), new Integer(25)}, {"B", new Integer(450), new Integer(25)}, {"C", new Integer(350), new Integer(50)}, {"D", new Integer(270), new Integer(75)}, {"E", new Integer(315), new Integer(115)}, {"F", new Integer(430), new Integer(75)}, {"G", new Integer(430), new Integer(135)}, {"H", new Integer(350), new Integer(155)}, {"I", new Integer(250), new Integer(165)}, {"J", new Integer(450), new Integer(165)}};
	    return nodosCoordenadas;
	}

	private String[][] MatrizAdyacencia() {
	    // Builds a symmetric 0/1 matrix with a zero diagonal. The upper triangle is random and the
	    // lower triangle mirrors it.
	    String[][] matrizAdyacencia = new String[cantidad][cantidad];

	    for (int i = 0; i < cantidad; i++) {
		int cont = 0;
		for (int j = 0; j < cantidad; j++) {
		    if (i == 0) {
			if (i == j) {
			    matrizAdyacencia[i][j] = "0";
			} else {
			    Random rnd = new Random();
			    int al = rnd.nextInt(2) + 1;

			    if (al == 2) {
				matrizAdyacencia[i][j] = "1";
				cont++;
			    } else {
				matrizAdyacencia[i][j] = "0";
			    }
			    // se repite la columna hasta contar al menos dos caminos habilitados
			    if (cont < 2 && matrizAdyacencia[i][j] == "0") {
				j--;
			    }
			}
		    } else {
			if (i == j) {
			    matrizAdyacencia[i][j] = "0";
			} else {
			    if (j > i) {
				Random rnd = new Random();
				int al = rnd.nextInt(2) + 1;
				if (al == 2) {
				    matrizAdyacencia[i][j] = "1";
				    cont++;
				} else {
				    matrizAdyacencia[i][j] = "0";
				}
				// se repite la columna hasta contar al menos dos caminos habilitados
				if (cont < 2 && matrizAdyacencia[i][j] == "0") {
				    j--;
				}
			    } else {
				// Copies the already filled upper-triangle cell, so an edge i-j always implies an
				// edge j-i.
				if (matrizAdyacencia[j][i] == "1") {
				    matrizAdyacencia[i][j] = "1";
				} else {
				    matrizAdyacencia[i][j] = "0";
				}
			    }

			}
		    }
		}
	    }
	   return matrizAdyacencia;
	}

	private void showMatriz(Graphics g) {
	    // Matrix rows start at y=30 and go down 15 px each, so row C is at y=60. Column headers
	    // sit at y=15 from x=50, 15 px apart.
	    int p = 30;
	    int k1 = 50;
	    for (int i = 0; i < cantidad; i++) {
		int k = 50;
		g.setColor(Color.MAGENTA);
		g.drawString(letras.charAt(i) + "-->", k - 35, p);
		g.drawString(letras.charAt(i) + "", k1, 15);
		k1 += 15;
		for (int j = 0; j < cantidad; j++) {
		    g.setColor(Color.CYAN);
		    g.drawString(ma[i][j], k, p);
		    k += 15;
		}
		p += 15;
	    }
	    
	}

	private void showRed(Graphics g) {
	    for (int i = 0; i < cantidad; i++) {
		int x = Integer.parseInt(nc[i][1] + "");
		int y = Integer.parseInt(nc[i][2] + "");
		g.setColor(Color.red);
		g.drawString(nc[i][0] + "", x, y);
		for (int j = 0; j < cantidad; j++) {
		    g.setColor(Color.GREEN);
		    if (ma[i][j] == "1") {
			int x1 = Integer.parseInt(nc[j][1] + "");
			int y1 = Integer.parseInt(nc[j][2] + "");
			g.drawLine(x, y, x1, y1);
		    }
		}
	    }

	}

	private double distancia(int i, int j) {
	    // Straight-line distance between the positions where nodes i and j are drawn.
	    return Math.hypot((Integer) nc[i][1] - (Integer) nc[j][1], (Integer) nc[i][2] - (Integer) nc[j][2]);
	}

	private String Recorrido(String metodo) {
	    // The order in which the method expands the nodes of ma, from the origin until the goal is
	    // expanded. Each step expands, of the nodes reached and not yet expanded, the one with the
	    // lowest clave, the alphabetically first on a tie; a node's successors are the 1s of its row.
	    // Amplitud keys a node by when it was first reached, Profundidad by the newest expansion
	    // that reached it (so the search goes deeper first, and back up when a node has no
	    // successor left), Primero el Mejor by its distance to the goal, and Ramificacion y Poda by
	    // the cost of the cheapest path to it from the origin, a dearer path being pruned.
	    int o = letras.indexOf(origen), m = letras.indexOf(meta);
	    double[] clave = new double[cantidad];
	    boolean[] alcanzado = new boolean[cantidad];
	    alcanzado[o] = true;
	    String orden = "";
	    while (orden.indexOf(meta) < 0) {
		int n = -1;
		for (int i = 0; i < cantidad; i++) {
		    if (alcanzado[i] && orden.indexOf(letras.charAt(i)) < 0 && (n < 0 || clave[i] < clave[n])) {
			n = i;
		    }
		}
		if (n < 0) {
		    break;
		}
		orden += letras.charAt(n);
		for (int s = 0; s < cantidad; s++) {
		    if (ma[n][s].equals("1") && orden.indexOf(letras.charAt(s)) < 0) {
			double c = metodo.equals("Amplitud") ? orden.length() * cantidad + s
				: metodo.equals("Profundidad") ? s - orden.length() * cantidad
				: metodo.equals("Primero el Mejor") ? distancia(s, m) : clave[n] + distancia(n, s);
			if (!alcanzado[s] || c < clave[s]) {
			    alcanzado[s] = true;
			    clave[s] = c;
			}
		    }
		}
	    }
	    return orden;
	}

	private void showRecorrido(Graphics g) {

	    this.setBackground(Color.GRAY);
	    // Erases the previous trace below the matrix and network. The origin's line is at y=200, and
	    // each following expanded node's is 20 px lower: the node in red, then its successors.
	    g.setColor(getBackground());
	    g.fillRect(0, 180, getWidth(), getHeight());
	    int x = 300, y = 200;

	    for (int k = 0; k < recorrido.length(); k++) {
		int i = letras.indexOf(recorrido.charAt(k));
		x = 300;
		g.setColor(Color.RED);
		g.drawString(letras.charAt(i) + "-->", x - 40, y);
		g.setColor(Color.CYAN);
		for (int j = 0; j < cantidad; j++) {
		    if (ma[i][j] == "1") {
			g.drawString(letras.charAt(j) + "", x, y);
			x = x + 25;
		    }
		}
		y += 20;
	    }
	    
	}

	@Override
	public void paint(Graphics g) {
	    
	    // The first paint builds the random matrix; later repaints, such as a window resize, draw
	    // the same one.
	    if (inicio) {
		if (ma == null) {
		    nc = NodosCoordenadas();
		    ma = MatrizAdyacencia();
		}
		showMatriz(g);
		showRed(g);
	    }

	    if (busqueda) {
		showRecorrido(g);
	    }

	}

    }
}
