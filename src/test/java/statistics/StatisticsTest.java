package statistics;

import static org.junit.Assert.assertTrue;

import model.ERModel;

import org.junit.Test;

public class StatisticsTest {

	/**
	 * Each graph is the complete graph K25, whose levels are 1, 19 and 5 nodes (HTopologyModelTest
	 * shows the rules).
	 */
	@Test
	public void averagesOfCompleteGraphs() {
		Statistics s = new Statistics(new ERModel(25, 1.0), 2);
		s.generateAll();
		assertTrue(s.toString().startsWith(" Size : \t25 (std : 0)\n Size of core : \t20\n"));
		assertTrue(s.lastStats().startsWith(" Size : 25\n Size of core : 20\n % of P2P links : 0.6\n"
				+ " % of nodes in level 1 : 4\n % of nodes in level 2 : 76\n % of nodes in level 3 : 20\n"));
	}

}
