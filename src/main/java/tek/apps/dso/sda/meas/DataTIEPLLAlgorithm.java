/*
 * Declares an abstract SdaAlgorithm named "Data TIE PLL" that uses the same MATLAB measurement
 * name as the TIE measurement. It has results in seconds, three plot types, and mid-level
 * crossings in both directions requested from getVdiff().
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DataTIEPLLAlgorithm
 * </p>
 * 
 */

abstract public class DataTIEPLLAlgorithm extends SdaAlgorithm {

    public static final String NAME = "Data TIE PLL";

    private static final String MATLAB_MEAS_NAME = "measTIE";

    public static final String[] PLOT_TYPE_ARRAY = { "Time Trend", "Histogram",
            "Spectrum" };

    public DataTIEPLLAlgorithm(AbstractMeasurement meas) {
        super(meas);
        try {
            newResults("s");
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

    /**
     * This method is final, and the display name is NAME itself, with no separate display string.
     */
    public final String getDisplayName() {
        return NAME;
    }

    /**
     * returns the names of the plots
     */
    public String[] getPlotNameArray() {
        return PLOT_TYPE_ARRAY;
    }

    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }

    /**
     * Only logs the name. Unlike its siblings, this does not call super.execute(), and the class
     * does not override reset.
     */
    public void execute() {
        System.out.println("Executing " + getName());
    }//execute()

}
