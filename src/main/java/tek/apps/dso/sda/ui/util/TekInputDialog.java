/*
 * Shows a small modal-style input dialog with a prompt label, a word-wrapping scrollable text
 * area, an on-screen keyboard button and an OK button, all placed with absolute VGA coordinates
 * that are rescaled when the display is XGA. The keyboard button lazily builds one KeyboardPopup,
 * seeds it with the current text and listens to it; a keyboardValue property change copies the
 * popup's value back into the text area. Pressing OK hides the dialog and then calls
 * OKButtonPressed, an empty hook that subclasses override to read getText.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import tek.apps.dso.sda.SDAApp;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekPushButton;
import tek.util.swing.KeyboardPopup;

// The window listener code below is for debug only.
//
public class TekInputDialog extends JDialog implements PropertyChangeListener
{
	private TekPushButton OkButton = new TekPushButton();
	private TekPushButton KeyBoardButton = new TekPushButton();
	private TekLabel tekLabel1 = new TekLabel();
	private KeyboardPopup ivjKeyboard = null;
	private JTextArea TextArea = new JTextArea();
	private JScrollPane jScrollPane1 = new JScrollPane();


	public TekInputDialog() throws HeadlessException
	{
		// The dialog is owned by the application's owner frame, so it stacks over that frame.
		super(SDAApp.getApplication().getOwnerFrame());
		try
		{
			jbInit();
			setTitle("Input");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		try
		{
			// The window's close control does nothing; in this class only the OK button hides the
			// dialog.
			this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			this.setSize(new Dimension(332, 235));
			// With no layout manager every component must get explicit bounds; these numbers are
			// VGA pixels that mapToXGA later scales.
			this.getContentPane().setLayout(null);
			OkButton.setBounds(new Rectangle(131, 171, 60, 30));
			OkButton.setName("OKButton");
			OkButton.setSize(new Dimension(60, 30));
			OkButton.setText("OK");
			OkButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					OkButton_actionPerformed(e);
				}
			});
			KeyBoardButton.setBounds(new Rectangle(279, 19, 21, 18));
			KeyBoardButton.setName("KeyBoardButton");
			KeyBoardButton.setHorizontalAlignment(SwingConstants.LEFT);
			if (ScopeInfo.getScopeInfo().isXVGADisplay())
				KeyBoardButton.setIcon(new ImageIcon(getClass().getResource("/keyboard_Xga.gif")));
			else
				KeyBoardButton.setIcon(new ImageIcon(getClass().getResource("/keyboard.gif")));
			KeyBoardButton.setMnemonic('0');
			KeyBoardButton.setText("");
			KeyBoardButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					KeyBoardButton_actionPerformed(e);
				}
			});
			tekLabel1.setHorizontalAlignment(SwingConstants.LEFT);
			tekLabel1.setText("Enter Text:");
			tekLabel1.setBounds(new Rectangle(24, 20, 186, 16));
			// Line and word wrapping keep long entries inside the 275-pixel-wide scroll pane
			// rather than extending it sideways.
			TextArea.setLineWrap(true);
			TextArea.setWrapStyleWord(true);
			jScrollPane1.setBounds(new Rectangle(26, 40, 275, 127));
			this.getContentPane().add(tekLabel1, null);
			this.getContentPane().add(KeyBoardButton, null);
			this.getContentPane().add(OkButton, null);
			this.getContentPane().add(jScrollPane1, null);
			jScrollPane1.getViewport().add(TextArea, null);
			// Scaling runs only after every component is added, because mapToXGA rewrites the
			// bounds set above.
			if (ScopeInfo.getScopeInfo().isXVGADisplay())
				mapToXGA();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public void setTitle(String title)
	{
		super.setTitle(title);
	}

	public void setLabelText(String text)
	{
		tekLabel1.setText(text);
	}

	public void setTextAreaText(String text)
	{
		TextArea.setText(text);

	}

	protected void KeyBoardButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// The popup starts from the dialog's current text, so the user edits it rather than
			// retyping it.
			getKeyboard().setText(this.getText());
			// The popup is modal (see getKeyboard), so this blocks until it closes; the edited
			// value arrives through propertyChange, not as a return value.
			getKeyboard().show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// returns the text in the TextArea. The text may be empty.
	public String getText()
	{
		return TextArea.getText();
	}

	////////////////////////////////////////////////////////////////////////////////////////////
	// OK button action.
	///////////////////////////////////////////////////////////////////////////////////////////
	private void OkButton_actionPerformed(ActionEvent e)
	{
		// Hiding first means the subclass hook runs with the dialog already closed.
		this.setVisible(false);
		OKButtonPressed();
	}

	/**
	 * Override to act on the entered text; getText may return an empty string.
	 */
	protected void OKButtonPressed()
	{
		// base class implementation does nothing
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if (null != event && null != event.getPropertyName())
		{
			try
			{
				if (event.getPropertyName().equals("keyboardValue"))
				{
					// A non-String new value throws ClassCastException here, which the catch below
					// prints, leaving the text unchanged.
					TextArea.setText((String) event.getNewValue());
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private KeyboardPopup getKeyboard()
	{
		// Built once and reused, so this dialog is added as the popup's listener only one time and
		// receives no duplicate events.
		if (ivjKeyboard == null)
		{
			try
			{
				ivjKeyboard = new KeyboardPopup();
				ivjKeyboard.setModal(true);
				ivjKeyboard.setName("Keyboard");
				ivjKeyboard.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
				ivjKeyboard.addPropertyChangeListener(this);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return ivjKeyboard;
	}

	/**
	 * For testing purposes
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			UIManager.getLookAndFeel();
			UIManager.setLookAndFeel(new PhoenixLookAndFeel());

			TekInputDialog dialog = new TekInputDialog();
			dialog.setModal(true);
			dialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					// The default close operation does nothing, so this listener is what lets the
					// test program exit from the window's close control.
					System.exit(0);
				}
			});
			dialog.show();

			Insets inset = dialog.getInsets();
			dialog.setSize(dialog.getWidth() + inset.left + inset.right,
				dialog.getHeight() + inset.top + inset.bottom);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

//////////////////////////////////////////////////////////////////////////
//	Some panels have components that need to be adjusted after the components
//	have been added
///////////////////////////////////////////////////////////////////////////
	private void mapToXGA()
	{
		DisplaySizeMapper displaySizeMapper = DisplaySizeMapper.getDisplaySizeMapper();

		// map the available size of this panel
		displaySizeMapper.mapPanelSizeVGAToXGA(this);

		// Add any other needed shape adjustment below.
		displaySizeMapper.mapPanelBoundsVGAToXGA(jScrollPane1);
		// Buttons use the button mapping; the label, scroll pane and text area use the panel
		// mapping.
		displaySizeMapper.mapButtonBoundsVGAToXGA(KeyBoardButton);
		displaySizeMapper.mapButtonBoundsVGAToXGA(OkButton);
		displaySizeMapper.mapPanelBoundsVGAToXGA(tekLabel1);
		displaySizeMapper.mapPanelBoundsVGAToXGA(TextArea);
	}
}
