package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.meas.EyeHeightAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.meas.UnitIntervalAlgorithm;
import tek.apps.dso.sda.model.GatingModel;
import tek.apps.dso.sda.model.ModuleModel;

/**
 * The Gating tab's "Worst Eye..." button after a scan of the analysis over the record, whose eye
 * closes in its later part: it runs CompositeAlgorithm's worst-eye action, which measures Unit
 * Interval again with the clock recovery window at each of the worst eyes that Eye Height tracked
 * in the scan, in turn, the last of them the fifth.
 */
public class WorstEyeTest
{
	/** Waits for the thread that runs the worst-eye action to end. */
	private static void joinWorstEyeAction() throws Exception
	{
		Thread[] threads = (Thread[]) Thread.getAllStackTraces().keySet().toArray(new Thread[0]);
		for (int i = 0; i < threads.length; i++)
		{
			StackTraceElement[] stack = threads[i].getStackTrace();
			for (int j = 0; j < stack.length; j++)
			{
				if ("showWorstEyeDisplay_ButtonAction".equals(stack[j].getMethodName()))
				{
					threads[i].join(10000);
				}
			}
		}
	}

	@Test
	public void worstEyeButtonMeasuresAtTheWorstWindowsOfTheScan() throws Exception
	{
		RtEyeTestSupport.startApplication();
		SerialAnalysisModule module = (SerialAnalysisModule) ModuleModel.getInstance().getActiveModule();
		final GatingModel gating = (GatingModel) module.getGatingInterface();
		InputsInterface inputs = module.getInputsInterface();
		SdaMeasurement meas = SdaMeasurement.getInstance();
		Properties saved = new Properties();
		meas.setProperties(saved);
		gating.setProperties(saved);
		String savedSourceType = inputs.getSourceType();
		SdaAlgorithm unitInterval = (SdaAlgorithm) meas.getAlgorithmNamed(UnitIntervalAlgorithm.NAME);
		final List starts = new ArrayList();
		try
		{
			meas.activateAlgorithm(EyeHeightAlgorithm.NAME);
			inputs.setSourceType("Live");
			inputs.setDifferentialChannelSource("Ch1");
			// +-0.4 V for the first 450 bits (40 samples each), +-0.3 V after them
			File ch1 = new File(RtEyeTestSupport.getWaveformDir(), "Ch1.csv");
			List lines = Files.readAllLines(RtEyeTestSupport.writePrbs7(ch1, 2.5e9, 0.8, 80e-12, 10e-12, 1000).toPath());
			List low = Files.readAllLines(RtEyeTestSupport.writePrbs7(ch1, 2.5e9, 0.6, 80e-12, 10e-12, 1000).toPath());
			lines.subList(450 * 40, lines.size()).clear();
			lines.addAll(low.subList(450 * 40, low.size()));
			Files.write(ch1.toPath(), lines);
			gating.setGatingState(AnalysisGatingInterface.CUSTOM_GATING_STATE);
			gating.setCrWindowStart(7);
			gating.setCrWindowLength(300);
			gating.setAnalysisWindowLength(100);
			gating.setScanToEOR(false);
			gating.setAnalysisWindowScanIncr(200);
			gating.setAnalysisWindowNoOfScan(3);
			gating.setScanEnabled(true);
			// the scan asks whether to go on without an eye mask
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						RtEyeTestSupport.disposeMessageBox("Eye Mask");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}).start();
			RtEyeTestSupport.measureDifferentialPass();
			int[] worst = ((EyeHeightAlgorithm) meas.getAlgorithmNamed(EyeHeightAlgorithm.NAME)).getWosrtCrWindowStart();
			int lastWorst = worst[4];
			assertEquals(7, gating.getCrWindowStart());
			// each Unit Interval run of the action notes the clock recovery window start it measures at
			meas.addAlgorithm(new UnitIntervalAlgorithm(meas)
			{
				public void execute()
				{
					starts.add(new Integer(gating.getCrWindowStart()));
					super.execute();
				}
			});

			Field button = SerialAnalysisGatingPage.class.getDeclaredField("worstButton");
			button.setAccessible(true);
			final JButton worstEye = (JButton) button.get(RtEyeTestSupport.find(module.getSerialAnalysisPanel(),
				SerialAnalysisGatingPage.class, null));
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					worstEye.doClick();
				}
			});
			for (int i = 0; i < 100 && gating.getCrWindowStart() != lastWorst; i++)
			{
				Thread.sleep(100);
			}
			assertEquals(lastWorst, gating.getCrWindowStart());
			joinWorstEyeAction();
			assertEquals(Arrays.toString(worst), starts.toString());
		}
		finally
		{
			meas.addAlgorithm(unitInterval);
			meas.loadProperties(saved);
			gating.loadProperties(saved);
			inputs.setSourceType(savedSourceType);
		}
	}
}
