package tek.apps.dso.sda;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.control.SdaSequencingState;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.util.SequencingState;

/**
 * Test support: starts RT-Eye once in the test JVM as the README's start command does
 * (window-mode, matlab-dev; the working folder is the install folder), and writes
 * synthetic waveforms as Tek CSV files.
 */
public class RtEyeTestSupport
{
	private static boolean started = false;

	public static synchronized SDAApp startApplication() throws Exception
	{
		if (!started)
		{
			started = true;
			SDAApp.main(new String[] {"window-mode", "matlab-dev"});
		}
		waitForSwing();
		JDialog welcome = SDAApp.getApplication().getWelcomeDialog();
		if (null != welcome)
		{
			welcome.dispose();
		}
		return SDAApp.getApplication();
	}

	/** The first component of the given type (and name, unless null) in c's tree, c included. */
	public static Component find(Component c, Class type, String name)
	{
		if (type.isInstance(c) && (null == name || name.equals(c.getName())))
		{
			return c;
		}
		if (c instanceof Container)
		{
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
			{
				Component found = find(children[i], type, name);
				if (null != found)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Lets the event queue run all that is posted to it. */
	public static void waitForSwing() throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
				}
			});
		}
	}

	/** The option pane of a showing dialog whose message holds the text, or null. */
	public static JOptionPane shownOptionPane(String text)
	{
		Window[] windows = Window.getWindows();
		for (int w = 0; w < windows.length; w++)
		{
			JOptionPane pane = windows[w] instanceof JDialog
				? (JOptionPane) find(windows[w], JOptionPane.class, null) : null;
			if (windows[w].isShowing() && null != pane && String.valueOf(pane.getMessage()).indexOf(text) >= 0)
			{
				return pane;
			}
		}
		return null;
	}

	/** Disposes the message box whose message holds the text, once it shows; false if none shows. */
	public static boolean disposeMessageBox(String text) throws Exception
	{
		for (int i = 0; i < 50; i++)
		{
			JOptionPane pane = shownOptionPane(text);
			if (null != pane)
			{
				SwingUtilities.getWindowAncestor(pane).dispose();
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	/**
	 * One measured pass behind the licence check, through the sequencing state's own steps: run()'s
	 * configureMatlab; initializeWdm, whose first call in the JVM runs the licence check (its box is
	 * disposed); the stop flag cleared as clearStopRequested does before that check; then
	 * processSequenceItems over one item as a pass does: preProcessItem (the source's record and its
	 * edges), processItem (the active measurements).
	 */
	public static void measureDifferentialPass() throws Exception
	{
		final SdaSequencingState state = SDAApp.getApplication().getSdaSequencer().getSdaSequencingState();
		MatlabEventQueue.invokeAndWait(state, new Runnable()
		{
			public void run()
			{
				try
				{
					step(state, "configureMatlab", new Class[0], new Object[0]);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}
		});
		Field initialized = SdaSequencingState.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		boolean licenceChecked = initialized.getBoolean(null);
		step(state, "initializeWdm", new Class[0], new Object[0]);
		if (!licenceChecked)
		{
			disposeMessageBox(" is not enabled.");
		}
		clearStopFlag(state);
		Vector items = new Vector();
		items.addElement(new Integer(1));
		step(state, "processSequenceItems", new Class[] {Enumeration.class}, new Object[] {items.elements()});
	}

	/**
	 * Clears the stop request of the sequencing state as the first line of its clearStopRequested
	 * does (super.clearStopRequested()), without the licence check that follows it.
	 */
	private static void clearStopFlag(SdaSequencingState state) throws Exception
	{
		try
		{
			MethodHandles.privateLookupIn(SdaSequencingState.class, MethodHandles.lookup())
				.findSpecial(SequencingState.class, "clearStopRequested", MethodType.methodType(void.class),
					SdaSequencingState.class)
				.invoke(state);
		}
		catch (Exception e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new Exception(t);
		}
	}

	/** Runs a private or protected step of the sequencing state. */
	private static Object step(SdaSequencingState state, String name, Class[] types, Object[] args) throws Exception
	{
		Method method = SdaSequencingState.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		try
		{
			return method.invoke(state, args);
		}
		catch (InvocationTargetException e)
		{
			throw (e.getCause() instanceof Exception) ? (Exception) e.getCause() : e;
		}
	}

	/** The folder whose <source>.csv files are the simulated instrument's waveforms. */
	public static File getWaveformDir()
	{
		File dir = new File(System.getProperty("sim.waveformDir",
			System.getProperty("user.dir") + File.separator + "waveforms"));
		dir.mkdirs();
		return dir;
	}

	/**
	 * Writes a differential PRBS-7 NRZ signal of the given bit rate as a Tek CSV file:
	 * levels +-amplitude/2 and straight edges that take edgeTime from one level to the other.
	 */
	public static File writePrbs7(File file, double bitRate, double amplitude, double edgeTime,
		double sampleInterval, int bits) throws Exception
	{
		double ui = 1.0 / bitRate;
		int n = (int) Math.round(bits * ui / sampleInterval);
		int[] pattern = new int[bits + 1];
		int reg = 0x7f;
		for (int i = 0; i <= bits; i++)
		{
			int bit = ((reg >> 6) ^ (reg >> 5)) & 1;
			reg = ((reg << 1) | bit) & 0x7f;
			pattern[i] = bit;
		}
		PrintWriter out = new PrintWriter(new FileWriter(file));
		String[] header = {"\"Record Length\"," + n + ",\"Points\",",
			"\"Sample Interval\"," + sampleInterval + ",s,",
			"\"Trigger Point\",0,\"Samples\",", "\"Trigger Time\",0,s,", ",,,",
			"\"Horizontal Offset\",0,s,"};
		for (int i = 0; i < n; i++)
		{
			double t = i * sampleInterval;
			int k = (int) (t / ui);
			double level = (pattern[k] - 0.5) * amplitude;
			double previous = (k == 0 ? level : (pattern[k - 1] - 0.5) * amplitude);
			double intoBit = t - k * ui;
			double v = intoBit < edgeTime ? previous + (level - previous) * intoBit / edgeTime : level;
			out.println((i < header.length ? header[i] : ",,,") + t + "," + v);
		}
		out.close();
		return file;
	}
}
