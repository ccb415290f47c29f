/*
 * Keeps one shared registry of measurement algorithms and the ordered list of those currently
 * active, and runs every active one through execute(). Activating an algorithm adds it as a
 * listener source, appends it to the active list, fires MEAS_ACTIVATED_PROP and ORs its
 * waveform-crossing needs into the CompositeAlgorithm totals. Deactivating resets it on the Matlab
 * event thread, removes it and rebuilds those totals from the algorithms still active. Active sets
 * are saved and restored either as Properties keys Measure1..MeasureN or as a legacy ini section
 * of Measure= lines. Loading a set always deactivates everything first.
 */
package tek.apps.dso.sda.meas;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.dso.meas.AbstractMeasurement;
import tek.dso.meas.MeasurementAlgorithm;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * Holds the available measurement algorithms and supplies various handy
 * methods to manage active measurements.
 * Allows all active measurements to execute.
 */
public class SdaMeasurement extends AbstractMeasurement implements AlgorithmSelectionInterface, SaveRecallObject, SaveRecallIniFormatInterface 
{
    /**
     * Both property events carry a null old value and the algorithm's getName() as the new value.
     */
    public static final String MEAS_ACTIVATED_PROP = "measurementActivated";
    public static final String MEAS_DEACTIVATED_PROP = "measurementDeactivated";

	/**
	 * Created lazily by getActiveAlgorithms(). Its order is activation order, and setProperties
	 * and saveToStream write names in that order.
	 */
	private List activeAlgorithms = null;
	/**
	 * Singleton, created by getInstance().
	 */
	private static SdaMeasurement instance = null;
    private String measType = "";
    /**
     * Static and shared: display name to algorithm. It is filled by addAlgorithm and pruned by
     * removeAlgorithm, and a second algorithm with the same display name replaces the first.
     */
    private static Hashtable displayNameMap = new Hashtable();

	/*----------------------------- Construction -----------------------------*/

	private SdaMeasurement() {}

	/**
	 * The class-level lock keeps two threads making their first call at once from building two
	 * instances.
	 */
	public synchronized static SdaMeasurement getInstance() {
		if (null == instance) {
			instance = new SdaMeasurement();
		}
		return instance;
	}

	public synchronized static AlgorithmSelectionInterface getSelectionInstance() {
		return getInstance();
	}

	/**
	 * The list is wrapped with Collections.synchronizedList. After the first call this never
	 * returns null, so later null checks on its result never take their null branch.
	 */
	public synchronized final List getActiveAlgorithms() {
		if (null == activeAlgorithms) {
			activeAlgorithms = Collections.synchronizedList(new LinkedList());
		}

		return activeAlgorithms;
	}

    /**
     * Membership uses the list's contains, so it follows the algorithm's equals. Any exception is
     * printed and the result stays false.
     */
    public synchronized final boolean isActiveAlgorithm(MeasurementAlgorithm m) {
        boolean isActive = false;
        try {
            List activeAlgorithmsList = getActiveAlgorithms();
            if (activeAlgorithmsList.contains(m)) {
                isActive = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return (isActive);
    }

    public synchronized final boolean isActiveAlgorithm(String algoName) {
    	// An unknown or empty name makes getAlgorithmNamed return null, and the result is then
    	// false unless null is in the list.
    	return isActiveAlgorithm(getAlgorithmNamed(algoName));
    }

    public synchronized final void deactivateAllActiveAlgorithms() {
        try {
            // The active list is copied first because deactivateAlgorithm removes entries from it,
            // and removing while iterating the live list would break the iterator.
            ListIterator it = getActiveAlgorithms().listIterator();
            List copy = new LinkedList();
            while (it.hasNext()) 
            	copy.add(it.next());
            it=copy.listIterator();
            while (it.hasNext()) {
                deactivateAlgorithm((MeasurementAlgorithm)it.next());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


	protected void initializeAvailableAlgorithms() {
		// Only one algorithm is registered here. Going through addAlgorithm also puts it in the
		// display-name map.
		addAlgorithm(new RefLevelAlgorithm(this));
	}

	/*----------------------- Activation/Deactivation ------------------------*/

	public synchronized boolean activateAlgorithm(MeasurementAlgorithm algo) {
        boolean activated = false;
        try {
            // Null or unregistered algorithms, checked by getName() against the available map, are
            // not activated and give false.
            if (null != algo && getAvailableAlgorithms().containsKey(algo.getName())) {
                algo.addPropertyChangeListener(this);

                List activeAlgorithmsList = getActiveAlgorithms();

				// Activating an algorithm that is already active changes nothing in the list and
				// returns false.
				if (!activeAlgorithmsList.contains(algo)) {
					activeAlgorithmsList.add(algo);

					firePropertyChange(MEAS_ACTIVATED_PROP, null, algo.getName());
					activated = true;

					// Add to Composite waveform totals
					final CompositeAlgorithm composites = CompositeAlgorithm.getInstance();
					// Each active algorithm must be an SdaAlgorithm. OR-ing only raises flags: a
					// composite needing waveform data, OR-ed with an algorithm needing both mid
					// crossings, ends up needing all three.
					composites.getVdiff().orWith(((SdaAlgorithm)algo).getVdiff());
					composites.getVdpos().orWith(((SdaAlgorithm)algo).getVdpos());
					composites.getVdneg().orWith(((SdaAlgorithm)algo).getVdneg());
					composites.getVcm().orWith(((SdaAlgorithm)algo).getVcm());

                    StatusPanel.getInstance().clearAllErrors();
				}
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		return(activated);
	}

	public synchronized boolean activateAlgorithm(String algoName) {
        boolean activated = false;
        // Checks the name before lookup, so unknown names return false without a cast.
        if (null != algoName && getAvailableAlgorithms().containsKey(algoName)) {
            try {
            	activated = activateAlgorithm((MeasurementAlgorithm)(getAvailableAlgorithms().get(algoName)));
            }
            catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
		return(activated);
	}

	public synchronized boolean deactivateAlgorithm(MeasurementAlgorithm algo) {
        boolean deactivated = false;
        try {
        	final List activeAlgorithmsList = getActiveAlgorithms();
			// Only algorithms currently in the active list are deactivated. Anything else,
			// including null, returns false.
			if (null != algo && activeAlgorithmsList.contains(algo)) {
				algo.removePropertyChangeListener(this);

				final SdaAlgorithm theAlgo = (SdaAlgorithm)algo;
				// reset() has to run on the Matlab event thread. From any other thread it is
				// queued and may run after the removal and rebuild below, and Thread.yield only
				// gives other threads a chance to run.
				if (MatlabEventQueue.isDispatchThread()) {
					theAlgo.reset();
				}
				else {
					MatlabEventQueue.invokeLater(this, new Runnable() {
						public void run() {
							theAlgo.reset();
						}
					});
					Thread.yield();
				}
				activeAlgorithmsList.remove(algo);
				deactivated = true;
				firePropertyChange(MEAS_DEACTIVATED_PROP, null, algo.getName());

				// Recalculate Composite waveform totals
				final CompositeAlgorithm composites = CompositeAlgorithm.getInstance();
				// Flags cannot be un-OR-ed, so the totals are cleared and rebuilt from the
				// remaining algorithms. If A needs midPos and B needs midPos and lowNeg, removing
				// B leaves only midPos set.
				composites.getVdiff().reset();
				composites.getVdpos().reset();
				composites.getVdneg().reset();
				composites.getVcm().reset();
				for (ListIterator it = activeAlgorithmsList.listIterator(); it.hasNext();) {
					final SdaAlgorithm sdaMeas = (SdaAlgorithm)it.next();
					composites.getVdiff().orWith(sdaMeas.getVdiff());
					composites.getVdpos().orWith(sdaMeas.getVdpos());
					composites.getVdneg().orWith(sdaMeas.getVdneg());
					composites.getVcm().orWith(sdaMeas.getVcm());
				}
                StatusPanel.getInstance().clearAllErrors();
			}
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		return(deactivated);
	}

	public synchronized boolean deactivateAlgorithm(String algoName) {
        boolean deactivated = false;
        if (null != algoName) {
            try {
                // There is no availability check here. A missing name yields null from the map,
                // and deactivateAlgorithm(null) returns false.
                deactivated = deactivateAlgorithm((MeasurementAlgorithm)(getAvailableAlgorithms().get(algoName)));
            }
            catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
		return(deactivated);
	}

	/*--------------------------------- Other --------------------------------*/
	public synchronized void execute() {
		// Always true, because getActiveAlgorithms never returns null.
		if (null != getActiveAlgorithms()) {
			for (ListIterator it = getActiveAlgorithms().listIterator(); it.hasNext();) {
				try {
					// An entry that is not an SdaAlgorithm is skipped with a printed trace, and
					// the remaining entries still execute.
					SdaAlgorithm m = (SdaAlgorithm)it.next();
					m.execute();
				}
				catch (ClassCastException e) {
					e.printStackTrace();
				}
			}
		}
	}

    /** 
     * find algorithm by name
     * @param measName is the name of the algorithm */
	public synchronized MeasurementAlgorithm getAlgorithmNamed(String measName) {
        MeasurementAlgorithm algo = null;
        // Null or empty names return null without touching the map.
        if (null == measName || 0 >= measName.length()) {
            return(null);
        }

        try {
			if (getAvailableAlgorithms().containsKey(measName)) {
                algo = (MeasurementAlgorithm)(getAvailableAlgorithms().get(measName));
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        return(algo);
    }

    /** 
     * find algorithm by display name
     * @param displayName is the display name of the algorithm */
	public synchronized MeasurementAlgorithm getAlgorithmByDisplayName(String displayName) {
        MeasurementAlgorithm algo = null;
        if (null == displayName || 0 >= displayName.length()) {
            return(null);
        }

        try {
			// Looks up the static display-name map filled by addAlgorithm, not the name-keyed
			// available map.
			if (getDisplayNameMap().containsKey(displayName)) {
                algo = (MeasurementAlgorithm)(getDisplayNameMap().get(displayName));
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        return(algo);
    }


    public synchronized void addAlgorithm(MeasurementAlgorithm algo) {
        if(null != algo) {
            // Registered under the superclass map first, then under its display name. The cast
            // requires an SdaAlgorithm.
            super.addAlgorithm(algo);
			final String displayName = ((SdaAlgorithm)algo).getDisplayName();
			getDisplayNameMap().put(displayName, algo);
        }
    }

	public synchronized Hashtable getDisplayNameMap() {
		// Returns the shared static table itself, so changes made through it affect every lookup.
		return displayNameMap;
	}

    public synchronized void removeAlgorithm(MeasurementAlgorithm algo) {
    	try {
    		// Removes the algorithm from both maps but does not deactivate it. A null argument
    		// throws here and is only printed.
    		getAvailableAlgorithms().remove(algo.getName());
			getDisplayNameMap().remove(((SdaAlgorithm)algo).getDisplayName());
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    public synchronized boolean isAlgorithmAvailable(MeasurementAlgorithm algo) {
		// Compares map values, so it checks the algorithm object rather than its name.
		return getAvailableAlgorithms().containsValue(algo);
	}

    public synchronized boolean isAlgorithmAvailable(String algo) {
		return getAvailableAlgorithms().containsKey(algo);
    }

    public synchronized String getMeasType() {
        return(measType);
    }

    public synchronized void setMeasType(String measType) {
        this.measType = measType;
    }

	/*------------------------------ SaveRecall ------------------------------*/

	/**
	 * Used to ensure a valid set of measurements are activated at startup
	 * and when module switch occurs.
     * Clears active algorithms then returns the default measurement settings
     * of the current module.
	 */
	public synchronized String defaultSettingString() {
		// If there is no active module, this line throws before any deactivation happens.
		String moduleName = ModuleModel.getInstance().getActiveModule().getModuleName();
        String output = null;

        try {
        // Side effect: every active algorithm is deactivated before the default text is built.
        deactivateAllActiveAlgorithms();
        } catch (NullPointerException e)  {
            e.printStackTrace();
        }

        // SerialAnalysis, PCIExpress and FBDIMM share the same four-measurement default.
        if (moduleName.equals("SerialAnalysis") ||
            ModuleModel.getInstance().getActiveModule().getModuleName().equals("PCIExpress") ||
            ModuleModel.getInstance().getActiveModule().getModuleName().equals("FBDIMM")) {

            output = new StringBuffer()
                .append("[Measurements]")							.append(Constants.LINE_SEPARATOR)
                .append("Measure=Eye Width")						.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height")						.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height Non-Transition Bits")	.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height Transition Bits")		.append(Constants.LINE_SEPARATOR)
				.append(Constants.LINE_SEPARATOR)
				.toString();
        }

        else if (moduleName.equals("InfiniBand")) {

            output = new StringBuffer()
                .append("[Measurements]")							.append(Constants.LINE_SEPARATOR)
                .append("Measure=Eye Height")						.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height Non-Transition Bits")	.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height Transition Bits")		.append(Constants.LINE_SEPARATOR)
				.append(Constants.LINE_SEPARATOR)
                .toString();
        }
        else if (moduleName.equals("SATA")) {

           output = new StringBuffer()
               .append("[Measurements]")							.append(Constants.LINE_SEPARATOR)
               .append("Measure=Eye Height")						.append(Constants.LINE_SEPARATOR)
			   .append(Constants.LINE_SEPARATOR)
               .toString();
        } else if (moduleName.equals("SAS")) {
            output = new StringBuffer()
                .append("[Measurements]")							.append(Constants.LINE_SEPARATOR)
                .append("Measure=Eye Test")							.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height")						.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height Non-Transition Bits")	.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Height Transition Bits")		.append(Constants.LINE_SEPARATOR)
				.append("Measure=Eye Width")						.append(Constants.LINE_SEPARATOR)
				.append(Constants.LINE_SEPARATOR)
				.toString();
        }

		// Any module not listed above gets null.
		return output;
	}

	/**
	 * Fills the given properties with the default measurement group
	 * of the current module.
	 */
	public synchronized void setDefaultProperties(Properties cfg) {

		try {
			String moduleName = ModuleModel.getInstance().getActiveModule().getModuleName();
            // These are the same module groups as defaultSettingString. SAS lists Eye Test last
            // here but first there, and any other module leaves cfg unchanged.
            if (moduleName.equals("SerialAnalysis") ||
                ModuleModel.getInstance().getActiveModule().getModuleName().equals("PCIExpress") ||
				ModuleModel.getInstance().getActiveModule().getModuleName().equals("FBDIMM")) {

                cfg.setProperty("Measure1", "Eye Width");
                cfg.setProperty("Measure2", "Eye Height");
                cfg.setProperty("Measure3", "Eye Height Non-Transition Bits");
                cfg.setProperty("Measure4", "Eye Height Transition Bits");
            }
            else if (moduleName.equals("InfiniBand")) {

                cfg.setProperty("Measure1", "Eye Height");
                cfg.setProperty("Measure2", "Eye Height Non-Transition Bits");
				cfg.setProperty("Measure3", "Eye Height Transition Bits");

            }
            else if (moduleName.equals("SATA")) {

               cfg.setProperty("Measure1", "Eye Height");

           } else if (moduleName.equals("SAS")) {

                cfg.setProperty("Measure1", "Eye Width");
				cfg.setProperty("Measure2", "Eye Height");
				cfg.setProperty("Measure3", "Eye Height Non-Transition Bits");
                cfg.setProperty("Measure4", "Eye Height Transition Bits");
                cfg.setProperty("Measure5", "Eye Test");
           }
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the names of the active algorithms as Measure1..MeasureN,
	 * padding with empty entries up to Measure10.
	 */
	public synchronized void setProperties(Properties cfg) {

		try {
			final ListIterator it = getActiveAlgorithms().listIterator();

			String name = "";
			// The loop always writes at least Measure1..Measure10 and runs longer only while more
			// are active. With 3 active, Measure4..10 become empty strings, clearing older
			// entries. With 12 active, Measure1..12 are written with no padding.
			for (int i = 1; i <= 10 || it.hasNext(); i++) {
				if (it.hasNext()) {
					SdaAlgorithm algo = (SdaAlgorithm)(it.next());
					name = algo.getName();
				}
				else {
					name = "";
				}

				cfg.setProperty(new StringBuffer().append("Measure").append(i).toString(), name);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enable selected measurements.
	 * Clears active algorithms then activates algorithms of properties group.
	 */
	public synchronized void loadProperties(Properties cfg) {

		try {
			try {
				// Reset all active algorithms
				deactivateAllActiveAlgorithms();
			}
			catch (NullPointerException e)  {
				e.printStackTrace();
			}

			// Reads Measure1, Measure2 and so on until a key is missing or empty. Entries after
			// that gap are ignored. Unknown names fail to activate without stopping the loop.
			String propName = cfg.getProperty("Measure1");
			int i = 2;
			while (null != propName && !"".equals(propName)) {
				activateAlgorithm(propName);
				propName = cfg.getProperty(new StringBuffer().append("Measure").append(i).toString());
				i++;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized String toString() {
		// Returns a single space, not a description of the measurements.
		return " ";
	}

	/**
	 * Save the Measurement settings in legacy ini file format.
	 * Save to the ini file comprises a section header, and the collection
	 * of activated Measurements (only).
	 * <pre>
	 * Example:-
	 *  [Measurements]
	 *      Measure=Eye Width
	 *      Measure=Eye Height
	 * </pre>
	 */
	public synchronized void saveToStream(DataOutputStream dos) {
		SdaAlgorithm s = null;

		List l = getActiveAlgorithms();
		if (null != l) {
			Iterator it = l.listIterator();
			try {
				// Writes the section header, one Measure= line per active algorithm, then a blank
				// line. writeBytes keeps only the low byte of each char.
				dos.writeBytes("[Measurements]\r\n");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			for (; it.hasNext();) {
				try {
					s = (SdaAlgorithm)it.next();

					String str = new StringBuffer().append("Measure=").append(s.getName()).append("\r\n").toString();
					try {
						dos.writeBytes(str);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// The blank line that ends the section is written even when there are no active
			// algorithms.
			dos.writeBytes("\r\n");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restore the Measurement settings in legacy ini file format.
	 */
	public synchronized void recallFromReader(BufferedReader reader)
	{
		String str = "";
		String readerString = null;

		try {
			// The mark lets reset() rewind to the start if the first line is not this section. It
			// stays valid for up to 500 chars read.
			reader.mark(500);
		}
		catch (IOException e) {
			System.err.println("Failed to mark Reader in recallFromReader::Measurement \n");
			return;
		}
		try {
			readerString = reader.readLine();
		}
		catch (IOException e) {
			// A read failure is treated like a foreign section, so the reader is rewound.
			readerString = "";
		}
		try {
			// At end of stream readLine returns null, so indexOf throws the NullPointerException
			// caught below and nothing is restored.
			if(readerString.indexOf("Measurements") == -1) {
				try {
					// Didn't find requested string before new section
					reader.reset();
				}
				catch (IOException e) {
					System.err.println("recallFromReader::Measurement failed to reset Reader \n");
				}
			} else {
				// Found requested string

		        SdaSaveRecallDispatcher ssDisp = SDAApp.getApplication().getSdaSaveRecallDispatcher();

				str = ssDisp.getStringFromReader(reader);

				// Active algorithms are cleared only once the section header has been found.
				deactivateAllActiveAlgorithms();
				// An empty string also ends the loop.
				while (!"".equals(str) && getAvailableAlgorithms().containsKey(str))   /* reading stops at the first name that is not an available algorithm */
				{
					activateAlgorithm(str);
					str = ssDisp.getStringFromReader(reader);
				}
			}
     	} catch (NullPointerException e){
            e.printStackTrace();
        }
	}
}
