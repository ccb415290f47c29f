/* Stand-in for the maker's tek.util.PositionGate (absent): a gate over a part of the waveform record,
 * given as start and stop positions in percent of the record, that is either active ("On") or not
 * ("Off"). This plain gate spans the whole record; subclasses read the positions from elsewhere. */
package tek.util;

public class PositionGate
{
	private boolean active = false;

	public PositionGate()
	{
	}

	public boolean isActive()
	{
		return active;
	}

	public String getActive()
	{
		return active ? "On" : "Off";
	}

	public void setActive(String state)
	{
		active = "On".equalsIgnoreCase(state);
	}

	public double getStartPosition()
	{
		return 0.0;
	}

	public double getStopPosition()
	{
		return 100.0;
	}

	public double clipValueToPercentRange(double value)
	{
		if (value < 0.0)
		{
			return 0.0;
		}
		if (value > 100.0)
		{
			return 100.0;
		}
		return value;
	}
}
