/* Stand-in for the maker's tek.apps.dso.proxies.HorizontalSystemInterface (absent): the horizontal settings of the simulated TDS. */
package tek.apps.dso.proxies;

public interface HorizontalSystemInterface
{
	/** seconds per division */
	double getMainScale();

	void setMainScale(double secondsPerDivision);

	/** points */
	int getRecordLength();

	void setRecordLength(int recordLength);

	/** seconds across the ten divisions */
	double getAcqDuration();

	/** sets the record length to the given number of points, keeping the time per division */
	void setResolution(int recordLength);
}
