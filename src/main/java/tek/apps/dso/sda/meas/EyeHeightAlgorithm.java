/*
 * Computes eye height for one acquisition through the MATLAB engine, and after each run reads the
 * mask hit counts for the 'All' eye from plotSDA into the results. When the active module's gating
 * has custom state and scan enabled, postExecute also calls updateWorstCase, which asks plotSDA
 * for eye margins and keeps a per-category extreme together with the gating window starts and Unit
 * Interval mean seen at that moment. The worst-case arrays are shared by resetWorst,
 * updateWorstCase and the getters, so resetWorst (through reset) must run first to seed the
 * sentinels. reset clears both this state and the MATLAB hit counters.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.util.StickyMsgBox;
import tek.apps.dso.sda.util.MATLABException;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

public class EyeHeightAlgorithm extends OneMeasPerAcqAlgorithm {

  public static final String NAME = "Eye Height";
  public static final String DISPLAY_NAME = "Eye Height";
  private static final String MATLAB_MEAS_NAME = "measEyeheight";
  
  //Array consists following values  {Top Margin, Bottom Margin, Upper Rail, Lower Rail, Jitter };
  
  private String[] worstMeasName ={"Top Margin", "Bottom Margin", "Upper Rail", "Lower Rail", "Jitter"};
   
  /**
   * Extreme value per worstMeasName entry since resetWorst: entries 0, 1 and 3 keep the smallest
   * reading, entries 2 and 4 the largest.
   */
  private double[] worstCasesValues = new double[5];
  /**
   * Unit Interval mean captured when the matching entry of worstCasesValues was last replaced.
   */
  private double[] unitInterval     = new double[5];
  /**
   * CR window start captured with each worst value, indexed like worstCasesValues.
   */
  private int[] wosrtCrWindowStart          = new int[5] ;
  /**
   * Holds the analysis window start plus the CR window start, not the analysis start alone; for
   * example, CR 100 and analysis 50 store 150.
   */
  private int[] wosrtAnalysisWindowStart    = new int[5] ;

  /**
   * Sentinel far beyond any real margin, so the first reading after resetWorst always replaces the
   * min-tracked and max-tracked entries.
   */
  private final double INF = 1.0e99;
  
  /**
   * Sent single-quoted as the second argument of plotSDA('getEyeMargin', ...); it is only set
   * through setBitType.
   */
  private String bitType;
  

  // Array of plot options names
  public static final String[] PLOT_TYPE_ARRAY = 
  {
    "Eye Diagram", "Waveform"
  };

  private static final String[] MEAS_NAMES =
  {
    "Height", "Mask UI Count", "Mask Hits"
  };

  // MATLAB variable names and initialization for the mask hits query

  private static final String hitsCurrentVarName = "hitsCurrent";
  private static final String hitsAllVarName = "hitsAll";
  private static final String hitsInit = "= [0 0]; ";

  /**
   * Quoted MATLAB char literal that selects which eye plotSDA counts hits for in postExecute.
   */
  private static final String eyeType = "'All'";
  private static final String hitsCommand =
          "hitsAll= [0 0]; hitsCurrent= [0 0]; "
          + " [hitsCurrent,hitsAll]"
          + " = plotSDA('getEyeHits'," + eyeType + ");";

  /**
   * Applied in order to the two-element hit arrays, so element 0 becomes Mask Hits and element 1
   * Mask UI Count.
   */
  private static final String[] maskStatNames = {"Mask Hits", "Mask UI Count"};

  /**
   * Registers a ResultsMask in volts for MEAS_NAMES and requires both mid-level crossings on
   * Vdiff; any failure is only printed, so the object can still be built without these settings.
   */
  public EyeHeightAlgorithm (AbstractMeasurement measurement)
  {
    super (measurement);

    try
    {
      newResults (new ResultsMask (this, MEAS_NAMES, "V"));
    
      WaveformCrossings wfmc = getVdiff ();
      wfmc.setMidNegCrossRequired (true);
      wfmc.setMidPosCrossRequired (true);
    }
    catch (Exception ex)
    {
      ex.printStackTrace ();
    }

  }

  public String getName ()
  {
    return NAME;
  }

  public String getDisplayName ()
  {
    return DISPLAY_NAME;
  }

  public String getMatlabMeasName ()
  {
    return MATLAB_MEAS_NAME;
  }

  public String[] getPlotNameArray ()
  {
    return PLOT_TYPE_ARRAY;
  }

 
  /**
   * Only the first value in MATLAB's currentResults is used, stored under the first current result
   * name after the current measurements are reset. A missing variable throws; an empty array or no
   * result names leaves the results untouched.
   */
  protected void updateCurrentResults (TekJava2MATLAB inst) throws MATLABException
  {
    final String CURRENT_RESULT_VAR_NAME = "currentResults";

    // Uses global var name "currentResults".
    double[] results = inst.engGet1DDoubleArray (CURRENT_RESULT_VAR_NAME);

    if (null == results)
    {
      throw new MATLABException ("MATLAB: Undefined variable '" + CURRENT_RESULT_VAR_NAME + "'");
    }
    if (0 < results.length)
    {
      String[] mNames = getResults ().getCurrentNames ();
      if (0 < mNames.length)
      {
        getResults ().resetCurrentMeas ();
        getResults ().setCurrentResult (mNames[0], results[0]);
      }
    }

  }

  public void execute ()
  {

    super.execute ();
  }


  /**
   * Queries plotSDA for this acquisition's eye margins and folds them into the running extremes.
   * The gating window starts and the Unit Interval mean are read before any entry changes, so a
   * failure there, such as a missing Unit Interval algorithm or a null Mean result being unboxed,
   * is caught below and leaves every worst value as it was.
   */
  public void updateWorstCase ()
  {
   
    
    final String woestCaseVarName = "worstCase"; 
    final String AllwoestVarName  = "AllWorst";
    final String cmdInit = "= [0 0]; ";
    String cmdBuf = null;
       
    String  bt = "'"+getBitType ()+"'" ;

    // Both variables are preset to [0 0] before plotSDA assigns them; with bit type NRZ, for
    // example, the command reads AllWorst= [0 0]; worstCase= [0 0];  [worstCase,AllWorst] =
    // plotSDA('getEyeMargin','NRZ');.
    cmdBuf = AllwoestVarName + cmdInit
      + woestCaseVarName + cmdInit;
    
      cmdBuf = cmdBuf + " [" + woestCaseVarName + ","
     + AllwoestVarName + "] = plotSDA('getEyeMargin'," + bt + ");";
       
    try
    { 
      TekJava2MATLAB inst = TekJava2MATLAB.getInstance ();
      printlnDEBUG (cmdBuf);
      inst.engEvalString (cmdBuf);
       
      //Array consists [Top Margin, Bottom Margin, Upper Rail, Lower Rail, Jitter]
      double[] worstCase = inst.engGet1DDoubleArray (woestCaseVarName);
      if (null == worstCase)
      {
        throw new MATLABException ("MATLAB: Undefined variable '" + woestCaseVarName + "'");
      }
      
      AnalysisGatingInterface agi = ModuleModel.getInstance ().getActiveModule ().getGatingInterface ();
      int CrWindowStart = agi.getCrWindowStart(); 
      int AnalysisWindowStart = agi.getAnalysisWindowStart();
  
      SdaMeasurement measurement = SdaMeasurement.getInstance ();
      // The cast to Double is unboxed, so a result that is absent or not a Double throws here.
      double unitIntervalValue = (Double) ((SdaAlgorithm) measurement.getAlgorithmNamed ("Unit Interval")).getResults ().getCurrentResult ("Mean");
  
     
      // A margin array with fewer than five elements is ignored, leaving all worst values
      // unchanged.
      if (worstCase.length >= 5)
      {
      	
          // Example after resetWorst: a top margin of 0.12 replaces 1e99; a later 0.15 is not
          // smaller, so 0.12 and its window starts stay.
          if (worstCase[0] < worstCasesValues[0])
          {
            worstCasesValues[0] = worstCase[0];    
            wosrtAnalysisWindowStart[0] = AnalysisWindowStart+ CrWindowStart;
            wosrtCrWindowStart[0]       = CrWindowStart;
            unitInterval[0]=unitIntervalValue;
          }
          
          if (worstCase[1] < worstCasesValues[1])
          {
            worstCasesValues[1] = worstCase[1];    
            wosrtAnalysisWindowStart[1] = AnalysisWindowStart+ CrWindowStart;
            wosrtCrWindowStart[1]       = CrWindowStart;
            unitInterval[1]=unitIntervalValue;
          }
       
          // Upper Rail keeps the largest value; after resetWorst, -1e99 is replaced by any real
          // reading.
          if (worstCase[2] > worstCasesValues[2])
          {
            worstCasesValues[2] = worstCase[2];    
            wosrtAnalysisWindowStart[2] = AnalysisWindowStart+ CrWindowStart;
            wosrtCrWindowStart[2]       = CrWindowStart;
            unitInterval[2]=unitIntervalValue;
          }
          
          if (worstCase[3] < worstCasesValues[3])
          {
            worstCasesValues[3] = worstCase[3];    
            wosrtAnalysisWindowStart[3] = AnalysisWindowStart+ CrWindowStart;
            wosrtCrWindowStart[3]       = CrWindowStart;
            unitInterval[3]=unitIntervalValue;
          }
          
          // Jitter keeps the largest value, starting from the 0 that resetWorst sets, so only a
          // positive reading is stored.
          if (worstCase[4] > worstCasesValues[4])
          {
            worstCasesValues[4] = worstCase[4];    
            wosrtAnalysisWindowStart[4] = AnalysisWindowStart+ CrWindowStart;
            wosrtCrWindowStart[4]       = CrWindowStart;
            unitInterval[4]=unitIntervalValue;
          }
      }
  
    } catch (MATLABException m)
    {
        StringBuffer sb = new StringBuffer ();
        sb.append ("ERROR in ").append (this.getName()).append("\n");
        sb.append (m.getMessage ());
       
    }catch (Exception e){
       e.printStackTrace ();
    }
  }

  /**
   * Seeds the extremes so the next reading wins in each category, and sets every window start back
   * to 1 and every captured Unit Interval to 0.
   */
  public void resetWorst ()
  {
     
    worstCasesValues[0]= INF;
    worstCasesValues[1]= INF;
    worstCasesValues[2]=-INF;
    worstCasesValues[3]= INF;
    worstCasesValues[4]= 0;
    
    for (int ii=0;ii<5; ii++){
    	unitInterval[ii]          = 0;
      wosrtCrWindowStart[ii]    = 1 ;
      wosrtAnalysisWindowStart[ii] =1;
    } 
      
  }
  
  /**
   * Returns the live array rather than a copy, so later updates show through to callers and any
   * writes by callers change the stored state.
   */
  public double[] getWorstCasesValues(){
    return worstCasesValues;
  }
  
  public String[] getWorstMeasName()
  {
    return worstMeasName;
  }



  public int[] getWosrtAnalysisWindowStart(){
    return wosrtAnalysisWindowStart;
  }
  
  public int[] getWosrtCrWindowStart(){
    return wosrtCrWindowStart;
  }
  
  public double[] getUnitInterval(){
    return unitInterval;
  }
  

 
  /**
   * Reads the current and accumulated mask hits after each acquisition. A MATLAB error stops
   * sequencing and shows a sticky error box, and any other failure prints and stops sequencing.
   */
  public void postExecute ()
  {
    try
    {   
      if(algoExist()) {
        final String INST_OBJ_VAR_NAME = "plotSDA";

        final String hitsCurrentVarName = "hitsCurrent";
        final String hitsAllVarName = "hitsAll";
        final String cmdInit = "= [0 0]; ";
        String cmdBuf = null;
            
        // Presets both variables to [0 0] so that each exists with two elements before the plotSDA
        // call assigns them.
        cmdBuf = hitsAllVarName + cmdInit
                 + hitsCurrentVarName + cmdInit;
                      
        cmdBuf = cmdBuf + " [" + hitsCurrentVarName + ","
                 + hitsAllVarName + "] = " + INST_OBJ_VAR_NAME
                 + "('getEyeHits'," + eyeType + ");";
                 

        TekJava2MATLAB inst = TekJava2MATLAB.getInstance ();
        printlnDEBUG (cmdBuf);
        inst.engEvalString (cmdBuf);

        //Array consists hits [hits,all]
        double[] hits = inst.engGet1DDoubleArray (hitsCurrentVarName);
        if (null == hits)
        {
          throw new MATLABException ("MATLAB: Undefined variable '" + hitsCurrentVarName + "'");
        }
        double[] all = inst.engGet1DDoubleArray (hitsAllVarName);
        if (null == all)
        {
          throw new MATLABException ("MATLAB: Undefined variable '" + hitsAllVarName + "'");
        }

        // Current hits go to the per-acquisition results and accumulated hits to the
        // all-acquisition results, both under maskStatNames.
        getResults ().setCurrentResults (maskStatNames, hits);
        getResults ().setAllResults (maskStatNames, all);

      }
    } catch (MATLABException m)
      {
        StringBuffer sb = new StringBuffer ();
        sb.append ("ERROR in ").append (this.getName()).append("\n");
        sb.append (m.getMessage ());
       // A failure to stop sequencing is ignored, so the error is still printed and shown.
       try{
            SDAApp.getApplication().getSdaSequencer().stopSequencing ();
        }catch (Exception e){
        }
        System.err.println (sb.toString ());
        StickyMsgBox msgbox = StickyMsgBox.getInstance ();
             
        msgbox.setMessage(sb.toString ());
        msgbox.setTitle("RT-Eye Error"); 
        msgbox.setMessageLevel(12);
        msgbox.getMsgBox ().setVisible (true); 
    } catch (Exception e){
        e.printStackTrace();
        SDAApp.getApplication ().getSdaSequencer().stopSequencing();  
    }catch (Throwable e){
        System.out.println (this.getClass ().getName () + 
                          ".execute: \n\tERROR - " + e.getMessage ());
        e.printStackTrace ();
        SDAApp.getApplication().getSdaSequencer().stopSequencing(); 
    } 
    
    // Runs after the try block, so worst-case tracking happens even when algoExist is false or the
    // hit query failed.
    AnalysisGatingInterface agi = ModuleModel.getInstance ().getActiveModule ().getGatingInterface ();
    
    if ((agi != null) && agi.isCustomStateOn() && agi.isScanEnabled()){      
       updateWorstCase ();
    }
     
  }


  /* Resets the worst-case values and the MATLAB eye hit counters.
   * 
   */
  public void reset ()
  {
    // Resets the base state, then the worst-case arrays, and only when the algorithm exists clears
    // the MATLAB eye hit counters; a MATLAB failure stops sequencing.
    super.reset ();
    resetWorst ();
    try{
        if(algoExist()) {
            TekJava2MATLAB inst = TekJava2MATLAB.getInstance ();

            String resetCmd = "plotSDA('resetEyeHits')";

            inst.engEvalString (resetCmd);        
        }
    } catch (Exception e){
        e.printStackTrace();
        try{
            SDAApp.getApplication().getSdaSequencer().stopSequencing();
        }catch (Exception se){    
        }
    } catch (Throwable e){
        System.out.println (this.getClass ().getName () + 
                          ".execute: \n\tERROR - " + e.getMessage ());
        e.printStackTrace ();
        SDAApp.getApplication().getSdaSequencer().stopSequencing(); 
    } 

  }
  public String getBitType(){
    return bitType;
   
  }
  public void setBitType(String bit){
    bitType=bit;
  }
  
}
