/*
 * Publishes the results, pass/fail status and error text of one chosen measurement as bound string
 * properties so that a remote-control dispatcher can read them. It listens to the sequencer, the
 * master panel, the notifier, the composite algorithm and the module model. propertyChange turns
 * their events into state changes (the selected measurement name, Current or All mode, stored
 * errors) and then calls updateStatusResults. That method either pulls values from the matching
 * active algorithm through updateResults, updateStatus and updateGPIBMeasError, or blanks them
 * with clearResults. Most fires pass a null old value, so PropertyChangeSupport delivers every
 * publish even when the value has not changed.
 */
package tek.apps.dso.sda.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.LimitsInterface;
import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.util.Programmable;

public class RemoteResultCommunicator 
implements Programmable {

    /**
     * Cached on first use by getSdaMeasurement; left null and retried on the next call if
     * getInstance throws.
     */
    private SdaMeasurement sdaMeasurement = null;
    /**
     * Name of the measurement whose results are published; starts empty and is replaced only by a
     * "resultFor" event carrying a different name.
     */
    private String currentResultForMeasName = "";
    /**
     * Either "Current" or "All"; chooses in updateResults whether current-acquisition or
     * accumulated results are read, and changes only through a "resultAcq" event.
     */
    private String typeofResult= "Current";
    /**
     * Created lazily by getPropertyChange; being transient, it is not serialized and is rebuilt on
     * first use after deserialization.
     */
    private transient PropertyChangeSupport propertyChange = null;
    private boolean activeMeas = false;
    /**
     * Maps a measurement name to the latest error text parsed by newMeasError; emptied by
     * clearErrorsWarnings when a sequence starts or results are reset.
     */
    private Hashtable measErrors = new Hashtable();
    
    /**
     * Published when no value is available, for example when the measurement is inactive or not
     * found.
     */
    final static String NA = "NA";
    /**
     * Published as a blank placeholder after a reset, as distinct from NA.
     */
    final static String EMPTY = "";
//******************************************************************************
public RemoteResultCommunicator() {
	super();
    // Registration failures are only printed, so the object is still built and still fires its
    // defaults below.
    try {
        SDAApp.getApplication().getSdaSequencer()
            .addPropertyChangeListener(this);

		// Joins the remote dispatcher only when the "tekProgrammable" system property is set;
		// doing this before the default fires lets the dispatcher receive them.
		if (null != System.getProperties().getProperty( "tekProgrammable" )){
		    RemoteVariableAccessor.getDispatcher().addProgrammable(this);
		}

    } catch (Exception ex) {
        ex.printStackTrace();
    }
    
    // default values
    firePropertyChange("resultFor", null, EMPTY);
    // No measurement is selected yet, so the status starts as Unknown rather than Active or
    // Inactive.
    firePropertyChange("resultForStatus", null, "Unknown" );
    firePropertyChange("resultAcq", null, "Current");
    firePropertyChange("reset", null, EMPTY);
    
    firePropertyChange("module", null, "SerialAnalysis");
    
    // The master panel is attached only if it already exists at construction time; a panel created
    // later is not listened to here.
    if ( SDAMasterPanel.getSDAMasterPanel() != null ) {
        SDAMasterPanel.getSDAMasterPanel().addPropertyChangeListener( this );
    }
    
    // Each notifier subscription is for one named property, so other notifier events never reach
    // propertyChange.
    Notifier.getInstance().addPropertyChangeListener( "gpibMeasError", this );
    Notifier.getInstance().addPropertyChangeListener( "warning", this );
    Notifier.getInstance().addPropertyChangeListener( "error", this );
    
    // Only "reset" from the composite algorithm and "activeModule" from the module model are
    // subscribed; propertyChange tells this reset apart from a panel reset by its source.
    CompositeAlgorithm.getInstance().addPropertyChangeListener("reset", this);
    ModuleModel.getInstance().addPropertyChangeListener("activeModule", this );
    
}

//******************************************************************************
private boolean isMeasActive(String algorithmName) {
    boolean isActive = false;
    
    if ( getSdaMeasurement().isActiveAlgorithm(algorithmName) ) {
        isActive = true;
    }
    return isActive;
}
//******************************************************************************
private boolean isMeasAvailable(String algorithmName) {
	boolean isAvailable = false;
    
    if ( getSdaMeasurement().isAlgorithmAvailable(algorithmName) ) {
        isAvailable = true;
    }
    return isAvailable;
}
//******************************************************************************
private String getCurrentResultForMeasName() {
	return currentResultForMeasName;
}
//******************************************************************************
private void setCurrentResultForMeasName(
        final String currentResultForMeasName ) {
    this.currentResultForMeasName = currentResultForMeasName;
}
//******************************************************************************
private final SdaMeasurement getSdaMeasurement() {
    // Lazy lookup; if getInstance fails, null is returned and callers that dereference it throw,
    // which their own catch blocks report.
    if ( null == sdaMeasurement ) {
        try {
            sdaMeasurement = SdaMeasurement.getInstance();
        } catch (Exception exc) {
            handleException(exc);
        }
    }
    return sdaMeasurement;
}
//******************************************************************************
private void updateStatusResults() {
    // Single refresh point used after mode, selection, reset and sequencer-ready events.
    String measName = getCurrentResultForMeasName();

    // if the Result for is active
    if ( getSdaMeasurement().isActiveAlgorithm(measName) ) {
        updateResults(measName);
        updateStatus(measName);
        updateGPIBMeasError();
        
        firePropertyChange("resultForStatus", null, "Active");

    } else {
        // Inactive or unknown measurements get NA in every result and status field before the
        // status word is chosen.
        clearResults();

        // Available but not active gives "Inactive"; a name the measurement does not know,
        // including the empty initial name, gives "Unknown".
        if ( getSdaMeasurement().isAlgorithmAvailable(measName) ) {
            firePropertyChange("resultForStatus", null, "Inactive" );
        } else {
            firePropertyChange("resultForStatus", null, "Unknown" );
        }
    }

}
//******************************************************************************
private void clearResults() {
    
    try {
        // Sets each result and status property to NA; "value" and "measError" are not included
        // here and keep their last published values.
        firePropertyChange("measUnits", null, NA);
        
        firePropertyChange("mean", null, NA);
        firePropertyChange("max", null, NA);
        firePropertyChange("min", null, NA);
        firePropertyChange("pkpk", null, NA);
        firePropertyChange("stdDev", null, NA);
        firePropertyChange("population", null, NA);
        
        firePropertyChange("maskUICount", null, NA);
        firePropertyChange("maskHits", null, NA);
        
        firePropertyChange("dataDependent", null, NA);
        firePropertyChange("dutyCycle", null, NA);
        firePropertyChange("deterministic", null, NA);
        firePropertyChange("periodic", null, NA);
        firePropertyChange("random", null, NA);
        firePropertyChange("totalJitter", null, NA);
        firePropertyChange("eyeOpening", null, NA);
        
        firePropertyChange("statusAll", null, NA);
        firePropertyChange("status", null, NA);
        firePropertyChange("statusMax", null, NA);
        firePropertyChange("statusMin", null, NA);
       
    } catch (Exception ex) {
        handleException(ex);
    }
}
//******************************************************************************
private void updateResults(String resultName) {

    try {
        // Every field starts at NA and is overwritten only by the branch that applies, then all
        // are fired together at the end, so fields a measurement does not produce are published as
        // NA.
        ResultsInterface results = null;
        // defaults
        String measUnits = NA;
        String mean = NA;
        String max = NA;
        String min = NA;
        String stdDev = NA;
        String pkpk = NA;
        String population = NA;
        String maskUICount = NA;
        String maskHits = NA;
        String value = NA;
        String dataDependent = NA;
        String deterministic = NA;
        String dutyCycle = NA;
        String periodic = NA;
        String random = NA;
        String totalJitter = NA;
        String eyeOpening = NA;

        // Linear search of the active algorithms by exact name; the first match is used.
        ListIterator listIter = getSdaMeasurement().getActiveAlgorithms()
                                                            .listIterator();
        boolean measFound = false;
        SdaAlgorithm algorithm = null;

        while (listIter.hasNext()) {
            algorithm = (SdaAlgorithm) listIter.next();
            if ( algorithm.getName().equals(resultName) ) {
                    measFound = true;
                    break;
            }
        }

        // When nothing matches, the message is printed but the NA defaults below are still fired.
        if (!measFound) {
            System.err.println("ERROR: Can't find measurement named "
                                   + resultName);
        } else {
            String displayName = algorithm.getName();
            results = algorithm.getResults();
            measUnits = results.getUnits();
            
            // After a reset, no values are read; the fields the measurement would fill get EMPTY
            // and population "0" where statistics apply.
            if ( results.isReset() ) {

                if ( typeofResult.equals("Current") ) {
                    
                    // In Current mode a measurement with current statistics fills the statistics
                    // fields; others fill the named jitter, eye or mask fields instead.
                    if ( results.isCurrentStats() ) {
                        population = "0";
                        
                        mean = EMPTY;
                        stdDev = EMPTY;
                        pkpk = EMPTY;
                        
                        max = EMPTY;
                        min = EMPTY;
                    } else {
                        // "Jitter @ BER" fills all jitter-breakdown fields and population, not
                        // mean/min/max.
                        if ( displayName.equals("Jitter @ BER") ) {
                            population = "0";

                            dataDependent = EMPTY;
                            dutyCycle = EMPTY;
                            deterministic = EMPTY;
                            periodic = EMPTY;
                            random = EMPTY;
                            totalJitter = EMPTY;
                            eyeOpening = EMPTY;

                        } else {
                            // get measure results
                            value = EMPTY;

                            if ( displayName.equals("Total Jitter") ) {
                                totalJitter = EMPTY;
                            } else if ( displayName.equals("Deterministic Jitter") ) {
                                deterministic = EMPTY;
                            } else if ( displayName.equals("Eye Opening") ) {
                                eyeOpening = value;
                            } else if ( displayName.startsWith("Eye H") ) { 
                                // update the mask Hits and mask uis
                                maskUICount = EMPTY;
                                maskHits = EMPTY;
                            }
                        }
                    }

                } else if ( results.isAllResultsActive() ) {
                    if ( displayName.equals("Jitter @ BER") ) {
                        population = "0";
                        dataDependent = EMPTY;
                        dutyCycle = EMPTY;
                        deterministic = EMPTY;
                        periodic = EMPTY;
                        random = EMPTY;
                        totalJitter = EMPTY;
                        eyeOpening = EMPTY;
                    } else {

                        population = "0";
                        mean = EMPTY;
                        stdDev = EMPTY;
                        min = EMPTY;
                        max = EMPTY;
                        pkpk = EMPTY;

                        // update the mask Hits and mask uis
                        if ( displayName.startsWith("Eye H") ) {
                            maskUICount = EMPTY;
                            maskHits = EMPTY;
                        } else if ( displayName.equals("Total Jitter") ) {
                            totalJitter = EMPTY;
                        } else if ( displayName.equals("Deterministic Jitter") ) {
                            deterministic = EMPTY;
                        } else if ( displayName.equals("Eye Opening") ) {
                            eyeOpening = value;
                        }
                    }
                }
                
            } else { // !isReset

                // Without a reset, actual values are read and turned into text by
                // returnStringValue, which yields NA for anything not Double, Integer or Long.
                if ( typeofResult.equals("Current") ) {

                    if ( results.isCurrentStats() ) {
                        population = returnStringValue( results.getCurrentResult("Population") );
                        mean = returnStringValue( results.getCurrentResult("Mean") );
                        stdDev = returnStringValue( results.getCurrentResult("StdDev") );
                        min = returnStringValue( results.getCurrentResult("Min") );
                        max = returnStringValue( results.getCurrentResult("Max") );
                        pkpk = returnStringValue( results.getCurrentResult("Pk-Pk") );
                    } else {
                        
                        if ( displayName.equals("Jitter @ BER") ) {
                            dataDependent = returnStringValue( results.getCurrentResult("Data Dependent") );
                            dutyCycle = returnStringValue( results.getCurrentResult("Duty Cycle") );
                            deterministic = returnStringValue( results.getCurrentResult("Deterministic") );
                            periodic = returnStringValue( results.getCurrentResult("Periodic") );
                            random = returnStringValue( results.getCurrentResult("Random") );
                            totalJitter = returnStringValue( results.getCurrentResult("Total") );
                            eyeOpening = returnStringValue( results.getCurrentResult("Eye Opening") );
                            population = returnStringValue( results.getCurrentResult("Population") );
                        } else {
                            // get measure results
                            value = returnStringValue( results.getCurrentResults()[0] );
                            
                            if ( displayName.equals("Total Jitter") ) {
                                totalJitter = value;
                            } else if ( displayName.equals("Deterministic Jitter") ) {
                                deterministic = value;
                            } else if ( displayName.equals("Eye Opening") ) {
                                eyeOpening = value;
                            } else if ( displayName.startsWith("Eye H") ) { 
                                // update the mask Hits and mask uis
                                int maskUiCount = ((Double)results.getCurrentResult(
                                    "Mask UI Count")).intValue();
                                
                                // Mask hits are reported only when at least one UI was tested; for
                                // example counts 1000.0 and 3.0 publish "1000" and "3", while a UI
                                // count of 0 publishes blanks for both.
                                if ( 0 < maskUiCount ) {
                                    int mHits= ((Double)results.getCurrentResult(
                                        "Mask Hits")).intValue();
                                    
                                    maskUICount = Integer.toString(maskUiCount);
                                    maskHits = Integer.toString(mHits);
                                } else {
                                    maskUICount = EMPTY;
                                    maskHits = EMPTY;
                                }
                            }
                        }
                    }
                    
                } else if ( results.isAllResultsActive() ) {

                    // Accumulated "Jitter @ BER" results fill the same fields as in Current mode,
                    // read from the all-results set.
                    if ( displayName.equals("Jitter @ BER") ) {
                        dataDependent = returnStringValue( results.getAllResult("Data Dependent") );
                        dutyCycle = returnStringValue( results.getAllResult("Duty Cycle") );
                        deterministic = returnStringValue( results.getAllResult("Deterministic") );
                        periodic = returnStringValue( results.getAllResult("Periodic") );
                        random = returnStringValue( results.getAllResult("Random") );
                        totalJitter = returnStringValue( results.getAllResult("Total") );
                        eyeOpening = returnStringValue( results.getAllResult("Eye Opening") );
                        population = returnStringValue( results.getAllResult("Population") );
                    } else {
                        // Every other measurement in All mode publishes its accumulated
                        // statistics.
                        population = returnStringValue( results.getAllResult("Population") );
                        mean = returnStringValue( results.getAllResult("Mean") );
                        stdDev = returnStringValue( results.getAllResult("StdDev") );
                        min = returnStringValue( results.getAllResult("Min") );
                        max = returnStringValue(results.getAllResult("Max") );
                        pkpk = returnStringValue( results.getAllResult("Pk-Pk") );

                        // update the mask Hits and mask uis
					    if ( displayName.startsWith("Eye H") ) {
                            int maskUiCount = ((Double)results.getAllResult(
                                "Mask UI Count")).intValue();
                            
                            if ( 0 < maskUiCount ) {
                                int mHits= ((Double)results.getAllResult(
                                    "Mask Hits")).intValue();
                                
                                maskUICount = Integer.toString(maskUiCount);
                                maskHits = Integer.toString(mHits);
                            } else {
                                maskUICount = EMPTY;
                                maskHits = EMPTY;
                            }
					    } else if ( displayName.equals("Total Jitter") ) {
                            // In All mode the named jitter and eye fields take the accumulated
                            // mean rather than a single value.
                            totalJitter = mean;
					    } else if ( displayName.equals("Deterministic Jitter") ) {
                            deterministic = mean;
					    } else if ( displayName.equals("Eye Opening") ) {
                            eyeOpening = mean;
					    }
                    }
                }
            }
        }
        
        // The fire order is fixed; listeners receive each field as a separate event, and no event
        // signals that the whole set is complete.
        firePropertyChange("value", null, value);
        
        firePropertyChange("measUnits", null, measUnits);

        firePropertyChange("mean", null, mean);
        firePropertyChange("max", null, max);
        firePropertyChange("min", null, min);
        firePropertyChange("pkpk", null, pkpk);
        firePropertyChange("stdDev", null, stdDev);
        firePropertyChange("population", null, population);

        firePropertyChange("maskUICount", null, maskUICount);
        firePropertyChange("maskHits", null, maskHits);

        firePropertyChange("dataDependent", null, dataDependent);
        firePropertyChange("dutyCycle", null, dutyCycle);
        firePropertyChange("deterministic", null, deterministic);
        firePropertyChange("periodic", null, periodic);
        firePropertyChange("random", null, random);
        firePropertyChange("totalJitter", null, totalJitter);
        firePropertyChange("eyeOpening", null, eyeOpening);
        
    } catch (Exception exc) {
        handleException(exc);
    }
    
}
//******************************************************************************
public Vector submitPropertyNames() {
    // Property names this object offers to the dispatcher; RemoteVariableAccessor forwards only
    // events whose names it learned through addProgrammable, so a new published property needs its
    // name added here to reach a remote client through it.
    Vector allProperties = new Vector();
    
    allProperties.addElement("module");
    allProperties.addElement("version");
    allProperties.addElement("reset");
    allProperties.addElement("resultFor");
    allProperties.addElement("resultForStatus");
    allProperties.addElement("resultAcq");
    
    allProperties.addElement("measUnits");
    allProperties.addElement("population");
    allProperties.addElement("mean");
    allProperties.addElement("stdDev");
    allProperties.addElement("min");
    allProperties.addElement("max");
    allProperties.addElement("pkpk");
    
    allProperties.addElement("maskUICount");
    allProperties.addElement("maskHits");

    allProperties.addElement("value");
    
    allProperties.addElement("dataDependent");
    allProperties.addElement("dutyCycle");
    allProperties.addElement("deterministic");
    allProperties.addElement("periodic");
    allProperties.addElement("random");
    allProperties.addElement("totalJitter");
    allProperties.addElement("eyeOpening");
    
    allProperties.addElement("statusAll");
    allProperties.addElement("status");
    allProperties.addElement("statusMax");
    allProperties.addElement("statusMin");
    
    allProperties.addElement("measError");
    
    return allProperties;
}
//******************************************************************************
public void addPropertyChangeListener(PropertyChangeListener newListener) {
    getPropertyChange().addPropertyChangeListener(newListener);
}
//******************************************************************************
public void removePropertyChangeListener(PropertyChangeListener listener) {
    getPropertyChange().removePropertyChangeListener(listener);
}
//******************************************************************************
public void propertyChange(PropertyChangeEvent event) {
    try {
        // Each event name is handled by at most one branch; unknown names are ignored and any
        // exception is reported, not rethrown.
        if (null != event) {
            String eventName = event.getPropertyName();

            // A value other than "All" or "Current" leaves the mode unchanged but still triggers a
            // refresh.
            if ( eventName.equals("resultAcq")) {
                String newVal = (String) event.getNewValue();
                if ( newVal.equals("All")) {
                    typeofResult = "All";
                } else if ( newVal.equals("Current")){
                    typeofResult = "Current";
                }
                updateStatusResults();
            } else if ( eventName.equals("resultFor")) { // meas name
                String oldResultForName = getCurrentResultForMeasName();
                String newResultForName = (String) event.getNewValue();

                // Reselecting the same name does nothing, so no refresh happens for a repeated
                // selection.
                if ( !oldResultForName.equals(newResultForName)) {
                    setCurrentResultForMeasName(newResultForName);
                    updateStatusResults();
                }
            } else if ( eventName.equals("reset")) {
                // A reset from the composite algorithm only refreshes and clears errors, and only
                // when a non-blank measurement is selected.
                if ( event.getSource().equals( CompositeAlgorithm.getInstance()) ) {
                    String measName = getCurrentResultForMeasName();
                    
                    if ( null != measName && !"".equals(measName.trim()) ) {
                        updateStatusResults();
					    clearErrorsWarnings();
					}
                    
                } else {
				    String newResultForName = (String) event.getNewValue();
				    
				    // Any other "reset" source acts only on the value "Results": it resets the
				    // sequencer measurement, clears errors, and reports "Ready"; old and new
				    // values differ, so the event is delivered.
				    if ( null != newResultForName && newResultForName.equals("Results")) {
				        SDAApp.getApplication().getSdaSequencer().resetMeasurement();
				        clearErrorsWarnings();
				        firePropertyChange("reset", "Results", "Ready");
				    }
                }
            } else if ( eventName.equals("sequencerState") ) {
                String newVal = (String) event.getNewValue();

                // Results are refreshed when sequencing ends in Ready, while errors are cleared
                // when a new sequence starts; other states are ignored.
                if ( newVal.equals("Ready")) {
                    updateStatusResults();
                } else if ( newVal.equals("Sequencing")){
                    clearErrorsWarnings();
                }
                
            } else if ( eventName.equals("gpibMeasError") ) {
                // The raw error text is stored per measurement and also republished at once as
                // "measError", before any refresh filters it by the selected measurement.
                newMeasError((String) event.getNewValue());
                firePropertyChange("measError", null, (String) event.getNewValue());
                
            } else if ( eventName.equals("warning") ) {
                firePropertyChange("warning", null, (String) event.getNewValue());
                
            } else if ( eventName.equals("error") ) {
                firePropertyChange("error", null, (String) event.getNewValue());
            } else if ( eventName.equals("module") ) {
                String newVal = (String) event.getNewValue();
                String oldVal = (String) event.getOldValue();

                // if the active module not the same as the newVal, load it
                if ( !SDAApp.getApplication().getActiveModuleName().equals( newVal)) {
                    SDAMasterPanel.getSDAMasterPanel().loadModule(newVal);
                    firePropertyChange("module", oldVal, newVal);
                }
            
            } else if (eventName.equals("activeModule") ) {
                String newVal = (String) event.getNewValue();
                String oldVal = (String) event.getOldValue();
                
                // Module-model changes are republished as "module" without comparison, keeping
                // remote clients in step with modules chosen elsewhere.
                firePropertyChange("module", oldVal, newVal);
            }
        }

    } catch (Exception exc) {
        handleException(exc);
    }

}
//******************************************************************************
protected PropertyChangeSupport getPropertyChange() {
    // Lazy creation also covers the constructor's early fires and a deserialized instance.
    if (propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    return propertyChange;
}
//******************************************************************************
public void firePropertyChange(String propertyName, Object oldValue, 
    Object newValue) {
    getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
//******************************************************************************
private void handleException(Exception exc) {
    System.out.println("--------- CAUGHT EXCEPTION ---------");
	exc.printStackTrace(System.out);
}
//******************************************************************************
private String returnStringValue(Object obj) {
    
    String answer = NA;
    
    // Only these three wrapper types are converted, e.g. Double 1.5E-12 gives "1.5E-12"; null or
    // any other type gives NA.
    if ( obj instanceof Double ) {
        answer = ((Double) obj).toString();
    } else if ( obj instanceof Integer) {
        answer = ((Integer) obj).toString();
    } else if ( obj instanceof Long ) {
        answer = ((Long) obj).toString();
    }
    
    return answer;
}
//******************************************************************************
public String getName() {
    // The application's name serves as this programmable object's name.
    return SDAApp.getApplication().getName();
}
//******************************************************************************
private void updateStatus(String resultForMeasName) {

    // An empty or null selection publishes nothing, so the previous status values remain.
    if ( null == resultForMeasName || resultForMeasName.equals(EMPTY)) {
        return;
    }
    
    // Looked up among all algorithms, not only active ones, unlike updateResults.
    SdaAlgorithm algo = (SdaAlgorithm) getSdaMeasurement().getAlgorithmNamed(getCurrentResultForMeasName());
    
    if ( null == algo ) {
        System.err.println( "ERROR: can't find "+getCurrentResultForMeasName());
        return;
    }
    
    ResultsInterface results = algo.getResults();
    
    if ( null == results) {
        System.err.println( "ERROR: Results missing for "+algo.getName());
        return;        
    }
    
    // do the evaluation
    String resultStatus = NA;
    String statusMax = NA;
    String statusMin = NA;

    // Limit checks apply only to accumulated results; otherwise all three status fields are
    // published as NA.
    if ( results.isAllResultsActive() ) {
        ModuleInterface moduleInterface = SDAApp.getApplication().getActiveModule();
        String testPoint = moduleInterface.getModuleSettingsInterface().getTestPoint();

        LimitsInterface limitsInterface = moduleInterface.getLimitsInterface();
        // The loops below pair each statistic name with the value at the same index in
        // getAllResults.
        String[] statNames = results.getAllNames();

        if (results.isReset()) {
            // the mask status of an eye height measurement is cleared too
            if (algo.getName().startsWith("Eye Height")) {
                resultStatus = EMPTY;
            }

            for (int idx = 0; idx < statNames.length; idx++) {
                String statName = statNames[idx];

                // Limits are keyed by the test point concatenated directly with the display name,
                // plus the statistic name; null means no limit is set.
                MeasurementLimitsInterface measLimits =
                    limitsInterface.getLimitsForMeasStat(
                    testPoint + algo.getDisplayName(), statName);

                if (null != measLimits) {
                    resultStatus = EMPTY;

                    if (statName.equalsIgnoreCase("Min")) {
                        statusMin = EMPTY;
                    } else if (statName.equalsIgnoreCase("Max")) {
                        statusMax = EMPTY;
                    }
                }
            }
        } else {
            Object[] allResults = results.getAllResults();

            // an eye height measurement fails on any mask hit
            if (algo.getName().startsWith("Eye Height")) {
                int maskUiCount = ((Double) results.getAllResult("Mask UI Count")).intValue();
                
                if ( 0 < maskUiCount ) {
                    int mask_hits = ((Double) results.getAllResult("Mask Hits")).intValue();
                    
                    if ( 0 < mask_hits ) {
                        resultStatus = "Fail";
                    } else {
                        resultStatus = "Pass";
                    }
                }
            }

            for (int idx = 0; idx < statNames.length; idx++) {
                String statName = statNames[idx];

                MeasurementLimitsInterface measLimit =
                    limitsInterface.getLimitsForMeasStat(
                        testPoint + algo.getDisplayName(), statName);

                if (null != measLimit) {

                    // A statistic with limits turns NA into Pass; an existing Fail, from the mask
                    // or an earlier statistic, is never turned back.
                    if (resultStatus.equals(NA)) {
                        resultStatus = "Pass";
                    }

                    // is it in limits
                    // evaluate
                    double value = ((Double) allResults[idx]).doubleValue();
                    
                    boolean pass = true;

                    // Bounds are inclusive and each side is checked only when active: with lower
                    // 10 and upper 20, a value of 20 passes and 20.5 fails.
                    if ( measLimit.isLowerActive()) {
                        if ( value < measLimit.getLower()) {
                            pass = false;
                         }
                    }

                    if (measLimit.isUpperActive()) {
                        if (value > measLimit.getUpper()) {
                            pass = false;
                        }
                    }

                    if (!pass) {
                        resultStatus = "Fail";
                    }

                    // Min and Max get their own status fields, matched by case-insensitive name;
                    // other statistics affect only the overall status.
                    if (statName.equalsIgnoreCase("Min")) {
                        statusMin = (pass) ? "Pass" : "Fail";
                    } else if (statName.equalsIgnoreCase("Max")) {
                        statusMax = (pass) ? "Pass" : "Fail";
                    }
                }
            }
        }
    }

    // The per-bound fields are fired before the overall status.
    firePropertyChange("statusMax", null, statusMax);
    firePropertyChange("statusMin", null, statusMin);

    firePropertyChange("status", null, resultStatus);
}
//******************************************************************************
//******************************************************************************
//******************************************************************************
private void clearErrorsWarnings() {
    // Drops every stored error, not just the selected measurement's, and publishes a blank
    // "measError".
    measErrors.clear();
    firePropertyChange("measError", null, EMPTY);
}
//******************************************************************************
//******************************************************************************
private void newMeasError(String measError) {
    
    try {
        String measName = NA;
        String measErr = NA;
        
        if(null != measError) {
            // Expects text of the form "error:name"; for example "Timeout : Rise" stores "Timeout"
            // under "Rise", while text with more or fewer than two colon-separated parts is
            // ignored.
            StringTokenizer st = new StringTokenizer(measError, ":");
            
            if (st.countTokens() == 2) {
                measErr = st.nextToken().trim();
                measName = st.nextToken().trim();

                // A later error for the same measurement replaces the earlier one.
                measErrors.put(measName, measErr);
            }
        }
        
    } catch (Exception ex) {
        ex.printStackTrace();
    }
}
//******************************************************************************
//******************************************************************************
private void updateGPIBMeasError() {
    String resultForMeasName = getCurrentResultForMeasName();
    // Only the error stored for the selected measurement is published; a missing entry or one
    // starting with "NA" publishes a blank.
    String measError = (String) measErrors.get(resultForMeasName);

    if (null != measError && !measError.startsWith("NA")) {
        firePropertyChange("measError", null, measError);
    } else {
        firePropertyChange("measError", null, EMPTY);
    }
}

//******************************************************************************

}
