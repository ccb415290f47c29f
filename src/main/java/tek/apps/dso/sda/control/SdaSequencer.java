/*
 * Runs the SDA acquisition state machine on the library Sequencer, with three named states: Ready,
 * Sequencing and Paused. It starts in Ready. Property-change events drive it: sequencerMode sets
 * the sequencing mode, sequencerState starts, pauses, continues or stops the run, and a reset with
 * Results restarts the measurement. A sigint file under the user app root tells the remote
 * acquisition to stop. The file is deleted at construction and at each start, and created at each
 * stop unless the mode is FreeRun. The mode is saved and recalled both as an ini-style section and
 * through Properties, and a modal Stopping dialog can be shown and later disposed.
 */
package tek.apps.dso.sda.control;

import java.awt.HeadlessException;
import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.apps.dso.sda.util.Notifier;
import tek.util.PauseState;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;
import tek.util.Sequencer;

public class SdaSequencer extends Sequencer
	implements SaveRecallObject, SaveRecallIniFormatInterface
{
	/**
	 * Returned by getNoAcquisitionState; nothing in this class changes it from Off.
	 */
	private String noAcquisitionState = "Off";

	public static final String SEQ_STATE_PROPERTY = "sequencerState";
	public static final String SEQ_MODE = "sequencerMode";

	// Disk utility file used to ask the remote acquisition to stop.
	public static final String SIGINT_FILENAME =
		new StringBuffer().append(Constants.APP_ROOT_USER_DIR).append(Constants.SEPARATOR).append("sigint").toString();
	/**
	 * Set by showStoppingSequencerDialogLocal and read by cancelStoppingSequencerDialog, both on
	 * the event dispatch thread; it stays null until the first show.
	 */
	private JDialog stoppingSequencerDialog = null;

	public SdaSequencer()
	{
		try
		{
			// Removes any stop request left from an earlier run; File.delete on a missing file
			// just returns false.
			File fp = new File(SIGINT_FILENAME);
			fp.delete();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Registers the state names that propertyChange and getActiveStateName compare against, then
	 * enters Ready. getSdaSequencingState relies on the Sequencing key holding an
	 * SdaSequencingState.
	 */
	protected void initializeStates()
	{
		getStates().put("Ready", new SdaReadyState(this));
		getStates().put("Sequencing", new SdaSequencingState(this));
		getStates().put("Paused", new PauseState(this));
		activateState("Ready");
	}

	public SdaSequencingState getSdaSequencingState()
	{
		return (SdaSequencingState) getStates().get("Sequencing");
	}

	/**
	 * The default ini section uses the header that recallFromReader matches and the same mode that
	 * setDefaultProperties stores.
	 */
	public String defaultSettingString()
	{
		return "[Sda Sequencer]\nSequencing Mode=Single\n";
	}

	public synchronized void setDefaultProperties(Properties p)
	{
		try
		{
			p.setProperty("SequencingMode", "Single");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stores the mode under the Properties key SequencingMode, which differs from the key
	 * Sequencing Mode that saveToStream writes.
	 */
	public synchronized void setProperties(Properties p)
	{
		try
		{
			p.setProperty("SequencingMode", getSequencingMode());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A missing key passes null to setSequencingMode.
	 */
	public synchronized void loadProperties(Properties p)
	{
		try
		{
			setSequencingMode(p.getProperty("SequencingMode"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		String property = event.getPropertyName();

		try
		{
			// A value that is not a String, or is null, throws here or at the equals calls below,
			// and the empty catch silently drops that event.
			String v = (String) event.getNewValue();

			if (property.equals(SEQ_MODE))
			{
				// Only the three names listed by getValidModeStrings are accepted; any other value
				// re-fires the current mode so listeners fall back to it.
				if (v.equals("FreeRun") ||
					v.equals("Single") ||
					v.equals("Single No Acq"))
					setSequencingMode(v);
				else
					firePropertyChange(SEQ_MODE,
						null,
						getSequencingMode());

				// Returning here means a mode event never reaches the state or reset checks.
				return;
			}

			if (property.equals(SEQ_STATE_PROPERTY))
			{
				// A request for the state that is already active is ignored, so repeated events
				// neither restart nor stop the run again.
				if (false == v.equals(getActiveStateName()))
				{
					// Stop works the same as Ready. A Sequencing request starts a fresh run from
					// Ready and continues a run from Paused; an unknown name re-fires the active
					// state name.
					if (v.equals("Ready") || v.equals("Stop"))
						stopSequencing();
					else if (v.equals("Paused"))
						pauseSequencing();
					else if (v.equals("Sequencing"))
					{
						if (getActiveStateName().equals("Ready"))
							startSequencing();
						else
							continueSequencing();
					}
					else
						firePropertyChange(SEQ_STATE_PROPERTY,
							null,
							getActiveStateName());
				}
			}

			if (property.equals("reset"))
			{
				// Only the value Results triggers a reset; other reset values do nothing.
				if (v.equals("Results"))
					resetMeasurement();
			}
		}
		catch (Exception e)
		{
		}
	}

	public void recallFromReader(BufferedReader r)
	{
		try
		{
			// The mark lets a section that belongs to something else be unread; reset only works
			// if the header line read next is within 500 characters.
			try
			{
				//First mark the start of the keyword section
				r.mark(500);
			}
			catch (IOException ie)
			{
				System.err.println("Failed to mark Reader in recallFromReader::SDASequencer \n");
				return;
			}

			String prop = "";

			try
			{
				prop = r.readLine();

			}
			catch (IOException ie)
			{
			}

			// On a null or non-matching first line, the reader goes back to the mark and the line
			// is left for later reads.
			if (null == prop || -1 == prop.indexOf("Sda Sequencer"))
			{

				try
				{
					r.reset(); //Failed to match keyword section

				}
				catch (IOException ie)
				{
					System.err.println("Sda Sequencer recallFromReader " +
						"failed to reset Reader \n");
				}
			}
			else
			{
				// The header matched, so the dispatcher reads the next value; here it is not
				// checked against the three mode names before it goes to setSequencingMode.
				String spec = SDAApp.getApplication().getSdaSaveRecallDispatcher().
					getStringFromReader(r);
				setSequencingMode(spec);
			}
		}
		catch (Throwable tr)
		{
			tr.printStackTrace();
		}
	}

	public void saveToStream(DataOutputStream dos)
	{
		// Uses the same section layout as defaultSettingString, but with the current mode and
		// Constants.LINE_SEPARATOR.
		String std_sectname = new StringBuffer().
			append("[").
			append("Sda Sequencer").
			append("]").
			append(Constants.LINE_SEPARATOR).
			append("Sequencing Mode").
			append("=").
			append(getSequencingMode()).
			append(Constants.LINE_SEPARATOR).toString();

		try
		{
			// writeBytes keeps only the low byte of each char, so the section text must be
			// single-byte characters.
			dos.writeBytes(std_sectname);
		}
		catch (Throwable tr)
		{
			tr.printStackTrace();
		}
	}

	public String getNoAcquisitionState()
	{
		return noAcquisitionState;
	}

	/**
	 * Lists the two properties that propertyChange handles by name; reset is also handled there
	 * but is not listed.
	 */
	public Vector submitPropertyNames()
	{
		Vector v = new Vector();

		v.addElement(SEQ_MODE);
		v.addElement(SEQ_STATE_PROPERTY);

		return v;
	}

	/**
	 * The inherited list is filled only once; later calls return the same Vector.
	 */
	public Vector getValidModeStrings()
	{
		if (null == validModeStrings)
		{
			validModeStrings = new Vector();

			validModeStrings.addElement("Single");
			validModeStrings.addElement("FreeRun");
			validModeStrings.addElement("Single No Acq");
		}

		return validModeStrings;
	}

	/**
	 * Called when the sequencing state machine starts.
	 **/
	public void startSequencing()
	{
		// Delete this file since we are about to sequence.
		try
		{
			// The stop request is cleared before the run starts so the remote acquisition does not
			// stop at once.
			File fp = new File(SIGINT_FILENAME);
			fp.delete();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		super.startSequencing();
		// Passing null to each notifier channel clears earlier error, measurement-error and
		// warning messages for the new run.
		Notifier.getInstance().notifyError(null);
		Notifier.getInstance().notifyMeasError(null);
		Notifier.getInstance().notifyWarning(null);
	}

	/**
	 * Called when the sequencing state machine stops
	 */
	public void stopSequencing()
	{
		// Create this file so the remote acquisition knows that the user has
		// either
		// pressed the stop button or turned sequencing off.
		if (!getSequencingMode().equals("FreeRun"))
		{
			try
			{
				// createNewFile leaves an existing file in place, so a stop request that is
				// already pending stays visible to the remote acquisition.
				File fp = new File(SIGINT_FILENAME);
				fp.createNewFile();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		// The base stop runs only after the file exists, so the stop request is in place before
		// the state changes.
		super.stopSequencing();
	}

	/**
	 * Clears the reset flag, requests a reset from the sequencing state and
	 * clears all pending notifications and status errors.
	 **/
	public void resetMeasurement()
	{
		getSdaSequencingState().setResetRequested(false);
		getSdaSequencingState().requestReset();

		Notifier.getInstance().notifyError(null);
		Notifier.getInstance().notifyMeasError(null);
		Notifier.getInstance().notifyWarning(null);
		// The status panel is cleared as well as the notifier channels, so no earlier error stays
		// shown after a reset.
		StatusPanel.getInstance().clearAllErrors();
	}

	/**
	 * These six synchronized methods pass the plot on and off request flags to the Sequencing
	 * state, so callers share this sequencer's lock.
	 */
	public synchronized boolean isPlotStateRequestOn()
	{
		return getSdaSequencingState().isPlotStateRequestOn();
	}

	public synchronized void requestPlotStateOn()
	{
		getSdaSequencingState().requestPlotStateOn();
	}

	public synchronized void clearRequestPlotStateOn()
	{
		getSdaSequencingState().clearRequestPlotStateOn();
	}

	public synchronized boolean isPlotStateRequestOff()
	{
		return getSdaSequencingState().isPlotStateRequestOff();
	}

	public synchronized void requestPlotStateOff()
	{
		getSdaSequencingState().requestPlotStateOff();
	}

	public synchronized void clearRequestPlotStateOff()
	{
		getSdaSequencingState().clearRequestPlotStateOff();
	}

	/**
	 * Shows the "Stopping, please wait" dialog on the event dispatch thread
	 * unless the sequencer is already in the Ready state.
	 */
	public void showStoppingSequencerDialog()
	{
		try
		{
			// Nothing is shown once the sequencer is in Ready, so a stop that has already finished
			// does not raise a dialog.
			if (!getActiveStateName().equals("Ready"))
			{
				// Show the "Stopping, please wait" dialog.
				if (SwingUtilities.isEventDispatchThread())
				{
					// On the event dispatch thread, the modal dialog from JOptionPane.createDialog
					// blocks at show until it is disposed.
					showStoppingSequencerDialogLocal();
				}
				else
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							showStoppingSequencerDialogLocal();
						}
					});
					// Gives the event dispatch thread a chance to run the queued show before this
					// thread goes on.
					Thread.yield();
				}
			}
		}
		catch (HeadlessException ex)
		{
			ex.printStackTrace();
		}
	}

	private void showStoppingSequencerDialogLocal()
	{
		// Each show makes a new modal dialog over the master panel and replaces the stored
		// reference.
		stoppingSequencerDialog = new JOptionPane("Stopping, please wait.").
			createDialog(SDAMasterPanel.getSDAMasterPanel(), "Message");
		stoppingSequencerDialog.show();
	}

	public void cancelStoppingSequencerDialog()
	{
		try
		{
			// Queued after a show that waits on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// A null field means no dialog has been shown yet, so there is nothing to
					// dispose.
					if (null != stoppingSequencerDialog)
					{
						stoppingSequencerDialog.dispose();
					}
				}
			});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
