/* Stand-in for the maker's tek.tds.proxies trigger proxy (absent): the main (A) trigger of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.TriggerSystemInterface;

public class TriggerSystemProxy extends SystemProxy implements TriggerSystemInterface
{
	public TriggerSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public void setMainTriggerMode(String mode)
	{
		getInstrument().setSetting("TRIGGER:A:MODE", mode);
	}

	public void setMainTriggerType(String type)
	{
		getInstrument().setSetting("TRIGGER:A:TYPE", type);
	}

	public void setMainLevelTo50Percent()
	{
		getInstrument().setTriggerLevelTo50Percent();
	}
}
