/* Stand-in for the maker's tek.apps.dso.proxies.AcquisitionSystemInterface (absent): the acquisition settings of the simulated TDS. */
package tek.apps.dso.proxies;

public interface AcquisitionSystemInterface
{
	/** ACQuire:MODe, e.g. "SAMPLE", "HIRES" */
	String getAcquisitionMode();

	void setAcquisitionMode(String mode);

	/** ACQuire:STOPAfter, "RUNSTOP" or "SEQUENCE" */
	String getStopCondition();

	void setStopCondition(String condition);

	/** ACQuire:REPEt, "1" when equivalent-time (repetitive) acquisition is on, else "0" */
	String getRepetState();

	void setRepetState(String state);

	/** ACQuire:STATE, "RUN" or "STOP" */
	void setAcquisitionState(String state);
}
