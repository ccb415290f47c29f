/*
 * An abstract random-jitter measurement with a single "RJ" result in seconds per acquisition. It
 * requests mid-level crossings in both directions on the differential waveform. Its display name
 * differs from NAME. The plot array is empty, so getPlotNameArray returns a zero-length array.
 * execute and reset hand off to the superclass.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public abstract class RandomJitterAlgorithm extends OneMeasPerAcqAlgorithm {
    public static final String NAME = "Random Jitter";
    public static final String DISPLAY_NAME = "Jitter: Random (RJ)";
    private static final String MATLAB_MEAS_NAME = "measRJ";
    /**
     * With this single name, updateCurrentResults stores a value only when MATLAB returns exactly
     * one.
     */
    private static final String[] RESULT_NAMES = {
        "RJ",
    };
    public static final String[] PLOT_TYPE_ARRAY = {
    };
    
    public RandomJitterAlgorithm(AbstractMeasurement meas) {
        super(meas, RESULT_NAMES, "s");
        try {
            // If getting or configuring the crossings throws, the trace is printed and
            // construction still finishes.
            WaveformCrossings vdiff = getVdiff();
            vdiff.setMidNegCrossRequired(true);
            vdiff.setMidPosCrossRequired(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public String getDisplayName() {
        return DISPLAY_NAME;
    }

    public String getName() {
        return NAME;
    }
    
    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }

    public String[] getPlotNameArray() {
        return PLOT_TYPE_ARRAY;
    }
    
    public void execute() {
        super.execute();
    }
    
    public void reset() {
        super.reset();
    }
}
