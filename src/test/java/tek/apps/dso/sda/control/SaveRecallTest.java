package tek.apps.dso.sda.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tek.api.gpib.SimulatedInstrument;
import tek.apps.dso.sda.RtEyeTestSupport;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.AbstractInputsModel;
import tek.apps.dso.sda.model.GatingModel;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.MatlabEventQueue;

/**
 * Setups saved and recalled through the application's SdaSaveRecallDispatcher, as File > Save...,
 * Recall... and Recall Default drive it: the sequencing mode, the active measurements, the gating
 * windows, the time units and the instrument's own settings (<name>.set) come back.
 */
public class SaveRecallTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final List SAVED = Arrays.asList(new String[] {"Bit Rate", "Eye Height Non-Transition Bits"});

	private static final List DEFAULTS = Arrays.asList(new String[] {"Eye Width", "Eye Height",
		"Eye Height Non-Transition Bits", "Eye Height Transition Bits"});

	private SdaSaveRecallDispatcher dispatcher;
	private SdaSequencer sequencer;
	private SdaMeasurement measurement = SdaMeasurement.getInstance();
	private String directoryBefore;
	private String modeBefore;
	private List measuresBefore;
	private String scaleBefore;
	private AbstractInputsModel inputs;
	private GatingModel gating;
	private Properties gatingBefore = new Properties();

	@Before
	public void start() throws Exception
	{
		SDAApp app = RtEyeTestSupport.startApplication();
		dispatcher = app.getSdaSaveRecallDispatcher();
		sequencer = app.getSdaSequencer();
		directoryBefore = dispatcher.getDirectory();
		modeBefore = sequencer.getSequencingMode();
		measuresBefore = activeNames();
		scaleBefore = SimulatedInstrument.getInstrument().getSetting("CH1:SCALE");
		inputs = (AbstractInputsModel) ModuleModel.getInstance().getActiveModule().getInputsInterface();
		gating = (GatingModel) ModuleModel.getInstance().getActiveModule().getGatingInterface();
		gating.setProperties(gatingBefore);
	}

	@After
	public void restore()
	{
		dispatcher.setDirectory(directoryBefore);
		setState(modeBefore, measuresBefore);
		SimulatedInstrument.getInstrument().setSetting("CH1:SCALE", scaleBefore);
		gating.loadProperties(gatingBefore);
		setTimeUnits("Unit Interval");
	}

	/** CR window length, then the analysis window's alignment, length and start */
	private void setGating(int crLength, String alignment, int length, int start)
	{
		gating.setCrWindowLength(crLength);
		gating.setAnalysisWindowAlignment(alignment);
		gating.setAnalysisWindowLength(length);
		gating.setAnalysisWindowStart(start);
	}

	private void setTimeUnits(String units)
	{
		inputs.setTimeUnitInterval(units);
		ResultsFormatModel.getInstance().setTimeUnitsType(units);
	}

	private List activeNames()
	{
		List names = new ArrayList();
		for (Iterator it = measurement.getActiveAlgorithms().iterator(); it.hasNext();)
		{
			names.add(((SdaAlgorithm) it.next()).getName());
		}
		return names;
	}

	private void setState(String mode, List measures)
	{
		sequencer.setSequencingMode(mode);
		measurement.deactivateAllActiveAlgorithms();
		for (Iterator it = measures.iterator(); it.hasNext();)
		{
			measurement.activateAlgorithm((String) it.next());
		}
	}

	/**
	 * Saves FreeRun, two measurements, an analysis window of 5000 UI at 3000 in a CR window of 10000,
	 * time units Seconds and CH1:SCALE 0.5 as <name>.ini and <name>.set in the folder.
	 */
	private File save(String name)
	{
		setState("FreeRun", SAVED);
		setGating(10000, "User Defined", 5000, 3000);
		setTimeUnits("Seconds");
		SimulatedInstrument.getInstrument().setSetting("CH1:SCALE", "0.5");
		dispatcher.setDirectory(folder.getRoot().getPath());
		dispatcher.setSaveName(name);
		dispatcher.saveState();
		dispatcher.setRecallName(name + ".ini");
		return new File(folder.getRoot(), name + ".ini");
	}

	/** Saves, then replaces the first line that matches in the saved file. */
	private void saveEdited(String name, String line, String replacement) throws Exception
	{
		File file = save(name);
		String text = new String(Files.readAllBytes(file.toPath()));
		Files.write(file.toPath(), text.replaceFirst(line, replacement).getBytes());
	}

	/** Saves, changes all, recalls: all come back. */
	private String roundTrip(String name) throws Exception
	{
		File file = save(name);
		setState("Single", Arrays.asList(new String[] {"Differential Voltage"}));
		setGating(3500, "Centered", 250, 1626);
		setTimeUnits("Unit Interval");
		SimulatedInstrument.getInstrument().setSetting("CH1:SCALE", "0.2");
		assertTrue(dispatcher.isChecksumOK());
		dispatcher.recallState();

		assertEquals("FreeRun", sequencer.getSequencingMode());
		assertEquals(SAVED, activeNames());
		assertEquals("0.5", SimulatedInstrument.getInstrument().getSetting("CH1:SCALE"));
		assertEquals("10000 5000 3000", gating.getCrWindowLength() + " " + gating.getAnalysisWindowLength() + " "
			+ gating.getAnalysisWindowStart());
		assertEquals("Seconds", inputs.getTimeUnitInterval());
		assertEquals("Seconds", ResultsFormatModel.getInstance().getTimeUnitsType());
		assertTrue(dispatcher.isSetupFileSuccess());
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void setupComesBackInTheIniFormat() throws Exception
	{
		String text = roundTrip("iniFormat");
		assertTrue(text.indexOf("SetupFileFormat=ini") > 0);
		assertTrue(text.matches("(?s).*\nChecksum=\\d+"));
	}

	@Test
	public void setupAndDefaultsComeBackInTheOldSectionedFormat() throws Exception
	{
		Field format = SDAApp.class.getDeclaredField("newSaveRecallFormat");
		format.setAccessible(true);
		format.setBoolean(null, false);
		try
		{
			String text = roundTrip("oldFormat");
			assertTrue(text.startsWith("[Application]"));
			assertTrue(text.indexOf("[Sda Sequencer]") > 0);

			inputs.setSingleEnded(true);
			dispatcher.recallDefaultState();
			assertFalse(inputs.isSingleEnded());
		}
		finally
		{
			format.setBoolean(null, true);
		}
	}

	@Test
	public void setupOfAnotherModuleIsNotRecalled() throws Exception
	{
		saveEdited("otherModule", "Name=SerialAnalysis", "Name=InfiniBand");
		assertFalse(dispatcher.recallState());
		RtEyeTestSupport.disposeMessageBox("does not match module");
	}

	@Test
	public void refLevelsRecalledAtTheEndOfTheFileAreKept() throws Exception
	{
		int riseHigh = SDAApp.getApplication().getAutoRefLevelModel().getRiseHighLevel();
		SDAApp.getApplication().getAutoRefLevelModel().recallFromReader(new BufferedReader(new StringReader("")));
		assertEquals(riseHigh, SDAApp.getApplication().getAutoRefLevelModel().getRiseHighLevel());
	}

	@Test
	public void editedSetupFailsTheChecksum() throws Exception
	{
		saveEdited("edited", "SequencingMode=FreeRun", "SequencingMode=Single");
		assertFalse(dispatcher.isChecksumOK());
	}

	@Test
	public void fileRecallDefaultGivesTheModuleDefaults() throws Exception
	{
		setState("FreeRun", Arrays.asList(new String[] {"Bit Rate"}));
		Field item = SDAMasterPanel.class.getDeclaredField("recallDefaultMenuItem");
		item.setAccessible(true);
		final AbstractButton recallDefault = (AbstractButton) item.get(SDAMasterPanel.getSDAMasterPanel());
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				recallDefault.doClick();
			}
		});
		// the menu action recalls on the MATLAB queue
		MatlabEventQueue.invokeAndWait(this, new Runnable()
		{
			public void run()
			{
			}
		});
		assertEquals("Single", sequencer.getSequencingMode());
		assertEquals(DEFAULTS, activeNames());
	}

	/** In the old sectioned format Recall Default gives the measurements of the FBDIMM module too. */
	@Test
	public void oldFormatRecallDefaultGivesTheFbdimmDefaults() throws Exception
	{
		ModuleInterface module = ModuleModel.getInstance().getActiveModule();
		String name = module.getModuleName();
		Properties savedInputs = new Properties();
		inputs.setProperties(savedInputs);
		Field format = SDAApp.class.getDeclaredField("newSaveRecallFormat");
		format.setAccessible(true);
		format.setBoolean(null, false);
		module.setModuleName("FBDIMM");
		try
		{
			setState("FreeRun", Arrays.asList(new String[] {"Bit Rate"}));
			dispatcher.recallDefaultState();
			assertEquals(DEFAULTS, activeNames());
		}
		finally
		{
			module.setModuleName(name);
			format.setBoolean(null, true);
			inputs.loadProperties(savedInputs);
		}
	}

	@Test
	public void recallSucceededMessageKeepsTheModulePanel() throws Exception
	{
		final SDAMasterPanel panel = SDAMasterPanel.getSDAMasterPanel();
		Thread delivery = new Thread(new Runnable()
		{
			public void run()
			{
				panel.propertyChange(new PropertyChangeEvent(dispatcher, "recallSucceeds", null, null));
			}
		});
		delivery.start();
		RtEyeTestSupport.disposeMessageBox("File Recalled successfully");
		delivery.join(5000);
		assertTrue(panel.getApplicationSpecificJPanel().isAncestorOf(panel.getActiveAppComponent()));
	}
}
