/* Stand-in for the maker's tek.tds.proxies cursor proxy (absent): cursor function and V-bar positions of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.TekCsvWaveform;
import tek.apps.dso.proxies.CursorSystemInterface;

public class CursorSystemProxy extends SystemProxy implements CursorSystemInterface
{
	public CursorSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public String getFunction()
	{
		return getInstrument().getSetting("CURSOR:FUNCTION");
	}

	public void setFunction(String function)
	{
		getInstrument().setSetting("CURSOR:FUNCTION", function);
	}

	public double getVbarsPosition1()
	{
		return getInstrument().getSettingAsDouble("CURSOR:VBARS:POSITION1");
	}

	public double getVbarsPosition2()
	{
		return getInstrument().getSettingAsDouble("CURSOR:VBARS:POSITION2");
	}

	/**
	 * percent of the record of the selected waveform (SELECT:CONTROL), the position being the time from its
	 * trigger point; without a waveform, percent of ten divisions of HORIZONTAL:MAIN:SCALE
	 */
	private double asPercent(double position)
	{
		TekCsvWaveform waveform = getInstrument().getWaveform(getInstrument().getSetting("SELECT:CONTROL"));
		if (null == waveform)
		{
			return 100.0 * position / (10.0 * getInstrument().getSettingAsDouble("HORIZONTAL:MAIN:SCALE"));
		}
		return 100.0 * (position / waveform.getXincr() + waveform.getPtOff()) / waveform.getRecordLength();
	}

	public double getVbarsPosition1AsPercent()
	{
		return asPercent(getVbarsPosition1());
	}

	public double getVbarsPosition2AsPercent()
	{
		return asPercent(getVbarsPosition2());
	}
}
