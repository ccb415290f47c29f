/*
 * Runs the sequencing loop of the serial data analysis application. For each item it acquires or
 * reads the selected waveform sources into the WDM accessor, sets the edge reference levels and
 * tags the resulting records in MATLAB, then runs the active measurement algorithm.
 * processSequenceItems drives preProcessItem, processItem and postProcessItem for each item and
 * checks for stop and pause requests between them. MATLAB work is handed to the MatlabEventQueue
 * thread, either blocking with invokeAndWait or queued with invokeLater, and the MATLAB helper
 * functions are configured from the active module's gating, population and measurement settings.
 * Errors are looked up in a shared table, shown in a sticky message box, and may stop sequencing;
 * the WDM setup flag and the unlimited-record-length flag are static and so shared by every
 * instance.
 */
package tek.apps.dso.sda.control;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.proxies.AcquisitionSystemInterface;
import tek.apps.dso.proxies.CursorSystemInterface;
import tek.apps.dso.proxies.EventDispatcherInterface;
import tek.apps.dso.proxies.MeasurementSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.ScopeSystemInterface;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.proxies.WfmpreSystemInterface;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.AnalysisPopulationInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.meas.WaveformCrossings;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.StickyMsgBox;
import tek.apps.dso.sda.ui.util.WaitingForTriggerWindow;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.MATLABException;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.apps.dso.sda.util.Notifier;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.apps.dso.sda.util.WdmException;
import tek.apps.dso.sda.util.WdmInterface;
import tek.dso.meas.MeasurementAlgorithm;
import tek.swing.support.MsgBoxWorker;
import tek.tds.proxies.MeasurementSystemProxy;
import tek.util.Sequencer;
import tek.util.SequencingState;
import tek.util.TekISDMgr;

import tekjava2matlab.TekJava2MATLAB;

public class SdaSequencingState extends SequencingState
{
	/**
	 * Resolved once when the class loads; initializeWdm uses it as the WDM repository directory.
	 */
	public static final String DATA_FILE_FOLDER = SDAApp.getSwitchableAcqDataDir();
	/**
	 * Each tag is passed, together with the matching high, mid or low level, to setRefLevel,
	 * setRefLevel1 and setRefLevel2.
	 */
	public static final String EDGE_FILE_NAME_HI  = "HighEdge";   // use to set refLevel reference id
	public static final String EDGE_FILE_NAME_MID = "MidEdge";    // same as above 
	public static final String EDGE_FILE_NAME_LOW = "LowEdge";    // same as above 
	/**
	 * Created lazily by getWdmAccessor; it stays null if the accessor cannot be obtained, and the
	 * next call tries again.
	 */
	private WdmInterface   wdmAccessor = null;
	/**
	 * Static, so the WDM setup in initializeWdm runs once for the whole process rather than once
	 * per instance.
	 */
	private static boolean initialized = false;
	/**
	 * The 'on' request starts set and the 'off' request starts clear; both are changed only
	 * through the accessor methods near the end of the class.
	 */
	private boolean plotStateRequestOn  = true;
	private boolean plotStateRequestOff = false;
	/**
	 * Set by requestReset after MATLAB and the composite algorithm are reset. It is cleared at the
	 * start of run and on the configure path of clearStopRequested, and while it is set further
	 * requestReset calls return early.
	 */
	private boolean resetRequested      = false;
	/**
	 * While true, reference levels come from measured max and min values instead of the ref-levels
	 * model, the WDM acquisition range is left unchanged, the gate is configured with its custom
	 * state off, and stopSequencing skips its confirmation and SIGINT handling.
	 */
	private boolean autosetInProgress   = false;
	
	static final boolean DEBUGMODE = false;
	/**
	 * Thresholds used by isCriticalMemory. Single-ended sources trip with more than 4 algorithms,
	 * or with an eye algorithm, once the record length exceeds 5,000,000; differential sources use
	 * 8 algorithms and 25,000,000 instead.
	 */
	static final int CRITICAL_NUMBER_ALGORITHMS_SE = 4;
	static final int CRITICAL_NUMBER_ALGORITHMS_DIFF = 8;
	static final long CRITICAL_RECORD_LENGTH_SE = 5000000;
	static final long CRITICAL_RECORD_LENGTH_DIFF = 25000000;
	/**
	 * stopSequencing asks for confirmation only when the record length is at least this many
	 * points.
	 */
	protected static final int MINIMUM_RL_FOR_DIALOG = 1000000;
	
    /**
     * If a file exists at this path when the class loads, isCriticalMemory never reports critical
     * memory.
     */
    public static final String UNLIMITED_RL = Constants.APP_ROOT_USER_DIR + Constants.SEPARATOR + "unlimitedRL.txt";
	private static boolean unlimitedRL = false;
	
	// Parts of the WfmDataMgr TSSource command
	static final String FUNC  = "WfmDataMgr('set','";
	/**
	 * updateWfmTSSource joins FUNC, the waveform type, FIELD, the record tag and CLOSE into a
	 * single WfmDataMgr 'set' call.
	 */
	static final String FIELD = ".TSSource','";
	static final String CLOSE = "')";
	
	/**
	 * Becomes true only after checkForWfmDataMgr finds the function; until then every item repeats
	 * the lookup.
	 */
	private boolean existForWfmDataMgr = false;
	
	// Availability of the MATLAB functions: -1 = not checked yet, 0 = missing, 1 = present
	private int gateExists        = -1;
	/**
	 * gateExists through cyCyPkPkExists are each resolved once per instance by configureMatlab
	 * through matlabFuncExists. A function found missing is not looked up again, so it stays
	 * unconfigured for the life of this instance.
	 */
	private int popExists         = -1;
	private int clkExists         = -1;
	private int jitterCoreExists  = -1;
	private int riseFallPreExists = -1;
	private int cyCyPkPkExists    = -1;
	private int filterExists      = -1;
	
	private static final String LB    = "[";
	private static final String RB    = "]";
	private static final String SP    = " ";
	private static final String COMMA = ",";
	private static final String EMPTY = "";
	private static final String END   = ");";
	
	/**
	 * Any exception while probing the file is only printed, and unlimitedRL stays false.
	 */
	static
	{
		try
		{
			File file = new File(UNLIMITED_RL);	
			if (file.exists())	
			{
				unlimitedRL = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The superclass constructor runs first, then init queues MATLAB startup with invokeLater, so
	 * the engine may not be open yet when the constructor returns.
	 */
	public SdaSequencingState(Sequencer sequencer)
	{
		super(sequencer);
		init();
	}

	/**
	 * Entry point of the sequencing thread. MATLAB is configured before the inherited run loop
	 * starts, so the gate, population and measurement helpers hold the current dialog settings for
	 * the first item.
	 */
	public void run()
	{
		// set the thread name for better debugging
		getExecutionThread().setName( SDAMasterPanel.getSDAMasterPanel().getActivemoduleName() + 
					                  "Sequencer" );				                  
				
		// Clearing the reset flag lets the Reset button take effect again during this run.
		setResetRequested(false);

		// Configure Matlab and start processing sequence loop
		if ( ! MatlabEventQueue.isDispatchThread() )
		{
			// From a thread other than the MATLAB queue, configureMatlab is handed over with
			// invokeAndWait, so this thread waits for it to finish. Exceptions are printed, and
			// the run continues either way.
			Runnable runnable = new Runnable()
			{
				public void run()
				{    				
					try
					{
						configureMatlab();
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}
			};
			try
			{
				MatlabEventQueue.invokeAndWait(this, runnable);
			}
			catch (InvocationTargetException e)
			{	
				e.printStackTrace();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			Thread.yield();
		}
		else
		{
			configureMatlab();
		}	
		super.run();
	}

	
	
	/**
	 * The work is queued without waiting. Any exception inside it is printed and never reaches the
	 * constructor.
	 */
	private void init()
	{	
		// Installs the MATLAB runtime registry entries (unless in MATLAB development mode)
		// and opens the MATLAB engine with the application library on the path.
		MatlabEventQueue.invokeLater(this,new Runnable()
		{

            public void run()
			{
            	try
                {
            	// Outside MATLAB development mode the registry file is imported with exec, which
            	// does not wait for the import, so a fixed 4-second sleep follows; an interrupt
            	// only cuts that wait short.
            	if(!SDAApp.isMatlabDev())
                {
            		
            	    // Install registry entries
            	    Runtime.getRuntime().exec("regedit /s /i \"" + Constants.APP_ROOT_DATA_DIR + "\\mruntime.reg\"");
            	    
				    try
                    {                    	                 	
                    	Thread.sleep(4000); 
                    }		    
                    catch(InterruptedException ex)
                    {   }       
                }		
                
			    TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
                // The engine is opened and the library directory prepended to the path only when
                // no engine is open yet; an engine that is already open keeps its current path.
                if(!instance.isEngOpen())
                {
                    instance.engOpen();
                    instance.engEvalString("path('" + Constants.APP_LIB_DIRECTORY + "',path)");
                }
                }
            	catch (Exception e)
            	{
            		e.printStackTrace();
            	}
			}
        }
        );
    	Thread.yield();
	}
	
	
	
	
	/**
	 * Any failure in scope setup stops sequencing and shows E105 at message level 11, the level
	 * processErrorID uses for warnings. Listeners are then notified of E105 as an error.
	 */
	protected void initializeForSequencing()
	{
		try
		{
			initializeScopeSettings();
		}
		catch (Exception e)
		{
			System.out.println(getClass().getName() + ".initializeForSequencing:");
			e.printStackTrace();
			this.stopSequencing();
			
			StickyMsgBox msgBox = StickyMsgBox.getInstance();
			msgBox.setMessage(ErrorLookupTable.getErrorString("E105"));
			msgBox.setTitle("RT-Eye Warning");
			msgBox.setMessageLevel(11);	
			msgBox.getMsgBox().setVisible(true);

			Notifier.getInstance().notifyError("E105");
		}
	}
	
	// Configures the WDM accessor once, before the first acquisition.
	protected void initializeWdm()
	{
		// Runs only on the first call in the process. A WdmException during setup is printed, but
		// the flag stays set, so the setup is not retried.
		if ( ! initialized)
		{
			initialized = true;
			WdmInterface wdm = getWdmAccessor();

			
	        try 
	        {
	            wdm.setRepositoryDir(DATA_FILE_FOLDER);
	            wdm.setPreFetch(false);
	            wdm.setNiceLevel(0);
	            wdm.setInterpMode(1);
	            wdm.setMaxSubRecordSize(40000000);
	            wdm.clearAcq(1);
	        } 
	        catch (WdmException wdme) 
	        {
	            wdme.printStackTrace();
	        }
			// Calls this class's clearStopRequested override, which also checks module permissions
			// and may configure MATLAB and start a reference-level autoset; this happens only on
			// the first call.
			this.clearStopRequested();
		}
	}

	protected void initializeScopeSettings() throws Exception
	{
		try
		{
			// With no active algorithms there is nothing to measure, so sequencing stops, E101 is
			// shown and notified, and the method returns without touching the scope.
			if ( SdaMeasurement.getInstance().getActiveAlgorithms().size() <= 0)
			{
				this.stopSequencing();
				
				StickyMsgBox msgBox = StickyMsgBox.getInstance();
				msgBox.setMessage(ErrorLookupTable.getErrorString("E101"));
				msgBox.setTitle("RT-Eye Warning");
				msgBox.setMessageLevel(11);	
				msgBox.getMsgBox().setVisible(true);
				
				Notifier.getInstance().notifyError("E101");
				return;
			}
			
			// Acquisition settings are applied only when ensureSourcesOn succeeds. On failure it
			// has already stopped sequencing and reported error 107.
			if (ensureSourcesOn())
			{
				initializeForAcquisition();
			}
			else
			{
				System.err.println(getClass().getName() + ".initializeScopeSettings: unable to turn on waveform sources.");
			}
		}
		catch (Exception e)
		{
			// Logs the failure and rethrows it, so the handler in initializeForSequencing shows
			// E105.
			System.out.println(getClass().getName() + ".initializeScopeSettings:" + e.getMessage());
			throw e;
		}
	}

	protected void initializeForAcquisition() throws Exception
	{
		try
		{
			// In 'Single No Acq' mode the WDM state and the scope acquisition settings are left as
			// they are.
			if ((this.getParent().getSequencingMode()).equalsIgnoreCase("Single No Acq"))
			{
				return;
			}
	
	
			/*
			 * Connect here to scope proxies
			 */
			try
			{
				// For live sources, clearAcq is called with 2 and then with 0; for file sources
				// only with 0. A WdmException here is printed, and the scope setup below still
				// runs.
				InputsInterface inputsInterface = ModuleModel.getInstance().getActiveModule().getInputsInterface();
				if ( ! inputsInterface.getSourceType().equals("File") )
				{
					getWdmAccessor().clearAcq(2);
				}				
				getWdmAccessor().clearAcq(0);		
			}
			catch (WdmException e)
			{
				e.printStackTrace();
			}
			
			AcquisitionSystemInterface acqProxy = ScopeProxyRegistry.getRegistry().getAcquisitionSystemProxy();
			String acqMode = acqProxy.getAcquisitionMode();
			// Any acquisition mode whose text contains neither SAM nor HIR is replaced with
			// SAMPLE; a mode that contains either one is kept.
			if ( (-1 == acqMode.indexOf("SAM")) && (-1 == acqMode.indexOf("HIR")) )
			{
				acqProxy.setAcquisitionMode("SAMPLE");
			}
	
			String stopCondMode = acqProxy.getStopCondition();
			// Any stop condition whose text does not contain SEQ is forced to SEQUENCE.
			if (-1 == stopCondMode.indexOf("SEQ"))
			{
				acqProxy.setStopCondition("SEQUENCE");
			}		
			
			// If ET mode is on, switch to normal acq
			if (acqProxy.getRepetState().equalsIgnoreCase("1"))
			{
				// A repetitive state of '1' is switched to '0'. A warning box is then started on a
				// MsgBoxWorker, with 30000 passed as its timeout argument.
				acqProxy.setRepetState("0");
				
				// Log warning
				System.out.println(getClass().getName()
					+ ".initializeForAcquisition: Acquisition mode being switch from ET to normal.");
					
				MsgBoxWorker msgBox = new MsgBoxWorker("Acquisition mode being switch from ET to normal.", 
						"Acquisition Warning", 11, 30000);
				msgBox.start();
				Thread.yield();
			}
		}
		catch (Exception e)
		{
			System.out.println(getClass().getName() + ".initializeForAcquisition: " + e.getMessage());
			throw e;
		}
	}

	protected boolean ensureSourcesOn()
	{
		// Starts true and turns false only when a source cannot be switched on. File sources skip
		// every scope check, and any exception is printed while the result stays true.
		boolean sourcesAreOn = true;
		
		try
		{
			if ( ! ModuleModel.getInstance().getActiveModule().getInputsInterface().getSourceType().equals("File"))
			{
				InputsInterface inputsInterface = ModuleModel.getInstance().getActiveModule().getInputsInterface();
				VerticalSystemInterface vSysProxy = ScopeProxyRegistry.getRegistry().getVerticalSystemProxy();
				
				if (inputsInterface.isSingleEnded())
				{
					// Index 0 is treated as S plus and index 1 as S minus. Each one is switched on
					// only when the scope reports its state as '0'.
					String[] sources = inputsInterface.getDPlusMinusSrcArrayForCombinedSource();
					
					// Ensure S Plus is active on scope.
					if (vSysProxy.getSelectedStateForWaveform(sources[0]).equals("0"))
					{
						vSysProxy.setSelectedStateForWaveform(sources[0], "ON");
					}
					
					// Ensure S Minus is active on scope.
					if (vSysProxy.getSelectedStateForWaveform(sources[1]).equals("0"))
					{
						vSysProxy.setSelectedStateForWaveform(sources[1], "ON");
					}
					
					// Check if source is on
					if ( (vSysProxy.getSelectedStateForWaveform(sources[0]).equals("0"))
							|| (vSysProxy.getSelectedStateForWaveform(sources[1]).equals("0")) )
					{
						// The states are read again after the set to confirm that the scope
						// accepted them. If either is still '0', sequencing stops on the parent
						// and error 107 is reported.
						getParent().stopSequencing();
						System.err.println(getClass().getName() 
								+ ".ensureSourcesOn: "
								+ "\n\tunable to turn on either "
								+ sources[0]
								+ " or "
								+ sources[1]
								);
						processErrorID(107);
						sourcesAreOn = false;
					}
				}
				else // Is Differential
				{
					// Ensure the differential source is active on scope.
					if ( vSysProxy.getSelectedStateForWaveform(
								inputsInterface.getDifferentialChannelSource()).equals("0") )
					{
						vSysProxy.setSelectedStateForWaveform(
								inputsInterface.getDifferentialChannelSource(), "ON");
					}
					
					// Check if source is on
					if ( vSysProxy.getSelectedStateForWaveform(
							inputsInterface.getDifferentialChannelSource()).equals("0") )
					{
						// Same confirm-after-set check as the single-ended branch, applied to the
						// one differential channel.
						getParent().stopSequencing();
						System.err.println(getClass().getName() + ".ensureSourcesOn: "
								+ "\n\tunable to turn on "
								+ inputsInterface.getDifferentialChannelSource()
								);
						processErrorID(107);
						sourcesAreOn = false;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return sourcesAreOn;
	}


	/**
	 * Does nothing after an item; processSequenceItems still calls it between the stop check and
	 * the pause check.
	 */
	protected void postProcessItem(Object item)
	{
	}
	

	/**
	 * Prepares one item's waveform data before the algorithm runs. After the early stop checks it
	 * sets up WDM and chooses the acquisition range and request mask. It then fetches each derived
	 * waveform that the active algorithm marks as required: Vcm, Vdiff, Vdneg and Vdpos in that
	 * order for single-ended inputs, or only Vdiff for differential ones. Each fetch reads a file,
	 * runs a WDM operation on both single-ended sources, or reads scope curve data while the
	 * trigger-wait window is shown; the WDM status is then checked, edges are set up and the
	 * record is tagged in MATLAB.
	 */
	protected void preProcessItem(Object item)
	{
		try
		{
			//If max population is reached
			if(CompositeAlgorithm.getInstance().isAllMeasPopReached())
			{			
				// Once every measurement has reached its population limit, sequencing stops before
				// any new data is fetched.
				this.stopSequencing();
				return;
			}
			
			// A configuration judged too large for memory stops sequencing and reports error 108.
			if(this.isCriticalMemory())
			{			
				this.stopSequencing();
				this.processErrorID(108);
				return;
			}
	
			// WDM setup happens on the first item rather than at construction.
			initializeWdm();
	
			WdmInterface wdm = getWdmAccessor();
			
			// 0 means no error. Any other status from getWDMStatus is passed to processErrorID,
			// which looks it up as an E or W code.
			int wdmStatus = 0;
				
			String acqRecord1 = null;
			
			
			// Virtual source types passed to the ref-levels model and to setAutosetRefLevels.
			final int DIFFERENTIAL_TYPE = 0;
			final int S_PLUS_TYPE       = 1;
			final int S_MINUS_TYPE      = 2;
			
			InputsInterface inputsInterface = ModuleModel.getInstance().getActiveModule().getInputsInterface();
			SdaAlgorithm sdaAlgorithm       = (SdaAlgorithm) SdaMeasurement.getInstance().getAlgorithm();
			// Makes sure WfmDataMgr is available before updateWfmTSSource calls it for this item;
			// this blocks until the MATLAB check finishes.
			checkForWfmDataMgr();
			boolean isFileSource = inputsInterface.getSourceType().equals("File"); //source is file source
			
			
			/*
			*  If you are not doing an autoset, set the waveform points being saved in WDM to the gate start and stop if
			*  the gate is on and the source is not file else set it to min and max
			*/
			if(!this.isAutosetInProgress())
			{
				// Example: with the position gate active, vertical-bar cursors and a gate from 20
				// to 60, only that span is saved. Otherwise the full 0 to 100 range is used, and
				// file sources always get 0 to 100.
				if(this.isCursorsOn() && !isFileSource) 
				{
					wdm.setAcquisitionRange(SDAApp.getApplication().getPositionGate().getStartPosition(),
							SDAApp.getApplication().getPositionGate().getStopPosition());
				}	
				else
				{
					wdm.setAcquisitionRange(0.0,
						  100.0);
				}
			}
			/*
			 *  no acquisition is requested from WDM in single no acq mode
			 *  or if the source is file or reference
			 */		
			if("Single No Acq".equals(this.getParent().getSequencingMode()) ||
			   inputsInterface.getSourceType().equals("Ref") || isFileSource
					 )
			{
				wdm.setAccessRequestMask(0);
			}
			else
			{
				// Only live channel sources reach this line. Once a Vcm or Vdiff step has run, the
				// mask is set back to 0, so any later fetches in the same item run with mask 0.
				wdm.setAccessRequestMask(1);
			}
			
			if (inputsInterface.isSingleEnded())
			{
				String sPlusSrc = null;
				String sMinusSrc = null;
			
				if (isFileSource)
				{
					sPlusSrc = inputsInterface.getDPlusFileName();
					sMinusSrc = inputsInterface.getDMinusFileName();
					// A missing or non-regular file reports error 702 and stops sequencing; each
					// fetch below is guarded by isStopRequested.
					if(!fileCheck(sPlusSrc) || !fileCheck(sMinusSrc))
					{
						processErrorID(702);
						stopSequencing();
					}  
				}
				else
				{
					sPlusSrc = inputsInterface.getDPlusSource();
					sMinusSrc = inputsInterface.getDMinusSource();
				}
				
				//if Vcm is required
				if (!isStopRequested() && sdaAlgorithm.getVcm().isRequired())
				{
					// Vcm is built from both single-ended sources with operation code 2. For
					// files, both names must end in .wfm or both in .csv (case ignored); a mixed
					// pair runs no operation and leaves acqRecord1 null, which makes
					// updateWfmTSSource stop the sequencer.
					if (isFileSource)
					{						
						//If both the files are .wfm perform operation in wfm form
						if (sPlusSrc.toLowerCase().endsWith(".wfm") && sMinusSrc.toLowerCase().endsWith(".wfm"))
						{
							acqRecord1 = wdm.performOperationOnWFMFiles(sPlusSrc, sMinusSrc, 2);
						}
						
						//else perform operation on .csv files
						else if(sPlusSrc.toLowerCase().endsWith(".csv") && sMinusSrc.toLowerCase().endsWith(".csv"))
						{
							acqRecord1 = wdm.performOperationOnCSVFiles(sPlusSrc, sMinusSrc, 2);
						}
					}
					else
					{
						// For live sources the trigger-wait window is shown while WDM performs the
						// operation and is reset afterwards.
						WaitingForTriggerWindow.getInstance().waitForTrigger();
						acqRecord1 = wdm.performOperation(sPlusSrc, sMinusSrc, 2);
						WaitingForTriggerWindow.getInstance().reset();
					}

					//getErrorStatus
					wdmStatus = wdm.getWDMStatus();
					if (wdmStatus != 0)
					{
						processErrorID(wdmStatus);
					}
					
					//update source name in mat file
					if (!isStopRequested())
					{
						// Tags the Vcm record in MATLAB by its name.
						updateWfmTSSource(acqRecord1, "Vcm");
					}	
					
					//stop wdm operations
					wdm.setAccessRequestMask(0);
				}

				// If Vdiff is required
				if (!isStopRequested() && sdaAlgorithm.getVdiff().isRequired())
				{
					if (isFileSource)//vdiff is file source
					{
						// Reference levels for the differential source and both single-ended
						// sources are set before operation code 1 runs, so the edges extracted
						// right afterwards use them.
						if(!isStopRequested())
						{
							getEdgesSE(wdm, sdaAlgorithm.getVdiff(), DIFFERENTIAL_TYPE);
						}
						if (sPlusSrc.toLowerCase().endsWith(".wfm") && sMinusSrc.toLowerCase().endsWith(".wfm"))
						{
							acqRecord1 = wdm.performOperationOnWFMFiles(sPlusSrc, sMinusSrc, 1);
						}
						else if(sPlusSrc.toLowerCase().endsWith(".csv") && sMinusSrc.toLowerCase().endsWith(".csv"))
						{
							acqRecord1 = wdm.performOperationOnCSVFiles(sPlusSrc, sMinusSrc, 1);
						}
						
					}
					else
					{
						if(!isStopRequested())
						{
							getEdgesSE(wdm, sdaAlgorithm.getVdiff(), DIFFERENTIAL_TYPE);
						}
						//vDiff is scope source query data from scope
						WaitingForTriggerWindow.getInstance().waitForTrigger();
						acqRecord1 = wdm.performOperation(sPlusSrc, sMinusSrc, 1);
						WaitingForTriggerWindow.getInstance().reset();
					}
					// Extract Edges from record
					wdm.extractEdges();
					// Edges are extracted and then deleted straight away. On this path the record
					// is tagged without a further stop check, unlike the other steps.
					wdm.deleteAllEdges(); 
					updateWfmTSSource(acqRecord1, "Vdiff");
					
					//check Status
					wdmStatus = wdm.getWDMStatus();
					if (wdmStatus != 0)
					{
						processErrorID(wdmStatus);
					}
					
					//stop wdm
					wdm.setAccessRequestMask(0);
				}
				
				// If VdNeg is required
				if (!isStopRequested() && sdaAlgorithm.getVdneg().isRequired())
				{				
					// Vdneg reads only the S minus source. A file name ending in neither .wfm nor
					// .csv leaves acqRecord1 holding whatever an earlier step stored.
					if (isFileSource)
					{
						if (sMinusSrc.toLowerCase().endsWith(".wfm"))
						{
							acqRecord1 = wdm.readFromWfmFile(sMinusSrc);
						}
						else if (sMinusSrc.toLowerCase().endsWith(".csv"))
						{
							acqRecord1 = wdm.readFromcsvFile(sMinusSrc);
						}
						
					}
					else
					{
						WaitingForTriggerWindow.getInstance().waitForTrigger();
						acqRecord1 = wdm.readFromCurveData(sMinusSrc);
						WaitingForTriggerWindow.getInstance().reset();
					}
					
					// Check Status
					wdmStatus = wdm.getWDMStatus();
					if (wdmStatus != 0)
					{
						processErrorID(wdmStatus);
					}
					
					// Extract Edges from record
					if (!isStopRequested())
					{
						// Reference levels for type 2 (S minus) are set and edges extracted before
						// the record is tagged.
						getEdges(wdm, sdaAlgorithm.getVdneg(), S_MINUS_TYPE);
						updateWfmTSSource(acqRecord1, "Vdneg");
					}
					
					//stop wdm
					wdm.setAccessRequestMask(0);
				}

				// If VdPos is required
				if (!isStopRequested() && sdaAlgorithm.getVdpos().isRequired())
				{
					// Same pattern as Vdneg, but for the S plus source and type 1; this step does
					// not reset the request mask afterwards.
					if (isFileSource)
					{
						if (sPlusSrc.toLowerCase().endsWith(".wfm"))
						{
							acqRecord1 = wdm.readFromWfmFile(sPlusSrc);
						}
						else if (sPlusSrc.toLowerCase().endsWith(".csv"))
						{
							acqRecord1 = wdm.readFromcsvFile(sPlusSrc);
						}
					}
					else
					{
						WaitingForTriggerWindow.getInstance().waitForTrigger();
						acqRecord1 = wdm.readFromCurveData(sPlusSrc);
						WaitingForTriggerWindow.getInstance().reset();
					}

					// Check Status
					wdmStatus = wdm.getWDMStatus();
					if (wdmStatus != 0)
					{
						processErrorID(wdmStatus);
					}
					
					// Extract Edges from record
					if (!isStopRequested())
					{
						this.getEdges(wdm, sdaAlgorithm.getVdpos(), S_PLUS_TYPE);
						updateWfmTSSource(acqRecord1, "Vdpos");
					}
				}
			}
			// differential
			else	
			{
				
				
				// Differential inputs have a single source, so only Vdiff can be produced; the
				// Vcm, Vdneg and Vdpos requirements are not consulted here.
				String diffSrc = null;
				
				if (isFileSource)
				{
					diffSrc = inputsInterface.getDifferentialFileName();
					// Same missing-file handling as the single-ended branch: error 702, then a
					// stop.
					if(!fileCheck(diffSrc))
					{
						processErrorID(702);
						stopSequencing();
					}
				}
				else
				{
					diffSrc = inputsInterface.getDifferentialChannelSource();
				}
							
				// If Vdiff is required
				if (!isStopRequested() && sdaAlgorithm.getVdiff().isRequired())
				{
					if (isFileSource)
					{
						if (diffSrc.toLowerCase().endsWith(".wfm"))
						{
							acqRecord1 = wdm.readFromWfmFile(diffSrc);
						}
						else if (diffSrc.toLowerCase().endsWith(".csv"))
						{
							acqRecord1 = wdm.readFromcsvFile(diffSrc);
						}
					}
					else
					{
						WaitingForTriggerWindow.getInstance().waitForTrigger();
						acqRecord1 = wdm.readFromCurveData(diffSrc);  
						WaitingForTriggerWindow.getInstance().reset();
					}
					// Check Status
					wdmStatus = wdm.getWDMStatus();
					if (wdmStatus != 0)
					{
						processErrorID(wdmStatus);
					}
					
					// Extract Edges from record
					if (!isStopRequested())
					{
						// Uses getEdges with type 0 rather than getEdgesSE, since only the one
						// differential source needs reference levels.
						this.getEdges(wdm, sdaAlgorithm.getVdiff(), DIFFERENTIAL_TYPE);
						updateWfmTSSource(acqRecord1, "Vdiff");
					}
				}
			}
			Thread.yield();
		}
		catch(Exception e)
		{
			// Any exception, including a WdmException from a fetch, stops the application's
			// sequencer; a failure while stopping is ignored.
			e.printStackTrace();
			try
			{
				SDAApp.getApplication().getSdaSequencer().stopSequencing();
			}
			catch(Exception e1){}
			System.out.println("Stop Sequencing!");
			return;
			
		}
		finally
		{	
			// Runs on every exit, so the trigger-wait window is reset even when an exception or an
			// early return skipped one of the paired resets above.
			WaitingForTriggerWindow.getInstance().reset();
		}
	}
	
	/**
	 * Checks the existance of the file
	 * @param fileName
	 * @return false , if file doesn't exist
	 */
	protected boolean fileCheck(String fileName){
		// Returns true only for an existing regular file; a directory with the same name fails the
		// check.
		File f = new File(fileName);
		if ( f.exists() && f.isFile()) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	protected void processErrorID(int errID)
	{	
		// Status 0 means success and is ignored, so callers can pass any WDM status straight in.
		if (0 == errID)
		{
			return;
		}
		this.processErrorID(errID, "RT-Eye");
	}
		
	protected void processErrorID(int errID, String devName)
	{
		if (0 == errID)
		{
			return;
		}
		
		// Example: errID 107 first looks up 'E107'. If there is no error text, 'W107' is tried as
		// a warning with level 11 and a title ending in ' Warning'; if neither exists, the 'E999'
		// text is shown with the error title and level 12.
		String errCode  = "E" + errID;
		String dspTitle = devName + " Error";
		String errMsg = ErrorLookupTable.getErrorString(errCode);
		int msgType = 12;
		int timeOut = 0;
		
		if (null == errMsg) // Check For Warnings
		{
			errCode = "W" + errID;
			errMsg = ErrorLookupTable.getWarningString(errCode);
			if (null != errMsg)
			{
				dspTitle = devName + " Warning";
				msgType = 11;
				timeOut = 5000; // 5 seconds (in milliseconds)
			}
			else	// Cannot find error/warning string
			{
				errCode = "E999";
				errMsg = ErrorLookupTable.getErrorString(errCode);
			}
		}

		// Permanent, central dialog box for error messages
		StickyMsgBox msgBox = StickyMsgBox.getInstance();
		msgBox.setMessage(errMsg);
		msgBox.setTitle(dspTitle);
		msgBox.setMessageLevel(msgType);	
		msgBox.getMsgBox().setVisible(true);
		
		// Only codes starting with 'E' are notified as errors and can stop sequencing, and the
		// lookup table decides whether a given error stops.
		if (errCode.charAt(0) == 'E')	// If Error...
		{
			Notifier.getInstance().notifyError(errCode);
			
			// Handles any "stop" errors
			if (ErrorLookupTable.isStopError(errCode))
			{
				this.stopSequencing();
			}
		}
		else	// If Warning...
		{
			Notifier.getInstance().notifyWarning(errCode);
		}
	
		return;
	}
	
	// Measures max and min of the source(s) (through the scope, or MATLAB for file sources)
	// and sets the WDM ref levels from them; used while an autoset is in progress.
	// type: 0 = differential, 1 = S plus, 2 = S minus
	private void setAutosetRefLevels(WdmInterface wdm, int type)
	throws Exception
	{
		// Sources are file names when the input type is File and scope channels otherwise. Scope
		// proxies are fetched only for live sources, and a failure to reach them becomes a plain
		// Exception.
		InputsInterface inputsInterface = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		boolean sourceIsFile = inputsInterface.getSourceType().equals("File");
		
		ScopeSystemInterface scopeSysProxy = null; 
		MeasurementSystemInterface measurementProxy = null;
		EventDispatcherInterface eventDispatcherProxy = null; 
		//connect to the scope only if source is not file
		if(!sourceIsFile){
			try
			{
				measurementProxy = ScopeProxyRegistry.getRegistry().getMeasurementSystemProxy();
				eventDispatcherProxy = ScopeProxyRegistry.getRegistry().getEventDispatcherProxy();
				scopeSysProxy = ScopeProxyRegistry.getRegistry().getScopeSystemProxy();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				throw new Exception("Can't communicate with scope");
			}
		}

		
		String source1 = "";
		String source2 = "";
		double maxRef = 0.0;
		double minRef = 0.0;
		double maxTemp = 0.0;
		double minTemp = 0.0;
		String maxType = null; 
		// One pass for a single source; two passes when type 0 is requested on single-ended
		// inputs, measuring S plus and then S minus.
		int numSources=1;	
		if ( type == 0 )	// differential
		{
			if (inputsInterface.isSingleEnded())
			{
				if(sourceIsFile)
				{
					source1 = inputsInterface.getDPlusFileName();
					source2 = inputsInterface.getDMinusFileName();
				}
				else
				{
					source1 = inputsInterface.getDPlusSource();
					source2 = inputsInterface.getDMinusSource();
				}
				numSources = 2;
			}
			else
			{
				if(sourceIsFile)
				{
					source1 = inputsInterface.getDifferentialFileName();
				}
				else
				{
					source1 = inputsInterface.getDifferentialChannelSource();
				}

			}
		}
		else if ( type == 1 )	// S plus
		{
			if(sourceIsFile)
			{
				source1 = inputsInterface.getDPlusFileName();
			}
			else
			{
				source1 = inputsInterface.getDPlusSource();
			}
		}
		else if ( type == 2 )	// S minus
		{
			if(sourceIsFile)
			{
				source1 = inputsInterface.getDMinusFileName();
			}
			else
			{
				source1 = inputsInterface.getDMinusSource();
			}
		}
		
		for (int i=0; i < numSources; i++)
		{
			if(!sourceIsFile) {
				// Holds the measurement device's lock, so the set-source, set-type and read steps
				// do not interleave with other code that synchronizes on that device. Pauses of
				// 100 ms separate each setting from the read.
				synchronized(((MeasurementSystemProxy) measurementProxy).getDevice()){
					
					// MAX
					measurementProxy.setImmediateSource1(source1);
					try
					{
						Thread.sleep(100); 
					}		    
					catch(InterruptedException ex)
					{  }       
					
					measurementProxy.setImmediateType("MAXIMUM");
					try
					{
						Thread.sleep(100); 
					}		    
					catch(InterruptedException ex)
					{  }       
		        
					maxTemp = measurementProxy.getImmediateValue();
					
					// The error queue is drained and only the last code read is kept; after the
					// maximum read, code 548 is treated as no error.
					int code = 0;
							
					while(eventDispatcherProxy.isError())
						code = eventDispatcherProxy.readError();
					if(code == 548)
						code = 0;
					
					// Any other error triggers a scope autoset, a 1-second wait and one more read.
					// The code from that retry is the one checked below.
					if(code != 0)
					{
						scopeSysProxy.autoset(null);
						try
						{
							Thread.sleep(1000); 
						}		    
						catch(InterruptedException ex)
						{   }
						
						maxTemp = measurementProxy.getImmediateValue();
						code = 0;
						while(eventDispatcherProxy.isError())
							code = eventDispatcherProxy.readError();

					}
					
					// MIN
					measurementProxy.setImmediateType("MINIMUM");
		
					try
					{
					Thread.sleep(100); 
					}		    
					catch(InterruptedException ex)
					{  }       
		        
					minTemp = measurementProxy.getImmediateValue();
							
					// Same drain-and-retry sequence for the minimum, where 549 is the code treated
					// as no error.
					int code2 = 0;
					while(eventDispatcherProxy.isError())
						code2 = eventDispatcherProxy.readError();
					if(code2 == 549)
						code2 = 0;
					
					if(code2 != 0)
					{
						scopeSysProxy.autoset(null);
						try
						{
							Thread.sleep(1000); 
						}		    
						catch(InterruptedException ex)
						{   }
						
						minTemp = measurementProxy.getImmediateValue();
						code2 = 0;
						while(eventDispatcherProxy.isError())
							code2 = eventDispatcherProxy.readError();

					}
		
					// Report the error, then abort
					if ( (code != 0) || (code2 != 0) )
					{
						// Mapping to application errors: 2225 from either read gives 1001, 548
						// from both gives 1002, and 549 from both gives 1003. Other codes show no
						// message, but an exception is thrown in every case.
						if ((code == 2225) || (code2 == 2225))
						{
							processErrorID(1001, "Ref Level Autoset");
						}
						else if ( (code==548) && (code2==548) )
						{
							processErrorID(1002, "Ref Level Autoset");
						}
						else if ( (code==549) && (code2==549) )
						{
							processErrorID(1003, "Ref Level Autoset");
						}
						throw new Exception("Ref Level Autoset Error when measureing Max/Min for " + source1);
					}
				}
			}		
			else
			{
					// For file sources MATLAB computes the max and min of the loaded file. The tag
					// is 'diff' for a single source, and 'dplus' then 'dminus' for the two
					// single-ended passes.
					if(numSources==1)
						maxType = "diff";
					else if(i==0)
						maxType  = "dplus";
					else if(i==1)
						maxType  = "dminus";
						
			
					double[] ret = getMaxMinForFileSrc(source1,maxType);	
					maxTemp = ret[0];	
					minTemp = ret[1];
			}
			
			// store 'max' and 'min' for differential
			if (0 == i)
			{
				maxRef = maxTemp;
				minRef = minTemp;
				// The second pass measures source2; for a single source this assignment has no
				// effect because the loop ends.
				source1 = source2;
				// Settings for S plus source
				if (numSources == 2)	// single-ended
				{
					// S plus example: max 0.8 and min 0.2 give a span of 0.6, hysteresis 0.03,
					// high 0.65, mid 0.5 and low 0.35, which go to setRefLevel1.
					double max = maxRef;
					double min = minRef;
					double hysteresis = 0.05*(max-min);
					double mid = (max+min)/2.0;		
					double highRefPercent = 0.25;
					double highRL = max - highRefPercent*(max-min);
					double midRL = mid;
					double lowRL = min + highRefPercent*(max-min);
					
					wdm.setRefLevel1(highRL, hysteresis, 2, EDGE_FILE_NAME_HI);
					wdm.setRefLevel1(midRL, hysteresis, 2, EDGE_FILE_NAME_MID);
					wdm.setRefLevel1(lowRL, hysteresis, 2, EDGE_FILE_NAME_LOW);
				}
			}
			else	// i==1 (differential ref levels)
			{
				// Differential extremes come from the two single-ended ones. With S plus and S
				// minus both at 0.8/0.2, max becomes 0.8-0.2=0.6 and min becomes 0.2-0.8=-0.6.
				maxRef = maxRef - minTemp;
				minRef = minRef - maxTemp;
				// Settings for S minus source
				if (numSources == 2)	// single-ended
				{
					// S minus levels use the same 25% and 5% formula on that source's own max and
					// min and go to setRefLevel2.
					double max = maxTemp;
					double min = minTemp;
					double hysteresis = 0.05*(max-min);
					double mid = (max+min)/2.0;		
					double highRefPercent = 0.25;
					double highRL = max - highRefPercent*(max-min);
					double midRL = mid;
					double lowRL = min + highRefPercent*(max-min);
					
					wdm.setRefLevel2(highRL, hysteresis, 2, EDGE_FILE_NAME_HI);
					wdm.setRefLevel2(midRL, hysteresis, 2, EDGE_FILE_NAME_MID);
					wdm.setRefLevel2(lowRL, hysteresis, 2, EDGE_FILE_NAME_LOW);
				}
			}
		}
		// Settings for 1st source (or Differential)
		double max = maxRef;
		double min = minRef;
		// Continuing the example, a differential range of -0.6 to 0.6 gives hysteresis 0.06, high
		// 0.3, mid 0.0 and low -0.3. For a single source these come directly from its measured max
		// and min.
		double hysteresis = 0.05*(max-min);
		double mid = (max+min)/2.0;		
		double highRefPercent = 0.25;
		double highRL = max - highRefPercent*(max-min);
		double midRL = mid;
		double lowRL = min + highRefPercent*(max-min);
		
		wdm.setRefLevel(highRL, hysteresis, 2, EDGE_FILE_NAME_HI);
		wdm.setRefLevel(midRL, hysteresis, 2, EDGE_FILE_NAME_MID);
		wdm.setRefLevel(lowRL, hysteresis, 2, EDGE_FILE_NAME_LOW);
	}
	
	// sets the ref levels and extracts the edges of the current record
	private void getEdges(WdmInterface wdm, WaveformCrossings crossObj, int type)
	throws WdmException, Exception
	{
		// The virtual source type is set first, so the hysteresis and rise levels read next belong
		// to that source.
		RefLevelsInterface refLevelsModel = ModuleModel.getInstance().getActiveModule().getRefLevelsModel();
		refLevelsModel.setVirtualSourceType(type); 
		
		double hysteresis = refLevelsModel.getHysteresisLevel();
		
		// During an autoset, setAutosetRefLevels measures the source of this type instead of using
		// the model's rise levels.
		if (this.isAutosetInProgress())
		{
			setAutosetRefLevels(wdm, type);
		}
		else
		{
			// High Ref Level
			wdm.setRefLevel(refLevelsModel.getRiseHighRefLevel(), hysteresis, 2, EDGE_FILE_NAME_HI);
			// Mid Ref Level
			wdm.setRefLevel(refLevelsModel.getRiseMidRefLevel(), hysteresis, 2, EDGE_FILE_NAME_MID);
			// Low Ref Level
			wdm.setRefLevel(refLevelsModel.getRiseLowRefLevel(), hysteresis, 2, EDGE_FILE_NAME_LOW);
		}
		
		// Extract Edges from record
		wdm.extractEdges();
		
		// The crossing flags are queried, but no edges are collected here
		// High Ref Level
		if (crossObj.isHighPosCrossRequired())
		{
		}
		else if (crossObj.isHighNegCrossRequired())
		{
		}
		
		// Mid Ref Level
		if (crossObj.isMidPosCrossRequired())
		{
		}
		else if (crossObj.isMidNegCrossRequired())
		{
		}
		
		// Low Ref Level
		if (crossObj.isLowPosCrossRequired())
		{
		}
		else if (crossObj.isLowNegCrossRequired())
		{
		}
		wdm.deleteAllEdges(); 
	}
	
	/*
	* sets the ref levels of the differential, S plus and S minus sources;
	* only needed for single ended
	*/
	private void getEdgesSE(WdmInterface wdm, WaveformCrossings crossObj, int type)
	throws WdmException, Exception
	{
		// The model is first set to the caller's type, so the hysteresis read next comes from that
		// type; that one hysteresis value is then used for all nine levels.
		RefLevelsInterface refLevelsModel = ModuleModel.getInstance().getActiveModule().getRefLevelsModel();
		refLevelsModel.setVirtualSourceType(type); 
		
		double hysteresis = refLevelsModel.getHysteresisLevel();
		if (this.isAutosetInProgress())
		{
			// An autoset here always uses type 0, which on single-ended inputs measures both
			// sources and sets all three groups of levels.
			setAutosetRefLevels(wdm, 0);
		}
		else
		{
			// Each source type is selected on the model before its rise levels are read: type 0
			// feeds setRefLevel, 1 feeds setRefLevel1 and 2 feeds setRefLevel2. The model is left
			// at type 2 afterwards.
			refLevelsModel.setVirtualSourceType(0);
			// High Ref Level
			wdm.setRefLevel(refLevelsModel.getRiseHighRefLevel(), hysteresis, 2, EDGE_FILE_NAME_HI);
			// Mid Ref Level
			wdm.setRefLevel(refLevelsModel.getRiseMidRefLevel(), hysteresis, 2, EDGE_FILE_NAME_MID);
			// Low Ref Level
			wdm.setRefLevel(refLevelsModel.getRiseLowRefLevel(), hysteresis, 2, EDGE_FILE_NAME_LOW);
			
			refLevelsModel.setVirtualSourceType(1);
			wdm.setRefLevel1(refLevelsModel.getRiseHighRefLevel(), hysteresis, 2, EDGE_FILE_NAME_HI);
			wdm.setRefLevel1(refLevelsModel.getRiseMidRefLevel(), hysteresis, 2, EDGE_FILE_NAME_MID);
			wdm.setRefLevel1(refLevelsModel.getRiseLowRefLevel(), hysteresis, 2, EDGE_FILE_NAME_LOW);
			
			refLevelsModel.setVirtualSourceType(2);
			wdm.setRefLevel2(refLevelsModel.getRiseHighRefLevel(), hysteresis, 2, EDGE_FILE_NAME_HI);
			wdm.setRefLevel2(refLevelsModel.getRiseMidRefLevel(), hysteresis, 2, EDGE_FILE_NAME_MID);
			wdm.setRefLevel2(refLevelsModel.getRiseLowRefLevel(), hysteresis, 2, EDGE_FILE_NAME_LOW);
		}
	}
	
	
	/*
	* sets the TSSource of the given waveform type in WfmDataMgr
	* to the name extracted from the record name
	*/
	private void updateWfmTSSource(String fileName, String type)
	{
		// A null record name or type stops the application sequencer instead of sending a command.
		if ( (fileName != null) && (type != null) )
		{
			boolean sourceIsFile = ModuleModel.getInstance().getActiveModule().getInputsInterface().getSourceType().equals("File");
			String timeStamp = null;
			
			// Get Time Stamp (file name for scope sources, "Tek_" part for file sources)
			if (!sourceIsFile)
			{
				// For scope sources the tag is the record's file name without its directory. For
				// file sources it is the text from the first match of the searched substring to
				// the end, and it stays null if there is no match.
				timeStamp = new java.io.File(fileName).getName();
			}
			else
			{
				int findSource = fileName.indexOf("Tek_");
			    if (findSource != -1)	// Found "Tek_"
				{
				        timeStamp = fileName.substring(findSource);
				}
			}
			
			printlnDEBUG(timeStamp);
			StringBuffer cmmd = new StringBuffer(500);
			// Example: type Vdiff and tag rec01 build WfmDataMgr('set','Vdiff.TSSource','rec01'),
			// which then runs with an error check on the MATLAB queue.
			cmmd.append(FUNC).append(type).append(FIELD).append(timeStamp).append(CLOSE);
			runMatlabCmmdWithErrCheckInQueue(cmmd.toString());
		}
		else	// Error
		{
			SDAApp.getApplication().getSdaSequencer().stopSequencing();
		}
	}
	
    /**
     * Blocking check, run on the MATLAB queue thread, that WfmDataMgr can be reached; if the
     * engine is closed it is opened and the library folder added to the path. Only exist results
     * strictly between 1 and 7 count as found, so a variable (1) or a folder (7) with that name
     * does not, and failures are printed rather than thrown.
     */
    private void checkForWfmDataMgr()
    {
       if ( existForWfmDataMgr )
       {
       		return;
       }
		Runnable runnable = new Runnable()
		{
			public void run()
			{    				
				try
				{
					TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
					if(!instance.isEngOpen())
					{
						instance.engOpen();
						instance.engEvalString("addpath('" + Constants.APP_LIB_DIRECTORY + "')");
					}
					
					String cmmd = "exists = 0; exists = exist('WfmDataMgr')";
					instance.engEvalString(cmmd);
					printlnDEBUG("MATLAB COMMAND: " + cmmd);
					double exists = instance.engGetScalarDouble("exists");
					
					if ( Double.isNaN(exists) )
					{
						(new MATLABException("MATLAB: can't find variable 'exists'")).printStackTrace();
					}
					if( (1 >= exists) || (7 <= exists) )
					{
						(new MATLABException("MATLAB: Can't find function 'WfmDataMgr'")).printStackTrace();
					}
					else
					{
						existForWfmDataMgr = true;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		try
		{
			MatlabEventQueue.invokeAndWait(this, runnable);
		}
		catch (InvocationTargetException e)
		{	
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		Thread.yield();
    }
    
   
    /**
     * Wraps runMatlabCmmdWithErrCheck so that a caller off the MATLAB thread waits until it
     * finishes; exceptions and interrupts are only printed.
     */
    private void runMatlabCmmdWithErrCheckInQueue(final String theCommand)
    {
		Runnable runnable = new Runnable()
		{
			public void run()
			{    				
				try
				{
					TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
        			runMatlabCmmdWithErrCheck(theCommand,
                        					  instance);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		try
		{
			MatlabEventQueue.invokeAndWait(this, runnable);
		}
		catch (InvocationTargetException e)
		{	
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
    }
    
    
    // Runs a MATLAB command and reports a non-zero 'err' result
	private void runMatlabCmmdWithErrCheck(String theCommand, TekJava2MATLAB instance)
	{
		// Init variable "err", which will contain 'error' status from Matlab
		StringBuffer cmmd = new StringBuffer(100);
		// The 'clear err; err = ' prefix stores the command's return value in err, and clearing it
		// first means an old value cannot be mistaken for this command's result.
		cmmd.append("clear err; err = ").append(theCommand);
		printlnDEBUG("\t" + cmmd.toString());
		try
		{
			instance.engEvalString( cmmd.toString() );
			double err = instance.engGetScalarDouble("err");

			if ( Double.isNaN(err) )
			{
				// Can't read variable "err"
				(new MATLABException("Java2Matlab interface problem: can't read 'err'")).printStackTrace();
			}	
			// A nonzero err is rounded into the message; for example 3.0 gives 'Matlab Error #3
			// when executing:' followed by the command. Nothing is thrown to the caller.
			if ( 0.0 != err )
			{
				String errMsg = new StringBuffer().append("Matlab Error #").append( Math.round(err) )
						.append(" when executing:\n    ").append(cmmd.toString()).toString();
				(new MATLABException(errMsg)).printStackTrace();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs whichever algorithm SdaMeasurement currently returns; an exception from it stops the
	 * application's sequencer.
	 */
	protected void processItem(Object item)
	{
		try
		{
			SdaMeasurement.getInstance().getAlgorithm().execute();
		}
		catch(Exception e)
		{	
			e.printStackTrace();
			try
			{
				SDAApp.getApplication().getSdaSequencer().stopSequencing();
			}
			catch(Exception e1){}
		}
	}
	
	
	/**
	 * For each item the order is preProcessItem, processItem and postProcessItem, with a stop
	 * check after the first two and another after pause handling; a pause request moves to the
	 * paused state and is then cleared. The stopping dialog is cancelled when the loop ends or
	 * breaks, but not when an exception escapes.
	 */
	protected void processSequenceItems(Enumeration sequenceOfItems)
	{
		try {	
			while (sequenceOfItems.hasMoreElements())
			{
				Object currentItem = sequenceOfItems.nextElement();
	
				preProcessItem(currentItem);
	
				if (isStopRequested())
				{
					/*
					 * If stop was requested lets bail out of this method
					 */
					break;
				}

				processItem(currentItem);
				Thread.yield();

				if (isStopRequested())
				{
					/*
					 * If stop was requested lets bail out of this method
					 */
					break;
				}
				
				postProcessItem(currentItem);

				if (isPauseRequested())
				{
					transitionToPausedState();
					clearPauseRequested();
				}

				if (isStopRequested())
				{
					/*
					 * If stop was requested lets bail out of this method
					 */
					break;
				}
			}
			
			((SdaSequencer) this.getParent()).cancelStoppingSequencerDialog();
		}
		catch(Exception e)
		{	
			e.printStackTrace();
		}
	}
	
	public boolean isStopRequested()
	{
		return super.isStopRequested();
	}

	public WdmInterface getWdmAccessor()
	{
		if (null == wdmAccessor)
		{
			try
			{
				wdmAccessor = WdmAccessor.getInstance();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
		
		return wdmAccessor;
	}
	
	/**
	 * The base stop always runs first. Outside an autoset and in FreeRun mode, the SIGINT marker
	 * file is created either right away or after the user answers Yes; any other answer shows the
	 * stopping-sequencer dialog instead.
	 */
	public void stopSequencing()
	{
		try
		{
			super.stopSequencing();
			if ( ! isAutosetInProgress())
			{
				// Defaults to 0, the JOptionPane YES_OPTION value, so when no dialog is shown the
				// stop goes ahead as if it had been confirmed.
				int[] answer = { 0 };
				
				if ( getParent().getSequencingMode().equals("FreeRun") )
				{
					// The dialog appears only on the Swing event thread, outside the Ready state,
					// when gating settings exist with custom gating off or scanning disabled, and
					// when the record length is at least MINIMUM_RL_FOR_DIALOG; a 500,000-point
					// record stops without asking.
					if ( SwingUtilities.isEventDispatchThread() && ! getParent().getActiveStateName().equals("Ready") )
					{
						AnalysisGatingInterface analysisGatingInterface = ModuleModel.getInstance().getActiveModule().getGatingInterface();
						if ( (null != analysisGatingInterface) && 
								(false == analysisGatingInterface.isCustomStateOn() || false == analysisGatingInterface.isScanEnabled()) )
						{
							if ( MINIMUM_RL_FOR_DIALOG <= this.getRecordLength() )
							{
								answer[0] = JOptionPane.showConfirmDialog(SDAMasterPanel.getSDAMasterPanel(), 
											"Abort the current operation?");
							}
						}
					}
					
					if ( 0 == answer[0] )	// Yes
					{
						// Set SIGINT flag for Matlab/Wfm use.
						try
						{
							// createNewFile leaves an existing file untouched, and an IOException
							// is only printed.
							new File( SdaSequencer.SIGINT_FILENAME ).createNewFile();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						((SdaSequencer) this.getParent()).showStoppingSequencerDialog();	
					}
				}
			}
		}
		catch(NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}
	
	
	/** 
	 * Get the record length
	 * @return the record length of the (first) input source
	 */
	private int getRecordLength()
	{
		int recordLength = 0;
		InputsInterface inputsInterface = ModuleModel.getInstance().getActiveModule().getInputsInterface();
		WfmpreSystemInterface wfmpreProxy = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
		// For single-ended inputs only the first source of the combined pair is queried.
		if(inputsInterface.isSingleEnded()){
			recordLength = wfmpreProxy.getRecordLength(inputsInterface.getDPlusMinusSrcArrayForCombinedSource()[0]);
		}else{
			recordLength = wfmpreProxy.getRecordLength(inputsInterface.getDifferentialChannelSource());
		}
		return recordLength;
	}
	
	
	protected String selectNextState()
	{
		String nextState = "Ready";

		try
		{
			String seqMode = this.getParent().getSequencingMode();
			
			// Only live sources in a repeating mode continue to 'Sequencing'. File or Ref sources
			// and the 'Single' and 'Single No Acq' modes (case ignored) return 'Ready', and so
			// does an exception.
			if ( ! this.isSourceReference()
					&& ! seqMode.equalsIgnoreCase("Single")
					&& ! seqMode.equalsIgnoreCase("Single No Acq") )
			{
				nextState = "Sequencing";
			}
		}
		catch(Exception e)
		{
			System.out.println(getClass().getName() + ".selectNextState:");
			e.printStackTrace();
		}

		return nextState;
	}
	
	protected boolean isSourceReference()
	{
		// Defaults to true, so a failure while reading the source type counts as a reference
		// source.
		boolean sourceReference = true;

		try
		{
			if (ModuleModel.getInstance().getActiveModule().getInputsInterface().getSourceType().equals("File")
					|| ModuleModel.getInstance().getActiveModule().getInputsInterface().getSourceType().equals("Ref"))
			{
				sourceReference = true;
			}
			else
			{
				sourceReference = false;
			}
		}
		catch(Exception e)
		{
			System.out.println(getClass().getName() + ".isSourceReference:");
			e.printStackTrace();
		}

		return sourceReference;
	}
	
	public boolean isSdaStopRequested()
	{
		return(super.isStopRequested());
	}	
	
	/** 
	 * Return true if the cursors are on, false if no
	 * @return true if the position gate is active and the cursors are vertical bars
	 */
	public boolean isCursorsOn()
	{
		boolean cursorsOn = false;
		try
		{
			// Only a NullPointerException is caught, and it yields false; other exceptions
			// propagate to the caller.
			CursorSystemInterface cursorSysProxy = ScopeProxyRegistry.getRegistry().getCursorSystemProxy();
			
			//cursor on.
			if(SDAApp.getApplication().getPositionGate().getActive().equals("On") &&
			   cursorSysProxy.getFunction().equals("VBARS"))
			{
				cursorsOn = true;
			}
		}
		catch (NullPointerException ne){
			ne.printStackTrace();
		}
		
		return cursorsOn;
	}
	
	/**
	 * After the base flag is cleared, the active module must be permanent, or sequencing stops
	 * with a 'not enabled' warning. For a permanent module, when TekISDMgr yields a document the
	 * module's app number must be allowed, or sequencing stops with a feature warning; when it
	 * yields none, MATLAB is configured on its queue thread and a ref-level autoset runs if the
	 * module requires one.
	 */
	protected synchronized void clearStopRequested()
	{
		try
		{
			super.clearStopRequested();
			ModuleInterface activeModule = SDAApp.getApplication().getActiveModule();

			if( ! activeModule.isModulePermanent() )
			{
				getParent().stopSequencing(); // Not allowed to run this module
				
				MsgBoxWorker msgBox = new MsgBoxWorker(SDAApp.getApplication().getActiveModule().getModuleName() + " is not enabled.",
										  	         "Warning", 11, 0);
				msgBox.start();
				Thread.yield();
			}
			else	// Check if allowed to run module
			{
				try
				{
					TekISDMgr ISDMgr = new TekISDMgr();
					if ( null != ISDMgr.getDocument() )
					{
						if ( ! ISDMgr.isAllowed( activeModule.getAppNumber() ) ) 
						{
							getParent().stopSequencing(); // Not allowed to run this module
							
							MsgBoxWorker msgBox = new MsgBoxWorker(SDAApp.getApplication().getActiveModule().getModuleName() 
									+ " is not allowed to run on this scope since the scope does not have the required features to run the application.",
		         						"Warning", 11, 0);
							msgBox.start();
							Thread.yield();
						}
					}
					else
					{
						// Clears the reset flag, as run does, before MATLAB is reconfigured.
						setResetRequested(false);
						
						if ( ! MatlabEventQueue.isDispatchThread() )
						{
							Runnable runnable = new Runnable()
							{
								public void run()
								{    				
									try
									{
										configureMatlab();
									}
									catch (Exception e1)
									{
										e1.printStackTrace();
									}
								}
							};
							try
							{
								MatlabEventQueue.invokeAndWait(this, runnable);
							}
							catch (InvocationTargetException e)
							{	
								e.printStackTrace();
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							Thread.yield();
						}
						else
						{
							configureMatlab();
						}					

						if ( SDAApp.getApplication().getActiveModule().isRefLevelAutosetRequired() )
						{
							ModuleModel.getInstance().getActiveModule().getRefLevelsModel().doAutoset();
						}
					}
				}
				catch(Exception e)
				{
					// Failures in the permission or MATLAB steps are only printed and do not stop
					// the module.
					System.out.println(e.getMessage());	// Do not stop module
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same exist test as checkForWfmDataMgr, but it throws when exists cannot be read. It runs on
	 * the calling thread, and configureMatlab is its only caller.
	 */
	private boolean matlabFuncExists(String matlabFunc) throws MATLABException, Exception
	{
		boolean exists = false;
		TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
        	
		instance.engEvalString("clear exists; exists = exist('" + matlabFunc + "')");
		double doubleExists = instance.engGetScalarDouble("exists");
		
		if ( Double.isNaN(doubleExists) )
		{
			throw new MATLABException("MATLAB: Undefined variable 'exists'");
		}
		else
		{
			if( (1 >= doubleExists) || (7 <= doubleExists) )
			{
				exists = false;
				System.out.println("MATLAB: Unable to find function '" + matlabFunc + "'");
			}
			else
			{
				exists = true;
			}
		}
		return exists;
	}
	
	// Use if Dialog changes (need to set MATLAB variables)
	private void configureMatlab()
	{
		try
		{
			// The presence of each helper function is checked once and cached. When present, its
			// settings are sent one command at a time through runMatlabCmmdWithErrCheck on the
			// calling thread, and both callers run this on the MATLAB queue thread.
			printlnDEBUG("Config MATLAB start =========");
			StringBuffer command = new StringBuffer(100);
			TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
			
			// Config "population" MATLAB function
			if ( -1 == popExists )	// Need to init
			{
				if ( matlabFuncExists("population") )
				{
					popExists = 1;
				}
				else	// Does not exist, disable 'population' func from being called
				{
					popExists = 0;
				}
			}
			if ( 1 == popExists )	// 'population' MATLAB function exists, configure it
			{
				AnalysisPopulationInterface analysisPopulationInterface = ModuleModel.getInstance().getActiveModule().getAnalysisPopulationInterface();
				// The limit is 0 unless population settings exist and their limit is active; for
				// example, an active limit of 1000 sends population('setMeasPopLimit',1000);.
				long limitValue = 0;
				if ( (null != analysisPopulationInterface) && (analysisPopulationInterface.isMeasPopulationLimitActive()) )
				{
					limitValue = analysisPopulationInterface.getPopulationLimitValue();
				}
				
				command.setLength(0);
				command.append("population('setMeasPopLimit',").append(limitValue).append(");");
				runMatlabCmmdWithErrCheck(command.toString(), instance);
			}
			
			// Config "gate" MATLAB function
			AnalysisGatingInterface analysisGatingInterface = ModuleModel.getInstance().getActiveModule().getGatingInterface();
			if ( -1 == gateExists )	// Need to init
			{
				if ( matlabFuncExists("gate") )
				{
					gateExists = 1;
				}
				else	// Does not exist, disable 'gate' func from being called
				{
					gateExists = 0;
				}
			}
			if ( 1 == gateExists )	// 'gate' MATLAB function exists, configure it 
			{
				// The defaults send custom state 'Off' with unit-interval windows of [1 1]. They
				// are kept when gating settings are missing, custom gating is off, or an autoset
				// is running.
				String customState = "'Off'";
				String gateType = "'Unit Intervals'";
				String measState = "'Yes'";
				String clkWindow = "[1 1]";
				String measWindow = "[1 1]";
				
				if ( (null != analysisGatingInterface) && (analysisGatingInterface.isCustomStateOn() && (!autosetInProgress)) )
				{
					customState = "'On'";
					
					if (analysisGatingInterface.isGateTypeUnitInterval())
					{
						gateType = "'Unit Intervals'";
					}
					else
					{
						gateType = "'Edges'";
					}
					
					if (analysisGatingInterface.isClockAndAnalWindowSame())
					{
						measState = "'Yes'";
					}
					else
					{
						measState = "'No'";
					}
					
					int startPoint = analysisGatingInterface.getCrWindowStart();
					// Windows are inclusive: start 10 with length 5 gives [10 14].
					int endPoint = startPoint + analysisGatingInterface.getCrWindowLength() - 1;
					clkWindow = new StringBuffer().append("[").append(startPoint).append(" ").append(endPoint).append("]").toString();
					
					startPoint = analysisGatingInterface.getAnalysisWindowStart();
					endPoint = startPoint + analysisGatingInterface.getAnalysisWindowLength() - 1;
					measWindow = new StringBuffer().append("[").append(startPoint).append(" ").append(endPoint).append("]").toString();
				}
				
				String keys[] = {"'customState'", "'gateType'", "'measState'", "'clkWindow'", "'measWindow'"};
				String vals[] = {customState, gateType, measState, clkWindow, measWindow};
				
				// Sends one gate('setPara',key,value); call per key, for example
				// gate('setPara','clkWindow',[10 14]);.
				for(int i=0; i<keys.length; i++)
				{
					command.setLength(0);
					command.append("gate('setPara',").append( keys[i] ).append(",").append( vals[i] ).append(");");
					runMatlabCmmdWithErrCheck(command.toString(), instance);
				}
			}
			
			// Config "clkRecov" MATLAB function
			AnalysisMeasParamsInterface analysisMeasParamsInterface = ModuleModel.getInstance().getActiveModule().getMeasParamsInterface();
			if ( -1 == clkExists )	// Need to init
			{
				if ( matlabFuncExists("clkRecov") )
				{
					clkExists = 1;
				}
				else	// Does not exist, disable 'clkRecov' func from being called
				{
					clkExists = 0;
				}
			}
			if ( 1 == clkExists )	// 'clkRecov' MATLAB function exists, configure it 
			{
				// Defaults used when no measurement settings exist: method CCR, padding 'mean',
				// nominal rate 0.0, loopBW 1.5e6, damping .7 and order 1.
				String method = "'CCR'";
				String baudRate = "1.5e6";
				String nomBaud = "0.0";
				String zeroPadding = "'mean'";
				String dampingFactor = ".7";
				String pllOrder = "1";

				if ( (null != analysisMeasParamsInterface) )
				{
					// An algorithm name containing 'Const Clk' selects CCR, with 'median' padding
					// unless the name also contains 'Mean'. Otherwise PLL is used, with the loop
					// bandwidth taken from the serial standard when the name contains 'Standard
					// BW' and from the loop-bandwidth level otherwise.
					if ( 0 <= (analysisMeasParamsInterface.getClockRecoveryAlgo()).indexOf("Const Clk") )
					{	// Constant Clock Recovery
						method = "'CCR'";
						
						if (0 <= (analysisMeasParamsInterface.getClockRecoveryAlgo()).indexOf("Mean") )
						{
							zeroPadding = "'mean'";
						}
						else
						{
							zeroPadding = "'median'";
						}
						
						nomBaud = "0.0";
						// The nominal rate is sent only when it is enabled; otherwise 0.0 is sent.
						if (analysisMeasParamsInterface.isNominalDataRateEnabled() )
						{
							nomBaud = Double.toString(analysisMeasParamsInterface.getNominalDataRate());
						}
					}
					else	// PLL Recovery
					{
						method = "'PLL'";
						
						if (0 <= (analysisMeasParamsInterface.getClockRecoveryAlgo()).indexOf("Standard BW") )
						{
							nomBaud = "0.0";
							if (analysisMeasParamsInterface.isNominalDataRateEnabled() )
							{
								nomBaud = Double.toString(analysisMeasParamsInterface.getNominalDataRate());
							}
							baudRate = Double.toString(analysisMeasParamsInterface.getSerialStandardLoopBW());
						}
						else
						{
							nomBaud =  "0.0";
							if (analysisMeasParamsInterface.isNominalDataRateEnabled() )
							{
								nomBaud = Double.toString(analysisMeasParamsInterface.getNominalDataRate());
							}
							baudRate = Double.toString(analysisMeasParamsInterface.getLoopBandwidthLevel());
						}
						
						// Order 'First' keeps the default damping, and 'Second' also sends the
						// configured damping ratio; any other order string keeps order 1.
						if ((analysisMeasParamsInterface.getPllOrder()).equals("First"))
						{
							pllOrder = "1";
						}
						else if ((analysisMeasParamsInterface.getPllOrder()).equals("Second"))
						{
							dampingFactor = Double.toString(analysisMeasParamsInterface.getPllDampingRatio());
							pllOrder = "2";
						}
					}
				}

				String keysIn[] = {"'cRMethod'", "'cCRzero'", "'nomBaud'", "'loopBW'", 
						"'dampingFactor'", "'pllOrder'"};
				String valsIn[] = {method, zeroPadding, nomBaud, baudRate,
						dampingFactor, pllOrder};

				for(int i=0; i<keysIn.length; i++)
				{
					command.setLength(0);
					command.append("clkRecov('set',").append( keysIn[i] ).append(",").append( valsIn[i] ).append(");");
					runMatlabCmmdWithErrCheck(command.toString(), instance);
				}
			}
			
			// Config "measJitterCore" MATLAB function
			if ( -1 == jitterCoreExists )	// Need to init
			{
				if ( matlabFuncExists("measJitterCore") )
				{
					jitterCoreExists = 1;
				}
				else	// Does not exist, disable 'measJitterCore' func from being called
				{
					jitterCoreExists = 0;
				}
			}
			if ( 1 == jitterCoreExists )	// 'measJitterCore' MATLAB function exists, configure it 
			{
				String ber = "12";
				String patternLength = "100";
				String separationMethod = "repeatingRjDjSeparation";
				String windowLength = "5";
				String arbitraryPopLim = "100";

				if ( (null != analysisMeasParamsInterface) )
				{
					// With measurement settings present, the BER exponent and separation method
					// always come from them. For 'Repeating' (case ignored), the custom pattern
					// length is used when the pattern type contains 'Custom', and the pattern
					// type's own length otherwise.
					ber = Integer.toString(analysisMeasParamsInterface.getBERExponent());
					separationMethod = analysisMeasParamsInterface.getPatternMethod();
					if ( separationMethod.equalsIgnoreCase("Repeating"))
					{
						if (0 <= (analysisMeasParamsInterface.getPatternType()).indexOf("Custom") )
						{
							patternLength = Integer.toString(analysisMeasParamsInterface.getPatternLength());
						}
						else
						{
							patternLength = Integer.toString(analysisMeasParamsInterface.getPatternTypeLength());
						}
					}
					else
					{
						windowLength = Integer.toString(analysisMeasParamsInterface.getWindowLength());
						arbitraryPopLim = Integer.toString(analysisMeasParamsInterface.getRjDjPopulation());
					}
				}
				
				// The 'Repeating' method sends three settings. Any other method sends four,
				// replacing the pattern length with the arbitrary window length and population
				// limit, and the method name is sent in quotes.
				String keysIn[] = new String[] {"'setBer'", "'setSeparationMethod'", "'setPatternLength'"};
				String valsIn[] = new String[] {ber, new StringBuffer().append("'").append(separationMethod).append("'").toString(), 
						patternLength};
				
				if ( ! separationMethod.equalsIgnoreCase("Repeating") )
				{
					String keysInARB[] = new String[] {"'setBer'", "'setSeparationMethod'", "'setArbWindowLength'",
						"'setArbPopulationLimit'"};
					String valsInARB[] = new String[] {ber, new StringBuffer().append("'").append(separationMethod).append("'").toString(), 
						windowLength, arbitraryPopLim};
					keysIn = keysInARB;
					valsIn = valsInARB;
				}

				for(int i=0; i<keysIn.length; i++)
				{
					command.setLength(0);
					command.append("measJitterCore(").append( keysIn[i] ).append(",").append( valsIn[i] ).append(");");
					runMatlabCmmdWithErrCheck(command.toString(), instance);
				}
			}
			
			// Config "measRiseFallPre" MATLAB function
			if ( -1 == riseFallPreExists )	// Need to init
			{
				if ( matlabFuncExists("measRiseFallPre") )
				{
					riseFallPreExists = 1;
				}
				else	// Does not exist, disable 'measRiseFallPre' func from being called
				{
					riseFallPreExists = 0;
				}
			}
			if ( 1 == riseFallPreExists )	// 'measRiseFallPre' MATLAB function exists, configure it 
			{
				String flagPreEmp = "'setFlagPreEmphasisOFF'";
				// The pre-emphasis flag is ON only when rise/fall is limited to transition bits;
				// otherwise OFF is sent.
				if ( analysisMeasParamsInterface.isRiseFallTransitionBitsOnly() )
				{
					flagPreEmp = "'setFlagPreEmphasisON'";
				}
				
				command.setLength(0);
				command.append("measRiseFallPre(").append(flagPreEmp).append(");");						
				runMatlabCmmdWithErrCheck(command.toString(), instance);
			}
			
			// Config "measDiffCyCyPkPkPre" MATLAB function
			if ( -1 == cyCyPkPkExists )	// Need to init
			{
				if ( matlabFuncExists("measDiffCyCyPkPkPre") )
				{
					cyCyPkPkExists = 1;
				}
				else	// Does not exist, disable 'measDiffCyCyPkPkPre' func from being called
				{
					cyCyPkPkExists = 0;
				}
			}
			if ( 1 == cyCyPkPkExists )	// 'measDiffCyCyPkPkPre' MATLAB function exists, configure it 
			{
				String flagPreEmp = "'setFlagPreEmphasisOFF'";
				// Same flag choice for measDiffCyCyPkPkPre, driven by
				// isAmplitudeTransitionBitsOnly.
				if ( analysisMeasParamsInterface.isAmplitudeTransitionBitsOnly() )
				{
					flagPreEmp = "'setFlagPreEmphasisON'";
				}
				
				command.setLength(0);
				command.append("measDiffCyCyPkPkPre(").append(flagPreEmp).append(");");						
				runMatlabCmmdWithErrCheck(command.toString(), instance);
			}
			
			printlnDEBUG("Config MATLAB end ===========");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void resetMatlab()
	{		
		printlnDEBUG("Reset MATLAB start =========");
		// The three init calls are joined into one string and run with the err prefix, so only the
		// first call's return value is stored in err.
		StringBuffer command = new StringBuffer(100);

		command.setLength(0);
		command.append("WfmDataMgr('init','all');");
		command.append("clkRecov('init');");
		command.append("gate('init');");
			
		final String cmd = command.toString();
			
		// On the MATLAB thread the reset runs immediately. From other threads it is queued without
		// waiting and followed by a 100 ms sleep, so it may still be pending when this method
		// returns.
		if ( MatlabEventQueue.isDispatchThread() )
		{
			try
			{
				TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
				runMatlabCmmdWithErrCheck(cmd, instance);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			MatlabEventQueue.invokeLater(this, 
				new Runnable()
				{
					public void run()
					{    				
						try
						{
							TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
							runMatlabCmmdWithErrCheck(cmd, instance);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

			try
			{
				Thread.sleep(100); 
			}		    
			catch(Exception e)
			{
				e.printStackTrace();
			} 
		}
		printlnDEBUG("Reset MATLAB end ===========");
	}
	
	protected boolean isPlotStateRequestOn()
	{
		return this.plotStateRequestOn;
	}
	
	protected synchronized void requestPlotStateOn()
	{
		this.plotStateRequestOn = true;
	}
	
	protected synchronized void clearRequestPlotStateOn()
	{
		this.plotStateRequestOn = false;
	}
	
	protected synchronized boolean isPlotStateRequestOff()
	{
		return this.plotStateRequestOff;
	}
	
	protected synchronized void requestPlotStateOff()
	{
		this.plotStateRequestOff = true;
	}
	
	protected synchronized void clearRequestPlotStateOff()
	{
		this.plotStateRequestOff = false;
	}

	/** 
	 * The Reset Button 
	 *
	 */
	public void requestReset()
	{
		try
		{
			// A reset that has already been done and not yet cleared by run is ignored.
			if( this.isResetRequested())
			{
				return;
			}
			
			boolean restartFreerun = false;
			
			// A FreeRun sequence that is running is remembered, so it can be restarted after the
			// reset.
			if( getParent().getActiveStateName().equals("Sequencing") 
				&& getParent().getSequencingMode().equals("FreeRun") )
			{
				restartFreerun = true;
			}
			
			if ( ! getParent().getActiveStateName().equalsIgnoreCase("Ready") )
			{
				stopSequencing();
			}
			
			// Give seq about 10 seconds (100 x 100 ms) to get ready.
			int remainingWaits = 100;

			// Polls every 100 ms until the parent reports Ready and gives up after about 100
			// polls; the reset then goes ahead even if Ready was never reached.
			while ( ! getParent().getActiveStateName().equals("Ready") )
			{
				Thread.sleep(100);
				if (0 > remainingWaits--)
				{
					break;
				}
			}
			
			// NOTE: Reset before "startSequencing()" so new Batch Report will be correct.
			this.resetMatlab();
			CompositeAlgorithm.getInstance().reset();
			
			// The flag is set before startSequencing, so the restarted run clears it again in its
			// own run().
			this.setResetRequested(true);
			
			if( restartFreerun )
			{
				getParent().startSequencing();
				Thread.sleep(100);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public synchronized void setResetRequested(boolean resetRequested)
	{
		this.resetRequested = resetRequested;
	}
	
	public synchronized boolean isResetRequested()
	{
		return resetRequested;
	}
	
	private void printlnDEBUG(String str)
	{
		if ( SDAApp.isDebugOn )
		{
			System.out.println( str );
		}
	}
	
	private boolean isCriticalMemory()
	{
		boolean critical = false;
		try
		{
			// An algorithm counts as an eye measurement when its name contains 'eye' in any case;
			// the list is walked while its lock is held.
			int numAlgs = SdaMeasurement.getInstance(). getActiveAlgorithms().size();
			boolean isEye = false;
			List listAlgs = SdaMeasurement.getInstance().getActiveAlgorithms();
			ListIterator listItr = listAlgs.listIterator();
			Object obj = null;
			synchronized(listAlgs)
			{
				while ( listItr.hasNext() )
				{
					obj = listItr.next();
					if(	((MeasurementAlgorithm) obj).getName().toLowerCase().indexOf("eye") >= 0)
					{
						isEye = true;
						break;
					}
				}
			}
			long recordLength =  ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().getRecordLength();
			boolean isSingleEnded = ModuleModel.getInstance().getActiveModule().getInputsInterface().isSingleEnded();
			// Example: single-ended with 5 algorithms and a 6,000,000-point record is critical,
			// since 5 > 4 and 6,000,000 > 5,000,000. Differential with the same inputs is not,
			// even with an eye algorithm, because 6,000,000 does not exceed 25,000,000.
			if(isSingleEnded)
			{
				//if number of algorithms > 4
				critical = (	CRITICAL_NUMBER_ALGORITHMS_SE < numAlgs
						  	 && CRITICAL_RECORD_LENGTH_SE <  recordLength);
				//if an eye algorithm is present
				critical = critical || (CRITICAL_RECORD_LENGTH_SE <  recordLength && isEye);
			}
			else
			{
				//if number of algorithms > 8
				critical = (	CRITICAL_NUMBER_ALGORITHMS_DIFF < numAlgs
						  	 && CRITICAL_RECORD_LENGTH_DIFF <  recordLength);
				//if an eye algorithm is present
				critical = critical || (CRITICAL_RECORD_LENGTH_DIFF <  recordLength && isEye);
			}
			// The unlimitedRL marker file overrides both rules, and any exception is printed and
			// counts as not critical.
			if(unlimitedRL)
			{
				critical = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return critical;
	}
	
	
	
	/**
	 * @param autosetInProgress The autosetInProgress to set.
	 */
	public synchronized void setAutosetInProgress(boolean autosetInProgress)
	{
		this.autosetInProgress = autosetInProgress;
	}
	
	/**
	 * @return Returns the autosetInProgress.
	 */
	public synchronized boolean isAutosetInProgress()
	{
		return autosetInProgress;
	}
	
	/**
	 * Loads the file into WDM according to its .wfm or .csv extension, then asks MATLAB's
	 * getHighLowMeanStats for the given source tag on the MATLAB queue thread and waits for it.
	 * Entry 0 of statsValue is returned as the maximum and entry 2 as the minimum. If the helper
	 * is missing or reports an error, the exception is printed and both results stay 0.0.
	 */
	private double[] getMaxMinForFileSrc(String srcFile, final String type)
	{
		final double[] retval = new double[2];
		Runnable runnable = null;
		final WdmInterface wdm = WdmAccessor.getInstance();
		
		//code to insert wfm file into curvedata.
		try
		{
			//If the file is of type wfm, read it using wfm utility
			if(srcFile.toLowerCase().endsWith(".wfm"))
			{
				wdm.readFromWfmFile(srcFile);
			}
			else if(srcFile.toLowerCase().endsWith(".csv"))
			{
				wdm.readFromcsvFile(srcFile);
			}
			
			if ( ! MatlabEventQueue.isDispatchThread() )
			{	
				runnable = new Runnable()
				{
					public void run()
					{    				
						try
						{
							//checking existance of function 'getHighLowMeanStats' in matlab
							TekJava2MATLAB instance = TekJava2MATLAB.getInstance();
							String cmd = "clear exists; exists = exist('getHighLowMeanStats')";
							instance.engEvalString(cmd);
							double exists = instance.engGetScalarDouble("exists");
							if(Double.isNaN(exists))
							{
								throw new MATLABException("MATLAB: Undefined variable 'exists'");
							}
							else
							{
								if((1 >= exists) || (7 <= exists))
								{
									throw new MATLABException("MATLAB: Undefined function 'getHighLowMeanStats'");
								}
							}
							
							//calling function
							cmd = "clear err;";
							instance.engEvalString(cmd);
							cmd = new StringBuffer()
							.append("[err, statsValue]=getHighLowMeanStats('")
							.append(type)
							.append("');").toString();
							instance.engEvalString(cmd);
							double err = instance.engGetScalarDouble("err");

							if(Double.isNaN(err))
							{
								throw new MATLABException("MATLAB: Undefined variable 'exists'");
							}
							else if(err != 0.0d)
							{
								throw new MATLABException("MATLAB: Error " + err + " occured while executing " + cmd);
							}
							else
							{
								// Only vals[0] and vals[2] are copied out; the runnable writes
								// into the final array because it cannot assign the enclosing
								// method's locals.
								double[] vals = instance.engGet1DDoubleArray("statsValue");

								retval[0] = vals[0]; 
								retval[1] = vals[2]; 
							}
							
						}
						
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				};				
				
				try
				{
					MatlabEventQueue.invokeAndWait(this, runnable);
				}
				catch (InvocationTargetException e)
				{	
					e.printStackTrace();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	return retval;
	}
}
