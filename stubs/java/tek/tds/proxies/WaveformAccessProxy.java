/* Stand-in for the maker's tek.tds.proxies waveform access proxy (absent): turns sources of the simulated TDS on. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.SimulatedInstrument;
import tek.apps.dso.proxies.SourceInvalidException;
import tek.apps.dso.proxies.WaveformAccessInterface;

public class WaveformAccessProxy extends SystemProxy implements WaveformAccessInterface
{
	public WaveformAccessProxy(GpibDevice device)
	{
		super(device);
	}

	public boolean isSourceOn(String source)
	{
		String key = SimulatedInstrument.sourceKey(source);
		return null != key && "1".equals(getInstrument().getSetting("SELECT:" + key));
	}

	public void turnOnSource(String source) throws SourceInvalidException
	{
		String key = SimulatedInstrument.sourceKey(source);
		if (null == key)
		{
			throw new SourceInvalidException(source);
		}
		getInstrument().setSetting("SELECT:" + key, "ON");
	}
}
