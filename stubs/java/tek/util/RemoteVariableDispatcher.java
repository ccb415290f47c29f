/* Stand-in for the maker's tek.util.RemoteVariableDispatcher (absent): passes events between the
 * Programmables and the instrument's application variables. Outgoing: a property change fired by a
 * programmable sets the variable of that name to processEvent(event) through the application
 * bridge. Incoming: dispatchVariable(name, value), once the programmables are activated, hands
 * PropertyChangeEvent(dispatcher, name, old, value) to the programmable that first submitted that
 * name, old being the value last sent out for that variable (null if none). */
package tek.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tek.apps.dso.proxies.ScopeProxyRegistry;

public class RemoteVariableDispatcher implements PropertyChangeListener
{
	private static RemoteVariableDispatcher dispatcher = null;

	private Vector programmables = new Vector();
	private Hashtable sentValues = new Hashtable();
	private boolean active = false;

	public RemoteVariableDispatcher()
	{
	}

	public static synchronized RemoteVariableDispatcher getDispatcher()
	{
		return dispatcher;
	}

	public static synchronized void setDispatcher(RemoteVariableDispatcher newDispatcher)
	{
		dispatcher = newDispatcher;
	}

	public void addProgrammable(Programmable programmable)
	{
		programmable.addPropertyChangeListener(this);
		getProgrammables().addElement(programmable);
	}

	public Vector getProgrammables()
	{
		return programmables;
	}

	/**
	 * From now on remote variable writes are delivered to the programmables.
	 */
	public synchronized void activateProgrammables()
	{
		active = true;
	}

	private synchronized boolean isActive()
	{
		return active;
	}

	/**
	 * The value text sent out for an event.
	 */
	protected String processEvent(PropertyChangeEvent event)
	{
		return String.valueOf(event.getNewValue());
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		String value = processEvent(event);
		if (null != value)
		{
			sentValues.put(event.getPropertyName(), value);
			ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy()
				.setVariableToValue(event.getPropertyName(), value);
		}
	}

	/**
	 * Delivers a remote write of variable name to the programmable that owns it.
	 */
	public void dispatchVariable(String name, String value)
	{
		if (!isActive())
		{
			System.err.println(getClass().getName() + ".dispatchVariable: programmables not active, "
				+ name + ":" + value + " dropped");
			return;
		}
		Vector targets = (Vector) getProgrammables().clone();
		Object oldValue = sentValues.get(name);
		for (Enumeration e = targets.elements(); e.hasMoreElements();)
		{
			Programmable programmable = (Programmable) e.nextElement();
			try
			{
				if (programmable.submitPropertyNames().contains(name))
				{
					programmable.propertyChange(new PropertyChangeEvent(this, name, oldValue, value));
					return;
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
