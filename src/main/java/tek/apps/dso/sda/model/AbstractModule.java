/*
 * Base for analysis modules: module-specific models, algorithms and limits stay abstract, while
 * the optional population, plot, gating and measurement-parameter interfaces return null unless a
 * subclass overrides them. It also caches two lazily resolved values, the algorithm library
 * directory and the module's version properties. getVersion looks up the "module.version" key in
 * whatever properties the subclass supplies. A protected helper loads them once from a per-module
 * file with a "0.0" default.
 */
package tek.apps.dso.sda.model;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.Vector;

import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.AnalysisPopulationInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.LimitsInterface;
import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;
import tek.apps.dso.sda.interfaces.ModuleSettingsInterface;
import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.swing.support.MsgBoxWorker;

/**
 ** AbstractModule Class
 *******************************************************************************
 */
public abstract class AbstractModule implements ModuleInterface
{
	/*
	=================================
	 fields
	=================================
	*/
	protected Properties versionProperties = null;
	/**
	 * Resolved on the first call to getAlgorithmDirectory and then kept for the life of the
	 * object.
	 */
	private String algorithmDirectory = null ;
	/**
	 * Starts as a single blank; setDeviceID stores any value as given, null included.
	 */
	private String deviceID = " ";

	/*
	=================================
	 getModuleName
	=================================
	*/
	public abstract String getModuleName();

	/*
	=================================
	 setModuleName
	=================================
	*/
	public abstract void setModuleName(String value);

	/*
	=================================
	 getRefLevelsModel
	=================================
	*/
	public abstract RefLevelsInterface getRefLevelsModel();

	/*
	=================================
	 getModuleSettingsInterface 
	=================================
	*/
	public abstract ModuleSettingsInterface getModuleSettingsInterface();

	/*
	=================================
	 get/setSaveRecallList 
	=================================
	*/
	public abstract Vector getSaveRecallList();

	public abstract void setSaveRecallList(Vector value);

	/*
	=================================
	 getAlgorithmDirectory 
	=================================
	*/
	public synchronized String getAlgorithmDirectory()
	{
		// The path is cached on the first call even when the folder is missing, so the message box
		// and error line appear at most once per instance; later calls return the same path
		// silently.
		if (null == algorithmDirectory)
		{
			algorithmDirectory = tek.apps.dso.sda.interfaces.Constants.APP_LIB_DIRECTORY ;
			File appLibDir = new File(algorithmDirectory) ;
			if (!appLibDir.exists())
			{
				new MsgBoxWorker("Algorithm library folder not found, please reinstall this application.",
								 "Installation Error", 12, 0).start();
				// Gives the newly started message box thread a chance to run before the error line
				// is printed.
				Thread.yield();
				System.err.println(getClass().getName() + ".getAlgorithmDirectory:\n" + algorithmDirectory + " not found.") ;
			}
		}
		return algorithmDirectory ;
	}

	/*
	=================================
	 getAnalysisPopulationInterface 
	=================================
	*/
	public AnalysisPopulationInterface getAnalysisPopulationInterface()
	{
		// Base returns null for this and the other optional interfaces; subclasses that support
		// one override it, and callers must handle null.
		return null ;
	}

	/*
	=================================
	 getVersion 
	=================================
	*/
	public synchronized String getVersion()
	{
		String propertyName = getVersionPropertyName();
		Properties prop = getVersionProperties();

		// Returns whatever the subclass's properties hold for "module.version", or null if they
		// have neither an entry nor a default for that key.
		return prop.getProperty(propertyName);
	}

	/*
	=================================
	 getVersionPropertyName 
	=================================
	*/
	public synchronized String getVersionPropertyName()
	{
		// Key of the module version in the module's version file
		return "module.version";
	}

	/*
	=================================
	 getVersionProperties 
	=================================
	*/
	/*
	The version file is named after the module:  <module name>version.ini
	in the application data directory.  A missing file or property
	yields the default version "0.0".
	*/
	protected abstract Properties getVersionProperties();

	/**
	 * Loads once and caches in versionProperties; later calls return the cached object whatever
	 * key is passed, so the "0.0" default covers only the key given on the first call. A failed
	 * load still leaves the defaults-only object cached, and loading is not retried.
	 */
	protected Properties getVersionProperties(String inPropertyName)
	{
		if (null == versionProperties)
		{
			FileInputStream fin = null;
			try {
				Properties defaultProp = new Properties();
				defaultProp.setProperty(inPropertyName, "0.0");
				versionProperties = new Properties(defaultProp);
				String filename = tek.apps.dso.sda.interfaces.Constants.APP_ROOT_DATA_DIR +
								  File.separator + 
								  getModuleName() +
								  "version.ini" ;
				fin = new FileInputStream(filename);
				versionProperties.load(fin);
			}
			catch (Throwable t) {
				// Catching Throwable turns any load failure, including a missing file, into a
				// printed message, leaving only the defaults.
				System.err.println(getClass().getName() +
							       ".getVersionProperties():  " +
								   "unable to load \"version.ini\" file");
			}
			finally {
				// The stream is closed whether loading succeeded or not; a null fin means the open
				// itself failed.
				try {
					if (null != fin) 
					{
						fin.close();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return versionProperties;
	}

	/*
	=================================
	 addAlgorithms
	=================================
	*/
	public abstract void addAlgorithms(SdaMeasurement sdaMeasurement);

	/*
	=================================
	 removeAlgorithms
	=================================
	*/
	public abstract void removeAlgorithms(SdaMeasurement sdaMeasurement);

	/**
	 ** getPlotInterface
	 **/
	public PlotsInterface getPlotInterface()
	{
		return null;
	}

	/*
	=================================
	 getLimitsInterface
	=================================
	*/
	public abstract LimitsInterface getLimitsInterface();

	/*
	=================================
	 getMeasurementLimitsInterface
	=================================
	*/
	public abstract MeasurementLimitsInterface getMeasurementLimitsInterface();

	/*
	=================================
	 getGatingInterface
	=================================
	*/
	public AnalysisGatingInterface getGatingInterface()
	{
		return null;
	}
	
	/*
	=================================
	 getMeasParamsInterface
	=================================
	*/
	public AnalysisMeasParamsInterface getMeasParamsInterface() 
	{
		return null;
	}

	/*
	=================================
	 getDeviceID
	=================================
	*/
	public String getDeviceID()
	{
		return deviceID;
	}
	
	/*
	=================================
	 setDeviceID
	=================================
	*/
	public void setDeviceID(String devID)
	{
		deviceID = devID;
	}

	/*
	=================================
	 isVerticalAutosetRequired
	=================================
	*/
	public boolean isVerticalAutosetRequired()
	{
		// True for every module except one named exactly "SerialAnalysis"; equals is called on the
		// literal, so a null module name also gives true.
		return !"SerialAnalysis".equals(this.getModuleName());
	}

    /*
	=================================
	 isRefLevelAutosetRequired
	=================================
	*/
    public boolean isRefLevelAutosetRequired()
	{
		return !"SerialAnalysis".equals(this.getModuleName());
	}
    
    /*
	=================================
	 getRecentFilesFilename
	=================================
	*/
    public String getRecentFilesFilename()
    {
        // The path depends only on the user data directory, not on the module, so all modules
        // share one recent-files file.
        return Constants.APP_ROOT_USER_DIR + File.separator + "RF_Properties.txt";
    }
}
