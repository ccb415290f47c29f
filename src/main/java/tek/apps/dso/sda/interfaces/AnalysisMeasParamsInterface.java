/*
 * Declares the measurement parameters of analysis. These are the clock recovery algorithm (PLL, or
 * constant clock by mean or median), a serial standard with its loop bandwidth and baud, and a
 * loop bandwidth level. They also include the PLL damping ratio and order; the pattern type,
 * length and method; the window length; the RjDj population; the BER exponent; a nominal data rate
 * that can be turned on or off; and two flags that limit analysis to transition bits.
 */
package tek.apps.dso.sda.interfaces;

public interface AnalysisMeasParamsInterface extends RTEPropertySupportInterface
{
	String PLL = "PLL";
	String CCR = "Const Clk";
	String CCR_MEAN = "Mean";
	String CCR_MEDIAN = "Median";

	/**
	 * Choose between the standard's loop bandwidth and a user-given bandwidth level.
	 */
	String PLL_STD_BW = "Standard BW";
	String PLL_USER_BW = "User BW";

	String CUSTOM_PATTERN = "Custom";

	void setClockRecoveryAlgo(String algo);

	String getClockRecoveryAlgo();

	void setSerialStandard(String standard);

	String getSerialStandard();

	double getSerialStandardLoopBW();

	double getSerialStandardBaud();

	void setLoopBandwidthLevel(double level);

	double getLoopBandwidthLevel();

	void setPatternType(String type);

	String getPatternType();

	int getPatternTypeLength();

	void setPatternLength(int length);

	int getPatternLength();

	void setPatternMethod(String method);

	String getPatternMethod();

	void setWindowLength(int length);

	int getWindowLength();

	void setRjDjPopulation(int population);

	int getRjDjPopulation();

	void setBERExponent(int exponent);

	int getBERExponent();

	void setNominalDataRate(double rate);

	double getNominalDataRate();

	void setNominalDataRateEnabled(boolean bRateEnabled);

	boolean isNominalDataRateEnabled();

	void setPllDampingRatio(double dampingRatio);

	double getPllDampingRatio();

	void setPllOrder(String order);

	String getPllOrder();

	void setRiseFallTransitionBitsOnly(boolean risefall);

	boolean isRiseFallTransitionBitsOnly();

	void setAmplitudeTransitionBitsOnly(boolean bRes);

	boolean isAmplitudeTransitionBitsOnly();
}
