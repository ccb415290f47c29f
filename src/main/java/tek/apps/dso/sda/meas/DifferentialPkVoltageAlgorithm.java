/*
 * Defines the differential peak voltage measurement as an abstract SdaAlgorithm, with one result
 * label, "Diff Pk V", in volts and the MATLAB routine measDiff2pkPCI. Construction requests
 * waveform data from the getVdiff() object.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DifferentialPkVoltageAlgorithm
 * </p>
 * 
 */

abstract public class DifferentialPkVoltageAlgorithm extends SdaAlgorithm {

    public static final String NAME = "Differential Peak Voltage";

    public static final String DISPLAY_NAME = "Differential Peak Voltage";

    private static final String MATLAB_MEAS_NAME = "measDiff2pkPCI";

    private static final String[] MEAS_NAMES = { "Diff Pk V" };

    public DifferentialPkVoltageAlgorithm(AbstractMeasurement meas) {
        super(meas, MEAS_NAMES, "V");
        try {
            // An exception is printed and swallowed, and construction still completes.
            getVdiff().setWfmDataRequired(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }//try...catch
    }

    public String getName() {
        return NAME;
    }

    /**
     * This method is final, so subclasses keep DISPLAY_NAME as the shown name.
     */
    public final String getDisplayName() {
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
