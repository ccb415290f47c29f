/* Stand-in for the maker's tek.apps.dso.proxies.WfmpreSystemInterface (absent): the waveform preamble of the simulated TDS. */
package tek.apps.dso.proxies;

public interface WfmpreSystemInterface
{
	/** DATa:STARt, first point transferred (1-based) */
	int getDataStart();

	void setDataStart(int start);

	/** seconds per point of the source's waveform */
	double getXincr(String source);

	/** the trigger point of the source's waveform, in points */
	int getPt_off(String source);

	/** points in the source's waveform */
	int getRecordLength(String source);
}
