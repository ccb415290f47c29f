/*
 * Bridges the application to a MATLAB engine by building wdmrouter command strings, evaluating
 * them through TekJava2MATLAB and reading results back from named MATLAB workspace variables.
 * Callers obtain the single lazily created instance through getInstance. Every operation sends its
 * command through sendMatlabCommand and then reads results with getValuefromMatlab or
 * getdoubleValuefromMatlab. When the caller is not already on the MatlabEventQueue dispatch
 * thread, those helpers hand the engine call to it and block until it finishes. The waveform math,
 * SIGTEST and curve-read operations lock on a shared GpibDevice so that each command and its
 * read-back stay together. The file also holds CSV and .wfm header readers that validate input
 * files and extract record lengths.
 */
package tek.apps.dso.sda.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import tek.api.gpib.GpibDevice;
import tek.api.gpib.InstGpibBus;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.SDAApp;
import tek.swing.support.MsgBoxWorker;

import tekjava2matlab.TekJava2MATLAB;

/**
* WdmAccessor manages the interaction between SDA and Matlab. Implemented
* as a Singleton.
*/
public class WdmAccessor implements WdmInterface
{

    /**
     * The single instance of the WDM controller
     */
    private static WdmInterface wdmInstance = null;

    /**
     * Shared static device whose monitor the synchronized blocks lock on. getGpibDevice fills it
     * lazily from ScopeProxyRegistry, and main assigns it directly.
     */
    private static GpibDevice gpibDevice = null;

    /**
     * Holds the last string result. The runnable in getValuefromMatlab writes it on the dispatch
     * thread, and it is read back after invokeAndWait returns, which is why it is a field rather
     * than a local.
     */
    public String returnString = null;

    /**
     * Holds the last scalar result, set the same way by getdoubleValuefromMatlab so the value can
     * cross from the dispatch thread to the caller.
     */
    public double returnDouble = 0.0;

    /**
     * Two-element result buffer for calcHighLowUsingHistoMethod, with index 0 as high and index 1
     * as low. Each call overwrites it and returns this same array object.
     */
    double[] returnArray = new double[2];

    /**
     * Private default constructor with the paradigm Singleton in mind
     */
    private WdmAccessor()
    {
    }


    /**
     * Before dropping the WdmAccessor, call this.
     */

    public void terminate() throws WdmException
    {
    }

    /**
     * Controller/Facade
     * @return WdmAccessor
     */
    public static synchronized WdmInterface getInstance()
    {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (wdmInstance == null)
        {
            wdmInstance = new WdmAccessor();
        }
        return wdmInstance;
    }

    /**
     * Standalone entry point that opens GPIB bus 0 at device address 1, sets the access request
     * mask, reads channel Ch1 into WDM, prints any Throwable and exits.
     */
    public static void main(String[] args)
    {
        WdmInterface wi = WdmAccessor.getInstance();


        String wfmFilename = "";

        InstGpibBus bus = new InstGpibBus(0);
        // Assigning the static field here means getGpibDevice returns this device and never
        // consults ScopeProxyRegistry.
        gpibDevice = new GpibDevice(bus, 1);
        try
        {

        	int i =1;
        	
            // Mask 1 passes through unchanged and sends wdmrouter('acreq',1); before the curve
            // read.
            wi.setAccessRequestMask(1);
			wi.readFromCurveData("Ch1");			
		
        } catch (Throwable t)
        {	
            t.printStackTrace();
        }

        // Ends the JVM regardless of any other threads still running.
        System.exit(0);
    }

    /*
     *************************************************************************
     *  Interface implementation section
     *************************************************************************
     */
    public void setInterpMode(int m) throws WdmException
    {
    }
    public void setPreFetch(boolean prefetch) throws WdmException
    {
    }

    /**
     * Sends a 'curvemath' call with two paths and an operation code, then returns the WDM_file_id
     * string. Any exception is wrapped in WdmException, and a null id is returned without further
     * checks.
     */
    public String performOperation(String wfm1Path, String wfm2Path, int op)
            throws WdmException
    {
        try
        {
            String WdmFileID;
            // Locking on the shared device keeps this eval and the following read of WDM_file_id
            // together with respect to the other blocks that lock the same object.
            synchronized (getGpibDevice())
            {

                // MATLAB assigns each variable named on this left-hand side in its workspace; only
                // WDM_file_id is read back afterwards.
                String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData,WDM_VDPos_WaveformData,WDM_VDNeg_WaveformData]=";
                // Single quotes turn the paths into MATLAB char literals.
                String wfm1 = "'" + wfm1Path + "'";
                String wfm2 = "'" + wfm2Path + "'";
                // For example, op 2 with paths a and b gives
                // [Err,...]=wdmrouter('curvemath','a','b',2); and the trailing semicolon
                // suppresses MATLAB's echo of the result.
                String wdmCmd = out + "wdmrouter('curvemath'," + wfm1 + "," + wfm2 + "," + Integer.toString(op) + ")" + ";";
                if (SDAApp.isDebugOn)
                    System.out.println(wdmCmd);
                sendMatlabCommand(wdmCmd);
                WdmFileID = null;
                // This read must come after the eval above. It yields null when the engine call
                // throws, because getValuefromMatlab only prints the exception.
                WdmFileID = getValuefromMatlab("WDM_file_id");
            }

            return WdmFileID;
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Works like performOperation but calls 'wfmmath' and escapes quotes in the paths. A null id
     * shows an error box and ends in a WdmException.
     */
    public String performOperationOnWFMFiles(String wfmFile1Path, String wfmFile2Path, int op) throws WdmException
    {
        String WdmFileID;
        try
        {
            synchronized (getGpibDevice())
            {
                String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData,WDM_VDPos_WaveformData,WDM_VDNeg_WaveformData]=";
                // Doubling each single quote is how MATLAB escapes a quote inside a quoted string,
                // so the path a'b.wfm becomes 'a''b.wfm'.
                String wfm1 = "'" + wfmFile1Path.replace("'", "''") + "'";
                String wfm2 = "'" + wfmFile2Path.replace("'", "''") + "'";
                String wdmCmd = out + "wdmrouter('wfmmath'," + wfm1 + "," + wfm2 + "," + Integer.toString(op) + ")" + ";";
                if (SDAApp.isDebugOn)
                    System.out.println(wdmCmd);

                sendMatlabCommand(wdmCmd);
                WdmFileID = null;
                WdmFileID = getValuefromMatlab("WDM_file_id");
                if (WdmFileID == null)
                {

                    // The message box shows the failing operation code. start() runs it
                    // asynchronously, so this thread continues on to the throw.
                    MsgBoxWorker mbw = new MsgBoxWorker(
                            "Waveform math operation failed!\noperation = " + op,
                            "RT-Eye Error",
                            12,
                            10000
                    );

                    mbw.start();

					// Yielding gives the message box thread a chance to run before the exception
					// unwinds the lock.
					java.lang.Thread.yield();
					
					// The catch below also catches this exception, so the caller receives a
					// WdmException that wraps this one.
					throw new WdmException ("Waveform math failed on .wfm files");
					
                }
            }
            return WdmFileID;
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Declares no checked exception. It sends a 'sigtest' call with quote-escaped reference and
     * user paths plus the function name and attenuation as quoted strings, then checks the engine
     * error flag and returns the WDM_file_id, or null on failure.
     */
    public String performSIGTEST( String refWfmPath,  String userWfmPath,   String functionName,  String constAttuVal  )    	
    {
		String WdmFileID = null;
        synchronized (getGpibDevice())
        {

			// This form expects eight outputs and does not include the VDPos and VDNeg data
			// variables.
			String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData]=";
			String refwfm = "'" + refWfmPath.replace("'", "''") + "'";
			String userwfm = "'" + userWfmPath.replace("'", "''") + "'";
			String funcName = "'" + functionName + "'";
			String atten = "'" + constAttuVal + "'";
			String wdmCmd = out + "wdmrouter('sigtest'," + refwfm + "," + userwfm + "," + funcName + "," + atten + ")" + ";";
			if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
            
			sendMatlabCommand(wdmCmd);
			try
			{
				// getWDMStatus issues its own 'queryerr' call while the lock is still held, so the
				// flag it reads follows the sigtest call with no other locked operation in
				// between.
				int WDM_Error_Flag = getWDMStatus();
				
				if (WDM_Error_Flag != 0) {
           			// A flag of 7, for example, produces the code "E7:", which is passed to
           			// Notifier.
           			String error = "E"+WDM_Error_Flag+":";

       			    Notifier.getInstance().notifyError(error);
				}
				
				// The file id is read even when the error flag is nonzero, so the caller may still
				// receive an id after an error has been reported.
				WdmFileID = getValuefromMatlab("WDM_file_id");
				
			}
			catch(Exception e)
			{
				// Exceptions are printed rather than rethrown, leaving WdmFileID as null.
				e.printStackTrace();				
			}           			
        }
		      
        return WdmFileID;		     
    }


    /**
     * Asks wdmrouter for the current file id and returns WDM_file_id_query. Unlike the math
     * operations, it does not take the device lock.
     */
    public String queryWFMID()
    {
		String out = "[Err,WDM_file_id_query]=";
		String wdmCmd = out + "wdmrouter("+"'queryid'"+ ")" + ";";
		if (SDAApp.isDebugOn)
		    System.out.println(wdmCmd);
		
		sendMatlabCommand(wdmCmd);

		return getValuefromMatlab("WDM_file_id_query");
    }

    /**
     * Requires both CSV files to pass the header check and to share identical header values before
     * it sends 'csvmath'. A mismatch shows error E806 and throws.
     */
    public String performOperationOnCSVFiles(String csvFile1Path, String csvFile2Path, int op) throws WdmException {
        String WdmFileID;
        try
        {
            synchronized (getGpibDevice()) {
                // Both validity checks run before the condition, so each file is opened and read
                // once here even when the first file already fails.
                boolean valflag = checkforCSVFileValidity(csvFile1Path);
                boolean valflag2 = checkforCSVFileValidity(csvFile2Path);

                // the header comparison is only done when both files are valid
                if (false == valflag || false == valflag2 || true != checkCSVFilesForSameHeaders(csvFile1Path, csvFile2Path) )
                {
                    // The message text comes from ErrorLookupTable under code E806, the same code
                    // used by readFromcsvFile.
                    MsgBoxWorker mbw = new MsgBoxWorker(
                            ErrorLookupTable.getErrorString("E806"),
                            "RT-Eye Error",
                            12,
                            10000
                    );

                    mbw.start();

                    java.lang.Thread.yield();

                    // The catch at the end of the method wraps this in a second WdmException.
                    throw new WdmException ("Incompatible CSV Files");
                }

                String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData,WDM_VDPos_WaveformData,WDM_VDNeg_WaveformData]=";
                String wfm1 = "'" + csvFile1Path.replace("'", "''") + "'";
                String wfm2 = "'" + csvFile2Path.replace("'", "''") + "'";
                // Same command form as the .wfm variant, but dispatched as 'csvmath'.
                String wdmCmd = out + "wdmrouter('csvmath'," + wfm1 + "," + wfm2 + "," + Integer.toString(op) + ")" + ";";
                if (SDAApp.isDebugOn)
                    System.out.println(wdmCmd);

                sendMatlabCommand(wdmCmd);

                WdmFileID = null;
                WdmFileID = getValuefromMatlab("WDM_file_id");

                // A null id triggers the same error box and exception path as the .wfm math.
                if (WdmFileID == null)
                {
                    MsgBoxWorker mbw = new MsgBoxWorker(
                            "Waveform math operation failed!\noperation = " + op,
                            "RT-Eye Error",
                            12,
                            10000
                    );

                    mbw.start();

					java.lang.Thread.yield();
					
					throw new WdmException ("Waveform math failed on CSV files");
					
                }
            }
            return WdmFileID;
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Checks the CSV header layout, then sends 'csvread' and returns the resulting WDM_file_id.
     * This method does not lock the device.
     */
    public java.lang.String readFromcsvFile(java.lang.String csvFilePath) throws WdmException {

        try
        {
            //checking whether given csv file is valid (format check only)
            boolean valflag = checkforCSVFileValidity(csvFilePath);
            if(false == valflag)
            {
                MsgBoxWorker mbw = new MsgBoxWorker(
                        ErrorLookupTable.getErrorString("E806"),
                        "RT-Eye Error",
                        12,
                        10000
                );

                mbw.start();

                java.lang.Thread.yield();

                // The error text uses the raw path, which still holds its original value because
                // the parameter is reassigned only later.
                throw new WdmException ("Error in CSV File" + csvFilePath);
            }


            String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData]=";
            // The parameter is reassigned to the quoted literal, so after this line it no longer
            // holds the plain path.
            csvFilePath = "'" + csvFilePath.replace("'", "''") + "'";
            String wdmCmd = out + "wdmrouter('csvread'," + csvFilePath + ")" + ";";
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);

            sendMatlabCommand(wdmCmd);

            return getValuefromMatlab("WDM_file_id");
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    public void setRepositoryDir(java.lang.String repositoryDirPath) throws WdmException {
        try
        {
            repositoryDirPath = "'" + repositoryDirPath + "'";
            String wdmCmd = "wdmrouter('setrep'," + repositoryDirPath + ")";
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Only 0 and 1 are sent as given, and any other value is sent as 0. For example, 5 produces
     * wdmrouter('acreq',0);.
     */
    public void setAccessRequestMask(int accessRequest) throws WdmException {
        try
        {
            String wdmCmd = null;
            String cmdRet = null;
            if ( accessRequest == 0 || accessRequest == 1 )
            {
                cmdRet = Integer.toString(accessRequest);
                wdmCmd = "wdmrouter('acreq'," + cmdRet + ")" + ";";
            }
            else
            {
                cmdRet = Integer.toString(0);
                wdmCmd = "wdmrouter('acreq'," + cmdRet + ")" + ";";
            }
            long startTime = System.currentTimeMillis();
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
            sendMatlabCommand(wdmCmd);
            long endTime = System.currentTimeMillis();
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }


    public void setMinuendMask(int minuendMask) throws WdmException
    {
    }

    public void setSubtrahendMask(int subtrahendMask) throws WdmException
    {
    }

    /**
     * Formats the levels and channel with Double.toString, so the int channel appears as a
     * decimal. For example, (90, 10, 1, "x") sends wdmrouter('reflevel',90.0,10.0,1.0,'x');.
     */
    public void setRefLevel(double refhigh, double reflow, int channel, String algorithm) throws WdmException {
        try
        {
            String cmdRet0 = Double.toString(refhigh);
            String cmdRet1 = Double.toString(reflow);
            String cmdRet2 = Double.toString(channel);
            // The algorithm name is wrapped in quotes as a MATLAB string without escaping any
            // embedded quotes.
            algorithm = "'" + algorithm + "'";

            String wdmCmd = "wdmrouter('reflevel'," + cmdRet0 + "," + cmdRet1 + "," + cmdRet2 + "," + algorithm + ")" + ";";

            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
            sendMatlabCommand(wdmCmd);
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }


    }

    /**
     * Identical to setRefLevel except that it dispatches 'reflevel1'.
     */
    public void setRefLevel1(double refhigh, double reflow, int channel, String algorithm) throws WdmException {
        try
        {
            String cmdRet0 = Double.toString(refhigh);
            String cmdRet1 = Double.toString(reflow);
            String cmdRet2 = Double.toString(channel);
            algorithm = "'" + algorithm + "'";

            String wdmCmd = "wdmrouter('reflevel1'," + cmdRet0 + "," + cmdRet1 + "," + cmdRet2 + "," + algorithm + ")" + ";";

			
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
            sendMatlabCommand(wdmCmd);
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }


    }
    
    /**
     * Identical to setRefLevel except that it dispatches 'reflevel2'.
     */
    public void setRefLevel2(double refhigh, double reflow, int channel, String algorithm) throws WdmException {
    try
    {
        String cmdRet0 = Double.toString(refhigh);
        String cmdRet1 = Double.toString(reflow);
        String cmdRet2 = Double.toString(channel);
        algorithm = "'" + algorithm + "'";

        String wdmCmd = "wdmrouter('reflevel2'," + cmdRet0 + "," + cmdRet1 + "," + cmdRet2 + "," + algorithm + ")" + ";";

        
        if (SDAApp.isDebugOn)
            System.out.println(wdmCmd);
        sendMatlabCommand(wdmCmd);
    } //try
    catch (Exception e)
    {
        throw new WdmException(e);
    }


}
    

    public void deleteAllFiles() throws WdmException {
    }

    /**
     * Clamps the level between the interface constants. Values above MIN_NICE become MIN_NICE and
     * values below MAX_NICE become MAX_NICE, so MIN_NICE acts as the upper bound.
     */
    public void setNiceLevel(int niceLevel) throws WdmException {
        try
        {
            if(niceLevel>MIN_NICE)
            {
                niceLevel = MIN_NICE;
            }
            else if(niceLevel<MAX_NICE)
            {
                niceLevel = MAX_NICE;
            }
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }


    public void abortAcqRequest() throws WdmException {
    }


    /**
     * The flag is sent as a quoted MATLAB string rather than a number, so 3 becomes
     * wdmrouter('clearacq','3');.
     */
    public void clearAcq(int acqFlag) throws WdmException {
        try
        {
			String cmdRet0 = "'"+acqFlag+"'";
            String wdmCmd = "wdmrouter('clearacq'," + cmdRet0 + ")" + ";";
            long startTime = System.currentTimeMillis();
            sendMatlabCommand(wdmCmd);
            long endTime = System.currentTimeMillis();
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Deletes all the user edges.
     */
    public void deleteAllEdges() throws WdmException {
        try
        {

            // No output variables are requested, so nothing is read back and errors surface only
            // as printed exceptions.
            String wdmCmd = "wdmrouter('deleteedges');";
            long startTime = System.currentTimeMillis();
            sendMatlabCommand(wdmCmd);
            long endTime = System.currentTimeMillis();
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
        }
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Clamps the start to at least 0 and the end to at most 100; start is not compared with end.
     * For example, (-5, 120) sends wdmrouter('acqRange',0.0,100.0);.
     */
    public void setAcquisitionRange(double startpt, double endpt) throws WdmException {
        try
        {
            if(startpt< 0)
            {
                startpt=0;
            }
            if(endpt> 100)
            {
                endpt=100;
            }

            String cmdRet0 = Double.toString(startpt);
            String cmdRet1 = Double.toString(endpt);

            String wdmCmd = "wdmrouter('acqRange'," + cmdRet0 + "," + cmdRet1 + ")" + ";";
            long startTime = System.currentTimeMillis();
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
            sendMatlabCommand(wdmCmd);
            long endTime = System.currentTimeMillis();
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    /**
     * Raises any frame value below ALL_FRAMES to ALL_FRAMES, an interface constant.
     */
    public void setAcquisitionFrame(int acqFrame) throws WdmException {
        try
        {
            if(acqFrame< ALL_FRAMES)
            {
                acqFrame=ALL_FRAMES;

            }
            //not supporting right now

        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    public void setFilenameDesignator(java.lang.String DesignatorName) throws WdmException {
        //not supporting right now
    }

    /**
     * Sends 'wfmread' with the quote-escaped path and returns WDM_file_id. This method does not
     * take the device lock.
     */
    public String readFromWfmFile(String wfm1Path) throws WdmException
    {
        try
        {
            String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData]=";
            String wfm1 = "'" + wfm1Path.replace("'", "''") + "'";
            String wdmCmd = out + "wdmrouter('wfmread'," + wfm1 + ")" + ";";
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);

            sendMatlabCommand(wdmCmd);

            return getValuefromMatlab("WDM_file_id");

        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

    public String getAllRisingEdges(String channel) throws WdmException
    {
        return null;
    }

    public String getAllFallingEdges(String channel) throws WdmException
    {
        String WdmFileID = null;
        try
        {
        	channel = "'"+channel+"'";
        }
        catch (Exception e)
        {
             throw new WdmException(e);
        }
         return WdmFileID;
    }

    public void extractEdges() throws WdmException
    {
        try {
            // Requests twelve workspace outputs: low, mid and high rising and falling edges plus
            // their lengths. None of them is read back here.
            String wdmCmd = "[Err,Low_Rise,Mid_Rise,High_Rise,High_Fall,Mid_Fall,Low_Fall,Low_Rise_len,Mid_Rise_len,High_Rise_len,High_Fall_len,Mid_Fall_len,Low_Fall_len]=";
            wdmCmd = wdmCmd + "wdmrouter('edgeextract');";
            long startTime = System.currentTimeMillis();
            sendMatlabCommand(wdmCmd);
            long endTime = System.currentTimeMillis();
            if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
        } //try
        catch (Exception e)
        {
            throw new WdmException(e);
        }
    }

	/**
	 * Reads the curve data of the given channel (e.g. 'Ch1') into WDM
	 * and returns the WDM file id.
	 */
	public String readFromCurveData(String channel) throws WdmException
	{
		String WdmFileID = null;	
		
		try
        {
            // Holds the device lock across both the curve read command and the file id read, like
            // the math operations.
            synchronized (getGpibDevice())
            {
				String out = "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData]=";
				// The channel name, such as Ch1, is quoted as a MATLAB string without escaping.
				String wfm1 = "'" + channel + "'";
				String wdmCmd = out + "wdmrouter('curveread'," + wfm1 + ")" + ";";
				long startTime = System.currentTimeMillis();
	            if (SDAApp.isDebugOn)
                    System.out.println(wdmCmd);
				sendMatlabCommand(wdmCmd);
				long endTime = System.currentTimeMillis();
				
				WdmFileID = null;
				long startTime1 = System.currentTimeMillis();
				WdmFileID = getValuefromMatlab("WDM_file_id");
				long endTime1 = System.currentTimeMillis();
            }

			return WdmFileID;			
     	} //try
		catch (Exception e)
    	{
        	throw new WdmException(e);
    	}  
	}

    /**
     * Evaluates a MATLAB statement for its side effects in the engine workspace. Exceptions from
     * the engine or from the wait are printed and not propagated, so callers' catch blocks never
     * see engine failures.
     */
    private void sendMatlabCommand(String MatlabCommand)
    {

        final String cmd = MatlabCommand;

        // Off the dispatch thread, the call is queued and invokeAndWait blocks until it has run.
        // On the dispatch thread, the engine is called directly on the current thread.
        if (!MatlabEventQueue.isDispatchThread())
        {
            Runnable r = new Runnable() {public void run() {
                try {
                    TekJava2MATLAB t2m = TekJava2MATLAB.getInstance();
                    t2m.engEvalString(cmd);
                }
                catch(Exception e ) {
                    e.printStackTrace();
                }

            }};

            try
            {
                // The instance is passed along with the runnable, and the call blocks until the
                // runnable has finished or the wait throws.
                MatlabEventQueue.invokeAndWait(this, r);
            }
            catch(InvocationTargetException e) { e.printStackTrace(); }
            catch(java.lang.InterruptedException e) { e.printStackTrace(); }
            Thread.yield();
        }
        else
        {
            try {
                TekJava2MATLAB.getInstance().engEvalString(cmd);
            }
            catch(Exception e ) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads a workspace variable as a string by the same dispatch-thread routing as
     * sendMatlabCommand. The argument is a variable name, not a statement.
     */
    private String getValuefromMatlab(String MatlabCommand)
    {

        final String cmd = MatlabCommand;
        // Clearing the field first makes a failed or interrupted call return null instead of the
        // previous result.
        returnString = null;

        if (!MatlabEventQueue.isDispatchThread())
        {
            Runnable r = new Runnable() {public void run() {

                try {
                    TekJava2MATLAB t2m = TekJava2MATLAB.getInstance();

                    returnString = t2m.engGetString(cmd);
                }
                catch(Exception e ) {
                    e.printStackTrace();
                }

            }};

            try
            {
                MatlabEventQueue.invokeAndWait(this, r);
            }
            catch(InvocationTargetException e) { e.printStackTrace(); }
            catch(java.lang.InterruptedException e) { e.printStackTrace(); }
            Thread.yield();
        }
        else
        {
            try {
                returnString = TekJava2MATLAB.getInstance().engGetString(cmd);
            }
            catch(Exception e ) {
                e.printStackTrace();
            }
        }
        return returnString;
    }

    /**
     * Reads a workspace variable as a scalar double using the same routing.
     */
    private double getdoubleValuefromMatlab(String MatlabCommand)
    {

        final String cmd = MatlabCommand;
        // Resetting to 0.0 makes any failure read as 0.0. getWDMStatus then reports this as no
        // error, and isCalcHisto reports it as false.
        returnDouble = 0.0;

        if (!MatlabEventQueue.isDispatchThread())
        {
            Runnable r = new Runnable() {public void run() {

                try {
                    TekJava2MATLAB t2m = TekJava2MATLAB.getInstance();

                    returnDouble = t2m.engGetScalarDouble(cmd);
                }
                catch(Exception e ) {
                    e.printStackTrace();
                }

            }};

            try
            {
                MatlabEventQueue.invokeAndWait(this, r);
            }
            catch(InvocationTargetException e) { e.printStackTrace(); }
            catch(java.lang.InterruptedException e) { e.printStackTrace(); }
            Thread.yield();
        }
        else
        {
            try {
                returnDouble = TekJava2MATLAB.getInstance().engGetScalarDouble(cmd);
            }
            catch(Exception e ) {
                e.printStackTrace();
            }
        }
        return returnDouble;
    }

    /**
     * Raises any negative sub-record size to 0.
     */
    public void setMaxSubRecordSize(int subRecordSize) throws WdmException
    {
        try
            {
                if(subRecordSize< 0)
                {
                    subRecordSize=0;
                }
                //Setting the max sub record size is not supported

            } //try
            catch (Exception e)
            {
                throw new WdmException(e);
            }
    }


    /**
     * Compares the header values of the two csv files (record length,
     * sample interval, trigger point, trigger time and horizontal offset).
     * Returns false if they differ or a header is malformed, else true.
     */
    boolean checkCSVFilesForSameHeaders(String fileName1,String fileName2)
    {
        File f1 = new File(fileName1);
        File f2 = new File(fileName2);
        String t1,t2;

        char comma = ',';
        // Each header value is the text between a line's first comma and the marker that follows
        // it. t1 ends the record length, t2 ends the values given in seconds, and t3 ends the
        // trigger point.
        t1 = ",\"Points\",";
        t2 = ",s,";
        String t3 = ",\"Samples\",";
        int Ret1,Ret2,Rets;
        int t1Ret1,t1Ret2,t2Ret1,t2Ret2,t3Ret1,t3Ret2;
        t1Ret1 = t1Ret2 = t2Ret1 =t2Ret2 = t3Ret1 = t3Ret2 = 0;
        String s1,s2;
        FileReader fRes1,fRes2;
        BufferedReader bRes1,bRes2;
        int count = 1;
        String arg1,arg2;

        s1=s2=null;
        arg1=arg2=null;

         // A missing file makes the comparison fail without reading either file.
         try{
             fRes1 = new FileReader(f1);
             fRes2 = new FileReader(f2);
         }
         catch(FileNotFoundException fnfe)
         {
             fnfe.printStackTrace();
             return false;
         }

         bRes1 = new BufferedReader(fRes1);
         bRes2 = new BufferedReader(fRes2);

         try
         {
             //Check for Record Length

             s1=bRes1.readLine();
             // The only shown caller runs checkforCSVFileValidity on both files first, so the
             // header lines read here are present.
             s2=bRes2.readLine();
             Ret1 = s1.indexOf(comma);
             t1Ret1 = s1.indexOf(t1);
             if(Ret1 == -1 || t1Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }


             // For a first line of "Record Length",2500,"Points",..., the first comma is at index
             // 15 and the marker at 20, giving "2500". The comparison is textual, so "2500" and
             // "2500.0" count as different.
             arg1 = s1.substring(Ret1+1,t1Ret1);
             Ret2 = s2.indexOf(comma);
             t1Ret2 = s2.indexOf(t1);

             if(Ret2 == -1 || t1Ret2 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }


             arg2 = s2.substring(Ret2+1,t1Ret2);
             if(arg1.equals(arg2))
             {
             }
             else
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }

             //Check Sample Interval Information

             s1=bRes1.readLine();
             s2=bRes2.readLine();

             Ret1 = s1.indexOf(comma);
             t2Ret1 = s1.indexOf(t2);
             if(Ret1 == -1 || t2Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             arg1 = s1.substring(Ret1+1,t2Ret1);

             Ret2 = s2.indexOf(comma);
             t2Ret2 = s2.indexOf(t2);
             if(Ret2 == -1 || t2Ret2 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }

             arg2 = s2.substring(Ret2+1,t2Ret2);
             if(arg1.equals(arg2))
             {
             }
             else
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }

             //Check Trigger Point Information
             s1=bRes1.readLine();
             s2=bRes2.readLine();

             Ret1 = s1.indexOf(comma);
             t3Ret1 = s1.indexOf(t3);
             if(Ret1 == -1 || t3Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             arg1 = s1.substring(Ret1+1,t3Ret1);

             Ret2 = s2.indexOf(comma);
             t3Ret2 = s2.indexOf(t3);
             if(Ret2 == -1 || t3Ret2 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             arg2 = s2.substring(Ret2+1,t3Ret2);
             if(arg1.equals(arg2))
             {
             }
             else
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }

             //Check Trigger Time Information
             s1=bRes1.readLine();
             s2=bRes2.readLine();

             Ret1 = s1.indexOf(comma);
             t1Ret1 = s1.indexOf(t2);
             if(Ret1 == -1 || t1Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             arg1 = s1.substring(Ret1+1,t1Ret1);

             Ret2 = s2.indexOf(comma);
             t1Ret1 = s2.indexOf(t2);
             if(Ret2 == -1 || t1Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }

             arg2 = s2.substring(Ret2+1,t1Ret1);
             if(arg1.equals(arg2))
             {
             }
             else
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }  //Check Horizontial Offset Information

             s1 = bRes1.readLine();
             s2 = bRes2.readLine();
             s1 = bRes1.readLine();
             s2 = bRes2.readLine();
             Ret1 = s1.indexOf(comma);
             t1Ret1 = s1.indexOf(t2);
             if(Ret1 == -1 || t1Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             arg1 = s1.substring(Ret1+1,t1Ret1);

             Ret2 = s2.indexOf(comma);
             t1Ret1 = s2.indexOf(t2);
             if(Ret2 == -1 || t1Ret1 == -1)
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             arg2 = s2.substring(Ret2+1,t1Ret1);

             if(arg1.equals(arg2))
             {
             }
             else
             {
                 bRes1.close();
                 bRes2.close();
                 return false;
             }
             bRes1.close();
             bRes2.close();
        }
        catch(IOException ioe)
        {
             ioe.printStackTrace();
        }

        return true;
    }

    /**
     * Chooses a reader by the trimmed, lower-cased file extension. For example, " DATA.CSV " is
     * handled as a CSV file. An invalid CSV or any other extension returns -1.
     */
    public int getRecordLengthForFile(String fileName)
    {
        int Ret;
        int local_Ret = 0 ;
        fileName = fileName.trim();

        if(fileName.toLowerCase().endsWith(".wfm"))
        {
            return getRecordLengthForWFMFile(fileName);
        }
        else if(fileName.toLowerCase().endsWith(".csv"))
        {
            boolean valflag = checkforCSVFileValidity(fileName);
            if(valflag)
            {
             return  getRecordLengthForCSVFile(fileName);
            }
             else
            {
             System.out.println("WDMAcessor has sensed an invalid CSV File");
             return -1;
            }
        }
        else
        {
            System.out.println("File is neither CSV for WFM");
            return -1;
        }
    }

    /**
     * Reads a 4-byte size field from the .wfm header and returns it minus 32. A missing file, a
     * read past the end of the file or an IOException returns -1.
     */
    private int getRecordLengthForWFMFile(final String fileName )
    {
        final File wfmFile = new File( fileName );


         if(!(wfmFile.exists()))
         {
            System.out.println("No File Present at the Location " + fileName);
            return -1;
         }


         int i;
         int Ret =0;
         byte[] size = new byte[4];
         byte[] version = new byte[8];

         int newFormat = 0;
         int offset = 484;

        InputStream wfm_InputStream = null;


         try{
            wfm_InputStream= new FileInputStream(wfmFile);
             wfm_InputStream.skip(2);
             // The 2 skipped bytes plus these 8 bytes place the stream 10 bytes into the file.
             wfm_InputStream.read(version);

             // the ":WFM#003" format has its size field 10 bytes later and little-endian
             if((new String(version)).equals(":WFM#003") )
             {
                 newFormat = 1;
                 // The size field is then read at byte 494 from the file start, or at byte 504
                 // when the version string is ":WFM#003".
                 offset +=10;

             }

             wfm_InputStream.skip(offset);
             if( wfm_InputStream.read(size) == -1 )
             {
                 // file too short, return error
                 wfm_InputStream.close();
                 return -1;
             }
             // Java bytes are sign-extended when shifted, so each term is masked to its own 8
             // bits. The ":WFM#003" layout reads the bytes in little-endian order, and the other
             // layout reads them in big-endian order.
             if (newFormat == 1)
                Ret = ((size[3]<<24) & 0xFF000000)|((size[2] << 16)& 0x00FF0000)|((size[1]<<8) & 0x0000FF00) | (size[0] & 0x000000FF);
             else
                Ret = ((size[0]<<24) & 0xFF000000)|((size[1] << 16)& 0x00FF0000)|((size[2]<<8) & 0x0000FF00) | (size[3] & 0x000000FF);

             wfm_InputStream.close();
             // For example, big-endian bytes 00 00 13 A8, or little-endian bytes A8 13 00 00, give
             // 5032, so the method returns 5000.
             return Ret-32;
        }
        catch(IOException e1){
            e1.printStackTrace();
        }
        return -1;
    }

    /**
     * Parses the record length from the first CSV line. A missing file, a missing comma or a
     * missing "Points" marker returns -1.
     */
    private int getRecordLengthForCSVFile(String fileName)
    {
       FileReader fRes = null;

       try
       {
           fRes = new FileReader(fileName);
       }
       catch(FileNotFoundException fnfe)
       {
           fnfe.printStackTrace();
           return -1;
       }
       BufferedReader bRes = new BufferedReader(fRes);
       String s,arg,Record_Length;
       int Ret,RecLen,Ret1;
       Record_Length = null;
       s = arg = null;
       Ret = Ret1 = RecLen = 0;
       try
       {
           s = bRes.readLine();
           Ret = s.indexOf(',');
           Ret1 = s.indexOf("\"Points\"");
           if(Ret == -1 || Ret1 == -1 )
           {
               bRes.close();
               return -1;
           }
           // Ret1-1 drops the comma before "Points". For "Record Length",2500,"Points", Ret is 15
           // and Ret1 is 21, so substring(16,20) gives "2500".
           arg = s.substring(Ret+1,Ret1-1);
           Record_Length = arg;
           // Text that is not an integer makes this throw NumberFormatException, which the
           // IOException handler below does not catch.
           RecLen = new Integer(Record_Length).intValue();
           bRes.close();



       }
       catch(IOException e)
       {
           e.printStackTrace();
           return -1;
       }
       return RecLen;
    }


    /**
     *This method is used to check for header sanity of the csv file. (Similiar to checkCSVFilesForSameHeaders method)
     */
    boolean checkforCSVFileValidity(String fileName)
    {
        String t1 = "\"Record Length\"";
        String t2 = "\"Sample Interval\"";
        String t3 = "\"Trigger Point\"";
        String t4 = "\"Trigger Time\"";
        String t5 = "\"Horizontial Offset\"";
        String t6 = "\"Horizontal Offset\"";  //Also Checking for correct spelling of Horizontal
        File f = new File(fileName);
        FileReader fl = null;
        String s1= null;

        //File doesn't exists, returning false
        if(!f.exists())
        {
            return false;
        }
        try
        {
            fl = new FileReader(f);
            BufferedReader bl = new BufferedReader(fl);
            s1 = bl.readLine();
            
            // A null line means the file ended early, which counts as invalid.
            if(null == s1 || -1==s1.indexOf(t1))
            {
                fl.close();
                return false;
            }
            s1 = bl.readLine();
            if(null == s1 || -1==s1.indexOf(t2))
            {
                fl.close();
                return false;
            }
            s1 = bl.readLine();
            if(null == s1 || -1==s1.indexOf(t3))
            {
                fl.close();
                return false;
            }
            s1 = bl.readLine();
            if(null == s1 || -1==s1.indexOf(t4))
            {
                fl.close();
                return false;
            }
            s1 = bl.readLine();
			s1 = bl.readLine();
			// The offset line is accepted with either spelling, and it fails only when both labels
			// are absent.
			if(null == s1 || -1==s1.indexOf(t5))  
				{
                	 if(null == s1 || -1==s1.indexOf(t6))  
						{
						     fl.close();
	                	  	 return false;
						}
				}
            
            fl.close();
            return true;
        }    // try
        catch (IOException e)
        {
            // An IOException is reported and falls through to return false.
            System.out.println(getClass().getName()+".checkforCSVFileValidity: Error while handling csv files");

        }
        return false;

    }

     private native void nPreFetchSet( boolean state );

     private native void nRepositoryDirSet( String r );

     private native void nAccessRequestMask( int mask );

     private native void nMinuendMask( int mask );

     private native void nSubtrahendMask( int mask );

     private native void nRefLvlSet( double refhigh, double reflow, int channel, String algorithm );

    /**
     * Fetches the device from ScopeProxyRegistry on first use. Callers use the returned object as
     * the monitor that groups a command with its read-back.
     */
    private GpibDevice getGpibDevice()
{
        if (gpibDevice == null) {
            gpibDevice = ScopeProxyRegistry.getRegistry().getGpibDevice();
        }
        return gpibDevice;
    }

	private native void nterminate();
	
	/**
	 * Sends 'queryerr' and returns WDM_Error_Flag truncated to an int, so 3.7 becomes 3.
	 * performSIGTEST treats 0 as success, and an engine failure also yields 0.
	 */
	public int getWDMStatus() throws WdmException
	{ 
	   String out = "[Err,WDM_Error_Flag]=";
	   String wdmCmd = out + "wdmrouter('queryerr');";		   
	   sendMatlabCommand(wdmCmd);
	   if (SDAApp.isDebugOn)
           System.out.println(wdmCmd);
	   double WDM_Error_Flag  =0.0;    
	   return (int)getdoubleValuefromMatlab("WDM_Error_Flag");	   
	}
    private native double[]  nCalcHighLowUsingHistoMethod();
    

    
    private native boolean nIsCalcHisto();
    
   
    /**
     * This method will call calcHisto method from wdmrouter
     *     
     * @param csvFilePath - file path of csv file which has some csv data 
     * @return high : 1st element of double array and Low : 2nd element of array
     */
     
    public double[] calcHighLowUsingHistoMethod(String csvFilePath) {

        // The path is quoted without escaping embedded quotes, unlike the file math methods.
        csvFilePath = "'"+csvFilePath+"'";
        String out = "[Err,dHigh,dLow]=";
        String wdmCmd = out+"wdmrouter('calcHisto',"+csvFilePath+")"+";";
        long startTime = System.currentTimeMillis();
        sendMatlabCommand(wdmCmd);
        if (SDAApp.isDebugOn)
                System.out.println(wdmCmd);
        long endTime = System.currentTimeMillis();
        
        // Both values are read after the single 'calcHisto' eval. A failed read for either one
        // gives 0.0.
        double high = getdoubleValuefromMatlab("dHigh");
        double low = getdoubleValuefromMatlab("dLow");
        returnArray[0]=0.0;
        returnArray[1]=0.0;
        returnArray[0]= high;
        returnArray[1]= low;
        return returnArray;
    }
    
    /**
     * Sends 'isCalcHisto' and returns false only when the flag is exactly 0.0. Any other value,
     * including NaN, returns true, and a failed read gives 0.0 and so returns false.
     */
    public boolean isCalcHisto() {
        String out = "[Err,flag]=";
        String cmd = out+"wdmrouter('isCalcHisto');";
        sendMatlabCommand(cmd);
        if (SDAApp.isDebugOn)
                    System.out.println(cmd);
        double flag = getdoubleValuefromMatlab("flag");   
        
        if ( flag == 0.0 )
        {
            return false;
        }
        return true;
        
    }

	
}
