/* Stand-in for the maker's tek.tds.proxies vertical proxy (absent): per-source scale, offset, position and display state of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.SimulatedInstrument;
import tek.apps.dso.proxies.VerticalSystemInterface;

public class VerticalSystemProxy extends SystemProxy implements VerticalSystemInterface
{
	public VerticalSystemProxy(GpibDevice device)
	{
		super(device);
	}

	private double get(String source, String setting)
	{
		String key = SimulatedInstrument.sourceKey(source);
		return (null == key) ? 0.0 : getInstrument().getSettingAsDouble(key + setting);
	}

	private void set(String source, String setting, double value)
	{
		String key = SimulatedInstrument.sourceKey(source);
		if (null != key)
		{
			getInstrument().setSetting(key + setting, value);
		}
	}

	public double getOffsetForChannel(String source)
	{
		return get(source, ":OFFSET");
	}

	public void setOffsetForChannel(String source, double offset)
	{
		set(source, ":OFFSET", offset);
	}

	public double getScaleForChannel(String source)
	{
		return get(source, ":SCALE");
	}

	public void setScaleForChannel(String source, double scale)
	{
		set(source, ":SCALE", scale);
	}

	public double getPositionForChannel(String source)
	{
		return get(source, ":POSITION");
	}

	public void setPositionForChannel(String source, double position)
	{
		set(source, ":POSITION", position);
	}

	public String getSelectedStateForWaveform(String source)
	{
		String key = SimulatedInstrument.sourceKey(source);
		return (null == key) ? "0" : getInstrument().getSetting("SELECT:" + key);
	}

	public void setSelectedStateForWaveform(String source, String state)
	{
		String key = SimulatedInstrument.sourceKey(source);
		if (null != key)
		{
			getInstrument().setSetting("SELECT:" + key, state);
		}
	}

	public String getSelectControl()
	{
		return getInstrument().getSetting("SELECT:CONTROL");
	}
}
