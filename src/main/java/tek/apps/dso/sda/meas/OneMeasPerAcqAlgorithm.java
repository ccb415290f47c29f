/*
 * The base for algorithms that yield one set of values per acquisition. Its constructors only
 * forward to SdaAlgorithm. updateCurrentResults reads the MATLAB variable currentResults and
 * stores it in the current results, but only when the count of values equals the count of current
 * names.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.util.MATLABException;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

public abstract class OneMeasPerAcqAlgorithm extends SdaAlgorithm {
    
    public OneMeasPerAcqAlgorithm(AbstractMeasurement meas, String[] measNames,
            String units) {
        super(meas, measNames, units);
    }
    
    public OneMeasPerAcqAlgorithm(AbstractMeasurement meas, String units) {
        super(meas, units);
    }
    
    public OneMeasPerAcqAlgorithm(AbstractMeasurement meas) {
        super(meas);
    }
    
    /**
     * Defaults to just the algorithm's name; for example, a getName of "Random Jitter" gives
     * {"Random Jitter"}. This is separate from the names passed to the constructor.
     */
    public String[] getResultNames() {
        return new String[]{ getName() };
    }
    
    protected void updateCurrentResults(TekJava2MATLAB matlab) throws MATLABException {
        String[] measNames = null;
        double[] currentResults = null;

        currentResults = matlab.engGet1DDoubleArray("currentResults");
        // A null array from the engine is treated as the variable being undefined, and is thrown.
        if (null == currentResults)
            throw new MATLABException("MATLAB: Undefined variable 'currentResults'");
        
        // Current values are reset before the count check, so a count mismatch returns after that
        // reset with nothing new stored.
        getResults().resetCurrentMeas();
        measNames = getResults().getCurrentNames();
        // A mismatch is printed, not thrown, so the caller carries on. For example, 7 names and 6
        // values print "There are 7 result names and 6 results".
        if (measNames.length != currentResults.length) {
            Exception e = new Exception("There are " + measNames.length +
                    " result names and " + currentResults.length + " results, " +
                    "unable to update current results.");
            e.printStackTrace();
            return;
        }
        // The names array passed here is the one just obtained from getCurrentNames. In
        // JitterResults, that identity selects the positional copy.
        getResults().setCurrentResults(measNames, currentResults);
    }
}
