package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.model.ModuleModel;

/**
 * The welcome dialog's "Show this dialog at startup" check box writes the choice to
 * <working folder>/WelcomeAtStartup.ini, which SDAApp reads at start-up.
 */
public class WelcomeAtStartupTest
{
	private File iniFile = new File(System.getProperty("user.dir"), "WelcomeAtStartup.ini");
	private byte[] saved = null;
	private JCheckBox checkBox = null;

	@Before
	public void saveIniFile() throws Exception
	{
		RtEyeTestSupport.startApplication();
		if (iniFile.exists())
		{
			saved = Files.readAllBytes(iniFile.toPath());
		}
	}

	@After
	public void restoreIniFile() throws Exception
	{
		if (null != saved)
		{
			Files.write(iniFile.toPath(), saved);
		}
		else
		{
			iniFile.delete();
		}
	}

	/** The choice as SDAApp.initializeGUI reads it: shown unless the file says false. */
	private boolean isShownAtStartup() throws Exception
	{
		Properties p = new Properties();
		if (iniFile.exists())
		{
			FileInputStream in = new FileInputStream(iniFile);
			p.load(in);
			in.close();
		}
		return "true".equalsIgnoreCase(p.getProperty("welcomeAtStartup", "true"));
	}

	private void click() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				if (null == checkBox)
				{
					checkBox = (JCheckBox) RtEyeTestSupport.find(((SerialAnalysisModule) ModuleModel.getInstance()
						.getActiveModule()).getWelcomeDialog().getContentPane(), JCheckBox.class, null);
				}
				checkBox.doClick();
			}
		});
	}

	@Test
	public void checkBoxChoiceIsWhatSDAAppReads() throws Exception
	{
		click();
		assertNotNull(checkBox);
		assertEquals(checkBox.isSelected(), isShownAtStartup());
		click();
		assertEquals(checkBox.isSelected(), isShownAtStartup());
	}
}
