/* Stand-in for the maker's tek.tds.proxies file system proxy (absent): the current directory of the simulated TDS. */
package tek.tds.proxies;

import tek.api.gpib.GpibDevice;

public class FileSystemProxy extends SystemProxy
{
	public FileSystemProxy(GpibDevice device)
	{
		super(device);
	}

	public void setCwd(String directory)
	{
		getInstrument().setCwd(directory);
	}
}
