package tek.apps.dso.sda.util;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.control.SdaSequencer;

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
}
