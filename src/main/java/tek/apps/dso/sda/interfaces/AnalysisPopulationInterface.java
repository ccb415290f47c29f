/*
 * Declares how the measurement population is limited: a limit state, a limit value held as a long,
 * and what the limit counts, named by the constants below.
 */
package tek.apps.dso.sda.interfaces;

public interface AnalysisPopulationInterface extends RTEPropertySupportInterface
{
	String LIMIT_BY_UI = "UI";
	String LIMIT_BY_TIME = "Time";
	String LIMIT_BY_SAMPLES = "Samples";
	String LIMIT_BY_EDGES = "Edges";

	/**
	 * Further limit choices, counting acquisitions or measurement.
	 */
	String LIMIT_BY_ACQ = "Acquisitions";
	String LIMIT_BY_MEAS = "Measurement";

	void setPopulationLimitState(String state);

	String getPopulationLimitState();

	void setPopulationLimitValue(long limit);

	long getPopulationLimitValue();

	void setPopulationLimitby(String list);

	String getPopulationLimitby();

	boolean isMeasPopulationLimitActive();
}
