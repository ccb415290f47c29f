/*
 * Default values: report and layout file paths, the base/top method, rise/fall reference levels
 * and hysteresis in percent, and a setup file location. The report and layout paths are literal
 * Windows paths that repeat the user-root text instead of building it from
 * Constants.APP_ROOT_USER_DIR, so moving that root does not move them. MYTEST_DIRECTORY is built
 * from Constants and matches Constants.DEFAULT_RECALL_DIRECTORY segment for segment.
 */
package tek.apps.dso.sda.interfaces;

public interface DefaultValues
{
	/**
	 * Each doubled backslash is a Java escape, so the stored path has single backslashes and does
	 * not depend on File.separator.
	 */
	public static final String DEFAULT_REPORT_DIRECTORY = "C:\\TekApplications\\tdsrt-eye" +
        "\\ReportGenerator\\Layouts";
    public static final String DEFAULT_REPORT_PREFIX = "Tek_";
    /**
     * The prefix is joined in front of the base name at compile time, so changing
     * DEFAULT_REPORT_PREFIX changes this file name too.
     */
    public static final String DEFAULT_REPORT_FILENAME = DEFAULT_REPORT_PREFIX + "rt-eye.htm";

	public static final String DEFAULT_SA_LAYOUT_FILE_NAME = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\" +
		"modules\\SerialAnalysis\\Layouts\\Sa.rpl";
	public static final String DEFAULT_IBA_LAYOUT_FILE_NAME = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\" +
		"modules\\InfiniBand\\Layouts\\IBA_Driver.rpl";
	public static final String DEFAULT_PXP_LAYOUT_FILE_NAME = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\" +
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl";
    public static final String DEFAULT_SERIAL_ATA_LAYOUT_FILE_NAME = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\" +
            "modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl";
    public static final String DEFAULT_SAS_LAYOUT_FILE_NAME = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\" +
            "modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl";
    public static final String DEFAULT_FBDIMM_LAYOUT_FILE_NAME = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\" +
        "modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl";
	/**
	 * Refers to the Constants label, so the default is always one of the three BASE_TOP_* strings.
	 */
	public static final String         DEFAULT_BASE_TOP_METHOD = Constants.BASE_TOP_AUTO;
    /**
     * Rise and fall levels keep high > mid > low (80 > 50 > 20). These are int percents, while
     * RefLevelsInterface setters take double, so they widen on use.
     */
    public static final int                DEFAULT_RISE_HIGH_LEVEL = 80;//in percent
    public static final int                 DEFAULT_RISE_MID_LEVEL = 50;//in percent
    public static final int                 DEFAULT_RISE_LOW_LEVEL = 20;//in percent
    public static final int                 DEFAULT_FALL_HIGH_LEVEL = 80;//in percent
    public static final int                  DEFAULT_FALL_MID_LEVEL = 50;//in percent
    public static final int                  DEFAULT_FALL_LOW_LEVEL = 20;//in percent
    public static final int                  DEFAULT_HYSTERESIS = 3;//in percent

    public static final String MYTEST_FILENAME = "MyTest.ini";
    /**
     * Same segments as Constants.DEFAULT_RECALL_DIRECTORY, so the two yield equal strings.
     */
    public static final String MYTEST_DIRECTORY = Constants.APP_MODULE_DIR + Constants.SEPARATOR +
                                                                "SerialAnalysis" + Constants.SEPARATOR + "setup";
}
