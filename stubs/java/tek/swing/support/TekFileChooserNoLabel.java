/* Stand-in for the maker's tek.swing.support.TekFileChooserNoLabel (absent): a path text field with
 * a browse button. A path the user types (Enter or leaving the field) or picks fires "textChanged"
 * with the path; textFieldSetText only shows a path. Type 0 opens a file, 1 saves one. */
package tek.swing.support;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TekFileChooserNoLabel extends JPanel implements ActionListener
{
	private JTextField textField = new JTextField();
	private JButton browseButton = new JButton("...");
	private JFileChooser fileChooser = new JFileChooser();
	private String shownText = "";
	private int type = 0;

	public TekFileChooserNoLabel()
	{
		super(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(browseButton, BorderLayout.EAST);
		setSize(290, 25);
		textField.addActionListener(this);
		browseButton.addActionListener(this);
		textField.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				textChanged(textField.getText());
			}
		});
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == browseButton)
		{
			int option = (0 == type) ? fileChooser.showOpenDialog(this) : fileChooser.showSaveDialog(this);
			if (JFileChooser.APPROVE_OPTION == option)
			{
				textField.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
		textChanged(textField.getText());
	}

	private void textChanged(String newText)
	{
		String oldText = shownText;
		shownText = newText;
		firePropertyChange("textChanged", oldText, newText);
	}

	public JFileChooser getJFileChooser()
	{
		return fileChooser;
	}

	public void setType(int newType)
	{
		type = newType;
	}

	public void textFieldSetText(String text)
	{
		shownText = text;
		textField.setText(text);
	}

	/** Starts the browse dialog in the folder of the given path, or its nearest existing parent. */
	public void setInitialDirPath(String path)
	{
		File dir = new File(path);
		while (null != dir && !dir.exists())
		{
			dir = dir.getParentFile();
		}
		if (null != dir)
		{
			fileChooser.setCurrentDirectory(dir);
		}
	}
}
