package tek.apps.dso.sda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencingState;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.model.ModuleModel;

/**
 * Cursor gating: the module's gating set to Cursors, the scope's vertical bar cursors set with the
 * scope's own commands on the instrument's loopback channel, on Ch1's record of 254 bits at
 * 2.5 Gb/s (101.6 ns from its trigger point). What SdaSequencingState.preProcessItem reads for the
 * acquisition range: isCursorsOn() and the position gate's start and stop.
 */
public class CursorGateTest
{
	private static final double RECORD = 254 * 400e-12;

	private AnalysisGatingInterface gating = null;
	private String savedState = null;
	private SdaSequencingState state = null;
	private CursorGate gate = null;
	private Socket socket = null;
	private PrintWriter out = null;
	private BufferedReader in = null;

	@Before
	public void selectCh1() throws Exception
	{
		SDAApp app = RtEyeTestSupport.startApplication();
		state = app.getSdaSequencer().getSdaSequencingState();
		gate = app.getPositionGate();
		gating = ModuleModel.getInstance().getActiveModule().getGatingInterface();
		savedState = gating.getGatingState();
		RtEyeTestSupport.writePrbs7(new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv"),
			2.5e9, 0.8, 80e-12, 10e-12, 254);
		socket = new Socket("127.0.0.1", Integer.getInteger("sim.port").intValue());
		socket.setSoTimeout(10000);
		out = new PrintWriter(socket.getOutputStream(), true);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		send("SELect:CH1 ON");
	}

	@After
	public void restore() throws Exception
	{
		gating.setGatingState(savedState);
		socket.close();
	}

	private void send(String line)
	{
		out.print(line + "\n");
		out.flush();
	}

	/** a query's reply; the instrument has then taken every line sent before it */
	private String query(String line) throws Exception
	{
		send(line);
		return in.readLine();
	}

	private void setCursors(double position1, double position2) throws Exception
	{
		send("CURSor:FUNCtion VBArs");
		send("CURSor:VBArs:POSITION1 " + position1);
		send("CURSor:VBArs:POSITION2 " + position2);
		query("CURSor:VBArs:POSITION2?");
	}

	@Test
	public void cursorsBoundTheAcquisitionRange() throws Exception
	{
		gating.setGatingState(AnalysisGatingInterface.CURSOR_GATING_STATE);
		setCursors(0.75 * RECORD, 0.25 * RECORD);

		assertTrue(state.isCursorsOn());
		assertEquals(25.0, gate.getStartPosition(), 1e-6);
		assertEquals(75.0, gate.getStopPosition(), 1e-6);
	}

	@Test
	public void noRangeWhenTheCursorsAreOff() throws Exception
	{
		gating.setGatingState(AnalysisGatingInterface.CURSOR_GATING_STATE);
		setCursors(0.25 * RECORD, 0.75 * RECORD);
		gating.setGatingState(AnalysisGatingInterface.OFF_GATING_STATE);

		assertEquals("OFF", query("CURSor:FUNCtion?"));
		assertFalse(state.isCursorsOn());
		assertEquals(0.0, gate.getStartPosition(), 0.0);
		assertEquals(100.0, gate.getStopPosition(), 0.0);
	}
}
