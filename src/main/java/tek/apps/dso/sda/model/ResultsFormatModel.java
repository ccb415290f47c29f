/*
 * Turns measurement results into display-cell strings and can rescale time values into unit
 * intervals. The time-unit choice is a static field shared by every instance, while listeners
 * registered on the object from getInstance hear TIME_UNITS_TYPE_PROP changes. When that choice is
 * "Unit Interval", getCellStrForDouble asks convertToUIFactor for the reciprocal of the measured
 * unit-interval mean, which is cached against the result population; init clears the cache.
 */
package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.util.DigitLimitedNumberFormatter;
import tek.util.NumberToScientificFormatter;

public class ResultsFormatModel
{
	private static String timeUnitsType = "Unit Interval";
	public static final String TIME_UNITS_TYPE_PROP = "timeUnitsType";
	
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	
	private static ResultsFormatModel resultsFormatModel = null;
	
	private NumberToScientificFormatter numFormatter = null;
	private DigitLimitedNumberFormatter digitFormatter = null;
	
	private final String DOUBLEZERO = " 0.0000";
	
	/**
	 * Cached UI conversion factor; 0 means unknown and forces recomputation on the next
	 * convertToUIFactor call.
	 */
	private double factor = 0;
	private long lastUIPopulation = 0;
	
	private static final String BLANK = "";
	private static final String SPACE = " ";
	private static final String PASS = " PASS";
	private static final String FAIL = " FAIL";
	
	private ResultsFormatModel()
	{
		
	}
	
	public static synchronized ResultsFormatModel getInstance()
	{
		if (null == resultsFormatModel)
		{
			resultsFormatModel = new ResultsFormatModel();
		}
		
		return resultsFormatModel;
	}
	
	public static void main(String[] args)
	{
		new ResultsFormatModel();
	}

	public synchronized String getTimeUnitsType()
	{
		if (null == timeUnitsType)
			timeUnitsType = "Unit Interval";
		return timeUnitsType;
	}

	public synchronized void setTimeUnitsType(String timeUnitsType)
	{
		// A null argument leaves the setting untouched and fires no event.
		if (null == timeUnitsType) return;
		
		String oldType = getTimeUnitsType();
		
		// Only reset if we are changing the value
		if (!ResultsFormatModel.timeUnitsType.equals(timeUnitsType))
		{
			ResultsFormatModel.timeUnitsType = timeUnitsType;
			pcs.firePropertyChange(TIME_UNITS_TYPE_PROP, oldType, ResultsFormatModel.timeUnitsType);
		}
	}
	
	public boolean isUnitsUI()
	{
		return getTimeUnitsType().equals("Unit Interval");
	}
	
	public void init()
	{
		factor = 0;
	}
	
	/**
	 * Returns 0 when no "Unit Interval" algorithm exists or its population is 0. Otherwise 1/mean
	 * is recomputed only when the population differs from the last call or the cached factor is 0;
	 * for example a mean of 400e-12 gives 2.5e9, turning 100e-12 seconds into 0.25 UI.
	 */
	public double convertToUIFactor()
	{
		SdaAlgorithm sdaAlg = (SdaAlgorithm)SdaMeasurement.getInstance().getAlgorithmNamed("Unit Interval");
		
		if (null == sdaAlg)
			factor = 0;
		else
		{
			ResultsInterface res = sdaAlg.getResults();
			long population = ((Long)res.getAllResult("Population")).longValue();
			if (0 == population)
				factor = 0;
			else if (population!=lastUIPopulation || factor==0.0)
			{
				double mean = ((Double)res.getAllResult("Mean")).doubleValue();
				factor = 1 / mean;
			}
			lastUIPopulation = population;
		}
		
		return factor;
	}
	
	/**
	 * The argument must not be null, since null reaches the final toString call. NaN and infinite
	 * doubles give an empty cell; Long and Integer values get one leading space.
	 */
	public String getCellStrForObject(Object o, String suffix)
	{
		String s = BLANK;
		
		if (o instanceof Double)
		{
			Double val = (Double)o;
			if (!val.isNaN() && !val.isInfinite()) 
				s = getCellStrForDouble(val.doubleValue(), suffix);
		}
		else if (o instanceof Long)
		{
			s = SPACE + ((Long)o).toString();
		}
		else if (o instanceof Integer)
		{
			s = SPACE + ((Integer)o).toString();
		}
		else if (o instanceof String)
		{
			s = (String)o;
		}
		else if (o instanceof Boolean)
		{
			s = getCellStrForBoolean(((Boolean)o).booleanValue());
		}
		else
		{
			s = o.toString();
		}
		
		return s;
	}
	
	public String getCellStrForDouble(double value, String suffix)
	{
		StringBuffer sb = new StringBuffer(12);
		
		// Only second-valued results are converted, and only when a factor is available; with
		// factor 0 the value stays in seconds and keeps its suffix.
		if (suffix.equalsIgnoreCase("s") && isUnitsUI())
		{
			double factor = convertToUIFactor();
			if (0 != factor)
			{
				value *= factor;
				suffix = "UI";
			}
		}
		
		if (suffix.equalsIgnoreCase("UI"))
		{
			// Magnitudes below 0.00005 print as " 0.0000" followed by the suffix, e.g. "
			// 0.0000UI".
			if (Math.abs(value) < .00005)
				sb.append(DOUBLEZERO);
			else
			{
				// The sign is written here and the formatter receives the magnitude plus 0.00005;
				// non-negative values get a space where a minus would go.
				if (value >= 0)
					sb.append(SPACE);
				else
				{
					sb.append("-");
					value = -value;
				}
				sb.append(getDigitFormatter().stringForValue(value+.00005));
			}
		}
		else
		{
			if (Math.abs(value) < .00000000000001)
				sb.append(DOUBLEZERO);
			else
			{
				// Positive values get a leading space; negative values go to the formatter
				// unchanged.
				if (value > 0)
					sb.append(SPACE);
				sb.append(getNumFormatter().stringForValue(value));
			}
		}
		sb.append(suffix);
		
		return sb.toString();
	}
	
	/**
	 * Values below 1,000,000, including every negative int, print as plain digits after a space;
	 * larger ones go through the scientific formatter.
	 */
	public String getCellStrForInt(int val)
	{
		StringBuffer sb = new StringBuffer(10);
		if (1000000 > val)
			sb.append(SPACE).append(val);
		else
			sb.append(getNumFormatter().stringForValue(val));
		return sb.toString();
	}
	
	public String getCellStrForBoolean(boolean val)
	{
		String s;
		if (val)
			s = PASS;
		else
			s = FAIL;
		return s;
	}
	
	private NumberToScientificFormatter getNumFormatter()
	{
		if (null == numFormatter)
			numFormatter = new NumberToScientificFormatter(6);
		return numFormatter;
	}
	
	private DigitLimitedNumberFormatter getDigitFormatter()
	{
		if (null == digitFormatter)
			digitFormatter = new DigitLimitedNumberFormatter();
		return digitFormatter;
	}
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	public synchronized void addPropertyChangeListener(String property, PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(property, listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(String property, PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(property, listener);
	}	
}
