/*
 * Listener-registration contract in the style of java.beans.PropertyChangeSupport. A listener can
 * be added for every property or for one named property. Several interfaces here extend it, so
 * their implementations can report setting changes.
 */
package tek.apps.dso.sda.interfaces;

import java.beans.PropertyChangeListener;

public interface RTEPropertySupportInterface
{
  public void addPropertyChangeListener(String propertyName, 
	                                      PropertyChangeListener l);

  public void removePropertyChangeListener(String propertyName,
                                           PropertyChangeListener l);

  public void addPropertyChangeListener(PropertyChangeListener l);

	public void removePropertyChangeListener(PropertyChangeListener l);
}
