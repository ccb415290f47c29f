/*
 * Defines the differential voltage measurement as an abstract SdaAlgorithm, with one result label,
 * "Diff V", in volts, time-trend and histogram plots, and the MATLAB routine measDiff. The
 * constructor requests waveform data from getVdiff(), and execute and reset only delegate.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DifferentialVoltageAlgorithm
 * </p>
 * 
 */

abstract public class DifferentialVoltageAlgorithm extends SdaAlgorithm {

    public static final String NAME = "Differential Voltage";

    public static final String DISPLAY_NAME = "Differential Voltage";

    private static final String MATLAB_MEAS_NAME = "measDiff";

    /**
     * Passed to super as the result labels, so one value is reported.
     */
    private static final String[] MEAS_NAMES = { "Diff V" };

    public static final String[] PLOT_TYPE_ARRAY = { "Time Trend", "Histogram" };

    public DifferentialVoltageAlgorithm(AbstractMeasurement meas) {
        super(meas, MEAS_NAMES, "V");
        try {
            // An exception is printed and swallowed, so the instance is returned without the
            // waveform-data request.
            getVdiff().setWfmDataRequired(true);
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
