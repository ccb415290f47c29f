package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * One "Low Amp" value in volts per acquisition. It needs the differential waveform samples rather
 * than threshold crossings.
 */
public abstract class LowVoltageAlgorithm extends OneMeasPerAcqAlgorithm {
    public static final String NAME = "Low Amplitude";
    public static final String DISPLAY_NAME = NAME;
    private static final String MATLAB_MEAS_NAME = "measLow";
    private static final String[] MEAS_NAMES = {"Low Amp"};
    
    public LowVoltageAlgorithm(AbstractMeasurement meas) {
        super(meas);
        try {
            // The results are created after the super constructor. A failure here is printed and
            // swallowed, so construction still completes.
            newResults(MEAS_NAMES, "V");
            WaveformCrossings vdiff = getVdiff();
            vdiff.setWfmDataRequired(true);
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
