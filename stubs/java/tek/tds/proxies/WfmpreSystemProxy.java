/*
 * Stand-in for the maker's tek.tds.proxies waveform preamble proxy (absent): record length, sample interval and
 * trigger point of a source's waveform file on the simulated TDS; without a file, those of the horizontal settings.
 */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.TekCsvWaveform;
import tek.apps.dso.proxies.WfmpreSystemInterface;

public class WfmpreSystemProxy extends SystemProxy implements WfmpreSystemInterface
{
	public WfmpreSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public int getDataStart()
	{
		return (int) getInstrument().getSettingAsDouble("DATA:START");
	}

	public void setDataStart(int start)
	{
		getInstrument().setSetting("DATA:START", String.valueOf(start));
	}

	private int getHorizontalRecordLength()
	{
		return (int) getInstrument().getSettingAsDouble("HORIZONTAL:RECORDLENGTH");
	}

	public double getXincr(String source)
	{
		TekCsvWaveform waveform = getInstrument().getWaveform(source);
		if (null != waveform)
		{
			return waveform.getXincr();
		}
		return 10.0 * getInstrument().getSettingAsDouble("HORIZONTAL:MAIN:SCALE") / getHorizontalRecordLength();
	}

	public int getPt_off(String source)
	{
		TekCsvWaveform waveform = getInstrument().getWaveform(source);
		return (null == waveform) ? 0 : waveform.getPtOff();
	}

	public int getRecordLength(String source)
	{
		TekCsvWaveform waveform = getInstrument().getWaveform(source);
		return (null == waveform) ? getHorizontalRecordLength() : waveform.getRecordLength();
	}
}
