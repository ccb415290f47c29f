package tek.apps.dso.sda.model;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;

/**
 * The module's gating windows as the Gating tab sets them: the analysis window stays inside the
 * CR window.
 */
public class GatingModelTest
{
	private GatingModel gating;
	private Properties gatingBefore = new Properties();

	@Before
	public void start() throws Exception
	{
		RtEyeTestSupport.startApplication();
		gating = (GatingModel) ModuleModel.getInstance().getActiveModule().getGatingInterface();
		gating.setProperties(gatingBefore);
	}

	@After
	public void restore()
	{
		gating.loadProperties(gatingBefore);
	}

	@Test
	public void analysisWindowLongerThanTheCrWindowIsTheCrWindow()
	{
		gating.setCrWindowLength(3500);
		gating.setAnalysisWindowAlignment("User Defined");
		gating.setAnalysisWindowLength(250);
		gating.setAnalysisWindowStart(3000);

		gating.setAnalysisWindowLength(5000);

		assertEquals(3500, gating.getAnalysisWindowLength());
		assertEquals(1, gating.getAnalysisWindowStart());
	}
}
