/* Stand-in for the maker's tek.util.Programmable (absent): an object whose properties are GPIB
 * application variables. It names the variables it owns, takes remote writes through
 * propertyChange (property name = variable, new value = the String value) and fires its own changes
 * to its listeners, among them the RemoteVariableDispatcher. */
package tek.util;

import java.beans.PropertyChangeListener;
import java.util.Vector;

public interface Programmable extends PropertyChangeListener
{
	public Vector submitPropertyNames();

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);
}
