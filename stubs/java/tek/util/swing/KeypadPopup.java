/* Stand-in for the maker's tek.util.swing.KeypadPopup (absent): a numeric keypad dialog showing the
 * allowed range. Enter hides it and fires "keypadValue" with the number typed, kept inside the range,
 * as a plain numeric String; a text that is no number beeps. Cancel hides it. */
package tek.util.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tek.swing.support.KnobControllerModel;

public class KeypadPopup extends JDialog implements ActionListener
{
	private static final String[] KEYS = { "7", "8", "9", "Back", "4", "5", "6", "Clear",
		"1", "2", "3", "E", "0", ".", "-", "Cancel", "Enter" };
	private JTextField textField = new JTextField(12);
	private JLabel unitsLabel = new JLabel();
	private JLabel rangeLabel = new JLabel();
	private String minText = "";
	private String maxText = "";

	public KeypadPopup(Frame owner, String title, String units)
	{
		this(owner, title, units, "", "");
	}

	public KeypadPopup(Frame owner, String title, String units, String minText, String maxText)
	{
		super(owner, title, true);
		JPanel keys = new JPanel(new GridLayout(0, 4));
		for (int i = 0; i < KEYS.length; i++)
		{
			JButton button = new JButton(KEYS[i]);
			button.setFocusable(false);
			button.addActionListener(this);
			keys.add(button);
		}
		JPanel entry = new JPanel(new BorderLayout());
		entry.add(textField, BorderLayout.CENTER);
		entry.add(unitsLabel, BorderLayout.EAST);
		entry.add(rangeLabel, BorderLayout.SOUTH);
		textField.setActionCommand("Enter");
		textField.addActionListener(this);
		getContentPane().add(entry, BorderLayout.NORTH);
		getContentPane().add(keys, BorderLayout.CENTER);
		unitsLabel.setText((null == units) ? "" : units);
		this.minText = minText;
		this.maxText = maxText;
		showRange();
	}

	private void showRange()
	{
		rangeLabel.setText("Min " + minText + "  Max " + maxText);
		pack();
	}

	public void setMMinValue(String newMinText)
	{
		minText = newMinText;
		showRange();
	}

	public void setMMaxValue(String newMaxText)
	{
		maxText = newMaxText;
		showRange();
	}

	/** Takes range, units and current value from the model; typing replaces the value. */
	public void reInitializeDialog(KnobControllerModel model)
	{
		unitsLabel.setText(model.getUnits());
		minText = String.valueOf(model.getMinimumValue());
		maxText = String.valueOf(model.getMaximumValue());
		textField.setText(String.valueOf(model.getValue()));
		textField.selectAll();
		showRange();
	}

	private static double parse(String text, double otherwise)
	{
		try
		{
			return Double.valueOf(text.trim()).doubleValue();
		}
		catch (Exception e)
		{
			return otherwise;
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		String key = e.getActionCommand();
		String text = textField.getText();
		if (key.equals("Enter"))
		{
			double value = parse(text, Double.NaN);
			if (Double.isNaN(value))
			{
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			value = Math.max(parse(minText, -Double.MAX_VALUE), Math.min(parse(maxText, Double.MAX_VALUE), value));
			setVisible(false);
			firePropertyChange("keypadValue", null, String.valueOf(value));
		}
		else if (key.equals("Cancel"))
		{
			setVisible(false);
		}
		else if (key.equals("Back"))
		{
			textField.setText(text.length() > 0 ? text.substring(0, text.length() - 1) : text);
		}
		else if (key.equals("Clear"))
		{
			textField.setText("");
		}
		else
		{
			textField.replaceSelection(key);
		}
	}
}
