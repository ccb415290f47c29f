package tek.apps.dso.sda.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.SerialAnalysis.ui.meas.SerialAnalysisModule;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.ErrorLookupTable;

/**
 * Measured passes behind the licence check (RtEyeTestSupport.measureDifferentialPass) of a
 * synthetic differential PRBS-7 signal of Ch1: 2.5 Gb/s, +-0.4 V, straight 80 ps edges, no jitter.
 */
public class MeasuredPassTest
{
	private static final double UI = 400e-12;

	private static final String[] MEASUREMENTS = {"Eye Width", "Eye Height", "Bit Rate"};

	private SdaMeasurement meas = null;
	private InputsInterface inputs = null;
	private Properties savedMeasurements = new Properties();
	private String savedSourceType = null;

	@Before
	public void measureTheSignal() throws Exception
	{
		RtEyeTestSupport.startApplication();
		meas = SdaMeasurement.getInstance();
		inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		meas.setProperties(savedMeasurements);
		savedSourceType = inputs.getSourceType();
		for (int i = 0; i < MEASUREMENTS.length; i++)
		{
			meas.activateAlgorithm(MEASUREMENTS[i]);
		}
		inputs.setSourceType("Live");
		inputs.setDifferentialChannelSource("Ch1");
		RtEyeTestSupport.writePrbs7(new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv"),
			1 / UI, 0.8, 80e-12, 10e-12, 254);
	}

	@After
	public void restore() throws Exception
	{
		meas.loadProperties(savedMeasurements);
		inputs.setSourceType(savedSourceType);
	}

	private ResultsInterface results(String name)
	{
		return ((SdaAlgorithm) meas.getAlgorithmNamed(name)).getResults();
	}

	private double current(String name, String result)
	{
		return ((Double) results(name).getCurrentResult(result)).doubleValue();
	}

	@Test
	public void eachMeasurementGetsItsResult() throws Exception
	{
		RtEyeTestSupport.measureDifferentialPass();

		assertEquals(UI, current("Eye Width", "Eye Width"), 0.5e-12);
		assertEquals(0.8, current("Eye Height", "Height"), 0.001);
		assertEquals(1 / UI, current("Bit Rate", "Mean"), 0.001 / UI);
	}

	/** A record of two bits has too few edges: MATLAB's E424 of Eye Width shows in a message box. */
	@Test
	public void errorOfAMeasurementShowsItsMessage() throws Exception
	{
		RtEyeTestSupport.measureDifferentialPass();
		RtEyeTestSupport.writePrbs7(new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv"),
			1 / UI, 0.8, 80e-12, 10e-12, 2);
		RtEyeTestSupport.measureDifferentialPass();

		assertTrue(RtEyeTestSupport.disposeMessageBox("ERROR in Eye Width: " + ErrorLookupTable.getErrorString("E424")));
	}

	/** The module panel's Results cell of Eye Width's All Acqs Mean. */
	private String panelEyeWidthMean() throws Exception
	{
		RtEyeTestSupport.waitForSwing();
		JTable table = (JTable) RtEyeTestSupport.find(((SerialAnalysisModule) ModuleModel.getInstance()
			.getActiveModule()).getSerialAnalysisPanel(), JTable.class, null);
		String measurement = "";
		for (int row = 0; row < table.getRowCount(); row++)
		{
			if (!"".equals(table.getValueAt(row, 0)))
			{
				measurement = (String) table.getValueAt(row, 0);
			}
			if ("Eye Width".equals(measurement) && "Mean".equals(table.getValueAt(row, 1)))
			{
				return String.valueOf(table.getValueAt(row, 3)).trim();
			}
		}
		return null;
	}

	@Test
	public void resetMeasurementClearsTheResults() throws Exception
	{
		final boolean[] resetFired = {false};
		PropertyChangeListener listener = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!CompositeAlgorithm.RESET.equals(evt.getPropertyName()))
				{
					return;
				}
				synchronized (resetFired)
				{
					resetFired[0] = true;
					resetFired.notifyAll();
				}
			}
		};
		RtEyeTestSupport.measureDifferentialPass();
		RtEyeTestSupport.measureDifferentialPass();
		long population = ((Number) results("Eye Width").getAllResult("Population")).longValue();
		assertTrue(population >= 2);
		assertNotEquals("", panelEyeWidthMean());

		CompositeAlgorithm.getInstance().addPropertyChangeListener(listener);
		try
		{
			SDAApp.getApplication().getSdaSequencer().resetMeasurement();
			synchronized (resetFired)
			{
				for (int i = 0; i < 100 && !resetFired[0]; i++)
				{
					resetFired.wait(100);
				}
			}
		}
		finally
		{
			CompositeAlgorithm.getInstance().removePropertyChangeListener(listener);
		}
		assertTrue(resetFired[0]);
		assertTrue(results("Eye Width").isReset());
		assertEquals("", panelEyeWidthMean());

		RtEyeTestSupport.measureDifferentialPass();
		assertEquals(1, ((Number) results("Eye Width").getAllResult("Population")).longValue());
	}
}
