/*
 * Defines the AC common-mode voltage measurement on top of SdaAlgorithm, with fixed name, display
 * name and MATLAB measurement name and results in volts. Construction asks the object returned by
 * getVcm() for waveform data, and execute and reset only pass through to SdaAlgorithm.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * 
 * <p>Title: AcCommonModeAlgorithm</p>
 * 
 */

abstract public class AcCommonModeAlgorithm extends SdaAlgorithm {

	public static final String NAME = "AC CM Voltage";

	public static final String DISPLAY_NAME = "AC CM Voltage";

	private static final String MATLAB_MEAS_NAME = "measAccm";

	public static final String[] PLOT_TYPE_ARRAY = {};

	public AcCommonModeAlgorithm(AbstractMeasurement meas) {
		super(meas, "V");
		// If getVcm() throws, the exception is printed and swallowed, so the object is still built
		// but without the waveform-data request.
		try {
			getVcm().setWfmDataRequired(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}//try...catch
	}
	
	public String getName() {
		return NAME;
	}
	
	public String getDisplayName() {
		return DISPLAY_NAME;
	}

	public String getMatlabMeasName() {
		return MATLAB_MEAS_NAME;
	}

	public void execute() {
	    super.execute();
	}//execute()
	
	public void reset() {
	    super.reset();  
	}

}
