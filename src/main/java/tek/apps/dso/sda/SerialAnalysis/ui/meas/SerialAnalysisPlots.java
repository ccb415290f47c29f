package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.util.MatlabEventQueue;

import tekjava2matlab.TekJava2MATLAB;

/**
 * Plots of Serial Analysis: the plots are MATLAB's (plotSDA); Serial Analysis
 * keeps no plot table of its own.
 */
public class SerialAnalysisPlots implements PlotsInterface
{
	private String plotsState = ACTION_ON;
	private boolean repRendering = false;
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Hands plotSDA('action') to MATLAB on the MATLAB thread: at once when
	 * already on it, else queued behind what is waiting there, so a caller
	 * never waits for the MATLAB thread.
	 */
	private void plotSDA(final String action)
	{
		Runnable r = new Runnable()
		{
			public void run()
			{
				try
				{
					TekJava2MATLAB eng = TekJava2MATLAB.getInstance();
					if (eng.isEngOpen())
					{
						eng.engEvalString("plotSDA('" + action + "')");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		if (MatlabEventQueue.isDispatchThread())
		{
			r.run();
		}
		else
		{
			MatlabEventQueue.invokeLater(this, r);
		}
	}

	public void updatePlots()
	{
		plotSDA(ACTION_UPDATE);
	}

	public void clearPlots()
	{
		plotSDA(ACTION_CLEAR);
	}

	public void refreshPlots()
	{
		updatePlots();
	}

	public synchronized void setPlotsState(String plotsOnOff)
	{
		String oldState = plotsState;
		plotsState = plotsOnOff;
		pcs.firePropertyChange("plotsState", oldState, plotsOnOff);
	}

	public synchronized String getPlotsState()
	{
		return plotsState;
	}

	/** No plot table. */
	public void setPlotTableItemAt(String item, int row, int column)
	{
	}

	public String getPlotTableItemAt(int row, int column)
	{
		return "";
	}

	public String getPlotList()
	{
		return "";
	}

	/** No plot window to bring to front. */
	public void bringToFront()
	{
	}

	public synchronized void setRepRendering(boolean activate)
	{
		repRendering = activate;
	}

	public synchronized boolean isRepRendering()
	{
		return repRendering;
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		pcs.addPropertyChangeListener(propertyName, l);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		pcs.removePropertyChangeListener(propertyName, l);
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		pcs.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		pcs.removePropertyChangeListener(l);
	}
}
