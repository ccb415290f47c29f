package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.RefLevelAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;

/**
 * Reference levels of Serial Analysis, in volts, one set per virtual source
 * type (DIFF, DPLUS, DMINUS); setVirtualSourceType selects the set that the
 * getters and setters use.
 * <p>
 * Defaults: the differential signal is measured around its zero crossing,
 * high +100 mV, mid 0 V, low -100 mV, hysteresis 20 mV, so any differential
 * swing above about 250 mV pk-pk crosses all three. D+ and D- each carry half
 * of the differential swing of a pair with zero common mode, so they get half
 * those levels: +50 mV, 0 V, -50 mV, hysteresis 10 mV.
 */
public class SerialAnalysisRefLevels implements RefLevelsInterface
{
	private static final int RISE_HIGH_INDEX = 0;
	private static final int RISE_MID_INDEX = 1;
	private static final int RISE_LOW_INDEX = 2;
	private static final int FALL_HIGH_INDEX = 3;
	private static final int FALL_MID_INDEX = 4;
	private static final int FALL_LOW_INDEX = 5;
	private static final int HYSTERESIS_INDEX = 6;

	private static final String[] NAMES = {RISE_HIGH, RISE_MID, RISE_LOW, FALL_HIGH, FALL_MID, FALL_LOW, HYSTERESIS};

	/** levels[virtual source type][RISE_HIGH_INDEX .. HYSTERESIS_INDEX] */
	private double[][] levels = {
		{0.1, 0.0, -0.1, 0.1, 0.0, -0.1, 0.02},
		{0.05, 0.0, -0.05, 0.05, 0.0, -0.05, 0.01},
		{0.05, 0.0, -0.05, 0.05, 0.0, -0.05, 0.01}};

	private int virtualSourceType = DIFF;
	private boolean midRefLevelZero = true;
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public synchronized void setVirtualSourceType(int typeOfVirtualSrc)
	{
		if (DIFF <= typeOfVirtualSrc && DMINUS >= typeOfVirtualSrc)
		{
			int oldType = virtualSourceType;
			virtualSourceType = typeOfVirtualSrc;
			pcs.firePropertyChange(VIRTUAL_SOURCE_TYPE, oldType, typeOfVirtualSrc);
		}
	}

	public synchronized int getVirtualSourceType()
	{
		return virtualSourceType;
	}

	/**
	 * Runs the "Ref Levels" measurement, which sets the levels from the
	 * signal's high and low and the autoset percentages.
	 */
	public void doAutoset()
	{
		SdaMeasurement.getInstance().getAlgorithmNamed(RefLevelAlgorithm.NAME).execute();
	}

	private synchronized double getLevel(int index)
	{
		return levels[virtualSourceType][index];
	}

	private synchronized void setLevel(int index, double val)
	{
		double oldValue = levels[virtualSourceType][index];
		levels[virtualSourceType][index] = val;
		pcs.firePropertyChange(NAMES[index], new Double(oldValue), new Double(val));
	}

	public void setRiseHighRefLevel(double val)
	{
		setLevel(RISE_HIGH_INDEX, val);
	}

	public double getRiseHighRefLevel()
	{
		return getLevel(RISE_HIGH_INDEX);
	}

	public void setRiseMidRefLevel(double val)
	{
		setLevel(RISE_MID_INDEX, val);
	}

	public double getRiseMidRefLevel()
	{
		return getLevel(RISE_MID_INDEX);
	}

	public void setRiseLowRefLevel(double val)
	{
		setLevel(RISE_LOW_INDEX, val);
	}

	public double getRiseLowRefLevel()
	{
		return getLevel(RISE_LOW_INDEX);
	}

	public void setFallHighRefLevel(double val)
	{
		setLevel(FALL_HIGH_INDEX, val);
	}

	public double getFallHighRefLevel()
	{
		return getLevel(FALL_HIGH_INDEX);
	}

	public void setFallMidRefLevel(double val)
	{
		setLevel(FALL_MID_INDEX, val);
	}

	public double getFallMidRefLevel()
	{
		return getLevel(FALL_MID_INDEX);
	}

	public void setFallLowRefLevel(double val)
	{
		setLevel(FALL_LOW_INDEX, val);
	}

	public double getFallLowRefLevel()
	{
		return getLevel(FALL_LOW_INDEX);
	}

	public void setHysteresisLevel(double val)
	{
		setLevel(HYSTERESIS_INDEX, val);
	}

	public double getHysteresisLevel()
	{
		return getLevel(HYSTERESIS_INDEX);
	}

	/**
	 * Whether the autoset keeps the differential mid level at 0 V.
	 */
	public synchronized boolean isMidRefLevelZero()
	{
		return midRefLevelZero;
	}

	public synchronized void setMidRefLevelZero(boolean set)
	{
		midRefLevelZero = set;
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		pcs.addPropertyChangeListener(propertyName, l);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		pcs.removePropertyChangeListener(propertyName, l);
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		pcs.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		pcs.removePropertyChangeListener(l);
	}
}
