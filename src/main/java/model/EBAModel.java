package model;

import graph.Graph;
import graph.Node;

/**
 * Model where new edges, nodes and rewiring are taken into account.
 */
public class EBAModel implements Model {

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
	 * probability of rewiring edges to the existing nodes
	 */
	private double q;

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
	 * @param q
	 */
	public EBAModel(int num, int m0, int m, double p, double q) {
		this.num = num;
		this.m0 = m0;
		this.m = m;
		this.p = p;
		this.q = q;
	}

	private void initPi() {
		_num = new double[num];
		_nb_nodes = 0;
		_den = 0;
		_nb_edges = 0;
	}

	public Graph generate() {

		initPi();
		Graph graph = new Graph(m0);
		// initialization of a node's probability of getting linked to till the
		// num-th nodes is created
		for (int i = 0; i < m0; i++) {
			_num[i] = 1;
		}
		_den = m0;
		_nb_nodes = m0;

		// Only the new-node branch increases _nb_nodes, so p + q must be below 1 for this loop to
		// end.
		while (_nb_nodes < num) {

			double choice = Distribution.getUniformRandom();

			if (choice <= p) {
				// add "new" links to existing nodes:

				for (int i = 1; i <= m; i++) {


					// Adding stops once the edge count reaches a complete graph, n(n-1)/2; 4 nodes
					// allow 6 edges.
					if (_nb_edges < ( (double) _nb_nodes*(_nb_nodes-1) / 2) ) {
					
					int random_node = Distribution.getUniformRandom(1, _nb_nodes);

					// remove the node's weight so that it is excluded from the
					// next node selection
					_den = _den - _num[random_node - 1];
					// update the probability of the random_node

					_num[random_node - 1] = 0.0;

					int random_node2 = Distribution.getArrayRandom(_nb_nodes,
							_den, _num) + 1;
					Node random = graph.nodeOfId(random_node);

					// When connect returns false, i-- repeats this step with new draws; the bound
					// above still ends it.
					if (graph.connect(random, graph.nodeOfId(random_node2))) {
						_num[random_node2-1] = _num[random_node2-1] + 1;
						_den = _den + 1;
						_nb_edges++;

					} else {
						i--;
					}

					// update the probability of the random_node

					_num[random_node - 1] = random.numOfNeighbors() + 1;
					_den = _den + _num[random_node - 1];

				}
				}

			}

			else if (p < choice && choice <= p + q) {
				// rewiring of existing links:

				for (int i = 1; i <= m && i <= _nb_edges; i++) {

					int random_node2;
					Node random2, random;

					// Draws pairs of distinct ids until they are linked; i <= _nb_edges keeps this
					// from running with no edges at all.
					do {
						int random_node1 = Distribution.getUniformRandom(1,
								_nb_nodes);
						// Drawn from one id fewer and shifted past random_node1, so the two ids
						// always differ.
						random_node2 = Distribution.getUniformRandom(1,
								_nb_nodes - 1);
						
						if (random_node2 >= random_node1)
							random_node2 += 1;

						random = graph.nodeOfId(random_node1);
						
						random2 = graph.nodeOfId(random_node2);

					} while (!random.isConnectedTo(random2));

					// Only random's end moves: its zero weight below keeps it from being drawn,
					// and it is reattached to a weighted target, retried until connect succeeds.
					graph.disconnect(random, random2);
					_nb_edges--;
					// random2 loses a link, so its weight and the denominator lose one
					_num[random2.id() - 1]--;
					_den--;
					
					// remove the node's weight so that it is excluded from the
					// next node selection
					_den = _den - _num[random.id() - 1];

					// update the probability of the random_node
					_num[random.id() - 1] = 0.0;

					do {
						random_node2 = Distribution.getArrayRandom(_nb_nodes, _den,
								_num) + 1;

					} while (!graph.connect(random, graph.nodeOfId(random_node2)) );

					// The disconnect and reconnect leave the edge count unchanged.
					_nb_edges++;
					
					// update the probability of the random_node

					_num[random.id() - 1] = random.numOfNeighbors() + 1;
					_den = _den + _num[random.id() - 1];
					
					_num[random_node2 - 1] = _num[random_node2 - 1] + 1;
					_den++;

				}

			} else {

				// add new node

				Node node = graph.addNode();
				int id = node.id();

				for (int i = 1; i <= m; i++) {

					// create the links to the existing nodes
					int random_node2;
					Node random2;
					// Retries until connect succeeds, so m must not exceed the existing node
					// count; the new node lies outside the first _nb_nodes slots and cannot be
					// drawn.
					do {
						random_node2 = Distribution.getArrayRandom(_nb_nodes, _den, _num) + 1;
						random2 = graph.nodeOfId(random_node2);

					} while (!graph.connect(node, random2));

					_nb_edges++;
					
					// update the probability of each node connected to "node"
					_num[random_node2 - 1] = _num[random_node2 - 1] + 1;
					_den = _den + 1;

				}
				_nb_nodes++;
				// Weight m + 1 is the new node's degree plus one; _den grows by the same so it
				// stays the sum of _num.
				_num[id - 1] = m + 1.0;
				_den = _den+ m + 1.0;

			}

		}

		return graph;

	}

}
