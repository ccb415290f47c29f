/* Stand-in for the maker's tek.swing.support.MPKnobIcon (absent): a small label naming the
 * multipurpose knob a control uses, highlighted while the control owns the knob. */
package tek.swing.support;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import tek.swing.plaf.PhoenixLookAndFeel;

public class MPKnobIcon extends JLabel
{
	private int desiredMPKnob = 1;

	public MPKnobIcon()
	{
		super("1", SwingConstants.CENTER);
		setBackground(PhoenixLookAndFeel.PHX_LIGHT_BLUE);
		deactivate();
	}

	public int getDesiredMPKnob()
	{
		return desiredMPKnob;
	}

	public void setDesiredMPKnob(int knob)
	{
		desiredMPKnob = knob;
		setText(String.valueOf(knob));
	}

	public void activate()
	{
		setOpaque(true);
		setEnabled(true);
		repaint();
	}

	public void deactivate()
	{
		setOpaque(false);
		setEnabled(false);
		repaint();
	}
}
