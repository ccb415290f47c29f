/* Stand-in for the maker's tek.swing.support.MsgBoxWorker (absent): a thread that shows a non-modal
 * message box and closes it after its delay; a delay of 0 or less keeps it open until dismissed.
 * Levels: 10 information, 11 warning, 12 error. */
package tek.swing.support;

import java.awt.Frame;
import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class MsgBoxWorker extends Thread
{
	private static Frame ownerFrame = null;

	private String message = "";
	private String title = "";
	private int messageLevel = 10;
	private int delay = 0;
	private JOptionPane optionPane = null;
	private JDialog msgBox = null;

	protected MsgBoxWorker()
	{
		super("MsgBoxWorker");
		setDaemon(true);
	}

	public MsgBoxWorker(String message, String title, int messageLevel, int delay)
	{
		this();
		this.message = message;
		this.title = title;
		this.messageLevel = messageLevel;
		this.delay = delay;
	}

	public static void setOwnerFrame(Frame frame)
	{
		ownerFrame = frame;
	}

	private static int getMessageType(int level)
	{
		switch (level)
		{
			case 10: return JOptionPane.INFORMATION_MESSAGE;
			case 11: return JOptionPane.WARNING_MESSAGE;
			case 12: return JOptionPane.ERROR_MESSAGE;
			default: return JOptionPane.PLAIN_MESSAGE;
		}
	}

	/** Creates the box on first call; it is hidden, not disposed, when the user dismisses it. */
	public synchronized JDialog getMsgBox()
	{
		if (null == msgBox)
		{
			optionPane = new JOptionPane(message, getMessageType(messageLevel));
			msgBox = optionPane.createDialog(ownerFrame, title);
			msgBox.setModal(false);
		}
		return msgBox;
	}

	/** Milliseconds the box stays up; 0 or less keeps it until dismissed. */
	public int getDelay()
	{
		return delay;
	}

	public synchronized void setMessage(String newMessage)
	{
		message = newMessage;
		if (null != msgBox)
		{
			optionPane.setMessage(newMessage);
			msgBox.pack();
		}
	}

	public synchronized void setTitle(String newTitle)
	{
		title = newTitle;
		if (null != msgBox)
		{
			msgBox.setTitle(newTitle);
		}
	}

	public synchronized void setMessageLevel(int level)
	{
		messageLevel = level;
		if (null != msgBox)
		{
			optionPane.setMessageType(getMessageType(level));
			msgBox.pack();
		}
	}

	public void run()
	{
		try
		{
			JDialog box = getMsgBox();
			if (null != message && message.length() > 0)
			{
				box.setVisible(true);
			}
			if (getDelay() > 0)
			{
				sleep(getDelay());
				box.dispose();
			}
		}
		catch (HeadlessException e)
		{
			System.err.println(title + ": " + message);
		}
		catch (InterruptedException e)
		{
		}
	}
}
