package tek.apps.dso.sda.control;

import static org.junit.Assert.assertNull;

import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;

/**
 * The "Stopping, please wait." box of a stop that waits for the pass to end.
 */
public class SdaSequencerTest
{
	@Test
	public void stoppingBoxShownFromAnotherThreadIsClosedWhenThePassEnds() throws Exception
	{
		SdaSequencer sequencer = RtEyeTestSupport.startApplication().getSdaSequencer();
		final CountDownLatch busy = new CountDownLatch(1);
		// the event dispatch thread is busy while the box is asked for and the pass ends
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					busy.await();
				}
				catch (InterruptedException e)
				{
				}
			}
		});
		sequencer.activateState("Paused");
		try
		{
			sequencer.showStoppingSequencerDialog();
			sequencer.cancelStoppingSequencerDialog();
			busy.countDown();
			RtEyeTestSupport.waitForSwing();
			assertNull(RtEyeTestSupport.shownOptionPane("Stopping, please wait."));
		}
		finally
		{
			busy.countDown();
			JOptionPane shown = RtEyeTestSupport.shownOptionPane("Stopping, please wait.");
			if (null != shown)
			{
				SwingUtilities.getWindowAncestor(shown).dispose();
			}
			sequencer.activateState("Ready");
		}
	}
}
