package tek.apps.dso.sda.model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Vector;

import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.AnalysisPopulationInterface;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.LimitsInterface;
import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;
import tek.apps.dso.sda.interfaces.ModuleSettingsInterface;
import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;

/**
 * Contract that each loadable SDA module implements. The application reaches the module's models
 * through these accessors (reference levels, inputs, population, gating, limits, plots,
 * measurement parameters and module settings). It also calls the module for save and recall, help,
 * loading defaults, and disabling or re-enabling components around a sequencing run. The module
 * also reports its identity: name, version, directory, device ID and application number.
 */
public interface ModuleInterface
{
	/**
	* Name of the module.
	*/
	public String getModuleName();
	/**
	 * Changes the name that getModuleName returns; the interface sets no rule on its content.
	 */
	public void setModuleName(String modName);

	/**
	* Model of RefLevels.
	*/
	public RefLevelsInterface getRefLevelsModel();

	/**
	* List of files to be saved. Usually it is the entire list
	* if the files as read of the saveRecallFilesList file.
	*/
	public Vector getSaveRecallList();

	/**
	Sets the list for save recall files
	**/
	public void setSaveRecallList(Vector aList);

	/**
	* DIrectory string for where to locate algorithm files
	**/
	public String getAlgorithmDirectory();

	/**
	* The InputsInterface
	**/
	public InputsInterface getInputsInterface();

	/**
	* Analalysis Population Interface
	**/
	public AnalysisPopulationInterface getAnalysisPopulationInterface();

	/**
	 * The module installation directory.
	 */
	public File getDirectory();
	/**
	 * Installation directory. It is kept apart from getAlgorithmDirectory, which returns a plain
	 * string for the algorithm files.
	 */
	public void setDirectory(File dir);

	/**
	* Version of the module.
	*/
	public String getVersion();

	/**
	* Fills the module data into the given byte stream
	*/
	public void fillModuleDataToByteStream(ByteArrayOutputStream baos);

	/**
	* Returns the name of the loader property that holds the version
	* number of the module.
	**/
	public String getVersionPropertyName();


	/**
	* Sets the algorithms settings/gpib parameters for all the metrics,
	* including the algorithms name and its actual parameter values.
	*/
	public void addAlgorithms(SdaMeasurement newMeas);

	/**
	* Removes all of the algorithms settings/gpib parameters
	* (for all the metrics).
	*/
	public void removeAlgorithms(SdaMeasurement newMeas);

	/**
	* Calls up the Win Help for the specific module
	*/
	public void startWinHelp();

	/**
	* Calls up the pdf documentation for the specific module
	*/
	public void startPDFHelp();

	/**
	* Calls up quick start guide.
	*/
	public void startQuickStartGuide();

	/**
	 * Get the reference to the plots interface
	 * @return Reference to the PlotsInterface instance
	 */
	public tek.apps.dso.sda.interfaces.PlotsInterface getPlotInterface();

	/**
	 * Get the reference to the Limits interface
	 * @return Reference to the LimitsInterface instance
	 */
	public tek.apps.dso.sda.interfaces.LimitsInterface getLimitsInterface();

	/**
	 * Get the reference to the Measurement Limits interface
	 * @return Reference to the MeasurementLimitsInterface instance
	 */
	public tek.apps.dso.sda.interfaces.MeasurementLimitsInterface getMeasurementLimitsInterface();

	/**
	 * Get the reference to the ModuleSettings interface
	 * @return Reference to the ModuleSettingsInterface instance
	 */
	public ModuleSettingsInterface getModuleSettingsInterface();

	/**
	 * Get the reference to the GatingModel interface
	 * @return Reference to the GatingInterface instance
	 */
	public AnalysisGatingInterface getGatingInterface();

    /**
     * Returns analysis measurement parametes interface which measurs the 
     * parameters like sequence length and last sequence length.
     * @return analysis measurement parameters interface
     */
    public AnalysisMeasParamsInterface getMeasParamsInterface();

	/**
	* Sends the module name to the RG.
	*/
	public void sendModuleNameToRG(ByteArrayOutputStream baos);


	/**
	 * Get the application's device ID.
	 * @return the application's device ID.
	 */
	public String getDeviceID();

	/**
	 * Set the application's device ID.
	 * @param devID New value for the application's device ID.
	 */
	public void setDeviceID(String devID);

	/**
	 * @return Retruns true if vertical autoset is required when the module is loaded
	 */
	public boolean isVerticalAutosetRequired();

	/**
	 * @return Retruns true if ref autoset is required when the module is loaded
	 */
	public boolean isRefLevelAutosetRequired();

	/**
	 * @return Is the module permanent or unloadable
	 */
	public boolean isModulePermanent();

	/**
	 * @return Is this module being loaded for the first time?
	 */
	public boolean isInitialLoad();

	/**
	 * Load the last opened default configurations to the modules.
	 */
	public void loadDefaults();

	/**
	 * @return the filepath of the recent used setting for the module,
	 * which will be set as default configuration during power up.
	 */
	public String getRecentFilesFilename();

	/**
	 * Disable necessary components for sequencing
	 */
	public void disableComponentsForSequencing();

	/**
	 * Enable the disabled components after the sequencing is stopped/completed
	 */
	public void enableComponentsAfterSequencing();

	/**
	 * @return the default RG string that needs to be sent on load of a module.
	 */
	public String getRGDefaultStringForTheModule();

	/**
	 * @return the application number of this application.
	 */
	public int getAppNumber();

}
