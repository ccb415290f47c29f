/*
 * An abstract fall-time measurement that records its results in seconds. Before measuring, it asks
 * the differential waveform's crossing analysis for all four high and low crossings, in both
 * directions. Its getters return fixed names, two plot types and the MATLAB routine name. execute
 * and reset only hand off to SdaAlgorithm.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public abstract class FallTimeAlgorithm extends SdaAlgorithm {
    public static final String NAME = "Fall Time";
    public static final String DISPLAY_NAME = "Fall Time";
    private static final String MATLAB_MEAS_NAME = "measFall";
    public static final String[] PLOT_TYPE_ARRAY = {"Time Trend", "Histogram"};
    
    public FallTimeAlgorithm(AbstractMeasurement meas) {
        super(meas);
        try {
            // The results are set up with unit "s" before any crossing flag is set. If any step
            // throws, the trace is printed and the object is still built, possibly with some flags
            // unset.
            newResults("s");
            WaveformCrossings vdiff = getVdiff();
            // Once these flags are set, crossings in both directions are needed at both the high
            // and the low level, which are the levels a fall time is taken between.
            vdiff.setHighNegCrossRequired(true);
            vdiff.setHighPosCrossRequired(true);
            vdiff.setLowNegCrossRequired(true);
            vdiff.setLowPosCrossRequired(true);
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

    public String[] getPlotNameArray() {
        return PLOT_TYPE_ARRAY;
    }

    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }
    
    public void execute() {
        super.execute();
    }

    public void reset() {
        super.reset();
    }
}
