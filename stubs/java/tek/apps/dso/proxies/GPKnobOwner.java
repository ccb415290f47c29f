/* Stand-in for the maker's tek.apps.dso.proxies.GPKnobOwner (absent): a control that may own the scope's general-purpose knob. */
package tek.apps.dso.proxies;

import java.beans.PropertyChangeListener;

public interface GPKnobOwner extends PropertyChangeListener
{
	/** called when another control takes the knob */
	void releaseKnob();
}
