package tek.apps.dso.sda.model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SerialAnalysis.ui.meas.SerialAnalysisModuleLoader;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.swing.support.TekMenu;

/**
 * Vertical autoset as the module's Autoset menu runs it, on a live differential source of the
 * simulated instrument whose waveform is known: +-0.1 V, shown at 0.1 V/div around 0.3 V.
 */
public class AutosetModelTest
{
	private InputsInterface inputs = null;
	private String savedSourceType = null;
	private String savedSource = null;
	private VerticalSystemInterface vertical = ScopeProxyRegistry.getRegistry().getVerticalSystemProxy();

	@Before
	public void showASmallSignalOffCentre() throws Exception
	{
		RtEyeTestSupport.startApplication();
		inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		savedSourceType = inputs.getSourceType();
		savedSource = inputs.getDifferentialChannelSource();
		inputs.setSourceType("Live");
		inputs.setDifferentialChannelSource("Ch2");
		RtEyeTestSupport.writePrbs7(new File(RtEyeTestSupport.getWaveformDir(), "Ch2.csv"),
			2.5e9, 0.2, 80e-12, 10e-12, 254);
		vertical.setScaleForChannel("Ch2", 0.1);
		vertical.setOffsetForChannel("Ch2", 0.3);
		vertical.setPositionForChannel("Ch2", 0.0);
	}

	@After
	public void restoreInputs()
	{
		inputs.setDifferentialChannelSource(savedSource);
		inputs.setSourceType(savedSourceType);
	}

	/** the item of the module's Autoset menu */
	private static JMenuItem getAutosetItem(String text)
	{
		for (Iterator i = SerialAnalysisModuleLoader.getSerialAnalysisModuleLoader().getMenus().iterator(); i.hasNext();)
		{
			TekMenu menu = (TekMenu) i.next();
			for (int j = 0; j < menu.getItemCount(); j++)
			{
				if (null != menu.getItem(j) && text.equals(menu.getItem(j).getText()))
				{
					return menu.getItem(j);
				}
			}
		}
		return null;
	}

	@Test
	public void verticalAutosetCentresTheSignalOnEightDivisions() throws Exception
	{
		final JMenuItem item = getAutosetItem("Vertical");
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				item.doClick();
			}
		});
		for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();)
		{
			Thread thread = (Thread) i.next();
			if ("Autoset".equals(thread.getName()))
			{
				thread.join(60000);
			}
		}

		assertEquals(0.2 / 8, vertical.getScaleForChannel("Ch2"), 1e-9);
		assertEquals(0.0, vertical.getOffsetForChannel("Ch2"), 1e-9);
	}
}
