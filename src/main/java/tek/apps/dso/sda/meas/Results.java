/*
 * Holds one measurement's named statistics in two tables: an accumulated "all" table with a
 * snapshot of its previous values, and a "current" table that either shares the statistic layout
 * or uses a separate list of measurement names. The constructor fixes the layout and finds the
 * population, max, min and peak-to-peak slots by name. Setters write values by name, keep previous
 * values for change detection, count acquisitions when the population grows and recompute
 * peak-to-peak from max and min. reset() puts back the EMPTY and ZERO_POP markers, but only for a
 * table whose setter has cleared its reset flag since the last reset.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.interfaces.ResultsInterface;

public class Results implements ResultsInterface
{
    private SdaAlgorithm parent=null;             
    /**
     * Statistic names for the all table. This is the caller's own array, and the constructor may
     * rewrite its entries to the matching STATS strings.
     */
    private String statNames[]=null;              
    private Object currentStats[]=null;         
    private Object allStats[]=null;              
    /**
     * Values the all table had before the latest set call; isAllResultChanged compares them
     * against allStats.
     */
    private Object allStatsPrevious[]=null;  
    private int numStats=0;
    /**
     * Slot of the population count, which is stored as a Long rather than a Double; -1 when no
     * name matches.
     */
    private int indexOfPop=-1;

    private int indexOfMax=-1;
    private int indexOfMin=-1;
    private int indexOfPkpk=-1;
    /**
     * True only when the max, min and peak-to-peak slots were all found, so autoUpdatePkPk may
     * index all three.
     */
    private boolean pkPkAutoUpdate=false;
    private String measNames[]=null;             
    private Object currentMeas[]=null;         
    private int numMeas=0;
    /**
     * Alias for either currentStats or currentMeas, chosen in the constructor; currentNames
     * follows the same choice.
     */
    private Object current[]=null;           
    private String currentNames[]=null;  
    private boolean currentIsStat=true;
    private String units="";
    /**
     * True after reset() and false after any matching setter; reset() skips a table whose flag is
     * still true.
     */
    private boolean allReset, currentReset;
    private boolean allResultActive=true;
    /**
     * Acquisition count, raised by incNumAcqs or when a set call brings a larger population, and
     * zeroed by reset().
     */
    private long numAcqs=0;

    public Results(SdaAlgorithm parent, String statNames[], String measNames[], String units)
    {
        this.parent=parent;
        this.units=units;
        this.statNames=statNames;
        numStats=this.statNames.length;
        this.allStats  =new Object[numStats];
        this.allStatsPrevious  =new Object[numStats];
        // Unless the names are the STATS array itself, each name that matches a STATS entry
        // ignoring case is replaced by that entry, so later exact equals() lookups see one
        // spelling; names with no match stay as they are.
        if ((this.statNames != STATS)) {
            for (int i=0; i<numStats; i++) {
                for (int j=0; j<STATS.length; j++) {
                    if ((this.statNames[i]==STATS[j]) || !this.statNames[i].equalsIgnoreCase(STATS[j]))
                        continue;
                    this.statNames[i]=STATS[j];
                    break;
                }
            }
        }
        // The current table shares the statistic layout when measNames is the same array, or has
        // the same length with every name equal ignoring case. For example {"Mean","Max"} against
        // {"mean","MAX"} shares it, while a list of a different length gives a separate
        // measurement table.
        boolean currentStatsIsStatNames = true;
        if ((this.statNames != measNames))
        {
            if (this.statNames.length == measNames.length)
            {
                for (int i=0; i<this.statNames.length; i++)
                {
                    if ((this.statNames[i] != measNames[i])
                            && !this.statNames[i].equalsIgnoreCase(measNames[i]))
                    {
                        currentStatsIsStatNames = false;
                        break;
                    }
                }
            }
            else
            {
                currentStatsIsStatNames = false;
            }
        }
        if (currentStatsIsStatNames)
        {
            currentIsStat = true;
            currentStats = new Object[numStats];
            current = currentStats;
            currentNames = this.statNames;
        }
        else
        {
            currentIsStat = false;
            this.measNames=measNames;
            numMeas=this.measNames.length;
            currentMeas=new Object[numMeas];
            current = currentMeas;
            currentNames = this.measNames;
        }
        // The slot indexes must be known before reset(), which places ZERO_POP at the population
        // slot.
        initIndexOfPop();
        initPkPkAutoUpdate();
        reset();
    }//constructor

    public Results(SdaAlgorithm parent, String measNames[], String units)
    {
        // The standard STATS names are used for the all table.
        this(parent, STATS, measNames, units);
    }

    public Results(SdaAlgorithm parent, String units)
    {
        this(parent, STATS, STATS, units);
    }

    public Results(SdaAlgorithm parent)
    {
        this(parent, STATS, STATS, "");
    }

    /**
     * Prefers an exact "Population" name, then the first name starting with "pop" ignoring case;
     * for example {"Mean","pop count"} gives 1. It stays -1 when neither exists, and any exception
     * is printed.
     */
    private void initIndexOfPop()
    {
        indexOfPop = -1;

        try {
            //
            // find exact "Population" as the statName
            //
            for (int i=0; i < numStats; i++)
            {
                String name = statNames[i];
                if ( (null != name)
                        && (0 != name.length())
                        && (statNames[i].equals("Population")) )
                {
                    indexOfPop = i;
                    break;
                }
            }
            if (0 <= indexOfPop)
            {
                return;
            }

            //
            // find statNames that start with "pop"
            //
            for (int i=0; i < numStats; i++)
            {
                String name = statNames[i];
                if ( (null != name)
                       && (0 != name.length())
                       && (name.toLowerCase().startsWith("pop")) )
                {
                    indexOfPop = i;
                    break;
                }
            }
        }//try
        catch(Exception e1)
        {
          e1.printStackTrace();
        }

    }

    /**
     * Looks for exact "Max", "Min" and "Pk-Pk" first. If any is missing, a second pass fills only
     * the missing slots by lowercase prefix. Peak-to-peak needs a name starting with "pk" or
     * "peak" that contains "pk" or "peak" again after its first character, so "pkpk" (second "pk"
     * at index 2) matches and plain "peak" does not.
     */
    private void initPkPkAutoUpdate()
    {
        indexOfMax = -1;
        indexOfMin = -1;
        indexOfPkpk = -1;

        try {
            //
            // find exact "Max", "Min", "Pk-Pk" as the statNames
            //
            for (int i=0; i < numStats; i++)
            {
                String s=statNames[i];
                if (null != s)
                {
                    if (s.equals("Max"))
                    {
                        indexOfMax = i;
                    }
                    else if (s.equals("Min"))
                    {
                        indexOfMin = i;
                    }
                    else if (s.equals("Pk-Pk"))
                    {
                        indexOfPkpk = i;
                    }
                }
            }
            pkPkAutoUpdate = (0 <= indexOfMax)
                                && (0 <= indexOfMin)
                                && (0 <= indexOfPkpk);
            if (pkPkAutoUpdate)
            {
                return;
            }

            //
            // find statNames that start with "max", "min" or a peak-to-peak form
            //
            String s, sl;
            for (int i=0; i < numStats; i++)
            {
                s = statNames[i];
                if (null != s)
                {
                    sl = s.toLowerCase();
                    if (indexOfMax < 0)
                    {
                        if (sl.startsWith("max"))
                        {
                            indexOfMax = i;
                        }
                    }
                    if (indexOfMin < 0)
                    {
                        if (sl.startsWith("min"))
                        {
                            indexOfMin = i;
                        }
                    }
                    if (indexOfPkpk < 0)
                    {
                        if ((sl.startsWith("pk")||sl.startsWith("peak"))
                                && ((0<sl.indexOf("pk",1))||(0<sl.indexOf("peak",1))) )
                        {
                            indexOfPkpk = i;
                        }
                    }
                }
            }
            pkPkAutoUpdate = (0 <= indexOfMax)
                                && (0 <= indexOfMin)
                                && (0 <= indexOfPkpk);
        }//try
        catch(Exception e2)
        {
            e2.printStackTrace();
        }
    }

    /**
     * Writes max minus min into the peak-to-peak slot; for example max 3.5 and min 1.25 give 2.25.
     * It does nothing when the feature is off, the array is null, or either bound is NaN. Both
     * bound slots must hold Double values or the cast fails.
     */
    private void autoUpdatePkPk(Object[] s)
    {
        if (!pkPkAutoUpdate)
        {
            return;
        }
        if (null == s)
        {
            return;
        }
        Double min = (Double)s[indexOfMin];
        if (min.isNaN())
        {
            return;
        }
        Double max = (Double)s[indexOfMax];
        if (max.isNaN())
        {
            return;
        }
        s[indexOfPkpk] = new Double(max.doubleValue()-min.doubleValue());
    }

    public String getUnits()
    {
        return units;
    };    
    public boolean isCurrentStats()
    {
        return currentIsStat;
    };    
    /**
     * Each table is cleared only if it has been set since the last reset, and the all tables are
     * left alone while all results are inactive. The flags and the acquisition count are reset in
     * every case.
     */
    public void reset()
    {
    	if(allResultActive && !allReset)
    	{
	        resetStats(allStats);
	        resetStats(allStatsPrevious);
    	}
        if (!currentReset)
        {
	        if (currentIsStat)
	        {
	            resetStats(currentStats);
	        }
	        else
	        {
	            resetCurrentMeas();
	        }
        }
        allReset = true;
        currentReset = true;
        numAcqs = 0L;
    }//reset()

    /**
     * Puts ZERO_POP in the population slot and EMPTY everywhere else; a null array is ignored.
     */
    private void resetStats(Object[] s)
    {
        if (null == s) return;
        for(int i=0; i<numStats; i++)
        {
            s[i] = (i!=indexOfPop) ? (Object) EMPTY : ZERO_POP;
        }
    }//resetStats

    public void resetCurrentMeas()
    {
        if (null != currentMeas) {
            for(int i=0; i<numMeas; i++)
            {
                currentMeas[i] = EMPTY;
            }
        }
    }

    public SdaAlgorithm getParent()
    {
        return parent;
    }

    private String[] getStatNames()
    {
        return statNames;
    }

    /**
     * Returns the live statNames array, so changes made by a caller show up here.
     */
    public String[] getAllNames()
    {
        return statNames;
    }

    public String[] getCurrentNames()
    {
        return currentNames;
    }

    public Object[] getAllResults()
    {
        return allStats;    
    }

    public Object[] getCurrentResults()
    {
        return current;
    }

    public long getNumAcqs()
    {
        return numAcqs;
    }
    public void incNumAcqs()
    {
    	this.numAcqs++;
    }
    /**
     * Returns the value at the first index whose name equals name exactly, or null when none
     * matches. Any exception, such as one from a null names array, is printed and also gives null.
     */
    private Object getResult(Object[] stats, String[] names, String name)
    {
        Object result = null;
        try
        {
			for (int i=0; i<names.length; i++)
			{
				if (name.equals(names[i]))
				{
					result = stats[i];
                    break;
				}
			}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public Object getAllResult(String name)
    {
        Object result = null;
        Object stats[] = getAllResults();
        if (null != stats) {
            result = getResult(stats, getAllNames(), name);
        }
        return result;
    }

    /**
     * Reports whether a statistic differs from its value before the last set. It returns false
     * while all results are inactive, right after a reset, or for an unknown name. A previous
     * ZERO_POP or EMPTY value counts as a change; otherwise the old and new values are compared.
     */
    public boolean isAllResultChanged(String name)
    {
        boolean isChanged = false;
        if ((null != allStats) && (null != allStatsPrevious))
        {
	        if (!allResultActive)
	            return false;
	        if(true == allReset)
	        	return false;

	        for (int i=0; i<statNames.length; i++)
	        {
	            if (!name.equals(statNames[i]))
	                continue;
	            Object previousResult = allStatsPrevious[i];
	            if (i == indexOfPop)
	            {
	                if (ZERO_POP == previousResult)
	                {
	                    isChanged = true;
	                }
	                else
	                {
	                    if (0 != ((Comparable)(Long)allStats[i]).compareTo(allStatsPrevious[i]))
	                    {
	                        isChanged = true;
	                    }
	                }
	            }
	            else
	            {
	                if (Double.compare(EMPTY.doubleValue(), 
	                        ((Double)previousResult).doubleValue()) == 0)
	                    isChanged = true;
	                else if (0 != ((Comparable)(Double)previousResult).compareTo(allStats[i]))
	                {
	                    isChanged = true;
	                }
	            }
	            break;
	        }
    	}
        return isChanged;
    }
    /**
     * True when the population slot holds the ZERO_POP marker or a Long of 0; false when there is
     * no population slot.
     */
    public boolean isPopulationZero() 
    {
        boolean isZero = false;
        if (0 <= indexOfPop)
        {
            if (ZERO_POP == allStats[indexOfPop])
            {
                isZero = true;
            }
            else if (0L == ((Long)allStats[indexOfPop]).longValue())
            {
                isZero = true;
            }
        }
        return isZero;
    }
	/**
	 * With all results active this compares pop with the stored population, so pop 100 against a
	 * stored 100 gives true; it gives false when no population slot exists. Otherwise the
	 * acquisition count is used.
	 */
	public boolean hasPopulationReached(long pop)
	{
		boolean result=false;
		if(true == isAllResultsActive())
		{
			if (0<=indexOfPop)
			{
				result = (pop <= ((Long)allStats[indexOfPop]).longValue());
			}
		}
		else
		{
			result = (pop <= this.numAcqs);
		}
		return result;
	}
	/**
	 * A limit of 0 or less is reached at once, since numAcqs is never below its starting value of
	 * 0.
	 */
	public boolean isAcqLimitReached(long acqLimit) 
	{
		boolean result=false;
		if (this.numAcqs >= acqLimit)
			result = true;
		
		return result;
	}
    /**
     * While all results are inactive only the current table's flag counts.
     */
    public boolean isReset()
    {
        boolean reset = false;
        if (allResultActive)
        {
            reset = allReset || currentReset;
        }
        else reset = currentReset;

        return reset;
    }    
    public void setAllResultsActive(boolean allResultActive)
    {
        this.allResultActive = allResultActive;
    }

    public boolean isAllResultsActive()
    {
        return this.allResultActive;    
    }
    /**
     * Tries an exact match, then one ignoring case. For example names {"Mean","Max"} and "max"
     * give 1 from the second pass. Returns -1 when neither pass finds the name.
     */
    public int getIndexOfStatNamed(String statName)
    {
		String[] names = getAllNames();

        int index = 0;
        while ((index<names.length) && (!names[index].equals(statName)))
        {
        	index++;
        }

		if (index != names.length)
		{
			return index;
		}

		// case-insensitive search
		index = 0;
        while ((index<names.length) && (!names[index].equalsIgnoreCase(statName)))
        {
        	index++;
        }
        if (index == names.length)
        {
        	index = -1;
        }
        return index;
    }
    public Object getCurrentResult(String name)
    {
        Object result = null;
        try
        {
            Object stats[] = getCurrentResults();
            if (null != stats) {
                result = getResult(stats, getCurrentNames(), name);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }        
        return result;
    }
    /**
     * Stores value at the slot whose name equals name exactly, first saving the old value into
     * previousStats when that is given. The population slot takes a Long truncated toward zero, so
     * 12.9 becomes 12; other slots take a Double. An unknown name changes nothing.
     */
    private void setStat(Object[] stats, Object[] previousStats, 
                         String name, double value) throws Exception
    {
        if ((null == name) || (null == stats))
        {
            throw new Exception("statName or stats is null");
        }
        String[] names = getStatNames();
        for (int i=0; i<numStats; i++)
        {
            if (name.equals(names[i]))
            {
                if (null != previousStats)
                {
                    previousStats[i] = stats[i];
                }
                if (i == indexOfPop)
                {
                    stats[i] = new Long((long)value);
                }
                else
                {
                    stats[i] = new Double(value);

                    // A new max or min changes peak-to-peak, so the old peak-to-peak is saved to
                    // the previous table before it is recomputed.
                    if ((i==indexOfMax) || (i==indexOfMin))
                    {
                        if ((null != previousStats) && pkPkAutoUpdate)
                        {
                            previousStats[indexOfPkpk] = stats[indexOfPkpk];
                        }
                        autoUpdatePkPk(stats);
                    }
                }
                break;
            }
        }//for (int i=0...
    }
    /**
     * Unlike setStat this does not stop at the first match, so every slot with that name gets the
     * value.
     */
    private void setCurrentMeas(String name, double value)
    {
        for (int i=0; i<numMeas; i++)
        {
            if (name.equals(measNames[i]))
            {
                currentMeas[i]=new Double(value);
            }
        }
    }
    /**
     * The current flag is cleared even when the store fails.
     */
    public void setCurrentResult(String name, double value)
    {
        try
        {
            if (currentIsStat)
            {
                setStat(getCurrentResults(), null, name, value);
            }
            else
            {
                setCurrentMeas(name, value);
            }
        }//try
        catch(Exception e1)
        {
            e1.printStackTrace();
        }
        currentReset = false;
    }
    /**
     * Counts an acquisition when an exact "Population" value exceeds the stored count, checked
     * before setStat overwrites it: stored 10 and new 11 counts one, and a repeat of 11 counts
     * none. allReset is cleared even when the store fails.
     */
    public void setAllResult(String statName, double value)
    {
        try
        {
            Object[] stats = getAllResults();
            if ((statName.equals("Population"))
                    && (((long)value)>((Long)stats[indexOfPop]).longValue()))
            {
                numAcqs++;
            }
            setStat(stats, allStatsPrevious, statName, value);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        allReset = false;
    }
    /**
     * Snapshots the whole table into previousStats before any write, then stores each value by
     * name. If names is the statNames array itself, values go by position with no lookup. Unknown
     * names are skipped, and peak-to-peak is recomputed once at the end. Null or mismatched inputs
     * throw before the snapshot and are printed, leaving both tables unchanged.
     */
    private void setMultipleStats(Object[] stats, Object[] previousStats, 
            											String[] names, double[] newValues)
    {
        try
        {
	        if ((null==names)||(null==newValues))
	        {
	            throw new Exception("names or newValues are null");
	        }
	        if (names.length != newValues.length)
	        {
	            throw new Exception("names.length != newValues.length");
	        }
	        if (null != previousStats)
	        {
	            System.arraycopy(stats, 0, previousStats, 0, stats.length);
	        }

	        for (int i=0; i<names.length; i++)
	        {
	            int index = 0;
	            if (names == statNames)
	            {
	                index = i;
	            }
	            else
	            {
		            while(index<numStats)
		            {
		                if (names[i].equals(statNames[index]))
		                break;
		            	index++;
		            }
	            }
	            if (index < numStats)
	            {
	                if (index == indexOfPop)
	                {
	                    stats[index] = new Long((long)newValues[i]);
	                }
	                else
	                {
	                    stats[index] = new Double(newValues[i]);
	                }
	            }
	        }
	        autoUpdatePkPk(stats);
        }//try
        catch(Exception e2)
        {
            e2.printStackTrace();
        }
    }
    /**
     * When names is the measNames array itself, the first numMeas values are stored by position,
     * so newValues must be at least that long. Otherwise each name is looked up exactly and
     * unknown ones are skipped.
     */
    private void setMultipleMeas(String[] names, double[] newValues)
    {
        int index=0;
        if (names == measNames)
        {
            for(int i=0; i<numMeas; i++)
            {
                currentMeas[i] = new Double(newValues[i]);
            }
        }
        else
        {	
            for(int i=0; i<names.length; i++)
            {
                index=0;
	            while(index<numMeas)
	            {
	                if (names[i].equals(measNames[index]))
	                break;
					index++;
	            }
	            if (index<numMeas)
	            {
	                currentMeas[index] = new Double(newValues[i]);
	            }
            }
        }
    }
    /**
     * Each "Population" entry larger than the stored count adds one acquisition, judged against
     * the count before setMultipleStats writes it. The write and the flag clear still happen when
     * the inputs fail this check.
     */
    public void setAllResults(String[] names, double[] newValues)
    {
        Object allResults[]= getAllResults();

        if ((null!=names) && (null!=newValues) && (names.length == newValues.length)) {
	    	try
	            {
	                for (int i=0; i<names.length; i++)
	                {
	                    if (names[i].equals("Population"))
	                    {
	                    	if(-1<indexOfPop)
	                    	{
	                    		if(((long)newValues[i]) > ((Long)allResults[indexOfPop]).longValue())
	                    			numAcqs++;
	                    	}
	                    }//population statName
	                }//for (int i=...)
	            }//try
	    	catch(Exception e)
	            {
	                e.printStackTrace();
	            }
        }

        setMultipleStats(allResults, allStatsPrevious, names, newValues);
        allReset = false;
    }//setAllResults

    /**
     * Dispatches by the layout chosen in the constructor, then clears the current flag.
     */
    public void setCurrentResults(String[] names, double[] newValues)
    {
        if (currentIsStat) {
            setMultipleStats(getCurrentResults(), null, names, newValues);
        }
        else {
            setMultipleMeas(names, newValues);
        }
        currentReset = false;
    }
 
    /**
     * Writes both tables to standard output, one name and value per line.
     */
    public void printResults()
    {
      int ii = 0;
      System.out.println("\nCurrent Results");
      for (ii=0; ii<currentNames.length; ii++) 
      {
        System.out.println("\t"+currentNames[ii]+": \t"+current[ii]);
      }
      System.out.println("All Results");
      for (ii=0; ii<statNames.length; ii++) 
      {
        System.out.println("\t"+statNames[ii]+": \t"+allStats[ii]);
      }
    }
}//Results
