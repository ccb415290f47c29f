/* Stand-in for the maker's tek.apps.dso.proxies.EventDispatcherInterface (absent): remote events to the application and the scope's event queue. */
package tek.apps.dso.proxies;

import tek.apps.dso.TDSApplication;

public interface EventDispatcherInterface
{
	void setApplication(TDSApplication application);

	/** starts the thread that hands queued remote variable events to the application */
	void startDispatching();

	/** true: queued remote events are held; false: they are dispatched */
	void setInitialState(boolean initialState);

	/** true while the scope's event queue holds an event */
	boolean isError();

	/** takes the next event code from the scope's event queue (0 when empty) */
	int readError();
}
