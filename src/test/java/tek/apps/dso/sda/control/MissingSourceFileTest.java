package tek.apps.dso.sda.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.util.StickyMsgBox;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;

/**
 * A pass whose File source does not exist: SdaSequencingState.preProcessItem raises E702 (the
 * error box and the remote error) and stops the pass.
 */
public class MissingSourceFileTest
{
	/** Disposes the box of the licence check that the first pass of the JVM runs, once it shows. */
	private static void disposeLicenceBox() throws Exception
	{
		for (int i = 0; i < 50; i++)
		{
			Window[] windows = Window.getWindows();
			for (int w = 0; w < windows.length; w++)
			{
				JOptionPane pane = windows[w] instanceof JDialog
					? (JOptionPane) RtEyeTestSupport.find(windows[w], JOptionPane.class, null) : null;
				if (windows[w].isShowing() && null != pane
					&& String.valueOf(pane.getMessage()).endsWith(" is not enabled."))
				{
					windows[w].dispose();
					return;
				}
			}
			Thread.sleep(100);
		}
	}

	@Test
	public void missingFileGivesE702AndStopsThePass() throws Exception
	{
		RtEyeTestSupport.startApplication();
		SdaSequencingState state = SDAApp.getApplication().getSdaSequencer().getSdaSequencingState();
		InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		String savedSourceType = inputs.getSourceType();
		String savedFileName = inputs.getDifferentialFileName();
		final String[] error = {null};
		PropertyChangeListener listener = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (Notifier.GPIB_ERROR_PROPNAME.equals(evt.getPropertyName()))
				{
					error[0] = (String) evt.getNewValue();
				}
			}
		};
		Field initialized = SdaSequencingState.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		boolean licenceChecked = initialized.getBoolean(null);
		Notifier.getInstance().addPropertyChangeListener(listener);
		try
		{
			inputs.setSourceType("File");
			inputs.setDifferentialFileName(new File(RtEyeTestSupport.getWaveformDir(), "missing.csv").getAbsolutePath());
			RtEyeTestSupport.step(state, "initializeWdm", new Class[0], new Object[0]);
			RtEyeTestSupport.clearStopFlag(state);

			RtEyeTestSupport.step(state, "preProcessItem", new Class[] {Object.class}, new Object[] {new Integer(1)});

			assertEquals("E702", error[0]);
			assertEquals(ErrorLookupTable.getErrorString("E702"),
				((JOptionPane) RtEyeTestSupport.find(StickyMsgBox.getInstance().getMsgBox(), JOptionPane.class, null))
					.getMessage());
			assertTrue(state.isStopRequested());
		}
		finally
		{
			Notifier.getInstance().removePropertyChangeListener(listener);
			StickyMsgBox.getInstance().getMsgBox().dispose();
			if (!licenceChecked)
			{
				disposeLicenceBox();
			}
			inputs.setSourceType(savedSourceType);
			inputs.setDifferentialFileName(savedFileName);
		}
	}
}
