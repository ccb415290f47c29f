/*
 * Holds one summary of a measurement: its population and its mean, standard deviation, minimum,
 * maximum and peak-to-peak, with the statistics starting as NaN. Fields can be set one at a time
 * or from a five-element array. resetAllResults returns everything to its starting state.
 */
package tek.apps.dso.sda.meas;

public class MeasurementResults {
    private int population = 0;
    private double meanResult = Double.NaN;
    private double stdResult  = Double.NaN;
    private double minResult  = Double.NaN;
    private double maxResult  = Double.NaN;
    private double pkPkResult = Double.NaN;
    
    public final int getPopulation() {
        return population;
    }

    public final double getMeanResult() {
        return meanResult;
    }

    public final double getStdResult() {
        return stdResult;
    }

    public final double getMinResult() {
        return minResult;
    }

    public final double getMaxResult() {
        return maxResult;
    }

    public final double getPkPkResult() {
        return pkPkResult;
    }
    
    private final void handleException(Throwable e) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        e.printStackTrace(System.out);
    }

    public final void setPopulation(int population) {
        this.population = population;
    }

    public final void setMeanResult(double meanResult) {
        this.meanResult = meanResult;
    }

    public final void setStdResult(double stdResult) {
        this.stdResult = stdResult;
    }

    public final void setMinResult(double minResult) {
        this.minResult = minResult;
    }

    /**
     * Setting max or min one at a time does not recompute peak-to-peak.
     */
    public final void setMaxResult(double maxResult) {
        this.maxResult = maxResult;
    }

    public final void setPkPkResult(double pkPkResult) {
        this.pkPkResult = pkPkResult;
    }

    /**
     * Expects [mean, std, max, min, population]; any other length leaves every field unchanged,
     * and a null array throws. For example, a max of 3.2 and a min of 1.2 give a peak-to-peak of
     * 2.0, and a population of 12.7 is cast to 12.
     */
    public final void setAllResults(double[] measAndStats) {
        if (5 != measAndStats.length)
            return;
        meanResult = measAndStats[0];
        stdResult =  measAndStats[1];
        maxResult =  measAndStats[2];
        minResult =  measAndStats[3];
        population   =  (int)measAndStats[4];
        pkPkResult = maxResult - minResult;
    }
    
    public final void resetAllResults() {
        population = 0;
        meanResult  = Double.NaN;
        stdResult   = Double.NaN;
        maxResult  = Double.NaN;
        minResult  = Double.NaN;
        pkPkResult  = Double.NaN;
    }
}
