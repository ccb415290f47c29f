/*
 * Stand-in for the maker's tek.tds.proxies.EventDispatcherProxy (absent). Remote "variable:value" events are
 * queued by processVariableEvent (called by the instrument's InstrumentLineServer, started with the dispatching
 * thread, for each VARIABLE:VALUE a remote client writes) and handed, in
 * arrival order, to tek.util.RemoteVariableDispatcher by a daemon dispatching thread; while the initial state is
 * on (from construction until setInitialState(false)) they are held. isError()/readError() read the simulated
 * scope's event queue.
 */
package tek.tds.proxies;

import java.util.Stack;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.TDSApplication;
import tek.apps.dso.proxies.EventDispatcherInterface;
import tek.util.RemoteVariableDispatcher;

public class EventDispatcherProxy extends SystemProxy implements EventDispatcherInterface
{
	private Stack variableEventQueue = new Stack();
	private boolean initialState = true;
	private boolean remoteEvent = false;
	private TDSApplication application = null;
	private Thread dispatchingThread = null;

	public EventDispatcherProxy(GpibDevice device)
	{
		super(device);
	}

	public void setApplication(TDSApplication application)
	{
		this.application = application;
	}

	public synchronized void startDispatching()
	{
		if (null != dispatchingThread)
		{
			return;
		}
		dispatchingThread = new Thread(new Runnable()
		{
			public void run()
			{
				dispatchLoop();
			}
		}, "EventDispatcherProxy");
		dispatchingThread.setDaemon(true);
		dispatchingThread.start();
		InstrumentLineServer.start(this);
	}

	private void dispatchLoop()
	{
		while (true)
		{
			try
			{
				synchronized (variableEventQueue)
				{
					while (initialState || variableEventQueue.empty())
					{
						variableEventQueue.wait();
					}
				}
				dispatchVariableEvents();
			}
			catch (InterruptedException e)
			{
				return;
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}

	public void setInitialState(boolean initialState)
	{
		synchronized (variableEventQueue)
		{
			this.initialState = initialState;
			variableEventQueue.notifyAll();
		}
	}

	public boolean isError()
	{
		return getInstrument().hasEvent();
	}

	public int readError()
	{
		return getInstrument().nextEvent();
	}

	/** queues one remote event "variable:value" for dispatching */
	protected void processVariableEvent(String variableEvent)
	{
		setRemoteEvent(true);
		synchronized (variableEventQueue)
		{
			variableEventQueue.addElement(variableEvent);
			variableEventQueue.notifyAll();
		}
	}

	/** hands the queued events, oldest first, to the remote variable dispatcher */
	protected void dispatchVariableEvents()
	{
		while (true)
		{
			String variableEvent;
			synchronized (variableEventQueue)
			{
				if (variableEventQueue.empty())
				{
					return;
				}
				variableEvent = (String) variableEventQueue.remove(0);
			}
			int colon = variableEvent.indexOf(':');
			if (colon < 0)
			{
				continue;
			}
			String name = variableEvent.substring(0, colon).trim();
			String value = variableEvent.substring(colon + 1).trim();
			RemoteVariableDispatcher.getDispatcher().dispatchVariable(name, value);
		}
	}

	protected Stack getVariableEventQueue()
	{
		return variableEventQueue;
	}

	/** true while a remote event is being handled */
	protected void setRemoteEvent(boolean remoteEvent)
	{
		this.remoteEvent = remoteEvent;
	}

	/** the scope asks the application to end */
	protected void terminateApplication()
	{
		if (null != application)
		{
			application.terminateApplication();
		}
		else
		{
			System.exit(0);
		}
	}
}
