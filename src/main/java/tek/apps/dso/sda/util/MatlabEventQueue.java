package tek.apps.dso.sda.util;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InvocationEvent;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * An event queue with its own dispatch thread, used to run Runnables
 * outside of the AWT event dispatch thread.
 */
public class MatlabEventQueue {

  /**
   * This single shared instance is created lazily under the class lock in getEventQueue.
   */
  private static MatlabEventQueue eventQueue = null;

  /**
   * The linked list of events. Invariants: if (head == null), the queue is
   * empty if (head != null), the queue is non empty tail points to the last
   * event in the queue head points to the first event in the queue
   */
  private Queue queue = new Queue();

  /**
   * The dispatch thread used to pump events.
   */
  private MatlabEventDispatchThread dispatchThread;

  /**
   * Name for the MatlabEventQueue.
   */
  private final String name = "MatlabEventQueue";

  /**
   * classLoader with which the MatlabEventDispatchThread will be created.
   */
  private final ClassLoader classLoader;


  /**
   * weak reference to currently dispatched event
   */
  private WeakReference currentEvent;


  /**
   * Creates a new <code>MatlabEventQueue</code>.
   */
  private MatlabEventQueue() {
    // The creating thread's class loader is captured here so the dispatch thread, which may be
    // started later from another thread, loads classes the same way.
    classLoader = Thread.currentThread().getContextClassLoader();
  }

  /**
   * EventQueue singleton instance.
   * @return the EventQueue.
   */
  private static synchronized MatlabEventQueue getEventQueue() {
    if (null == eventQueue) {
      eventQueue = new MatlabEventQueue();
    }
    return eventQueue;
  }

  /**
   * Dispatches an event by calling its <code>ActiveEvent.dispatch()</code>.
   */
  protected void dispatchEvent(AWTEvent event) {

    // Only ActiveEvent instances can be dispatched; the cast fails for any other AWTEvent.
    setCurrentEventAndMostRecentTimeImpl(event);

    ((ActiveEvent) event).dispatch();

  }

  /**
   * Causes runnable to have its run method called in the dispatch thread.
   * This will happen after all pending events are processed.
   * @param r the Runnable whose run method should be executed
   * asynchronously on the MatlabEventQueue.
   */
  public static void invokeLater(Object source, Runnable r)
  {
    try
    {
      getEventQueue().postEvent
          (new InvocationEvent(source, r));
    } catch (IllegalArgumentException e) {
      throw e;
    }
  }


  /**
   * Causes doRun.run() to be dispatched synchronously on the EventQueue. This
   * will happen after all pending events are processed. The call blocks until
   * this has happened. This method will throw an Error if called from the
   * MATLAB event dispatcher thread.
   * @param doRun the Runnable whose run method should be executed
   * synchronously on the EventQueue
   * @exception InterruptedException if any thread has interrupted this
   * thread
   * @exception InvocationTargetException if an throwable is thrown when
   * running the Runnable
   */
  public static void invokeAndWait(Object source, Runnable doRun)
      throws InterruptedException, InvocationTargetException {

    // Waiting on the dispatch thread itself would block forever, because the posted event could
    // only run after this call returns.
    if (isDispatchThread() )
    {
      throw new Error("Cannot call invokeAndWait from the MATLAB event dispatcher thread");
    }

    class AWTInvocationLock {
    }

    AWTInvocationLock lock = new AWTInvocationLock();

    try
    {
      // The lock is notified once run has finished. Because catchThrowables is true, any throwable
      // is stored in the event rather than escaping into the dispatch thread.
      InvocationEvent event = new InvocationEvent(source, doRun, lock, true);
      synchronized (lock)
      {
        // The event is posted while this thread holds the lock, and the lock is only released by
        // wait. The dispatch thread's notify therefore cannot happen before this thread is
        // waiting.
        getEventQueue().postEvent(event);
        lock.wait();
      }

      Throwable eventException = event.getThrowable();
      if (eventException != null)
      {
        throw new InvocationTargetException(eventException);
      }
    }
    catch (InvocationTargetException e)
    {
      throw e;
    }
    catch (InterruptedException e)
    {
      throw e;
    } catch (IllegalArgumentException e) {
      throw e;
    }

  }


  /**
   * Appends an event to the end of the queue.
   * @param theEvent an instance of java.awt.AWTEvent, or a subclass of it
   */
  public void postEvent(AWTEvent theEvent) {
    postEventPrivate(theEvent);
  }

  //
  // Private methods to maintain the queue
  //
  private final void postEventPrivate(AWTEvent theEvent)
  {
    // Every change to the list and to dispatchThread happens under this monitor, including the
    // dispatch thread's detach on exit.
    synchronized (this) {
      if (dispatchThread == null)
      {
        // Start the dispatch thread on first use or after it has stopped.
        initDispatchThread();
      }

      EventQueueItem newItem = new EventQueueItem(theEvent);

      boolean notifyID = (newItem.id == waitForID);

      if (queue.head == null)
      {
        // getNextEvent waits while the list is empty, so the first event into an empty list must
        // wake it.
        boolean shouldNotify = noEvents();
        queue.head = queue.tail = newItem;

        if (shouldNotify)
        {
          notifyAll();
        }
        else if (notifyID)
        {
          notifyAll();
        }
      }
      else
      {
        queue.tail.next = newItem;
        queue.tail = newItem;
        if (notifyID)
        {
          notifyAll();
        }
      }
    } // synchronized
  }

  private boolean noEvents()
  {
    if (queue.head == null)
    {
      return true;
    } else {
      return false;
    }
  }

  final void initDispatchThread()
  {
    synchronized(this)
    {
      if (dispatchThread == null)
      {
        // The thread is a daemon, so queued work does not keep the JVM alive. It runs one step
        // above normal priority with the captured class loader.
        dispatchThread =
            (MatlabEventDispatchThread)
            AccessController.doPrivileged(
                new PrivilegedAction() {
                  public Object run() {
                    MatlabEventDispatchThread t =
                      new MatlabEventDispatchThread(name, MatlabEventQueue.this);
                    t.setContextClassLoader(classLoader);
                    t.setPriority(Thread.NORM_PRIORITY + 1);
                    t.setDaemon(true);
                    return t;
                  }
                }
            );
        dispatchThread.start();
      }
    }
  }

  /**
   * Returns true if the calling thread is the current MATLAB event dispatch
   * thread.
   */
  public static boolean isDispatchThread()
  {
    MatlabEventQueue eventQueue = getEventQueue();

    // This is false while no dispatch thread exists, e.g. before the first post.
    Thread anEventDispatchThread = eventQueue.dispatchThread;

    return (Thread.currentThread() == anEventDispatchThread);
  }


  /**
   * Called only under the queue lock, from the dispatch thread's exit path.
   */
  final void detachDispatchThread()
  {
    dispatchThread = null;
  }

  /**
   * Returns the first event on the <code>EventQueue</code> without
   * removing it.
   * @return the first event
   */
  public synchronized AWTEvent peekEvent()
  {
    AWTEvent theEvent = null;
    if (queue.head != null)
    {
      theEvent = queue.head.event;
    }
    return theEvent;
  }


  /**
   * Removes and returns the first event from the <code>EventQueue</code>,
   * waiting until one is available.
   * @return the first event
   * @exception <code>java.lang.InterruptedException</code> if any thread
   * has interrupted this thread
   */
  public AWTEvent getNextEvent() throws InterruptedException
  {

    do
    {
      synchronized (this)
      {

        // Events leave in FIFO order. Removing the last item also clears tail, so the next post
        // starts a fresh list at head.
        if (queue.head != null)
        {
          EventQueueItem tmp = queue.head;
          queue.head = tmp.next;
          if (tmp.next == null)
          {
            queue.tail = null;
          }
          return tmp.event;
        }
        // wait releases the monitor, and the loop checks head again after waking. An interrupt
        // here throws InterruptedException, which stops the dispatch thread.
        wait();

      } // synchronized(this)

    } while (true);

  } // getNextEvent()

  /**
   * Test the MatlabEventQueue.
   */
  public static void main(String[] args) {

    // Post 5 normal invoke later runnables to the event thread.
    for (int i = 0; i < 5; i++) {
      Runnable invokeLaterRunnable = new Runnable() {

        public void run() {

          Runnable runnable = new Runnable() {

            public void run() {
              System.out.println("Executing invokeLater from Thread " +
                                 Thread.currentThread().getName());
            }
          };
          System.out.println("About to start invokeLaterRunnable from Thread " +
                             Thread.currentThread().getName());
          MatlabEventQueue.invokeLater(this, runnable);
          Thread.yield();
        }
      };
      Thread invokeThread = new Thread(invokeLaterRunnable);
      invokeThread.setName("invokeLater" + i);
      invokeThread.start();

      // Post 5 normal invoke and wait runnables to the event thread.
      Runnable invokeAndWaitRunnable = new Runnable() {

        public void run() {

          Runnable runnable = new Runnable() {

            public void run() {
              System.out.println("Executing invokeAndWait from Thread " +
                                 Thread.currentThread().getName());
            }
          };
          System.out.println("About to start invokeAndWaitRunnable from Thread " +
                             Thread.currentThread().getName());
          try {
            MatlabEventQueue.invokeAndWait(this, runnable);
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          Thread.yield();
        }
      };
      Thread invokeAndWaitThread = new Thread(invokeAndWaitRunnable);
      invokeAndWaitThread.setName("invokeAndWait" + i);
      invokeAndWaitThread.start();
    }

    // Give the runnables time to execute, then exit.
    try {
      // After 700 ms the program exits. Since the dispatch thread is a daemon, runnables not yet
      // run by then are dropped.
      Thread.sleep(700);
    } catch (InterruptedException ie) {

    }
    System.exit(0);
  } // main()

  /**
   * Head and tail of the linked list of queued events.
   */
  private class Queue
  {
    protected EventQueueItem head;
    protected EventQueueItem tail;
  }

  private class EventQueueItem {
    int id;
    EventQueueItem next;
    AWTEvent event;

    EventQueueItem(AWTEvent event) {
      this.event = event;
      this.id = event.getID();
    }
  }


  private synchronized void setCurrentEventAndMostRecentTimeImpl(AWTEvent e) {

    // Only the dispatch thread records the current event; calls from other threads change nothing.
    if (Thread.currentThread() != dispatchThread) {
      return;
    }

    // A weak reference lets a finished event be garbage collected.
    currentEvent = new WeakReference(e);


    // Record the event's timestamp for the event types that carry one.
    if (e instanceof InputEvent) {
      mostRecentEventTime = ((InputEvent) e).getWhen();
    } else if (e instanceof InputMethodEvent) {
      mostRecentEventTime = ((InputMethodEvent) e).getWhen();
    } else if (e instanceof ActionEvent) {
      mostRecentEventTime = ((ActionEvent) e).getWhen();
    } else if (e instanceof InvocationEvent) {
      mostRecentEventTime = ((InvocationEvent) e).getWhen();
    }
  }

  /**
   * Holds the construction time until an event that carries a timestamp is dispatched.
   */
  private long mostRecentEventTime = System.currentTimeMillis();

  private int waitForID;

} // endclass MatlabEventQueue
