package model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import graph.Graph;

import org.junit.Test;

public class HTopologyModelTest {

	/**
	 * A clique of nodes 3..22 with the path 3 - 2 - 1: the clique, found from the best-linked nodes
	 * on, is the core, then improveLevels moves 4..22 down to level 2 beside node 2, leaving node 3
	 * alone on level 1.
	 */
	@Test
	public void levelsOfACliqueWithAPath() {
		Graph g = new Graph(22);
		for (int i = 3; i <= 22; i++)
			for (int j = i + 1; j <= 22; j++)
				g.connect(i, j);
		g.connect(3, 2);
		g.connect(2, 1);
		HTopologyModel h = new HTopologyModel(g);
		h.setLevels();
		assertEquals(20, h.getLevel(1).size());
		assertEquals(3, h.getNumberOfLevels());
		assertEquals(20, h.getLevel(2).size());
		assertArrayEquals(new int[] { 1, 20, 1 }, h.nodesByLevel());
		assertArrayEquals(new double[] { 20, 363 / 20.0, 1 }, h.averageNeighoursByLevel(), 1e-9);
		assertEquals(171 / 192.0, h.percentageOfP2PLink(), 1e-9);
	}

	/**
	 * The triangle 3, 4, 5 with the path 3 - 2 - 1: every node fits the core's tolerance, then
	 * improveLevels moves 1, 4 and 5 down to level 2.
	 */
	@Test
	public void levelsOfAGraphSmallerThanTheDepth() {
		Graph g = new Graph(5);
		g.connect(3, 4);
		g.connect(4, 5);
		g.connect(5, 3);
		g.connect(3, 2);
		g.connect(2, 1);
		HTopologyModel h = new HTopologyModel(g);
		h.setLevels();
		assertEquals(5, h.getLevel(1).size());
		assertEquals(1, g.nodeOfId(3).getLevel());
		assertArrayEquals(new int[] { 2, 3 }, h.nodesByLevel());
		assertArrayEquals(new double[] { 2.5, 5 / 3.0 }, h.averageNeighoursByLevel(), 1e-9);
		assertEquals(0.4, h.percentageOfP2PLink(), 1e-9);
	}

}
