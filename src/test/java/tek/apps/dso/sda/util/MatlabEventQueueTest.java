package tek.apps.dso.sda.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;

/**
 * Runnables run on the MATLAB queue's own thread, as the sequencer and the measurements hand
 * their MATLAB work to it.
 */
public class MatlabEventQueueTest
{
	@Test
	public void invokeAndWaitThrowsWhatTheRunnableThrows() throws Exception
	{
		final RuntimeException thrown = new IllegalStateException("thrown by the runnable");
		try
		{
			MatlabEventQueue.invokeAndWait(this, new Runnable()
			{
				public void run()
				{
					throw thrown;
				}
			});
			fail("invokeAndWait returned as if the runnable had succeeded");
		}
		catch (InvocationTargetException e)
		{
			assertSame(thrown, e.getCause());
		}
	}
}
