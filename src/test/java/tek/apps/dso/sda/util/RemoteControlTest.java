package tek.apps.dso.sda.util;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleModel;

/**
 * Remote control as a controller uses it: lines to the simulated instrument's loopback port,
 * VARIABLE:VALUE writes answered by the application through its programmables.
 */
public class RemoteControlTest
{
	private Socket socket;
	private PrintWriter out;
	private BufferedReader in;
	private SdaSequencer sequencer;
	private String modeBefore;

	@Before
	public void connect() throws Exception
	{
		if (null == System.getProperty("sim.port"))
		{
			System.setProperty("sim.port", "0");
		}
		sequencer = RtEyeTestSupport.startApplication().getSdaSequencer();
		socket = new Socket("127.0.0.1", Integer.getInteger("sim.port").intValue());
		socket.setSoTimeout(10000);
		out = new PrintWriter(socket.getOutputStream(), true);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		modeBefore = sequencer.getSequencingMode();
	}

	@After
	public void restoreMode() throws Exception
	{
		write("sequencerMode", modeBefore);
		waitFor("sequencerMode", modeBefore);
		socket.close();
	}

	private void write(String name, String value)
	{
		out.print("VARIABLE:VALUE \"" + name + "\",\"" + value + "\"\n");
		out.flush();
	}

	private String read(String name) throws Exception
	{
		out.print("VARIABLE:VALUE? \"" + name + "\"\n");
		out.flush();
		String reply = in.readLine();
		return reply.substring(1, reply.length() - 1);
	}

	/** @return the variable's value once it is the expected one, or its value after 10 s */
	private String waitFor(String name, String expected) throws Exception
	{
		String value = read(name);
		for (int i = 0; i < 100 && !expected.equals(value); i++)
		{
			Thread.sleep(100);
			value = read(name);
		}
		return value;
	}

	@Test
	public void modeIsSetAndReadBack() throws Exception
	{
		String mode = "FreeRun".equals(modeBefore) ? "Single" : "FreeRun";
		write("sequencerMode", mode);
		assertEquals(mode, waitFor("sequencerMode", mode));
		for (int i = 0; i < 100 && !mode.equals(sequencer.getSequencingMode()); i++)
		{
			Thread.sleep(100);
		}
		assertEquals(mode, sequencer.getSequencingMode());
	}

	@Test
	public void rejectedModeIsAnsweredWithTheCurrentMode() throws Exception
	{
		write("sequencerMode", "Continuous");
		assertEquals(modeBefore, waitFor("sequencerMode", modeBefore));
		assertEquals(modeBefore, sequencer.getSequencingMode());
	}

	@Test
	public void setupDefaultRestoresTheDefaultMode() throws Exception
	{
		write("sequencerMode", "FreeRun");
		waitFor("sequencerMode", "FreeRun");
		write("setup", "Default");
		assertEquals("Ready", waitFor("setup", "Ready"));
		assertEquals("Single", read("sequencerMode"));
	}

	/**
	 * After a measured pass (behind the licence check), resultFor "Eye Width" with resultAcq "All"
	 * answers the pass's mean and population; a pass of a signal with too few edges gives Eye Width
	 * E410, which measError carries as "E410:Eye Width" and then, for resultFor "Eye Width", as "E410".
	 */
	@Test
	public void resultsAndMeasErrorOfAMeasuredPass() throws Exception
	{
		SdaMeasurement meas = SdaMeasurement.getInstance();
		InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		Properties savedMeasurements = new Properties();
		meas.setProperties(savedMeasurements);
		String savedSourceType = inputs.getSourceType();
		File ch1 = new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv");
		try
		{
			meas.deactivateAllActiveAlgorithms();
			meas.activateAlgorithm("Eye Width");
			inputs.setSourceType("Live");
			inputs.setDifferentialChannelSource("Ch1");
			RtEyeTestSupport.writePrbs7(ch1, 2.5e9, 0.8, 80e-12, 10e-12, 254);
			RtEyeTestSupport.measureDifferentialPass();
			ResultsInterface results = ((SdaAlgorithm) meas.getAlgorithmNamed("Eye Width")).getResults();

			write("resultFor", "Eye Width");
			write("resultAcq", "All");
			String mean = String.valueOf(results.getAllResult("Mean"));
			assertEquals(mean, waitFor("mean", mean));
			String population = String.valueOf(results.getAllResult("Population"));
			assertEquals(population, waitFor("population", population));

			RtEyeTestSupport.writePrbs7(ch1, 2.5e9, 0.8, 80e-12, 10e-12, 9);
			RtEyeTestSupport.measureDifferentialPass();
			assertEquals("E410:Eye Width", waitFor("measError", "E410:Eye Width"));
			write("resultAcq", "All");
			assertEquals("E410", waitFor("measError", "E410"));
		}
		finally
		{
			meas.loadProperties(savedMeasurements);
			inputs.setSourceType(savedSourceType);
		}
	}
}
