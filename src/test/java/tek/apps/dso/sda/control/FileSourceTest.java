package tek.apps.dso.sda.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.util.StickyMsgBox;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;

/**
 * A pass of a File source (RtEyeTestSupport.measureDifferentialPass): SdaSequencingState.preProcessItem
 * reads the named Tek CSV file, a PRBS-7 signal of 1.25 Gb/s; once the file is gone it raises E702 (the
 * error box and the remote error) and stops the pass.
 */
public class FileSourceTest
{
	@Test
	public void fileIsMeasuredAndAMissingOneGivesE702() throws Exception
	{
		RtEyeTestSupport.startApplication();
		SdaSequencingState state = SDAApp.getApplication().getSdaSequencer().getSdaSequencingState();
		InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		SdaMeasurement meas = SdaMeasurement.getInstance();
		Properties savedMeasurements = new Properties();
		meas.setProperties(savedMeasurements);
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
		File file = new File(RtEyeTestSupport.getWaveformDir(), "fileSource.csv");
		Notifier.getInstance().addPropertyChangeListener(listener);
		try
		{
			meas.activateAlgorithm("Bit Rate");
			inputs.setSourceType("File");
			inputs.setDifferentialFileName(file.getAbsolutePath());
			RtEyeTestSupport.writePrbs7(file, 1.25e9, 0.8, 80e-12, 10e-12, 254);
			RtEyeTestSupport.measureDifferentialPass();
			assertEquals(1.25e9, ((Double) ((SdaAlgorithm) meas.getAlgorithmNamed("Bit Rate")).getResults()
				.getCurrentResult("Mean")).doubleValue(), 1e6);

			file.delete();
			RtEyeTestSupport.measureDifferentialPass();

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
			meas.loadProperties(savedMeasurements);
			inputs.setSourceType(savedSourceType);
			inputs.setDifferentialFileName(savedFileName);
		}
	}
}
