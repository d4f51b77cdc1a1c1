package model;

import graph.Graph;
import graph.Node;

public class BAModel implements Model {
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
	 * constructor
	 * 
	 * @param num
	 * @param m0
	 * @param m
	 */
	public BAModel(int num, int m0, int m) {
		this.num = num;
		this.m0 = m0;
		this.m = m;
	}

	private void initPi() {

		_num = new double[num];
		_nb_nodes = 0;
		_den = 0;
	}

	@Override
	public Graph generate() {
		initPi();
		Graph graph = new Graph(m0);
		int random_node;
		// Invariant: _den is the sum of _num, and each weight is the node's degree plus one; the
		// m0 seed nodes start at 1.
		_nb_nodes = m0;
		// initialization of a node's probability of getting linked to till the
		// num-th nodes is created
		for (int i = 0; i < m0; i++) {
			_num[i] = 1;

		}
		_den = m0;
		Node nodei;
		while (_nb_nodes < num) {
			nodei = graph.addNode();
			// A repeated pick is retried by i--, so m must not exceed the existing node count or
			// this loop never ends.
			for (int i = 1; i <= m; i++) {
				// Only the _nb_nodes older nodes are scanned, so the new node never picks itself;
				// the 0-based index plus 1 is the node id.
				random_node = Distribution.getArrayRandom(_nb_nodes, _den,
						_num) + 1;
				Node random = graph.nodeOfId(random_node);
				// the added nodes are connected, in order to avoid to punish a
				// node for not getting linked to a newer one
				if (!nodei.isConnectedTo(random)) // test to check if the node
													// has already been
													// selected
				{

					graph.connect(nodei, random);
					_den++;
					_num[random_node-1]++;

				} else
					i--;

			}
			// Weight m + 1 is the new node's degree plus one; with m = 2 it enters with 3, and
			// _den grows by the same.
			_num[nodei.id()-1] = m + 1.0;
			_nb_nodes++;
			_den = _den+ m + 1.0;

		}

		return graph;

	}

}
