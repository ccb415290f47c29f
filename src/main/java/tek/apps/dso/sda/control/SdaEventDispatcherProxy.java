/*
 * Extends the tds event dispatcher proxy so that remote variable events run with the application
 * in remote GPIB mode. That mode is turned off again once a dispatch pass leaves the sequencer in
 * Ready. Each override prints any exception instead of throwing it.
 */
package tek.apps.dso.sda.control;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.sda.SDAApp;
import tek.tds.proxies.EventDispatcherProxy;

public class SdaEventDispatcherProxy extends EventDispatcherProxy
{
	public SdaEventDispatcherProxy(GpibDevice device)
	{
		super(device);
	}

	protected void processVariableEvent(String variableEvent)
	{
		try
		{
			SDAApp.getApplication().setRGPIBMode(true);
			super.processVariableEvent(variableEvent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void dispatchVariableEvents()
	{
		try
		{
			// Any queued event closes the welcome dialog, if one is shown, before the base class
			// dispatches the queue.
			if (!(getVariableEventQueue().empty()) &&
				null != SDAApp.getApplication().getWelcomeDialog())
				SDAApp.getApplication().getWelcomeDialog().dispose();

			super.dispatchVariableEvents();

			// Returning to Ready ends remote GPIB mode and clears the remote-event flag after the
			// queue has been processed.
			if (SDAApp.getApplication().getSdaSequencer().getActiveStateName() == "Ready")
			{
				SDAApp.getApplication().setRGPIBMode(false);
				setRemoteEvent(false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void terminateApplication()
	{
		try
		{
			SDAApp.getApplication().terminateApplication();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
