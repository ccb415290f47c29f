/* Base of the stand-ins for the maker's tek.tds.proxies system proxies (absent): a proxy talks to the simulated TDS over one GpibDevice. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.SimulatedInstrument;

public class SystemProxy
{
	private GpibDevice device;

	public SystemProxy(GpibDevice device)
	{
		this.device = device;
	}

	/** the device this proxy talks through; callers lock on it */
	public GpibDevice getDevice()
	{
		return device;
	}

	protected SimulatedInstrument getInstrument()
	{
		return SimulatedInstrument.getInstrument();
	}
}
