/*
 * Builds a random graph whose node degrees follow a power law. Each node gets a rounded power-law
 * draw of stubs, which are copies of its id. Random pairs of stubs are then joined and removed
 * until at most one is left.
 */
package model;

import graph.Graph;
import graph.Node;

import java.util.ArrayList;
import java.util.List;

public class AielloModel implements Model {

	private int num;
	private double g;

	public AielloModel(int num, double g) {

		this.num = num;
		this.g = g;
	}

	public Graph generate() {
		Graph graph = new Graph(num);
		
		List<Integer> stub = new ArrayList<Integer>();
		long k;
		
		for (Node node : graph ) {
			k = Math.round(Distribution.getPowerLawRandom(g));
			for (int i = 0; i < k; i++) {
				stub.add(node.id());
			}
		}
	
		while (stub.size() > 1) { 
			int i = Distribution.getUniformRandom(0, stub.size() - 1),
			    j = Distribution.getUniformRandom(0, stub.size() - 2);
			// j is drawn from one value fewer and shifted past i, so the two stubs always differ:
			// for size 4 and i=2, a draw of j=2 becomes 3.
			if (j >= i) {
				j++;
			}
			graph.connect(stub.get(i), stub.get(j));
			// The higher index is removed first so that the lower one still points at the same
			// stub.
			if (i > j) {
				stub.remove(i);
				stub.remove(j);
			}
			else {
				stub.remove(j);
				stub.remove(i);
			}
		}
		
		return graph;
	}
	
	
}
