/* Stand-in for the maker's tek.util.SaveRecallObject (absent): an object that keeps its settings in
 * a section of the old sectioned setup file ("[Section]" then key=value lines), written by
 * saveToStream, read back by recallFromReader and given at its defaults by defaultSettingString. */
package tek.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;

public interface SaveRecallObject
{
	public void saveToStream(DataOutputStream dos);

	public void recallFromReader(BufferedReader reader);

	public String defaultSettingString();
}
