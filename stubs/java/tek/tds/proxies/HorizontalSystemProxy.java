/* Stand-in for the maker's tek.tds.proxies horizontal proxy (absent): time base and record length of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.HorizontalSystemInterface;

public class HorizontalSystemProxy extends SystemProxy implements HorizontalSystemInterface
{
	public HorizontalSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public double getMainScale()
	{
		return getInstrument().getSettingAsDouble("HORIZONTAL:MAIN:SCALE");
	}

	public void setMainScale(double secondsPerDivision)
	{
		getInstrument().setSetting("HORIZONTAL:MAIN:SCALE", secondsPerDivision);
	}

	public int getRecordLength()
	{
		return (int) getInstrument().getSettingAsDouble("HORIZONTAL:RECORDLENGTH");
	}

	public void setRecordLength(int recordLength)
	{
		getInstrument().setSetting("HORIZONTAL:RECORDLENGTH", String.valueOf(recordLength));
	}

	public double getAcqDuration()
	{
		return 10.0 * getMainScale();
	}

	public void setResolution(int recordLength)
	{
		setRecordLength(recordLength);
	}
}
