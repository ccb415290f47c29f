/* Stand-in for the maker's tek.swing.support.TekTextField (absent): a plain JTextField. */
package tek.swing.support;

import javax.swing.JTextField;

public class TekTextField extends JTextField
{
	public TekTextField()
	{
		super();
	}
}
