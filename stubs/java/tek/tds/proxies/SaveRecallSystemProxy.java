/* Stand-in for the maker's tek.tds.proxies save/recall proxy (absent): SAVE:SETUP / RECALL:SETUP of the simulated TDS, a properties file of its settings. */
package tek.tds.proxies;

import java.io.IOException;

import tek.api.gpib.GpibDevice;

public class SaveRecallSystemProxy extends SystemProxy
{
	public SaveRecallSystemProxy(GpibDevice device)
	{
		super(device);
	}

	/** writes the scope's settings to the file (a relative path is taken in the scope's current directory) */
	public void saveSetup(String path) throws IOException
	{
		getInstrument().saveSetup(path);
	}

	/** reads the scope's settings back; throws when the file is missing */
	public void recallSetup(String path) throws IOException
	{
		getInstrument().recallSetup(path);
	}
}
