package tek.apps.dso.sda.rg;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;

/**
 * The report file chooser's save dialog, shown over the running application and answered as a
 * user answers it.
 */
public class FileChooserTest
{
	private volatile String answer = null;

	@Test
	public void cancelledSaveDialogSavesNothing() throws Exception
	{
		RtEyeTestSupport.startApplication();
		final FileChooser chooser = FileChooser.getFileChooser();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				answer = String.valueOf(chooser.showSaveOption(new File("report.rpl").getAbsolutePath(),
					"Save Report", "Save", 'S'));
			}
		});
		for (int i = 0; i < 100 && !chooser.fileChooser.isShowing(); i++)
		{
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				chooser.fileChooser.cancelSelection();
			}
		});
		for (int i = 0; i < 100 && null == answer; i++)
		{
			Thread.sleep(100);
		}
		assertEquals("false", answer);
	}
}
