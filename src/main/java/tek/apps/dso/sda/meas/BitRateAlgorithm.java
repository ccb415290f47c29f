/*
 * Defines the bit-rate measurement as an abstract SdaAlgorithm whose results are in b/s and whose
 * only plot is a histogram. At construction it requests mid-level crossings in both directions
 * from the getVdiff() crossings object, and execute and reset pass straight through to
 * SdaAlgorithm.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>Title: BitRateAlgorithm</p>
 * 
 */

abstract public class BitRateAlgorithm extends SdaAlgorithm {

	public static final String NAME = "Bit Rate";

	public static final String DISPLAY_NAME = "Bit Rate";

	private static final String MATLAB_MEAS_NAME = "measBR";

	/**
	 * getPlotNameArray returns this static array itself rather than a copy, so every caller sees
	 * the same single entry.
	 */
	public static final String[] PLOT_TYPE_ARRAY = { "Histogram" };

	// //////////////////////////////////////////////////////////////////////////////
	//
	// METHODS
	//
	// //////////////////////////////////////////////////////////////////////////////

	public BitRateAlgorithm(AbstractMeasurement meas) {
		super(meas, "b/s");
		try {
			// Both the falling and the rising mid-level crossings are requested. An exception from
			// either call is printed, and the constructor then returns normally.
			WaveformCrossings vdiff = getVdiff();
			vdiff.setMidNegCrossRequired(true);
			vdiff.setMidPosCrossRequired(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}//try...catch
	}

	public String getName() {
		return NAME;
	}
	
	public String getDisplayName() {
		return DISPLAY_NAME;
	}
	
	/**
	 * returns the names of the plots
	 */
	public String[] getPlotNameArray() {
	    return PLOT_TYPE_ARRAY;
	}
	
	public String getMatlabMeasName() {
		return MATLAB_MEAS_NAME;
	}
	
	public void execute() {
	    super.execute();
	}//execute()
	
	public void reset() {
	    super.reset();  
	}

}
