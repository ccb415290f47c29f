/*
 * An abstract jitter-at-BER measurement that reports seven results in seconds per acquisition,
 * from eye opening through duty cycle. Its constructor turns on the accumulated results and
 * requests mid-level crossings in both directions on the differential waveform. The only plot type
 * it offers is a bathtub curve, and its MATLAB routine name is fixed.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public abstract class JitterAlgorithm extends OneMeasPerAcqAlgorithm {
    public static final String NAME = "Jitter @ BER";
    public static final String DISPLAY_NAME = NAME;
    private static final String MATLAB_MEAS_NAME = "measJitterCore";
    private static final String PKPK = " (Pk-Pk)";
    private static final String RMS = " (RMS)";
    private static final String ATBER = " @ BER";
    /**
     * These seven names are the current result names. When a MATLAB array of values arrives, its
     * length must equal this count. In JitterResults the values are then assigned by position, so
     * this order must follow the order MATLAB returns.
     */
    private static final String[] RESULT_NAMES = {"Eye Opening", "Total", "Random",
            "Deterministic", "Data Dependent", "Periodic", "Duty Cycle"};
    public static final String[] PLOT_TYPE_ARRAY = {"Bathtub Curve"};
    private String runJitterCommand = null;
    
    public JitterAlgorithm(AbstractMeasurement meas) {
        super(meas, RESULT_NAMES, "s");
        try {
            // This enables the accumulated statistics alongside the per-acquisition values. It is
            // done before the crossing flags are set, so it still takes effect if configuring the
            // crossings throws.
            getResults().setAllResultsActive(true);
            
            WaveformCrossings vdiff = getVdiff();
            vdiff.setMidNegCrossRequired(true);
            vdiff.setMidPosCrossRequired(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public String getName() {
        return NAME;
    }
    
    public String getDisplayName() {
        return DISPLAY_NAME;
    }
    
    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }

    public String[] getPlotNameArray() {
        return PLOT_TYPE_ARRAY;
    }
}
