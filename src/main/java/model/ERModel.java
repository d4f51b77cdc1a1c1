/*
 * Builds a graph of n nodes where each unordered pair is linked independently with probability p;
 * the id check tests each pair once.
 */
package model;

import graph.Graph;
import graph.Node;

public class ERModel implements Model {

	private int n;
	private double p;

	public ERModel(int n, double p) {
		this.n = n;
		this.p = p;
	}

	public Graph generate() {
		Graph graph = new Graph(n);
		for (Node n1 : graph) {
			for (Node n2 : graph) {
				if (n1.id() > n2.id() && Distribution.getBernouilliRandom(p)) {
					graph.connect(n1, n2);	
				}
			}
		}
		return graph;
	}

}
