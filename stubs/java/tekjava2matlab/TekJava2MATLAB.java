/* Stand-in for the maker's tekjava2matlab.TekJava2MATLAB (absent; a JNI bridge to the MATLAB engine):
 * hands every call to GNU Octave, run as an "octave-cli" child process that reads statements on its stdin.
 * After each request a unique sentinel line is printed; everything Octave prints before it goes to System.out. */

package tekjava2matlab;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

public class TekJava2MATLAB
{
	private static final String OCTAVE = "octave-cli";
	private static final int VALUES_PER_LINE = 1000;

	private static TekJava2MATLAB instance = null;

	private final String sentinel = "@@T2M-" + Long.toHexString(System.currentTimeMillis()) + "@@";
	private final String valueTag = sentinel + "VALUE";

	private Process process = null;
	private Writer toEngine = null;
	private BufferedReader fromEngine = null;

	private TekJava2MATLAB()
	{
	}

	// Declares Exception because callers catch MATLABException around it.
	public static synchronized TekJava2MATLAB getInstance() throws Exception
	{
		if (instance == null)
		{
			instance = new TekJava2MATLAB();
		}
		return instance;
	}

	public synchronized boolean isEngOpen()
	{
		if (process != null && !process.isAlive())
		{
			System.out.println("TekJava2MATLAB: the Octave engine has ended");
			shutdown();
		}
		return process != null;
	}

	public synchronized void engOpen()
	{
		if (isEngOpen())
		{
			return;
		}
		try
		{
			ProcessBuilder builder = new ProcessBuilder(new String[] {OCTAVE, "--no-gui", "--quiet", "--norc", "--no-history"});
			String waveformDir = System.getProperty("sim.waveformDir", System.getProperty("user.dir") + File.separator + "waveforms");
			builder.environment().put("SIM_WAVEFORM_DIR", waveformDir);
			process = builder.start();
			toEngine = new BufferedWriter(new OutputStreamWriter(process.getOutputStream(), "UTF-8"));
			fromEngine = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			pumpToSystemOut(process.getErrorStream());
			send("more off; page_screen_output(false);");
		}
		catch (IOException e)
		{
			System.out.println("TekJava2MATLAB: cannot start " + OCTAVE + ": " + e.getMessage());
			shutdown();
		}
	}

	public static void engClose()
	{
		TekJava2MATLAB t2m;
		synchronized (TekJava2MATLAB.class)
		{
			t2m = instance;
		}
		if (t2m != null)
		{
			t2m.close();
		}
	}

	// Errors inside the engine are printed, never thrown.
	public synchronized void engEvalString(String command)
	{
		if (!isEngOpen())
		{
			System.out.println("TekJava2MATLAB: engine not open, ignored: " + command);
			return;
		}
		send("try, eval(" + quote(command) + "); catch, fprintf('error: %s\\n', lasterr()); end");
	}

	// NaN when the variable is missing, empty or not numeric; otherwise its first element.
	public synchronized double engGetScalarDouble(String name)
	{
		double[] values = getNumbers(name, "(1)");
		if (values == null || values.length == 0)
		{
			return Double.NaN;
		}
		return values[0];
	}

	// null when the variable is missing or not numeric; otherwise all elements in column order.
	public synchronized double[] engGet1DDoubleArray(String name)
	{
		return getNumbers(name, "(:)");
	}

	// null when the variable is missing or not a char array.
	public synchronized String engGetString(String name)
	{
		if (!canUse(name))
		{
			return null;
		}
		String hex = send("try, if exist('" + name + "','var') == 1 && ischar(" + name + "), printf('" + valueTag + " '); "
			+ "printf('%02x', double(reshape(" + name + ".', 1, []))); printf('\\n'); end; catch, end");
		if (hex == null)
		{
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		try
		{
			return new String(bytes, "UTF-8");
		}
		catch (IOException e)
		{
			return new String(bytes);
		}
	}

	public synchronized void engPutScalarDouble(String name, double value)
	{
		engPut1DDoubleArray(name, new double[] {value});
	}

	// Sets a row vector.
	public synchronized void engPut1DDoubleArray(String name, double[] values)
	{
		if (!canUse(name))
		{
			return;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(name).append(" = zeros(1, ").append(values.length).append(");\n");
		for (int start = 0; start < values.length; start += VALUES_PER_LINE)
		{
			int end = Math.min(start + VALUES_PER_LINE, values.length);
			buffer.append(name).append("(").append(start + 1).append(":").append(end).append(") = [");
			for (int i = start; i < end; i++)
			{
				buffer.append(' ').append(toOctave(values[i]));
			}
			buffer.append("];\n");
		}
		send(buffer.toString());
	}

	private double[] getNumbers(String name, String index)
	{
		if (!canUse(name))
		{
			return null;
		}
		String line = send("try, if exist('" + name + "','var') == 1 && (isnumeric(" + name + ") || islogical(" + name + ")), "
			+ "printf('" + valueTag + " '); if ~isempty(" + name + "), printf(' %.17g', real(double(full(" + name + index + ")))); end; "
			+ "printf('\\n'); end; catch, end");
		if (line == null)
		{
			return null;
		}
		StringTokenizer tokens = new StringTokenizer(line);
		double[] values = new double[tokens.countTokens()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = fromOctave(tokens.nextToken());
		}
		return values;
	}

	private boolean canUse(String name)
	{
		if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]*"))
		{
			System.out.println("TekJava2MATLAB: not a variable name: " + name);
			return false;
		}
		if (!isEngOpen())
		{
			System.out.println("TekJava2MATLAB: engine not open, cannot access " + name);
			return false;
		}
		return true;
	}

	// Writes the statements and a sentinel print, copies the output up to the sentinel to System.out,
	// and returns the text after the value tag, or null when no value line came.
	private String send(String statements)
	{
		String value = null;
		try
		{
			toEngine.write(statements + "\n");
			toEngine.write("printf('" + sentinel + "\\n'); fflush(stdout);\n");
			toEngine.flush();
			String line;
			while ((line = fromEngine.readLine()) != null)
			{
				if (line.endsWith(sentinel))
				{
					if (line.length() > sentinel.length())
					{
						System.out.println(line.substring(0, line.length() - sentinel.length()));
					}
					return value;
				}
				if (line.startsWith(valueTag))
				{
					value = line.substring(valueTag.length()).trim();
				}
				else
				{
					System.out.println(line);
				}
			}
			System.out.println("TekJava2MATLAB: the Octave engine has ended");
		}
		catch (IOException e)
		{
			System.out.println("TekJava2MATLAB: lost the Octave engine: " + e.getMessage());
		}
		shutdown();
		return null;
	}

	private synchronized void close()
	{
		if (!isEngOpen())
		{
			return;
		}
		try
		{
			toEngine.write("exit\n");
			toEngine.flush();
			process.waitFor(5, TimeUnit.SECONDS);
		}
		catch (Exception e)
		{
		}
		shutdown();
	}

	private void shutdown()
	{
		if (process != null)
		{
			process.destroy();
		}
		process = null;
		toEngine = null;
		fromEngine = null;
	}

	// An Octave expression for the text: a quoted string, with quotes doubled and line breaks as char(10).
	private static String quote(String text)
	{
		StringBuffer buffer = new StringBuffer("['");
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\'')
			{
				buffer.append("''");
			}
			else if (c == '\n')
			{
				buffer.append("' char(10) '");
			}
			else if (c != '\r')
			{
				buffer.append(c);
			}
		}
		return buffer.append("']").toString();
	}

	private static String toOctave(double value)
	{
		if (Double.isNaN(value))
		{
			return "NaN";
		}
		if (Double.isInfinite(value))
		{
			return value > 0 ? "Inf" : "-Inf";
		}
		return Double.toString(value);
	}

	private static double fromOctave(String token)
	{
		if (token.equals("Inf"))
		{
			return Double.POSITIVE_INFINITY;
		}
		if (token.equals("-Inf"))
		{
			return Double.NEGATIVE_INFINITY;
		}
		try
		{
			return Double.parseDouble(token);
		}
		catch (NumberFormatException e)
		{
			return Double.NaN;
		}
	}

	private static void pumpToSystemOut(final InputStream stream)
	{
		Thread pump = new Thread("Octave stderr")
		{
			public void run()
			{
				try
				{
					BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null)
					{
						System.out.println(line);
					}
				}
				catch (IOException e)
				{
				}
			}
		};
		pump.setDaemon(true);
		pump.start();
	}
}
