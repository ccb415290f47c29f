package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AutoReflevelInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

/**
 * 
 * <p>
 * 
 * Title: AbstractRefLevelAlgorithm Description: Parent class for calculating
 * ref-level values given the result from a global ref-levels measurement.
 * 
 */

abstract public class AbstractRefLevelAlgorithm extends
		OneMeasPerAcqAlgorithm {

	public static final String REF_HIGH = "High: All Bits";
	public static final String REF_HIGH_TB = "High: TransBits";
	public static final String REF_HIGH_NTB = "High: Non-TransBits";
	public static final String REF_LOW = "Low: All Bits";
	public static final String REF_LOW_TB = "Low: TransBits";
	public static final String REF_LOW_NTB = "Low: Non-TransBits";
	/**
	 * Full scale of the auto ref-level percent scale. updateRefLevelModel divides the high-low
	 * span by it to get volts per percent.
	 */
	public static final double CENTURY = 100.0;

	/**
	 * Results come in the order high, low, then the transition-bit high and low. The
	 * non-transition-bit names are not reported.
	 */
	protected static final String RESULT_NAMES[] = { REF_HIGH, REF_LOW,
			REF_HIGH_TB, REF_LOW_TB };

	// resolution is 1 mV
	public static final double RESOLUTION = 1.0E-3;

	public static final String PLOT_TYPE_ARRAY[] = {};

	public AbstractRefLevelAlgorithm(AbstractMeasurement meas,
			String[] measNames, String units) {
		// Every subclass reports these four results, in volts.
		super(meas, RESULT_NAMES, "V");
	}

	/**
	 * 
	 * updateRefLevelModel()
	 * 
	 * retrieves meas results RefLevelsModel and sets with the values from the
	 * meas results. Note that the AutoReflevelInterface dilineates a scale that
	 * goes from 0 to 100 "percent" and the RefLevelsInterface dilineates a
	 * voltage scale between the low and high refs. So the percent values go
	 * from 0 to 100 and must be scaled to the voltage range of the high and low
	 * results. A voltage of low+(high-low)/100. x %
	 * 
	 */
	protected void updateRefLevelModel() {
		try {
			// get the models
			RefLevelsInterface refLevelModel = ModuleModel.getInstance()
					.getActiveModule().getRefLevelsModel();
			AutoReflevelInterface autoRefModel = SDAApp.getApplication()
					.getAutoRefLevelModel();

			// in case the signal type has changed...
			refLevelModel.setVirtualSourceType(getTargetSourceType());
			autoRefModel.setVirtualSourceType(getTargetSourceType());

			// get the high,low refs and the volts per percent step
			double[] results = TekJava2MATLAB.getInstance()
					.engGet1DDoubleArray("currentResults");
			// Both high and low are needed. A null or one-element array leaves the ref-level model
			// untouched and only logs.
			if (null != results && 1 < results.length) {
				double high = results[0];
				double low = results[1];
				// Example: high 0.4 V and low -0.4 V give 0.008 V per percent, so an 80% rise-high
				// level becomes 0.64 - 0.4 = 0.24 V.
				double scale = (high - low) / CENTURY;
				// update refLevelModel from autoRefModel
				refLevelModel.setRiseHighRefLevel(roundRefToRes(autoRefModel
						.getRiseHighLevel() * scale + low));
				refLevelModel.setFallHighRefLevel(roundRefToRes(autoRefModel
						.getFallHighLevel() * scale + low));
				refLevelModel.setRiseLowRefLevel(roundRefToRes(autoRefModel
						.getRiseLowLevel() * scale + low));
				refLevelModel.setFallLowRefLevel(roundRefToRes(autoRefModel
						.getFallLowLevel() * scale + low));
				// Hysteresis is a span, not a level, so it is scaled without adding the low
				// offset.
				refLevelModel.setHysteresisLevel(roundRefToRes(autoRefModel
						.getHysteresis() * scale));
				// Mid refs are forced to 0 V only when a subclass reports itself differential. The
				// base class always scales them like the other levels.
				if (refLevelModel.isMidRefLevelZero() && isDifferential()) {
					refLevelModel.setRiseMidRefLevel(0.0);
					refLevelModel.setFallMidRefLevel(0.0);
				} else {
					refLevelModel.setRiseMidRefLevel(roundRefToRes(autoRefModel
							.getRiseMidLevel()
							* scale + low));
					refLevelModel.setFallMidRefLevel(roundRefToRes(autoRefModel
							.getFallMidLevel()
							* scale + low));
				}
			} else {
				System.err.println(getClass().getName()
						+ ".updateRefLevelModel: no results");
			}
		} catch (Exception e) {
			// Any failure is only printed, and setters already called keep their new values.
			e.printStackTrace();
		}
	}

	/**
	 * round to the nearest resolution level
	 */
	protected double roundRefToRes(double value) {
		// Example: 0.12345 V / 1 mV = 123.45, which rounds to 123 and gives 0.123 V. Math.round
		// rounds halves upward.
		return RESOLUTION * Math.round(value / RESOLUTION);
	}

	/**
	 * The source type the ref levels are set for.
	 */
	protected abstract int getTargetSourceType();

	protected boolean isDifferential() {
		return false;
	}
}
