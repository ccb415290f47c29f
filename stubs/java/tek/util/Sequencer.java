/* Stand-in for the maker's tek.util.Sequencer (absent): a state machine over named states
 * ("Ready", "Sequencing", "Paused"). Activating a SequencingState runs it on its own thread; each
 * change of state fires "sequencerState" with the new state name (the very key String of the state
 * table) and each change of mode fires "sequencerMode" with the new mode. Registers itself with the
 * remote variable dispatcher when tekProgrammable is set. */
package tek.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class Sequencer implements Programmable
{
	private static final String STATE_PROPERTY = "sequencerState";
	private static final String MODE_PROPERTY = "sequencerMode";
	private static final String READY = "Ready";
	private static final String SEQUENCING = "Sequencing";
	private static final String PAUSED = "Paused";

	protected Vector validModeStrings;

	private Hashtable states = new Hashtable();
	private String activeStateName = null;
	private String sequencingMode = null;
	private final Object stateLock = new Object();
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	/**
	 * With the system property tekProgrammable set, the sequencer is a programmable of the remote
	 * variable dispatcher, and publishes its first state and mode.
	 */
	public Sequencer()
	{
		if (null != System.getProperty("tekProgrammable") && null != RemoteVariableDispatcher.getDispatcher())
		{
			RemoteVariableDispatcher.getDispatcher().addProgrammable(this);
		}
		initializeStates();
		if (null == getActiveStateName())
		{
			activateState(READY);
		}
		firePropertyChange(MODE_PROPERTY, null, getSequencingMode());
	}

	protected abstract void initializeStates();

	public Hashtable getStates()
	{
		return states;
	}

	public String getActiveStateName()
	{
		synchronized (stateLock)
		{
			return activeStateName;
		}
	}

	public void activateState(String stateName)
	{
		changeState(stateName, null);
	}

	/**
	 * Called on the thread of a SequencingState when its pass ends: the state it chose becomes
	 * active, or "Ready" when a stop was requested meanwhile.
	 */
	void stateFinished(SequencingState finished, String nextStateName)
	{
		changeState(nextStateName, finished);
	}

	private void changeState(String stateName, SequencingState finished)
	{
		String oldName = null;
		String newName = null;
		Thread thread = null;

		synchronized (stateLock)
		{
			if (null != finished && finished.isStopRequested())
			{
				stateName = READY;
			}
			newName = keyFor(stateName);
			if (null == newName)
			{
				System.err.println(getClass().getName() + ".activateState: no state named " + stateName);
				if (null != finished)
				{
					newName = keyFor(READY);
				}
			}
			if (null != newName)
			{
				Object state = states.get(newName);
				oldName = activeStateName;
				activeStateName = newName;
				if (state instanceof SequencingState)
				{
					boolean continuing = (null != oldName && states.get(oldName) == state);
					thread = ((SequencingState) state).enter(continuing);
				}
			}
			if (null != finished)
			{
				finished.finished();
			}
		}

		if (null != newName)
		{
			firePropertyChange(STATE_PROPERTY, oldName, newName);
		}
		if (null != thread)
		{
			thread.start();
		}
	}

	// The key object itself, so that callers may compare the active name with ==.
	private String keyFor(String stateName)
	{
		if (null == stateName)
		{
			return null;
		}
		for (Enumeration e = states.keys(); e.hasMoreElements();)
		{
			Object key = e.nextElement();
			if (stateName.equals(key))
			{
				return (String) key;
			}
		}
		return null;
	}

	public void startSequencing()
	{
		if (READY.equals(getActiveStateName()))
		{
			activateState(SEQUENCING);
		}
	}

	public void stopSequencing()
	{
		Vector running = new Vector();

		if (READY.equals(getActiveStateName()))
		{
			publishState();
			return;
		}
		synchronized (stateLock)
		{
			if (null == activeStateName || READY.equals(activeStateName))
			{
				return;
			}
			for (Enumeration e = states.elements(); e.hasMoreElements();)
			{
				Object state = e.nextElement();
				if (state instanceof SequencingState && ((SequencingState) state).isExecuting())
				{
					running.addElement(state);
				}
			}
		}

		if (running.isEmpty())
		{
			activateState(READY);
		}
		for (Enumeration e = running.elements(); e.hasMoreElements();)
		{
			((SequencingState) e.nextElement()).stopSequencing();
		}
	}

	public void pauseSequencing()
	{
		if (SEQUENCING.equals(getActiveStateName()))
		{
			Object state = states.get(SEQUENCING);
			if (state instanceof SequencingState)
			{
				((SequencingState) state).requestPause();
			}
		}
		else
		{
			publishState();
		}
	}

	/**
	 * A stop or pause that changes nothing answers with the state as it is, so that a remote
	 * "sequencerState" write is answered.
	 */
	private void publishState()
	{
		firePropertyChange(STATE_PROPERTY, null, getActiveStateName());
	}

	public void continueSequencing()
	{
		if (PAUSED.equals(getActiveStateName()))
		{
			activateState(SEQUENCING);
		}
	}

	public String getSequencingMode()
	{
		if (null == sequencingMode && !getValidModeStrings().isEmpty())
		{
			sequencingMode = (String) getValidModeStrings().firstElement();
		}
		return sequencingMode;
	}

	public void setSequencingMode(String mode)
	{
		if (null == mode || !getValidModeStrings().contains(mode))
		{
			System.err.println(getClass().getName() + ".setSequencingMode: invalid mode " + mode);
			return;
		}
		String oldMode = getSequencingMode();
		sequencingMode = mode;
		firePropertyChange(MODE_PROPERTY, oldMode, mode);
	}

	public Vector getValidModeStrings()
	{
		if (null == validModeStrings)
		{
			validModeStrings = new Vector();
		}
		return validModeStrings;
	}

	public Vector submitPropertyNames()
	{
		Vector names = new Vector();
		names.addElement(STATE_PROPERTY);
		names.addElement(MODE_PROPERTY);
		return names;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		String name = event.getPropertyName();
		Object value = event.getNewValue();

		if (MODE_PROPERTY.equals(name))
		{
			setSequencingMode((String) value);
		}
		else if (STATE_PROPERTY.equals(name))
		{
			if (READY.equals(value))
			{
				stopSequencing();
			}
			else if (PAUSED.equals(value))
			{
				pauseSequencing();
			}
			else if (SEQUENCING.equals(value))
			{
				if (READY.equals(getActiveStateName()))
				{
					startSequencing();
				}
				else
				{
					continueSequencing();
				}
			}
		}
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
