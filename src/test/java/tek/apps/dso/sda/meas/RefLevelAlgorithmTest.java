package tek.apps.dso.sda.meas;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.model.AutoRefLevelModel;
import tek.apps.dso.sda.model.ModuleModel;

/**
 * The "Ref Levels" measurement in a measured pass (RtEyeTestSupport.measureDifferentialPass) of a
 * differential PRBS-7 signal of +-0.4 V: it sets the module's differential reference levels at the
 * percentages of AutoRefLevelModel (80, 50 and 20 %, hysteresis 3 %) between the signal's low and
 * high, the mid level at 0 V.
 */
public class RefLevelAlgorithmTest
{
	private SdaMeasurement meas = null;
	private InputsInterface inputs = null;
	private RefLevelsInterface refLevels = null;
	private Properties savedMeasurements = new Properties();
	private String savedSourceType = null;
	private String savedSource = null;
	private double[] savedLevels = null;

	@Before
	public void activateRefLevels() throws Exception
	{
		RtEyeTestSupport.startApplication();
		meas = SdaMeasurement.getInstance();
		inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		refLevels = ModuleModel.getInstance().getActiveModule().getRefLevelsModel();
		meas.setProperties(savedMeasurements);
		savedSourceType = inputs.getSourceType();
		savedSource = inputs.getDifferentialChannelSource();
		refLevels.setVirtualSourceType(RefLevelsInterface.DIFF);
		savedLevels = getLevels();
		meas.activateAlgorithm(RefLevelAlgorithm.NAME);
		inputs.setSourceType("Live");
		inputs.setDifferentialChannelSource("Ch1");
		RtEyeTestSupport.writePrbs7(new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv"),
			2.5e9, 0.8, 80e-12, 10e-12, 254);
	}

	@After
	public void restore()
	{
		meas.loadProperties(savedMeasurements);
		inputs.setSourceType(savedSourceType);
		inputs.setDifferentialChannelSource(savedSource);
		refLevels.setVirtualSourceType(RefLevelsInterface.DIFF);
		refLevels.setRiseHighRefLevel(savedLevels[0]);
		refLevels.setRiseMidRefLevel(savedLevels[1]);
		refLevels.setRiseLowRefLevel(savedLevels[2]);
		refLevels.setFallHighRefLevel(savedLevels[3]);
		refLevels.setFallMidRefLevel(savedLevels[4]);
		refLevels.setFallLowRefLevel(savedLevels[5]);
		refLevels.setHysteresisLevel(savedLevels[6]);
	}

	private double[] getLevels()
	{
		return new double[] {refLevels.getRiseHighRefLevel(), refLevels.getRiseMidRefLevel(),
			refLevels.getRiseLowRefLevel(), refLevels.getFallHighRefLevel(), refLevels.getFallMidRefLevel(),
			refLevels.getFallLowRefLevel(), refLevels.getHysteresisLevel()};
	}

	@Test
	public void refLevelsAreSetAtThePercentagesOfTheSignal() throws Exception
	{
		AutoRefLevelModel percent = SDAApp.getApplication().getAutoRefLevelModel();
		assertEquals(80, percent.getRiseHighLevel());
		assertEquals(20, percent.getRiseLowLevel());
		assertEquals(3, percent.getHysteresis());

		RtEyeTestSupport.measureDifferentialPass();

		refLevels.setVirtualSourceType(RefLevelsInterface.DIFF);
		double[] expected = {0.24, 0.0, -0.24, 0.24, 0.0, -0.24, 0.024};
		double[] levels = getLevels();
		for (int i = 0; i < expected.length; i++)
		{
			assertEquals("level " + i, expected[i], levels[i], 0.0005);
		}
		assertEquals(0.4, ((Double) ((SdaAlgorithm) meas.getAlgorithmNamed(RefLevelAlgorithm.NAME)).getResults()
			.getCurrentResult(RefLevelAlgorithm.REF_HIGH)).doubleValue(), 0.001);
	}
}
