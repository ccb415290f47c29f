/*
 * Holds the input-source settings for an analysis: single-ended or differential mode, channel or
 * file sources, source type, a time-unit label and SigTest paths and labels. Most setters change a
 * field under the object lock and then fire an event through one shared PropertyChangeSupport. The
 * same settings are saved either as an INI-style text section (toString, saveToStream) or as
 * Properties (setProperties), and read back by recallFromReader or loadProperties. The text path
 * is positional, so the write order in toString and the read order in recallFromReader must match.
 * Recall applies the source type after the differential source, and applies the combined D+/D-
 * pair last, only in single-ended mode.
 */
package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RTEPropertySupportInterface;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 ** AbstractInputsModel Class
 *******************************************************************************
 */
public abstract class AbstractInputsModel implements InputsInterface, 
													 RTEPropertySupportInterface, 
													 SaveRecallObject,
													 SaveRecallIniFormatInterface
{
	/*
	=================================
	 fields
	=================================
	*/
	public static final String SINGLE_ENDED_NAME = "isSingleEnded";
	public static final String DIFF_CH_SRC_NAME = "differentialChannelSource" ;
	public static final String DIFF_FILE_NAME = "differentialFileName" ;

	public static final String D_PLUS_MINUS_CH_NAME = "dPlusMinusChannelSource" ;
	public static final String D_MINUS_FILE_NAME = "dMinusFileName" ;
	public static final String D_PLUS_FILE_NAME = "dPlusFileName" ;
	public static final String SOURCE_TYPE_NAME = "sourceType" ;
	public static final String TIME_UNIT_INTERVAL = "timeUnitInterval" ;

	/**
	 * Both defaults are the same temp directory path, not a file; they seed the D+, D- and
	 * differential file names and reappear in the default settings text and properties.
	 */
	public static final String DPLUS_FILENAME = "C:\\TekApplications\\tdsrt-eye\\temp\\";
	public static final String DMINUS_FILENAME = "C:\\TekApplications\\tdsrt-eye\\temp\\" ;

	private boolean isSingleEnded = false;
	private String timeUnitInterval = "Unit Interval";
	private String differentialChannelSource = "Ch1";
	private String differentialFileName = DPLUS_FILENAME;
	/**
	 * Combined D+/D- source kept as one comma-separated string;
	 * getDPlusMinusSrcArrayForCombinedSource splits it into its first two trimmed parts.
	 */
	private String dPlusMinusChannelSource = "Ch1, Ch3";
	private String dMinusFileName       = DMINUS_FILENAME;
	private String dPlusFileName        = DPLUS_FILENAME;
	/**
	 * Expected to be "File", "Live" or "Ref": setSourceType replaces any other value with "Live",
	 * and setDifferentialChannelSource rewrites it from the channel prefix.
	 */
	private String sourceType = "Live" ;

	private String sigTestVersion = " " ; //initialize to a single blank
	private String sigTestDirName = " " ; //initialize to a single blank
	private String sigTestInstallFileName = "C:\\Program Files" ;
	private String sigTestUserLabel = "" ;

	public static final String SIG_TEST_USER_LABEL_PATH = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules" ;
	public static final String PCIX_SIG_TEST_OUTPUT_DIR_PATH = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\PCIExpress" ;
	public static final String FBDIMM_SIG_TEST_OUTPUT_DIR_PATH = "C:\\Program Files\\TekApplications\\tdsrt-eye\\modules\\FBDIMM" ; 

	public static final String SIG_TEST_INSTALL_PATH = "C:\\Program Files" ;
	public static final String SIG_TEST_VERSION_NAME = "sigTestVersionName";
	public static final String SIG_TEST_OUTPUT_DIR_NAME = "sigTestOutputDirName" ;
	public static final String SIG_TEST_INSTALL_FILE_NAME = "sigTestInstallFileName" ;
	public static final String SIG_TEST_USER_LABEL = "sigTestUserLabel" ;

	/**
	 * Shared by every notifying setter and by the add/remove listener methods; events fire
	 * synchronously inside the synchronized setters, so listeners run while this model's lock is
	 * held.
	 */
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Exposes the same support object the setters fire through, so callers can register listeners
	 * or fire events outside this class's synchronized methods.
	 */
	public PropertyChangeSupport getPCS()
	{
		return pcs ;
	}

	/*
	=================================
	 isSingleEnded
	=================================
	*/
	public synchronized boolean isSingleEnded()
	{
		return this.isSingleEnded;
	}

	public synchronized void setSingleEnded(boolean value)
	{
		boolean oldValue = this.isSingleEnded;
		// Fires only on a real change, passing old and new values to the boolean overload of
		// firePropertyChange.
		if (value != this.isSingleEnded)
		{
			this.isSingleEnded = value;
			pcs.firePropertyChange(SINGLE_ENDED_NAME, oldValue, value);
		}
	}

	/*
	=================================
	 TimeUnitInterval
	=================================
	*/
	public synchronized String getTimeUnitInterval()
	{
		return this.timeUnitInterval;
	}

	/**
	 * Stores the label that recall also pushes into ResultsFormatModel; no property change event
	 * is fired for it.
	 */
	public synchronized void setTimeUnitInterval(String inTimeUnitInterval)
	{
		String oldValue = this.timeUnitInterval;
		try {
			if (inTimeUnitInterval != this.timeUnitInterval)
			{
				this.timeUnitInterval = inTimeUnitInterval;
			}
		}
		catch (Exception e) {
			System.out.println(this.getClass().getName() + ".setTimeUnitInterval(): " + 
				System.getProperty("line.separator") + e.getMessage());
			e.printStackTrace();
		}
	}

	/*
	=================================
	 getSourceType/setSourceType
	=================================
	*/
	public synchronized String getSourceType()
	{
		return this.sourceType;
	}

	public synchronized void setSourceType(String value)
	{
		String oldValue = this.sourceType;
		// Only the three exact, case-sensitive names pass; for example "live" or "File1" prints a
		// stack trace and becomes "Live". A null value throws NullPointerException to the caller
		// here.
		if (!value.equals("File")  &&
			!value.equals("Live")  &&
			!value.equals("Ref"))
		{
			new Exception("Invalid source type \"" + value + "\", setting to \"" + 
				"Live" + "\"").printStackTrace();
			value = "Live";
		}
		// The event carries the possibly substituted value, so listeners only ever see one of the
		// three accepted types.
		if (!this.sourceType.equals(value))
		{
			this.sourceType = value;
			pcs.firePropertyChange(SOURCE_TYPE_NAME, oldValue, this.sourceType);
		}
	}

	/*
	=================================
	 D+D- Source:
		setSEDPlusDMinusChannelsSourceString
		getSEDPlusDMinusChannelsSourceString
	=================================
	*/
	public synchronized void setSEDPlusDMinusChannelsSourceString(String value)
	{
		// Null or empty input is ignored, keeping the previous pair and firing nothing.
		if (value == null || value.equals(""))
		{
			return;
		}
		String oldValue = this.dPlusMinusChannelSource;
		if (!this.dPlusMinusChannelSource.equals(value))
		{
			this.dPlusMinusChannelSource = value;
			pcs.firePropertyChange(D_PLUS_MINUS_CH_NAME, oldValue, value);
		}
	}

	public String getSEDPlusDMinusChannelsSourceString()
	{
		return this.dPlusMinusChannelSource;
	}

	/*
	=================================
	 dPlusFileName
	=================================
	*/
	public synchronized String getDPlusFileName()
	{
		return this.dPlusFileName;
	}

	public synchronized void setDPlusFileName(String filename)
	{
		String oldValue = this.dPlusFileName;
		if (!this.dPlusFileName.equals(filename))
		{
			this.dPlusFileName = filename;
			pcs.firePropertyChange(D_PLUS_FILE_NAME, oldValue, filename);
		}
	}

	/*
	=================================
	 dMinusFileName
	=================================
	*/
	public synchronized  String getDMinusFileName()
	{
		return this.dMinusFileName;
	}

	public synchronized void setDMinusFileName(String filename)
	{
		String oldValue = this.dMinusFileName;
		if (!this.dMinusFileName.equals(filename))
		{
			this.dMinusFileName = filename;
			pcs.firePropertyChange(D_MINUS_FILE_NAME, oldValue, filename);
		}
	}

	/*
	=================================
	 diff channel src
	=================================
	*/
	public synchronized String getDifferentialChannelSource()
	{
		
		return this.differentialChannelSource;
	}

	public synchronized void setDifferentialChannelSource(String value)
	{
		try {
			String oldValue = this.differentialChannelSource;
			
			if (!this.differentialChannelSource.equals(value))
			{
				this.differentialChannelSource = value;
				pcs.firePropertyChange(DIFF_CH_SRC_NAME, oldValue, value);
				// Source type follows the new source name: "Ref1" gives Ref, "Ch2" gives Live, and
				// anything else, such as a file path, gives File. This runs only when the source
				// actually changes, after its own event has fired.
				if( value.startsWith("Ref"))
			    	setSourceType("Ref");
				else if (value.startsWith("Ch"))
			    	setSourceType("Live");
				else
			    	setSourceType("File");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	=================================
	 set SigTest version
	=================================
	*/
	public synchronized void setSigTestVersion(String value)
	{
		try {
			String oldValue = this.sigTestVersion;
			if (!this.sigTestVersion.equals(value))
			{
				this.sigTestVersion = value;
				pcs.firePropertyChange(SIG_TEST_VERSION_NAME, oldValue, value);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	=================================
	 set SigTest user label
	=================================
	*/
	public synchronized void setSigTestUserLabel(String label)
	{
		String oldValue = this.sigTestUserLabel;
		if (!this.sigTestUserLabel.equals(label))
		{
			this.sigTestUserLabel = label;
			pcs.firePropertyChange(SIG_TEST_USER_LABEL, oldValue, label);
		}
	}

	/*
	=================================
	 set SigTest install file name
	=================================
	*/
	public synchronized void setSigTestInstallFileName(String i_s_filename)
	{
		String oldValue = this.sigTestInstallFileName;
		if (!this.sigTestInstallFileName.equals(i_s_filename))
		{
			this.sigTestInstallFileName = i_s_filename;
			pcs.firePropertyChange(SIG_TEST_INSTALL_FILE_NAME, oldValue, i_s_filename);
		}
	}

	/*
	=================================
	 set SigTest output directory name
	=================================
	*/
	public synchronized void setSigTestOutputDirName(String value)
	{
		String oldValue = this.sigTestDirName;
		if (!this.sigTestDirName.equals(value))
		{
			this.sigTestDirName = value;
			pcs.firePropertyChange(SIG_TEST_OUTPUT_DIR_NAME, oldValue, value);
		}
	}

	/*
	=================================
	 get SigTest version
	=================================
	*/
	public synchronized String getSigTestVersion() {
		return this.sigTestVersion ;
	}

	/*
	=================================
	 get SigTest install path
	=================================
	*/
	public synchronized String getSigTestInstallFileName() {
		return this.sigTestInstallFileName ;
	}

	/*
	=================================
	 get SigTest output dir name
	=================================
	*/
	public synchronized String getSigTestOutputDirName(){
		return this.sigTestDirName ;
	}

	/*
	=================================
	 get SigTest user label
	=================================
	*/
	public synchronized String getSigTestUserLabel() {
		return this.sigTestUserLabel ;
	}

	/*
	=================================
	 diff file
	=================================
	*/
	public synchronized String getDifferentialFileName()
	{
		return this.differentialFileName;
	}

	public synchronized void setDifferentialFileName(String filename)
	{
		String oldValue = this.differentialFileName;
		if (!this.differentialFileName.equals(filename))
		{
			this.differentialFileName = filename;
			pcs.firePropertyChange(DIFF_FILE_NAME, oldValue, filename);
		}
	}

	/*
	=================================
	 addPropertyChangeListener
	=================================
	*/
	public synchronized void addPropertyChangeListener(String propertyName, 
													   PropertyChangeListener listener)
	{
		try {
			pcs.addPropertyChangeListener(propertyName, listener);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		try {
			pcs.addPropertyChangeListener(listener);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	=================================
	 removePropertyChangeListener
	=================================
	*/
	public synchronized void removePropertyChangeListener(String propertyName, 
  											 		   	 	PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(propertyName, listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}

	/*
	=================================
	 defaultSettingString
	=================================
	*/
	public synchronized String defaultSettingString() 
	{
		// The header here is "[AbstractInputsModel]" while toString writes "[InputsModel]";
		// recallFromReader only looks for the substring "InputsModel", so either header is
		// recognized. Keys follow the same order as toString.
		return "[AbstractInputsModel]\n" +
			   SINGLE_ENDED_NAME + "=false\n" +
			   SOURCE_TYPE_NAME + "=Live\n" +
			   "ChannelSource=Ch1, Ch3\n" +
			   D_PLUS_FILE_NAME + "=" + DPLUS_FILENAME + "\n" +
			   D_MINUS_FILE_NAME + "=" + DMINUS_FILENAME + "\n" +
			   DIFF_CH_SRC_NAME + "=Ch1\n" +
			   DIFF_FILE_NAME + "=" + DPLUS_FILENAME + "\n" +
			   TIME_UNIT_INTERVAL + "=Unit Interval" + Constants.LINE_SEPARATOR;
	}

	/*
	=================================
	 setDefaultProperties
	=================================
	*/
	public synchronized void setDefaultProperties(Properties prop)
	{
		// Fills the same keys and defaults as defaultSettingString, including the unprefixed
		// "ChannelSource" key that holds the combined D+/D- pair.
		prop.setProperty(SINGLE_ENDED_NAME, "false");
		prop.setProperty(SOURCE_TYPE_NAME, "Live");
		prop.setProperty("ChannelSource", "Ch1, Ch3");
		prop.setProperty(D_PLUS_FILE_NAME, DPLUS_FILENAME);
		prop.setProperty(D_MINUS_FILE_NAME, DMINUS_FILENAME);
		prop.setProperty(DIFF_CH_SRC_NAME, "Ch1");
		prop.setProperty(DIFF_FILE_NAME, DPLUS_FILENAME);
		prop.setProperty(TIME_UNIT_INTERVAL, "Unit Interval");
	}

	/*
	=================================
	 toString
	=================================
	*/
	public synchronized String toString()
	{
		// Unless single-ended, the saved ChannelSource is the fixed "Ch1, Ch3" rather than the
		// stored pair. When single-ended the pair is rebuilt from its trimmed parts, so a stored "
		// Ch2 ,Ch4" is written as "Ch2, Ch4".
		String combinedChannels = "Ch1, Ch3";
		String[] dPlusMinus = new String[2];
		if (this.isSingleEnded())
		{
			dPlusMinus = getDPlusMinusSrcArrayForCombinedSource();
			combinedChannels = dPlusMinus[0] + ", " + dPlusMinus[1];		
		}
		StringBuffer cv = new StringBuffer();
		// Lines must stay in this order, because recallFromReader reads the values back
		// positionally after the header rather than by key.
		cv.append("[InputsModel]\r\n");
		cv.append(SINGLE_ENDED_NAME + "=" + isSingleEnded() + "\r\n");
		cv.append(SOURCE_TYPE_NAME + "=" + getSourceType() + "\r\n");
		cv.append("ChannelSource=" + combinedChannels + "\r\n");
		cv.append(D_PLUS_FILE_NAME + "=" + getDPlusFileName() + "\r\n");
		cv.append(D_MINUS_FILE_NAME + "=" + getDMinusFileName() + "\r\n");
		cv.append(DIFF_CH_SRC_NAME + "=" + getDifferentialChannelSource() + "\r\n");
		cv.append(DIFF_FILE_NAME + "=" + getDifferentialFileName() + "\r\n");
		cv.append(TIME_UNIT_INTERVAL + "=" + getTimeUnitInterval() + Constants.LINE_SEPARATOR);

		return cv.toString();
	}

	/*
	=================================
	 saveToStream
	=================================
	*/
	public synchronized void saveToStream(DataOutputStream os) 
	{
		try {
			// writeBytes keeps only the low byte of each char, so the text goes out as single-byte
			// characters.
			os.writeBytes(this.toString());
		}
		catch (IOException ie) {
			ie.printStackTrace();
		}
	}

	/*
	=================================
	 setProperties
	=================================
	*/
	public synchronized void setProperties(Properties prop) 
	{
		// Same ChannelSource rule as toString: fixed "Ch1, Ch3" unless single-ended.
		String combinedChannels = "Ch1, Ch3";
		String[] dPlusMinus = new String[2];
		if (isSingleEnded())
		{
			dPlusMinus = getDPlusMinusSrcArrayForCombinedSource();
			combinedChannels = dPlusMinus[0] + ", " + dPlusMinus[1];		
		}
		prop.setProperty(SINGLE_ENDED_NAME, Boolean.toString(isSingleEnded()));
		prop.setProperty(SOURCE_TYPE_NAME, getSourceType());
		prop.setProperty("ChannelSource", combinedChannels);
		prop.setProperty(D_PLUS_FILE_NAME, getDPlusFileName());
		prop.setProperty(D_MINUS_FILE_NAME, getDMinusFileName());
		prop.setProperty(DIFF_CH_SRC_NAME, getDifferentialChannelSource());
		prop.setProperty(DIFF_FILE_NAME, getDifferentialFileName());
		// The saved time unit comes from ResultsFormatModel rather than this model's own field, so
		// the properties reflect the current results format setting.
		prop.setProperty(TIME_UNIT_INTERVAL, ResultsFormatModel.getInstance().getTimeUnitsType());
	}

	/*
	=================================
	 recallFromReader
	=================================
	*/
	public synchronized void recallFromReader(BufferedReader reader) 
	{
		String ident = "";
		try {
			// The mark lets the reader rewind when the first line is not this section's header,
			// leaving that line for whoever reads next. The 500-character limit bounds how long
			// that line may be for reset to still work.
			reader.mark(500);
		}
		catch (IOException ioe) {
			System.err.println("Failed to mark Reader in recallFromReader::InputsModel \n");
			return;
		}
		try {
			ident = reader.readLine();
		}
		catch (IOException ioe) {
			ident = "";
		}
		// End of stream gives null, which is treated like an empty line so the header check fails
		// and the reader is reset.
		if (null == ident)
			ident = "";
		try {
			if (-1 == ident.indexOf("InputsModel"))
			{
				try {
					reader.reset();
				}
				catch (IOException ioe) {
					System.err.println("recallFromReader::InputsModelInputs failed to reset Reader \n");
				}
				return;
			}

			SdaSaveRecallDispatcher sdaSaveRecallDispatcher =
				SDAApp.getApplication().getSdaSaveRecallDispatcher();
			String sourceType = "";
			String channelSourceString = "";
			// new Boolean(String) is true only for "true" in any letter case; anything else,
			// including null, gives false.
			boolean isSingleEnded =
				(new Boolean(sdaSaveRecallDispatcher.getStringFromReader(reader))).booleanValue();
			setSingleEnded(isSingleEnded);
			// Values are requested in the order toString wrote them: single-ended, source type,
			// channel pair, D+ file, D- file, differential source, differential file, time unit.
			sourceType = sdaSaveRecallDispatcher.getStringFromReader(reader);
			channelSourceString  = sdaSaveRecallDispatcher.getStringFromReader(reader);
			setDPlusFileName(sdaSaveRecallDispatcher.getStringFromReader(reader));
			setDMinusFileName(sdaSaveRecallDispatcher.getStringFromReader(reader));
			setDifferentialChannelSource(sdaSaveRecallDispatcher.getStringFromReader(reader));
			setDifferentialFileName(sdaSaveRecallDispatcher.getStringFromReader(reader));
			// Applied after the differential source because setDifferentialChannelSource
			// overwrites the source type from the source prefix; setting it here restores the
			// saved type.
			setSourceType(sourceType);
			setTimeUnitInterval(sdaSaveRecallDispatcher.getStringFromReader(reader));
			// Pushes the recalled label into the results format model so the two agree.
			ResultsFormatModel.getInstance().setTimeUnitsType(getTimeUnitInterval());

			// The combined pair is applied last and only in single-ended mode; a differential
			// setup keeps its current pair, since saving wrote the fixed "Ch1, Ch3" for it.
			if (isSingleEnded)
				setSEDPlusDMinusChannelsSourceString(channelSourceString);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	=================================
	 loadProperties
	=================================
	*/
	public synchronized void loadProperties(Properties prop) 
	{
		// Mirrors recallFromReader but reads by key. A missing key yields null from Properties,
		// and an exception from any setter, such as setSourceType given a null type, skips every
		// step after it.
		try {
			boolean isSingleEnded = 
				(new Boolean(prop.getProperty(SINGLE_ENDED_NAME))).booleanValue();
			setSingleEnded(isSingleEnded);

			String sourceType = prop.getProperty(SOURCE_TYPE_NAME);
			String channelSourceString = prop.getProperty("ChannelSource");
			setDPlusFileName(prop.getProperty(D_PLUS_FILE_NAME));
			setDMinusFileName(prop.getProperty(D_MINUS_FILE_NAME));
			setDifferentialChannelSource(prop.getProperty(DIFF_CH_SRC_NAME));
			setDifferentialFileName(prop.getProperty(DIFF_FILE_NAME));
			setSourceType(sourceType);
			setTimeUnitInterval(prop.getProperty(TIME_UNIT_INTERVAL));
			ResultsFormatModel.getInstance().setTimeUnitsType(prop.getProperty(TIME_UNIT_INTERVAL));
			if (isSingleEnded)
				setSEDPlusDMinusChannelsSourceString(channelSourceString);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	=================================
	 getDPlusMinusSrcArrayForCombinedSource
		returns strings representing the 
		channel sources/file names for
		combined source mode
	=================================
	*/
	public synchronized String[] getDPlusMinusSrcArrayForCombinedSource()
	{
		String[] dplusMinus = null;
		try {
			// A null or empty source gives a null result. Only the first two comma-separated
			// tokens are used, each trimmed, and extra ones are ignored. With a single token such
			// as "Ch1", the second nextToken throws, the stack trace is printed and {"Ch1", null}
			// is returned.
			if (null != dPlusMinusChannelSource &&
				!dPlusMinusChannelSource.equals(""))
			{
		 		dplusMinus = new String[2];
		 		String tokenString = "";
		 		StringTokenizer st = new StringTokenizer(dPlusMinusChannelSource, ",");
		 		tokenString = st.nextToken();
		 		dplusMinus[0] = tokenString.trim();
		 		tokenString = st.nextToken();
		 		dplusMinus[1] = tokenString.trim();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return dplusMinus;
	}

	/*
	=================================
	 getDPlusSource
	=================================
	*/
	public String getDPlusSource() 
	{
		// Returns null when the pair cannot be split, since indexing a null array throws and is
		// caught here.
		String dPlus = null;
		try {
			dPlus = getDPlusMinusSrcArrayForCombinedSource()[0];
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return dPlus;
	}

	/*
	=================================
	 getDMinusSource
	=================================
	*/
	public String getDMinusSource() 
	{
		String dMinus = null;
		try {
			dMinus = getDPlusMinusSrcArrayForCombinedSource()[1];
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return dMinus;
	}
}
