/* Stand-in for the maker's tek.util.SaveRecallIniFormatInterface (absent): an object that keeps its
 * settings as keys of the flat properties setup file: its defaults, its current values, and loading
 * them back. */
package tek.util;

import java.util.Properties;

public interface SaveRecallIniFormatInterface
{
	public void setDefaultProperties(Properties properties);

	public void setProperties(Properties properties);

	public void loadProperties(Properties properties);
}
