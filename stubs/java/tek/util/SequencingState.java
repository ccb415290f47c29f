/* Stand-in for the maker's tek.util.SequencingState (absent): the state of a Sequencer that does the
 * work. Each activation runs one pass on its own thread: on a new start clearStopRequested(), then
 * initializeForSequencing(), then processSequenceItems() over the items of the pass (one item per
 * pass), then the parent activates selectNextState() ("Ready" when a stop was requested). Stop and
 * pause requests are honoured between the steps; a paused pass waits until it is continued or
 * stopped. */
package tek.util;

import java.util.Enumeration;
import java.util.Vector;

public abstract class SequencingState
{
	private Sequencer parent;
	private final Object lock = new Object();
	private boolean stopRequested = false;
	private boolean pauseRequested = false;
	private boolean paused = false;
	private boolean executing = false;
	private boolean startOfSequencing = true;
	private Thread executionThread = null;
	private String nextStateName = "Ready";
	private int passCount = 0;

	private Runnable runner = new Runnable()
	{
		public void run()
		{
			execute();
		}
	};

	public SequencingState(Sequencer sequencer)
	{
		parent = sequencer;
	}

	public Sequencer getParent()
	{
		return parent;
	}

	public Thread getExecutionThread()
	{
		synchronized (lock)
		{
			return executionThread;
		}
	}

	/**
	 * One pass of sequencing, on the execution thread.
	 */
	public void run()
	{
		boolean newStart;

		synchronized (lock)
		{
			newStart = startOfSequencing;
		}
		if (newStart)
		{
			passCount = 0;
			clearStopRequested();
		}
		if (isStopRequested())
		{
			return;
		}

		initializeForSequencing();
		if (isStopRequested())
		{
			return;
		}

		Vector items = new Vector();
		items.addElement(new Integer(++passCount));
		processSequenceItems(items.elements());
		if (isStopRequested())
		{
			return;
		}

		String next = selectNextState();
		synchronized (lock)
		{
			nextStateName = next;
		}
	}

	protected void initializeForSequencing()
	{
	}

	protected void processSequenceItems(Enumeration sequenceOfItems)
	{
		while (sequenceOfItems.hasMoreElements())
		{
			Object item = sequenceOfItems.nextElement();

			preProcessItem(item);
			if (isStopRequested())
			{
				break;
			}
			processItem(item);
			if (isStopRequested())
			{
				break;
			}
			postProcessItem(item);
			if (isPauseRequested())
			{
				transitionToPausedState();
				clearPauseRequested();
			}
			if (isStopRequested())
			{
				break;
			}
		}
	}

	protected void preProcessItem(Object item)
	{
	}

	protected void processItem(Object item)
	{
	}

	protected void postProcessItem(Object item)
	{
	}

	protected String selectNextState()
	{
		return "Ready";
	}

	public boolean isStopRequested()
	{
		synchronized (lock)
		{
			return stopRequested;
		}
	}

	public void stopSequencing()
	{
		synchronized (lock)
		{
			stopRequested = true;
			lock.notifyAll();
		}
	}

	protected void clearStopRequested()
	{
		synchronized (lock)
		{
			stopRequested = false;
		}
	}

	protected boolean isPauseRequested()
	{
		synchronized (lock)
		{
			return pauseRequested;
		}
	}

	protected void clearPauseRequested()
	{
		synchronized (lock)
		{
			pauseRequested = false;
		}
	}

	void requestPause()
	{
		synchronized (lock)
		{
			pauseRequested = true;
		}
	}

	/**
	 * Makes the parent's "Paused" state active and waits until sequencing is continued or stopped.
	 */
	protected void transitionToPausedState()
	{
		synchronized (lock)
		{
			paused = true;
		}
		getParent().activateState("Paused");
		synchronized (lock)
		{
			while (paused && !stopRequested)
			{
				try
				{
					lock.wait();
				}
				catch (InterruptedException e)
				{
					break;
				}
			}
			paused = false;
		}
	}

	boolean isExecuting()
	{
		synchronized (lock)
		{
			return executing;
		}
	}

	/**
	 * Called by the parent (under its state lock) when this state becomes active. Resumes a paused
	 * pass, or returns a new, not yet started, thread for the next pass; null when a pass is
	 * already running. continuing is true when this state follows itself (the next pass).
	 */
	Thread enter(boolean continuing)
	{
		synchronized (lock)
		{
			if (executing && paused)
			{
				paused = false;
				lock.notifyAll();
				return null;
			}
			if (executing && Thread.currentThread() != executionThread)
			{
				return null;
			}
			startOfSequencing = !continuing;
			if (startOfSequencing)
			{
				pauseRequested = false;
			}
			executing = true;
			nextStateName = "Ready";
			executionThread = new Thread(runner, getClass().getName());
			return executionThread;
		}
	}

	/**
	 * Called by the parent (under its state lock) when the pass on the current thread has ended.
	 */
	void finished()
	{
		synchronized (lock)
		{
			if (executionThread == Thread.currentThread())
			{
				executing = false;
			}
		}
	}

	private void execute()
	{
		try
		{
			run();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		String next;
		synchronized (lock)
		{
			next = nextStateName;
		}
		getParent().stateFinished(this, next);
	}
}
