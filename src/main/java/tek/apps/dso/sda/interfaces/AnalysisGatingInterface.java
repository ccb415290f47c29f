/*
 * Declares the gating settings used in analysis. These are a gating state (Off, Cursors or
 * Custom), a clock recovery window and an analysis window measured in unit intervals or edges, and
 * the analysis window's alignment. They also cover scanning the analysis window by an increment,
 * over a number of scans or to EOR. The constants give the allowed strings, the choice arrays
 * built from them and a default for each setting. Implementations also take on the property
 * support of RTEPropertySupportInterface.
 */
package tek.apps.dso.sda.interfaces;

public interface AnalysisGatingInterface extends RTEPropertySupportInterface
{
	String UNIT_INTERVALS_UNITS = "Unit Intervals";
	String EDGES_UNITS = "Edges";

	String CENTERED_ALIGNMENT = "Centered";
	String USER_DEFINED_ALIGNMENT = "User Defined";

	String OFF_GATING_STATE = "Off";
	String CURSOR_GATING_STATE = "Cursors";
	String CUSTOM_GATING_STATE = "Custom";
	boolean CLK_ANAL_WINDOWS_SAME = false;
	/**
	 * Choice lists for the custom gating units and the window alignment; the first entry of each
	 * matches its default.
	 */
	String[] GATING_UNITS_ARRAY =
	{
		UNIT_INTERVALS_UNITS, EDGES_UNITS
	};
	String[] ALIGNMENT_ARRAY =
	{
		CENTERED_ALIGNMENT, USER_DEFINED_ALIGNMENT
	};

	/**
	 * Defaults are a clock recovery window of length 3500 starting at 1 and an analysis window of
	 * length 250 starting at 1626.
	 */
	int CR_WINDOW_LENGTH_DEFAULT = 3500;
	int CR_WINDOW_START_DEFAULT = 1;
	String CUSTOM_GATING_UNITS_DEFAULT = UNIT_INTERVALS_UNITS;
	int ANALYSIS_WINDOW_LENGTH_DEFAULT = 250;
	int ANALYSIS_WINDOW_START_DEFAULT = 1626;
	String ANALYSIS_WINDOW_ALIGNMENT_DEFAULT = CENTERED_ALIGNMENT;
	boolean ANALYSIS_WINDOW_STATE_DEFAULT = false;
	int ANALYSIS_WINDOW_SCAN_INCR_DEFAULT = 1;
	int ANALYSIS_WINDOW_NUM_OF_SCAN_DEFAULT = 1;
	boolean ANALYSIS_WINDOW_SCAN_EOR_DEFAULT = true;
	boolean ANALYSIS_WINDOW_SCAN_STATE_DEFAULT = false;

	void setGatingState(String state);

	String getGatingState();

	String getCustomGatingUnits();

	void setCustomGatingUnits(String units);

	int getCrWindowLength();

	void setCrWindowLength(int length);

	int getCrWindowStart();

	void setCrWindowStart(int start);

	boolean getAnalysisWindowState();

	void setAnalysisWindowState(boolean state);

	int getAnalysisWindowLength();

	/**
	 * User variants sit beside the plain getters for length and start; only the length has a
	 * setter here.
	 */
	int getUserAnalysisWindowLength();

	void setAnalysisWindowLength(int length);

	int getAnalysisWindowStart();

	int getUserAnalysisWindowStart();

	void setAnalysisWindowAlignment(String alignment);

	boolean isCustomStateOn();

	boolean isClockAndAnalWindowSame();

	boolean isAnalysisWindowCentered();

	boolean isGateTypeUnitInterval();

	// the increment of the user specified analysis window
	int getAnalysisWindowScanIncr();

	void setAnalysisWindowScanIncr(int iValue);

	// how many increments define a scan
	int getAnalysisWindowNoOfScan();

	void setAnalysisWindowNoOfScan(int nValue);

	// One boolean to turn the EOR option on or off
	boolean isScanToEOR();

	void setScanToEOR(boolean bState);

	// One boolean to turn scan on or off
	boolean isScanEnabled();

	void setScanEnabled(boolean bState);
}
