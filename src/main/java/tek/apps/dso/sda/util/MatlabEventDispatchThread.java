package tek.apps.dso.sda.util;

import java.awt.AWTEvent;

/**
 * The MatlabEventDispatchThread takes events from the MatlabEventQueue and dispatches
 * them.  It loops continuously dispatching events.
 *
 */
public class MatlabEventDispatchThread extends Thread {

  /**
   * The event queue owning this thread.
   */
  private MatlabEventQueue theQueue = null;

  /**
   * Set false to ask thread to shut down.
   */
  private boolean doDispatch = true;

  /**
   * Create a new dispatch thread.
   * @param name The name of this thread.
   * @param queue The message queue which is the source of events.
   */
  public MatlabEventDispatchThread(String name, MatlabEventQueue queue) {
    super(name);
    theQueue = queue;
  }

  /**
   * Continuously take events from the eventqueue and dispatch.
   */
  public void run() {
    try {
      // The condition is always true, so the loop stops only when an interrupt or a failed pump
      // clears doDispatch.
      pumpEvents(new Conditional() {
        public boolean evaluate () {
          return true;
        }
      });
    }
    finally
    {
      // The detach and the peek both run under the queue lock that postEvent holds. An event
      // posted while this thread exits therefore either finds no thread and starts one, or is seen
      // here and a new thread is started for it.
      synchronized (theQueue)
      {
        theQueue.detachDispatchThread();

        if (null != theQueue.peekEvent())
        {
          theQueue.initDispatchThread();
        }
      }
    }
  }

  void pumpEvents(Conditional cond) {
    pumpEventsForHierarchy(cond);
  }

  void pumpEventsForHierarchy(Conditional cond) {
    while (doDispatch && cond.evaluate() ) {
      if (isInterrupted() || !pumpOneEventForHierarchy() ) {
        doDispatch = false;
      }
    }
  }

  boolean pumpOneEventForHierarchy() {
    boolean returnVal = true;

    try
    {
      while (true)
      {
        AWTEvent event = theQueue.getNextEvent();
        if (true)
        {
          theQueue.dispatchEvent(event);
          return true;
        }
      }
    }
    catch (InterruptedException lie)
    {
      // An interrupt or ThreadDeath ends dispatching. A RuntimeException or Error from an event is
      // printed, and the loop goes on to the next event.
      returnVal = false;
    }
    catch (ThreadDeath td)
    {
      returnVal = false;
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
    catch (Error e)
    {
      e.printStackTrace();
    }

    return returnVal;
  } // pumpOneEventForHierarchy()
}
