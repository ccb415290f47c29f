/* Stand-in for the maker's tek.tds.proxies edge trigger proxy (absent): the edge trigger source of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.EdgeTriggerInterface;

public class EdgeTriggerProxy extends SystemProxy implements EdgeTriggerInterface
{
	public EdgeTriggerProxy(GpibDevice device)
	{
		super(device);
	}

	public void setSource(String trigger, String source)
	{
		getInstrument().setSetting("TRIGGER:" + trigger.trim() + ":EDGE:SOURCE", source);
	}
}
