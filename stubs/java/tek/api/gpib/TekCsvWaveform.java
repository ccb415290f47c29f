/*
 * Part of the simulated TDS that stands in for the maker's absent instrument: one source's waveform, read from a
 * Tek CSV file. Header lines carry their label and value in the first two columns ("Record Length", "Sample
 * Interval", "Trigger Point", ...; quoted or not), and every line whose fourth and fifth columns are numbers
 * carries one sample (time, volts).
 */
package tek.api.gpib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TekCsvWaveform
{
	private File file;
	private long fileTime;
	private long fileLength;
	private double[] volts = new double[0];
	private int recordLength = 0;
	private double xincr = 0.0;
	private int ptOff = 0;
	private double maximum = 0.0;
	private double minimum = 0.0;

	/** reads the file; throws IOException when it cannot be read */
	public TekCsvWaveform(File file) throws IOException
	{
		this.file = file;
		fileTime = file.lastModified();
		fileLength = file.length();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try
		{
			double[] data = new double[1024];
			int count = 0;
			double firstTime = 0.0;
			double secondTime = 0.0;
			String line;
			while (null != (line = reader.readLine()))
			{
				String[] columns = line.split(",", -1);
				String label = unquote(columns[0]);
				if (columns.length > 1 && label.length() > 0)
				{
					readHeader(label, unquote(columns[1]));
				}
				if (columns.length < 5)
				{
					continue;
				}
				double time;
				double value;
				try
				{
					time = Double.parseDouble(unquote(columns[3]));
					value = Double.parseDouble(unquote(columns[4]));
				}
				catch (NumberFormatException e)
				{
					continue;
				}
				if (count == data.length)
				{
					double[] bigger = new double[2 * data.length];
					System.arraycopy(data, 0, bigger, 0, count);
					data = bigger;
				}
				if (0 == count)
				{
					firstTime = time;
				}
				else if (1 == count)
				{
					secondTime = time;
				}
				data[count++] = value;
			}
			volts = new double[count];
			System.arraycopy(data, 0, volts, 0, count);
			recordLength = count;
			if (xincr <= 0.0 && count > 1)
			{
				xincr = secondTime - firstTime;
			}
			if (count > 0)
			{
				maximum = volts[0];
				minimum = volts[0];
				for (int i = 1; i < count; i++)
				{
					maximum = Math.max(maximum, volts[i]);
					minimum = Math.min(minimum, volts[i]);
				}
			}
		}
		finally
		{
			reader.close();
		}
	}

	private void readHeader(String label, String value)
	{
		try
		{
			if (label.equalsIgnoreCase("Sample Interval"))
			{
				xincr = Double.parseDouble(value);
			}
			else if (label.equalsIgnoreCase("Trigger Point"))
			{
				ptOff = (int) Math.round(Double.parseDouble(value));
			}
		}
		catch (NumberFormatException e)
		{
			// not a number: not a header this reader uses
		}
	}

	private static String unquote(String text)
	{
		text = text.trim();
		if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))
		{
			text = text.substring(1, text.length() - 1).trim();
		}
		return text;
	}

	/** true while the file is the one this waveform was read from */
	public boolean isCurrent()
	{
		return file.lastModified() == fileTime && file.length() == fileLength;
	}

	public double[] getVolts()
	{
		return volts;
	}

	/** points read */
	public int getRecordLength()
	{
		return recordLength;
	}

	/** seconds per point */
	public double getXincr()
	{
		return xincr;
	}

	/** the trigger point, in points */
	public int getPtOff()
	{
		return ptOff;
	}

	public double getMaximum()
	{
		return maximum;
	}

	public double getMinimum()
	{
		return minimum;
	}
}
