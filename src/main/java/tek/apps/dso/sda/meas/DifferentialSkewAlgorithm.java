/*
 * Defines the differential skew measurement, with results in seconds and time-trend and histogram
 * plots. Unlike most siblings, its constructor requests mid-level crossings in both directions
 * from two objects, getVdpos() and getVdneg(), and leaves getVdiff() untouched. execute and reset
 * are inherited, not overridden.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>
 * Title: DifferentialSkewAlgorithm
 * </p>
 * 
 */

abstract public class DifferentialSkewAlgorithm extends SdaAlgorithm {

    public static final String NAME = "Differential Skew";

    public static final String DISPLAY_NAME = "Differential Skew";

    private static final String MATLAB_MEAS_NAME = "measSkew";

    public static final String[] PLOT_TYPE_ARRAY = { "Time Trend", "Histogram" };

    public DifferentialSkewAlgorithm(AbstractMeasurement meas) {
        super(meas);
        try {
            // Units are set here because super(meas) passes none. If newResults throws, none of
            // the crossing requests below are made.
            newResults("s");

            // to compute skew we need to know the mid crossings
            WaveformCrossings vdpos = getVdpos();
            vdpos.setMidNegCrossRequired(true);
            vdpos.setMidPosCrossRequired(true);

            // If getVdpos() or its setters throw, this second object is never configured, because
            // one catch covers both.
            WaveformCrossings vdneg = getVdneg();
            vdneg.setMidNegCrossRequired(true);
            vdneg.setMidPosCrossRequired(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }//try...catch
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

    public String getDisplayName() {
        return DISPLAY_NAME;
    }

}
