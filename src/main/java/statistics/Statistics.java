/*
 * Collects measurements from n graphs and reports their averages. Each importGraph call splits a
 * graph into levels with HTopologyModel, stores its size, core size, P2P link share and per-level
 * node fractions and mean neighbour counts in row p, then advances p. When p reaches n,
 * calculateStats fills the averaged fields that displayStatistics and toString print, so those two
 * are only meaningful after n imports. generateOne draws a graph from the model, removes small
 * disconnected subgraphs and imports it, and generateAll fills the remaining rows. Per-level
 * arrays start with five columns and widen when a graph has more levels.
 */
package statistics;

import graph.Graph;

import java.text.DecimalFormat;

import model.HTopologyModel;
import model.Model;

public class Statistics
{
    private Model m;
    /**
     * Number of graphs to collect; it fixes the row count of every per-graph array, so at most n
     * imports fit.
     */
    private int n;

    private int[] sizeOfGraph;
    private int[] tailleDuCoeur; // Size of the core
    private double[] p2p; // % of p2p links
    private double[][] nByLevels; // % of nodes on each layer
    private double[][] avNeiByLevels; // the average number of neighours of the nodes at each level

    // computed
    private double sizeOfGraph_av;
    private double sizeOfGraph_std;
    private double tailleDuCoeur_av;
    private double p2p_av;
    private double[] nByLevels_av;
    private double[] avNeiByLevels_av;

    /**
     * Current column count of the per-level arrays; it starts at 5 and only grows.
     */
    private int size;
    /**
     * Graphs imported so far, which is also the next row to write.
     */
    private int p;
    
    DecimalFormat _f;
    
    public Statistics(Model m, int n)
    {
        this.m = m;
        // then use m.generate() n times.
        this.n = n;
        this.sizeOfGraph = new int[this.n];
        this.tailleDuCoeur = new int[this.n];
        this.p2p = new double[this.n];
        this.size = 5;
        this.nByLevels = new double[this.n][this.size];
        this.avNeiByLevels = new double[this.n][this.size];
        this.p = 0;
        this._f = new DecimalFormat("#.##");
    }

    public void importGraph(Graph g)
    {
        HTopologyModel htp = new HTopologyModel(g);
        htp.setLevels();

        int nbLevels = htp.getNumberOfLevels();
        // size
        this.tailleDuCoeur[this.p] = htp.getLevel(1).size();
        this.p2p[this.p] = htp.percentageOfP2PLink();
        this.sizeOfGraph[this.p] = g.size();

        // size of arrays
        if (nbLevels > this.size)
        {
            // Every row is widened so the columns stay aligned; rows written earlier get 0 in the
            // new columns, and those zeros enter the averages. Example: earlier rows with 5 levels
            // and a new graph with 7 leave columns 6 and 7 at 0 in the earlier rows.
            this.size = nbLevels;
            this.nByLevels = Statistics.reSize(this.nByLevels, this.size);
            this.avNeiByLevels = Statistics.reSize(this.avNeiByLevels,
                    this.size);
        }

        int[] nodesByLevel = htp.nodesByLevel();
        double[] averageNeighbours = htp.averageNeighoursByLevel();
        for (int i = 1; i <= nbLevels; i++) // fill the arrays
        {
            // Levels are numbered from 1 and stored at column i-1, as a fraction of the graph
            // size; 30 nodes in a 120-node graph give 0.25, shown later as 25 after the factor of
            // 100.
            this.nByLevels[this.p][i - 1] = nodesByLevel[i - 1] / (double)this.sizeOfGraph[this.p];
            this.avNeiByLevels[this.p][i - 1] = averageNeighbours[i - 1];
        }
        // Advanced before lastStats, which reads row p-1.
        this.p++;
        
        // Attach the stats of this graph to it
        g.setInfos(lastStats());

        // calculate stats once n graphs have been imported
        if (this.p == this.n)
            this.calculateStats();
    }

    public Graph generateOne()
    {
        Graph g = m.generate();
        g.removeSmallDisconnectedSubgraphs(true); // Building the giant component =>
                                                   // loose a bit of information
        this.importGraph(g);
        return g;
    }

    public void generateAll()
    {
        // Starts at p, so graphs already imported count toward the n.
        for (int i = this.p; i < this.n; i++)
            this.generateOne();
        this.displayStatistics();
    }

    public void displayStatistics()
    {
        
        // Tab-separated row: mean size, its std, n, mean core size and mean P2P share, then for
        // each level the node percentage and mean neighbour count.
        System.out.print(_f.format(sizeOfGraph_av)+"\t("+_f.format(sizeOfGraph_std)+")\t"+this.n+"\t"+_f.format(this.tailleDuCoeur_av)+"\t"+_f.format(this.p2p_av));
        for (int i = 0; i < this.size; i++)
            System.out.print("\t"+_f.format(100 * this.nByLevels_av[i])+"\t"+_f.format(this.avNeiByLevels_av[i]));
        System.out.print("\n");
    }

    @Override
    public String toString()
    {
        String stats = new String();

        stats += " Size : \t"+_f.format(this.sizeOfGraph_av)+" (std : "+_f.format(this.sizeOfGraph_std)+")\n";
        stats += " Size of core : \t"+_f.format(this.tailleDuCoeur_av)+"\n";
        stats += " % of P2P links : \t"+_f.format(this.p2p_av)+"\n";
        for (int i = 0; i < this.size; i++)
        {
            stats += " % of nodes in level "+(i+1)+" : \t"+_f.format(100 *this.nByLevels_av[i])+"\n";
        }
        for (int i = 0; i < this.size; i++)
            stats += " Degree of level "+(i+1)+" : \t"+_f.format(this.avNeiByLevels_av[i])+"\n";

        return stats;
    }
    
    public String lastStats()
    {
        String stats = new String();
        // With nothing imported, p is 0 and an empty string is returned.
        int i = p-1;
        if (p != 0)
        {
            stats += " Size : "+_f.format(this.sizeOfGraph[i])+"\n";
            stats += " Size of core : "+_f.format(this.tailleDuCoeur[i])+"\n";
            stats += " % of P2P links : "+_f.format(this.p2p[i])+"\n";
            // Loops over the current column count, so levels beyond this graph's own count print
            // as 0.
            for (int j = 0; j < this.size; j++)
            {
                stats += " % of nodes in level "+(j+1)+" : "+_f.format(100 *this.nByLevels[i][j])+"\n";
            }
            for (int j = 0; j < this.size; j++)
                stats += " Degree of level "+(j+1)+" : "+_f.format(this.avNeiByLevels[i][j])+"\n";
        }

        return stats;
    }

    private void calculateStats()
    {
        // Each average spans all n rows.
        this.sizeOfGraph_av = Statistics.average(this.sizeOfGraph);
        this.sizeOfGraph_std = Statistics.std(this.sizeOfGraph,
                this.sizeOfGraph_av);
        this.tailleDuCoeur_av = Statistics.average(this.tailleDuCoeur);
        this.p2p_av = Statistics.average(this.p2p);
        this.nByLevels_av = new double[this.size];
        this.avNeiByLevels_av = new double[this.size];
        for (int i = 0; i < this.size; i++)
        {
            this.nByLevels_av[i] = Statistics.average(Statistics.column(i,
                    this.nByLevels));
            this.avNeiByLevels_av[i] = Statistics.average(Statistics.column(i,
                    this.avNeiByLevels));

        }

    }

    /*
     * Utility functions
     */

    private static double average(double[] n)
    {
        double av = 0; // average
        int s = n.length; // size

        for (int i = 0; i < s; i++)
            av += n[i] / s;

        return av;
    }

    private static double average(int[] n)
    {
        double av = 0; // average
        int s = n.length; // size

        // The cast avoids integer division: with s = 2, 3 / 2 would give 1 instead of 1.5.
        for (int i = 0; i < s; i++)
            av += n[i] / (double) s;

        return av;
    }

    private static double std(int n[], double av)
    {
        double std = 0;
        int s = n.length;

        // Population standard deviation, dividing by s: sizes 2 and 4 with average 3 give (1 + 1)
        // / 2 = 1, so the result is 1.
        for (int i = 0; i < s; i++)
            std += (n[i] - av) * (n[i] - av) / s;

        return Math.sqrt(std);
    }

    private static double[] reSize(double[] n, int c)
    {
        double[] r = new double[c];
        int l = n.length;
        // Copies the first min(c, l) values; the rest of r stays 0, and c below l truncates.
        for (int i = 0; i < Math.min(c, l); i++)
            r[i] = n[i];

        return r;
    }

    private static double[][] reSize(double[][] n, int c)
    {
        int lp = n.length;
        double[][] r = new double[lp][c];
        // Takes the column count from row 0, so the array needs at least one row.
        int lpp = n[0].length;
        for (int i = 0; i < lp; i++)
        {
            for (int j = 0; j < Math.min(c, lpp); j++)
                r[i][j] = n[i][j];
        }

        return r;
    }

    private static double[] column(int c, double[][] n)
    {
        int lp = n.length;
        double[] r = new double[lp];
        for (int i = 0; i < lp; i++)
        {
            // Gathers column c from each row so a level can be averaged over all graphs.
            r[i] = n[i][c];
        }

        return r;
    }

}
