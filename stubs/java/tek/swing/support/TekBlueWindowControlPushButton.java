/* Stand-in for the maker's tek.swing.support.TekBlueWindowControlPushButton (absent): a push button
 * drawn in the Phoenix blue of window controls. */
package tek.swing.support;

import java.awt.Color;

import tek.swing.plaf.PhoenixLookAndFeel;

public class TekBlueWindowControlPushButton extends TekPushButton
{
	public TekBlueWindowControlPushButton()
	{
		super();
		setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
		setForeground(Color.white);
		setFocusPainted(false);
	}
}
