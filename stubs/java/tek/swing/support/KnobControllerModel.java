/* Stand-in for the maker's tek.swing.support.KnobControllerModel (absent): the value a knob-driven
 * control edits, with its range, resolution and units. setValue keeps the value inside the range
 * and fires "value"; setUnits fires "units". */
package tek.swing.support;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class KnobControllerModel
{
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private double value = 0.0;
	private double minimumValue = -Double.MAX_VALUE;
	private double maximumValue = Double.MAX_VALUE;
	private double resolution = 0.0;
	private String units = "";

	public KnobControllerModel()
	{
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	public double getValue()
	{
		return value;
	}

	public void setValue(double newValue)
	{
		double oldValue = value;
		value = Math.max(minimumValue, Math.min(maximumValue, newValue));
		pcs.firePropertyChange("value", new Double(oldValue), new Double(value));
	}

	public double getMinimumValue()
	{
		return minimumValue;
	}

	public void setMinimumValue(double newMinimum)
	{
		minimumValue = newMinimum;
	}

	public double getMaximumValue()
	{
		return maximumValue;
	}

	public void setMaximumValue(double newMaximum)
	{
		maximumValue = newMaximum;
	}

	public double getResolution()
	{
		return resolution;
	}

	public void setResolution(double newResolution)
	{
		resolution = newResolution;
	}

	public String getUnits()
	{
		return units;
	}

	public void setUnits(String newUnits)
	{
		String oldUnits = units;
		units = (null == newUnits) ? "" : newUnits;
		pcs.firePropertyChange("units", oldUnits, units);
	}
}
