/*
 * Stand-in for the maker's tek.apps.dso.TDSApplication (absent): the base of an application running on the
 * simulated TDS. initializeAndRun() brings up the proxies, validates the licence and runs the set-up hooks that
 * subclasses override; terminateApplication() tells the scope and ends the process.
 */
package tek.apps.dso;

import java.security.InvalidKeyException;

import tek.apps.dso.proxies.ScopeProxyRegistry;

public class TDSApplication
{
	private boolean applicationHidden = false;

	public void initializeProxies()
	{
		ScopeProxyRegistry.getRegistry();
	}

	public void initializeAndRun()
	{
		initializeProxies();
		try
		{
			validateApplication();
		}
		catch (InvalidKeyException e)
		{
			System.out.println(getAppName() + ": " + e.getMessage());
			terminateApplication();
		}
		initializeModelObjects();
		initializeGUI();
		finalizeSetup();
		finalizeGUI();
	}

	protected void initializeModelObjects()
	{
	}

	protected void initializeGUI()
	{
	}

	protected void finalizeSetup()
	{
	}

	protected void finalizeGUI()
	{
	}

	/** throws InvalidKeyException unless the application's option key is installed permanently */
	protected void validateApplication() throws InvalidKeyException
	{
		if (!isAppPermanent())
		{
			throw new InvalidKeyException(getAppName() + " is not enabled.");
		}
	}

	/** no option key is known to the base */
	protected boolean isAppPermanent()
	{
		return false;
	}

	public String getName()
	{
		return getAppName();
	}

	public String getAppName()
	{
		String name = getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public String getVersion()
	{
		return "";
	}

	/** the application is no longer shown: the scope display goes back to full screen */
	public void hideApplication()
	{
		applicationHidden = true;
		ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setScopeAppWindow("FULLSCREEN");
	}

	/** tells the scope that the application no longer runs and ends the process */
	public void terminateApplication()
	{
		try
		{
			ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setExtAppState(false);
		}
		finally
		{
			System.exit(0);
		}
	}
}
