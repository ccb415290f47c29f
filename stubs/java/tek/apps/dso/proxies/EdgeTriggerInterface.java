/* Stand-in for the maker's tek.apps.dso.proxies.EdgeTriggerInterface (absent): the edge trigger of the simulated TDS. */
package tek.apps.dso.proxies;

public interface EdgeTriggerInterface
{
	/** trigger "A" (or "B"), source e.g. "Ch1" */
	void setSource(String trigger, String source);
}
