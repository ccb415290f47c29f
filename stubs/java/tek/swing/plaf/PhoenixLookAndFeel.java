/* Stand-in for the maker's tek.swing.plaf.PhoenixLookAndFeel (absent): the Metal look and feel, named
 * Phoenix, carrying the PHX_* colours the program paints with. */
package tek.swing.plaf;

import java.awt.Color;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class PhoenixLookAndFeel extends MetalLookAndFeel
{
	public static final Color PHX_DARK_BLUE = new Color(0, 51, 102);
	public static final Color PHX_MED_BLUE = new Color(51, 102, 153);
	public static final Color PHX_LIGHT_BLUE = new Color(153, 204, 255);
	public static final Color PHX_LIGHT_GRAY = new Color(212, 212, 212);

	public PhoenixLookAndFeel()
	{
		super();
	}

	public String getName()
	{
		return "Phoenix";
	}

	public String getID()
	{
		return "Phoenix";
	}

	public String getDescription()
	{
		return "The Phoenix look and feel of the TDS application windows";
	}
}
