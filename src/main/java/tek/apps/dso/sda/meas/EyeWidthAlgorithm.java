/*
 * Eye width measurement with one result, named after NAME and in seconds, plus eye diagram and
 * waveform plots. It requires both mid-level crossings on Vdiff, and leaves execute and reset to
 * the parent.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class EyeWidthAlgorithm extends OneMeasPerAcqAlgorithm {

  public static final String NAME = "Eye Width";
  public static final String DISPLAY_NAME = "Eye Width";
  private static final String MATLAB_MEAS_NAME = "measEyeWidth";

  // Array of plot options names

  public static final String[] PLOT_TYPE_ARRAY =
  {
    "Eye Diagram", "Waveform"
  };

  public EyeWidthAlgorithm(AbstractMeasurement measurement) {

    super(measurement);

    try {
      // The single result takes the measurement's own name, so it is registered as Eye Width.
      final String[] RESULT_NAMES = {NAME};
      newResults(RESULT_NAMES, "s");

      WaveformCrossings wfmc = getVdiff();
      wfmc.setMidNegCrossRequired(true);
      wfmc.setMidPosCrossRequired(true);
    } catch (Exception ex) {
      ex.printStackTrace();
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

  public String[] getPlotNameArray() {
    return PLOT_TYPE_ARRAY;
  }

  public void execute() {

    super.execute();
  }

  public void reset() {
    super.reset();

  }
}
