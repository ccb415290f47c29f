package tek.apps.dso.sda.rg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.BitRateAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.meas.UnitIntervalAlgorithm;

/**
 * The Report Generator panel's requests as the RGIntrf stand-in receives them: one line per
 * request in RGIntrf.log of the working folder.
 */
public class ReportGeneratorPanelTest
{
	private static final File LOG = new File("RGIntrf.log");
	private ReportInterface model;
	private String layoutBefore;

	@Before
	public void start() throws Exception
	{
		RtEyeTestSupport.startApplication();
		model = SDAApp.getApplication().getReportInterface();
		layoutBefore = model.getLayoutFileName();
	}

	@After
	public void restore() throws Exception
	{
		model.setLayoutFileName(layoutBefore);
		SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
		RtEyeTestSupport.waitForSwing();
	}

	@Test
	public void generateCarriesReportPathAndEachActiveMeasurementsStatistics() throws Exception
	{
		SdaMeasurement meas = SdaMeasurement.getInstance();
		meas.deactivateAllActiveAlgorithms();
		meas.activateAlgorithm(BitRateAlgorithm.NAME);
		meas.activateAlgorithm(UnitIntervalAlgorithm.NAME);
		RtEyeTestSupport.writePrbs7(new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv"),
			2.5e9, 0.8, 80e-12, 10e-12, 254);
		RtEyeTestSupport.measureDifferentialPass();
		// the default report file ships as a placeholder in the install folder
		assertTrue(new File(model.getReportFileName()).exists());

		click("GenerateButton");

		String[] fields = lastLine().split("\t");
		assertEquals("report", fields[0]);
		assertEquals("option=4 generate", fields[1]);
		assertEquals("string=" + model.getReportFileName(), fields[2]);
		ByteBuffer rest = hexBytes(fields[3].substring("rest=".length()));
		String deviceID = SDAApp.getApplication().getActiveModule().getDeviceID();
		assertEquals(null == deviceID ? "" : deviceID, string(rest));
		List active = meas.getActiveAlgorithms();
		assertEquals(2, rest.getShort());
		for (int i = 0; i < active.size(); i++)
		{
			SdaAlgorithm algo = (SdaAlgorithm) active.get(i);
			ResultsInterface results = algo.getResults();
			String[] names = results.getAllNames();
			assertEquals(algo.getName(), string(rest));
			assertEquals(names.length, rest.getShort());
			for (int j = 0; j < names.length; j++)
			{
				assertEquals(names[j], string(rest));
				assertEquals(algo.getName() + " " + names[j],
					((Number) results.getAllResult(names[j])).doubleValue(), rest.getDouble(), 0.0);
			}
		}
		assertEquals(0, rest.remaining());
		double bitRate = ((Number) ((SdaAlgorithm) meas.getAlgorithmNamed(BitRateAlgorithm.NAME)).getResults()
			.getAllResult("Mean")).doubleValue();
		assertEquals(2.5e9, bitRate, 2.5e7);
	}

	@Test
	public void editOfAMissingLayoutShowsInvalidPathAndSendsNothing() throws Exception
	{
		model.setLayoutFileName(new File("no-such-folder", "missing.rpl").getAbsolutePath());
		RtEyeTestSupport.waitForSwing();
		long sizeBefore = LOG.length();
		final AbstractButton edit = button("EditLayoutButton");
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				edit.doClick();
			}
		});
		JOptionPane message = null;
		for (int i = 0; i < 100 && null == message; i++)
		{
			Thread.sleep(100);
			message = RtEyeTestSupport.shownOptionPane("");
		}
		assertTrue("no message dialog", null != message);
		final Window dialog = SwingUtilities.getWindowAncestor(message);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				dialog.dispose();
			}
		});
		RtEyeTestSupport.waitForSwing();
		assertEquals("Invalid File path or no file specified", message.getMessage());
		assertEquals(sizeBefore, LOG.length());
	}

	private static AbstractButton button(String name)
	{
		return (AbstractButton) RtEyeTestSupport.find(ReportGeneratorPanel.getReportGeneratorPanel(), AbstractButton.class, name);
	}

	/** Presses the panel's button on the event thread, as a user does. */
	private static void click(String name) throws Exception
	{
		final AbstractButton b = button(name);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				b.doClick();
			}
		});
	}

	private static String lastLine() throws Exception
	{
		RandomAccessFile in = new RandomAccessFile(LOG, "r");
		String line;
		String last = null;
		while (null != (line = in.readLine()))
		{
			last = line;
		}
		in.close();
		return last;
	}

	private static ByteBuffer hexBytes(String hex)
	{
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
		{
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** A LE16 byte count and the bytes. */
	private static String string(ByteBuffer b)
	{
		byte[] s = new byte[b.getShort()];
		b.get(s);
		return new String(s);
	}
}
