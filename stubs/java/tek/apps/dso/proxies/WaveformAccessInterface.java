/* Stand-in for the maker's tek.apps.dso.proxies.WaveformAccessInterface (absent): source display states of the simulated TDS. */
package tek.apps.dso.proxies;

public interface WaveformAccessInterface
{
	boolean isSourceOn(String source);

	/** throws SourceInvalidException when the scope has no such source */
	void turnOnSource(String source) throws SourceInvalidException;
}
