/*
 * Defines the de-emphasis measurement as an abstract SdaAlgorithm with results in dB and
 * time-trend and histogram plots. Its constructor creates the result set and then requests
 * mid-level crossings in both directions from getVdiff(). Execute and reset defer to SdaAlgorithm.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>Title: DeEmphasisAlgorithm</p>
 * 
 */

abstract public class DeEmphasisAlgorithm extends SdaAlgorithm {

	public static final String NAME = "De-Emphasis";

	public static final String DISPLAY_NAME = "De-Emphasis";

	private static final String MATLAB_MEAS_NAME = "measDeem";

	/**
	 * getPlotNameArray hands out this same static array, with two entries in this order.
	 */
	public static final String[] PLOT_TYPE_ARRAY = {
		"Time Trend", "Histogram" 
	};

	// //////////////////////////////////////////////////////////////////////////////
	//
	// METHODS
	//
	// //////////////////////////////////////////////////////////////////////////////

	public DeEmphasisAlgorithm(AbstractMeasurement meas) {
		super(meas);
		try {
			// Units are set through newResults here because this constructor passes none to super.
			// If newResults throws, the crossing requests are skipped.
			newResults("dB");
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
