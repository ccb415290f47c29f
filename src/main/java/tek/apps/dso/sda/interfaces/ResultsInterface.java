/*
 * Contract for one algorithm's results, held as two named sets: current values and accumulated
 * ("all") values. Values are set by name, singly or as parallel name and value arrays, and are
 * read back as arrays or by name. It also tracks how many acquisitions have run, whether
 * population or acquisition limits are reached, and reset state. The units and statistic constants
 * repeat the text used in Constants.
 */
package tek.apps.dso.sda.interfaces;

import tek.apps.dso.sda.meas.SdaAlgorithm;

public interface ResultsInterface
{
	/** Units */
	public static final String    UNITS_TIME = "s";
	public static final String    UNITS_FREQ = "Hz";
	public static final String   UNITS_VOLTS = "V";
	public static final String   UNITS_RATIO = "";
	public static final String      UNITS_DB = "dB";
	public static final String    UNITS_BAUD = "b/s";
	public static final String UNITS_EDGE_RATE = "V/ns";
	public static final String UNITS_PERCENTAGE = "%";

	/** Statistic Types */
	public final static String    STAT_POP = "Population";
	public final static String   STAT_MEAN = "Mean";
	public final static String STAT_STDDEV = "StdDev";
	public final static String    STAT_MAX = "Max";
	public final static String    STAT_MIN = "Min";
	public final static String   STAT_PKPK = "Pk-Pk";

	/**
	 * Six names in a fixed order; ResultsMaskInterface.STATS_MASK starts with the same six in the
	 * same order.
	 */
	public final static String[] STATS =
		{ STAT_POP, STAT_MEAN, STAT_STDDEV, STAT_MAX, STAT_MIN, STAT_PKPK };

    /**
     * Labels for the two result sets that the getCurrent* and getAll* methods read.
     */
    public final static String CURRENT = "Current";
    public final static String ALL = "All";

    /**
     * EMPTY wraps NaN. A primitive NaN never equals itself with ==, so test with Double.isNaN;
     * Double.equals, by contrast, treats two NaN wrappers as equal.
     */
    public final static Double EMPTY = new Double(Double.NaN);
    public final static Long   ZERO_POP = new Long(0L);

	/** @return the parent algorithm */
	SdaAlgorithm getParent();

	String getUnits();

	String[] getAllNames();
	String[] getCurrentNames();
	Object[] getAllResults();
	Object[] getCurrentResults();
	Object getCurrentResult(String name);
	Object getAllResult(String name);

	int getIndexOfStatNamed(String statName);

	long getNumAcqs();
	boolean isAllResultChanged(String statName);
	boolean isAllResultsActive();
 	boolean isReset();
	boolean isCurrentStats();
	boolean isPopulationZero();
	boolean hasPopulationReached(long value);
	boolean isAcqLimitReached(long numAcqs);

	void    reset();
	void    resetCurrentMeas();
	void    setCurrentResult(String name, double value);
	void    setCurrentResults(String[] names, double[] values);
	void    setAllResult(String name, double value);
	void    setAllResults(String[] names, double[] values);
	void    setAllResultsActive(boolean active);
	void	incNumAcqs();
	void    printResults();
}
