/* Stand-in for the maker's tek.swing.support.TekPushButton (absent): a plain JButton. */
package tek.swing.support;

import javax.swing.JButton;

public class TekPushButton extends JButton
{
	public TekPushButton()
	{
		super();
	}
}
