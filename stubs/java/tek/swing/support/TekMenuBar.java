/* Stand-in for the maker's tek.swing.support.TekMenuBar (absent): a JMenuBar that starts with a
 * small Tek "cup" mark, which setCupVisible shows or hides. */
package tek.swing.support;

import javax.swing.JLabel;
import javax.swing.JMenuBar;

public class TekMenuBar extends JMenuBar
{
	private JLabel cup = new JLabel(" Tek ");

	public TekMenuBar()
	{
		super();
		add(cup);
	}

	public void setCupVisible(boolean visible)
	{
		cup.setVisible(visible);
	}
}
