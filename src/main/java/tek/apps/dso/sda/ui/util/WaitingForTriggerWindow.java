/*
 * Shows a small borderless "Waiting on trigger..." window, red-bordered, placed relative to the
 * master panel, whose text blinks while waiting. The window is a lazily created singleton.
 * waitForTrigger starts one reused Swing timer that, after a 5000 ms initial delay, fires every
 * 500 ms, showing the window if it is hidden and flipping the text between white and black. reset
 * stops the timer and hides the window.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import tek.apps.dso.sda.ui.master.SDAMasterPanel;

//  class to display "waiting on trigger" verbage while scope is waiting for trigger
public class WaitingForTriggerWindow extends JWindow
{
    /**
     * Set by getInstance on first use; the timer callback reaches the window through getInstance.
     */
    public static WaitingForTriggerWindow   instance = null;
    private JLabel label = null;

	private Timer timer = null;
   private static final int INITIAL_DELAY = 5000;
   private static final int BLINK_DELAY   = 500;
   /**
    * The two blink values only need to differ; they tag which colour is painted next.
    */
   private static final int BLINK_1       = 11; // arbitrary
   private static final int BLINK_2       = 12; // arbitrary
   private static int waitingState = BLINK_2;

   private static final int W = 150;
   private static final int H = 50;

    private WaitingForTriggerWindow()
    {
        super();
        initialize();
    }

	public static WaitingForTriggerWindow getInstance()
	{
		if (instance == null)
			instance = new WaitingForTriggerWindow();

		return instance;
	}

    private void initialize()
    {
        label = new JLabel("Waiting on trigger...", SwingConstants.CENTER);
        label.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, Color.red));
        this.setSize(W, H);
        // The position is fixed once, at construction, relative to the master panel as it is then.
        this.setLocationRelativeTo(SDAMasterPanel.getSDAMasterPanel());
        getContentPane().add(label);
    }

	/**
	 * reset
	 */
	public void reset()
	{
		try
		{
		// Before the first waitForTrigger the timer is null; the exception is swallowed by the
		// empty catch, so the hide below is skipped too.
		timer.stop();
	  getInstance().hide();
      }
      catch (Exception e) {}
	}

	/**
	 * prompt user with waiting verbage
	 */
	public void waitForTrigger()
	{
      // Resetting the phase makes every run start the same way: first tick paints white, next
      // black, and so on.
      waitingState = BLINK_2;

      // The timer and its listener are created once; later calls reuse them.
      if (null == timer)
      {
         timer = new Timer(BLINK_DELAY, new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // Showing inside the tick means the window first appears only when the initial
               // delay has elapsed.
               if (false == getInstance().isShowing() || !getInstance().isVisible())
               {
                  getInstance().show(); 
               }

               if (BLINK_1 == waitingState)
               {
                  label.setForeground(Color.black);
                  getInstance().repaint();
                  waitingState = BLINK_2; 
               }
               else if (BLINK_2 == waitingState)
               {
                  label.setForeground(Color.white);
                  getInstance().repaint();
                  waitingState = BLINK_1; 
               }
            }
         });
      }
      timer.setInitialDelay(INITIAL_DELAY);
      timer.start();
	}

   /**
    * Run a demonstration of WaitingForTriggerWindow.java
    *
    * @param args  ignored
    */
   public static void main(String[] args)
   {
      try
      {                      
         WaitingForTriggerWindow w = WaitingForTriggerWindow.getInstance();

         // Reset everything
         w.reset();

         // Test waitForTrigger
         w.waitForTrigger();

         // Ten seconds covers the 5 s initial delay plus roughly ten 500 ms blink ticks.
         try { Thread.sleep(  10000 ); } catch (InterruptedException e) { }

         // Reset everything
         w.reset();

         try { Thread.sleep(  2000 ); } catch (InterruptedException e) { }
         w.waitForTrigger();

         try { Thread.sleep(  10000 ); } catch (InterruptedException e) { }
         w.reset();
      }
      catch (Exception e)
      {
      }                  
   }

}
