/* Stand-in for the maker's tek.dso.meas.MeasurementAlgorithm (absent): one way of computing a
 * measurement, known to its parent AbstractMeasurement by getName(). It is a bean: its property
 * changes are fired with the algorithm itself as source, also when old and new values are both
 * null. */
package tek.dso.meas;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class MeasurementAlgorithm
{
	private AbstractMeasurement parent;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public MeasurementAlgorithm(AbstractMeasurement parentMeasurement)
	{
		parent = parentMeasurement;
	}

	public AbstractMeasurement getParent()
	{
		return parent;
	}

	public abstract String getName();

	public abstract void execute();

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		changes.firePropertyChange(propertyName, oldValue, newValue);
	}
}
