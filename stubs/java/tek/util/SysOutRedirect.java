/* Stand-in for the maker's tek.util.SysOutRedirect (absent): copies everything written to System.out
 * and System.err into a log file as well, keeping the console output. */
package tek.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class SysOutRedirect
{
	private static OutputStream logFile = null;

	private SysOutRedirect()
	{
	}

	/**
	 * Starts copying System.out and System.err into the named file (created afresh). Called again,
	 * it leaves the first log in place.
	 */
	public static synchronized void start(String logFileName)
	{
		if (null != logFile)
		{
			return;
		}
		try
		{
			logFile = new FileOutputStream(logFileName);
		}
		catch (IOException e)
		{
			System.err.println("SysOutRedirect.start: cannot open " + logFileName + ": " + e.getMessage());
			return;
		}
		System.setOut(new PrintStream(new TeeStream(System.out, logFile), true));
		System.setErr(new PrintStream(new TeeStream(System.err, logFile), true));
	}

	/* Writes to the console stream and to the shared log file. */
	private static class TeeStream extends OutputStream
	{
		private OutputStream console;
		private OutputStream log;

		TeeStream(OutputStream console, OutputStream log)
		{
			this.console = console;
			this.log = log;
		}

		public void write(int b) throws IOException
		{
			console.write(b);
			synchronized (log)
			{
				log.write(b);
			}
		}

		public void write(byte[] b, int off, int len) throws IOException
		{
			console.write(b, off, len);
			synchronized (log)
			{
				log.write(b, off, len);
			}
		}

		public void flush() throws IOException
		{
			console.flush();
			synchronized (log)
			{
				log.flush();
			}
		}
	}
}
