/*
 * Holds two tables of results for one SdaAlgorithm: per-acquisition values keyed by the current
 * names, and accumulated statistics keyed by the full names, with "Population" appended. Values
 * are stored as Double, except population, which is stored as Long; reset fills the slots with the
 * EMPTY and ZERO_POP sentinels from ResultsInterface. Setters clear the reset flags and count an
 * acquisition whenever the population grows. setStat keeps the previous value of each accumulated
 * slot, so isAllResultChanged can spot a change. Every lookup goes by name.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.interfaces.ResultsInterface;

public class JitterResults implements ResultsInterface {
    private SdaAlgorithm parent = null;
    private String units = "";
    private String[] allNames = null;
    private String[] currentNames = null;
    /**
     * The accumulated values, parallel to allNames. Before a set or a reset, every slot except
     * population is null.
     */
    private Object[] allResults = null;
    private Object[] currentResults = null;
    private long numAcqs = 0;
    /**
     * The value each accumulated slot held before the last setAllResult call. setAllResults does
     * not update it.
     */
    private Object[] allStatsPrevious = null;
    private boolean allResultActive = true;
    /**
     * Both flags stay true until a setter stores something, and reset makes them true again.
     * isReset combines them.
     */
    private boolean allReset = true;
    /**
     * The first position of "Population" in allNames. Because the constructor appends that name,
     * it is normally the last slot.
     */
    private int indexOfPop = -1;
    private boolean currentReset = true;
    private boolean currentIsStat = false;
    private Object[] currentStats = null;
    /**
     * The per-acquisition values, parallel to measNames. getCurrentResults returns this array
     * itself.
     */
    private Object[] currentMeas = null;
    private int numMeas = 0;
    private int numResults = 0;
    private String[] measNames = null;
    private int indexOfMax = -1;
    private int indexOfMin = -1;
    private boolean pkPkAutoUpdate = false;
    private int indexOfPkpk = -1;
    
    public JitterResults(SdaAlgorithm parent, String[] allNames, String[] currentNames,
            String units) {
        try {
            this.parent = parent;
            this.units = units;
            // The array is one slot longer, so "Population" takes the last slot. For example,
            // seven names give eight slots, with population at index 7.
            this.allNames = new String[allNames.length + 1];
            for (int i = 0; i < allNames.length; i++)
                this.allNames[i] = allNames[i];
            this.allNames[this.allNames.length - 1] = "Population";
            numResults = this.allNames.length;
            allResults = new Object[numResults];
            allStatsPrevious = new Object[numResults];
            
            // The caller's array is kept by reference and also used as measNames.
            // setCurrentResults takes its positional path only when it is handed this same array
            // object.
            this.currentNames = currentNames;
            measNames = this.currentNames;
            numMeas = measNames.length;
            currentMeas = new Object[numMeas];
            
            // This finds the population slot and puts Long 0 in it. The other slots, and every
            // previous value, stay null.
            initIndexOfPop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The same array becomes the current names. The accumulated names are a copy of it with
     * "Population" added.
     */
    public JitterResults(SdaAlgorithm algorithm, String[] resultNames, String units) {
        this(algorithm, resultNames, resultNames, units);
    }

    public SdaAlgorithm getParent() {
        return parent;
    }
    
    public String getUnits() {
        return units;
    }
    
    public String[] getAllNames() {
        return allNames;
    }
    
    public String[] getCurrentNames() {
        return currentNames;
    }

    public Object[] getAllResults() {
        return allResults;
    }
    
    public Object[] getCurrentResults() {
        return currentMeas;
    }
    
    /**
     * Returns the value from currentMeas at the first exact match in currentNames, or null if no
     * name matches.
     */
    public Object getCurrentResult(String resName) {
        Object result = null;
        try {
            Object[] stats = getCurrentResults();
            if (null != stats)
                result = getResult(stats, getCurrentNames(), resName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * An exact-name lookup in the accumulated table. "Population" yields a Long, and an unknown
     * name yields null.
     */
    public Object getAllResult(String resName) {
        Object result = null;
        Object[] stats = getAllResults();
        if (null != stats)
            result = getResult(stats, getAllNames(), resName);
        return result;
    }
    
    /**
     * An exact match is tried first, then a case-insensitive one; for example, "population" finds
     * the last slot on the second pass. Returns -1 if neither pass matches.
     */
    public int getIndexOfStatNamed(String statName) {
        String[] names = getAllNames();
        int i;
        for (i = 0; i < names.length && !names[i].equals(statName); i++);
        if (i == names.length) {
            for (i = 0; i < names.length && !names[i].equalsIgnoreCase(statName); i++);
        }
        if (i == names.length)
            i = -1;
        return i;
    }
    
    public long getNumAcqs() {
        return numAcqs;
    }
    
    /**
     * Returns false while accumulation is off, while the table is still reset, or if the name is
     * unknown. Otherwise it compares the stored value with the one before the last setAllResult
     * call. A previous sentinel always counts as a change.
     */
    public boolean isAllResultChanged(String allResultName) {
        boolean result = false;
        if (null != allResults && null != allStatsPrevious) {
            if (!allResultActive)
                return false;
            if (true == allReset)
                return false;
            
            Object result_i_prev = null;
            int i = 0;
            for (i = 0; i < allNames.length && !allResultName.equals(allNames[i]); i++);
            if (i < allNames.length) {
                result_i_prev = allStatsPrevious[i];
                if (i == indexOfPop) {
                    // The sentinel is compared by reference, as resetStats stores the same object.
                    if (ZERO_POP == result_i_prev) {
                        result = true;
                    } else {
                        int compare = ((Comparable)allResults[i]).compareTo((Long)allStatsPrevious[i]);
                        if (0 != compare) {
                            result = true;
                        }
                    }
                } else {
                    if (EMPTY == result_i_prev) {
                        result = true;
                    } else {
                        // Double.compareTo treats NaN as equal to NaN, so a repeated NaN is not a
                        // change, while 0.0 and -0.0 count as different.
                        Double result_i_prev_dbl = (Double)result_i_prev;
                        int compare = result_i_prev_dbl.compareTo((Double)allResults[i]);
                        if (0 != compare) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }
    
    public boolean isAllResultsActive() {
        return allResultActive;
    }
    
    /**
     * With accumulation on, a reset in either table counts as reset; otherwise only the current
     * table decides.
     */
    public boolean isReset() {
        boolean result = false;
        if (allResultActive)
            result = (allReset || currentReset);
        else
            result = currentReset;
        return result;
    }
    
    public boolean isCurrentStats() {
        return currentIsStat;
    }
           
    /**
     * Returns false when there is no population slot. Otherwise it is true for the ZERO_POP
     * sentinel or a stored zero.
     */
    public boolean isPopulationZero() {
        boolean result = false;
        long population = 0;
        if (0 <= indexOfPop) {
            if (ZERO_POP == allResults[indexOfPop]) {
                result = true;
            } else {
                population = ((Long)allResults[indexOfPop]).longValue();
                if (0 == population)
                    result = true;
            }
        }
        return result;
    }
    
    /**
     * With accumulation active, the stored population is compared; otherwise the acquisition count
     * is. For example, a limit of 100 and a population of 100 give true.
     */
    public boolean hasPopulationReached(long limit) {
        boolean result = false;
        if (isAllResultsActive()) {
            long population = 0L;
            if (0 <= indexOfPop) {
                population = ((Long)allResults[indexOfPop]).longValue();
                if (limit <= population)
                    result = true;
            }
        } else {
            if (limit <= numAcqs)
                result = true;
        }
        return result;
    }
    
    /**
     * The limit is inclusive, so a limit of 0 is always reached.
     */
    public boolean isAcqLimitReached(long acqLimit) {
        boolean result = false;
        if (numAcqs >= acqLimit)
            result = true;
        return result;
    }
    
    /**
     * The arrays are cleared only if something was stored since the last reset, so a repeated
     * reset does no array work. The flags and the acquisition count are reset every time.
     */
    public void reset() {
        if (allResultActive) {
            if (!allReset) {
                resetStats(allResults);
                resetStats(allStatsPrevious);
            }
        }
        if (!currentReset)
            resetCurrentMeas();
        allReset = true;
        currentReset = true;
        numAcqs = 0L;
    }
    
    /**
     * Marks each of the numMeas current slots EMPTY.
     */
    public void resetCurrentMeas() {
        if (null != currentMeas) {
            for (int i = 0; i < numMeas; i++)
                currentMeas[i] = EMPTY;
        }
    }
    
    /**
     * Stores into every slot whose name matches exactly. An unknown name stores nothing but still
     * clears currentReset.
     */
    public void setCurrentResult(String resultName, double value) {
        try {
            for (int i = 0; i < numMeas; i++) {
                if (resultName.equals(measNames[i]))
                    currentMeas[i] = new Double(value);
            }
            currentReset = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * When given the measNames array itself, values are copied by position, and results must have
     * at least numMeas entries. Otherwise each name is looked up and unknown names are skipped. If
     * an exception is thrown, currentReset keeps its earlier value.
     */
    public void setCurrentResults(String[] resultNames, double[] results) {
        try {
            if (resultNames == measNames) {
                for (int i = 0; i < numMeas; i++)
                    currentMeas[i] = new Double(results[i]);
            } else {
                for (int j = 0; j < resultNames.length; j++) {
                    int i = 0;
                    for (i = 0; i < numMeas && !resultNames[j].equals(measNames[i]); i++);
                    if (i < numMeas)
                        currentMeas[i] = new Double(results[j]);
                }
            }
            currentReset = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A rising population counts as one acquisition. For example, a stored 40 and a new 45.0 add
     * one to numAcqs, then Long 45 is stored. The cast truncates, so 45.9 becomes 45.
     */
    public void setAllResult(String resultName, double value) {
        try {
            Object[] result = getAllResults();
            if (resultName.equals("Population") && ((long)value) > ((Long)result[indexOfPop]).longValue()) {
                numAcqs++;
            }

            setStat(result, allStatsPrevious, resultName, value);
            allReset = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The resultNames argument is not consulted: values are taken in allNames order. Acquisitions
     * are counted only when results is exactly as long as allNames, including Population. allReset
     * is cleared even when the lengths differ.
     */
    public void setAllResults(String[] resultNames, double[] results) {
        Object[] result = getAllResults();
        if (null != allNames && null != results && 
                allNames.length == results.length) {
            try {
                for (int i = 0; i < allNames.length; i++) {
                    if (allNames[i].equals("Population") && -1 < indexOfPop &&
                            ((long)results[i]) > ((Long)result[i]).longValue()) {
                        numAcqs++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setMultipleStats(result, allNames, results);
        allReset = false;
    }

    public void setAllResultsActive(boolean active) {
        allResultActive = active;
    }
    
    public void incNumAcqs() {
        numAcqs++;
    }
    
    /**
     * Writes both tables to standard output.
     */
    public void printResults() {
        try {
            System.out.println("\nCurrent Results");
            for (int i = 0; i < currentNames.length; i++) {
                System.out.println("\t" + currentNames[i] + ": \t" + currentMeas[i]);
            }
            System.out.println("All Results");
            for (int i = 0; i < allNames.length; i++) {
                System.out.println("\t" + allNames[i] + ": \t" + allResults[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    
    /**
     * Returns the entry at the first exact name match, or null.
     */
    private Object getResult(Object[] stats, String[] names, String statName) {
        Object result = null;
        try {
            for (int i = 0; i < names.length; i++) {
                if (statName.equals(names[i]))
                    return stats[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Puts ZERO_POP in the population slot and EMPTY in every other slot. A null array is ignored.
     */
    private void resetStats(Object[] stats) {
        if (null == stats)
            return;
        for (int i = 0; i < numResults; i++) {
            if (i == indexOfPop)
                stats[i] = ZERO_POP;
            else
                stats[i] = EMPTY;
        }
    };

    /**
     * Copies the old value into previousStats before overwriting it, which is what
     * isAllResultChanged compares against. An unknown name changes nothing.
     */
    private void setStat(Object[] stats, Object[] previousStats, String statName, double value) {
        if (null == statName || null == stats)
            return;
        int i;
        for (i = 0; i < numResults && !statName.equals(allNames[i]); i++);
        if (i < numResults) {
            if (null != previousStats)
                previousStats[i] = stats[i];
            if (i == indexOfPop)
                stats[i] = new Long((long)value);
            else {
                stats[i] = new Double(value);
                if ((i == indexOfMax || i == indexOfMin))
                    autoUpdatePkPk(stats);
            }
        }
    }
    
    private void autoUpdatePkPk(Object[] stats) {
        return;
    }
    
    /**
     * When statNames is allNames itself, values go by position; otherwise each name is looked up.
     * Unmatched names are ignored, and null or mismatched arrays return with nothing changed.
     */
    private void setMultipleStats(Object[] resultStats, String[] statNames, double[] statValues) {
        try {
            int i = 0;
            if (null == statNames || null == statValues)
                return;
            if (statNames.length != statValues.length)
                return;
            
            for (int statIdx = 0; statIdx < statNames.length; statIdx++) {
                if (statNames == allNames) {
                    i = statIdx;
                } else {
                    for (i = 0; i < numResults && 
                            !statNames[statIdx].equals(allNames[i]); i++);
                }
                if (i < numResults) {
                    if (i == indexOfPop) {
                        resultStats[i] = new Long((long)statValues[statIdx]);
                    } else {
                        resultStats[i] = new Double(statValues[statIdx]);
                    }
                }
            }
            autoUpdatePkPk(resultStats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Takes the first "Population". If there is none, the index stays -1 and the write fails,
     * which is only printed.
     */
    private void initIndexOfPop() {
        indexOfPop = -1;
        int i = 0;
        try {
            for (i = 0; i < allNames.length; i++) {
                if (allNames[i].equals("Population")) {
                    indexOfPop = i;
                    break;
                }
            }
            allResults[indexOfPop] = new Long(0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
