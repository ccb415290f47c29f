/* Stand-in for the maker's tek.util.swing.KeyboardPopup (absent): an on-screen keyboard dialog.
 * Enter hides it and fires "keyboardValue" with the text typed; Cancel hides it. */
package tek.util.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class KeyboardPopup extends JDialog implements ActionListener
{
	private static final String KEYS = "1234567890qwertyuiopasdfghjkl:zxcvbnm.,-_/\\";
	private static final String[] COMMANDS = { "Caps", "Space", "Back", "Clear", "Enter", "Cancel" };
	private JTextField textField = new JTextField(30);
	private boolean capsLock = false;

	public KeyboardPopup()
	{
		super();
		setTitle("Keyboard");
		JPanel keys = new JPanel(new GridLayout(0, 10));
		for (int i = 0; i < KEYS.length(); i++)
		{
			addKey(keys, KEYS.substring(i, i + 1));
		}
		for (int i = 0; i < COMMANDS.length; i++)
		{
			addKey(keys, COMMANDS[i]);
		}
		textField.setActionCommand("Enter");
		textField.addActionListener(this);
		getContentPane().add(textField, BorderLayout.NORTH);
		getContentPane().add(keys, BorderLayout.CENTER);
		pack();
	}

	private void addKey(JPanel keys, String key)
	{
		JButton button = new JButton(key);
		button.setFocusable(false);
		button.addActionListener(this);
		keys.add(button);
	}

	public void setText(String text)
	{
		textField.setText(text);
	}

	public void actionPerformed(ActionEvent e)
	{
		String key = e.getActionCommand();
		String text = textField.getText();
		if (key.equals("Enter"))
		{
			setVisible(false);
			firePropertyChange("keyboardValue", null, text);
		}
		else if (key.equals("Cancel"))
		{
			setVisible(false);
		}
		else if (key.equals("Caps"))
		{
			capsLock = !capsLock;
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
			textField.replaceSelection(key.equals("Space") ? " " : capsLock ? key.toUpperCase() : key);
		}
	}
}
