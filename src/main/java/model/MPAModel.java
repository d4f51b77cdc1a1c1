package model;

import graph.Graph;
import graph.Node;

import java.util.List;

public class MPAModel implements Model {
	/**
	 * number of nodes present at the beginning of the program
	 */
	private int m0;
	/**
	 * the final graph size
	 */
	private int num;
	/**
	 * Proportion of Growth experienced during the evolution
	 */
	private int ro;
	/**
	 * number of nodes created
	 */
	private int _nb_nodes;

	/**
	 * constructor
	 * 
	 * @param num
	 * @param m0
	 * @param ro
	 */
	public MPAModel(int num, int m0, int ro) {
		this.num = num;
		this.m0 = m0;
		this.ro = ro;

	}

	@Override
	public Graph generate() {
		Graph graph = new Graph(m0);
		_nb_nodes = m0;

		// mark initial nodes as active with probability 1/(1+ro)
		List<Node> nodeList = graph.getNodeList();
		for (int i = 0; i < _nb_nodes; i++)

		{
			if (Distribution.getBernouilliRandom(1.0/(1 + ro))) {

				nodeList.get(i).setValue(1);

			}

		}

		// add a new nodes to the graph
		for (int i = m0 + 1; i<=num; i++) {
			Node nodei = graph.addNode();
			if (Distribution.getBernouilliRandom(1.0/(1 + ro))) {
				// the new node becomes active with probability 1/(1+ro)
				nodei.setValue(1);
			}
			// j covers ids 1..i-1, the nodes older than nodei.
			for (int j = 1; j<i; j++) {
				// we check all nodes from 1 to i-1
				Node node = graph.nodeOfId(j);
				// The weight is the degree plus one, as in BAModel, so that unlinked nodes can be drawn.
				int weight = node.numOfNeighbors() + 1;
				// Active means a value equal to Integer 1, as set above.
				if (node.getValue().equals(1)) { 
					// active node: probability proportional to its weight, divided by (2+ro)*i
					if (Distribution.getBernouilliRandom((double) weight / ((2 + ro) * i))) {
						graph.connect(nodei, node);
					}
				}
				else {
					// inactive node: probability proportional to its weight, divided by 2*i
					if (Distribution.getBernouilliRandom((double) weight / (2 * i))) {
						graph.connect(nodei, node);
					}
				}

			}
			

		}
		return graph;

	}

}
