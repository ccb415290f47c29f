/*
 * Statistic names for mask results. They are the six general statistics followed by two mask
 * counts.
 */
package tek.apps.dso.sda.interfaces;

/**
 * Statistic names for mask results.
 */
public interface ResultsMaskInterface
{
	/** Statistic Types */
	public final static String    STAT_POP = "Population";
	public final static String   STAT_MEAN = "Mean";
	public final static String STAT_STDDEV = "StdDev";
	public final static String    STAT_MAX = "Max";
	public final static String    STAT_MIN = "Min";
	public final static String   STAT_PKPK = "Pk-Pk";
	public final static String STAT_MASK_POP = "Mask UI Count";
	public final static String STAT_MASK_HITS = "Mask Hits";

	/**
	 * Eight names: the first six match ResultsInterface.STATS in order, then the mask UI count and
	 * mask hits.
	 */
	public final static String[] STATS_MASK =
		{ STAT_POP, STAT_MEAN, STAT_STDDEV, STAT_MAX, STAT_MIN, STAT_PKPK, STAT_MASK_POP, STAT_MASK_HITS };

}
