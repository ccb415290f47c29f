/*
 * Stand-in for the maker's tek.tds.proxies.ApplicationBridgeProxy (absent): the simulated scope's bridge to the
 * application. It keeps the application variables that remote clients read, the state of the scope's
 * general-purpose knob, and the listeners for the front-panel application button ("AppButtonPressed"); the
 * scope's window state beside the application is an instrument setting.
 */
package tek.tds.proxies;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.Hashtable;

import tek.api.gpib.SimulatedInstrument;
import tek.apps.dso.proxies.ApplicationBridgeInterface;
import tek.apps.dso.proxies.GPKnobOwner;

public class ApplicationBridgeProxy implements ApplicationBridgeInterface
{
	private PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	private Hashtable variables = new Hashtable();

	private double knobMinValue = -Double.MAX_VALUE;
	private double knobMaxValue = Double.MAX_VALUE;
	private double knobResolution = 0.0;
	private double knobValue = 0.0;
	private GPKnobOwner knobOwner = null;

	/** nothing on the simulated scope follows the external application's state */
	public void setExtAppState(boolean running)
	{
	}

	public synchronized void setVariableToValue(String variable, String value)
	{
		variables.put(variable, value);
	}

	public synchronized String getVariableValue(String variable)
	{
		return (String) variables.get(variable);
	}

	/** the scope's own window beside the application: APPLICATION:SCOPEAPP:WINDOW FULLSCREEN or HALFSCREEN */
	public synchronized void setScopeAppWindow(String state)
	{
		SimulatedInstrument.getInstrument().setSetting("APPLICATION:SCOPEAPP:WINDOW", state);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.removePropertyChangeListener(listener);
	}

	public synchronized void setKnobMinValue(double min)
	{
		knobMinValue = min;
	}

	public synchronized void setKnobMaxValue(double max)
	{
		knobMaxValue = max;
	}

	public synchronized void setKnobResolution(double resolution)
	{
		knobResolution = resolution;
	}

	/** the simulated scope shows no knob readout */
	public void setKnobUnits(String units)
	{
	}

	public void setKnobLabel(String label)
	{
	}

	/** the value quantized to the resolution and clamped to [min,max] */
	private double getValidKnobValue(double value)
	{
		if (knobResolution > 0.0)
		{
			BigDecimal steps = new BigDecimal(Math.round(value / knobResolution));
			value = steps.multiply(new BigDecimal(Double.toString(knobResolution))).doubleValue();
		}
		return Math.max(knobMinValue, Math.min(knobMaxValue, value));
	}

	public synchronized void setKnobValue(double value)
	{
		knobValue = getValidKnobValue(value);
	}

	public synchronized double getKnobValue()
	{
		return knobValue;
	}

	/** a new owner takes the knob from the previous one, which is told by releaseKnob() */
	public synchronized void setKnobOwner(GPKnobOwner owner)
	{
		GPKnobOwner previous = knobOwner;
		knobOwner = owner;
		if (null != previous && null != owner && previous != owner)
		{
			previous.releaseKnob();
		}
	}

	/** the simulated scope has no front-panel knob to turn */
	public void setKnobActive(boolean active)
	{
	}
}
