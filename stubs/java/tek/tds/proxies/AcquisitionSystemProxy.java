/* Stand-in for the maker's tek.tds.proxies acquisition proxy (absent): ACQuire settings of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.AcquisitionSystemInterface;

public class AcquisitionSystemProxy extends SystemProxy implements AcquisitionSystemInterface
{
	public AcquisitionSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public String getAcquisitionMode()
	{
		return getInstrument().getSetting("ACQUIRE:MODE");
	}

	public void setAcquisitionMode(String mode)
	{
		getInstrument().setSetting("ACQUIRE:MODE", mode);
	}

	public String getStopCondition()
	{
		return getInstrument().getSetting("ACQUIRE:STOPAFTER");
	}

	public void setStopCondition(String condition)
	{
		getInstrument().setSetting("ACQUIRE:STOPAFTER", condition);
	}

	public String getRepetState()
	{
		return getInstrument().getSetting("ACQUIRE:REPET");
	}

	public void setRepetState(String state)
	{
		getInstrument().setSetting("ACQUIRE:REPET", state);
	}

	public void setAcquisitionState(String state)
	{
		getInstrument().setSetting("ACQUIRE:STATE", state);
	}
}
