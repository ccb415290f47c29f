/*
 * A fall-time measurement on the D+ waveform. It passes seconds as the unit to the SdaAlgorithm
 * constructor and requires high and low crossings in both directions on that waveform. It offers
 * only a histogram plot and names its own MATLAB routine. execute and reset just call the
 * superclass.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class FallTimeVDposAlgorithm extends SdaAlgorithm {
    public static final String NAME = "Fall Time D+";
    public static final String DISPLAY_NAME = NAME;
    private static final String MATLAB_MEAS_NAME = "measFallDposPCI";
    public static final String[] PLOT_TYPE_ARRAY = {"Histogram"};
    
    public FallTimeVDposAlgorithm(AbstractMeasurement meas) {
        super(meas, "s");
        try {
            // If getting or configuring the D+ crossings throws, the trace is printed and any
            // flags after the failing call stay unset.
            WaveformCrossings vdpos = getVdpos();
            vdpos.setHighNegCrossRequired(true);
            vdpos.setHighPosCrossRequired(true);
            vdpos.setLowNegCrossRequired(true);
            vdpos.setLowPosCrossRequired(true);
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
