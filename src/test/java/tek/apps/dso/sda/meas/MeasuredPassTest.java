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

/**
 * Measured passes behind the licence check (RtEyeTestSupport.measureDifferentialPass) of a
 * synthetic differential PRBS-7 signal whose values are known from how it is made:
 * 2.5 Gb/s, transition bits +-0.4 V, non-transition bits +-0.3 V (de-emphasis), straight 80 ps
 * edges, rising edges 10 ps late (duty cycle distortion), 10 ps sampling, 10 pattern repeats.
 * The module's reference levels are +-0.1 V and 0 V.
 */
public class MeasuredPassTest
{
	private static final double UI = 400e-12;
	private static final double EDGE = 80e-12;
	private static final double DCD = 10e-12;
	/** 0 V is crossed 40 ps into an edge from -0.4 V, 80 * 0.3 / 0.7 ps into one from -0.3 V */
	private static final double ISI = EDGE * 0.5 - EDGE * 0.3 / 0.7;
	/** UI minus TIE pk-pk; with no random jitter also UI minus TJ */
	private static final double EYE_WIDTH = UI - DCD - ISI;
	/** 0.2 V of a 0.8 V or a 0.7 V swing; PRBS-7 has as many rising edges after one 0 as after more */
	private static final double RISE = (EDGE * 0.2 / 0.8 + EDGE * 0.2 / 0.7) / 2;

	private static final String[] MEASUREMENTS = {"Eye Width", "Eye Height", "Eye Height Transition Bits",
		"Eye Height Non-Transition Bits", "Unit Interval", "Bit Rate", "Rise Time", "Jitter @ BER"};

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
		writeSignal(new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv"));
	}

	@After
	public void restore() throws Exception
	{
		meas.loadProperties(savedMeasurements);
		inputs.setSourceType(savedSourceType);
	}

	private static File writeSignal(File file) throws Exception
	{
		return RtEyeTestSupport.writePrbs7(file, 1 / UI, 0.8, EDGE, 10e-12, 1270, DCD, 0.75);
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
	public void defaultAndTimingMeasurementsGiveTheKnownValues() throws Exception
	{
		RtEyeTestSupport.measureDifferentialPass();

		assertEquals(EYE_WIDTH, current("Eye Width", "Eye Width"), 0.5e-12);
		assertEquals(0.6, current("Eye Height", "Height"), 0.001);
		assertEquals(0.8, current("Eye Height Transition Bits", "T Height"), 0.001);
		assertEquals(0.6, current("Eye Height Non-Transition Bits", "NT Height"), 0.001);
		assertEquals(UI, current("Unit Interval", "Mean"), 0.1e-12);
		assertEquals(1 / UI, current("Bit Rate", "Mean"), 0.001 / UI);
		assertEquals(RISE, current("Rise Time", "Mean"), 0.2e-12);
		assertEquals(UI - EYE_WIDTH, current("Jitter @ BER", "Total"), 0.5e-12);
		assertEquals(DCD, current("Jitter @ BER", "Duty Cycle"), 0.5e-12);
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
