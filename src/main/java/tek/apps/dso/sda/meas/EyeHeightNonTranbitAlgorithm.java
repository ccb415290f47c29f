/*
 * Computes eye height over non-transition bits through the MATLAB engine, with results in volts
 * for the NT height and two mask statistics. updateCurrentResults stores the first value of
 * MATLAB's currentResults, then postExecute asks plotSDA for the current and accumulated mask hits
 * of the 'Non Transition' eye and stores them. reset clears the base results and the MATLAB hit
 * counters. No worst-case tracking is done here.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.ui.util.StickyMsgBox;
import tek.apps.dso.sda.util.MATLABException;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

public class EyeHeightNonTranbitAlgorithm extends OneMeasPerAcqAlgorithm {


  public static final String NAME = "Eye Height Non-Transition Bits";
  public static final String DISPLAY_NAME = "Eye Height: Non-Trans Bits";
  private static final String MATLAB_MEAS_NAME = "measEyeheightNT";

  private static final String[] MEAS_NAMES =
  {
    "NT Height", "Mask UI Count", "Mask Hits"
  };

 

  // MATLAB variable names and initialization for the mask hits query

  private static final String hitsCurrentVarName = "hitsCurrent";
  private static final String hitsAllVarName = "hitsAll";
  private static final String hitsInit = "= [0 0]; ";

  /**
   * Quoted MATLAB char literal that selects the non-transition eye for the hit query.
   */
  private static final String eyeType = "'Non Transition'";
  private static final String hitsCommand =
          "hitsAll= [0 0]; hitsCurrent= [0 0]; "
          + " [hitsCurrent,hitsAll]"
          + " = plotSDA('getEyeHits'," + eyeType + ");";

  /**
   * Applied in order to the two-element hit arrays: element 0 becomes Mask Hits and element 1
   * becomes Mask UI Count.
   */
  private static final String[] maskStatNames = {"Mask Hits", "Mask UI Count"};




  /**
   * Registers a volt ResultsMask for MEAS_NAMES and requires both mid-level crossings on Vdiff;
   * any failure is only printed.
   */
  public EyeHeightNonTranbitAlgorithm(AbstractMeasurement measurement) {
    super(measurement);

    try {

     newResults(new ResultsMask(this, MEAS_NAMES, "V"));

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

 
  /**
   * Only results[0] is kept, under the first current result name, after the current measurements
   * are reset; a null array throws and an empty one changes nothing.
   */
  protected void updateCurrentResults(TekJava2MATLAB inst) throws MATLABException
  {
    final String CURRENT_RESULT_VAR_NAME = "currentResults";

    // Uses global var name "currentResults".
    double[] results = inst.engGet1DDoubleArray(CURRENT_RESULT_VAR_NAME);

    if (null == results) {
      throw new MATLABException("MATLAB: Undefined variable '"
                                        + CURRENT_RESULT_VAR_NAME + "'");
    }
    if (0 < results.length) {
      String[] mNames = getResults().getCurrentNames();
      if (0 < mNames.length) {
        getResults().resetCurrentMeas();
        getResults().setCurrentResult(mNames[0], results[0]);
      }
    }

  }
  /**
   * Empty override: nothing is read in this hook, and the mask counts come from postExecute
   * instead.
   */
  protected void updateMaskResults(TekJava2MATLAB inst) throws MATLABException
  {
  }
  
  public void execute() {
    super.execute();

  }

 
  /**
   * A MATLAB error stops sequencing and raises a sticky error box; any other failure is printed
   * and stops sequencing.
   */
  public void postExecute() {
    try {
      if(algoExist()) {
        final String INST_OBJ_VAR_NAME = "plotSDA";

        final String hitsCurrentVarName = "hitsCurrent";
        final String hitsAllVarName = "hitsAll";
        final String cmdInit = "= [0 0]; ";
        String cmdBuf = null;


        // Presets hitsAll and hitsCurrent to [0 0] so both exist with two elements before plotSDA
        // assigns them.
        cmdBuf = hitsAllVarName + cmdInit
                 + hitsCurrentVarName + cmdInit;

        cmdBuf = cmdBuf + " [" + hitsCurrentVarName + ","
                 + hitsAllVarName + "] = " + INST_OBJ_VAR_NAME
                 + "('getEyeHits'," + eyeType + ");";  

        TekJava2MATLAB inst = TekJava2MATLAB.getInstance();
        printlnDEBUG(cmdBuf);
        inst.engEvalString(cmdBuf);

        //Array consists hits [hits,all]
        double[] hits = inst.engGet1DDoubleArray(hitsCurrentVarName);
        if (null == hits) {
          throw new MATLABException("MATLAB: Undefined variable '"
                                            + hitsCurrentVarName + "'");
        }
        double[] all = inst.engGet1DDoubleArray(hitsAllVarName);
        if (null == all) {
          throw new MATLABException("MATLAB: Undefined variable '"
                                            + hitsAllVarName + "'");
        }

        // Current hits go to the per-acquisition results and accumulated hits to the
        // all-acquisition results.
        getResults().setCurrentResults(maskStatNames, hits);
        getResults().setAllResults(maskStatNames, all);

      }
    } catch (MATLABException m) {
      StringBuffer sb = new StringBuffer();
      sb.append("ERROR in ").append(this.getName()).append("\n");
      sb.append(m.getMessage());
      // A failure to stop sequencing is swallowed so the message below is still shown.
      try {
        SDAApp.getApplication().getSdaSequencer().stopSequencing();
      } catch (Exception e) {
      }
      System.err.println(sb.toString());
      StickyMsgBox msgbox = StickyMsgBox.getInstance();
      msgbox.setMessage(sb.toString());
      msgbox.setTitle("RT-Eye Error");
      msgbox.setMessageLevel(12);
      msgbox.getMsgBox().setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
      SDAApp.getApplication().getSdaSequencer().stopSequencing();
    } catch (Throwable e) {
      System.out.println(this.getClass().getName()
                         + ".execute: \n\tERROR - " + e.getMessage());
      e.printStackTrace();
      SDAApp.getApplication().getSdaSequencer().stopSequencing();
    }

  }

  /* Resets the MATLAB eye hit counters.
   *
   */
  public void reset() {
    // Resets the base state first; the MATLAB hit counters are cleared only when the algorithm
    // exists, and a failure stops sequencing.
    super.reset();
    try {
        if(algoExist()) {
            TekJava2MATLAB inst = TekJava2MATLAB.getInstance();
            String resetCmd = "plotSDA('resetEyeHits')";
            inst.engEvalString(resetCmd);
        }
    } catch (Exception e) {
      e.printStackTrace();
      try {
        SDAApp.getApplication().getSdaSequencer().stopSequencing();
      } catch (Exception e1) {
      }
    } catch (Throwable e) {
      System.out.println(this.getClass().getName()
                         + ".execute: \n\tERROR - " + e.getMessage());
      e.printStackTrace();
      SDAApp.getApplication().getSdaSequencer().stopSequencing();
    }

  }
}
