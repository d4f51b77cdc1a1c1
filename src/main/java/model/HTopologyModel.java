package model;

import graph.Graph;
import graph.Node;
import graph.NodeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hierarchical topology (H-Topology) model of a graph.
 */
public class HTopologyModel {
  
  /**
   * Levels hold only after setLevels: level 1 is the clique from findClique, level k + 1 the
   * unlevelled neighbours of level k, and 0 means unreached.
   */
  private Graph g;
  private List<Node> clique;
  private int numberOfLevels;

  /**
   * Creates hi-level graph of a graph
   * @param g graph
   */
  public HTopologyModel(Graph g) {
    
    this.g = g;
    clique = new ArrayList<Node>();
    numberOfLevels = 0;
  }
  
  public Graph getGraph() { 
    return g; 
  }
  
  /**
   * @param level
   * @return hierarchical level <em>level</em> having nodes of this graph
   */
  public List<Node> getLevel(int level) {
    
    // greatest clique is at level 1
    if (level == 1)
      return clique;
    
    // Other levels are gathered fresh on each call; level 1 hands out the clique list itself.
    List<Node> lvl = new ArrayList<Node>();
    
    for (Node n : g)
      if (n.getLevel() == level)
	lvl.add(n);
    
    return lvl;
  }
  
  /**
   * @return number of level of this hierarchy
   */
  public int getNumberOfLevels() {
   return numberOfLevels; 
  }
  
  /**
   * 
   * @return número de nós em cada nível
   */
  public int[] nodesByLevel() {
    
    int nodes[] = new int[numberOfLevels];
    
    // Nodes still at level 0 are left out of the counts.
    for (Node u : g)
      if (u.getLevel() > 0)
	nodes[u.getLevel()-1]++;
    
    return nodes;
  }
  
  /**
   * 
   * @return média do grau dos nós de cada nível
   */
  public double[] averageNeighoursByLevel() {
    
    double avg_degree[] = new double[numberOfLevels];
    
    for (Node u : g)
      if (u.getLevel() > 0)
	avg_degree[u.getLevel()-1] += u.numOfNeighbors();
    
    int nodes[] = nodesByLevel();
    
    // A level with no nodes gives 0.0 / 0, which is NaN.
    for (int level = 0; level < numberOfLevels; level++)
      avg_degree[level] = avg_degree[level] / nodes[level];
    
    return avg_degree;
  }
  
  /**
   * 
   * @return percentual de enlaces P2P (entre nós do mesmo nível)
   */
  public double percentageOfP2PLink() {
    
    int edges_same_level = 0; 
    int edges = 0;
    
    // One boxed Boolean marks visited nodes and is compared by reference, so each edge counts
    // once, from whichever end is visited first; with no edges the result is NaN.
    Boolean value = true;
    
    g.removeAllValues();
    
    for (Node u : g) {
      
      u.setValue(value);
    
      for (Node n : u) {
	
	if (n.getValue() != value) {
	  
	  edges++;
	  if (u.getLevel() == n.getLevel()) {
	    
	    edges_same_level++;
	  }
	}
      }
    }
    
    return (double)edges_same_level/edges;
  }
  
  /**
   * Find largest clique
   */
  private void findClique() {
    
    // list with nodes ordened by level
    List<Node> cpy = g.nodes();
    Collections.sort(cpy,new NodeComparator(false)); // false - decrecente
    
    // One node of the sorted list is examined per depth, up to INF (20) or until no node is left.
    clique = findCliqueRec(new ArrayList<Node>(), cpy, 0, 0);
  }
  
  /**
   * Recursive search for the largest clique.
   * 
   * @param clique current clique
   * @param nodes nodes list
   * @param top recursion depth
   * @param cut_dif remaining tolerance of missing connections
   */
  private List<Node> findCliqueRec(
    List<Node> clique, List<Node> nodes,
    int top, int cut_dif) {
    
    final int INF = 20; // maximum recursion depth
      
    // free space in local optimal clique
    final int FREE_SPACE = 2;
    
    // base escape condition
    if (top == INF || nodes.isEmpty()) 
      return clique;
    
    List<Node> clq1 = null;
    List<Node> clq2 = null; 

    // verification if clique have free space...
    Node h = nodes.remove(0);
    
    // notConnected counts clique members not linked to h; h may join only while that count fits
    // the tolerance.
    int notConnected = countNotConnected(h,clique);
    
    if (cut_dif-notConnected >= 0) { // has free space
      
      // clq1 skips h and gets copies made before h is added; clq2 includes it, so up to 2^20
      // calls.
      clq1 = findCliqueRec(
	new ArrayList<Node>(clique),
	new ArrayList<Node>(nodes),
	top+1,
	cut_dif);
      
      clique.add(h);

      // Each accepted node adds FREE_SPACE to the tolerance, so the result may miss links: a first
      // node leaves 2, a second unlinked to it leaves 2 - 1 + 2 = 3.
      clq2 = findCliqueRec(
	new ArrayList<Node>(clique),
	new ArrayList<Node>(nodes),
	top+1,
	cut_dif-notConnected+FREE_SPACE);  
    }
    
    // When h does not fit, the current clique is returned without exploring further.
    if (clq2 == null) {
      
      return clique;
    }
    if (clq1 == null) {
	
      return clique;
    }
    // The larger result wins; ties go to the branch that includes h.
    if (clq2.size() < clq1.size()) {
	
      return clq1;
    } 
    else {
	
      return clq2;
    }
  }

  /**
   * @return Não conectados
   */
  private int countNotConnected(Node nodei, List<Node> lst) {
    
    // Returns how many nodes in lst are not connected to nodei.
    int count = 0;
    
    for (Node nodej : lst) 
      if (!nodej.isConnectedTo(nodei))
	count++;
    
    return count;
  }
  
  /**
   * Fill the field level of each node
   */
  public void setLevels() {
  
    // find the clique
    findClique();
    
    // level 1 is the biggest clique
    for (Node u : clique)
      u.setLevel(1);
    
    numberOfLevels = 1;
    boolean find_node = true;
    int level = 2;
    
    // Breadth-first from the clique; unreached nodes keep level 0. Nothing is reset, so levels
    // must start at 0.
    List<Node> last_lvl = clique;
    List<Node> new_lvl = new ArrayList<Node>();
   
    // add nodes to the levels...
    while (find_node) {
      
      find_node = false;
      new_lvl = new ArrayList<Node>();
      
      // uses nodes in previous level
      for (Node u : last_lvl) {
	
	// uses neighbors of these 
	for (Node v : u) {
	  
	  // not exist level...add to actual level
	  if (v.getLevel() == 0) {
	    
	    v.setLevel(level);
	    new_lvl.add(v);
	    find_node = true;
	  }
	}
      }
      
      last_lvl = new_lvl;
      
      // The final pass finds nothing, so numberOfLevels stays at the last level that gained nodes.
      if (find_node)
	if (level > numberOfLevels)
	  numberOfLevels = level;
      
      // new level...
      level++;
    }
    
    // is necessary to check if every node is well punished!!
    improveLevels();    
  }
  
  // Chack if nodes are well "punished"...
  private void improveLevels() {
    
    // ordenar em relacao ao level
    List<Node> nodes = g.nodes();
    Collections.sort(nodes,new NodeComparator(true)); // true - crescente
    
    for (Node u : nodes) {
      
      int level = u.getLevel();
      boolean sameLevel = false; 
      boolean canBeInNextLevel = true;
      
      // u moves down first so the neighbour checks below already see it at level + 1.
      u.setLevel(level+1);
      
      for (Node v : u) {
	
	int lvlv = v.getLevel();
	
	if (lvlv == level)
	  sameLevel = true;
	
	if (lvlv == level+1 && !v.isConnectedToLevel(level)) {
	  
	  canBeInNextLevel = false;
	  break;
	}
      }
      
      // The move stands only if u has a neighbour on its old level and no level + 1 neighbour
      // fails isConnectedToLevel(level); one pass, in NodeComparator(true) order.
      if (!sameLevel || !canBeInNextLevel) {
	
	u.setLevel(level);
      }
      else {
	
	if ((level+1) > numberOfLevels)
	  numberOfLevels = level+1;
      }
    }
  }
}
