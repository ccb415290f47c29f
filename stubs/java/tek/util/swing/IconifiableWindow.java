/* Stand-in for the maker's tek.util.swing.IconifiableWindow (absent): a window that names the frame
 * to iconify for it. */
package tek.util.swing;

import java.awt.Frame;

public interface IconifiableWindow
{
	public Frame getWindowOwner();
}
