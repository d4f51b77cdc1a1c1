/*
 * Places nodes uniformly in the unit square and links each pair with a probability that falls off
 * exponentially as their distance grows.
 */
package model;

import graph.Graph;
import graph.Node;

public class WaxmanModel implements Model{

	private int num;
	private double a;
	private double b;

	public WaxmanModel(int num, double a, double b) {
		this.num = num;
		this.a = a;
		this.b = b;
	}

	public Graph generate() {
		Graph graph = new Graph(num);
		double aux;
		double max = 0;

		for (Node n1 : graph) 
			n1.setPosition(Distribution.getUniformRandom(), Distribution.getUniformRandom());
		// The largest pairwise distance normalises every distance to at most 1, so the exponent
		// stays between -1/a and 0.
		for (Node n1 : graph) 
			for (Node n2 : graph) 
				if ((aux = n1.distanceTo(n2)) > max)
					max = aux;
		// With a=0.5, a pair at distance max is linked with probability b·e^-2.
		for (Node n1 : graph)
			for (Node n2 : graph)
				if (n1.id() > n2.id() && Distribution.getBernouilliRandom(b * Math.exp(- n1.distanceTo(n2) / (max * a))) ){
					graph.connect(n1, n2);
				}
		return graph;
	}


}
