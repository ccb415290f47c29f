/* Stand-in for the maker's tek.apps.dso.proxies.TriggerSystemInterface (absent): the main (A) trigger of the simulated TDS. */
package tek.apps.dso.proxies;

public interface TriggerSystemInterface
{
	/** "AUTO" or "NORMAL" */
	void setMainTriggerMode(String mode);

	/** e.g. "EDGE" */
	void setMainTriggerType(String type);

	/** sets the trigger level halfway between the trigger source's maximum and minimum */
	void setMainLevelTo50Percent();
}
