/*
 * Runs every active SDA measurement algorithm as one pass, and can repeat that pass while sliding
 * a clock-recovery gating window across the acquired record. Each step that touches MATLAB is
 * handed to the MATLAB event queue, and the caller waits for it. In a pass, Unit Interval runs
 * first when needed, then the remaining active algorithms unless they have hit the population
 * limit; plots are then refreshed, the Eye Height variants are post-processed and EXECUTE_COMPLETE
 * is fired. Gating, clock-recovery and jitter settings go to MATLAB as error-checked commands
 * whose functions are probed once and cached. The sequencer's stop request is polled between
 * steps, and a failure stops sequencing.
 */
package tek.apps.dso.sda.meas;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.AnalysisPopulationInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.MATLABException;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.apps.dso.sda.util.WdmInterface;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

/**
 * There is a single shared instance, obtained through getInstance, and the scan fields below carry
 * state between scanExecute and its helpers, so any two scans running at once would share them.
 */
public class CompositeAlgorithm extends SdaAlgorithm
{
	/**
	 * Returned by getName and getDisplayName, and sent as the new value of every EXECUTE_COMPLETE
	 * event.
	 */
	public static final String NAME = "Composite Algorithm";
	/**
	 * Property fired with a null old value after every pass, and in a scan after every window.
	 */
	public static final String EXECUTE_COMPLETE = "allExecuteComplete";
	/**
	 * Property fired with null values once the reset task has reset all algorithms and cleared the
	 * plots.
	 */
	public static final String RESET = "reset";
	public static final boolean reset = true;
	/**
	 * Created lazily by getWdmAccessor; stays null while the native library cannot be linked.
	 */
	private WdmInterface wdmAccessor = null;
	private static CompositeAlgorithm instance = null;

	/**
	 * Cache for whether the MATLAB function gate exists: -1 not yet probed, 0 missing, 1 present;
	 * filled by applyGatingParams through matlabFuncExists.
	 */
	private int gateExists = -1;
	/**
	 * Same three-state cache for the MATLAB function clkRecov.
	 */
	private int clkExists = -1;
	/**
	 * Same three-state cache for the MATLAB function measJitterCore.
	 */
	private int jitterCoreExists = -1;
	/**
	 * Fragments used to build MATLAB window vectors such as "[101 150]" and to end commands with
	 * ");".
	 */
	private final static String LB = "[";
	private final static String RB = "]";
	private final static String SP = " ";
	private final static String COMMA = ",";
	private final static String EMPTY = "";
	private final static String END = ");";
	/**
	 * Number of windows analysed in the current scan, set to 1 at scan start; updateGatingParams
	 * compares it with the configured number of scans.
	 */
	private int scanCount = 0;
	/**
	 * Clock-recovery window start saved when a scan begins; restoreGatingParams puts it back
	 * because the scan overwrites the start window by window.
	 */
	private int crStartOriginal = 1;
	/**
	 * Upper bound, in unit intervals, for the end of a scan window; zeroed at scan start and
	 * computed once the first window has a mean unit interval.
	 */
	private int numUIInWfm = 0;
	/**
	 * Record duration read from MATLAB by getTotalTimeInData; keeps its previous value when that
	 * read fails.
	 */
	private double totalDuration = 0.00;
	/**
	 * Holds "on" or "off" as last computed by readMaskStateForSA; isMaskONForSA reads it after the
	 * MATLAB call returns.
	 */
	private String maskStateForSA = "off";

	private CompositeAlgorithm( final AbstractMeasurement parentMeasurement )
	{
		super( parentMeasurement );
	}

	/**
	 * Creates the one instance on first call, bound to the SdaMeasurement singleton; synchronized
	 * so that two first callers cannot both create one.
	 */
	public synchronized static CompositeAlgorithm getInstance()
	{
		if ( null == instance )
		{
			instance = new CompositeAlgorithm( SdaMeasurement.getInstance() );
		}
		return instance;
	}

	/**
	 * Lets other code fire the same completion event that a finished pass fires.
	 */
	public void notifyExecuteCompletion()
	{
		firePropertyChange( EXECUTE_COMPLETE, null, getName() );
	}

	/**
	 * Entry point for one measurement pass. Custom gating with scanning enabled diverts to
	 * scanExecute. Otherwise the pass runs on the caller's thread, and each MATLAB-bound step goes
	 * through MatlabEventQueue.invokeAndWait, so the steps run one at a time and in order. Any
	 * exception or error ends the pass and stops the sequencer instead of propagating.
	 */
	public void execute()
	{
		final AnalysisGatingInterface gatingInterface =
			ModuleModel.getInstance().getActiveModule().getGatingInterface();
		if ( null != gatingInterface &&
			 gatingInterface.isCustomStateOn() &&
			 gatingInterface.isScanEnabled() )
		{
			scanExecute();
		}
		else
		{
			try
			{
				// Switches MATLAB's working folder to the acquisition data folder, opening the
				// engine first if needed, before any algorithm runs.
				configureMatlab();

				final List algorithmList = SdaMeasurement.getInstance().getActiveAlgorithms();
				final ListIterator it = algorithmList.listIterator();
				boolean okToExecuteNextAlgorithm = true;
				boolean algorithmExecuted = false;

				boolean aquisitionLimited = false;
				boolean measurementLimited = false;
				long popLimitValue = 0;
				// The population limit is read once per pass. With the limit "On", mode
				// "Measurement" skips algorithms whose result population reached the value, and
				// mode "Acquisitions" skips those that reached the acquisition count. With any
				// other mode, or the limit off, nothing is skipped.
				final AnalysisPopulationInterface analysisPopulationInterface = ModuleModel.getInstance().getActiveModule().getAnalysisPopulationInterface();
				if ( null != analysisPopulationInterface )
				{
					if ( analysisPopulationInterface.getPopulationLimitState().equals( "On" ) )
					{
						popLimitValue = analysisPopulationInterface.getPopulationLimitValue();
						if ( ( analysisPopulationInterface.getPopulationLimitby().equals( "Measurement" ) ) )
						{
							measurementLimited = true;
						}
						else if ( ( analysisPopulationInterface.getPopulationLimitby().equals( "Acquisitions" ) ) )
						{
							aquisitionLimited = true;
						}
					}
				}
				// Bitwise OR of two 0/1 flags, so Unit Interval runs up front when mid negative
				// crossings are required or custom gating is on. The getVdiff override below calls
				// setMidNegCrossRequired(true) before this flag is read.
				final int unitIntervalAlgorithmWillBeExecuted = ( ( ( getVdiff().isMidNegCrossRequired() ) ? 1 : 0 ) |
					( ( ( ( null != gatingInterface ) && gatingInterface.isCustomStateOn() ) ) ? 1 : 0 ) );
				final SdaAlgorithm UIAlgo =
					(SdaAlgorithm)SdaMeasurement.getInstance().getAlgorithmNamed( "Unit Interval" );
				boolean performUnitIntervalExecute = ( ( unitIntervalAlgorithmWillBeExecuted != 0 ) ? true : false );
				// Unit Interval is not run up front when it is not registered or has itself
				// reached the active limit.
				if ( ( null == UIAlgo ) ||
					 ( measurementLimited && UIAlgo.getResults().hasPopulationReached( popLimitValue ) ) ||
					 ( aquisitionLimited && UIAlgo.getResults().isAcqLimitReached( popLimitValue ) ) )
				{
					performUnitIntervalExecute = false;
				}
				if ( performUnitIntervalExecute )
				{
					final Runnable myNewRunnable = new Runnable()
					{
						public void run()
						{
							UIAlgo.execute();
						}
					};
					try
					{
						// invokeAndWait blocks until Unit Interval finishes on the MATLAB queue,
						// so it completes before any algorithm in the loop starts.
						MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
					}
					catch ( final Exception e )
					{
						throw e;
					}
				}
				// A stop requested while Unit Interval ran skips the whole loop.
				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					while ( ( it.hasNext() ) &&
						( okToExecuteNextAlgorithm ) )
					{
						final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
						// continue bypasses both the run and the algorithmExecuted flag, so an
						// algorithm already at its limit does not count as executed.
						if ( ( ( measurementLimited && algorithm.getResults().hasPopulationReached( popLimitValue ) ) ||
							 ( aquisitionLimited && algorithm.getResults().isAcqLimitReached( popLimitValue ) ) ) )
						{
							continue;
						}
						if ( ( performUnitIntervalExecute && algorithm.getName().equals( "Unit Interval" ) ) )
						{
							// The Unit Interval algorithm is executed outside of the loop
						}
						else // execute the algorithm
						{
							final Runnable myNewRunnable = new Runnable()
							{
								public void run()
								{
									algorithm.execute();
								}
							};
							try
							{
								MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
							}
							catch ( final Exception e )
							{
								throw e;
							}
							// Gives other threads a chance to run between algorithms.
							Thread.yield();
						}
						// algorithmExecuted is set for every algorithm not skipped for its limit,
						// including Unit Interval when it already ran up front.
						if ( !okToExecuteNextAlgorithm )
						{
						}
						else // okToExecuteNextAlgorithm
						{
							algorithmExecuted = true;
						}
						// The stop request is checked after each algorithm, so a stop takes effect
						// once the current one finishes.
						if ( SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
						{
							break;
						}
					}
				}
				// algorithmExecuted stays false when the active list is empty or every entry was
				// skipped; for example, with a "Measurement" limit of 1000 and every result
				// already at 1000, nothing runs and the sequencer is stopped.
				if ( ( !okToExecuteNextAlgorithm ) ||
					( !algorithmExecuted ) )
				{
					SDAApp.getApplication().getSdaSequencer().stopSequencing();
				}
				// Plots are refreshed only when the pass was not stopped.
				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					final PlotsInterface plotInterface = ModuleModel.getInstance().getActiveModule().getPlotInterface();
					if ( null != plotInterface )
					{
						plotInterface.updatePlots();
					}
				}
				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					final ListIterator it2 = algorithmList.listIterator();
					// Only these three Eye Height variants get postExecute, in list order and
					// after every algorithm has executed; the stop request is checked after each
					// one.
					final String[] pdEyeAlgoNames = { "Eye Height",
									  "Eye Height Non-Transition Bits",
									  "Eye Height Transition Bits" };
					while ( it2.hasNext() )
					{
						final SdaAlgorithm algorithm = (SdaAlgorithm)it2.next();
						if ( !( ( algorithm.getName().equals( pdEyeAlgoNames[ 0 ] ) ) ||
								( algorithm.getName().equals( pdEyeAlgoNames[ 1 ] ) ) ||
								( algorithm.getName().equals( pdEyeAlgoNames[ 2 ] ) ) ) )
						{
						}
						else // < postProcess only the algorithms that need it >
						{ // < perform the operation specific to each and independent for each algorithm >
							final Runnable myNewRunnable = new Runnable()
								{
									public void run()
									{
										algorithm.postExecute();
									}
								};
							try
							{
								MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
							}
							catch ( final Exception e )
							{
								throw e;
							}
							Thread.yield();
							if ( SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
							{
								break;
							}
						}
					}
				}
				// notify listeners that all algorithms have executed
				firePropertyChange( EXECUTE_COMPLETE, null, getName() );
				Thread.yield();
			}
			catch ( final Exception e )
			{
				// Exceptions rethrown from the queued steps land here, and both catch blocks end
				// the pass by stopping the sequencer.
				System.out.println( this.getClass().getName() + ".execute: Sequencing stopped do to problem in ..." );
				e.printStackTrace();
				SDAApp.getApplication().getSdaSequencer().stopSequencing();
			}
			catch ( final Throwable t )
			{
				System.out.println( this.getClass().getName() + ".execute: \n\tERROR - " + t.getMessage() );
				t.printStackTrace();
				SDAApp.getApplication().getSdaSequencer().stopSequencing();
			}
		}
	}

	/**
	 * Runs the pass repeatedly and moves the clock-recovery window forward after each pass. It
	 * stops when the next window would end past numUIInWfm, when the scan count is used up, or
	 * when a stop is requested. Before each Unit Interval run, applyGatingParams pushes the
	 * current window into MATLAB. Afterwards it offers the worst-eye display, switches MATLAB scan
	 * mode off and restores the original window start.
	 */
	public void scanExecute()
	{
		// In the SerialAnalysis module, measuring Eye Height while every eye mask reads as off
		// makes the code ask the user first; answering No returns before anything is reset.
		if ( ( SDAMasterPanel.getSDAMasterPanel().getActivemoduleName().equals( "SerialAnalysis" ) ) &&
			 isEyeHeightSelected() &&
			 !isMaskONForSA() )
		{
			if ( JOptionPane.showConfirmDialog( SDAMasterPanel.getSDAMasterPanel(),
				 "You have not switched on any Eye Mask to track Worst Eye values.\nDo you still want to contiune?",
				 "Message",
				 JOptionPane.YES_NO_OPTION,
				 JOptionPane.QUESTION_MESSAGE ) == JOptionPane.NO_OPTION )

			{
				return;
			}
		}
		// reset queues the algorithm reset and plot clear through invokeLater instead of waiting
		// for them.
		reset();
		try
		{
			configureMatlab();
			numUIInWfm = 0;
			final AnalysisGatingInterface gatingInterface = ModuleModel.getInstance().getActiveModule().getGatingInterface();
			scanCount = 1;
			// The scan always starts at window 1, and the user's start is saved so
			// restoreGatingParams can put it back.
			crStartOriginal = gatingInterface.getCrWindowStart(); // saving original start window
			gatingInterface.setCrWindowStart( 1 );

			final Runnable myNewRunnable2 = new Runnable()
				{
					public void run()
					{
						// Measures the record duration into totalDuration on the MATLAB thread;
						// numUIInWfm is derived from it after the first window.
						calculateRecorlength();
					}
				};

			try
			{
				MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable2 );
			}
			catch ( final Exception e )
			{
				throw e;
			}
			// Tells the MATLAB plotting code that scan mode is executing; stopScanexecute clears
			// this after the loop.
			startScanexecute();
			do
			{
				// The active list and the population limits are read again for every window, so a
				// change made during a scan applies from the next window.
				final List algorithmList = SdaMeasurement.getInstance().getActiveAlgorithms();
				final ListIterator it = algorithmList.listIterator();
				boolean algorithmExecuted = false;
				boolean okToExecuteNextAlgorithm = true;

				boolean aquisitionLimited = false;
				boolean measurementLimited = false;
				long popLimitValue = 0;
				final AnalysisPopulationInterface analysisPopulationInterface = ModuleModel.getInstance().getActiveModule().getAnalysisPopulationInterface();
				if ( null != analysisPopulationInterface )
				{
					if ( analysisPopulationInterface.getPopulationLimitState().equals( "On" ) )
					{
						popLimitValue = analysisPopulationInterface.getPopulationLimitValue();
						if ( ( analysisPopulationInterface.getPopulationLimitby().equals( "Measurement" ) ) )
						{
							measurementLimited = true;
						}
						else if ( ( analysisPopulationInterface.getPopulationLimitby().equals( "Acquisitions" ) ) )
						{
							aquisitionLimited = true;
						}
					}
				}

				final int unitIntervalAlgorithmWillBeExecuted = ( ( ( getVdiff().isMidNegCrossRequired() ) ? 1 : 0 ) |
					( ( ( ( null != gatingInterface ) && gatingInterface.isCustomStateOn() ) ) ? 1 : 0 ) );
				final SdaAlgorithm UIAlgo =
					(SdaAlgorithm)SdaMeasurement.getInstance().getAlgorithmNamed( "Unit Interval" );
				boolean performUnitIntervalExecute = ( ( unitIntervalAlgorithmWillBeExecuted != 0 ) ? true : false );
				// Unlike execute, a missing Unit Interval algorithm is only logged here, and the
				// loop over the other algorithms still runs.
				if ( null != UIAlgo )
				{
					if ( ( measurementLimited && UIAlgo.getResults().hasPopulationReached( popLimitValue ) ) ||
						 ( aquisitionLimited && UIAlgo.getResults().isAcqLimitReached( popLimitValue ) ) )

					{
						performUnitIntervalExecute = false;
					}

					if ( performUnitIntervalExecute )
					{
						final Runnable myNewRunnable = new Runnable()
						{
							public void run()
							{
								// Gating is set in MATLAB before Unit Interval executes, so it
								// measures the current window.
								applyGatingParams();
								UIAlgo.execute();
							}
						};
						try
						{
							MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
						}
						catch ( final Exception e )
						{
							throw e;
						}
					}
				}
				else
				{
					System.err.println( this.getClass().getName() + ".scanExecute: UIAlgo is null!" );
				}

				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					while ( ( it.hasNext() ) &&
						( okToExecuteNextAlgorithm ) )
					{
						final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
						if ( ( ( measurementLimited && algorithm.getResults().hasPopulationReached( popLimitValue ) ) ||
							 ( aquisitionLimited && algorithm.getResults().isAcqLimitReached( popLimitValue ) ) ) )
						{
							continue;
						}
						if ( ( performUnitIntervalExecute && algorithm.getName().equals( "Unit Interval" ) ) )
						{
							// The Unit Interval algorithm is executed outside of the loop
						}
						else // execute the algorithm
						{
							final Runnable myNewRunnable = new Runnable()
								{
									public void run()
									{
										// When Unit Interval runs inside the loop instead of up
										// front, the current window is still applied to it first.
										if ( algorithm.getName().equals( "Unit Interval" ) )
										{
											applyGatingParams();
										}
										algorithm.execute();
									}
								};
							try
							{
								MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
							}
							catch ( final Exception e )
							{
								throw e;
							}
							Thread.yield();
						}
						if ( !okToExecuteNextAlgorithm )
						{
						}
						else // okToExecuteNextAlgorithm
						{
							algorithmExecuted = true;
						}
						if ( SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
						{
							break;
						}
					}
				}
				if ( ( !okToExecuteNextAlgorithm ) ||
					( !algorithmExecuted ) )
				{
					SDAApp.getApplication().getSdaSequencer().stopSequencing();
				}
				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					final PlotsInterface plotInterface = ModuleModel.getInstance().getActiveModule().getPlotInterface();
					if ( null != plotInterface )
					{
						plotInterface.updatePlots();
					}
				}
				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					final ListIterator it2 = algorithmList.listIterator();
					final String[] pdEyeAlgoNames = { "Eye Height",
									  "Eye Height Non-Transition Bits",
									  "Eye Height Transition Bits" };

					while ( it2.hasNext() )
					{
						final SdaAlgorithm algorithm = (SdaAlgorithm)it2.next();
						if ( ( algorithm.getName().equals( pdEyeAlgoNames[ 0 ] ) ) ||
							 ( algorithm.getName().equals( pdEyeAlgoNames[ 1 ] ) ) ||
							 ( algorithm.getName().equals( pdEyeAlgoNames[ 2 ] ) ) )
						{ // < perform the operation specific to each and independent for each algorithm >
							final Runnable myNewRunnable = new Runnable()
								{
									public void run()
									{
										algorithm.postExecute();
									}
								};
							try
							{
								MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
							}
							catch ( final Exception e )
							{
								throw e;
							}
							Thread.yield();
							if ( SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
							{
								break;
							}
						}
					}
				}
				firePropertyChange( EXECUTE_COMPLETE, null, getName() );
				Thread.yield();
				// Only after the first window is the record length estimated in unit intervals:
				// for example, a totalDuration of 1.0e-6 s with a mean UI of 1.0e-9 s rounds to
				// 1000, and subtracting 10 gives a numUIInWfm of 990. The loop condition calls
				// updateGatingParams only when no stop is pending, so a stop leaves the window
				// where it was.
				if ( ( scanCount == 1 ) && ( null != UIAlgo ) )
				{
					final double meanValue = ( (Double)UIAlgo.getResults().getCurrentResult( "Mean" ) ).doubleValue();
					numUIInWfm = ( ( (int) Math.round( totalDuration / meanValue ) ) - 10 );
				}
			}
			while ( ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() ) && updateGatingParams() );
			// The worst-eye display is offered when Eye Height is active, except in
			// SerialAnalysis, where it depends only on whether any eye mask is on.
			boolean willShowWorstDisplay = isEyeHeightSelected();
			if ( SDAMasterPanel.getSDAMasterPanel().getActivemoduleName().equals( "SerialAnalysis" ) )
			{
				willShowWorstDisplay = isMaskONForSA();
			}
			// After a complete scan the worst-eye button is enabled directly; after a stopped scan
			// the user is asked whether to replay the worst windows found so far.
			if ( willShowWorstDisplay )
			{
				if ( !SDAApp.getApplication().getSdaSequencer().getSdaSequencingState().isSdaStopRequested() )
				{
					displayWorstButtonON();
				}
				else
				{
					reRunScanWorstIfStoppedPress();
				}
			}
			// These two run only when the scan finishes without an exception; the catch blocks
			// below only stop the sequencer.
			stopScanexecute();
			restoreGatingParams();
		}
		catch ( final Exception e )
		{
			System.out.println( this.getClass().getName() + ".execute: Sequencing stopped due to problem in ..." );
			e.printStackTrace();
			SDAApp.getApplication().getSdaSequencer().stopSequencing();
		}
		catch ( final Throwable t )
		{
			System.out.println( this.getClass().getName() + ".execute: \n\tERROR - " + t.getMessage() );
			t.printStackTrace();
			SDAApp.getApplication().getSdaSequencer().stopSequencing();
		}
	}

	/**
	 * Sends plotSDA('setScanModeExecuting', b) to MATLAB, so b = 1 gives
	 * "plotSDA('setScanModeExecuting',1);". MATLAB errors go to stderr and are not rethrown. It
	 * calls the engine directly, so callers queue it on the MATLAB thread.
	 */
	private void setScanModeExecuting( final int b )
	{
		final StringBuffer enableScanDisabledExecuting = new StringBuffer();
		enableScanDisabledExecuting.append( "plotSDA('setScanModeExecuting'," );
		enableScanDisabledExecuting.append( b );
		enableScanDisabledExecuting.append( ");" );

		try
		{
			final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
			printlnDEBUG( enableScanDisabledExecuting.toString() );
			java2matlab.engEvalString( enableScanDisabledExecuting.toString() );
		}
		catch ( MATLABException e )
		{
			final StringBuffer msgBuffer = new StringBuffer();
			msgBuffer.append( "ERROR in " ).append( getName() ).append( "\n" );
			msgBuffer.append( e.getMessage() );
			System.err.println( msgBuffer.toString() );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Blocks until scan mode is switched on in MATLAB; queue failures are rethrown to the caller.
	 */
	private void startScanexecute() throws Exception
	{
		final Runnable myNewRunnable = new Runnable()
			{
				public void run()
				{
					setScanModeExecuting( 1 );
				}
			};

		try
		{
			MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
		}
		catch ( final Exception e )
		{
			throw e;
		}
		Thread.yield();
	}

	/**
	 * Blocks until scan mode is switched off in MATLAB; queue failures are rethrown to the caller.
	 */
	private void stopScanexecute() throws Exception
	{
		final Runnable myNewRunnable = new Runnable()
			{
				public void run()
				{
					setScanModeExecuting( 0 );
				}
			};

		try
		{
			MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
		}
		catch ( final Exception e )
		{
			throw e;
		}
		Thread.yield();
	}

	/**
	 * Sends scanEyeSelector('<b>') with b set to "on" or "off" by the callers below; errors are
	 * logged, not thrown.
	 */
	private void switchOnWorstButton( final String b )
	{
		final StringBuffer enableWorstButton = new StringBuffer();
		enableWorstButton.append( "scanEyeSelector('" ).append( b ).append( "');" );
		try
		{
			final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
			printlnDEBUG( enableWorstButton.toString() );
			java2matlab.engEvalString( enableWorstButton.toString() );
		}
		catch ( MATLABException e )
		{
			final StringBuffer msgBuffer = new StringBuffer();
			msgBuffer.append( "ERROR in " ).append( getName() ).append( "\n" );
			msgBuffer.append( e.getMessage() );
			System.err.println( msgBuffer.toString() );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether the active algorithms have hit the configured population limit. With the
	 * limit off, or no population interface, it returns false. In Acquisitions mode every
	 * algorithm must report isAcqLimitReached, so an empty list returns true.
	 */
	public boolean isAllMeasPopReached()
	{
		boolean reached = false;
		final List algorithmList = SdaMeasurement.getInstance().getActiveAlgorithms();
		final ListIterator it = algorithmList.listIterator();

		long popLimitValue = 0;
		final AnalysisPopulationInterface analysisPopulationInterface = ModuleModel.getInstance().getActiveModule().getAnalysisPopulationInterface();
		if ( null != analysisPopulationInterface )
		{
			if ( analysisPopulationInterface.getPopulationLimitState().equals( "On" ) )
			{
				popLimitValue = analysisPopulationInterface.getPopulationLimitValue();
				if ( ( analysisPopulationInterface.getPopulationLimitby().equals( "Measurement" ) ) )
				{
					reached = true;
					// All results with current stats must have reached the population limit;
					//   without any current stats, one other result that has reached it is enough.
					boolean popreachedLoop = true;
					// With an empty list neither flag is set, so the result is false. With result
					// A (current stats, reached) and result B (no current stats, not reached), the
					// result is true, because only A is judged.
					boolean anyPopulationReached = false;
					boolean currentStatsPresent = false;
					while ( it.hasNext() )
					{
						final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
						final ResultsInterface resultInt = algorithm.getResults();
						if ( resultInt.isCurrentStats() )
						{
							currentStatsPresent = true;
							final boolean popReached = resultInt.hasPopulationReached( popLimitValue );
							if ( popReached == false )
							{
								popreachedLoop = false;
								break;
							}
						}
						else
						{
							final boolean popReached = resultInt.hasPopulationReached( popLimitValue );
							if ( popReached )
							{
								anyPopulationReached = true;
							}
						}
					}
					if ( currentStatsPresent )
					{
						if ( popreachedLoop == false )
						{
							reached = false;
						}
					}
					else
					{
						if ( false == anyPopulationReached )
						{
							reached = false;
						}
					}
				}
				else if ( ( analysisPopulationInterface.getPopulationLimitby().equals( "Acquisitions" ) ) )
				{
					reached = true;// preassume that we have reached all the population acquisition values
					while ( it.hasNext() )
					{
						final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
						final ResultsInterface resultInt = algorithm.getResults();
						final boolean acqReachedLimit = resultInt.isAcqLimitReached( popLimitValue );
						if ( acqReachedLimit == false )
						{
							reached = false;
							break;
						}
					}
				}
			}
		}
		return reached;
	}

	/**
	 * Opens the MATLAB engine only when it is closed, and only then adds the active module's
	 * algorithm folder through addpath('<dir>',path) so that MATLAB can find the algorithm
	 * functions.
	 */
	private void engOpenIfClosed( final TekJava2MATLAB java2matlab )
	{
		if ( !java2matlab.isEngOpen() )
		{
			java2matlab.engOpen();

			final String algorithmDir = ModuleModel.getInstance().getActiveModule().getAlgorithmDirectory();
			final StringBuffer newMatlabpathBuf = new StringBuffer();
			newMatlabpathBuf.append( "addpath('" )
				.append( algorithmDir )
				.append( "',path)" );
			java2matlab.engEvalString( newMatlabpathBuf.toString() );
		}
	}

	/**
	 * Returns the given algorithms with the Unit Interval algorithm placed first.
	 */
	private List algoListWithUI( final List algorithms )
	{
		// The Unit Interval entry is added first even when getAlgorithmNamed returns null, so
		// callers skip null entries as reset does. Other entries keep their order, and any name
		// matching "Unit Interval" ignoring case is dropped, so it appears once. Locking the list
		// guards the iteration against other holders of the same lock.
		final List unitIntFirstList = new LinkedList();
		try
		{
			unitIntFirstList.add( SdaMeasurement.getInstance().getAlgorithmNamed( "Unit Interval" ) );

			synchronized( algorithms )
			{
				final ListIterator it = algorithms.listIterator();
				while ( it.hasNext() )
				{
					final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
					if ( algorithm.getName().equalsIgnoreCase( "Unit Interval" ) )
					{
						continue;
					}
					unitIntFirstList.add( algorithm );
				}
			}
		}
		catch ( final Exception e )
		{
			e.printStackTrace();
		}
		return unitIntFirstList;
	}

	/**
	 * Queues a task on the MATLAB event queue without waiting for it. The task opens the engine if
	 * needed, resets Unit Interval and then every other active algorithm, clears the plots and
	 * fires RESET. Failures inside the task are only printed, so RESET is not fired when a step
	 * throws.
	 */
	public void reset()
	{
		final Runnable myNewRunnable = new Runnable()
			{
				public void run()
				{
					try
					{
						final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
						engOpenIfClosed( java2matlab );
						final List algorithmList = SdaMeasurement.getInstance().getActiveAlgorithms();

						/*
						 * Unit Interval does its reset prior to the others
						 */
						final List algorithmListWithUnitIntComingFirst = algoListWithUI( algorithmList );
						final ListIterator it = algorithmListWithUnitIntComingFirst.listIterator();

						while ( it.hasNext() )
						{
							final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
							if ( null != algorithm )
							{
								algorithm.reset();
							}
						}
						// Plots are cleared only after every algorithm has been reset, and RESET
						// is fired after that.
						ModuleModel.getInstance().getActiveModule().getPlotInterface().clearPlots();

						firePropertyChange( RESET, null, null ); // let listeners know the algorithms were reset
					}
					catch ( NullPointerException e )
					{
						e.printStackTrace();
					}
					catch ( ClassCastException e )
					{
						e.printStackTrace();
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			};
		try
		{
			MatlabEventQueue.invokeLater( this, myNewRunnable );
		}
		catch ( Throwable t )
		{
			t.printStackTrace();
		}
		Thread.yield();
	}

	/**
	 * Runs on the MATLAB thread and waits; errors inside the task and interruptions are only
	 * printed, so callers carry on.
	 */
	private void configureMatlab()
	{
		final Runnable myNewRunnable = new Runnable()
		{
			public void run()
			{
				try
				{
					final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
					engOpenIfClosed( java2matlab );
					final String acqDataDir = SDAApp.getSwitchableAcqDataDir();
					final StringBuffer cd = new StringBuffer();
					cd.append( "cd('" ).append( acqDataDir ).append( "')" );
					java2matlab.engEvalString( cd.toString() );
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
		};

		// execute in the MATLAB thread
		try
		{
			MatlabEventQueue.invokeAndWait( this, myNewRunnable );
		}
		catch ( InvocationTargetException e )
		{
			e.printStackTrace();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		Thread.yield();
	}

	public String getName()
	{
		return NAME;
	}

	public String getMatlabMeasName()
	{
		return null;
	}

	public String getDisplayName()
	{
		return NAME;
	}

	/**
	 * Created on first call; if the native library cannot be linked, the error is printed, null is
	 * returned and the next call tries again.
	 */
	public WdmInterface getWdmAccessor()
	{
		if ( null == wdmAccessor )
		{
			try
			{
				wdmAccessor = WdmAccessor.getInstance();
			}
			catch ( UnsatisfiedLinkError e )
			{
				e.printStackTrace();
			}
		}
		return wdmAccessor;
	}

	/**
	 * Each call takes the superclass crossings object and sets both mid-level crossing flags on it
	 * before returning it.
	 */
	public WaveformCrossings getVdiff()
	{
		final WaveformCrossings vdiff = super.getVdiff();
		vdiff.setMidNegCrossRequired( true );
		vdiff.setMidPosCrossRequired( true );
		return vdiff;
	}

	/**
	 * True only when every active algorithm reports reset, and an empty list counts as reset; the
	 * check stops at the first algorithm that is not reset.
	 */
	public boolean isReset()
	{
		boolean reset = true;

		final List activeAlgorithms = SdaMeasurement.getInstance().getActiveAlgorithms();
		final ListIterator it = activeAlgorithms.listIterator();
		while ( it.hasNext() )
		{
			final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
			final boolean isReset = algorithm.isReset();

			if ( false == isReset )
			{
				reset = false;
				break;
			}
		}

		return reset;
	}

	/**
	 * Puts back the window start saved by scanExecute; crStartOriginal is 1 until a scan has saved
	 * a value.
	 */
	private void restoreGatingParams()
	{
		final AnalysisGatingInterface gatingInterface = ModuleModel.getInstance().getActiveModule().getGatingInterface();
		gatingInterface.setCrWindowStart( crStartOriginal );
	}

	/**
	 * Moves the clock-recovery window start forward by the scan increment and reports whether
	 * another window remains. A window ending past numUIInWfm ends the scan; unless scanning to
	 * end of record, reaching the configured number of scans ends it too. For example, start 1,
	 * increment 100, length 50 and numUIInWfm 990 give a next start of 101 and an end of 151, so
	 * scanCount becomes 2. With no gating interface, or with custom gating or scanning off, it
	 * returns false.
	 */
	private boolean updateGatingParams()
	{
		boolean hasMoreToAnalyze = false;
		final AnalysisGatingInterface gatingInterface = ModuleModel.getInstance().getActiveModule().getGatingInterface();
		if ( null != gatingInterface )
		{
			if ( gatingInterface.isCustomStateOn() &&
				 gatingInterface.isScanEnabled() )
			{
				int nextAnalysisStart = gatingInterface.getAnalysisWindowScanIncr() + gatingInterface.getCrWindowStart();
				int nextAnalysisEnd = nextAnalysisStart + gatingInterface.getCrWindowLength();
				if ( gatingInterface.isScanToEOR() )
				{
					if ( nextAnalysisEnd <= numUIInWfm )
					{
						scanCount++;
						gatingInterface.setCrWindowStart( nextAnalysisStart );
						hasMoreToAnalyze = true;
					}
					else
						hasMoreToAnalyze = false;
				}
				else if ( ( nextAnalysisEnd <= numUIInWfm ) &&
					( scanCount < gatingInterface.getAnalysisWindowNoOfScan() ) )
				{
					scanCount++;
					gatingInterface.setCrWindowStart( nextAnalysisStart );
					hasMoreToAnalyze = true;
				}
				else
					hasMoreToAnalyze = false;
			}
			else
				hasMoreToAnalyze = false;
		}
		return hasMoreToAnalyze;
	}

	/**
	 * Pushes the current gating, clock-recovery and jitter settings into MATLAB as error-checked
	 * commands; every caller queues it on the MATLAB thread. Each block runs only when its MATLAB
	 * function was found, and the probe result is cached. An exception ends the method, and the
	 * later blocks are not sent.
	 */
	private void applyGatingParams()
	{
		try
		{
			printlnDEBUG( "CompositeAlgorithm.applyGatingParams start =========" );
			final StringBuffer myErrCheckedCmdBuf = new StringBuffer( 100 );
			final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
			// A probe that throws does so before the flag is set, so the flag stays -1 and the
			// function is probed again on the next call.
			if ( ( -1 == gateExists ) )
			{
				if ( matlabFuncExists( "gate" ) )
					gateExists = 1;
				else
					gateExists = 0;
			}

			if ( 1 == gateExists )
			{
				// These defaults are sent when custom gating is off: gating Off, unit-interval
				// gating, measurement window same as clock, and both windows [1 1].
				String customState = "'Off'";
				String gateType = "'Unit Intervals'";
				String measState = "'Yes'";
				String clkWindow = "[1 1]";
				String measWindow = "[1 1]";

				final AnalysisGatingInterface gatingInterface =
					ModuleModel.getInstance().getActiveModule().getGatingInterface();
				if ( ( null != gatingInterface ) && ( gatingInterface.isCustomStateOn() ) )
				{
					customState = "'On'";
					if ( gatingInterface.isGateTypeUnitInterval() )
					{
						gateType = "'Unit Intervals'";
					}
					else
					{
						gateType = "'Edges'";
					}
					if ( gatingInterface.isClockAndAnalWindowSame() )
					{
						measState = "'Yes'";
					}
					else
					{
						measState = "'No'";
					}

					// Window ends are inclusive, so start 101 with length 50 gives "[101 150]".
					final int CrWin1 = gatingInterface.getCrWindowStart();
					final int CrWin2 =
						CrWin1 + gatingInterface.getCrWindowLength() - 1;
					clkWindow = new StringBuffer().append( LB ).append( CrWin1 ).append( SP ).append( CrWin2 ).append( RB ).toString();
					final int AnalWin1 = gatingInterface.getAnalysisWindowStart();
					final int AnalWin2 =
						AnalWin1 + gatingInterface.getAnalysisWindowLength() - 1;
					measWindow = new StringBuffer().append( LB ).append( AnalWin1 ).append( SP ).append( AnalWin2 ).append( RB ).toString();
				}

				final String[] params =
					{ "'customState'", "'gateType'", "'measState'", "'clkWindow'", "'measWindow'" };
				final String[] settings = { customState, gateType, measState, clkWindow, measWindow };
				// Names and values are matched by index, and each pair becomes one command such as
				// gate('setPara','clkWindow',[101 150]);
				for ( int i = 0; i < params.length; i++ )
				{
					myErrCheckedCmdBuf.setLength( 0 );
					myErrCheckedCmdBuf.append( "gate('setPara'," ).append( params[ i ] ).append( COMMA ).append( settings[ i ] ).append( END );
					runMatlabCmmdWithErrCheck( myErrCheckedCmdBuf.toString(), java2matlab );
				}
			}

			final AnalysisMeasParamsInterface measParamsInterface =
				ModuleModel.getInstance().getActiveModule().getMeasParamsInterface();
			if ( ( -1 == clkExists ) )
			{
				if ( matlabFuncExists( "clkRecov" ) )
					clkExists = 1;
				else
					clkExists = 0;
			}
			if ( 1 == clkExists )
			{
				// These defaults are sent when there is no measurement-parameter interface.
				String cRMethod = "'CCR'";
				String fLLLoopBW = "1.5e6";
				String nomBaudRate = "0.0";
				String cRCzero = "'mean'";
				if ( null != measParamsInterface )
				{
					// A recovery setting containing "Const Clk" selects constant clock recovery
					// with a mean or median zero; any other setting selects PLL with either the
					// serial-standard bandwidth or the custom level. The nominal rate stays 0.0
					// unless it is enabled.
					if ( measParamsInterface.getClockRecoveryAlgo().indexOf( "Const Clk" ) >= 0 )
					{
						cRMethod = "'CCR'";
						if ( measParamsInterface.getClockRecoveryAlgo().indexOf( "Mean" ) >= 0 )
							cRCzero = "'mean'";
						else
							cRCzero = "'median'";
					}
					else
					{
						cRMethod = "'PLL'";
						if ( measParamsInterface.getClockRecoveryAlgo().indexOf( "Standard BW" ) >= 0 )
							fLLLoopBW = Double.toString( measParamsInterface.getSerialStandardLoopBW() );
						else
							fLLLoopBW = Double.toString( measParamsInterface.getLoopBandwidthLevel() );
					}
					nomBaudRate = "0.0";
					if ( measParamsInterface.isNominalDataRateEnabled() )
						nomBaudRate = Double.toString( measParamsInterface.getNominalDataRate() );
				}

				final String[] params =
					{ "'cRMethod'", "'cCRzero'", "'nomBaud'", "'loopBW'" };
				final String[] settings = { cRMethod, cRCzero, nomBaudRate, fLLLoopBW };
				for ( int i = 0; i < params.length; i++ )
				{
					myErrCheckedCmdBuf.setLength( 0 );
					// This produces commands such as clkRecov('set','cRMethod','PLL'); all four
					// settings are sent in both modes, using the default where a value was not
					// chosen.
					myErrCheckedCmdBuf.append( "clkRecov('set'," ).append( params[ i ] ).append( COMMA ).append( settings[ i ] ).append( END );
					runMatlabCmmdWithErrCheck( myErrCheckedCmdBuf.toString(), java2matlab );
				}
			}

			if ( -1 == jitterCoreExists )
			{
				if ( matlabFuncExists( "measJitterCore" ) )
					jitterCoreExists = 1;
				else
					jitterCoreExists = 0;
			}

			if ( 1 == jitterCoreExists )
			{
				String ber = "12";
				String patternLength = "100";
				String separationMethod = "repeatingRjDjSeparation";
				String windowLength = "5";
				String popLimit = "100";

				if ( null != measParamsInterface )
				{
					// Repeating patterns send BER, method and pattern length; any other method
					// sends window length and population limit instead, and the arrays are
					// replaced below.
					ber = Integer.toString( measParamsInterface.getBERExponent() );
					separationMethod = measParamsInterface.getPatternMethod();
					if ( separationMethod.equalsIgnoreCase( "Repeating" ) )
					{
						// Pattern types containing "Custom" use the user's length; any other type
						// uses the length tied to that type.
						if ( 0 <= measParamsInterface.getPatternType().indexOf( "Custom" ) )
							patternLength = Integer.toString( measParamsInterface.getPatternLength() );
						else
							patternLength = Integer.toString( measParamsInterface.getPatternTypeLength() );
					}
					else
					{
						windowLength = Integer.toString( measParamsInterface.getWindowLength() );
						popLimit = Integer.toString( measParamsInterface.getRjDjPopulation() );
					}
				}
				String[] params =
					{ "'setBer'", "'setSeparationMethod'", "'setPatternLength'" };
				// The method is quoted as a MATLAB string while numbers go unquoted, so a command
				// looks like measJitterCore('setBer',12);
				String[] settings =
					{ ber, "'" + separationMethod + "'", patternLength };
				if ( !separationMethod.equalsIgnoreCase( "Repeating" ) )
				{ // arbitrary

					String[] params2 =
						{ "'setBer'", "'setSeparationMethod'", "'setArbWindowLength'", "'setArbPopulationLimit'" };
					String[] settings2 =
						{ ber, "'" + separationMethod + "'", windowLength, popLimit };
					params = params2;
					settings = settings2;
				}
				for ( int i = 0; i < params.length; i++ )
				{
					myErrCheckedCmdBuf.setLength( 0 );
					myErrCheckedCmdBuf.append( "measJitterCore(" ).append( params[ i ] ).append( COMMA ).append( settings[ i ] ).append( END );
					runMatlabCmmdWithErrCheck( myErrCheckedCmdBuf.toString(), java2matlab );
				}
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs a MATLAB call that returns an error code by prefixing "clear err; err = ", so a command
	 * becomes "clear err; err = gate('setPara','customState','On');", and then reads err back. A
	 * NaN or nonzero code is printed as a MATLABException stack trace but not thrown, so the
	 * caller goes on with the next setting.
	 */
	private void runMatlabCmmdWithErrCheck( final String cmmd, final TekJava2MATLAB java2matlab )
	{
		double err = Double.NaN;
		final String errCheckedCmmd =
			new StringBuffer().append( "clear err; err = " ).append( cmmd ).toString();
		printlnDEBUG( "\t" + errCheckedCmmd );
		try
		{
			java2matlab.engEvalString( errCheckedCmmd );
			err = java2matlab.engGetScalarDouble( "err" );
			if ( Double.isNaN( err ) )
				new MATLABException( "Java2Matlab interface problem: can't read 'err'" ).printStackTrace();
			if ( 0.0 != err )
			{
				final StringBuffer msg = new StringBuffer();
				msg.append( "Matlab Error #" );
				msg.append( Math.round( err ) );
				msg.append( " when executing:\n    " );
				msg.append( errCheckedCmmd );
				new MATLABException( msg.toString() ).printStackTrace();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Asks MATLAB's exist about funcName. Codes 2 through 6 count as found; 0 (not found), 1 (a
	 * variable) and 7 or more (a folder or class) count as missing. An unreadable result throws,
	 * and callers treat that as an error, not as a missing function.
	 */
	private boolean matlabFuncExists( final String funcName ) throws MATLABException, Exception
	{
		boolean exists = true;
		final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
		final String command =
			new StringBuffer( 100 ).append( "clear exists; exists = exist('" ).append( funcName ).append( "')" ).toString();
		java2matlab.engEvalString( command );
		final double existsValue = java2matlab.engGetScalarDouble( "exists" );
		if ( Double.isNaN( existsValue ) )
		{
			throw new MATLABException( "MATLAB: Undefined variable 'exists'" );
		}
		else if ( ( 1 >= existsValue ) ||
			( 7 <= existsValue ) )
		{
			exists = false;
			System.out.println( new StringBuffer( 100 ).append( "MATLAB: Unable to find function '" ).append( funcName ).append( "'" ).toString() );
		}
		return exists;
	}

	/**
	 * Evaluates "[error,duration] = getHeaderInfo('getRecordTime');" and stores the first element
	 * of duration in totalDuration. When the variable cannot be read, or any call fails,
	 * totalDuration keeps its earlier value.
	 */
	private void getTotalTimeInData()
	{
		double totalTimeInData = 0.0;
		String totalTimeInDataName = "duration";
		StringBuffer timeDomain = new StringBuffer();
		timeDomain.append( LB ).append( "error" ).append( COMMA ).append( totalTimeInDataName ).append( RB );
		StringBuffer enable = new StringBuffer();
		enable.append( timeDomain ).append( " = getHeaderInfo('getRecordTime');" );
		try
		{
			final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
			printlnDEBUG( enable.toString() );
			java2matlab.engEvalString( enable.toString() );
			final double[] times = java2matlab.engGet1DDoubleArray( totalTimeInDataName );
			if ( null == times )
			{
				throw new MATLABException( "MATLAB: Undefined variable '" + totalTimeInDataName + "'" );
			}
			totalTimeInData = times[ 0 ];
			totalDuration = totalTimeInData;
		}
		catch ( MATLABException e )
		{
			final StringBuffer msgBuffer = new StringBuffer();
			msgBuffer.append( "ERROR in header file reading" ).append( "\n" );
			msgBuffer.append( e.getMessage() );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * It calls the engine directly, and scanExecute queues it on the MATLAB thread before the
	 * first window. It requires gate to exist and saves the current customState so it can be
	 * written back afterwards; an empty state aborts. Any failure is printed and ends the method.
	 */
	private void calculateRecorlength()
	{
		double err = Double.NaN;
		String state = null;
		try
		{
			final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
			final String command =
				new StringBuffer( 100 ).append( "clear exists; exists = exist('gate')" ).toString();
			java2matlab.engEvalString( command );
			final double existsValue = java2matlab.engGetScalarDouble( "exists" );
			if ( Double.isNaN( existsValue ) )
				throw new MATLABException( "MATLAB: Undefined variable 'exists'" );
			else if ( ( 1 >= existsValue ) || ( 7 <= existsValue ) )
				throw new MATLABException( "MATLAB: Undefined function 'clkRecov'" );

			// err is cleared before each gate call so that a value left from an earlier call
			// cannot pass the check.
			java2matlab.engEvalString( "clear err;" );
			final String commandState =
				new StringBuffer( 100 ).append( "[err, state] = gate('getPara', 'customState');" ).toString();
			java2matlab.engEvalString( commandState );
			err = java2matlab.engGetScalarDouble( "err" );
			if ( Double.isNaN( err ) )
				throw new MATLABException( "MATLAB: Undefined variable 'exists'" );
			else if ( err != 0 )
				throw new MATLABException( "MATLAB: Error " + err + " occured while executing " + commandState );
			state = java2matlab.engGetString( "state" );
			if ( state.length() == 0 )
				throw new MATLABException( "MATLAB: Undefined variable 'state'" );

			// read the record time with gating switched off, then restore the gating state
			java2matlab.engEvalString( "clear err;" );
			final String commandOff =
				new StringBuffer( 100 ).append( "[err] = gate('setPara', 'customState', 'Off');" ).toString();
			java2matlab.engEvalString( commandOff );
			err = java2matlab.engGetScalarDouble( "err" );
			if ( Double.isNaN( err ) )
				throw new MATLABException( "MATLAB: Undefined variable 'err'" );
			else if ( err != 0 )
				throw new MATLABException( "MATLAB: Error " + err + " occured while executing " + commandOff );
			getTotalTimeInData();

			java2matlab.engEvalString( "clear err;" );
			final String commandOn =
				new StringBuffer( 100 ).append( "err = gate('setPara', 'customState', '" ).append( state ).append( "');" ).toString();
			java2matlab.engEvalString( commandOn );
			err = java2matlab.engGetScalarDouble( "err" );
			if ( Double.isNaN( err ) )
				throw new MATLABException( "MATLAB: Undefined variable 'exists'" );
			else if ( err != 0 )
				throw new MATLABException( "MATLAB: Error " + err + " occured while executing " + commandOn );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs readMaskStateForSA on the MATLAB queue and waits, ignoring failures. The answer then
	 * comes from maskStateForSA, which keeps its last value if the read did not complete.
	 */
	private boolean isMaskONForSA()
	{
		boolean maskON = false;

		final Runnable myNewRunnable2 = new Runnable()
			{
				public void run()
				{
					readMaskStateForSA();
				}
			};

		try
		{
			MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable2 );
		}
		catch ( final Exception e )
		{
		}
		Thread.yield();

		if ( maskStateForSA.equalsIgnoreCase( "on" ) )
		{
			maskON = true;
		}
		return maskON;
	}

	/**
	 * Reads mask states 1 to 4 through getEyeMaskState; a slot whose read fails stays "off".
	 */
	private void readMaskStateForSA()
	{
		String output[] =
		{ "off", "off", "off", "off" };

		for ( int i = 1; i <= 4; i++ )
		{
			final StringBuffer sb = new StringBuffer();
			final String ret = "maskState";
			sb.append( " [" ).append( ret ).append( "] = " );
			sb.append( "getEyeMaskState(" );
			sb.append( i );
			sb.append( ");" );

			try
			{
				final TekJava2MATLAB java2matlab = TekJava2MATLAB.getInstance();
				printlnDEBUG( sb.toString() );
				java2matlab.engEvalString( sb.toString() );
				final String status = java2matlab.engGetString( ret );
				if ( null == status )
				{
					throw new MATLABException( "MATLAB: Undefined variable '" + ret + "'" );
				}
				output[ i - 1 ] = status;
			}
			catch ( MATLABException e )
			{
				final StringBuffer msgBuffer = new StringBuffer();
				msgBuffer.append( "ERROR in " ).append( getName() ).append( "\n" );
				msgBuffer.append( e.getMessage() );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}

		// The result is "on" only when every slot read something other than "off" and at least one
		// slot is not "None". For example, {"None","M2","None","None"} gives on, while four "None"
		// values, or any "off" including a failed read, give off.
		if ( ( output[ 0 ].equalsIgnoreCase( "None" ) ) &&
			 ( output[ 1 ].equalsIgnoreCase( "None" ) ) &&
			 ( output[ 2 ].equalsIgnoreCase( "None" ) ) &&
			 ( output[ 3 ].equalsIgnoreCase( "None" ) ) )
		{
			maskStateForSA = "off";
		}
		else
		{
			maskStateForSA = "on";
		}

		for ( int i = 0; i < 4; i++ )
		{
			if ( output[ i ].equalsIgnoreCase( "off" ) )
			{
				maskStateForSA = "off";
			}
		}

	}

	/**
	 * Does nothing with fewer than five saved worst windows. Otherwise it asks on the Swing event
	 * thread whether to replay them, waiting for the answer. On Yes, it runs the worst-eye scan
	 * and enables the worst button from inside that event-thread task.
	 */
	private void reRunScanWorstIfStoppedPress() throws Exception
	{
		if ( true == isAllFirstOrNoWindow() )
			return;

		SwingUtilities.invokeAndWait( new Runnable()
			{
				public void run()
				{
					try
					{
						final int showWorstDecision =
							JOptionPane.showConfirmDialog( SDAMasterPanel.getSDAMasterPanel(),
																			" Scan operation stopped. \n Do you want to see the worst values till previous scan?",
																			"Message",
																			JOptionPane.YES_NO_OPTION,
																			JOptionPane.QUESTION_MESSAGE );
						if ( showWorstDecision == JOptionPane.YES_OPTION )
						{
							// the sigint file is removed while the worst-eye scan runs and recreated afterwards
							final String sigIntFilePath = Constants.APP_ROOT_USER_DIR +
								Constants.SEPARATOR + "sigint";
							final File sigIntFile = new File( sigIntFilePath );
							boolean sigintTobeCreated = false;
							if ( sigIntFile.exists() )
							{
								sigintTobeCreated = true;
								sigIntFile.delete();
							}
							runWorstEyeScan();
							displayWorstButtonON();

							if ( sigintTobeCreated )
							{
								sigIntFile.createNewFile();
							}
						}
					}
					catch ( final Exception e )
					{
						e.printStackTrace();
					}
				}
			} );
	}

	/**
	 * Handler for the worst-eye button. It hides the button, switches MATLAB scan mode on, replays
	 * the worst windows, shows the button again and switches scan mode off. It is skipped when
	 * fewer than five worst windows exist, and failures are printed.
	 */
	public void showWorstEyeDisplay_ButtonAction()
	{
		if ( true == isAllFirstOrNoWindow() )
			return;
		try
		{
			displayWorstButtonOFF();
			// the sigint file is removed while the worst-eye scan runs and recreated afterwards
			final String sigIntFilePath = Constants.APP_ROOT_USER_DIR +
				Constants.SEPARATOR + "sigint";
			final File sigIntFile = new File( sigIntFilePath );
			boolean sigintTobeCreated = false;
			if ( sigIntFile.exists() )
			{
				sigintTobeCreated = true;
				sigIntFile.delete();
			}

			startScanexecute();
			runWorstEyeScan();
			displayWorstButtonON();
			stopScanexecute();
			if ( sigintTobeCreated )
			{
				sigIntFile.createNewFile();
			}
		}
		catch ( final Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replays the first five window starts saved by the Eye Height algorithm. It clears the plots,
	 * then for each start sets the clock-recovery window and runs Unit Interval with gating
	 * applied, updating plots each time. Callers first check isAllFirstOrNoWindow, which ensures
	 * at least five entries. The gating start is left at the fifth value.
	 */
	public void runWorstEyeScan() throws Exception
	{
		final EyeHeightAlgorithm eyeAlgoMod =
			(EyeHeightAlgorithm) SdaMeasurement.getInstance().getAvailableAlgorithms().get( "Eye Height" );
		final int[] wosrtCrWindowStartVal = eyeAlgoMod.getWosrtCrWindowStart();
		final AnalysisGatingInterface gatingInterface = ModuleModel.getInstance().getActiveModule().getGatingInterface();
		// Clear the plot
		ModuleModel.getInstance().getActiveModule().getPlotInterface().clearPlots();

		for ( int index = 0; index < 5; index++ )
		{
			if ( null != gatingInterface )
				gatingInterface.setCrWindowStart( wosrtCrWindowStartVal[ index ] );
			scanThroughWorstPlaces();
		}
	}

	/**
	 * Applies gating and runs Unit Interval on the MATLAB queue, waiting for both, then refreshes
	 * the plots; queue failures propagate to the caller.
	 */
	private void scanThroughWorstPlaces() throws Exception
	{
		final SdaAlgorithm UIAlgo =
			(SdaAlgorithm)SdaMeasurement.getInstance().getAlgorithmNamed( "Unit Interval" );
		final Runnable myNewRunnable = new Runnable()
		{
			public void run()
			{
				applyGatingParams();
				UIAlgo.execute();
			}
		};
		MatlabEventQueue.invokeAndWait( this, myNewRunnable );

		final PlotsInterface plotInterface = ModuleModel.getInstance().getActiveModule().getPlotInterface();
		if ( null != plotInterface )
		{
			plotInterface.updatePlots();
		}
	}

	/**
	 * True when any active algorithm is named exactly "Eye Height"; the Non-Transition and
	 * Transition variants do not count.
	 */
	private boolean isEyeHeightSelected()
	{
		final List algorithmList = SdaMeasurement.getInstance().getActiveAlgorithms();
		final ListIterator it = algorithmList.listIterator();
		boolean eyeheight = false;

		while ( it.hasNext() )
		{
			final SdaAlgorithm algorithm = (SdaAlgorithm)it.next();
			if ( algorithm.getName().equals( "Eye Height" ) )
			{
				eyeheight = true;
				break;
			}
		}
		return eyeheight;
	}

	/**
	 * The condition reduces to a length below 5, so true means there are fewer saved worst windows
	 * than runWorstEyeScan reads.
	 */
	private boolean isAllFirstOrNoWindow()
	{
		boolean allNoWindow = false;
		final EyeHeightAlgorithm eyeAlgoMod =
			(EyeHeightAlgorithm) SdaMeasurement.getInstance().getAvailableAlgorithms().get( "Eye Height" );
		final int[] wosrtCrWindowStartVal = eyeAlgoMod.getWosrtCrWindowStart();
		if ( ( wosrtCrWindowStartVal.length != 5 ) && ( wosrtCrWindowStartVal.length < 5 ) )
			allNoWindow = true;
		return allNoWindow;
	}

	/**
	 * Skipped when fewer than five worst windows exist, so this method does not enable the button
	 * when there is nothing to replay.
	 */
	private void displayWorstButtonON() throws Exception
	{
		if ( true == isAllFirstOrNoWindow() )
			return;

		final Runnable myNewRunnable = new Runnable()
		{
			public void run()
			{
				switchOnWorstButton( "on" );
			}
		};

		try
		{
			MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
		}
		catch ( final Exception e )
		{
			throw e;
		}
		Thread.yield();
	}

	/**
	 * There is no window check here, so the button is switched off in every case.
	 */
	private void displayWorstButtonOFF() throws Exception
	{
		final Runnable myNewRunnable = new Runnable()
			{
				public void run()
				{
					switchOnWorstButton( "off" );
				}
			};

		try
		{
			MatlabEventQueue.invokeAndWait( CompositeAlgorithm.this, myNewRunnable );
		}
		catch ( final Exception e )
		{
			throw e;
		}
		Thread.yield();
	}
}
