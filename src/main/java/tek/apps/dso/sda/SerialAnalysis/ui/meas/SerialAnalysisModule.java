package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.LimitsInterface;
import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;
import tek.apps.dso.sda.interfaces.ModuleSettingsInterface;
import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.interfaces.WelcomeDialogInterface;
import tek.apps.dso.sda.meas.AcCommonModeAlgorithm;
import tek.apps.dso.sda.meas.BitRateAlgorithm;
import tek.apps.dso.sda.meas.DataTIEAlgorithm;
import tek.apps.dso.sda.meas.DeEmphasisAlgorithm;
import tek.apps.dso.sda.meas.DeterministicJitterAlgorithm;
import tek.apps.dso.sda.meas.DifferentialCyCyPkPkVoltageAlgorithm;
import tek.apps.dso.sda.meas.DifferentialSkewAlgorithm;
import tek.apps.dso.sda.meas.DifferentialVoltageAlgorithm;
import tek.apps.dso.sda.meas.EyeHeightAlgorithm;
import tek.apps.dso.sda.meas.EyeHeightNonTranbitAlgorithm;
import tek.apps.dso.sda.meas.EyeHeightTranbitAlgorithm;
import tek.apps.dso.sda.meas.EyeOpenAlgorithm;
import tek.apps.dso.sda.meas.EyeWidthAlgorithm;
import tek.apps.dso.sda.meas.FallTimeAlgorithm;
import tek.apps.dso.sda.meas.HighVoltageAlgorithm;
import tek.apps.dso.sda.meas.JitterAlgorithm;
import tek.apps.dso.sda.meas.LowVoltageAlgorithm;
import tek.apps.dso.sda.meas.RandomJitterAlgorithm;
import tek.apps.dso.sda.meas.RiseTimeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.meas.TotalJitterAlgorithm;
import tek.apps.dso.sda.meas.UnitIntervalAlgorithm;
import tek.apps.dso.sda.model.AbstractInputsModel;
import tek.apps.dso.sda.model.AbstractModule;
import tek.apps.dso.sda.model.GatingModel;
import tek.apps.dso.sda.rg.ByteBreaker;
import tek.util.SaveRecallIniFormatInterface;

/**
 * The Serial Analysis module: its sub-models, its measurements, its panel
 * and its welcome dialog.
 */
public class SerialAnalysisModule extends AbstractModule implements WelcomeDialogInterface
{
	public static final String WELCOME_AT_STARTUP_PROP = "welcomeAtStartup";

	private String moduleName = "SerialAnalysis";
	private File directory = null;
	private boolean initialLoad = true;
	private Vector saveRecallList = null;
	private Vector algorithms = null;

	private AbstractInputsModel inputs = new AbstractInputsModel() {};
	private GatingModel gating = new GatingModel() {};
	private SerialAnalysisRefLevels refLevels = new SerialAnalysisRefLevels();
	private SerialAnalysisPlots plots = new SerialAnalysisPlots();
	private SerialAnalysisPanel panel = null;
	private JDialog welcomeDialog = null;

	/** Serial Analysis has no compliance limits: every limit is none. */
	private LimitsInterface limits = new LimitsInterface()
	{
		private String limitsState = "Off";
		private String limitsFilename = "";

		public void setLimitsState(String limitsOnOff)
		{
			limitsState = limitsOnOff;
		}

		public String getLimitsState()
		{
			return limitsState;
		}

		public MeasurementLimitsInterface getLimitsForMeasStat(String measName, String statName)
		{
			return null;
		}

		public void setLimitsFilename(String name)
		{
			limitsFilename = name;
		}

		public String getLimitsFilename()
		{
			return limitsFilename;
		}
	};

	/** No test points in Serial Analysis. */
	private ModuleSettingsInterface moduleSettings = new ModuleSettingsInterface()
	{
		public String getTestPoint()
		{
			return "";
		}
	};

	public String getModuleName()
	{
		return moduleName;
	}

	public void setModuleName(String modName)
	{
		moduleName = modName;
	}

	public File getDirectory()
	{
		return directory;
	}

	public void setDirectory(File dir)
	{
		directory = dir;
	}

	public InputsInterface getInputsInterface()
	{
		return inputs;
	}

	public AnalysisGatingInterface getGatingInterface()
	{
		return gating;
	}

	public RefLevelsInterface getRefLevelsModel()
	{
		return refLevels;
	}

	public PlotsInterface getPlotInterface()
	{
		return plots;
	}

	public LimitsInterface getLimitsInterface()
	{
		return limits;
	}

	public MeasurementLimitsInterface getMeasurementLimitsInterface()
	{
		return null;
	}

	public ModuleSettingsInterface getModuleSettingsInterface()
	{
		return moduleSettings;
	}

	public synchronized SerialAnalysisPanel getSerialAnalysisPanel()
	{
		if (null == panel)
		{
			panel = new SerialAnalysisPanel(this);
		}
		return panel;
	}

	/**
	 * The objects saved and recalled with a setup.
	 */
	public synchronized Vector getSaveRecallList()
	{
		if (null == saveRecallList)
		{
			SDAApp app = SDAApp.getApplication();
			saveRecallList = new Vector();
			saveRecallList.addElement(SdaMeasurement.getInstance());
			saveRecallList.addElement(app.getSdaSequencer());
			saveRecallList.addElement(inputs);
			saveRecallList.addElement(gating);
			saveRecallList.addElement(app.getAutoRefLevelModel());
			saveRecallList.addElement(app.getReportInterface());
		}
		return saveRecallList;
	}

	public synchronized void setSaveRecallList(Vector aList)
	{
		saveRecallList = aList;
	}

	protected Properties getVersionProperties()
	{
		return getVersionProperties(getVersionPropertyName());
	}

	public int getAppNumber()
	{
		return SDAApp.APP_NUMBER;
	}

	/**
	 * Asks the instrument's option-key store.
	 */
	public boolean isModulePermanent()
	{
		return ScopeProxyRegistry.getRegistry().getHardwareAccountantSystemProxy().isPermanent(getAppNumber());
	}

	public boolean isInitialLoad()
	{
		return initialLoad;
	}

	/**
	 * Gives the measurements, inputs and gating the defaults that Recall
	 * Default gives (the measurements are added first to be activated).
	 */
	public void loadDefaults()
	{
		SdaMeasurement meas = SdaMeasurement.getInstance();
		addAlgorithms(meas);
		SaveRecallIniFormatInterface[] models = {meas, inputs, gating};
		for (int i = 0; i < models.length; i++)
		{
			Properties defaults = new Properties();
			models[i].setDefaultProperties(defaults);
			models[i].loadProperties(defaults);
		}
		initialLoad = false;
	}

	/*
	=================================
	 measurements
	=================================
	*/
	private synchronized Vector getAlgorithms(SdaMeasurement meas)
	{
		if (null == algorithms)
		{
			algorithms = new Vector();
			algorithms.addElement(new UnitIntervalAlgorithm(meas) {});
			algorithms.addElement(new BitRateAlgorithm(meas) {});
			algorithms.addElement(new RiseTimeAlgorithm(meas) {});
			algorithms.addElement(new FallTimeAlgorithm(meas) {});
			algorithms.addElement(new HighVoltageAlgorithm(meas) {});
			algorithms.addElement(new LowVoltageAlgorithm(meas) {});
			algorithms.addElement(new DifferentialVoltageAlgorithm(meas) {});
			algorithms.addElement(new DifferentialCyCyPkPkVoltageAlgorithm(meas) {});
			algorithms.addElement(new DifferentialSkewAlgorithm(meas) {});
			algorithms.addElement(new AcCommonModeAlgorithm(meas) {});
			algorithms.addElement(new DeEmphasisAlgorithm(meas) {});
			algorithms.addElement(new JitterAlgorithm(meas) {});
			algorithms.addElement(new TotalJitterAlgorithm(meas) {});
			algorithms.addElement(new RandomJitterAlgorithm(meas) {});
			algorithms.addElement(new DeterministicJitterAlgorithm(meas) {});
			algorithms.addElement(new DataTIEAlgorithm(meas) {});
			algorithms.addElement(new EyeOpenAlgorithm(meas) {});
			algorithms.addElement(new EyeWidthAlgorithm(meas));
			algorithms.addElement(new EyeHeightAlgorithm(meas));
			algorithms.addElement(new EyeHeightNonTranbitAlgorithm(meas));
			algorithms.addElement(new EyeHeightTranbitAlgorithm(meas));
		}
		return algorithms;
	}

	public void addAlgorithms(SdaMeasurement meas)
	{
		for (Iterator i = getAlgorithms(meas).iterator(); i.hasNext();)
		{
			meas.addAlgorithm((SdaAlgorithm) i.next());
		}
		getSerialAnalysisPanel().updateAll();
	}

	public void removeAlgorithms(SdaMeasurement meas)
	{
		for (Iterator i = getAlgorithms(meas).iterator(); i.hasNext();)
		{
			SdaAlgorithm algo = (SdaAlgorithm) i.next();
			meas.deactivateAlgorithm(algo);
			meas.removeAlgorithm(algo);
		}
		getSerialAnalysisPanel().updateAll();
	}

	/*
	=================================
	 report generator
	=================================
	*/
	/**
	 * Writes the device id, then for each active measurement its name, the
	 * number of its all-acquisition statistics and each statistic's name and
	 * value.
	 */
	public void fillModuleDataToByteStream(ByteArrayOutputStream baos)
	{
		ByteBreaker bb = ByteBreaker.getByteBreaker();
		try
		{
			bb.writeStringToByteStream(getDeviceID(), baos);
			Object[] active = SdaMeasurement.getInstance().getActiveAlgorithms().toArray();
			bb.writeShortToByteStream((short) active.length, baos);
			for (int i = 0; i < active.length; i++)
			{
				SdaAlgorithm algo = (SdaAlgorithm) active[i];
				ResultsInterface results = algo.getResults();
				String[] names = results.getAllNames();
				bb.writeStringToByteStream(algo.getName(), baos);
				bb.writeShortToByteStream((short) names.length, baos);
				for (int j = 0; j < names.length; j++)
				{
					Object value = results.getAllResult(names[j]);
					bb.writeStringToByteStream(names[j], baos);
					bb.writeDoubleToByteStream(value instanceof Number ?
						((Number) value).doubleValue() : Double.NaN, baos);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void sendModuleNameToRG(ByteArrayOutputStream baos)
	{
		try
		{
			ByteBreaker.getByteBreaker().writeStringToByteStream(getModuleName(), baos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getRGDefaultStringForTheModule()
	{
		return getModuleName();
	}

	/** There is no help file. */
	public void startWinHelp()
	{
	}

	/** There is no PDF documentation. */
	public void startPDFHelp()
	{
	}

	/** There is no quick start guide. */
	public void startQuickStartGuide()
	{
	}

	public void disableComponentsForSequencing()
	{
		getSerialAnalysisPanel().setControlsEnabled(false);
	}

	public void enableComponentsAfterSequencing()
	{
		getSerialAnalysisPanel().setControlsEnabled(true);
	}

	/*
	=================================
	 welcome dialog
	=================================
	*/
	private static File getWelcomeFile()
	{
		return new File(Constants.APP_ROOT_DATA_DIR + File.separator + Constants.WELCOME_AT_STARTUP_INI_FILE);
	}

	/**
	 * Reads the show-at-startup choice as SDAApp does: true unless the file
	 * says false.
	 */
	private static boolean isWelcomeAtStartup()
	{
		Properties p = new Properties();
		FileInputStream fin = null;
		try
		{
			if (getWelcomeFile().exists())
			{
				fin = new FileInputStream(getWelcomeFile());
				p.load(fin);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (null != fin)
				{
					fin.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return "true".equalsIgnoreCase(p.getProperty(WELCOME_AT_STARTUP_PROP, "true"));
	}

	private static void setWelcomeAtStartup(boolean show)
	{
		Properties p = new Properties();
		p.setProperty(WELCOME_AT_STARTUP_PROP, String.valueOf(show));
		FileOutputStream fout = null;
		try
		{
			fout = new FileOutputStream(getWelcomeFile());
			p.store(fout, "RT-Eye welcome dialog");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (null != fout)
				{
					fout.close();
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	public synchronized JDialog getWelcomeDialog()
	{
		if (null == welcomeDialog)
		{
			welcomeDialog = new JDialog(SDAApp.getOwnerFrame(), "Welcome to RT-Eye", false);
			JLabel text = new JLabel("<html><b>RT-Eye Serial Analysis</b><br><br>"
				+ "Choose the measurements and the input sources in the module panel, "
				+ "then press Start. The Results tab shows the statistics of each "
				+ "active measurement.</html>");
			text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			final JCheckBox showCheckBox = new JCheckBox("Show this dialog at startup", isWelcomeAtStartup());
			showCheckBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setWelcomeAtStartup(showCheckBox.isSelected());
				}
			});
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					welcomeDialog.setVisible(false);
				}
			});
			JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			south.add(showCheckBox);
			south.add(okButton);
			welcomeDialog.getContentPane().add(text, BorderLayout.CENTER);
			welcomeDialog.getContentPane().add(south, BorderLayout.SOUTH);
			welcomeDialog.setSize(360, 180);
		}
		return welcomeDialog;
	}
}
