/* Stand-in for the maker's tek.util.swing.TekApplicationPanel (absent): a plain JPanel (the program
 * only declares fields of this type). */
package tek.util.swing;

import javax.swing.JPanel;

public class TekApplicationPanel extends JPanel
{
}
