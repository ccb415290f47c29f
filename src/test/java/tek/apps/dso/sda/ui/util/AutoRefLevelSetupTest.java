package tek.apps.dso.sda.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.proxies.ApplicationBridgeInterface;
import tek.apps.dso.proxies.GPKnobOwner;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.SerialAnalysis.ui.meas.SerialAnalysisModuleLoader;
import tek.swing.support.TekTextField;

/**
 * The Serial Analysis module's Autoset > Ref Level Setup... window and its numeric inputs
 * (TekLabelledNumericInput): typed values, the scope's knob, and the window following the sequencer.
 */
public class AutoRefLevelSetupTest
{
	private AutoRefLevelSetup setup;

	/** A control that owns the knob and records that it lost it. */
	private static class Owner implements GPKnobOwner
	{
		boolean released = false;

		public void releaseKnob()
		{
			released = true;
		}

		public void propertyChange(PropertyChangeEvent e)
		{
		}
	}

	@Before
	public void open() throws Exception
	{
		RtEyeTestSupport.startApplication();
		JMenu autoset = (JMenu) SerialAnalysisModuleLoader.getSerialAnalysisModuleLoader().getMenus().elementAt(0);
		final JMenuItem item = autoset.getItem(autoset.getItemCount() - 1);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				item.doClick();
			}
		});
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
		{
			if (windows[i] instanceof AutoRefLevelSetup && windows[i].isVisible())
			{
				setup = (AutoRefLevelSetup) windows[i];
			}
		}
	}

	@After
	public void close() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				setup.setVisible(false);
			}
		});
	}

	@Test
	public void unitPrefixAfterASpaceScalesTheTypedValue() throws Exception
	{
		final TekLabelledNumericInput mid = (TekLabelledNumericInput) RtEyeTestSupport.find(setup,
			TekLabelledNumericInput.class, "MidRefLevelNumericInput");
		final TekTextField field = mid.getTextField();
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
				field.setText("0.05 k");
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
				field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			}
		});
		assertEquals(50.0, mid.getModel().getValue(), 0.0);
	}

	@Test
	public void aNewInputLeavesTheKnobToItsOwner() throws Exception
	{
		ApplicationBridgeInterface bridge = ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy();
		Owner owner = new Owner();
		bridge.setKnobOwner(owner);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				new TekLabelledNumericInput();
			}
		});
		// the next control to take the knob takes it from its owner
		bridge.setKnobOwner(new Owner());
		bridge.setKnobOwner(null);
		assertTrue(owner.released);
	}

	@Test
	public void sequencingStartedOnAnotherThreadHidesTheWindow() throws Exception
	{
		setup.propertyChange(new PropertyChangeEvent(SDAApp.getApplication().getSdaSequencer(), "sequencerState",
			"Ready", "Sequencing"));
		RtEyeTestSupport.waitForSwing();
		assertFalse(setup.isVisible());
	}
}
