package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;

/**
 * The welcome dialog's "Show this dialog at startup" check box writes the choice to
 * <working folder>/WelcomeAtStartup.ini, which SDAApp.initializeGUI reads at start-up: it shows the
 * welcome dialog unless the file says false.
 */
public class WelcomeAtStartupTest
{
	private SDAApp app = null;
	private JDialog welcome = null;
	private JCheckBox checkBox = null;

	private void click() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				checkBox.doClick();
			}
		});
	}

	/** Runs SDAApp's start-up of the GUI again: is the welcome dialog shown? */
	private boolean shownAtStartup() throws Exception
	{
		welcome.dispose();
		Method initializeGUI = SDAApp.class.getDeclaredMethod("initializeGUI", new Class[0]);
		initializeGUI.setAccessible(true);
		initializeGUI.invoke(app, new Object[0]);
		RtEyeTestSupport.waitForSwing();
		return welcome.isShowing();
	}

	@Test
	public void checkBoxChoiceIsWhatSDAAppReads() throws Exception
	{
		app = RtEyeTestSupport.startApplication();
		welcome = ((SerialAnalysisModule) app.getActiveModule()).getWelcomeDialog();
		checkBox = (JCheckBox) RtEyeTestSupport.find(welcome.getContentPane(), JCheckBox.class, null);
		try
		{
			click();
			assertEquals(checkBox.isSelected(), shownAtStartup());
			click();
			assertEquals(checkBox.isSelected(), shownAtStartup());
		}
		finally
		{
			welcome.dispose();
		}
	}
}
