/*
 * A concrete SdaAlgorithm for the differential average voltage, with one result label in volts and
 * the MATLAB routine measDiffAvgPCI. Its constructor marks the getVdiff() object as needing
 * waveform data, and execute and reset are pass-throughs to SdaAlgorithm.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DifferentialAverageAlogorithm
 * </p>
 * 
 */

public class DifferentialAverageAlogorithm extends SdaAlgorithm {

    public static final String NAME = "Differential Average Voltage";

    public static final String DISPLAY_NAME = "Differential Average Voltage";

    private static final String MATLAB_MEAS_NAME = "measDiffAvgPCI";

    /**
     * One entry, passed to the superclass constructor as the only result label.
     */
    private static final String[] MEAS_NAMES = { "Diff Avg V" };

    public DifferentialAverageAlogorithm(AbstractMeasurement meas) {
        super(meas, MEAS_NAMES, "V");
        try {
            // A failure is printed and swallowed, so the object is built without the waveform-data
            // request.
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

    public void execute() {
        super.execute();
    }//execute()

    public void reset() {
        super.reset();
    }

}
