/* Stand-in for the maker's tek.tds.proxies hardware accountant proxy (absent): the option-key store of the simulated TDS, which holds no keys. */
package tek.tds.proxies;

public class HardwareAccountantSystemProxy
{
	/** whether the application's option key is installed permanently: the simulated scope has none, so always false */
	public boolean isPermanent(int appNumber)
	{
		return false;
	}
}
