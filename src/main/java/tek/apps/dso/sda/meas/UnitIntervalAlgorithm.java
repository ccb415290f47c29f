/*
 * Abstract unit-interval algorithm, registered and saved under "Unit Interval", with time-trend
 * and histogram plots. It passes the unit string "s" to its superclass. Its constructor marks
 * positive and negative mid-level crossings as required on its vdiff flags, which SdaMeasurement
 * merges into the composite totals when it is activated. execute() and reset() simply call the
 * superclass.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Unit interval measurement; requires the mid-level crossings of the
 * differential waveform.
 */

public abstract class UnitIntervalAlgorithm extends SdaAlgorithm
{
	/*--------------------------------- Fields -------------------------------*/
	public static final String NAME = "Unit Interval";
	public static final String DISPLAY_NAME = "Unit Interval";
	private static final String MATLAB_MEAS_NAME = "measUI";
	public static final String[] PLOT_TYPE_ARRAY = {"Time Trend", "Histogram"};
	
	
	/*---------------------------- Construction ------------------------------*/
	public UnitIntervalAlgorithm(AbstractMeasurement meas)
	{
		// Unlike TotalJitterAlgorithm, no result-name array is passed here, only the unit.
		super(meas, "s");
		
	    try {
	        final WaveformCrossings vdiff = getVdiff();
	        // Any exception from setting the crossing flags is printed, and construction still
	        // completes.
	        vdiff.setMidNegCrossRequired(true);
	        vdiff.setMidPosCrossRequired(true);
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/*---------------------------- SdaAlgorithm ------------------------------*/
	public String getName() { return NAME; }
	public String getDisplayName() { return DISPLAY_NAME; }
	public String getMatlabMeasName() { return MATLAB_MEAS_NAME; }
	public String[] getPlotNameArray() { return PLOT_TYPE_ARRAY; }

	public void execute() {
		super.execute();
	}

	public void reset() {
		super.reset();
	}
}
