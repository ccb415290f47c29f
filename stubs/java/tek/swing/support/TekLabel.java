/* Stand-in for the maker's tek.swing.support.TekLabel (absent): a plain JLabel. setLabelText names
 * the label for assistive tools; the text shown stays that of setText. */
package tek.swing.support;

import javax.swing.JLabel;

public class TekLabel extends JLabel
{
	public TekLabel()
	{
		super();
	}

	public void setLabelText(String labelText)
	{
		getAccessibleContext().setAccessibleName(labelText);
	}
}
