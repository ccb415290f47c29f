/* Stand-in for the Windows program notepad.exe (absent off Windows): a window that shows the text
 * file named by its argument, titled "<file name> - Notepad". Run by the notepad.exe script beside it. */
import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.io.FileReader;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class Notepad
{
	public static void main(final String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				File file = new File(0 < args.length ? args[0] : "Untitled");
				JTextArea text = new JTextArea();
				text.setFont(new Font("Monospaced", Font.PLAIN, 12));
				try
				{
					FileReader in = new FileReader(file);
					text.read(in, file);
					in.close();
				}
				catch (Exception e)
				{
					text.setText("Cannot find the " + file.getPath() + " file.");
				}
				JFrame frame = new JFrame(file.getName() + " - Notepad");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
				frame.setSize(640, 400);
				frame.setVisible(true);
			}
		});
	}
}
