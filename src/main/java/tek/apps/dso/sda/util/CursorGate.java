package tek.apps.dso.sda.util;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.WfmpreSystemInterface;
import tek.util.PositionGate;

/**
 * CursorGate specifies the conditions for opening and closing
 * a gate for a user defined cursor area.
 * CursorGate extends the PositionGate class by reading the Start and Stop points
 * from the Vbars cursor when Vbars are active.
 */
public class CursorGate extends PositionGate
{
	/**
	 * These fields are written only by readCursorPosition. getStartPosition and getStopPosition
	 * shadow them with locals and read the cursors live.
	 */
	private double startPosition = 0;
	private double stopPosition = 100;

	/**
	 * Create a new CursorGate
	 */
	public CursorGate()
	{
		super();
	}

	/**
	 * Return the start position of this cursor area in percent.
	 * @return start position in percent
	 */
	public final double getStartPosition()
	{
		double position1 = 0.0;
		double position2 = 0.0;
		double startPosition = 0.0;

		// With the gate inactive, the range is the full record, 0 to 100 percent.
		if (isActive())
		{
			position1 =
				ScopeProxyRegistry.getRegistry().getCursorSystemProxy().getVbarsPosition1AsPercent();

			position2 =
				ScopeProxyRegistry.getRegistry().getCursorSystemProxy().getVbarsPosition2AsPercent();

			// The start is the smaller bar whichever bar it is. For example, bars at 70 and 30
			// give 30 to 70.
			if (position1 < position2)
			{
				startPosition = position1;
			}
			else
			{
				startPosition = position2;
			}

			startPosition = clipValueToPercentRange(startPosition);
		}
		else
		{
			startPosition = 0.0;
		}
		return startPosition;
	}

	/**
	 * Return the stop position of this cursor area in percent.
	 * @return stop position in percent
	 */
	public final double getStopPosition()
	{
		double position1 = 0.0;
		double position2 = 0.0;
		double stopPosition = 100.0;

		if (isActive())
		{
			position1 =
				ScopeProxyRegistry.getRegistry().getCursorSystemProxy().getVbarsPosition1AsPercent();

			position2 =
				ScopeProxyRegistry.getRegistry().getCursorSystemProxy().getVbarsPosition2AsPercent();

			if (position1 > position2)
			{
				stopPosition = position1;
			}
			else
			{
				stopPosition = position2;
			}

			stopPosition = clipValueToPercentRange(stopPosition);
		}
		else
		{
			stopPosition = 100.0;
		}
		return stopPosition;
	}

	/**
	 * return the vBar position as a percent of the records Horizontal range
	 * @param isVbars1 true for Vbar 1, false for Vbar 2.
	 */
	public double getVBarsPositionAsPercent(boolean isVbars1)
	{
		double percent = 0.0;
		double vbarsPosition = 0.0;
		double xincr = 0.0;
		double pt_off = 0.0;
		double maxRecordPointsDisplayed = 0.0;
		double pointAtVbarPosition = 0.0;

		String name = "";

		try
		{
			if (isVbars1 == true)
			{
				vbarsPosition =
					ScopeProxyRegistry.getRegistry().getCursorSystemProxy().getVbarsPosition1();
			}
			else
			{
				vbarsPosition =
					ScopeProxyRegistry.getRegistry().getCursorSystemProxy().getVbarsPosition2();
			}

			name =
				ScopeProxyRegistry.getRegistry().getVerticalSystemProxy().getSelectControl();

			WfmpreSystemInterface iWfmpre =
				ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();

			// The data start read here is written back after the preamble queries.
			int dataStart = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy().getDataStart();
			xincr = iWfmpre.getXincr(name);
			pt_off = iWfmpre.getPt_off(name);

			maxRecordPointsDisplayed = iWfmpre.getRecordLength(name);

			ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy().setDataStart(dataStart);

			//calculate point position of the Vbar
			pointAtVbarPosition = (vbarsPosition / xincr);
		}
		catch (Throwable e)
		{
			// After a failure the values keep their zero defaults. If the record length was never
			// read, the result is 0/0, which is NaN.
			e.printStackTrace();
		}

		//calculate percent position of the Vbar in the record
		percent = 100.0 * pointAtVbarPosition / maxRecordPointsDisplayed;

		return (percent);

	}

	/**
	 * Read the current start and stop cursor position and store them
	 * as percent of horizontal record range. When the cursor is not active
	 * the default start and stop positions are used.
	 */
	public void readCursorPosition()
	{
		double position1 = 0;
		double position2 = 0;

		if (isActive())
		{
			position1 = getVBarsPositionAsPercent(true);
			position2 = getVBarsPositionAsPercent(false);

			// The bars are ordered so that the start never exceeds the stop, whichever bar is
			// further right.
			if (position1 > position2)
			{
				this.startPosition = position2;
				this.stopPosition = position1;
			}
			else
			{
				this.startPosition = position1;
				this.stopPosition = position2;
			}

			this.startPosition = clipValueToPercentRange(this.startPosition);
			this.stopPosition = clipValueToPercentRange(this.stopPosition);
		}
		else
		{
			this.startPosition = 0.0;
			this.stopPosition = 100.0;
		}
	}

}
