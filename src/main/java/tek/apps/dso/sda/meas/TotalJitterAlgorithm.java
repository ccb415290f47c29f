/*
 * Abstract total-jitter algorithm, known as "Total Jitter" in the measurement registry and saved
 * settings. It reports one result, TJ, with unit "s", and offers a bathtub-curve plot. Its
 * constructor marks both mid-level crossing directions as required on its own vdiff flags.
 * SdaMeasurement ORs these flags into the composite totals when it is activated, and execute() and
 * reset() defer to the superclass.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * Total jitter measurement; requires the mid-level crossings of the
 * differential waveform.
 */
public abstract class TotalJitterAlgorithm extends OneMeasPerAcqAlgorithm
{
	/*--------------------------------- Fields -------------------------------*/
	public static final String NAME = "Total Jitter";
	public static final String DISPLAY_NAME = "Jitter: Total (TJ)";
	private static final String MATLAB_MEAS_NAME = "measTj";
	private static final String[] RESULT_NAMES = {"TJ"};
	public static final String[] PLOT_TYPE_ARRAY = {"Bathtub Curve"};
	
	/*---------------------------- Construction ------------------------------*/
	public TotalJitterAlgorithm(AbstractMeasurement meas)
	{
		// Result names and the unit string go to the superclass before vdiff is fetched.
		super(meas, RESULT_NAMES, "s");
		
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
