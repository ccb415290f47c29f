/* Stand-in for the maker's tek.swing.support.TekMenu (absent): a plain JMenu. */
package tek.swing.support;

import javax.swing.JMenu;

public class TekMenu extends JMenu
{
	public TekMenu()
	{
		super();
	}

	public TekMenu(String text)
	{
		super(text);
	}
}
