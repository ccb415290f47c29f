package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import tek.apps.dso.proxies.CursorSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.util.PositionGate;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * This class represents the Gating selections in SDA app.
 */
public abstract class GatingModel implements AnalysisGatingInterface,
	SaveRecallObject, SaveRecallIniFormatInterface
{
    /**
     * Gate State.
     */
    public static final String DEFAULT_GATING_STATE = "Off";
    /**
     * Event name fired by setGatingState. The saved-settings key for the same value is
     * "SASEGatingState", so the two names are independent.
     */
    public static final String GATING_STATE_PROP    = "gatingState";    
    /**
     * Holds "Off", "Cursors" or "Custom" in the letter case the caller gave; setGatingState
     * ignores case when it validates.
     */
    private String gatingState                      = DEFAULT_GATING_STATE;
    
    /**
     * Defines units for the gating.
     */    
    private String customGatingUnits = "Unit Intervals";
    
    /**
     * Gate Units. 
     */    
    public static final String GATING_UNITS_PROP = "customGatingUnits";
    
    /**
     * Bit Interval length.
     */    
    private int crWindowLength = CR_WINDOW_LENGTH_DEFAULT;
    
    /**
     * Gating Window Length.
     */    
    public static final String CR_WINDOW_LENGTH_PROP = "crWindowLength";    
    
    /**
     * CR Window Start. This is the starting point of the CR window. This is
     * aligned to the beginning of the sample record. The start position of the
     * analysis window is defined in terms of this window.
     */    
    private int crWindowStart = CR_WINDOW_START_DEFAULT;
    
    /**
     * Window Start Postion as per the CR Window.
     */    
	public static final String CR_WINDOW_START_PROP = "crWindowStart";
	
	/**
	 * State of Analysis Window. If its 'true' the analysis window is 
	 * characterized in real time else clock build is used.
	 */	
	private boolean analysisWindowState = true;
	
	/**
	 * Analysis Window State.
	 */	
	public static final String ANALYSIS_WINDOW_STATE_PROP = "analysisWindowState";
	
	/**
	 * Analysis Window Length.
	 */	
	private int analysisWindowLength = ANALYSIS_WINDOW_LENGTH_DEFAULT;
	
	/**
	 * Analysis Window Length Property.
	 */	
	public static final String ANALYSIS_WINDOW_LENGTH_PROP = "analysisWindowLength";
	
	/**
	 * Analysis Window Start Position as per CR window. The start of the CRWindow
	 * is aligned to the start of the samplerecord.
	 */	
	private int analysisWindowStart = ANALYSIS_WINDOW_START_DEFAULT;
	
	/**
	 * Analysis Window Start Property.
	 */	
	public static final String ANALYSIS_WINDOW_START_PROP = "analysisWindowStart";
	
	/**
	 * Alignment of the Analysis Window in Centered or User Defined.
	 */	
	private String analysisWindowAlignment = "Centered";
	
	/**
	 * Analysis Window Alignment Property.
	 */	
	public static final String ANALYSIS_WINDOW_ALIGNMENT_PROP = "analysisWindowAlignment";
	
	/**
	 * Property definitions for scan settings for Gating feature. Property for
	 * the scan interval
	 */	
	public static final String ANALYSIS_WINDOW_SCAN_INCR_PROP = "ScanIncrement";
	
	/**
	 * Saves scanning increment integer value
	 */	
	private int scanIncr = ANALYSIS_WINDOW_SCAN_INCR_DEFAULT;
	
	/**
	 * Property for number of scans for which meaurements will be conducted
	 */	
	public static final String ANALYSIS_WINDOW_NUM_OF_SCAN_PROP = "NoOfScans";
	
	/**
	 * Saves scan count of scanning
	 */	
	private int NoOfScan = ANALYSIS_WINDOW_NUM_OF_SCAN_DEFAULT;
	
	/**
	 * Property to turn on/off scanning to end of the record.
	 */	
	public static final String ANALYSIS_WINDOW_SCAN_EOR_PROP = "ScansToEndOFRecord";
	
	/**
	 * Saves end of record flag
	 */	
	private boolean scanEOR = true;
	
	/**
	 * Property that defines state of scanning feature.
	 */	
	public static final String ANALYSIS_WINDOW_SCAN_STATE_PROP = "ScanState";
	
	/**
	 * Saves scan enable flag
	 */	
	private boolean scanState = false;
	
	/**
	 * PropertyChangeSupport object.
	 */
    private PropertyChangeSupport pcs = null;
    /**
     * Looked up lazily by getCursorProxy; it stays null while the registry lookup fails.
     */
    private CursorSystemInterface cursorProxy = null;
    /**
     * Looked up lazily by getPositionGate; a failed lookup leaves it null and is retried on the
     * next call.
     */
    private PositionGate positionGate = null;
    
    /**
     * Fetched from the application on the first measurement reset and cached afterwards.
     */
    SdaSequencer sdaSequencer = null;

	/**
	 * Updates the state of the Gating. The input can be one of the following
	 * Off, Cursors, or Custom.
	 * 
	 * @param newGateState
	 *            New gate state. Can be one of Off, Cursors or Custom
	 */    
    public synchronized void setGatingState(String newGateState)
    {
        try
        {
            // The change check is case-sensitive, so "off" against a stored "Off" still counts as
            // a change and runs the steps below. A null argument throws here and is only logged by
            // the catch at the end.
            if(!newGateState.equals(gatingState))
            {
                // An unknown state leaves gatingState as it is, but the event below still fires
                // with the rejected text as the old value, which pushes listeners back to the
                // current state.
                if(newGateState.equalsIgnoreCase(DEFAULT_GATING_STATE)    ||
                    newGateState.equalsIgnoreCase("Cursors") ||
                    newGateState.equalsIgnoreCase("Custom"))
                {                                        
                    String oldGatingState = gatingState;
                    gatingState = newGateState;

                    //Handling the CUrsors state.
                    if(gatingState.equalsIgnoreCase("Cursors"))
                        	getPositionGate().setActive("On");
                    else
                    {
                        // Any state other than Cursors deactivates the position gate and switches
                        // the scope cursors off, including a switch from Custom to Off.
                        getPositionGate().setActive("Off");
                        turnOffCursors();   
                    }
                    
                    //Reset only the measurments when gating state is either
                    //Cursors or Custom. Not when it is Off.
                    if(!gatingState.equalsIgnoreCase(DEFAULT_GATING_STATE))
                        resetMeasurements();
                    
                    // The argument is reused to carry the previous state into the event.
                    newGateState = oldGatingState;
                }
                    
                // PropertyChangeSupport drops events whose old and new values are equal. Here they
                // always differ, so this event always reaches listeners.
                getPcs().firePropertyChange(GATING_STATE_PROP, newGateState, 
                    gatingState);                
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        
    }
    
	/**
	 * GetGatingState.
	 * @return String indicating current gatIng state
	 */    
    public synchronized String getGatingState()
    {
        return gatingState;
    }

	/**
	 * getCustomGatingUnits.
	 * @return String indicating current gating units
	 */    
    public synchronized String getCustomGatingUnits()
    {
        return customGatingUnits;
    }
    
    /**
     * Sets custom gating units of either UI or edges.
     * @param units
     */
    public synchronized void setCustomGatingUnits(String units)
    {
        if(!customGatingUnits.equals(units))
        {
            String oldCustomGatingUnits = customGatingUnits;
            // A null argument throws NullPointerException to the caller, because this method has
            // no catch. Units other than "Unit Intervals" or "Edges" are rejected and reported
            // back to listeners the same way as in setGatingState.
            if(units.equalsIgnoreCase("Unit Intervals") || 
                units.equalsIgnoreCase("Edges"))
            {
                customGatingUnits = units;
                resetMeasurements();
                // Reused to carry the previous units into the event.
                units = oldCustomGatingUnits;
            }            
            getPcs().firePropertyChange(GATING_UNITS_PROP, units,
                customGatingUnits);
        }      
    }

	/**
	 * Get crWindowLength
	 * @return Current CR window length 
	 */    
    public synchronized int getCrWindowLength()
    {
        return crWindowLength;
    }

	/**
	 * Set Length of crWindow
	 * @param length
	 *            New length for crWindow
	 */  
    public synchronized void setCrWindowLength(int length)
    {
        if(crWindowLength != length)
        {
            int oldLen = -1;
            // Lengths below 1 are rejected. The event still fires with the rejected value as the
            // old value, so listeners are reset to the current length.
            if(length >= 1)
            {
                oldLen = crWindowLength;
                crWindowLength = length;
            }
            else
                oldLen = length;
            // Fired before the analysis window is adjusted, so a listener may briefly see an
            // analysis window that runs past the CR window.
            getPcs().firePropertyChange(CR_WINDOW_LENGTH_PROP, new Integer(oldLen),
                    new Integer(crWindowLength)); 
            
            //Keep the analysis window inside the CR window. If it no longer
            //fits, move its start back (not below 1), and if even that is not
            //enough, shrink its length to the CR window length.
            int newStart  = crWindowLength - analysisWindowLength + 1;            
            // Example: a CR length of 100 and an analysis length of 30 give a last valid start of
            // 71, so a start of 80 becomes 71. A CR length of 20 with an analysis length of 30
            // gives -9, so the start becomes 1 and the length becomes 20. The fields are written
            // directly, which skips the clamping and centering in the analysis setters.
            if(newStart < analysisWindowStart)
            {
                int clampedStart = Math.max(newStart, 1);
                int oldStart = analysisWindowStart;
                analysisWindowStart = clampedStart;
                getPcs().firePropertyChange(ANALYSIS_WINDOW_START_PROP, new Integer(oldStart), 
                    new Integer(analysisWindowStart));
                if(newStart < 1)
                {
                    int oldLength = analysisWindowLength;                
                    analysisWindowLength = crWindowLength;
                    getPcs().firePropertyChange(ANALYSIS_WINDOW_LENGTH_PROP, new Integer(oldLength),
                        new Integer(analysisWindowLength));
                }
            }                
        }     
    }

	/**
	 * Get the start of the CR window.
	 * @return Start of the CR window as per measurement system
	 */    
    public synchronized int getCrWindowStart()
    {
        return crWindowStart;
    }

	/**
	 * Set the start of the CR window.
	 * @param start
	 *            The new start of the CR window
	 */  
    public synchronized void setCrWindowStart(int start)
    {
		if(crWindowStart != start)
		{
            int oldStart = -1;
			// Starts below 1 are rejected and reported back as for the length. There is no upper
			// bound. The analysis window is not touched, because its start is relative to the CR
			// window.
			if(start >= 1)
			{
				oldStart = crWindowStart;
				crWindowStart = start;
			}
			else
	            oldStart = start;
			getPcs().firePropertyChange(CR_WINDOW_START_PROP, 
						new Integer(oldStart), 
							new Integer(crWindowStart));
		}        
    }

	/**
	 * getAnalysisWindowState
	 * @return State of the analysis window
	 */   
    public synchronized boolean getAnalysisWindowState()
    {
		return analysisWindowState;    	
    }

	/**
	 * Sets the function state for the Analysis window
	 * @param newState as boolean: true indicates analysis window as real time, 
	 * false indicates clock and analysis as same
	 */    
    public synchronized void setAnalysisWindowState(boolean newState)
    {
		if(analysisWindowState != newState)
		{
			boolean oldState = analysisWindowState;
			analysisWindowState = newState;
			getPcs().firePropertyChange(ANALYSIS_WINDOW_STATE_PROP, 
						oldState, 
							analysisWindowState);
		}    	
    }

	/**
	 * getAnalysisWindowLength
	 * @return the internal length of the Analysis Window
	 */    
    public synchronized int getAnalysisWindowLength()
    {
		return analysisWindowLength;
    }
    
    /**
     * Returns user selected analysis window length.
     * @return user selected analysis window length.
     */
    public synchronized int getUserAnalysisWindowLength()
    {
        // Returns the same field as getAnalysisWindowLength; unlike the start, the length has no
        // derived centered form.
        return analysisWindowLength;
    }

	/**
	 * setAnalysisWindowLength
	 * @param  newLength the new length. Values outside 1 to the CR window
	 *         length are clamped to that range.
	 */    
    public synchronized void setAnalysisWindowLength(int newLength)
    {
		if(analysisWindowLength != newLength)
		{
            int maxCRWindowLength = crWindowLength;
            int oldLength = analysisWindowLength;
		    // The accepted range is 1 to the current CR window length, inclusive.
		    if((newLength <= maxCRWindowLength) && (newLength >= 1))
		    {
				// The length is stored before the start is adjusted, so setAnalysisWindowStart
				// checks its range against the new length. Its start event fires before the length
				// event below.
				analysisWindowLength = newLength;
		    	//set the starting offset of the analysis window as per CR window
		    	if(isAnalysisWindowCentered())
		    		setAnalysisWindowStart((crWindowLength - analysisWindowLength) / 2 + 1);
		    	// Keeps the window end inside the CR window. Positions are 1-based and inclusive,
		    	// so a CR length of 100 with an analysis length of 30 allows starts 1 to 71.
		    	int maxStart = crWindowLength - analysisWindowLength + 1;
		    	if(maxStart < analysisWindowStart)
		    	   setAnalysisWindowStart(maxStart);
		    }
		    else
		    {
		        // The rejected value goes into the event as the old value, so listeners receive
		        // the clamped length.
		        oldLength = newLength;
		        if(newLength > maxCRWindowLength)
		        {
					analysisWindowLength = maxCRWindowLength;
					// A window as long as the CR window fits only at start 1.
					setAnalysisWindowStart(1);
		        }
		        else
					analysisWindowLength = 1;
		    }
			    
			getPcs().firePropertyChange(ANALYSIS_WINDOW_LENGTH_PROP, 
						new Integer(oldLength), 
							new Integer(analysisWindowLength));
		}
    }

	/**
	 * getAnalysisWindowStart. Returns analysis window start position as per 
	 * CR (Clock & Data Recovery system) window. If the Analysis window is
	 * Centered aligned then the start position is caluclated wrt the 
	 * Clock Recovery window, else it is the user defined start.
	 * @return start of analysis window as per CR window
	 */    
    public synchronized int getAnalysisWindowStart()
    {
		int iReturnVal = analysisWindowStart;
		// When centered, the stored start is ignored and the start is derived. A CR length of 100
		// and an analysis length of 30 give 70 / 2 + 1 = 36, covering positions 36 to 65 with 35
		// positions on each side. When the difference is odd, the extra position falls after the
		// window. Saved settings record this derived value.
		if(analysisWindowAlignment.equalsIgnoreCase("Centered"))
			iReturnVal = (crWindowLength - analysisWindowLength) / 2 + 1;
		return iReturnVal;		    	
    }
    
    /**
     * Returns the user defined start position for the Analysis window.
     * @return the user defined start of the analysis window as per the
     * CR window.
     */
    public synchronized int getUserAnalysisWindowStart()
    {
        return analysisWindowStart;
    }

	/**
	 * Set the user define start position of the Analysis window as per the
	 * CR window.
	 * @param  newStart sets the start for the window.
	 */    
    public synchronized void setAnalysisWindowStart(int newStart)
    {
		if(analysisWindowStart != newStart)
		{
            // Valid starts run from 1 to the CR length minus the analysis length plus 1, using the
            // current analysis length.
            int maxCRWindowStart = crWindowLength - analysisWindowLength;
            int oldStart = analysisWindowStart;
		    if((newStart <= (maxCRWindowStart + 1)) && (newStart >= 1))
				analysisWindowStart = newStart;
		    else
		    {
		        // An out-of-range start is clamped to the nearest bound, and the rejected value is
		        // sent as the old value, as in the length setter.
		        oldStart = newStart;
		        if(newStart > maxCRWindowStart + 1)
					analysisWindowStart = maxCRWindowStart + 1;
		        else
					analysisWindowStart = 1;
		    }
			    
			getPcs().firePropertyChange(ANALYSIS_WINDOW_START_PROP, 
						new Integer(oldStart), 
							new Integer(analysisWindowStart));
		}
    }

	/**
	 * getAnalysisWindowAlignment
	 * @return current alignment of the window
	 */    
    public synchronized String getAnalysisWindowAlignment()
    {
		return analysisWindowAlignment;
    }

	/**
	 *setAnalysisWindowAlignment
	 * @param newAlignment String alignment. Can be one of
	 * Centered or User Defined
	 */    
    public synchronized void setAnalysisWindowAlignment(String newAlignment)
    {
		// A null argument throws NullPointerException on the next check, and this method does not
		// catch it.
		if(!analysisWindowAlignment.equals(newAlignment))
		{
			String oldAlignment = analysisWindowAlignment;
		    // Switching alignment does not change the stored user start. Going back to "User
		    // Defined" therefore restores the last user start, not the centered one.
		    if(newAlignment.equalsIgnoreCase("Centered") || 
		       newAlignment.equalsIgnoreCase("User Defined"))
				analysisWindowAlignment = newAlignment;
		    else
		    	oldAlignment = newAlignment;
			getPcs().firePropertyChange(ANALYSIS_WINDOW_ALIGNMENT_PROP, 
						oldAlignment, 
							analysisWindowAlignment);
		}
    }

	/**
	 * getCursorProxy
	 * @return Returns instance of the CursorSystemInterface
	 */    
    private final CursorSystemInterface getCursorProxy()
    {
	    try
	    {
	    	// Only a NullPointerException from the lookup is caught. The method then returns null
	    	// and tries the lookup again on the next call.
	    	if(null == cursorProxy)
	    		cursorProxy = ScopeProxyRegistry.getRegistry().getCursorSystemProxy();
	    }
	    catch(NullPointerException npe)
	    {
	    	npe.printStackTrace();
	    }
		return cursorProxy;
    }
    
    /**
     * Returns the position gate implementation.
     * @return the position gate implementation.
     */
    public synchronized PositionGate getPositionGate()
    {
        if(positionGate == null)
        {
            try
            {
                positionGate = SDAApp.getApplication().getPositionGate();
            }                
            catch(Exception exception)
            {
                exception.printStackTrace();
            }                
        }
        return positionGate;
    }
    
    /**
     * isCustomStateOn
     * @return State of Custom gating - on/off
     */
    public synchronized boolean isCustomStateOn()
    {
        return gatingState.equalsIgnoreCase("Custom");
    }
    
    /**
     * isClockAndAnalWindowSame
     * @return Returns true if the clock and analysis window are same
     */
    public synchronized boolean isClockAndAnalWindowSame()
    {
        // Inverse of analysisWindowState: true means clock recovery and analysis share one window.
        return !analysisWindowState;
    }
    
    /**
     * isAnalysisWindowCentered
     * @return Returns true if the position of the analysis window is 
     * centered.
     */
    public boolean isAnalysisWindowCentered()
    {
        return analysisWindowAlignment.equalsIgnoreCase("Centered");
    }
    
    /**
     * isGateTypeUnitInterval
     * @return Returns true if the gating units are UI
     */
    public synchronized boolean isGateTypeUnitInterval()
    {
        return customGatingUnits.equalsIgnoreCase("Unit Intervals");
    }
    
    /**
     * Turns off the scope cursors.
     */
    private void turnOffCursors()
    {
        // getCursorProxy may return null here; the resulting exception goes to the caller.
        getCursorProxy().setFunction("OFF");
    }
    
    /**
     * Resets the measurements through the sequencer.
     */
    private void resetMeasurements()
    {
        if(null == sdaSequencer)
            sdaSequencer = SDAApp.getApplication().getSdaSequencer();
            
        sdaSequencer.resetMeasurement();
    }

	/**
	 * Gets hold of the PropertyChangeSupport object. 
	 * If it is null, creates a new instance.
	 * @return Instance of PropertyChangeSupport
	 */    
    private final PropertyChangeSupport getPcs()
    {
	    // Created on first use, with this model as the event source.
	    if(null == pcs)
			pcs = new PropertyChangeSupport(this);
		return pcs;
    }

	/**
	 * Adds property change listener.
	 */    
    public synchronized void addPropertyChangeListener(PropertyChangeListener pcl)
    {
        try
        {
            getPcs().addPropertyChangeListener(pcl);
        }
        catch(Exception e)
            {e.printStackTrace();}
    }

	/**
	 * Removes property change listener.
	 */     
    public synchronized void removePropertyChangeListener(PropertyChangeListener pcl)
    {
        try
        {		
            getPcs().removePropertyChangeListener(pcl);
        }
	    catch(Exception e)
	        {e.printStackTrace();}
    }

	/**
	 * Adds property change listener for the property "Name".
	 */     
    public synchronized void addPropertyChangeListener(String name, 
    		PropertyChangeListener pcl)
    {
        try
        {
            getPcs().addPropertyChangeListener(name, pcl);
        }
	    catch(Exception e)
	        {e.printStackTrace();}
    }

	/**
	 * Removes property change listener for the property "Name".
	 */     
    public synchronized void removePropertyChangeListener(String name,
    		PropertyChangeListener pcl)
    {
        getPcs().removePropertyChangeListener(name, pcl);
    }

	/**
	 * Get the string containing default setting for the class.
	 * @return Default settings property string
	 */
    public synchronized String defaultSettingString()
    {
        // Uses the same keys and order as toString, so a default block can be recalled by
        // recallFromReader, which reads values by position.
        StringBuffer sb = new StringBuffer("[GatingModel]");
        sb.append(Constants.LINE_SEPARATOR);
        sb.append("SASEGatingState=").
		append(DEFAULT_GATING_STATE).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowAlignment=").
		append("Centered").append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowLength=").
		append(ANALYSIS_WINDOW_LENGTH_DEFAULT).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowStart=").
		append(ANALYSIS_WINDOW_START_DEFAULT).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowState=").
		append(false).append(Constants.LINE_SEPARATOR);
        sb.append("crWindowLength=").
		append(CR_WINDOW_LENGTH_DEFAULT).append(Constants.LINE_SEPARATOR);
        sb.append("crWindowStart=").
		append(CR_WINDOW_START_DEFAULT).append(Constants.LINE_SEPARATOR);
        sb.append("customGatingUnits=").
		append("Unit Intervals").append(Constants.LINE_SEPARATOR);
		sb.append("ScanIncr=").
		append(ANALYSIS_WINDOW_SCAN_INCR_DEFAULT).append(Constants.LINE_SEPARATOR);
		sb.append("NoOfScans=").
		append(ANALYSIS_WINDOW_NUM_OF_SCAN_DEFAULT).append(Constants.LINE_SEPARATOR);
		sb.append("ScanEOR=").
		append(true).append(Constants.LINE_SEPARATOR);
		sb.append("ScanState=").
		append(false).append(Constants.LINE_SEPARATOR);
		return sb.toString();
    }

	/**
	 * Fills the given Properties instance with the default settings.
	 */
    public synchronized void setDefaultProperties(Properties prop)
    {
        try 
        {
            // These keys are the settings-file names and differ from the *_PROP event names, for
            // example "ScanIncr" against "ScanIncrement".
            prop.setProperty("SASEGatingState", DEFAULT_GATING_STATE);
            prop.setProperty("analysisWindowAlignment", "Centered");
            prop.setProperty("analysisWindowLength", Integer.toString(ANALYSIS_WINDOW_LENGTH_DEFAULT));
            prop.setProperty("analysisWindowStart", Integer.toString(ANALYSIS_WINDOW_START_DEFAULT));
            prop.setProperty("analysisWindowState", Boolean.toString(false));
            prop.setProperty("crWindowLength", Integer.toString(CR_WINDOW_LENGTH_DEFAULT));
            prop.setProperty("crWindowStart", Integer.toString(CR_WINDOW_START_DEFAULT));
            prop.setProperty("customGatingUnits", "Unit Intervals");
            prop.setProperty("ScanIncr", Integer.toString(ANALYSIS_WINDOW_SCAN_INCR_DEFAULT));
            prop.setProperty("NoOfScans", Integer.toString(ANALYSIS_WINDOW_NUM_OF_SCAN_DEFAULT));
            prop.setProperty("ScanEOR", Boolean.toString(true));
            prop.setProperty("ScanState", Boolean.toString(false));
        }
        catch(Exception e) { e.printStackTrace(); }
    }
    
	/**
	 * Fills the given Properties instance with the current settings.
	 */
    public synchronized void setProperties(Properties prop)
    {
        try 
        {
            prop.setProperty("SASEGatingState", getGatingState());
            prop.setProperty("analysisWindowAlignment", getAnalysisWindowAlignment());
            prop.setProperty("analysisWindowLength", Integer.toString(getAnalysisWindowLength()));
            // When centered, this writes the derived start from getAnalysisWindowStart, not the
            // stored user start.
            prop.setProperty("analysisWindowStart", Integer.toString(getAnalysisWindowStart()));
            prop.setProperty("analysisWindowState", Boolean.toString(getAnalysisWindowState()));
            prop.setProperty("crWindowLength", Integer.toString(getCrWindowLength()));
            prop.setProperty("crWindowStart", Integer.toString(getCrWindowStart()));
            prop.setProperty("customGatingUnits", getCustomGatingUnits());
            prop.setProperty("ScanIncr", Integer.toString(getAnalysisWindowScanIncr()));
            prop.setProperty("NoOfScans", Integer.toString(getAnalysisWindowNoOfScan()));
            prop.setProperty("ScanEOR", Boolean.toString(isScanToEOR()));
            prop.setProperty("ScanState", Boolean.toString(isScanEnabled()));
        }
        catch(Exception e) { e.printStackTrace(); }
    }
    
	/**
	 * loadProperties to set the internal states of the class data members
	 * to the parameters in the Properties instance specified by prop.
	 * @param  prop properties instance
	 */
    public synchronized void loadProperties(Properties prop)
    {
        try 
        {
            // A missing state is caught inside setGatingState, so loading continues.
            setGatingState(prop.getProperty("SASEGatingState"));
            // The CR length and start are applied before the analysis alignment, length and start,
            // so those are clamped against the loaded CR window. A missing numeric key makes
            // parseInt throw, and the catch below then skips every later setting.
            setCrWindowLength(Integer.parseInt(prop.getProperty("crWindowLength")));
            setCrWindowStart(Integer.parseInt(prop.getProperty("crWindowStart")));
            setAnalysisWindowAlignment(prop.getProperty("analysisWindowAlignment"));
            setAnalysisWindowLength(Integer.parseInt(prop.getProperty("analysisWindowLength")));
            setAnalysisWindowStart(Integer.parseInt(prop.getProperty("analysisWindowStart")));
            // Boolean.valueOf returns false for a missing key.
            setAnalysisWindowState(Boolean.valueOf(prop.getProperty("analysisWindowState")).booleanValue());
            setCustomGatingUnits(prop.getProperty("customGatingUnits"));
            setAnalysisWindowScanIncr(Integer.parseInt(prop.getProperty("ScanIncr")));
            setAnalysisWindowNoOfScan(Integer.parseInt(prop.getProperty("NoOfScans")));
            setScanToEOR(Boolean.valueOf(prop.getProperty("ScanEOR")).booleanValue());
            setScanEnabled(Boolean.valueOf(prop.getProperty("ScanState")).booleanValue());
        }
        catch(Exception e) { e.printStackTrace(); }
    }

	/**
	 * Returns the saved state of this object.
	 * @return Saved state in a string (tagged format)
	 */
    public synchronized String toString()
    {
        // recallFromReader reads these values by position after the header line, so the order of
        // entries here must match the order it reads them.
        StringBuffer sb = new StringBuffer("[GatingModel]");
        sb.append(Constants.LINE_SEPARATOR);
        sb.append("SASEGatingState=").
		append(getGatingState()).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowAlignment=").
		append(getAnalysisWindowAlignment()).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowLength=").
		append(getAnalysisWindowLength()).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowStart=").
		append(getAnalysisWindowStart()).append(Constants.LINE_SEPARATOR);
        sb.append("analysisWindowState=").
		append(getAnalysisWindowState()).append(Constants.LINE_SEPARATOR);
        sb.append("crWindowLength=").
		append(getCrWindowLength()).append(Constants.LINE_SEPARATOR);
        sb.append("crWindowStart=").
		append(getCrWindowStart()).append(Constants.LINE_SEPARATOR);
        sb.append("customGatingUnits=").
		append(getCustomGatingUnits()).append(Constants.LINE_SEPARATOR);
		sb.append("ScanIncr=").
		append(getAnalysisWindowScanIncr()).append(Constants.LINE_SEPARATOR);
		sb.append("NoOfScans=").
		append(getAnalysisWindowNoOfScan()).append(Constants.LINE_SEPARATOR);
		sb.append("ScanEOR=").
		append(isScanToEOR()).append(Constants.LINE_SEPARATOR);
		sb.append("ScanState=").
		append(isScanEnabled()).append(Constants.LINE_SEPARATOR);
		return sb.toString();
    }

	/**
	 * Method to fill in this object's state to the desired output stream (DOS).
	 * Will write the entire contents here
	 * @param stream as DataOutputStream
	 */
    public synchronized void saveToStream(DataOutputStream stream)
    {
        try
        {
        	// writeBytes keeps only the low byte of each char.
        	stream.writeBytes(toString());
        }
        catch(Exception e)
            {e.printStackTrace();}
    }

 	/**
 	 * Allows for recall of parts of the saved state.
	 * @param buf as BufferedReader
	 */
    public synchronized void recallFromReader(BufferedReader buf)
    {
        try
        {
            //Mark the reader for reset.
            try { buf.mark(500); }
            catch(Exception e)
            { 
                // A reader without mark support cannot be rewound after the header is peeked, so
                // recall is abandoned.
                System.err.println("Failed to mark Reader in " + 
                "recallFromReader::GatingModel" + Constants.LINE_SEPARATOR);
                return;
            }
            
            String inputLine = "";
            try
            {
                inputLine = buf.readLine();
            }                
            catch(IOException ioe) { inputLine = ""; }
                        
            // The header line is peeked. If it does not name this model, the reader is reset so
            // the line stays available for the next object. mark(500) allows the rewind only for a
            // header of up to 500 characters.
            if(null == inputLine || -1 == inputLine.indexOf("GatingModel"))
            {
                try { buf.reset(); }
                catch(IOException ioe)
                { 
                    System.err.println("recallFromReader::GatingModel Inputs " +
                    "failed to reset Reader" + Constants.LINE_SEPARATOR);
                }
            }
            else
            {
                SdaSaveRecallDispatcher dispatcher = 
                    SDAApp.getApplication().getSdaSaveRecallDispatcher();
				// Values are read by position, in the order toString writes them.
				setGatingState(dispatcher.getStringFromReader(buf));
				setAnalysisWindowAlignment(dispatcher.getStringFromReader(buf));
				// The length and start are read here but applied after the CR window, so they are
				// clamped against the recalled CR window instead of the previous one.
				int length = Integer.parseInt(dispatcher.getStringFromReader(buf));
				int start = Integer.parseInt(dispatcher.getStringFromReader(buf));
				setAnalysisWindowState(Boolean.valueOf(dispatcher.getStringFromReader(buf)).booleanValue());
				setCrWindowLength(Integer.parseInt(dispatcher.getStringFromReader(buf)));
				setCrWindowStart(Integer.parseInt(dispatcher.getStringFromReader(buf)));
				// setCrWindowLength may already have clamped the old analysis window; these calls
				// then apply the recalled values.
				setAnalysisWindowLength(length);
				setAnalysisWindowStart(start);
				setCustomGatingUnits(dispatcher.getStringFromReader(buf));
                // A value that fails to parse stops the remaining reads; the outer catch only logs
                // it.
                setAnalysisWindowScanIncr(Integer.parseInt(dispatcher.getStringFromReader(buf)));
                setAnalysisWindowNoOfScan(Integer.parseInt(dispatcher.getStringFromReader(buf)));
                setScanToEOR(Boolean.valueOf(dispatcher.getStringFromReader(buf)).booleanValue());
                setScanEnabled(Boolean.valueOf(dispatcher.getStringFromReader(buf)).booleanValue());
            }
        }
        catch(Exception e)
            {e.printStackTrace();}
    }
    
    /**
     * property getter for scanning increment.
     * @return scanning increment
     */
    public int getAnalysisWindowScanIncr() 
    {
        return scanIncr;
    }

    /**
     * Sets scanning increment.On change creates property change notification.
     * @param incr
     */
    public void setAnalysisWindowScanIncr(int incr) 
    {
        // Any int is accepted; there is no range check.
        if(scanIncr != incr)
        {
            int oldScanIncr = scanIncr;
            scanIncr = incr;
            getPcs().firePropertyChange(ANALYSIS_WINDOW_SCAN_INCR_PROP, 
                oldScanIncr, scanIncr);
        }
    }


    /**
     * property setter/getter for no of scan counts.
     * @return no of scans
     */
    public int getAnalysisWindowNoOfScan() 
    {
        return NoOfScan;
    }

    /**
     * Set the property for number of scans and triggers notification.
     * @param no
     */
    public void setAnalysisWindowNoOfScan(int no) 
    {
        if(NoOfScan != no)
        {
            int oldNoOfScan = NoOfScan;
            NoOfScan = no;
            getPcs().firePropertyChange(ANALYSIS_WINDOW_NUM_OF_SCAN_PROP, 
                oldNoOfScan, NoOfScan);
        }
    }

    /**
     * Property setter/getter for scan at end of records
     * @return isEndOfRecord
     */
    public boolean isScanToEOR() 
    {
        return scanEOR;
    }

    /**
     * Sets EOR flag for scanning
     * @param aeor
     */
    public void setScanToEOR(boolean aeor) 
    {
        if(scanEOR != aeor)
        {
            boolean oldeor = scanEOR;
            scanEOR = aeor;
            getPcs().firePropertyChange(ANALYSIS_WINDOW_SCAN_EOR_PROP, 
                new Boolean(oldeor), new Boolean(scanEOR));
        }
    }

    /**
     * property setter/getter for scan state
     * @return ScanState
     */
    public boolean isScanEnabled() 
    {
        return scanState;
    }

    /**
     * Sets enabling of scanning operation
     * @param ascanstate
     */
    public void setScanEnabled(boolean ascanstate) 
    {
        if(scanState != ascanstate)
        {
            boolean oldScanState = scanState;
            scanState = ascanstate;
            getPcs().firePropertyChange(ANALYSIS_WINDOW_SCAN_STATE_PROP, 
                    new Boolean(oldScanState), new Boolean(scanState));
        }
    }
}
