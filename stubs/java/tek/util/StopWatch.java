/* Stand-in for the maker's tek.util.StopWatch (absent): measures elapsed wall-clock time between
 * start() and stop(), in seconds. */
package tek.util;

public class StopWatch
{
	private long startMillis = 0;
	private long elapsedMillis = 0;
	private boolean running = false;

	public StopWatch()
	{
	}

	public void reset()
	{
		elapsedMillis = 0;
		running = false;
	}

	public void start()
	{
		startMillis = System.currentTimeMillis();
		running = true;
	}

	public void stop()
	{
		if (running)
		{
			elapsedMillis += System.currentTimeMillis() - startMillis;
			running = false;
		}
	}

	/**
	 * The time counted so far, in seconds (including the running stretch, if any).
	 */
	public double value()
	{
		long millis = elapsedMillis;
		if (running)
		{
			millis += System.currentTimeMillis() - startMillis;
		}
		return millis / 1000.0;
	}
}
