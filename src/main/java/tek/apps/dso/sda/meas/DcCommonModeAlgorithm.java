/*
 * Defines the common-mode (CM) voltage measurement on SdaAlgorithm, with one result label, "CM",
 * in volts and the MATLAB routine measDccmMeanIB. Construction asks the getVcm() object for
 * waveform data, and execute and reset only delegate to the superclass.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DcCommonModeAlgorithm
 * </p>
 * 
 */

abstract public class DcCommonModeAlgorithm extends SdaAlgorithm {

    public static final String NAME = "CM Voltage";

    public static final String DISPLAY_NAME = "CM Voltage";

    private static final String MATLAB_MEAS_NAME = "measDccmMeanIB";

    /**
     * One label, so one result value is reported per measurement.
     */
    private static final String[] MEAS_NAMES = { "CM" };

    public DcCommonModeAlgorithm(AbstractMeasurement meas) {
        super(meas, MEAS_NAMES, "V");
        try {
            // An exception from getVcm() is printed and swallowed, so the object exists without
            // the waveform-data request.
            getVcm().setWfmDataRequired(true);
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
