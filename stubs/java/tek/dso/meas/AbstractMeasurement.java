/* Stand-in for the maker's tek.dso.meas.AbstractMeasurement (absent): a measurement that keeps its
 * available algorithms (by getName()) and the one selected to run. It listens to its algorithms and
 * passes their events on to its own listeners unchanged (source: the algorithm); its own events have
 * the measurement as source. */
package tek.dso.meas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

public abstract class AbstractMeasurement implements PropertyChangeListener
{
	private Hashtable availableAlgorithms = new Hashtable();
	private MeasurementAlgorithm algorithm = null;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	protected AbstractMeasurement()
	{
		initializeAvailableAlgorithms();
	}

	/**
	 * Hook: adds the algorithms available from the start.
	 */
	protected void initializeAvailableAlgorithms()
	{
	}

	public Hashtable getAvailableAlgorithms()
	{
		return availableAlgorithms;
	}

	public void addAlgorithm(MeasurementAlgorithm newAlgorithm)
	{
		availableAlgorithms.put(newAlgorithm.getName(), newAlgorithm);
	}

	public void removeAlgorithm(MeasurementAlgorithm oldAlgorithm)
	{
		availableAlgorithms.remove(oldAlgorithm.getName());
		if (algorithm == oldAlgorithm)
		{
			algorithm = null;
			firePropertyChange("algorithm", oldAlgorithm, null);
		}
	}

	/**
	 * Makes the available algorithm of that name the selected one; an unknown name changes nothing.
	 */
	public void selectAlgorithmNamed(String name)
	{
		MeasurementAlgorithm selected = (MeasurementAlgorithm) availableAlgorithms.get(name);
		if (null == selected)
		{
			System.err.println(getClass().getName() + ".selectAlgorithmNamed: no algorithm named " + name);
			return;
		}
		MeasurementAlgorithm old = algorithm;
		algorithm = selected;
		firePropertyChange("algorithm", old, selected);
	}

	public MeasurementAlgorithm getAlgorithm()
	{
		return algorithm;
	}

	public abstract void execute();

	public void propertyChange(PropertyChangeEvent event)
	{
		changes.firePropertyChange(event);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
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
