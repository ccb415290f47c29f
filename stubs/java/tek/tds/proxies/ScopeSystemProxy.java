/* Stand-in for the maker's tek.tds.proxies.ScopeSystemProxy (absent): the AUTOSet of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.ScopeSystemInterface;

public class ScopeSystemProxy extends SystemProxy implements ScopeSystemInterface
{
	public ScopeSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public void autoset(String mode)
	{
		if (null == mode || mode.trim().toUpperCase().startsWith("EXEC"))
		{
			getInstrument().autoset();
		}
	}
}
