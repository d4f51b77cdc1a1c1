package model;

import graph.Graph;
import graph.Node;
import graph.Tree;

/**
 * Model driven by probability.
 */
public class GLPModel implements Model {

	/**
	 * number of nodes present at the beginning of the program
	 */
	private int m0;
	/**
	 * number of nodes to connect
	 */
	private int m;
	/**
	 * the final graph size
	 */
	private int num;

	/**
	 * probability of adding edges to the existing nodes
	 */
	private double p;

	/**
	 * b of the formula
	 */
	private double b;

	/**
	 * list of the probabilities of all the nodes
	 */
	private double[] _num;

	/**
	 * denominator used for the calculation of the probabilities
	 */
	private double _den;

	/**
	 * number of nodes created
	 */
	private int _nb_nodes;

	/**
	 * number of edges created
	 */
	private int _nb_edges;

	/**
	 * constructor
	 * 
	 * @param num
	 * @param m0
	 * @param m
	 * @param p
	 * @param b
	 */
	public GLPModel(int num, int m0, int m, double p, double b) {
		this.num = num;
		this.m0 = m0;
		this.m = m;
		this.p = p;
		this.b = b;

	}

	private void initPi() {
		_num = new double[num];
		_nb_nodes = 0;
		_den = 0;
		_nb_edges = 0;
	}

	public Graph generate() {

		initPi();
		Graph graph = new Tree(m0);

		int random_node, random_node2, id;

		_nb_nodes = m0;
		// The edge count assumes the starting Tree of m0 nodes has m0 - 1 edges.
		_nb_edges = m0 - 1;

		// Weights are degree - b and _den their sum; they stay positive only while b is below
		// every degree.
		pi(graph);

		while (_nb_nodes < num) {
			// choice depends on the probability
			if (Distribution.getUniformRandom() <= p) { // add edges between
														// existing nodes

				for (int i = 1; i <= m; i++) {

					// Same complete-graph bound; once edges reach n(n-1)/2 the remaining
					// iterations do nothing.
					if (_nb_edges < ((double) _nb_nodes * (_nb_nodes - 1) / 2)) {

						random_node = Distribution.getUniformRandom(1,
								_nb_nodes);

						Node random = graph.nodeOfId(random_node);
						// remove the old difference from the denominator
						_den = _den - _num[random_node - 1];

						// update to the new value of the random node
						_num[random_node - 1] = 0.0;

						// obtain a random node
						random_node2 = Distribution.getArrayRandom(_nb_nodes,
								_den, _num) + 1;
						Node random2 = graph.nodeOfId(random_node2);
						// A failed connect retries via i--; on success random2's weight becomes
						// degree - b, one more than before, so _den grows by exactly 1.
						if (!graph.connect(random, random2)) {

							i--;

						}

						else {

							// update the difference for the new node-id
							_num[random_node2 - 1] = random2.numOfNeighbors()
									- b;
							// update the denominator
							_den++;
							_nb_edges++;

						}
						// Restores the chosen node's weight from its degree whether or not a link
						// was made.
						_num[random_node - 1] = random.numOfNeighbors() - b;
						_den = _den + _num[random_node - 1];

					}
				}
			}

			else {
				// create the node
				Node node = graph.addNode();
				id = node.id();

				for (int i = 1; i <= m; i++) {
					// add node and edges in random depending on the probability
					// distribution

					Node random;
					do {

						random_node = Distribution.getArrayRandom(_nb_nodes,
								_den, _num) + 1;
						random = graph.nodeOfId(random_node);

					} while (!graph.connect(node, random));

					_nb_edges++;

					// Adding 1 keeps the weight equal to degree - b after the new edge.
					_num[random_node - 1] = _num[random_node - 1] + 1;
					_den = _den + 1;

				}
				_nb_nodes++;
				// After m links the new node's weight is m - b; m = 2 and b = 0.5 give 1.5.
				_num[id - 1] = node.numOfNeighbors() - b;
				_den = _den + _num[id - 1];
			}
		}
		return graph;
	}

	/**
	 * Recomputes every weight from scratch; node ids must run from 1 to the graph size.
	 */
	public void pi(Graph g) {
		double s = 0.0;
		_den = 0.0;
		for (Node node : g) {
			s = node.numOfNeighbors() - b;
			_den += s;
			_num[node.id() - 1] = s;
		}
	}

}
