/* Stand-in for the maker's tek.swing.support.TekMenuItem (absent): a plain JMenuItem (its action
 * command defaults to its text). */
package tek.swing.support;

import javax.swing.JMenuItem;

public class TekMenuItem extends JMenuItem
{
	public TekMenuItem()
	{
		super();
	}

	public TekMenuItem(String text)
	{
		super(text);
	}
}
