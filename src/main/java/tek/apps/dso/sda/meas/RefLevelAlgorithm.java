/*
 * Coordinates the reference-level measurement by running up to three child algorithms on the
 * MATLAB dispatch thread. The constructor builds the differential, D+ and D- children on the same
 * parent measurement and marks which waveform crossings and data must be prepared for them.
 * execute moves onto the dispatch thread if it is not already there. It then makes sure the MATLAB
 * engine is open, on the algorithm path and working in the acquisition data directory. It runs D+,
 * D- and differential for single-ended inputs, or differential alone otherwise, and finally pulls
 * the current results.
 */
package tek.apps.dso.sda.meas;

import java.lang.reflect.InvocationTargetException;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

public class RefLevelAlgorithm extends OneMeasPerAcqAlgorithm {
    public static final String NAME = "Ref Levels";
	
	public static final String REF_HIGH = "High: All Bits"; 
	public static final String REF_HIGH_TB = "High: TransBits"; 
	public static final String REF_HIGH_NTB = "High: Non-TransBits"; 
	public static final String REF_LOW = "Low: All Bits"; 
	public static final String REF_LOW_TB = "Low: TransBits"; 
	public static final String REF_LOW_NTB = "Low: Non-TransBits"; 


	
	public static final double CENTURY = 100.0;

	private RefLevelDiffAlgorithm refLevelDiffAlgorithm=null;
	private RefLevelDplusAlgorithm refLevelDplusAlgorithm=null;
	private RefLevelDminusAlgorithm refLevelDminusAlgorithm=null;

	private static final String MATLAB_MEAS_NAME = "measRefLevel"; 

	// Array of names used for the individual result elements.  The index of the 
    // element in this array corresponds to the index of the element in the array
    // returned by the algorithm.
    private static final String[] RESULT_NAMES = {
												  REF_HIGH,
												  REF_LOW, 
												  REF_HIGH_TB, 
												  REF_LOW_TB, 
												  };
	
    private String runCommand = null;
//	================================================================
    public RefLevelAlgorithm(AbstractMeasurement parent) {
        // Four result names with volts as the unit; any failure in initialize is only printed, so
        // the object is still returned with whichever children were built before the failure.
        super(parent, RESULT_NAMES, "V");
		try{
            initialize();
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

	public void execute() {
		try{
			// Work that touches MATLAB runs on the MatlabEventQueue thread; from any other thread
			// execute hands a Runnable that calls execute again to invokeLater and does not wait
			// for it here.
			if(MatlabEventQueue.isDispatchThread()){
				executeLocal();
			}else{
				MatlabEventQueue.invokeLater(this, new Runnable(){
					public void run(){
						execute();
					}
				});
				Thread.yield();
				
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}

    /** Runs the D+, D- and differential ref level algorithms on the MATLAB dispatch thread.
     */
	private void executeLocal() {

		printlnDEBUG("\n"+this.getClass().getName() +": executing "+this.getName());

		try{
			configureMatlab();
			InputsInterface iModel = ModuleModel.getInstance().getActiveModule().getInputsInterface();
			RefLevelsInterface refModel = ModuleModel.getInstance().getActiveModule().getRefLevelsModel();
			SDAApp.getApplication().getAutoRefLevelModel();
			
			refModel.getVirtualSourceType();
			refModel.getVirtualSourceType();

			// Single-ended inputs get D+ and D- levels first, then differential; differential
			// inputs run only the differential child. Each child catches and reports its own
			// MATLAB errors, so a failing child does not keep the next one from running.
			if (iModel.isSingleEnded()){
					refLevelDplusAlgorithm.execute();
				
					refLevelDminusAlgorithm.execute();
					
				refLevelDiffAlgorithm.execute();
				
			}else{
				refLevelDiffAlgorithm.execute();
			
			}
			// Collects the results from the MATLAB engine only after every child chosen above has
			// run.
			updateCurrentResults(TekJava2MATLAB.getInstance());
		} catch (Exception exception){
			exception.printStackTrace();
		} catch (Throwable throwable){
        	System.out.println(this.getClass().getName()+".execute: \n\tERROR - "+throwable.getMessage());
            throwable.printStackTrace();
        } // end of try/catch block
	}


	// ================================================================
	// -------- Accessor Methods -------- 
	// ================================================================
	public String getName(){
		return NAME;
	}

	public String getMatlabMeasName() {
		return MATLAB_MEAS_NAME;
	}

	public final String getDisplayName() {
		return NAME;
	}

	// -- graph name array method --
	public static final String[] PLOT_TYPE_ARRAY = {};
	public String[] getPlotNameArray(){
		return PLOT_TYPE_ARRAY;
	}

	// ================================================================
	// ---------- private methods ----------
	// ================================================================
	private void configureMatlab(){
		// Both branches do the same setup: open the engine if needed, then cd into the switchable
		// acquisition data directory. Off the dispatch thread, invokeAndWait blocks until that
		// setup finishes, and interruption or a setup error is only printed.
		if (MatlabEventQueue.isDispatchThread()){
			try{
				TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
				engOpenIfClosed(tekJava2Matlab);
				tekJava2Matlab.engEvalString("cd('"+SDAApp.getSwitchableAcqDataDir()+"')");
			}catch(Exception exception){
				exception.printStackTrace();
			}
		}else{
			Runnable runnable = new Runnable(){
				public void run(){
					try{				
						TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
						engOpenIfClosed(tekJava2Matlab);
						tekJava2Matlab.engEvalString("cd('"+SDAApp.getSwitchableAcqDataDir()+"')");
					}catch(Exception exception){
						exception.printStackTrace();
					}
				}
			};
			try{
				MatlabEventQueue.invokeAndWait(this, runnable);
			}catch (InvocationTargetException invocationTargetException){
				invocationTargetException.printStackTrace();
			}catch (InterruptedException interruptedException){
				interruptedException.printStackTrace();
			}
			Thread.yield();
		}
	}
	private void engOpenIfClosed(TekJava2MATLAB tekJava2Matlab){
		// The module's algorithm directory is added to the MATLAB path only when the engine is
		// opened here, so an engine that was already open keeps whatever path it had.
		if (tekJava2Matlab.isEngOpen()==false){
			tekJava2Matlab.engOpen();
			String path =  ModuleModel.getInstance().getActiveModule().getAlgorithmDirectory();
			tekJava2Matlab.engEvalString("addpath('"+path+"',path)");
		}
	}
	
	
	 /**
	  * Children share this algorithm's parent measurement. Both single-ended sources need
	  * mid-level rising and falling crossings plus the raw waveform data, while the differential
	  * source needs only the crossings.
	  */
	 private void initialize()
    {
		refLevelDiffAlgorithm=new RefLevelDiffAlgorithm(getParent());
		refLevelDplusAlgorithm=new RefLevelDplusAlgorithm(getParent());
		refLevelDminusAlgorithm=new RefLevelDminusAlgorithm(getParent());
		
		WaveformCrossings diffCrossings = getVdiff();
		diffCrossings.setMidNegCrossRequired(true);
		diffCrossings.setMidPosCrossRequired(true);

		WaveformCrossings dplusCrossings = getVdpos();
		dplusCrossings.setMidNegCrossRequired(true);
		dplusCrossings.setMidPosCrossRequired(true);
		dplusCrossings.setWfmDataRequired(true);
	
		WaveformCrossings dminusCrossing = getVdneg();
		dminusCrossing.setMidNegCrossRequired(true);
		dminusCrossing.setMidPosCrossRequired(true);
		dminusCrossing.setWfmDataRequired(true);

	}	 
}
