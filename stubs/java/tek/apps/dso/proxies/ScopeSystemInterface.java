/* Stand-in for the maker's tek.apps.dso.proxies.ScopeSystemInterface (absent): scope-wide actions of the simulated TDS. */
package tek.apps.dso.proxies;

public interface ScopeSystemInterface
{
	/** AUTOSet; null or "EXECUTE" runs the autoset */
	void autoset(String mode);
}
