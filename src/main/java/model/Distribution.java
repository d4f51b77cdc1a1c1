package model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

/** Class implementing some probability distributions from uniform random numbers.
 */
public class Distribution {

    //default seed
	private static long seed = new Random().nextLong();
	//generator used by all methods in the class
	private static Random random=new Random(seed);
	/**
	 * Set only by initSeed; saveSeed writes to it, so initSeed must be called first.
	 */
	private static File file;
	
	/** Restores the random number generator from a given file, if it exists.
	 */
	public static void initSeed(String filename) {
		file = new File(filename);
		if (!file.exists()) return;

		try {
			FileInputStream fis = new FileInputStream(file);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(fis);
				// The saved generator state replaces the current one, so draws resume where that
				// run stopped; the seed field is left unchanged.
				random = (Random) ois.readObject();
			}
			finally {
				try {
					if (ois != null) ois.close();
				}
				finally {
					fis.close();
				}
			}		
		}
		catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		catch (IOException ex) {
        	ex.printStackTrace();
        }		
	}

	public static void saveSeed() {

		try {
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			try {
				oos.writeObject(random);
				oos.flush();
			}
			finally {
				try {
					oos.close();
				}
				finally {
					fos.close();
				}
			}
		}
		catch (IOException ex) {
        	ex.printStackTrace();
        }
		
	}


	
	/** Seeds the random number generator.
	 */
	public static void setSeed(long seed) {
		Distribution.seed = seed;
		random.setSeed(seed);
	}

	/** Returns a uniformly distributed random float in the [0,1) interval.
	 */
	public static double getUniformRandom() {
		return random.nextDouble();
	}	

	/** Returns a uniformly distributed random integer in the [min,max] interval.
	 */
	public static int getUniformRandom(int min, int max) {
		// nextInt needs a positive bound, so max below min throws; (1, 6) gives nextInt(6) + 1,
		// one of 1..6.
		if (min == max) return min;
		return random.nextInt(max-min+1) + min;
	}	

	/** Returns a normally distributed random float with mean and standard 
	 *  deviation given as parameters.
	 */
	public static double getGaussianRandom(double average, double deviation) {
		return average + random.nextGaussian() * deviation;
	}	

	/** Returns a power law distributed random float (exponent given as parameter).
	 */
    public static double getPowerLawRandom(double x) {
    	// When x is too close to zero the method should not be called!!!
		double value;
		while ((value = Math.pow(1.0 - random.nextDouble(), 1.0 / x)) == 0);             
        // 1 - nextDouble() lies in (0, 1], so the loop only retries when the power underflows to
        // 0; results are at least 1, e.g. x = 2 and a draw of 0.75 give 1 / 0.25^0.5 = 2.
        return 1 / value;
    }

    /** Returns an exponentially distributed random float (average given as parameter).
     */
    public static double getExponentialRandom(double average) {
        return -average * Math.log(getUniformRandom());
    }
    
    /** Returns true with the given probability.
     */
    public static boolean getBernouilliRandom(double probability) {
    	return (getUniformRandom() < probability);
    }
    
    /** Used mostly in preferential attachments (return an index).
     */
    public static int getArrayRandom( int size, double denum, double[] num) {
    	// denum must equal the sum of num[0..size-1]; returns the first index whose running sum
    	// reaches the draw, or -1 if none. With num {1, 3}, denum 4 and a draw of 2.5, index 1 is
    	// returned.
    	double x = getUniformRandom() * denum;
    	double y = 0.0;
    	for(int i = 0; i < size; i++) {
    		y = y + num[i];
    		if (y >= x) 
    			return i;
    	}
        return -1;
    }
    
}
