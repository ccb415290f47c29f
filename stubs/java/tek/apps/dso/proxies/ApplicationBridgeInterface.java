/* Stand-in for the maker's tek.apps.dso.proxies.ApplicationBridgeInterface (absent): the bridge between the application and the scope (variables, knob, window). */
package tek.apps.dso.proxies;

import java.beans.PropertyChangeListener;

public interface ApplicationBridgeInterface
{
	/** true while an external application runs on the scope */
	void setExtAppState(boolean running);

	/** publishes an application variable to remote clients */
	void setVariableToValue(String variable, String value);

	/** the value last published for the variable, or null */
	String getVariableValue(String variable);

	/** "HALFSCREEN" shrinks the scope display to the upper half, "FULLSCREEN" restores it */
	void setScopeAppWindow(String state);

	void setKnobMinValue(double min);

	void setKnobMaxValue(double max);

	void setKnobResolution(double resolution);

	void setKnobUnits(String units);

	void setKnobLabel(String label);

	void setKnobValue(double value);

	/** the knob value, clamped to [min,max] and quantized to the resolution */
	double getKnobValue();

	/** the owner gets the knob's "knobValue" events; null releases the knob */
	void setKnobOwner(GPKnobOwner owner);

	void setKnobActive(boolean active);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
