/* Stand-in for the maker's tek.apps.dso.proxies.MeasurementSystemInterface (absent): immediate measurements of the simulated TDS. */
package tek.apps.dso.proxies;

public interface MeasurementSystemInterface
{
	void setImmediateSource1(String source);

	/** "MAXIMUM", "MINIMUM", "RISE", "FALL", ... */
	void setImmediateType(String type);

	/** the immediate measurement of source 1, computed from its waveform; raises events on clipping or no signal */
	double getImmediateValue();

	/** high/low method: "HISTOGRAM", "MEAN" or "MINMAX" */
	String getMethod();

	void setMethod(String method);

	/** "PERCENT" or "ABSOLUTE" */
	String getReflevelMethod();

	void setReflevelMethod(String method);

	double getReflevelPercentHigh();

	double getReflevelPercentLow();

	void setReflevelPercentHigh(double percent);

	void setReflevelPercentLow(double percent);
}
