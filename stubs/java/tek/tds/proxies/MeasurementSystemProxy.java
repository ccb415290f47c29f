/* Stand-in for the maker's tek.tds.proxies.MeasurementSystemProxy (absent): immediate measurements of the simulated TDS, computed from the source's waveform file. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.MeasurementSystemInterface;

public class MeasurementSystemProxy extends SystemProxy implements MeasurementSystemInterface
{
	public MeasurementSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public void setImmediateSource1(String source)
	{
		getInstrument().setSetting("MEASUREMENT:IMMED:SOURCE1", source);
	}

	public void setImmediateType(String type)
	{
		getInstrument().setSetting("MEASUREMENT:IMMED:TYPE", type);
	}

	public double getImmediateValue()
	{
		return getInstrument().measureImmediate();
	}

	public String getMethod()
	{
		return getInstrument().getSetting("MEASUREMENT:METHOD");
	}

	public void setMethod(String method)
	{
		getInstrument().setSetting("MEASUREMENT:METHOD", method);
	}

	public String getReflevelMethod()
	{
		return getInstrument().getSetting("MEASUREMENT:REFLEVEL:METHOD");
	}

	public void setReflevelMethod(String method)
	{
		getInstrument().setSetting("MEASUREMENT:REFLEVEL:METHOD", method);
	}

	public double getReflevelPercentHigh()
	{
		return getInstrument().getSettingAsDouble("MEASUREMENT:REFLEVEL:PERCENT:HIGH");
	}

	public double getReflevelPercentLow()
	{
		return getInstrument().getSettingAsDouble("MEASUREMENT:REFLEVEL:PERCENT:LOW");
	}

	public void setReflevelPercentHigh(double percent)
	{
		getInstrument().setSetting("MEASUREMENT:REFLEVEL:PERCENT:HIGH", percent);
	}

	public void setReflevelPercentLow(double percent)
	{
		getInstrument().setSetting("MEASUREMENT:REFLEVEL:PERCENT:LOW", percent);
	}
}
