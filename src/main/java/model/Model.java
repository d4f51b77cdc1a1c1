package model;

import graph.Graph;

public interface Model {

	/**
	 * Each implementation builds and returns a new Graph, drawing from Distribution's shared
	 * generator.
	 */
	public Graph generate();
	
}
