/*
 * Defines the differential amplitude measurement, whose MATLAB routine is measDiffCyCyPkPk, as an
 * abstract SdaAlgorithm with results in volts and time-trend and histogram plots. At construction
 * it requests mid-level crossings in both directions from getVdiff(). Execute and reset only
 * delegate.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DifferentialCyCyPkPkVoltageAlgorithm
 * </p>
 * 
 */

abstract public class DifferentialCyCyPkPkVoltageAlgorithm extends
        SdaAlgorithm {

    public static final String NAME = "Differential Amplitude";

    public static final String DISPLAY_NAME = "Differential Amplitude";

    private static final String MATLAB_MEAS_NAME = "measDiffCyCyPkPk";

    /**
     * getPlotNameArray returns this static array directly, with two plot names in this order.
     */
    public static final String[] PLOT_TYPE_ARRAY = { "Time Trend", "Histogram" };

    public DifferentialCyCyPkPkVoltageAlgorithm(AbstractMeasurement meas) {
        super(meas, "V");
        try {
            // Both crossing directions are requested. An exception is only printed, and the
            // constructor returns normally.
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
