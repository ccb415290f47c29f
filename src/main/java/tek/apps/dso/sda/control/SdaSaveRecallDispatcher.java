/*
 * Saves and recalls the active module's setup, choosing at each call between a Properties-based
 * ".ini" format and the inherited dispatcher format according to SDAApp.isNewSaveRecallFormat(). A
 * save writes the setup file, optionally writes a scope ".set" file with the same base name, and
 * then appends an Adler-32 "Checksum=" line. A "Recall" setup event first checks that the file
 * exists and that its checksum matches, and only then passes the event to the parent. recallState
 * carries the loaded Properties to loadProperties through tempProperties, and marks files from
 * older versions for conversion into a temporary copy that getReader then serves. The success and
 * setupFileSuccess flags left by a recall decide which status code propertyChange fires
 * afterwards.
 */
package tek.apps.dso.sda.control;

import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.Adler32;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.support.MsgBoxWorker;
import tek.tds.util.EnhancedSaveRecallDispatcher;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;
import tek.util.TekCommonFileValidation;

/**
* This class handles save and recall functionality for SDA.
*/
public class SdaSaveRecallDispatcher extends EnhancedSaveRecallDispatcher {

    /**
     * Lazily defaults to the "user.dir" system property in getDirectory; setDirectory stores it
     * trimmed.
     */
    private String directory = null;
    private String separator = File.separator;
    /**
     * Shared helper used only to strip the extension from a chosen recall name before the
     * cross-module name check.
     */
    private TekCommonFileValidation tekCommonFileValidation = TekCommonFileValidation.getTekCommonFileValidation();
    /**
     * Result of the last recall; propertyChange reads it to choose between "Ready" and "E800".
     */
    private boolean success = true;
    /**
     * Becomes false when recalling the scope ".set" file throws, which propertyChange reports as
     * "E805" even though the application recall succeeded.
     */
    private boolean setupFileSuccess = true;
    public static final String CRLF = "\r\n";
    /**
     * When false, recallStateFromParent skips reading the file, reports failure and sets it back
     * to true.
     */
    private boolean proceedRecall = true;

    /**
     * One instance shared by reference: addSaveRecallObject hands it to every ini-format object,
     * and recallState uses it as the fallback for keys missing from a loaded file.
     */
    private Properties defaultProperties = new Properties();
    /**
     * Set by recallState when the file loads as Properties, read by loadProperties, and set back
     * to null once a new-format recall finishes.
     */
    private Properties tempProperties = null;
    // Converted copy of an old-format .ini file
    public static final String TEMP_INI_FILENAME = Constants.APP_MODULE_DIR +
                                                   File.separator +
                                                   "SerialAnalysis" +
                                                   File.separator +
                                                   "setup" +
                                                   File.separator +
                                                   "~temp.ini";

    /**
     * Set by convertIniFile after the temporary copy is written, so getReader reads
     * TEMP_INI_FILENAME; recallStateFromParent clears it before returning.
     */
    private boolean convertedFile = false;
    /**
     * Fired by recallDefaultState before any defaults are loaded, so listeners hear about it ahead
     * of the property values.
     */
    public static final String RECALLING_DEFAULTS = "recallingDefaults";

    /**
    * SdaSaveRecallDispatcher constructor.
    */
    public SdaSaveRecallDispatcher() {
        super();

        // Runs once per instance to prepare the setup directory and the scope-settings flag.
        intialize();

    }

    private void intialize() {

        // Builds "<tekApplicationFileRoot>/modules/SerialAnalysis/setup/<saveName>" only to take
        // its parent directory; if the root property is unset, StringBuffer appends the text
        // "null" in its place.
        StringBuffer tempDir = new StringBuffer().append(
                System.getProperty("tekApplicationFileRoot")).append(
                separator).append("modules").append(separator).append(
                "SerialAnalysis").append(separator).append(
                "setup").append(separator).append(getSaveName());
        File f = new File(tempDir.toString());
        f = f.getParentFile();
        // Creates the setup directory up front so later saves into it do not fail for a missing
        // folder.
        if (!f.exists()) {
            f = new File(f.getAbsolutePath());
            f.mkdirs();
        }
        try {
            // Goes through setDirectory so the "recallDirectory" change is fired and a long path
            // is pushed to the application bridge.
            setDirectory(f.getAbsolutePath());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Save and recall both include the scope ".set" file unless this is turned off later.
        setIncludeScopeSettings(true);

    }

    /**
    * Compares the properties returned from an ini file to the module model.
    * Returns true if these properties don't match.
    */

    protected boolean isAppNameInvalid(String appName) {

        // Starts as invalid, so a null appName (the equals call throws) or a failed module lookup
        // also rejects the file.
        boolean isInvalid = true;

        try {
            isInvalid = !appName.equals(ModuleModel.getInstance().
                                        getActiveModule().getModuleName());
            if (isInvalid) {

                // The message box runs on its own worker; the yield only gives that thread a
                // chance to start before logging continues.
                new MsgBoxWorker("Error: Selected module does not match module in " + getRecallName(), "Error",
                        12, 10000).start();
                Thread.yield();

                System.err.println(getClass().getName() + ".isAppNameInvalid: " +
                                   "incompatible module in " +
                                   getRecallName());
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return isInvalid;
    }

    /**
    * Getter for APPLICATION
    * @return java.lang.String
    */
    public String getApplicationInfo() {

        // Fallback text with "null" values, returned when the active module cannot be read.
        String retval = "[Application]" + CRLF +
                        "Name=null" + CRLF +
                        "Version=null" + CRLF;
        try {
            // Produces an INI section such as "[Application]", "Name=<module>",
            // "Version=<version>", each ending in CRLF.
            retval = "[Application]" + CRLF +
                     "Name=" + ModuleModel.getInstance().getActiveModule().getModuleName() + CRLF +
                     "Version=" + ModuleModel.getInstance().getActiveModule().getVersion() + CRLF;
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return retval;
    }

    /**
    * saves the current setup
    */
    public void saveState() {
        try {
            // The checksum is appended after either format is written; any exception, including
            // one from writeChecksum, is printed and not rethrown.
            if (SDAApp.isNewSaveRecallFormat()) {
                saveProperties();
            } else {
                super.saveState();
            }
            // append the checksum to the saved file
            writeChecksum();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * recalls the setup, and sets current model's values.
     */
    public boolean recallState() {

        // Stays false unless the recall file loads as Properties and its SetupFileFormat key
        // equals "ini" ignoring case.
        boolean tekFormat = false;

        if (SDAApp.isNewSaveRecallFormat()) {
            FileInputStream fis = null;

            try {
                fis = new FileInputStream(getDirectory() + System.getProperty("file.separator") +
                                          getRecallName());
                // Keys absent from the file fall back to the shared default properties.
                Properties tempProps = new Properties(getDefaultProperties());
                tempProps.load(fis);
                tekFormat = "ini".equalsIgnoreCase(tempProps.
                        getProperty("SetupFileFormat"));

                setTempProperties(tempProps);
            }

            catch (Exception e) {
                // Any failure here, including a missing file, leaves tekFormat false, so the
                // recall continues down the older path below.
                System.out.println(getClass().getName() +
                                   ".recallState: " +
                                   e.getMessage() + " Assuming old format.");
            }

            finally {
                if (null != fis) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // This local shadows the field of the same name; setSuccess copies it into the field after
        // the branch.
        boolean success = true;
        setSetupFileSuccess(true);

        if (SDAApp.isNewSaveRecallFormat() && tekFormat) {
            // A new-format recall named "Default" loads the shared defaults rather than the file's
            // values; tempProperties is cleared afterwards so a later recall cannot reuse it.
            success = loadProperties(getRecallName().equals("Default"));
            setTempProperties(null);
        } else

        if (getRecallName().equals("Default")) {
            success = recallDefaultState();
        } else {
            success = recallStateFromParent();
        }
        setSuccess(success);

        // The scope file is recalled only after the application settings succeed, using the recall
        // name with its last extension replaced, e.g. "mySetup.ini" gives "mySetup.set"; a name
        // with no dot skips this step.
        if (success) {
            if (getIncludeScopeSettings()) {
                int k = getRecallName().lastIndexOf(".");
                if (k != -1) {
                    String recallName = getRecallName().substring(0, k);
                    try {
                        // On a PC-based instrument the full path is passed, with a separator added
                        // if the directory lacks a trailing one; otherwise the scope's working
                        // directory is set and only the bare file name is passed.
                        if (isPcBased()) {
                            StringBuffer sb = new StringBuffer(getDirectory());

                            if (!sb.toString()
                                    .substring(sb.length() - 1).equals(File.separator)) {
                                sb.append(System.getProperty("file.separator"));
                            }

                            getSaveRecallProxy().recallSetup(sb + recallName + ".set");
                        } else {
                            ScopeProxyRegistry.getRegistry().
                                    getFileSystemProxy().setCwd(getDirectory());
                            getSaveRecallProxy().recallSetup(recallName + ".set");
                        }
                    }

                    catch (Exception re) {
                        // A scope failure leaves success unchanged and only clears
                        // setupFileSuccess.
                        setSetupFileSuccess(false);
                    }
                }
            }
        }

        // "Ready" is fired and errors are cleared whatever the outcome; the caller gets the stored
        // success flag.
        firePropertyChange("setup", null, "Ready");
        StatusPanel.getInstance().clearAllErrors();

        return isSuccess();
    }

    /**
     * Reads an older-format or inherited-format file through the parent's reader logic, converting
     * SerialAnalysis files from versions below 1.2 first.
     */
    public boolean recallStateFromParent() {

        boolean success = true;

        Reader reader = null;

        try {

            // Conversion runs only for the SerialAnalysis module and only when isConvert reports
            // an older version; a failed conversion (-1) ends the recall with false.
            if ((ModuleModel.getInstance().getActiveModule().getModuleName()).
                equals("SerialAnalysis") &&
                isConvert()) {

                int sucess = convertIniFile();
                if (sucess == -1) {
                    return false;
                }

            }

            try {
                // Returns a reader on the temporary converted file when a conversion has just
                // happened, otherwise the parent's reader on the chosen file.
                reader = this.getReader();
            }
            catch (IOException ioe) {
                System.err.println(".ini file not found \n");
                handleIOException(ioe);
                success = false;
                return success;
            }
            catch (NullPointerException npe) {
                npe.printStackTrace();
                success = false;
                return success;
            }

            if (!proceedRecall) {
                proceedRecall = true; //Reset proceedRecall.
                success = false;
            } else {

                // Settings are applied from the reader first, and measurements are reset
                // afterwards so they restart under the recalled setup.
                recallStateFromReader(reader);

                SDAApp.getApplication().getSdaSequencer().resetMeasurement();

                firePropertyChange("setup", null, "Ready");


                //Close the reader. This causes the temp .ini file
                //to be closed.

                try {
                    // Closing here lets a close failure mark the recall as failed before the
                    // finally block runs.
                    reader.close();
                }
                catch (IOException ioe) {
                    System.err.println("IOException encountered when closing .ini file in SaveRecallDispatcher \n");
                    handleIOException(ioe);
                    success = false;
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        finally {

            try {
                if (null != reader) {
                    reader.close();
                }
            }
            catch (IOException ioe) {
                System.err.println("IOException encountered when closing .ini file in SaveRecallDispatcher \n");
                handleIOException(ioe);
                success = false;
            }
        }

        // Cleared on every path that reaches this point, so the next recall reads the chosen file
        // rather than the stale temporary copy.
        setConvertedFile(false);


        return success;

    }

    /**
     * Fires RECALLING_DEFAULTS, loads defaults in the current format, resets measurements and sets
     * time units to "Unit Interval"; an exception keeps whatever success value was stored last.
     */
    public boolean recallDefaultState() {
        try {
            firePropertyChange(RECALLING_DEFAULTS, null, "Defaults");
            if (SDAApp.isNewSaveRecallFormat()) {
                setSuccess(loadProperties(true));
            } else {
                setSuccess(super.recallDefaultState());
            }

            SDAApp.getApplication().getSdaSequencer().resetMeasurement();
            ResultsFormatModel.getInstance().setTimeUnitsType("Unit Interval");

            firePropertyChange("setup", null, "Ready");
            StatusPanel.getInstance().clearAllErrors();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess();

    }

    /**
    * Opens and returns a Reader.
    */
    public Reader getReader() throws IOException {
        // A converted recall reads TEMP_INI_FILENAME; otherwise the parent's reader is used.
        Reader retval = null;
        try {
            if (isConvertedFile()) {
                retval = new FileReader(TEMP_INI_FILENAME);
            }
            else {
                retval = super.getReader();
            }
        }
        //The IOException from super.getReader is passed on and
        //handled in recallStateFromParent.
        catch (IOException ioe) {
            // Rethrown so recallStateFromParent can report a missing file and fail the recall.
            throw ioe;
        }

        catch (NullPointerException npe) {
            // A NullPointerException is printed and null is returned instead of being thrown.
            npe.printStackTrace();
        }
        return retval;
    }

    /**
     * Handles two events: "setup" runs recalls and reports a status code afterwards, and
     * "recallName" validates the chosen file and normalizes its extension; a null new value throws
     * inside and is caught by the outer handler.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            final String name = e.getPropertyName();
            String val = (String) e.getNewValue();
            if (name.equals("setup")) {

                // A missing file fires "E800" and a checksum mismatch fires "E109", and either one
                // stops the recall before the parent sees the event; an IOException from
                // isChecksumOK goes to the outer catch with no code fired.
                if (val.equals("Recall")) {
                    StringBuffer sb = new StringBuffer(getDirectory()).
                                      append(File.separator).
                                      append(getRecallName());
                    File f = new File(sb.toString());
                    if (!f.exists()) {
                        firePropertyChange("setup", val, "E800");
                        return;
                    } else if (!isChecksumOK()) {
                        firePropertyChange("setup", val, "E109");
                        return;

                    }

                    else {

                        super.propertyChange(e);
                    }
                } else {
                    super.propertyChange(e);
                }

                if (val.equals("Default")) {
                    SDAApp.getApplication().getSdaSequencer().
                            resetMeasurement();
                }

                // After a successful "Default" or "Recall", "Ready" is fired, or "E805" if only
                // the scope file failed; other values fire nothing on success, while any failure
                // fires "E800".
                if (isSuccess()) {
                    if (val.equals("Default")) {

                        firePropertyChange("setup", null, "Ready");
                    }
                    else if (val.equals("Recall")) {
                        if (isSetupFileSuccess()) {
                            firePropertyChange("setup", null, "Ready");
                        } else {
                            firePropertyChange("setup", null, "E805");
                        }
                    }
                } else {
                    firePropertyChange("setup", null, "E800");
                }
            } else if (name.equals("recallName")) {

               	// The "Default" name bypasses validation and extension handling entirely.
               	if (false == val.equals("Default")) {
				    try
				    {
				    	int k = val.lastIndexOf(".");
				    	String f = tekCommonFileValidation.fileWithoutExtension(val);
				    	String moduleName =
				    	ModuleModel.getInstance().getActiveModuleName();
				    	// A file whose base name equals another of the three module names is
				    	// refused for the active module, and the old value is sent back with an
				    	// error message instead.
				    	if (moduleName.equals("SerialAnalysis") &&
				    		(f.equalsIgnoreCase("InfiniBand")
				    		|| f.equalsIgnoreCase("PCIExpress")))
				    	{
				    		firePropertyChange("recallName", e.getOldValue(), "error in selecting file");
				    		return;
				    	}
				    	if(moduleName.equals("InfiniBand") &&
				    		(f.equalsIgnoreCase("PCIExpress") ||
				    		f.equalsIgnoreCase("SerialAnalysis")))
				    	{
				    		firePropertyChange("recallName", e.getOldValue(), "error in selecting file");
				    		return;
				    	}
				    	if(moduleName.equals("PCIExpress") &&
				    		(f.equalsIgnoreCase("InfiniBand") ||
				    		f.equalsIgnoreCase("SerialAnalysis")))
				    	{
				    		firePropertyChange("recallName", e.getOldValue(), "error in selecting file");
				    		return;
				    	}
				    	// Makes sure the name ends in ".ini", compared case-sensitively: "abc"
				    	// becomes "abc.ini", "abc.txt" becomes "abc.txt.ini", "abc.INI" becomes
				    	// "abc.INI.ini", and "abc.ini" stays as it is.
				    	if(val.lastIndexOf(".") != -1)
				    	{
				    		if(!val.substring(k).equals(".ini"))
				    		{
				    			val += ".ini";
				    		}
				    	}
				    	else if (k == -1)
				    	{
				    		val += ".ini";
				    	}
				    	setRecallName(val);
				    }
				    catch(Exception ex)
				    {
				    	ex.printStackTrace();
				    }
				}
            }
        }
        catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Adds "recallDirectory" to the property names published by the parent.
     */
    public Vector submitPropertyNames() {
        Vector v = super.submitPropertyNames();
        v.addElement("recallDirectory");
        return v;
    }

    /**
    * Adds a SaveRecallObject to the collection of SaveRecallObjects.
    */
    public synchronized void addSaveRecallObject(SaveRecallObject e) {
        try {
            // Ini-format objects get the shared defaults before they are registered, so default
            // recalls and fallback lookups use the same Properties instance.
            if (e instanceof SaveRecallIniFormatInterface) {
                SaveRecallIniFormatInterface objectWithProps =
                        (SaveRecallIniFormatInterface) e;
                objectWithProps.setDefaultProperties(getDefaultProperties());
            }
            super.addSaveRecallObject(e);
        }
        catch (Exception e1) {

            e1.printStackTrace();
        }
    }

    /**
     * Builds "<tekApplicationFileRoot>/modules/<module>/setup", using SerialAnalysis when no
     * module is active; on an exception, whatever part of the path was already built is returned.
     */
    public String getCurrentDirectory() {
        StringBuffer tempDir = new StringBuffer();
        String moduleName = " ";
        try {
            if ((null == (ModuleModel.getInstance().getActiveModuleName()))) {
                moduleName = "SerialAnalysis";
            } else {
                moduleName =
                        ModuleModel.getInstance().getActiveModuleName();
            }
            tempDir = tempDir.append(System.getProperty("tekApplicationFileRoot")).append(
                    separator);

            tempDir = tempDir.append("modules").
                      append(separator).append(moduleName).append(separator).
                      append("setup");

        }

        catch (Exception e) {
            e.printStackTrace();
        }
        return tempDir.toString();
    }

    public String getDirectory() {
        if (directory == null) {
            directory = System.getProperty("user.dir");
        }
        return directory;
    }

    /**
     * Trims the path, stores it, passes it to the parent and fires "recallDirectory"; a null
     * argument throws before the field changes, and the exception is printed.
     */
    public void setDirectory(String dir) {
        try {
            String old = directory;
            dir = dir.trim();
            directory = dir;
            super.setDirectory(directory);
            firePropertyChange("recallDirectory", old, directory);
            // Only paths longer than 40 characters are pushed to the application bridge, shortened
            // to the last two parts, e.g. ".../SerialAnalysis/setup"; with no parent directory the
            // middle part is left empty.
            if (directory.length() > 40) {
                File file = new File(directory);
                String dirName = file.getName();
                String parentName = "";
                try {
                    parentName = (new File(directory)).getParentFile().getName();
                }
                catch (Exception e) {}
                dir = ".../" + parentName + "/" + dirName;
                ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy()
                        .setVariableToValue("recallDirectory", dir);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Determines whether or not the file name provided is passed along with a
    * file extension.
    *
    * @param filename String the file name
    * @return boolean true if dot (extension) found, false otherwise
    */
    public boolean extensionExists(String filename) {
        // Any dot anywhere counts, so "my.dir/file" and ".hidden" both return true; a null name
        // throws a NullPointerException.
        int index = filename.indexOf(".");
        boolean result = false;
        if (index != -1) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
    * Recent files are not tracked; this does nothing.
    * @param fileName String the name of the file
    */
    public void addToRecentFileList(String fileName) throws Exception {
    }

    /**
    * Given a file name, strips off an ".ini" extension and returns the string. Returns
    * the original string if there is no ".ini" extension found in the passed string.
    *
    * @param filename String the file name
    */
    public static String stripFileExtension(String filename) {
        // Removes only a final lowercase "ini" extension that follows at least one character:
        // "a.b.ini" gives "a.b", while ".ini" and "x.INI" are returned unchanged; null input is
        // caught and gives "".
        StringBuffer fname = null;
        String fileNameWithoutExt = "";
        try {
            fname = new StringBuffer(filename);
            int idx = fname.toString().lastIndexOf(".");
            if (idx > 0) {
                if (fname.substring(idx + 1).equals("ini")) {
                    fname = fname.delete(idx, fname.length());
                }
            }
            fileNameWithoutExt = fname.toString();
        }
        catch (Exception e) {
            System.out.println("SdaSaveRecallDispatcher.stripFileExtension" +
                               e.getMessage());
            e.printStackTrace();
        }
        return fileNameWithoutExt;
    }

    /**
     * Establishes the parameters of the save name used by the saveState() method.
     */
    public void setSaveName(String saveName) {
        // Writes the inherited field directly.
        fieldSaveName = saveName;
    }

    private boolean isSuccess() {
        return success;
    }

    private void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Read by propertyChange after a recall to choose between "Ready" and "E805".
     */
    public boolean isSetupFileSuccess() {
        return setupFileSuccess;
    }

    private void setSetupFileSuccess(boolean setupFileSuccess) {
        this.setupFileSuccess = setupFileSuccess;
    }

    /**
     * Appends an Adler-32 checksum of the saved file's contents to the file.
     */
    protected void writeChecksum() throws Exception {
        // Rereads the saved file line by line, rejoining the lines with Constants.LINE_SEPARATOR,
        // and checksums that text; isChecksumOK rebuilds text the same way, so the original line
        // endings in the file do not affect the match.
        long checksum;
        String line = "";
        String c = "";
        String fileName = getDirectory() + File.separator + getSaveName();
        String keyToFind = "Checksum=";
        // The extension is added so the name matches what saveProperties writes.
        if (!fileName.endsWith(".ini")) {
            fileName += ".ini";
        }
        BufferedReader br = new BufferedReader(new FileReader(fileName.trim()));

        while ((line = br.readLine()) != null) {
            c += line + Constants.LINE_SEPARATOR;
        }
        br.close();
        checksum = getChecksum(c);
        // Appends in place with no line break before or after; because Properties.store ends its
        // output with a line break, "Checksum=<n>" lands on a line of its own.
        BufferedWriter bw = new BufferedWriter(new FileWriter(fileName.trim(),
                true));

        bw.write(keyToFind, 0, keyToFind.length());
        keyToFind = new Long(checksum).toString();

        bw.write(keyToFind, 0, keyToFind.length());
        bw.close();
    }

    /**
     * The string is encoded with the platform default charset before Adler-32 runs, so the value
     * ranges from 0 to 2^32-1 and can differ between platforms for non-ASCII text.
     */
    public long getChecksum(String c) {
        Adler32 cksum32 = new Adler32();
        cksum32.reset();
        byte bytes [] = c.getBytes();
        cksum32.update(bytes);
        return cksum32.getValue();
    }

    /**
    * checks the checksum
    */
    public boolean isChecksumOK() throws Exception {
        // The global switch on SDAApp accepts every file without reading it.
        if(SDAApp.isChecksumOff){

            return true;
        }
        else
        {
        boolean checksumOK = false;
        String line = "";
        long key = 0;
        String fileName = getDirectory() +
                          System.getProperty("file.separator") + getRecallName();
        BufferedReader br = new BufferedReader(new FileReader(fileName));
        String fileContents = "";

        while ((line = br.readLine()) != null) {
            fileContents += line + Constants.LINE_SEPARATOR;
        }
        br.close();

        // The first "Checksum=" marks the end of the covered text; a file without it fails the
        // check, and non-numeric digits throw a NumberFormatException to the caller.
        if (-1 < fileContents.indexOf("Checksum=")) {
            // The number runs to the end of the text, less the separator added after the last
            // line, e.g. a file "A", "Checksum=123" gives key 123, compared with the checksum of
            // "A" plus one separator.
            key = Long.parseLong(fileContents.substring(fileContents.indexOf(
                    "Checksum=") + 9,
                    fileContents.length() - Constants.LINE_SEPARATOR.length()));
            if (key ==
                getChecksum(fileContents.substring(0, fileContents.indexOf(
                            "Checksum=")))) {
                checksumOK = true;
            }
        }

        return checksumOK;
        }
    }

    /**
     * 
     * Determines whether or not converting the ini file is required.  
     * 
     */
    private boolean isConvert()
    {

        // Scans the recall file for a "Name=SerialAnalysis" line and for the first "Version" line
        // that parses; any IOException is treated as no conversion needed.
        boolean Convert = false;

        try
        {
            BufferedReader br = new BufferedReader(super.getReader());
            String line = "";
            String fileContents = "";
            while ( (line = br.readLine()) != null)
            {
                fileContents += line + "\r\n";
            }
            br.close();
            StringTokenizer st = new StringTokenizer(fileContents, "\r\n");
            final String application = "SerialAnalysis";
            String name = "";
            String version = "";
            String version1 = "";

            float TDSVersion = 0;
            while (st.hasMoreTokens())
            {
                String entry = st.nextToken();

                // The name is the text after the first "=", so "Name=SerialAnalysisX" yields a
                // name that later fails the equality test.
                if (entry.indexOf("Name=SerialAnalysis") != -1)
                {
                    name = entry.substring(entry.indexOf("=") + 1, entry.length());
                }
                else
                {
                    if (entry.indexOf("Version") != -1)
                    {
                    	try
                    	{
	                        // Takes the text after "=" up to the character before "(", then the
	                        // part after the first "v", trimmed and stripped of a leading dot, and
	                        // parses its first three characters: "Version=App v1.1 (x)" gives 1.1.
	                        version = entry.substring(entry.indexOf("=") + 1,
	                                entry.indexOf("(") - 1);
	                        version = version.toLowerCase();
	                        version = version.substring(version.indexOf("v") + 1);
	                        version = version.trim();
	                        if (version.startsWith("."))
	                        {
	                            version = version.substring(1);
	                        }
	                        version1 = version.substring(0, 3);
	
	                        try
	                        {
	                            TDSVersion = Float.parseFloat(version1);
	                        }
	
	                        catch (Exception e)
	                        {
	                            // An unparseable number counts as version 0, which is then
	                            // converted.
	                            TDSVersion = 0;
	                        }
	                        // The scan stops at the first version that can be cut out, so a Name
	                        // line placed after it is never seen and no conversion happens.
	                        break;
                    	}
                    	catch (Exception e)
                    	{
                    		// Lines without "(" or with too short a number throw inside, and are
                    		// skipped in favour of later lines.
                    		continue;
                    	}
                    }
                }
            }

            if (name.equals(application) && !name.equals("") &&
                name != null)
            {
                if (!version.equals("") && version != null)
                {
                    // Versions 1.2 and above are used as they are; older ones are converted.
                    if (Float.compare(TDSVersion, 1.2f) >= 0)
                    {
                        return false;
                    }
                    else
                    {
                        Convert = true;
                    }
                }
                else
                {
                    Convert = false;
                }
            }
            else
            {
                Convert = false;
            }

        }

        catch (IOException e)
        {

        }
        return Convert;

    }

    /**
     * 
     * Does the backward compatability when the .ini file
     * used is of old format.
     * 
     * @return int
     */
    protected int convertIniFile()
    {
        // Writes a converted copy of the recall file to TEMP_INI_FILENAME and returns 1, or
        // returns -1 on any exception, for instance when a copied section runs to the end of the
        // file.
        BufferedReader br = null;
        int success = 0;
        String scanSetup = "ScanIncr=1" + Constants.LINE_SEPARATOR +
                           "NoOfScans=1" + Constants.LINE_SEPARATOR +
                           "ScanEOR=true" + Constants.LINE_SEPARATOR +
                           "ScanState=false" + Constants.LINE_SEPARATOR;

        String line = "";
        String c = "";
        FileOutputStream outputStream = null;

        try
        {
            br = new BufferedReader(super.getReader());
            while ( (line = br.readLine()) != null)
            {
                // The [AnalysisGatingModel] section is copied up to its blank line, and the four
                // scan settings are added at its end, before that blank line.
                if (line.equals("[AnalysisGatingModel]"))
                {
                    while (line != "")
                    {
                        c += line + Constants.LINE_SEPARATOR;
                        line = br.readLine();
                        if (line.equals(""))
                        {
                            break;
                        }

                    }
                    c += scanSetup;
                }
                // The [AnalysisMeasParamsModel] section is copied up to its blank line; the blank
                // line itself falls through and is written by the general append below.
                if (line.equals("[AnalysisMeasParamsModel]"))
                {
                    while (line != "")
                    {
                        c += line + Constants.LINE_SEPARATOR;
                        line = br.readLine();
                        if (line.equals(""))
                        {
                            break;
                        }

                    }

                }

                // Version lines take the active module's version, so the converted file reads as
                // current.
                if (line.startsWith("Version="))
                {
                    line = "Version=" +
                           ModuleModel.getInstance().getActiveModule().
                            getVersion();
                }

                // Old checksum lines are dropped because a new one is computed over the rewritten
                // text.
                if (line.startsWith("Checksum"))
                {
                    continue;
                }
                c += line + Constants.LINE_SEPARATOR;
            }
            long checksum = getChecksum(c);
            // Uses the same layout as writeChecksum, with text ending in a separator followed by
            // "Checksum=<n>", so isChecksumOK agrees with it.
            String str = c + "Checksum=" + String.valueOf(checksum);
            File TEMP_FILE = new File(TEMP_INI_FILENAME);

            outputStream = new FileOutputStream(TEMP_FILE);
            byte[] fileBytes = str.getBytes();
            outputStream.write(fileBytes);
            // Set only after the write succeeds, so a failed conversion leaves getReader on the
            // chosen file.
            setConvertedFile(true);
            success = 1;

        }
        catch (Exception e)
        {
            success = -1;
        }
        finally
        {
            if (null != br)
            {
                try
                {
                    br.close();
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();

                }

            }
            if (null != outputStream)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e2)
                {
                    e2.printStackTrace();

                }

            }

        }
        return success;
    }

    /**
     * Returns the shared instance itself, so callers that change it change the defaults of every
     * registered object.
     */
    public synchronized Properties getDefaultProperties() {
        return defaultProperties;
    }

    /**
     * 
     * Used to clear the default properties.
     *  
     */
    public synchronized void resetDefaultProperties() {
        // Clears in place, so every object that holds this reference sees empty defaults.
        try {
            getDefaultProperties().clear();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * Used to save the setup file .ini format.
     *  
     */
    private void saveProperties() {
        // Writes Name, Version and SetupFileFormat=ini, which recallState uses to detect the
        // format and loadProperties uses to check the module; each ini-format object then adds its
        // own keys in registration order.
        setFileName(getSaveName() + ".ini");
        Properties tempProperties = new Properties();
        // A failed module lookup here is not caught locally; saveState catches it, and the
        // checksum is then never written.
        tempProperties.setProperty("Name",
                                   ModuleModel.getInstance().getActiveModule().
                                   getModuleName());
        tempProperties.setProperty("Version",
                                   ModuleModel.getInstance().getActiveModule().
                                   getVersion());
        tempProperties.setProperty("SetupFileFormat",
                                   "ini");

        Enumeration enum1 = null;
        enum1 = getSaveRecallObjects().elements();

        Object nextObject = null;
        // let each ini-format object add its properties
        while (enum1.hasMoreElements()) {
            // save each interface
            nextObject = enum1.nextElement();
            if (nextObject instanceof SaveRecallIniFormatInterface) {
                SaveRecallIniFormatInterface
                        tempSaveRecallIniFormatInterface =
                        (SaveRecallIniFormatInterface) nextObject;
                if (tempSaveRecallIniFormatInterface != null) {
                    tempSaveRecallIniFormatInterface.setProperties(
                            tempProperties);
                }
            }
        }
        FileOutputStream outputStream = null;
        try {
            File file = new File(getDirectory() +
                                 System.getProperty("file.separator") +
                                 getFileName());
            File parent = file.getParentFile();
            if (!parent.exists()) {
                try {
                    parent.mkdirs();
                }
                catch (SecurityException secEx) {
                    secEx.printStackTrace();
                }
            }
            outputStream = new FileOutputStream(file);
            // An IOException while storing is only printed, so saveState still appends a checksum
            // to whatever was written.
            tempProperties.store(outputStream,
                                 "RT-Eye Setup: " + ModuleModel.getInstance().getActiveModule().
                                 getModuleName() + ", " +
                                 ModuleModel.getInstance().getActiveModule().
                                 getVersion());

            // The scope ".set" file takes the save name and sits beside the ".ini" file; a failure
            // only prints a message and does not fail the save.
            if (getIncludeScopeSettings()) {
                try {
                    if (isPcBased()) {
                        StringBuffer sb = new StringBuffer(
                                getDirectory());
                        if (!sb.toString().substring(sb.length() - 1).equals(
                                File.separator)) {
                            sb.append(File.separator);
                        }
                        getSaveRecallProxy().saveSetup(sb + getSaveName() + ".set");
                    } else {
                        ScopeProxyRegistry.getRegistry().getFileSystemProxy()
                                .setCwd(getDirectory());
                        getSaveRecallProxy().saveSetup(getSaveName() + ".set");
                    }
                }
                catch (Exception ex) {
                    System.err.println("failed to save TDS setup file: " +
                                       getSaveName());
                }
            }
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                }
                catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

    }

    /**
     * 
     * Used to load the setup from .ini format file.
     *  
     */
    private boolean loadProperties(boolean defaultState) {

        boolean success = true;
        try {
            Enumeration enum1 = getSaveRecallObjects().elements();
            Properties tempProperties = null;
            Object nextObject = null;
            // The default path feeds the shared defaults to every ini-format object; otherwise the
            // file's Name must match the active module before its properties are loaded.
            if (defaultState) {
                // load any properties a tds proxy may have
                while (enum1.hasMoreElements()) {
                    nextObject = enum1.nextElement();
                    if (nextObject instanceof
                        SaveRecallIniFormatInterface) {
                        SaveRecallIniFormatInterface
                                tempSaveRecallIniFormatInterface =
                                (SaveRecallIniFormatInterface)
                                nextObject;
                        if (tempSaveRecallIniFormatInterface !=
                            null) {
                            tempSaveRecallIniFormatInterface.
                                    loadProperties(getDefaultProperties());
                        }
                    }
                }
            }
            else if (!isAppNameInvalid(getTempProperties().
                                       getProperty("Name"))) {
                try {
                    // load any properties a tds proxy may have
                    tempProperties = getTempProperties();

                    while (enum1.hasMoreElements()) {
                        nextObject = enum1.nextElement();
                        if (nextObject instanceof
                            SaveRecallIniFormatInterface) {
                            SaveRecallIniFormatInterface
                                    tempSaveRecallIniFormatInterface =
                                    (SaveRecallIniFormatInterface)
                                    nextObject;
                            if (tempSaveRecallIniFormatInterface !=
                                null) {
                                tempSaveRecallIniFormatInterface.
                                        loadProperties(tempProperties);
                            }
                        }
                    }
                }
                catch (Exception ex2) {

                    ex2.printStackTrace();
                    success = false;
                }
            } else {
                // A module mismatch fails the recall after isAppNameInvalid has already shown its
                // error box.
                success = false;
            }

            // Measurements are reset after loading, including after a module mismatch, unless an
            // earlier exception was thrown.
            SDAApp.getApplication().getSdaSequencer().resetMeasurement();
        }
        catch (Exception ex) {

            ex.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * 
     * saves the Scope settings.
     *  
     */
    private void saveScopeSettings() {

        // Writes the scope ".set" file beside the setup using the same PC-based or instrument-path
        // rules as saveProperties, printing any failure.
        if (getIncludeScopeSettings()) {
            try {
                if (isPcBased()) {
                    StringBuffer sb = new StringBuffer(
                            getDirectory());
                    if (!sb.toString().substring(sb.length() - 1).equals(
                            File.separator)) {
                        sb.append(File.separator);
                    }
                    getSaveRecallProxy().saveSetup(sb + getSaveName() + ".set");
                } else {
                    ScopeProxyRegistry.getRegistry().
                            getFileSystemProxy().setCwd(getDirectory());
                    getSaveRecallProxy().saveSetup(getSaveName() + ".set");
                }
            }
            catch (Exception re) {
                System.err.println(
                        "failed to save TDS setup file: " + getSaveName());
                re.printStackTrace();
            }
        }
    }

    private Properties getTempProperties() {
        return tempProperties;
    }

    private void setTempProperties(Properties tempProperties) {
        this.tempProperties = tempProperties;
    }

    private boolean isConvertedFile() {
        return convertedFile;
    }

    private void setConvertedFile(boolean convertedFile) {
        this.convertedFile = convertedFile;
    }

}
