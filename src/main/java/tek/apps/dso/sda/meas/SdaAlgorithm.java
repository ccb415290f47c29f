/*
 * Base class for measurements whose computation runs in a MATLAB function named by
 * getMatlabMeasName. reset clears the results and calls that function with 'init'. Each execute
 * checks the function exists, runs it with 'getResults2Mats' to fill err, currentResults and
 * allResults in the MATLAB workspace, then copies those arrays into the ResultsInterface. Nonzero
 * err codes become E or W message IDs. These are looked up in ErrorLookupTable and shown in a
 * message box only when they differ from the previous one, and some errors stop the SDA sequencer.
 * The class also holds four WaveformCrossings lists for subclasses to configure, and a ModuleModel
 * shared by all instances.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.MATLABException;
import tek.apps.dso.sda.util.Notifier;
import tek.dso.meas.AbstractMeasurement;
import tek.dso.meas.MeasurementAlgorithm;
import tek.swing.support.MsgBoxWorker;
import tek.util.StopWatch;

import tekjava2matlab.TekJava2MATLAB;

public abstract class SdaAlgorithm extends MeasurementAlgorithm {

    // ****************************************************************************************
    //                               CLASS CONSTANTS
    // ****************************************************************************************

	/**
	 * This array sets statistic order of the successive results in currentResults structure
	 */
	public static final String[] matlabStatsOrder = {
		"Mean", "StdDev", "Max", "Min", "Population"	};


    // ****************************************************************************************
    //                               INSTANCE VARIABLES
    // ****************************************************************************************

    /**
     * Stores current results (one acquisition) retrieved from MATLAB.
     *
     * Be sure to instantiate implementing class's with correct size results and statistics
     */
    private MeasurementResults currentResults	= null;

    /**
     * Stores accumulating results (multiple acquisitions) retrieved from MATLAB.
     */
    private MeasurementResults allResults		= null;

	/** Measurement Limits **/
	private MeasurementResults measLimits		= null;


    // *** Results packaged into SDA Interface class ***
    private ResultsInterface results					= null;


    // *** ModuleModel holds data representative of SDA state ***
    private static ModuleModel moduleModel				= null;


    // *** Waveform Data ***

    /**
     * Stores the full list of Vdiff crossings.
     * Be sure to set AlgorithmWaveform's mid_neg and mid_pos according
     * to the thresholds used in your MATLAB measurement.
     */
    private WaveformCrossings Vdiff				= new WaveformCrossings();

    /**
     * Stores the full list of Vd+ crossings.
     */
    private WaveformCrossings Vdpos				= new WaveformCrossings();

    /**
     * Stores the full list of Vd- crossings.
     */
    private WaveformCrossings Vdneg				= new WaveformCrossings();

    /**
     * Stores the full list of crossings of the common mode waveform.
     */
    private WaveformCrossings Vcm				= new WaveformCrossings();


    /**
     * Tri-state cache: -1 means not yet checked, 0 means missing, 1 means found.
     */
    private int matlabAlgoExists			= -1;

    /**
     * Counts runs whose err was zero or a warning, that is, runs whose results were copied. reset
     * sets it back to 0.
     */
    private int numAcqs						= 0;

    /**
     * prevWarning and prevError hold the last message ID shown, so that a repeated ID is not shown
     * again. A fully successful execute clears both.
     */
    protected String prevWarning				= "";

    protected String prevError				= "";

    private double previousMax 			    = -Double.MAX_VALUE;
    private double previousMin 	            = Double.MAX_VALUE;

    protected static final String ERR = "err";
    protected static final String CURRENT	= "currentResults";
    protected static final String ALL		= "allResults";
    protected static final String WDMLT		= "WDMLOADTIME";

    private String runCommand = null;

    // ****************************************************************************************
    //                              INSTANCE METHODS
    // ****************************************************************************************

	/**
	 * Constructor
	 */
	public SdaAlgorithm(AbstractMeasurement meas, String[] names, String units) {
        super(meas);

        // getName is the subclass override, called before the subclass fields are initialised.
        // Names starting with "Jitter @" get a JitterResults and all others a plain Results.
        if(getName().equals("Jitter @ BER") || getName().startsWith("Jitter @"))
            results = new JitterResults(this, names, units);
        else
            results = new Results(this, names, units);
	}


	/**
	 * Constructor
	 */
	public SdaAlgorithm(AbstractMeasurement meas, String units) {
        super(meas);

        results = new Results(this, units);
	}


	/**
	 * Constructor
	 */
	public SdaAlgorithm(AbstractMeasurement meas) {
		this(meas, "");
	}

    
    // **** constants to be defined by implementing classes *****
    
    public abstract String getName();
    
    public synchronized String[] getPlotNameArray() {
    	return null;
    }
    
    public abstract String getDisplayName(); 

    public abstract String getMatlabMeasName();


    // **** methods to be defined by implementing classes *****
    

	/**
	 * @return True if the MATLAB algorithm exists; false, otherwise.
	 */
	protected boolean algoExist() throws MATLABException, Exception {
		// The MATLAB exist query runs only while the cache is -1. Values 2 to 6 count as found,
		// while 0, 1 and 7 or more count as missing. After the first failure the cache is 0, so
		// later calls return false without throwing again.
		if(0 > matlabAlgoExists) {
			TekJava2MATLAB eng = TekJava2MATLAB.getInstance();



			eng.engEvalString("clear exists; exists = exist('" + getMatlabMeasName() +"')");

			double exists = eng.engGetScalarDouble("exists");
			if(Double.isNaN(exists))
				throw new MATLABException("MATLAB: Undefined variable 'exists'");
			else if( 1.0 >= exists || 7.0 <= exists ) {
				matlabAlgoExists = 0;
				throw new MATLABException("MATLAB: Unable to find function '" + getMatlabMeasName() +"'");
			}
			else {
				matlabAlgoExists = 1;
			}



		}

		return (1 == matlabAlgoExists);
	}



	/**
	 * Perform any algorithm setup required before retrieving results.
	 * <p>Currently no setup is done prior to retrieving results.</p>
	 *
	 * @param tmat
	 * @throws Exception
	 */
	private void algoSetup(TekJava2MATLAB tmat) throws Exception {
	}

	protected String getMeasCommand() {
        // The MATLAB function must return err, currentResults and allResults in this order.
        return "[err,currentResults,allResults] = " + getMatlabMeasName() + "('getResults2Mats'); ";
    }

    protected String getRunCommand() {
        // Built once and cached. It declares the global load-time variable, sets it to 0, and sets
        // err to -1 and both result arrays to empty before the call, so that a call which assigns
        // nothing still leaves err = -1. A positive err is reduced modulo 100 in MATLAB; for
        // example, 512 becomes 12.
        if(null == runCommand)
            runCommand = "global " + WDMLT + "; " + WDMLT + "=0;err=-1;currentResults=[];allResults=[];" + getMeasCommand() + "if err>0, err=mod(err,100); end";
        return runCommand;
    }

    /**
     * Executes MATLAB algorithm command.
     *
     * Run command is built around the following:
     *
     * <p align="center"><code>[err,currentResults,allResults] = matlabCommand("getResults2Mats")</code></p>
     *
     * @param tmat Instance of java2matlab class.
     * @return err returned by MATLAB
     */
    protected int algoRunResults(TekJava2MATLAB tmat) throws MATLABException {
    	printlnDEBUG(getMeasCommand());

        tmat.engEvalString(getRunCommand());

        double err = tmat.engGetScalarDouble(ERR);
    	if(Double.isNaN(err))
    		throw new MATLABException("MATLAB: Undefined variable 'err'");

        // Rounds the load time to milliseconds; for example, 1.23456 s becomes
        // Math.round(1234.56)/1000 = 1.235.
        double loadTime = Math.round(1000.0 * tmat.engGetScalarDouble(WDMLT)) / 1000.0;
        if(Double.isNaN(err))
    		throw new MATLABException("MATLAB: Undefined variable '" + WDMLT + "'");

        printlnDEBUG("WDM Load Time = " + loadTime + "s");

        // The fractional part of err is truncated. Positive values are errors, negative values are
        // warnings and 0 means success.
        return (int)err;
    }

    /**
     *
     * @param tmat Instance of java2matlab class.
     */
    protected void updateAllResults(TekJava2MATLAB tmat) throws MATLABException {
    	// When accumulated results are off, MATLAB's allResults is ignored and only the results
    	// object's acquisition count is incremented.
    	if ( getResults().isAllResultsActive() ) {
			double[] ar = tmat.engGet1DDoubleArray(ALL);
			if(null == ar)
				throw new MATLABException("MATLAB: Undefined variable '" + ALL + "'");
			else
				getResults().setAllResults(matlabStatsOrder, ar);
    	}
		else {
			getResults().incNumAcqs();
		}
    }


    /**
     *
     * @param tmat Instance of java2matlab class.
     */
    protected void updateCurrentResults(TekJava2MATLAB tmat) throws MATLABException {
		double[] cr = tmat.engGet1DDoubleArray(CURRENT);
		if(null == cr)
			throw new MATLABException("MATLAB: Undefined variable '" + CURRENT + "'");
		else {
			// With current statistics on, the array is read in matlabStatsOrder. Otherwise it is
			// one value per current-result name, and on a length mismatch the method returns after
			// the reset, leaving the results cleared.
			if ( getResults().isCurrentStats() )
				getResults().setCurrentResults(matlabStatsOrder, cr);
			else {
				getResults().resetCurrentMeas();

				String[] currNames = getResults().getCurrentNames();
				if (currNames.length != cr.length) return;
				getResults().setCurrentResults(currNames,cr);
			}
		}
    }


    /**
     * Execute algorithm.
     */
    public void execute() {
        // Note the measurement hasn't failed until we catch an Exception,
        // set the following value to true to indicate a "STOP"
        boolean stopSequencer = false;
        printlnDEBUG("\n" + this.getClass().getName() + ": executing "+this.getName());

        try {

            if(algoExist()) {
                TekJava2MATLAB tmat = TekJava2MATLAB.getInstance();


                // *** Setup algorithm ***
                StopWatch tekTestTimer = new StopWatch();
                tekTestTimer.reset();
                tekTestTimer.start();

                algoSetup(tmat);



                // **** Run Algorithm ***
                int errNum = algoRunResults(tmat);
                // Warnings (negative err) still copy results, but errors (positive err) skip the
                // copy and the acquisition count.
                if(0 >= errNum) { // if no error or warning has been thrown
                    updateCurrentResults(tmat);
                    updateAllResults(tmat);
                    numAcqs++;
                }

                tekTestTimer.stop();
                printlnDEBUG("Measurement execution & result retrieval time = "+tekTestTimer.value() +"s\n");

                // Any nonzero err, warning or error, is turned into an exception carrying its
                // message ID so that the catch block below reports it.
                if(0 != errNum) {

					String errorID = getStringForErrNum(errNum);
					System.err.println( "MATLAB: " + getRunCommand() + " returned err=" + errNum + "\n\tError/Warning ID = " + errorID + "\n");
					throw new MATLABException( errorID ); // example E400
                }

        		// reset errors
				prevError = "";
				prevWarning = "";
            }

        }
        catch(MATLABException me) {
			StringBuffer sb = new StringBuffer();

        	try {
	            // IDs from getStringForErrNum start with E or W. Any other message, such as an
	            // undefined-variable text, is shown every time and stops the sequencer.
	            if (me.getMessage().startsWith("E")) {
					String errMsgId = me.getMessage();
	            	// Deduplication: an error whose ID matches the last error shown adds nothing
	            	// to the buffer, so no message box appears.
	            	if(!errMsgId.equalsIgnoreCase(prevError)) {

						sb.append("ERROR in " + getName() + ": ");
	            		prevError = errMsgId;

                        String serr = ErrorLookupTable.getErrorString(errMsgId);

                        // An error ID that the table does not know falls back to the E999 text and
                        // always stops sequencing. A known ID stops it only if the table marks it
                        // as a stop error.
                        if (null == serr) { // invalid err Msg ID
							sb.append(ErrorLookupTable.getErrorString("E999") + "\nError ID: " + errMsgId);
		            		stopSequencer = true;
                        }
                        else {
							sb.append( serr );
                            if(ErrorLookupTable.isStopError(errMsgId))
                                stopSequencer = true;
                        }


	            		// notify of error
	            		Notifier.getInstance().notifyMeasError(errMsgId + ":" + getName());

	            	}
	            }
	            else if (me.getMessage().startsWith("W")) {
					String warnMsgId = me.getMessage();
	            	if(!warnMsgId.equalsIgnoreCase(prevWarning)) {

    					sb.append("WARNING in " + getName() + ": ");
	            		prevWarning = warnMsgId;

                        String swarn = ErrorLookupTable.getWarningString(warnMsgId);
                        if (null == swarn) { // invalid warn Msg ID
							// Unknown warning IDs are treated like unknown errors and stop the
							// sequencer, while known warnings never stop it.
							sb.append(ErrorLookupTable.getWarningString("W999") + "\nWarning ID: " + warnMsgId);
		            		stopSequencer = true;
                        } else
                            sb.append( swarn);


	            		// notify of warning
	            		Notifier.getInstance().notifyMeasError(warnMsgId + ":" + getName());
	            	}
	            }
	            else {  // MATLAB returned something other than an SDA error Msg ID
	                    sb.append("ERROR in " + getName() + ": ");
	                    sb.append( me.getMessage());
		            	stopSequencer = true;
	            }

                    if(sb.length()>0) {
                        System.err.println(sb.toString());
                        // The box type follows the first character, 'E' from "ERROR in" or 'W'
                        // from "WARNING in". The last argument grows with the text; for example,
                        // 50 characters give 1000+40*50 = 3000.
                        if (sb.charAt(0)=='E')
						    new MsgBoxWorker(sb.toString(), "Error", 12,1000+40*sb.length()).start();
                        else
                            new MsgBoxWorker(sb.toString(), "Warning", 11,1000+40*sb.length()).start();
                    }

	            Thread.yield();
        	}
        	catch(Exception e) {
				e.printStackTrace();
			}

        }
        catch(Exception e) {
        	e.printStackTrace();
        	// Other exceptions, such as a failed existence check that did not raise a
        	// MATLABException, always stop the sequencer. Throwables below do not.
        	stopSequencer = true;
        }
        catch(Throwable t) {
            System.out.println(this.getClass().getName() + ".execute: \n\tERROR - "+t.getMessage());
            t.printStackTrace();
        }

        // Stopping is attempted only after all reporting, and a failure to stop is just printed.
        if(stopSequencer) {
            try {
                SDAApp.getApplication().getSdaSequencer().stopSequencing();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void postExecute() {
    }

    private void initMatlabFunction(TekJava2MATLAB tmat) throws MATLABException {
        // err is set to -1 first, so an init call that returns nothing is reported as E400 and not
        // as success.
        String cmd = "err = -1; err = " + getMatlabMeasName() + "('init')";
        tmat.engEvalString(cmd);
        double err = tmat.engGetScalarDouble(ERR);
        if(Double.isNaN(err))
    		throw new MATLABException("MATLAB: Undefined variable '" + ERR + "'");
        else {
            int errNum = (int)err;
            if(0 != errNum) {
                System.err.println("MATLAB: function returned error " + err + ":\n>> " + cmd);
                throw new MATLABException( getStringForErrNum(errNum) );
            }
        }
    }

	/**
	 * Maps a MATLAB err code to a message ID using its last two digits; Java's % keeps the sign.
	 * For example, 105 gives val 5 and "E405", 23 gives "E423", -1 gives "E400", -3 gives "W403"
	 * and -125 gives val -25 and "W425". Zero gives "No Error".
	 */
	protected String getStringForErrNum(int errNum) {

		String strErrMsgID = "";
		int val = errNum % 100;

		if(10 <= val)
			strErrMsgID = "E4" + Integer.toString(val);
		else if(0 < val)
			strErrMsgID = "E40" + Integer.toString(val);
		else if(0 == val) {
			strErrMsgID = "No Error";
		}
		else {
			if( -1 == val)
				strErrMsgID = "E400";
			else if( -10 < val )
				strErrMsgID = "W40" + Integer.toString(-val);
			else
				strErrMsgID = "W4" + Integer.toString(-val);
		}
		return strErrMsgID;
	}

    /**
     * Clears the results and initializes the MATLAB function.
     */
    public synchronized void reset() {
        // Clears Java-side state first, so the results are reset even if the MATLAB init below
        // fails. Failures are printed, not thrown.
        getResults().reset();
        numAcqs = 0;
        prevWarning = "";
        prevError = "";
        try {

            if(algoExist()) {
            	TekJava2MATLAB tmat = TekJava2MATLAB.getInstance();

		           // initialize Matlab function
                initMatlabFunction(tmat);

            }
        }
        catch(MATLABException me) {
        	System.err.println("ERROR in " + getName() + "\n" + me.getMessage());
        	me.printStackTrace();
        }
        catch(IncompatibleClassChangeError icce) {
            icce.printStackTrace();
        }
        catch(Throwable t) {
            System.out.println(this.getClass().getName() + ".execute: \n\tERROR - "+t.getMessage());
            t.printStackTrace();
        }
    }

	public synchronized boolean isReset() {
		// True until the first execute that copies results, and again after each reset.
		return (0==numAcqs);
	}


    // *******************************************************************************************
    //                                 SDA INTERFACE
    // *******************************************************************************************

	public synchronized ResultsInterface getResults() {
		// Created lazily only if no constructor or newResults call has set one.
		if(null == results)
			results = new Results(this);

        return results;
    }

    /**
     * Subclasses call the newResults overloads to replace the results object chosen by the
     * constructor, for example to set their own result names and units.
     */
    protected void newResults(ResultsInterface results) {
        this.results = results;
    }
    protected void newResults(String units) {
        results = new Results(this, units);
    }
    protected void newResults(String[] names, String units) {
        results = new Results(this, names, units);
    }

    // **************************************************************************************************************
    //                                             WAVEFORM ACCESSORS
    // **************************************************************************************************************

    /**
     *
     * @return Returned list contains all Vdiff crossing points.
          */
    public synchronized WaveformCrossings getVdiff() {
        // The returned object is the live list, so subclasses configure crossing options on it
        // directly.
        return Vdiff;
    }
    /**
     *
     * @return Returned list contains all Vd+ crossing points.
          */
    public synchronized WaveformCrossings getVdpos() {
        return Vdpos;
    }
    /**
     *
     * @return Returned list contains all Vd- crossing points.
          */
    public synchronized WaveformCrossings getVdneg() {
        return Vdneg;
    }
    /**
     *
     * @return Returned list contains all Common Mode crossing points.
          */
    public synchronized WaveformCrossings getVcm() {
        return Vcm;
    }


    // ****************************************************************************************
    //                                  MODULE MODEL
    // ****************************************************************************************

    protected synchronized ModuleModel getModuleModel() {
        // Static, so the first caller's lookup is shared by every algorithm instance.
        if(null == moduleModel)
            moduleModel = ModuleModel.getInstance();

        return moduleModel;
    }

    protected InputsInterface getInputsModel() {
        InputsInterface inputs = null;
        try {
            // Returns null if there is no active module or any step of the lookup throws.
            inputs = getModuleModel().getActiveModule().getInputsInterface();
        }
        catch(Exception e) { e.printStackTrace(); }

        return inputs;
    }


    // ****************************************************************************************
    //                                 DEBUGGING
    // ****************************************************************************************

    protected void printlnDEBUG(String msg) {
    // Output is controlled by the application-wide SDAApp.isDebugOn flag.
    if(SDAApp.isDebugOn)
        System.out.println(msg);
    }

}
