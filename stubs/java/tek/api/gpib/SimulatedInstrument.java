/*
 * Stands in for the TDS oscilloscope that the maker's absent proxies (tek.apps.dso.proxies, tek.tds.proxies) and
 * GpibDevice talk to: a plain simulated instrument. It keeps its settings in memory under their GPIB headers
 * (e.g. "CH1:SCALE", "ACQUIRE:MODE") and answers from them. The waveform of each source is the Tek CSV file
 * <Source>.csv (Ch1.csv, Ref1.csv, Math1.csv ...) in the folder named by the system property sim.waveformDir
 * (default <user.dir>/waveforms); immediate measurements are computed from it and raise the scope's event codes
 * (548/549 clipping above/below the screen, 2225 no signal, 544 no edge).
 */
package tek.api.gpib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class SimulatedInstrument
{
	public static final String MODEL = "TDS6604";
	public static final String ID = "ID TEK/" + MODEL + ",CF:91.1CT,FV:v1.0";

	/** the value a TDS answers for a measurement it cannot make */
	public static final double INVALID_VALUE = 9.91E37;

	public static final int EVENT_UNCERTAIN_EDGE = 544;
	public static final int EVENT_CLIPPING_POSITIVE = 548;
	public static final int EVENT_CLIPPING_NEGATIVE = 549;
	public static final int EVENT_NO_SIGNAL = 2225;

	private static final String[] SOURCES = {"CH1", "CH2", "CH3", "CH4", "REF1", "REF2", "REF3", "REF4",
		"MATH1", "MATH2", "MATH3", "MATH4"};
	/**
	 * The header mnemonics as the TDS manual spells them: the upper-case part is the short form. A header is
	 * stored under its long form, whichever form it is sent in (CURS:FUNC and CURSor:FUNCtion are CURSOR:FUNCTION).
	 */
	private static final String[] MNEMONICS = {"ACQuire", "MODe", "STOPAfter", "REPEt", "STATE", "HORizontal",
		"MAIn", "SCAle", "RECOrdlength", "POSition", "SELect", "CONTROl", "TRIGger", "TYPe", "EDGE", "SOUrce",
		"LEVel", "MEASUrement", "IMMed", "METHod", "REFLevel", "PERCent", "HIGH", "LOW", "ABSolute", "CURSor",
		"FUNCtion", "VBArs", "HBArs", "DATa", "STARt", "ZOOm", "GRAticule", "SPLit", "VERTical", "OFFSet",
		"VARiable", "VALue", "APPLication"};
	private static final double MIN_SCALE = 1.0E-3;
	private static final double MAX_SCALE = 10.0;

	private static SimulatedInstrument instrument = null;

	private Properties settings = new Properties(getDefaultSettings());
	private Vector events = new Vector();
	private Hashtable waveforms = new Hashtable();
	private String cwd = System.getProperty("user.dir");

	public static synchronized SimulatedInstrument getInstrument()
	{
		if (null == instrument)
		{
			instrument = new SimulatedInstrument();
		}
		return instrument;
	}

	private static Properties getDefaultSettings()
	{
		Properties defaults = new Properties();
		defaults.setProperty("ACQUIRE:MODE", "SAMPLE");
		defaults.setProperty("ACQUIRE:STOPAFTER", "RUNSTOP");
		defaults.setProperty("ACQUIRE:REPET", "0");
		defaults.setProperty("ACQUIRE:STATE", "RUN");
		defaults.setProperty("HORIZONTAL:MAIN:SCALE", "2.5E-8");
		defaults.setProperty("HORIZONTAL:RECORDLENGTH", "5000");
		for (int i = 0; i < SOURCES.length; i++)
		{
			defaults.setProperty("SELECT:" + SOURCES[i], 0 == i ? "1" : "0");
			defaults.setProperty(SOURCES[i] + ":SCALE", "0.1");
			defaults.setProperty(SOURCES[i] + ":OFFSET", "0.0");
			defaults.setProperty(SOURCES[i] + ":POSITION", "0.0");
		}
		defaults.setProperty("SELECT:CONTROL", "CH1");
		defaults.setProperty("TRIGGER:A:MODE", "AUTO");
		defaults.setProperty("TRIGGER:A:TYPE", "EDGE");
		defaults.setProperty("TRIGGER:A:EDGE:SOURCE", "CH1");
		defaults.setProperty("TRIGGER:A:LEVEL", "0.0");
		defaults.setProperty("MEASUREMENT:IMMED:SOURCE1", "CH1");
		defaults.setProperty("MEASUREMENT:IMMED:TYPE", "MAXIMUM");
		defaults.setProperty("MEASUREMENT:METHOD", "HISTOGRAM");
		defaults.setProperty("MEASUREMENT:REFLEVEL:METHOD", "PERCENT");
		defaults.setProperty("MEASUREMENT:REFLEVEL:PERCENT:HIGH", "90.0");
		defaults.setProperty("MEASUREMENT:REFLEVEL:PERCENT:LOW", "10.0");
		defaults.setProperty("CURSOR:FUNCTION", "OFF");
		defaults.setProperty("CURSOR:VBARS:POSITION1", "2.5E-8");
		defaults.setProperty("CURSOR:VBARS:POSITION2", "2.25E-7");
		defaults.setProperty("DATA:START", "1");
		defaults.setProperty("ZOOM:MODE", "OFF");
		defaults.setProperty("ZOOM:ZOOM1:STATE", "OFF");
		defaults.setProperty("APPLICATION:SCOPEAPP:WINDOW", "FULLSCREEN");
		return defaults;
	}

	/**
	 * @return the source's header form ("CH1", "REF2", "MATH1") for a source such as "Ch1", or null when the
	 * scope has no such source
	 */
	public static String sourceKey(String source)
	{
		if (null == source)
		{
			return null;
		}
		String key = source.trim().toUpperCase();
		for (int i = 0; i < SOURCES.length; i++)
		{
			if (SOURCES[i].equals(key))
			{
				return key;
			}
		}
		return null;
	}

	/**
	 * @return the header (or a one-word argument) with each mnemonic in its long upper-case form, a numeric
	 * suffix and a trailing '?' kept: "CURS:VBA:POS1" and "CURSor:VBArs:POSITION1" give "CURSOR:VBARS:POSITION1"
	 */
	public static String longForm(String header)
	{
		String text = header.trim().toUpperCase();
		String mark = text.endsWith("?") ? "?" : "";
		text = text.substring(text.startsWith(":") ? 1 : 0, text.length() - mark.length());
		StringBuffer result = new StringBuffer();
		String[] parts = text.split(":", -1);
		for (int i = 0; i < parts.length; i++)
		{
			int end = parts[i].length();
			while (end > 0 && Character.isDigit(parts[i].charAt(end - 1)))
			{
				end--;
			}
			String word = parts[i].substring(0, end);
			for (int m = 0; m < MNEMONICS.length && end > 0; m++)
			{
				String shortForm = MNEMONICS[m].replaceAll("[a-z].*", "");
				if (word.equals(shortForm) || word.equals(MNEMONICS[m].toUpperCase()))
				{
					word = MNEMONICS[m].toUpperCase();
				}
			}
			result.append(i > 0 ? ":" : "").append(word).append(parts[i].substring(end));
		}
		return result.append(mark).toString();
	}

	// ------------------------------------------------------------------ settings

	/** @return the setting under the header, or "" when there is none */
	public synchronized String getSetting(String header)
	{
		return settings.getProperty(header.trim().toUpperCase(), "");
	}

	public synchronized double getSettingAsDouble(String header)
	{
		try
		{
			return Double.parseDouble(getSetting(header));
		}
		catch (NumberFormatException e)
		{
			return 0.0;
		}
	}

	/** stores an enumerated or numeric setting; the value is kept in upper case */
	public synchronized void setSetting(String header, String value)
	{
		setLiteral(header, value.trim().toUpperCase());
	}

	public synchronized void setSetting(String header, double value)
	{
		setLiteral(header, String.valueOf(value));
	}

	/** stores a setting as given; what the scope refuses is left unchanged */
	private void setLiteral(String header, String value)
	{
		header = header.trim().toUpperCase();
		value = value.trim();
		if (header.startsWith("SELECT:") && !header.equals("SELECT:CONTROL"))
		{
			String source = sourceKey(header.substring("SELECT:".length()));
			if (null == source)
			{
				return;
			}
			value = ("ON".equalsIgnoreCase(value) || "1".equals(value)) ? "1" : "0";
			if ("1".equals(value))
			{
				settings.setProperty("SELECT:CONTROL", source);
			}
		}
		else if (header.equals("SELECT:CONTROL"))
		{
			value = sourceKey(value);
			if (null == value)
			{
				return;
			}
		}
		else if (header.equals("ACQUIRE:REPET"))
		{
			value = ("ON".equalsIgnoreCase(value) || "1".equals(value)) ? "1" : "0";
		}
		else if (header.endsWith(":SCALE") && null != sourceKey(header.substring(0, header.indexOf(':'))))
		{
			try
			{
				double scale = Double.parseDouble(value);
				value = String.valueOf(Math.min(MAX_SCALE, Math.max(MIN_SCALE, scale)));
			}
			catch (NumberFormatException e)
			{
				return;
			}
		}
		settings.setProperty(header, value);
	}

	// ------------------------------------------------------------------ GPIB

	/**
	 * a command "HEADER argument" (long or short forms): stores the argument under the header's long form (a
	 * quoted argument as given)
	 */
	public synchronized void command(String command)
	{
		String text = command.trim();
		int space = text.indexOf(' ');
		if (space < 0)
		{
			return;
		}
		String header = longForm(text.substring(0, space));
		String argument = text.substring(space + 1).trim();
		if (argument.length() >= 2 && argument.startsWith("\"") && argument.endsWith("\""))
		{
			setLiteral(header, argument.substring(1, argument.length() - 1));
		}
		else
		{
			setSetting(header, argument.indexOf(' ') < 0 ? longForm(argument) : argument);
		}
	}

	/** a query "HEADER?": "ID?" and "*IDN?" answer the instrument id, other headers their setting */
	public synchronized String query(String query)
	{
		String header = longForm(query);
		if (header.endsWith("?"))
		{
			header = header.substring(0, header.length() - 1).trim();
		}
		if (header.equals("ID") || header.equals("*IDN"))
		{
			return ID;
		}
		return getSetting(header);
	}

	// ------------------------------------------------------------------ waveforms

	private File getWaveformFile(String source)
	{
		String dir = System.getProperty("sim.waveformDir",
			System.getProperty("user.dir") + File.separator + "waveforms");
		String key = sourceKey(source);
		String name = (null == key) ? source.trim() : key.charAt(0) + key.substring(1).toLowerCase();
		return new File(dir, name + ".csv");
	}

	/** @return the source's waveform, or null when its file is missing, unreadable or holds no samples */
	public synchronized TekCsvWaveform getWaveform(String source)
	{
		File file = getWaveformFile(source);
		String path = file.getAbsolutePath();
		TekCsvWaveform waveform = (TekCsvWaveform) waveforms.get(path);
		if (null != waveform && waveform.isCurrent())
		{
			return waveform;
		}
		waveforms.remove(path);
		if (!file.isFile())
		{
			return null;
		}
		try
		{
			waveform = new TekCsvWaveform(file);
		}
		catch (IOException e)
		{
			System.out.println(getClass().getName() + ".getWaveform: " + e.getMessage());
			return null;
		}
		if (0 == waveform.getRecordLength())
		{
			return null;
		}
		waveforms.put(path, waveform);
		return waveform;
	}

	// ------------------------------------------------------------------ events

	public synchronized boolean hasEvent()
	{
		return !events.isEmpty();
	}

	/** @return the oldest event code, taken off the queue, or 0 when the queue is empty */
	public synchronized int nextEvent()
	{
		if (events.isEmpty())
		{
			return 0;
		}
		return ((Integer) events.remove(0)).intValue();
	}

	private void raiseEvent(int code)
	{
		events.addElement(new Integer(code));
	}

	// ------------------------------------------------------------------ measurements

	/** the immediate measurement of MEASUREMENT:IMMED:TYPE on MEASUREMENT:IMMED:SOURCE1 */
	public synchronized double measureImmediate()
	{
		String source = getSetting("MEASUREMENT:IMMED:SOURCE1");
		String type = getSetting("MEASUREMENT:IMMED:TYPE");
		TekCsvWaveform waveform = null;
		if ("1".equals(getSetting("SELECT:" + source)))
		{
			waveform = getWaveform(source);
		}
		if (null == waveform || waveform.getMaximum() == waveform.getMinimum())
		{
			raiseEvent(EVENT_NO_SIGNAL);
			return INVALID_VALUE;
		}

		// the screen: 10 divisions around offset - position * scale; the digitizer clips at its edges
		double scale = getSettingAsDouble(source + ":SCALE");
		double centre = getSettingAsDouble(source + ":OFFSET") - getSettingAsDouble(source + ":POSITION") * scale;
		double top = centre + 5.0 * scale;
		double bottom = centre - 5.0 * scale;
		double max = waveform.getMaximum();
		double min = waveform.getMinimum();

		if (type.startsWith("MAX"))
		{
			raiseClipping(max, top, bottom);
			return clip(max, top, bottom);
		}
		if (type.startsWith("MINI"))
		{
			raiseClipping(min, top, bottom);
			return clip(min, top, bottom);
		}
		if (max > top)
		{
			raiseEvent(EVENT_CLIPPING_POSITIVE);
		}
		if (min < bottom)
		{
			raiseEvent(EVENT_CLIPPING_NEGATIVE);
		}

		double[] samples = waveform.getVolts();
		double[] volts = new double[samples.length];
		for (int i = 0; i < volts.length; i++)
		{
			volts[i] = clip(samples[i], top, bottom);
		}
		max = clip(max, top, bottom);
		min = clip(min, top, bottom);
		double[] highLow = getHighLow(volts, max, min);

		if (type.startsWith("RIS") || type.startsWith("FALL"))
		{
			double amplitude = highLow[0] - highLow[1];
			double highRef = highLow[1] + amplitude * getSettingAsDouble("MEASUREMENT:REFLEVEL:PERCENT:HIGH") / 100.0;
			double lowRef = highLow[1] + amplitude * getSettingAsDouble("MEASUREMENT:REFLEVEL:PERCENT:LOW") / 100.0;
			double points = type.startsWith("RIS") ? getEdgePoints(volts, lowRef, highRef)
				: getEdgePoints(negate(volts), -highRef, -lowRef);
			if (points < 0.0)
			{
				raiseEvent(EVENT_UNCERTAIN_EDGE);
				return INVALID_VALUE;
			}
			return points * waveform.getXincr();
		}
		return INVALID_VALUE;
	}

	private void raiseClipping(double value, double top, double bottom)
	{
		if (value > top)
		{
			raiseEvent(EVENT_CLIPPING_POSITIVE);
		}
		else if (value < bottom)
		{
			raiseEvent(EVENT_CLIPPING_NEGATIVE);
		}
	}

	private static double clip(double value, double top, double bottom)
	{
		return Math.max(bottom, Math.min(top, value));
	}

	private static double[] negate(double[] volts)
	{
		double[] negated = new double[volts.length];
		for (int i = 0; i < volts.length; i++)
		{
			negated[i] = -volts[i];
		}
		return negated;
	}

	/**
	 * @return {high, low} by the HISTOGRAM method of MEASUREMENT:METHOD (the only one the program leaves set): the
	 * most frequent levels above and below the middle of the waveform
	 */
	private static double[] getHighLow(double[] volts, double max, double min)
	{
		if (max == min)
		{
			return new double[] {max, min};
		}
		int bins = 256;
		double width = (max - min) / bins;
		int[] counts = new int[bins];
		for (int i = 0; i < volts.length; i++)
		{
			counts[Math.min(bins - 1, (int) ((volts[i] - min) / width))]++;
		}
		int high = bins - 1;
		int low = 0;
		for (int i = 0; i < bins; i++)
		{
			if (i >= bins / 2 && counts[i] > counts[high])
			{
				high = i;
			}
			if (i < bins / 2 && counts[i] > counts[low])
			{
				low = i;
			}
		}
		return new double[] {min + (high + 0.5) * width, min + (low + 0.5) * width};
	}

	/**
	 * @return the points taken by the first rising edge from lowRef to highRef (interpolated between samples),
	 * or -1 when the waveform has no such edge
	 */
	private static double getEdgePoints(double[] volts, double lowRef, double highRef)
	{
		double lowCrossing = -1.0;
		for (int i = 1; i < volts.length; i++)
		{
			if (volts[i - 1] <= lowRef)
			{
				lowCrossing = (volts[i] > lowRef) ? crossing(volts, i, lowRef) : -1.0;
			}
			if (lowCrossing >= 0.0 && volts[i - 1] < highRef && volts[i] >= highRef)
			{
				return crossing(volts, i, highRef) - lowCrossing;
			}
		}
		return -1.0;
	}

	/** the fractional point between i-1 and i where the waveform passes level */
	private static double crossing(double[] volts, int i, double level)
	{
		return (i - 1) + (level - volts[i - 1]) / (volts[i] - volts[i - 1]);
	}

	// ------------------------------------------------------------------ actions

	/** AUTOSET: every displayed source with a signal gets an offset at its middle and a scale showing about 5 divisions */
	public synchronized void autoset()
	{
		for (int i = 0; i < SOURCES.length; i++)
		{
			if (!"1".equals(getSetting("SELECT:" + SOURCES[i])))
			{
				continue;
			}
			TekCsvWaveform waveform = getWaveform(SOURCES[i]);
			if (null == waveform || waveform.getMaximum() == waveform.getMinimum())
			{
				continue;
			}
			setSetting(SOURCES[i] + ":SCALE", getStepAbove((waveform.getMaximum() - waveform.getMinimum()) / 5.0));
			setSetting(SOURCES[i] + ":OFFSET", (waveform.getMaximum() + waveform.getMinimum()) / 2.0);
			setSetting(SOURCES[i] + ":POSITION", 0.0);
		}
		setTriggerLevelTo50Percent();
	}

	/** the smallest 1-2-5 step not below value */
	private static double getStepAbove(double value)
	{
		BigDecimal decade = new BigDecimal("1E-3");
		while (true)
		{
			double[] steps = {1.0, 2.0, 5.0};
			for (int i = 0; i < steps.length; i++)
			{
				double step = decade.multiply(new BigDecimal(steps[i])).doubleValue();
				if (step >= value || step >= MAX_SCALE)
				{
					return step;
				}
			}
			decade = decade.multiply(BigDecimal.TEN);
		}
	}

	/** TRIGGER:A SETLEVEL: the level halfway between the trigger source's maximum and minimum */
	public synchronized void setTriggerLevelTo50Percent()
	{
		TekCsvWaveform waveform = getWaveform(getSetting("TRIGGER:A:EDGE:SOURCE"));
		if (null != waveform)
		{
			setSetting("TRIGGER:A:LEVEL", (waveform.getMaximum() + waveform.getMinimum()) / 2.0);
		}
	}

	// ------------------------------------------------------------------ setups

	/** the scope's current directory, where relative setup paths are taken */
	public synchronized void setCwd(String directory)
	{
		cwd = directory;
	}

	private File getSetupFile(String path)
	{
		File file = new File(path);
		if (!file.isAbsolute())
		{
			file = new File(cwd, path);
		}
		return file;
	}

	/** SAVE:SETUP: writes the settings to the file as properties */
	public synchronized void saveSetup(String path) throws IOException
	{
		OutputStream out = new FileOutputStream(getSetupFile(path));
		try
		{
			settings.store(out, "Simulated " + MODEL + " setup");
		}
		finally
		{
			out.close();
		}
	}

	/** RECALL:SETUP: replaces the settings by those of the file (defaults for what it lacks) */
	public synchronized void recallSetup(String path) throws IOException
	{
		File file = getSetupFile(path);
		if (!file.isFile())
		{
			throw new FileNotFoundException(file.getPath());
		}
		Properties recalled = new Properties();
		InputStream in = new FileInputStream(file);
		try
		{
			recalled.load(in);
		}
		finally
		{
			in.close();
		}
		settings.clear();
		settings.putAll(recalled);
	}
}
