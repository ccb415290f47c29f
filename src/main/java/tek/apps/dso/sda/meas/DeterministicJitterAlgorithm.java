/*
 * Defines the deterministic jitter measurement on OneMeasPerAcqAlgorithm, with one result label,
 * "DJ", in seconds and no plots. The constructor requests mid-level crossings in both directions
 * from getVdiff(), and execute and reset only call the superclass.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DeterministicJitterAlgorithm
 * </p>
 * 
 */

abstract public class DeterministicJitterAlgorithm extends
        OneMeasPerAcqAlgorithm {

    public static final String NAME = "Deterministic Jitter";

    /**
     * This differs from NAME, so getName and getDisplayName return different strings.
     */
    public static final String DISPLAY_NAME = "Jitter: Deterministic (DJ)";

    private static final String MATLAB_MEAS_NAME = "measDJ";

    private static final String[] RESULT_NAMES = { "DJ" };

    /**
     * An empty array, so getPlotNameArray offers no plots.
     */
    public static final String[] PLOT_TYPE_ARRAY = {};

    public DeterministicJitterAlgorithm(AbstractMeasurement meas) {
        super(meas, RESULT_NAMES, "s");
        try {
            // Any exception here is printed, and construction still completes.
            WaveformCrossings vdiff = getVdiff();
            vdiff.setMidNegCrossRequired(true);
            vdiff.setMidPosCrossRequired(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }//try...catch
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
    }//execute()

    public void reset() {
        super.reset();
    }

}
