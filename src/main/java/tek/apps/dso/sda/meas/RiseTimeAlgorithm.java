/*
 * Abstract rise-time algorithm whose results are in seconds. It supplies fixed names, two plot
 * types and a MATLAB measurement name, and passes execute() and reset() straight to SdaAlgorithm.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public abstract class RiseTimeAlgorithm extends SdaAlgorithm
{
    public static final  String NAME = "Rise Time";
    public static final  String DISPLAY_NAME = "Rise Time";
    private static final String MATLAB_MEAS_NAME = "measRise";
    public static final String[] PLOT_TYPE_ARRAY  = {"Time Trend", "Histogram"};

    public RiseTimeAlgorithm(AbstractMeasurement meas)
    {
        super(meas, "s");
		try{
			// Requires high and low crossings in both directions on the getVdiff() crossings. A
			// failure here is printed, and construction still completes.
			WaveformCrossings crossings = getVdiff();
			crossings.setHighNegCrossRequired(true);
			crossings.setHighPosCrossRequired(true);
			crossings.setLowNegCrossRequired(true);
			crossings.setLowPosCrossRequired(true);
		}
		catch(Exception exc){exc.printStackTrace();}
    }//constructor
    public String getName()
    {
        return NAME;
    }//getName
    public String getDisplayName()
    {
        return DISPLAY_NAME;
    }//getDisplayName
    public String[] getPlotNameArray()
    {
        return PLOT_TYPE_ARRAY;
    }//getPlotNameArray
    public String getMatlabMeasName()
    {
        return MATLAB_MEAS_NAME;
    }//getMatlabMeasName
    public void execute()
    {
		super.execute();
    }//execute()
    
    public void reset()
    {
    	super.reset();
    }//reset()
}
