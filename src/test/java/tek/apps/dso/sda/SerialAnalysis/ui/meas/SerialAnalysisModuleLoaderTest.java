package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;

/**
 * Start-up as SDAApp joins it: SDAMasterPanel finds modules/SerialAnalysis, loads the module
 * through its loader and shows the module panel in the application area.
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
}
