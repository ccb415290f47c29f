/*
 * Runs the D+ reference-level MATLAB routine once per call and translates its return code into
 * model updates and user-visible reports. execute times the base-class run and updates the
 * ref-level model when the code is zero or negative. It then throws any nonzero code as a
 * MATLABException so a single handler builds the message, notifies listeners and shows a message
 * box. Remembered error and warning IDs keep an unchanged problem from being reported again until
 * a run returns zero. Stop errors, unknown IDs and unexpected exceptions end the sequence.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.MATLABException;
import tek.apps.dso.sda.util.Notifier;
import tek.dso.meas.AbstractMeasurement;
import tek.swing.support.MsgBoxWorker;
import tek.util.StopWatch;

import tekjava2matlab.TekJava2MATLAB;

public class RefLevelDplusAlgorithm extends AbstractRefLevelAlgorithm {
    public static final String NAME = "Ref Levels Dplus";

	private double[] results = null;

	private static final String MATLAB_MEAS_NAME = "measRefLevelDpos"; 
    private String runCommand = null;
//	================================================================
    public RefLevelDplusAlgorithm(AbstractMeasurement parent) {
        // All results begin inactive, and the D+ waveform is set to provide raw data together with
        // rising and falling mid-level crossings.
        super(parent, RESULT_NAMES, "V");
		try{
			getResults().setAllResultsActive(false);
			WaveformCrossings vdposCrossing = getVdpos();
			vdposCrossing.setWfmDataRequired(true);
			vdposCrossing.setMidNegCrossRequired(true);
			vdposCrossing.setMidPosCrossRequired(true);
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    // ================================================================
    // -------- Accessor Methods -------- 
    // ================================================================
    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }

    public final String getDisplayName() {
        return NAME;
    }

    public String getName(){ 
        return NAME; 
    }


    /**
     * Runs the MATLAB algorithm, updates the ref level model and reports
     * any error or warning it returns.
     */
    public void execute() {

		printlnDEBUG("\n"+this.getClass().getName() +": executing "+this.getName());

		boolean stopSeq = false;

		try{
			// Reset before each run so stale values from the last run cannot leak through
			// getMatlabResults.
			results = null;
			int err = -1;
			if (algoExist()){
				TekJava2MATLAB tekJava2Matlab = TekJava2MATLAB.getInstance();
				StopWatch stopWatch = new StopWatch();
				stopWatch.reset();
				stopWatch.start();
				err = algoRunResults(tekJava2Matlab);

				// Codes at or below zero update the model; for example err -1 updates it and is
				// then thrown, while err 2 is thrown without any update.
				if (err<=0){
					// only update results if err is a warning or no err at all
					updateRefLevelModel();
				}

				stopWatch.stop();
				printlnDEBUG("Measurement execution & result retrieval time = "+ stopWatch.value()+"s\n");
				if (err != 0){
					String s = getStringForErrNum(err);
					System.err.println("MATLAB: "+getRunCommand()+" returned err="+err);
					System.err.println("\tError/Warning ID = "+s);
					System.err.println();
					throw new MATLABException(s);
				}

				// clear the error/warning flags
				prevError = "";
				prevWarning = "";
			}
			
		}catch(MATLABException matlabException){
			StringBuffer sb = new StringBuffer();
			try{
				if (matlabException.getMessage().startsWith("E")){
					String s = matlabException.getMessage();
					// A repeated error ID, compared ignoring case, builds no message, so no box is
					// shown and the sequence is not stopped, even for a stop error.
					if (!s.equalsIgnoreCase(prevError)){
						sb.append("ERROR in ").append(getName()).append(": ");
						prevError = s;
						String str = ErrorLookupTable.getErrorString(s);
						// A missing table entry falls back to the E999 text with the raw ID and
						// always stops the sequence; a known ID stops it only if marked as a stop
						// error.
						if (null==str){
							sb.append(ErrorLookupTable.getErrorString("E999")).append("\nError ID: ").append(s);
							stopSeq = true;
						}else{
							sb.append(str);
							if (ErrorLookupTable.isStopError(s)){
								stopSeq = true;
							}
						}
						Notifier.getInstance().notifyError(s+":"+getName());
					}
				}else if (matlabException.getMessage().startsWith("W")){
					String s = matlabException.getMessage();
					if (!s.equalsIgnoreCase(prevWarning)){
						sb.append("WARNING in ").append(getName()).append(": ");
						prevWarning = s;
						String str = ErrorLookupTable.getWarningString(s);
						// An unrecognised warning ID stops the sequence; recognised warnings only
						// produce a message.
						if (null==str){
							sb.append(ErrorLookupTable.getWarningString("W999")).append("\nWarning ID: ").append(s);
							stopSeq = true;
						}else{
							sb.append(str);
						}
						Notifier.getInstance().notifyWarning(getName()+","+s);
					}
				}else{
					sb.append("ERROR in ").append(getName()).append(": ");
					sb.append(matlabException.getMessage());
					stopSeq = true;
				}
					if (sb.length()>0){
						System.err.println(sb.toString());
						// The leading E of "ERROR in" or W of "WARNING in" picks the title;
						// display length scales as 1000 + 40 per character, so 25 characters give
						// 2000.
						if (sb.charAt(0) == 'E'){
							new MsgBoxWorker(sb.toString(),"Error",12,1000 + 40*sb.length()).start();
						}else{
							new MsgBoxWorker(sb.toString(),"Warning",11,1000 + 40*sb.length()).start();
						}
					}
				Thread.yield();
			}catch(Exception exception){
				exception.printStackTrace();
			}
		}catch (Exception exception){
			exception.printStackTrace();
			// Other exceptions stop the sequence; a Throwable that is not an Exception is only
			// logged.
			stopSeq = true;
		}catch (Throwable throwable){
        	System.out.println(this.getClass().getName()+".execute: \n\tERROR - "+throwable.getMessage());
            throwable.printStackTrace();
        } // end of try/catch block

		if(stopSeq){
			try{
				SDAApp.getApplication().getSdaSequencer().stopSequencing();
			}catch(Exception exception){exception.printStackTrace();}
		}

	}
    
	protected int getTargetSourceType() {
		return RefLevelsInterface.DPLUS;
	}
	
	protected String getRunCommand(){
		if (null==runCommand){
			// Lazily built and reused; the presets leave err at -1 and currentResults empty if the
			// call assigns neither.
			runCommand = "err=-1;currentResults=[];[err,currentResults] = "+getMatlabMeasName()+"('getTranBit'); ";
		}
		return runCommand;
	}

	protected String getMeasCommand() {
		return "[err,currentResults] = "+getMatlabMeasName()+"('getTranBit'); "; 
	}


	protected double[] getMatlabResults(){
		return results;
	}
	

}
