/* Stand-in for the maker's tek.swing.support.TekLabelledPanel (absent): a JPanel framed by a titled
 * border whose title setTitle sets. */
package tek.swing.support;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class TekLabelledPanel extends JPanel
{
	private TitledBorder titledBorder = new TitledBorder("");

	public TekLabelledPanel()
	{
		super();
		setBorder(titledBorder);
	}

	public void setTitle(String title)
	{
		titledBorder.setTitle(title);
		repaint();
	}
}
