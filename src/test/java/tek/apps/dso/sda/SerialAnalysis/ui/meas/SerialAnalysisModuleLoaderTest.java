package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.GatingModel;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;

/**
 * Start-up as SDAApp joins it: SDAMasterPanel finds modules/SerialAnalysis, loads the module
 * through its loader and shows the module panel in the application area; the module's first load
 * (loadDefaults) gives its models the defaults that Recall Default gives.
 */
public class SerialAnalysisModuleLoaderTest
{
	@Test
	public void serialAnalysisIsActiveAndItsPanelIsInTheApplicationArea() throws Exception
	{
		RtEyeTestSupport.startApplication();
		SerialAnalysisModuleLoader loader = SerialAnalysisModuleLoader.getSerialAnalysisModuleLoader();

		assertSame(loader.getModule(), ModuleModel.getInstance().getActiveModule());
		assertTrue(SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel()
			.isAncestorOf(loader.getSelectAreaPanel()));
	}

	@Test
	public void firstLoadGivesTheDefaultMeasurementsAndGating() throws Exception
	{
		RtEyeTestSupport.startApplication();
		SerialAnalysisModule module = (SerialAnalysisModule) ModuleModel.getInstance().getActiveModule();
		SdaMeasurement meas = SdaMeasurement.getInstance();
		GatingModel gating = (GatingModel) module.getGatingInterface();
		Properties saved = new Properties();
		meas.setProperties(saved);
		gating.setProperties(saved);
		try
		{
			meas.deactivateAllActiveAlgorithms();
			gating.setAnalysisWindowState(true);

			module.loadDefaults();

			assertEquals(4, meas.getActiveAlgorithms().size());
			assertTrue(meas.isActiveAlgorithm("Eye Width"));
			assertFalse(gating.getAnalysisWindowState());
		}
		finally
		{
			meas.loadProperties(saved);
			gating.loadProperties(saved);
		}
	}
}
