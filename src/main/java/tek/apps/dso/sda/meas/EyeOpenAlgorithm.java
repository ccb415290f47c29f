/*
 * Abstract base for an eye-opening jitter measurement with a single Opening result in seconds and
 * a bathtub curve plot. It requires both mid-level crossings on Vdiff, and defers execute and
 * reset to the parent.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public abstract class EyeOpenAlgorithm extends OneMeasPerAcqAlgorithm {

  public static final String NAME = "Eye Opening";
  public static final String DISPLAY_NAME = "Jitter: Eye Opening";
  private static final String MATLAB_MEAS_NAME = "measEyeOpen";

  private static final String[] RESULT_NAMES = {"Opening"};

  // Array of plot options names 
  public static final String[] PLOT_TYPE_ARRAY =
  {
    "Bathtub Curve"
  };

  public EyeOpenAlgorithm(AbstractMeasurement measurement) {

    // The parent builds the Opening result in seconds before the Vdiff crossing requirements are
    // set below.
    super(measurement, RESULT_NAMES, "s");

    try {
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
