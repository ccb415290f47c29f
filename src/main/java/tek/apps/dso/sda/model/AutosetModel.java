/*
 * Runs autoset for the active module's live inputs: a vertical pass fits each input channel's
 * scale and offset to its measured maximum and minimum, a horizontal pass picks a record length
 * and time per point, and a zoom setup follows both. One shared instance is reached through
 * getInstance. It is driven either by direct calls or by remote clients setting the sourceAutoset
 * variable, which propertyChange dispatches, after which it reports any error id kept in
 * remoteError and resets the variable to Ready. In the vertical chain, doVerticalScaleAutoset sets
 * the trigger, caps the record length, runs verticalAutoset(String) per channel, and restores the
 * horizontal settings; verticalAutoset(String) stores the channel in src, where verticalAutoset()
 * and setVerticalOffsetAndScale read it. Hardware calls are paced by 100 ms sleeps and serialized
 * by locking device objects, while most public entry points also lock this instance; a small
 * [AutosetModel] text section serves save and recall.
 */
package tek.apps.dso.sda.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import tek.api.gpib.GpibDevice;
import tek.apps.dso.proxies.AcquisitionSystemInterface;
import tek.apps.dso.proxies.EdgeTriggerInterface;
import tek.apps.dso.proxies.EventDispatcherInterface;
import tek.apps.dso.proxies.HorizontalSystemInterface;
import tek.apps.dso.proxies.MeasurementSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.ScopeSystemInterface;
import tek.apps.dso.proxies.SourceInvalidException;
import tek.apps.dso.proxies.TriggerSystemInterface;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.proxies.WaveformAccessInterface;
import tek.apps.dso.proxies.WfmpreSystemInterface;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AutosetInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RTEPropertySupportInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.ui.util.SuperGlasspane;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.swing.support.MsgBoxWorker;
import tek.swing.support.ScopeInfo;
import tek.tds.proxies.MeasurementSystemProxy;
import tek.tds.proxies.ScopeSystemProxy;
import tek.util.Programmable;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * Holds lazily fetched scope proxies plus per-run state shared between the autoset steps (src,
 * saved horizontal settings, saved reference levels, last error id), so the steps of one run must
 * not interleave with another run's steps.
 */
public class AutosetModel implements AutosetInterface, RTEPropertySupportInterface, SaveRecallObject, Programmable, PropertyChangeListener, SaveRecallIniFormatInterface {
    
    /**
     * Cached vertical proxy, filled on the first getVertProxy call; it stays null after a failed
     * lookup, so the next call tries the registry again.
     */
    private VerticalSystemInterface vertProxy = null;
    
    // global instance variable used to share the src.  should not be used outside of an Autoset method.
    private String src = null;
    /**
     * Filled lazily by their getters in the same way as vertProxy; verticalAutoset() also reads
     * aMeasProxy and aEventProxy directly in its retry paths, which depends on the getters having
     * been called earlier in that method.
     */
    private MeasurementSystemInterface aMeasProxy = null;
    private WaveformAccessInterface aWfmProxy = null;
    private AcquisitionSystemInterface aAcqProxy = null;
    private EventDispatcherInterface aEventProxy = null;
    
    /**
     * Reference-level state captured by saveScopeLevels and written back by resetScopeLevels; a
     * percentage up to 100 fits below the byte limit of 127.
     */
    private byte highPercent = 0;
    private byte lowPercent = 100;
    private String measurementMethod=null;
    private String refAutosetLevelMethod=null;
    
    /**
     * Listener list behind the add and remove methods and getPcs.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport( this );
    /**
     * Name of the application variable through which remote clients request Vert, Horiz or
     * vertAndHoriz; it is set to Ready at construction and again after each requested run.
     */
    private final String SOURCE_AUTOSET = "sourceAutoset";
    
    private static AutosetModel fieldAutosetModel = null;
    
    /**
     * Used as a flag-carrier to remember remote errors.
     * @see ErrorLookupTable
     */
    private String remoteError = "";
    
    /**
     * Main scale and record length saved by saveHorizontalSettings and read back by
     * retrieveHorizontalSettings, so the two calls must bracket the vertical pass with no other
     * save in between.
     */
    private double timeBase = 0.0;
    
    private int recordLength = 0;
    
    /**
     * Upper bound on record length during the vertical pass; longer records are cut to this value
     * and restored afterwards.
     */
    private final int VERTICAL_AUTOSET_RECORD_LENGTH = 50000;
    
    /**
     * Divisor, in seconds, that turns a channel's total record time into the zoom horizontal scale
     * sent by doZoomDisplay and calculateZoomFactor.
     */
    private final double HORZ_ZOOM_RESOLUTION = 5.0e-9;
    
    /**
     * Creates the single instance on first use; synchronizing on the class keeps two first callers
     * from building two models.
     */
    public static synchronized AutosetModel getInstance() {
        if ( null == fieldAutosetModel ) {
            fieldAutosetModel = new AutosetModel();
        }
        
        return fieldAutosetModel;
    }
    
    /**
     * Protected so outside code goes through getInstance. Registration with the remote dispatcher
     * happens only when the tekProgrammable system property is present, while Ready is published
     * either way; any failure is only printed, so construction still completes.
     */
    protected AutosetModel() {
        try {
            if ( null != System.getProperties().getProperty( "tekProgrammable" ) ) {
                RemoteVariableAccessor.getDispatcher().addProgrammable( this );
            }
            
            ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue( SOURCE_AUTOSET, "Ready" );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Vertical entry point for live sources. Single-ended inputs trigger on the D+ source and fit
     * both halves through doVerticalAutosetForSE, while differential inputs fit their one channel.
     * The glass pane blocks UI input for the whole run, and because exceptions are caught before
     * the last two steps, doZoomDisplay runs and input is re-enabled even when the autoset fails.
     */
    @Override
	public synchronized void doVerticalScaleAutoset() {
        try {
            SuperGlasspane.getSuperGlassPane().dontpassEventsDown( true );
            
            boolean singleEnded = SDAApp.getApplication().getActiveModule().getInputsInterface().isSingleEnded();
            
            // Sources other than Live skip the fit and go straight to the zoom step.
            if ( SDAApp.getApplication().getActiveModule().getInputsInterface().getSourceType().equals( "Live" ) ) { //$NON-NLS-1$
                if ( true == singleEnded ) {
                    String dPlusSource = SDAApp.getApplication().getActiveModule().getInputsInterface().getDPlusSource();
                    try {
                        // Any failure while setting the trigger becomes a plain Exception that the
                        // outer catch prints, so the rest of this branch does not run.
                        setTrigger( dPlusSource );
                    } catch ( Throwable thr ) {
                        thr.printStackTrace();
                        throw new Exception( "Can't communicate with scope" ); //$NON-NLS-1$;
                    }
                    
                    // The record length is capped before the fit and restored after it, so the
                    // measurements run on at most 50000 points.
                    saveHorizontalSettings( dPlusSource );
                    doVerticalAutosetForSE();
                    retrieveHorizontalSettings( dPlusSource );
                    
                } else if ( false == singleEnded ) {
                    String differentialChannelSource = SDAApp.getApplication().getActiveModule().getInputsInterface().getDifferentialChannelSource();
                    try {
                        setTrigger( differentialChannelSource );
                    } catch ( Throwable thr ) {
                        thr.printStackTrace();
                        throw new Exception( "Can't communicate with scope" ); //$NON-NLS-1$;
                    }
                    
                    saveHorizontalSettings( differentialChannelSource );
                    verticalAutoset( differentialChannelSource );
                    retrieveHorizontalSettings( differentialChannelSource );
                }
                
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        
        doZoomDisplay();
        
        SuperGlasspane.getSuperGlassPane().dontpassEventsDown( false );
    }
    
    /**
     * Stores the current main scale and record length, then sets the resolution to the cap only
     * when the record is longer than it. For example, 1000000 points become 50000 for the autoset,
     * while 20000 points are left as they are. The 100 ms sleep gives the scope time to apply the
     * change before measuring.
     */
    private void saveHorizontalSettings( String channel ) throws InterruptedException {
        timeBase = ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().getMainScale();
        recordLength = ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().getRecordLength();
        if ( recordLength <= VERTICAL_AUTOSET_RECORD_LENGTH ) {
            return;
        }
        // limit the record length used during the vertical autoset
        ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().getAcqDuration();
        ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().setResolution(VERTICAL_AUTOSET_RECORD_LENGTH);
        Thread.sleep(100);
    }
    
    /**
     * Mirrors saveHorizontalSettings: when nothing was capped it does nothing, otherwise it writes
     * back the saved record length and then the saved main scale.
     */
    private void retrieveHorizontalSettings( String channel ) throws InterruptedException {
        if ( recordLength <= VERTICAL_AUTOSET_RECORD_LENGTH ) {
            return;
        }
        ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().setRecordLength(recordLength);
        ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().setMainScale(timeBase);
        Thread.sleep(100);
    }
    
    /**
     * Fits both single-ended halves. Each source is turned on and autoset on its own, then both
     * are left at the larger of the two scales found. For example, if A ends at 0.1 V/div and B at
     * 0.2, the else branch picks A and sets it to 0.2; if A had 0.3 and B 0.2, B is set to 0.3.
     * src ends up naming the source that was rescaled.
     */
    @Override
	public synchronized void doVerticalAutosetForSE() {
        try {
            VerticalSystemInterface vertProxy = getVertProxy();
            // Index 0 is taken as source A and index 1 as source B; an array with fewer than two
            // entries throws here, and the catch below absorbs the error.
            String[] dPlusMinusSrcArrayForCombinedSource = SDAApp.getApplication().getActiveModule().getInputsInterface().getDPlusMinusSrcArrayForCombinedSource();
            String sourceA = dPlusMinusSrcArrayForCombinedSource[ 0 ];
            String sourceB = dPlusMinusSrcArrayForCombinedSource[ 1 ];

            ensureSourceOn( sourceA );
            ensureSourceOn( sourceB );
            
            verticalAutoset( sourceA );
            // A's results are read right after its own pass because the later pass on B can call
            // the scope-wide autoset, which takes no channel argument; they are written back
            // below.
            double offsetA = vertProxy.getOffsetForChannel( sourceA );
            double scaleA  = vertProxy.getScaleForChannel ( sourceA );
            double posA    = vertProxy.getPositionForChannel( sourceA );
            
            verticalAutoset( sourceB );
            double offsetB = vertProxy.getOffsetForChannel( sourceB );
            double scaleB  = vertProxy.getScaleForChannel ( sourceB );
            
            // reapply the settings found for A, then give the source with
            // the smaller scale the larger one.
            vertProxy.setScaleForChannel( sourceA, scaleA );
            vertProxy.setOffsetForChannel( sourceA, offsetA );
            vertProxy.setPositionForChannel( sourceA, posA );
            
            // When the scales are equal, A is the one set, to the value it already has.
            if ( scaleA > scaleB ) {
                src = sourceB;
                scaleB = scaleA;
                offsetB = offsetA;
            } else {
                src = sourceA;
            }
            vertProxy.setScaleForChannel( src, scaleB );
            try {
                Thread.sleep(100);
            } catch ( InterruptedException e ) {}
            
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Lazy lookup shared by all vertical code; a registry failure is printed and null is returned,
     * so the caller's next proxy call fails into that caller's own catch.
     */
    private VerticalSystemInterface getVertProxy() {
        if ( null == vertProxy ) {
            try {
                vertProxy = ScopeProxyRegistry.getRegistry().getVerticalSystemProxy();
            } catch ( Throwable thr ) {
                thr.printStackTrace();
            }
        }
        return vertProxy;
    }
    
    /**
     * Turn on the indicated source.  If unable to turn the source on,
     * alert the user and return false.
     * @param channel the source on which to operate
     * @return boolean indicating success or failure
     */
    private boolean ensureSourceOn(String channel) {
        boolean result = true;
        String sourceName = ""; //$NON-NLS-1$
        try {
            // A source that is already on returns true with no change. The name is copied into
            // sourceName before the call so the message box can show it.
            if ( getWfmProxy().isSourceOn( channel ) ) {
                return true;
            }
            
            try {
                sourceName = channel;
                getWfmProxy().turnOnSource( sourceName );
            } catch ( SourceInvalidException e ) {
                // handle the case where the scope doesn't have the requested source
                result = false;
                
                // E107 is recorded so propertyChange can report it to remote clients, and the
                // message box runs on its own worker; yield gives that worker a chance to start.
                setRemoteError("E107"); //$NON-NLS-1$
                new MsgBoxWorker(sourceName + ", " + ErrorLookupTable.getErrorString("E107"), //$NON-NLS-1$ //$NON-NLS-2$
                        "RT-Eye Autoset", 12, 5000).start(); //$NON-NLS-1$
                Thread.yield();
                
            }
            return result;
        } catch ( Throwable thr ) {
            // Any other failure, including a null waveform proxy, counts as not turned on.
            thr.printStackTrace();
            return false;
        }
    }
    
    /**
     * Same lazy pattern as getVertProxy; the event, acquisition and measurement getters below
     * follow it too.
     */
    private WaveformAccessInterface getWfmProxy() {
        if ( null == aWfmProxy ) {
            try {
                aWfmProxy = ScopeProxyRegistry.getRegistry().getWaveformAccessProxy();
            } catch ( Throwable thr ) {
                thr.printStackTrace();
            }
        }
        return aWfmProxy;
    }
    
    private EventDispatcherInterface getEventProxy() {
        if ( null == aEventProxy ) {
            try {
                aEventProxy = ScopeProxyRegistry.getRegistry().getEventDispatcherProxy();
            } catch ( Throwable thr ) {
                thr.printStackTrace();
            }
        }
        return aEventProxy;
    }
    
    private AcquisitionSystemInterface getAcqProxy() {
        if ( null == aAcqProxy ) {
            try {
                aAcqProxy = ScopeProxyRegistry.getRegistry().getAcquisitionSystemProxy();
            } catch ( Throwable thr ) {
                thr.printStackTrace();
            }
        }
        return aAcqProxy;
    }
    
    /**
     * Prepares one channel and runs the core fit. The channel is stored in src first because
     * verticalAutoset() and setVerticalOffsetAndScale read only that field.
     */
    private void verticalAutoset( String src ) {
        this.src = src;
        try {
            ensureSourceOn( src );
            
            // Repet state "1" is switched to "0", and acquisition is set to run continuously, so
            // the immediate measurements that follow work on fresh acquisitions.
            if ( getAcqProxy().getRepetState().equalsIgnoreCase( "1" ) ) { //$NON-NLS-1$
                getAcqProxy().setRepetState( "0" ); //$NON-NLS-1$
            }
            
            getAcqProxy().setStopCondition( "RUNSTOP" ); //$NON-NLS-1$
            getAcqProxy().setAcquisitionState( "RUN" ); //$NON-NLS-1$
            // Without a GPIB device, no fit is attempted.
            GpibDevice gpibDevice = ScopeProxyRegistry.getRegistry().getGpibDevice();
            if ( null == gpibDevice ) {
                return;
            }
            // The timeout is set to 16 only while the fit runs and is then restored. Holding the
            // device lock over all three steps keeps other users of the device from running with
            // the changed value, and because verticalAutoset() catches its own failures, the
            // restore line is reached.
            int oldtmeout = gpibDevice.getTimeout();
            synchronized ( gpibDevice ) {
                gpibDevice.setTimeout(16);
                verticalAutoset();
                gpibDevice.setTimeout( oldtmeout );
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
    }
    
    private MeasurementSystemInterface getMeasProxy() {
        if ( null == aMeasProxy ) {
            try {
                aMeasProxy = ScopeProxyRegistry.getRegistry().getMeasurementSystemProxy();
            } catch ( Throwable thr ) {
                thr.printStackTrace();
            }
        }
        return aMeasProxy;
    }
    
    /**
     * Core fit on the channel named by src. It measures maximum and minimum and stops if the
     * signal already spans more than six divisions; otherwise it moves position into offset,
     * centres the offset on the signal and adjusts the scale. Every step holds the measurement
     * device lock so no other measurement call can change the immediate source partway through.
     */
    private void verticalAutoset( ) {
        try {
            VerticalSystemInterface vertProxy = getVertProxy();
            ScopeSystemInterface scopeSystemProxy = ScopeProxyRegistry.getRegistry().getScopeSystemProxy();
            // serialize access to the hardware
            synchronized ( ((MeasurementSystemProxy) getMeasProxy()).getDevice() ) {
               // Each setting is followed by 100 ms so the scope has applied it before the value
               // is read.
               getMeasProxy().setImmediateSource1( src );
               try {
                   Thread.sleep(100);
               } catch ( InterruptedException e ) {}
                    
               getMeasProxy().setImmediateType( "MAXIMUM" ); //$NON-NLS-1$
               try {
                   Thread.sleep(100);
               } catch ( InterruptedException e ) {}
               double maxValue = getMeasProxy().getImmediateValue();
               int errors = 0;
               // Drains the scope's error queue and keeps only the last code read. A queue of 548
               // then 2225 leaves errors at 2225, and an empty queue leaves 0.
               while ( getEventProxy().isError() ) {
                   errors = getEventProxy().readError();
               }
               // On any error, the scope's own autoset runs once and the maximum is measured
               // again; the aMeasProxy and aEventProxy fields are used directly because the
               // getters above have already filled them.
               if ( 0 != errors ) {
                   scopeSystemProxy.autoset( null );
                   try {
                       Thread.sleep(100);
                   } catch ( InterruptedException ie ) {}
                   maxValue = aMeasProxy.getImmediateValue();
                   errors = 0;
                   while ( aEventProxy.isError() ) {
                       errors = aEventProxy.readError();
                   }
               }
               
               getMeasProxy().setImmediateType( "MINIMUM" ); //$NON-NLS-1$
               try {
                   Thread.sleep(100);
               } catch ( InterruptedException e ) {}
               double minValue = getMeasProxy().getImmediateValue();
               int newErrors = 0;
               // eat the errors
               while ( getEventProxy().isError() ) {
                   newErrors = getEventProxy().readError();
               }
               // The same retry for the minimum waits 1000 ms after the scope autoset instead of
               // 100 ms.
               if ( 0 != newErrors ) {
                   scopeSystemProxy.autoset( null );
                   try {
                       Thread.sleep(1000);
                   } catch ( InterruptedException e ) {}
                   minValue = aMeasProxy.getImmediateValue();
                   newErrors = 0;
                   while ( aEventProxy.isError() ) {
                       newErrors = aEventProxy.readError();
                   }
               }
               
               // 2225: no signal to work on
               if ( 2225 == errors
                       || 2225 == newErrors ) {
                   // A 2225 code from either measurement ends the fit with E1001, while the 548
                   // and 549 cases below need the same code from both measurements to end it with
                   // E1002 or E1003.
                   reportMeasError( "RT-Eye Vertical Autoset", "E1001" ); //$NON-NLS-1$
                   return;
               } else if ( 548 == errors && 548 == newErrors ) {
                   reportMeasError( "RT-Eye Vertical Autoset", "E1002" ); //$NON-NLS-1$
                   return;
               } else if ( 549 == errors && 549 == newErrors ) {
                   reportMeasError( "RT-Eye Vertical Autoset", "E1003" ); //$NON-NLS-1$
                   return;
               }
               
               // Compares the measured swing with the current scale: max 0.5 V and min -0.2 V at
               // 0.1 V/div is 7 divisions, which is above 6, so the fit ends and leaves the
               // settings unchanged.
               double vertScale = vertProxy.getScaleForChannel( src );
               if ( 0 == errors && 0 == newErrors
                       && ( ( maxValue - minValue ) / vertScale > 6.0 ) ) {
                   // that was easy!
                   return;
               }
               
               // Folds the trace position into the offset so the position can be zeroed: an offset
               // of 0.2 V at 0.1 V/div with position 1 div gives a new offset of 0.1 V.
               double oldVertPos = vertProxy.getPositionForChannel( src );
               double positionInUnits = vertScale * oldVertPos;
               double newOffset = vertProxy.getOffsetForChannel( src ) - positionInUnits;
               if ( setVerticalOffsetAndScale( newOffset, vertScale ) ) return;
               // Position is zeroed only after the offset has taken it up, so the trace does not
               // jump by the old position.
               vertProxy.setPositionForChannel( src, 0 );
               
               try {
                   Thread.sleep(100);
               } catch ( InterruptedException e ) {}
               // Up to 20 rounds. Each round centres the offset on the midpoint of max and min
               // (0.5 V and -0.2 V give 0.15 V), then picks a branch from the last error codes
               // read.
               for (int i = 0; i < 20; i++) {
                   newOffset = ( (maxValue + minValue ) / 2.0 ) ;
                   if ( setVerticalOffsetAndScale( newOffset, vertScale ) ) break;
                   // This branch, marked as a signal too small, doubles the scale, applies it and
                   // measures max and min again so the next round recentres on the new values; a
                   // 2225 code after remeasuring ends the fit with E1004.
                   if ( 548 == errors || 549 == newErrors ) {
                       // signal is too small
                       vertScale = vertScale * 2.0;
                       if ( setVerticalOffsetAndScale( newOffset, vertScale ) ) return;
                       getMeasProxy().setImmediateType( "MAXIMUM" ); //$NON-NLS-1$
                       try {
                           Thread.sleep(100);
                       } catch ( InterruptedException e ) {}
                       maxValue = getMeasProxy().getImmediateValue();
                       errors = 0;
                       while ( getEventProxy().isError() ) {
                           errors = getEventProxy().readError();
                       } 
                       getMeasProxy().setImmediateType( "MINIMUM" ); //$NON-NLS-1$
                       try {
                           Thread.sleep(100);
                       } catch ( InterruptedException e ) {}
                       minValue = getMeasProxy().getImmediateValue();
                       newErrors = 0;
                       while ( getEventProxy().isError() ) {
                           newErrors = getEventProxy().readError();
                       }
                       if ( 2225 == errors
                               || 2225 == newErrors ) {
                           reportMeasError( "RT-Eye Vertical Autoset", "E1004" ); //$NON-NLS-1$
                           return;
                       }
                    } else if ( 0 == errors || 0 == newErrors ) {
                        // signal is too big
                        setVerticalOffsetAndScale(newOffset, ( vertScale / ( 8.0 / ( ( maxValue - minValue ) / vertScale ) ) ) );
                        // The scale just set reduces to (max - min) / 8; a 0.7 V swing gives
                        // 0.0875 V/div, so the signal spans eight divisions, and the fit ends
                        // here.
                        return;
                    }
               }
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
    }
    
    /**
     * Records the id for remote reporting, prints the looked-up text and shows it in a message box
     * started on its own worker.
     */
    private void reportMeasError(String title, String errorId) {
        String errorMessage = ErrorLookupTable.getErrorString(errorId);
        setRemoteError(errorId);
        System.out.println(errorMessage);
        new MsgBoxWorker(errorMessage, title, 12, 5000).start();
        Thread.yield();
    }

    /**
     * Applies an offset and scale to src, then checks that the scope kept the offset, widening the
     * scale if it did not. A scale of zero or below, or an offset and scale already in place,
     * returns at once with nothing changed.
     */
    public synchronized boolean setVerticalOffsetAndScale( double desiredOffset, double desiredScale ) {
        try {
        
            boolean anotherTry = false;
            
            if ( desiredScale <= 0.0 ) {
                return anotherTry;
            }
            
            VerticalSystemInterface vertProxy = getVertProxy();
            
            double oldOffset = vertProxy.getOffsetForChannel( src );
            double oldScale = vertProxy.getScaleForChannel( src );
            if ( 0 == Double.compare( oldOffset, desiredOffset )
                    && 0 == Double.compare( oldScale, desiredScale ) ) {
                // we already are set
                return anotherTry;
            }
            
            // The offset is sent only when it differs from the current value, and the scale is
            // always sent after it.
            if ( 0 != Double.compare( oldOffset, desiredOffset ) ) {
                vertProxy.setOffsetForChannel( src, desiredOffset );
                try {
                    Thread.sleep(100);
                } catch ( InterruptedException e ) {}
            }
            
            boolean farOut = true;
            int ntry = 10;
            vertProxy.setScaleForChannel( src, desiredScale );
            try {
                Thread.sleep(100);
            } catch ( InterruptedException e ) {}
            // Far out means the read-back offset is more than 1% of a division from the request.
            // For example, asking 0.5 V at 0.1 V/div and reading back 0.3 V is 0.2 V off, above
            // the 0.001 limit, so the loop retries at 0.2 V/div, re-sending both values each
            // round.
            farOut = Math.abs( desiredOffset - vertProxy.getOffsetForChannel( src ) ) > ( 0.01 * desiredScale );
            while ( farOut && ntry > 0 ) {
                if ( farOut ) {
                    desiredScale = desiredScale * 2;
                    vertProxy.setScaleForChannel( src, desiredScale );
                    try {
                        Thread.sleep(100);
                    } catch ( InterruptedException e ) {}
                    vertProxy.setOffsetForChannel( src, desiredOffset );
                    try {
                        Thread.sleep(100);
                    } catch ( InterruptedException e ) {}
                    
                    farOut = Math.abs( desiredOffset - vertProxy.getOffsetForChannel( src ) ) > ( 0.01 * desiredScale );
                }
                ntry--;
            }
            // Rounds left over mean the offset fit; once all 10 rounds have run, the old scale and
            // offset are written back.
            if ( ntry > 0 ) {
                return anotherTry;
            }
            vertProxy.setScaleForChannel( src, oldScale );
            try {
                Thread.sleep(100);
            } catch ( InterruptedException e ) {}
            vertProxy.setOffsetForChannel( src, oldOffset );
            try {
                Thread.sleep(100);
            } catch ( InterruptedException e ) {}
            return false;
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return false;
    }
    
    /**
     * Horizontal entry point for live sources. It picks a record length and a time per point from
     * constants chosen by two scope model names and by whether the Jitter @ BER algorithm is
     * active, then applies them through setHorizRLandScale. As in the vertical entry point, UI
     * input stays blocked throughout, and the zoom step and unblocking still run after a failure.
     */
    @Override
	public synchronized void doHorizontalResolutionAutoset() {
        
        try {
            SuperGlasspane.getSuperGlassPane().dontpassEventsDown( true );
            
            if ( ModuleModel.getInstance().getActiveModule().getInputsInterface().getSourceType().equals( "Live" ) ) { //$NON-NLS-1$
                String scopeModel = ScopeInfo.getScopeInfo().getScopeModel();
                boolean isUsingJitterAlg= false;
                SdaMeasurement measManager = SdaMeasurement.getInstance();
                // The algorithm is looked up by name and matched against the active set; when it
                // is active, the jitter record length constant is used.
                if ( measManager.getActiveAlgorithms().contains(measManager.getAlgorithmNamed("Jitter @ BER")) ) { //$NON-NLS-1$
                    isUsingJitterAlg = true;
                }
                
                int rl;
                double hRes;
                
                if ( scopeModel.equals("TDS6124C") || scopeModel.equals("TDS6154C") ) { //$NON-NLS-1$ //$NON-NLS-2$
                    if ( isUsingJitterAlg == false ) {
                        rl = Constants.AUTOSET_6000C_NONJITTER_RL;
                    } else {
                        rl = Constants.AUTOSET_6000C_JITTER_RL;
                    }
                    hRes = Constants.AUTOSET_6000C_RES;
                } else {
                    if ( isUsingJitterAlg == false ) {
                        rl = Constants.AUTOSET_NONJITTER_RL;
                    } else {
                        rl = Constants.AUTOSET_JITTER_RL;
                    }
                    hRes = Constants.AUTOSET_RES;
                }
                
                setHorizRLandScale(rl, hRes);    
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        
        doZoomDisplay();
        
        SuperGlasspane.getSuperGlassPane().dontpassEventsDown( false );
        
    }
    
    // sets the record length and a main scale giving the requested time per point
    public void setHorizRLandScale( int rl , double hres ) {
        HorizontalSystemInterface horizontalSystemProxy = ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy();
        horizontalSystemProxy.setRecordLength(rl);
        // The main scale is the record's total time spread over 10 divisions: 500000 points at
        // 2e-12 s each span 1e-6 s, giving 1e-7 s per division.
        horizontalSystemProxy.setMainScale( rl * hres /  10.0);
    }

    
    /**
     * Captures the measurement method, reference-level method and high and low percentages so
     * resetScopeLevels can write them back; the two are meant to be called as a pair around any
     * change to these settings.
     */
    private void saveScopeLevels(){
        try{
            measurementMethod =getMeasProxy().getMethod();
            
            refAutosetLevelMethod=getMeasProxy().getReflevelMethod();

            highPercent=(byte)getMeasProxy().getReflevelPercentHigh();
            lowPercent=(byte)getMeasProxy().getReflevelPercentLow();
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
    }
    
    /**
     * Checks each input source in turn (one for differential inputs, two for single-ended) and
     * returns the first non-empty error text from horizontalCheckSource, or an empty string when
     * all sources pass.
     */
    private String horizontalCheck(){
        String[] theChannelSources=null;
        if (false==SDAApp.getApplication().getActiveModule().getInputsInterface().isSingleEnded() ){
            theChannelSources = new String[1];
            theChannelSources[0] = SDAApp.getApplication().getActiveModule().getInputsInterface().getDifferentialChannelSource();
        } else {
            theChannelSources = new String[2];
            String[] dPlusMinusSrcArrayForCombinedSource = SDAApp.getApplication().getActiveModule().getInputsInterface().getDPlusMinusSrcArrayForCombinedSource();
            theChannelSources[0]=dPlusMinusSrcArrayForCombinedSource[0];
            theChannelSources[1]=dPlusMinusSrcArrayForCombinedSource[1];
        }
        
        
        String errorText="";
        
        
        try{
            for ( int i=0; i<theChannelSources.length ; i++ ) {
                
                errorText = horizontalCheckSource( theChannelSources[i] );
                
                if ( 0 < errorText.length() ){
                   return errorText;         
                }
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
        return errorText;
    }
    
    /**
     * Writes the values from the last saveScopeLevels call, or the field defaults if none has run.
     */
    private void resetScopeLevels(){
        // Put back everything we changed during the original methods.
        try{
            getMeasProxy().setMethod(measurementMethod);
            getMeasProxy().setReflevelMethod(refAutosetLevelMethod);
            getMeasProxy().setReflevelPercentHigh(highPercent);
            getMeasProxy().setReflevelPercentLow(lowPercent);
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
    }

    /**
     * Returns the smaller of the rise and fall times for one source, or 0.0 when the first reading
     * fails. The measurement device lock keeps other callers from changing the source or type
     * between the two readings.
     */
    private double getMinRiseFallForSource( String source ) {
        double minRiseFall = 0.0;
        try {
            synchronized ( ((MeasurementSystemProxy) getMeasProxy()).getDevice() ) {
                getMeasProxy().setImmediateSource1( source );
                getMeasProxy().setImmediateType("RISE");
                minRiseFall = getMeasProxy().getImmediateValue( );
                getMeasProxy().setImmediateType("FALL");
                minRiseFall = Math.min( minRiseFall, getMeasProxy().getImmediateValue( ) );
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
        
        return minRiseFall;
    }
    
    /**
     * Takes the minimum of getMinRiseFallForSource over the active inputs, starting from
     * Double.MAX_VALUE. A failure while finding the inputs returns 0.0, and a source whose
     * measurement fails can contribute 0.0 and so become the minimum.
     */
    public synchronized double getMinRiseFall( ) {
        double minRiseFall = 0.0;
        try {
            String[] theChannelSources=null;
            if ( true == SDAApp.getApplication().getActiveModule().getInputsInterface().isSingleEnded() ) {
                theChannelSources = SDAApp.getApplication().getActiveModule().getInputsInterface().getDPlusMinusSrcArrayForCombinedSource();
            } else {
                theChannelSources = new String[1];
                theChannelSources[0] = SDAApp.getApplication().getActiveModule().getInputsInterface().getDifferentialChannelSource();
            }
            
            minRiseFall = Double.MAX_VALUE;
            try{
            for ( int i=0; i<theChannelSources.length ; i++ ) {
                minRiseFall = Math.min( minRiseFall, getMinRiseFallForSource( theChannelSources[i] ) );
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        
        return minRiseFall;
    }
    
    /**
     * Measures rise and then fall on one source and turns any errors into text. The first
     * transition that raises errors drains the whole queue into the text and ends the loop. Each
     * code adds a line such as "\n  E543: Low resolution", and codes not listed get the label
     * "Error". An empty string means both transitions measured cleanly. The lock is taken on the
     * scope system device.
     */
    @Override
	public synchronized String horizontalCheckSource( String source ) {
        ensureSourceOn( source );
        String errorText="";
        
        
        String[] transitions = new String[2];
        transitions[0]="RISE"; //$NON-NLS-1$
        transitions[1]="FALL"; //$NON-NLS-1$
        
        int errorRead=0;
        
        
        try{
            synchronized ( ((ScopeSystemProxy) ScopeProxyRegistry.getRegistry().getScopeSystemProxy()).getDevice() ) {
                getMeasProxy().setImmediateSource1(source);
                try {
                	Thread.sleep(100);
                } catch ( InterruptedException e ) {}
                
                for( int i=0; i<transitions.length && 0 == errorText.length(); i++) {
                    getMeasProxy().setImmediateType(transitions[i]);
                    
                    
                    try {
                        Thread.sleep(100);
                    } catch ( InterruptedException e ) {}
                    getMeasProxy().getImmediateValue();
                    
                    if(getEventProxy().isError()) {
                        
                        while (getEventProxy().isError()) {
                            errorRead = getEventProxy().readError();
                            errorText = errorText + "\n  E" + errorRead; //$NON-NLS-1$
                            switch ( errorRead ) {
                            case 543:
                                errorText = errorText +  ": Low resolution"; //$NON-NLS-1$
                                break;
                            case 541:
                                errorText = errorText +  ": Low Signal Amplitude"; //$NON-NLS-1$
                                break;
                            case 544:
                                errorText = errorText +  ": Uncertain edge"; //$NON-NLS-1$
                                break;
                            case 2225:
                                errorText = errorText +  ": No Signal To Work On"; //$NON-NLS-1$
                                break;
                            default:
                                errorText = errorText +  ": Error"; //$NON-NLS-1$
                            }
                        }
                        break;
                        
                    }
                }
                
                return errorText;                
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
        
        
        return errorText;
    }
    
    /**
     * Returns false, which is the value setProperties writes; setDisplaySummaryPreferred stores
     * nothing.
     */
    public synchronized boolean isDisplaySummaryPreferred( ) {
        return false;
    }
    
    public synchronized void setDisplaySummaryPreferred( boolean displaySummaryPreferred ) {
    }
    
    public synchronized void addPropertyChangeListener( String propName, PropertyChangeListener l ) {
        try {
            pcs.addPropertyChangeListener( propName, l );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    public synchronized void removePropertyChangeListener( String propName, PropertyChangeListener l ) {
        pcs.removePropertyChangeListener( propName, l );
    }
    
    public synchronized void addPropertyChangeListener( PropertyChangeListener l ) {
        try {
            pcs.addPropertyChangeListener( l );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    public synchronized void removePropertyChangeListener( PropertyChangeListener l ) {
        pcs.removePropertyChangeListener( l );
    }
    
    /**
     * Builds the section header with an empty DisplaySummaryPrefered entry; this is the same text
     * toString returns and saveToStream writes.
     */
    public synchronized String defaultSettingString( ) {
        return "[AutosetModel]"
        + Constants.LINE_SEPARATOR
        + "DisplaySummaryPrefered=" //$NON-NLS-1$
        + Constants.LINE_SEPARATOR;
    }
    
    /**
     * The default is written as true, while setProperties writes the current value from
     * isDisplaySummaryPreferred.
     */
    public synchronized void setDefaultProperties( Properties properties ) {
        try {
            properties.setProperty("DisplaySummaryPrefered", "true"); //$NON-NLS-1$
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    public synchronized void setProperties( Properties properties ) {
        try {
            properties.setProperty("DisplaySummaryPrefered", Boolean.toString( isDisplaySummaryPreferred() ) ); //$NON-NLS-1$
            
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    /**
     * A missing key gives null, which Boolean.valueOf turns into false.
     */
    public synchronized void loadProperties( Properties properties ) {
        try {
            setDisplaySummaryPreferred( ( Boolean.valueOf( properties.getProperty("DisplaySummaryPrefered") ) ).booleanValue() ); //$NON-NLS-1$
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Peeks at one line under a 500-character mark limit. If the line does not name AutosetModel,
     * the reader is reset so the next recall object sees the same line; otherwise the header line
     * stays consumed. A line longer than the limit can make the reset fail, which is only
     * reported.
     */
    public synchronized void recallFromReader( BufferedReader reader ) {
        try {
            try {
                reader.mark( 500 );
            } catch ( IOException e ) {
                System.err.println("Failed to mark Reader in recallFromReader::AutosetModel" + Constants.LINE_SEPARATOR); //$NON-NLS-1$
                return;
            }
            String headerString;
            try {
                headerString = reader.readLine();
            } catch ( IOException e ) {
                // could not read line so set headerString to an empty string
                headerString = ""; //$NON-NLS-1$
            }
            if ( null == headerString || -1 == headerString.indexOf( "AutosetModel" ) ) { //$NON-NLS-1$
                try {
                    reader.reset();
                } catch ( IOException e ) {
                    System.err.println("recallFromReader::AutosetModel failed to reset Reader" + Constants.LINE_SEPARATOR); //$NON-NLS-1$
                }
            } else {
                SDAApp.getApplication().getSdaSaveRecallDispatcher( );
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Writes the toString text; writeBytes keeps only the low byte of each char.
     */
    public synchronized void saveToStream( DataOutputStream dataOutputStream ) {
        try {
            dataOutputStream.writeBytes( this.toString() );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    @Override
	public synchronized String toString() {
        return  "[AutosetModel]" //$NON-NLS-1$
        + Constants.LINE_SEPARATOR
        + "DisplaySummaryPrefered=" //$NON-NLS-1$
        + Constants.LINE_SEPARATOR;
    }
    
    /**
     * Runs the vertical pass, then the horizontal pass, then the zoom setup. This method is not
     * synchronized itself, so each call locks the instance separately and another synchronized
     * call can run between them.
     */
    public void doVerticalAndHorizontalAutoset() {
        try {
            doVerticalScaleAutoset();
            doHorizontalResolutionAutoset();
            doZoomDisplay();
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Names offered to the programmable dispatcher, here only the sourceAutoset variable.
     */
    public Vector submitPropertyNames() {
        Vector vec = new Vector();
        vec.addElement( SOURCE_AUTOSET );
        return vec;
    }
    
    /**
     * Handles remote autoset requests and ignores events for other names, empty names or null
     * values. For sourceAutoset, it clears the remote error, runs the matching pass for Vert,
     * Horiz or vertAndHoriz, sets the error variable to the recorded id when it is a known one or
     * to a single space otherwise, and sets sourceAutoset back to Ready. An unrecognised value
     * runs no pass but still resets error and Ready.
     */
    public void propertyChange( PropertyChangeEvent e ) {
        try {
            String propName = e.getPropertyName();
            if ( null == propName ) {
                return;
            } else if ( propName.equals("") ) { //$NON-NLS-1$
                return;
            } else if ( !propName.equals( SOURCE_AUTOSET ) ) {
                return;
            }
            try {
                // A new value that is not a String throws ClassCastException here, which the inner
                // catch reports as a one-line message.
                String newValue = ((String) e.getNewValue() );
                if ( null != newValue ) {
                    
                    setRemoteError("");
                    if ( newValue.equals("Vert") ) {
                        doVerticalScaleAutoset();
                    } else if ( newValue.equals("Horiz") ) {
                        doHorizontalResolutionAutoset();
                    } else if ( newValue.equals("vertAndHoriz") ) {
                        doVerticalAndHorizontalAutoset();
                    }
                    
                    // inform the app server of any errors
                    if ( remoteErrorOccurred() ) {
                        // app server
                        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue("error", getRemoteError() ); //$NON-NLS-1$
                    } else {
                        // app server
                        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue("error", " ");  //$NON-NLS-1$
                    }
                    
                    // only when all is done, report the autoset as ready again
                    ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue( SOURCE_AUTOSET, "Ready" );  //$NON-NLS-1$
                }
            } catch ( Exception ex ) { System.err.println("Error is doing Autoset from RGPIB"); } //$NON-NLS-1$
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    
    public PropertyChangeSupport getPcs() {
        return pcs;
    }
    
    private void setRemoteError(String remoteError) {
        this.remoteError = remoteError;
    }

    private String getRemoteError() {
        return remoteError;
    }

    /**
     * True only when remoteError is an id in ErrorLookupTable's list; a failed lookup counts as no
     * error.
     */
    private boolean remoteErrorOccurred() {
        boolean remoteErrorExists = false;
        
        try {
            remoteErrorExists = ErrorLookupTable.getIdList().contains( getRemoteError() );
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return remoteErrorExists;
    }
    
    
    /**
     * Sets up zoom 1 for each active input channel while holding the GPIB device lock, and skips
     * File sources. A waveform whose selected state reads "0" is switched on; if it still reads
     * "0", E107 goes to the notifier and zoom is left unchanged. The horizontal zoom factor is the
     * channel's record time over 5 ns: 2e-12 s per point times 500000 points is 1e-6 s, which
     * gives 200.
     */
    public void doZoomDisplay(){
        try {
            GpibDevice gpibDevice = ScopeProxyRegistry.getRegistry().getGpibDevice();
            if ( null == gpibDevice ) {
                return;
            }
            synchronized ( gpibDevice ) {
                InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();
                if ( inputs.getSourceType().equals("File") ) { //$NON-NLS-1$
                    return;
                }
                String[] chanSources = null;
                if ( false == inputs.isSingleEnded() ) {
                    chanSources = new String[1];
                    chanSources[0] = inputs.getDifferentialChannelSource();
                } else {
                    chanSources = new String[2];
                    chanSources = inputs.getDPlusMinusSrcArrayForCombinedSource();
                }
                
                long zoomFactor = 1;
                
                WfmpreSystemInterface wfmpreSystemProxy = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
                VerticalSystemInterface verticalSystemProxy = ScopeProxyRegistry.getRegistry().getVerticalSystemProxy();
                
                for ( int i = 0; i < chanSources.length; i++ ) {
                    if ( verticalSystemProxy.getSelectedStateForWaveform( chanSources[i] ).equals("0") ) { //$NON-NLS-1$
                        verticalSystemProxy.setSelectedStateForWaveform( chanSources[i], "ON" ); //$NON-NLS-1$
                        
                        if ( verticalSystemProxy.getSelectedStateForWaveform( chanSources[i] ).equals("0") ) { //$NON-NLS-1$
                            Notifier.getInstance().notifyError( "E107:" ); //$NON-NLS-1$
                            return;
                        }
                    }
                    zoomFactor =
                        Math.round( (wfmpreSystemProxy.getXincr(chanSources[i]) * wfmpreSystemProxy.getRecordLength(chanSources[i])) / HORZ_ZOOM_RESOLUTION );
                    
                    String zoomScopeStringFront = "zoom:zoom1:"+chanSources[i]; //$NON-NLS-1$
                    // Each source's zoom is placed at horizontal position 50, vertical position
                    // 0.0 and vertical scale 1.
                    gpibDevice.send(zoomScopeStringFront+":hor:pos 50"); //$NON-NLS-1$
                    gpibDevice.send(zoomScopeStringFront+":hor:scale "+zoomFactor); //$NON-NLS-1$
                    gpibDevice.send(zoomScopeStringFront+":vert:pos 0.0"); //$NON-NLS-1$                
                    gpibDevice.send(zoomScopeStringFront+":vert:scale 1"); //$NON-NLS-1$
                }
                
                // Zoom is switched on only after every source is configured, and the split
                // graticule command is sent last.
                gpibDevice.send("zoom:zoom1:state on"); //$NON-NLS-1$
                
                gpibDevice.send("zoom:mode on"); //$NON-NLS-1$
                
                gpibDevice.send("zoom:grat:split eighty"); //$NON-NLS-1$
            }
        } catch ( Exception ex ) {
            // Exceptions with a null or empty message are dropped without output; others are
            // printed.
            String details = ex.getMessage();
            if ( null != details ) {
                if ( details.length() > 0 ) {
                    ex.printStackTrace();
                }
            }
        } catch ( Throwable thr ) {
            thr.printStackTrace();
        }
    }
    
    /**
     * Uses the same zoom factor formula as doZoomDisplay for a single channel: record time divided
     * by HORZ_ZOOM_RESOLUTION, rounded.
     */
    private long calculateZoomFactor(String channel) {
        long zoomFactor = 1;
        WfmpreSystemInterface wfmpreSystemProxy = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
        zoomFactor =
            Math.round( (wfmpreSystemProxy.getXincr(channel) * wfmpreSystemProxy.getRecordLength(channel)) / HORZ_ZOOM_RESOLUTION );
        return zoomFactor;
    }
    
    /**
     * Sets the A trigger to edge on the given source in normal mode and moves the level to 50%.
     * Only a failed proxy lookup is turned into the "Can't communicate with scope" exception;
     * failures in the setter calls propagate unchanged.
     */
    private void setTrigger( String source ) throws Exception {
        TriggerSystemInterface triggerSystemProxy = null;
        EdgeTriggerInterface edgeTriggerProxy = null;
        
        try {
            triggerSystemProxy = ScopeProxyRegistry.getRegistry().getTriggerSystemProxy();
            edgeTriggerProxy = ScopeProxyRegistry.getRegistry().getEdgeTriggerProxy();
        } catch ( Throwable thr ) {
            throw new Exception( "Can't communicate with scope" ); //$NON-NLS-1$
        }
        
        edgeTriggerProxy.setSource("A",source);
        triggerSystemProxy.setMainTriggerMode( "NORMAL" ); //$NON-NLS-1$
        triggerSystemProxy.setMainTriggerType( "EDGE" ); //$NON-NLS-1$
        triggerSystemProxy.setMainLevelTo50Percent();
    }
}
