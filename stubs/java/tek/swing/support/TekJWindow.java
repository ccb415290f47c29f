/* Stand-in for the maker's tek.swing.support.TekJWindow (absent): a plain JWindow, owned by the
 * frame or window it is given. */
package tek.swing.support;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JWindow;

public class TekJWindow extends JWindow
{
	public TekJWindow()
	{
		super();
	}

	public TekJWindow(Frame owner)
	{
		super(owner);
	}

	public TekJWindow(Window owner)
	{
		super(owner);
	}
}
