/*
 * Shared application constants: file-system paths, default fonts, screen and panel sizes, autoset
 * values, and the display labels for sources, plot types, jitter parts, units, statistics and
 * limit types. Most paths are built by joining names with File.separator onto one of two roots.
 * APP_ROOT_USER_DIR is a fixed drive path, and APP_MODULE_DIR, DEFAULT_RECALL_DIRECTORY,
 * ACQ_DATA_DIRECTORY and FILTER_FOLDER hang off it. APP_LIB_DIRECTORY, PLOT_WIN_POPPER and
 * FILTER_EXE_FOLDER hang off the JVM working directory instead. Values from System.getProperty are
 * read once, when the interface is first initialized, so later changes to those properties do not
 * show up here.
 */
package tek.apps.dso.sda.interfaces;

import java.awt.Font;
import java.io.File;

/**
 * Holds only static final fields. A class can implement it to use the names unqualified, while
 * DefaultValues reaches them through the Constants prefix.
 */
public interface Constants 
{
    /**
     * The value comes from the running JVM, for example "\r\n" on Windows and "\n" on Unix-like
     * systems. Because a method call sets it, it is not a compile-time constant, and other classes
     * read the field at run time.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  public static final String OK = "Ok";
  
  // name of the application
  public static final String APPNAME = "RT-Eye";

  // description of the application
  public static final String APP_DETAILS =
    "Serial Data Analysis Application";

  // copy write information
  public static final String COPYRIGHT_NOTICE =  "Copyright(c) 2002 Example Corp.";

  // copy write information
  public static final String RIGHTS_INFO = "All Rights Reserved";

  // file path separator
  public static final String SEPARATOR =
    File.separator;

  /**
   * Joined under APP_ROOT_USER_DIR to form APP_MODULE_DIR.
   */
  public static final String MODULE_FOLDER_NAME = "modules";

  /**
   * A separate constant from the "lib" literal that ends APP_LIB_DIRECTORY, so editing one does
   * not change the other.
   */
  public static final String MODULE_ALGORITHM_FOLDER_NAME = "lib";

  // absolute path of the applications root user directory
  public static final String APP_ROOT_USER_DIR = "C:" + SEPARATOR + "TekApplications" + SEPARATOR + "tdsrt-eye";

  // absolute path of the applications root data directory
  public static final String APP_ROOT_DATA_DIR = System.getProperty("user.dir");

  // absolute path of the applications lib directory
  public static final String APP_LIB_DIRECTORY = APP_ROOT_DATA_DIR + SEPARATOR + "lib";

  // absolute path of the external setsumplotfg.exe RTEPlotWindow popper
  public static final String PLOT_WIN_POPPER = APP_LIB_DIRECTORY + SEPARATOR + "rteye" + SEPARATOR + "setsumplotfg.exe";

  // absolute path of the modules folder
  public static final String APP_MODULE_DIR = APP_ROOT_USER_DIR + SEPARATOR + MODULE_FOLDER_NAME;

  // absolute path of the default recall directory
  public static final String DEFAULT_RECALL_DIRECTORY = APP_MODULE_DIR + SEPARATOR + "SerialAnalysis" + SEPARATOR + "setup";

  // absolute path of the default acq directory
  public static final String ACQ_DATA_DIRECTORY = APP_ROOT_USER_DIR + SEPARATOR + "temp";

  // properties
  public static final String APP_ROOT_USER_PROP = "tekApplicationFileRoot";

  /**
   * A property key, like APP_ROOT_USER_PROP above; it names the property and does not hold the
   * version itself.
   */
  public static final String APP_VERSION_PROP = "app.version";
  
  /**
   * The mode labels are distinct strings: "Free Run" here and "FreeRun" below differ, and so do
   * "Single Run" and "Single". Equality checks only match when both sides use the same constant.
   */
  public static final String SEQ_MODE_STRING_SINGLE_RUN = "Single Run";
  public static final String SEQ_MODE_STRING_SINGLE = "Single";
  public static final String SEQ_MODE_STRING_FREE_RUN = "Free Run";
  public static final String SEQ_MODE_STRING_SINGLE_NO_ACQ = "Single No Acq";
  public static final String SEQ_MODE_STRING_FREERUN = "FreeRun";

  /**
   * Sequencer state labels, compared as plain strings.
   */
  public static final String READY_STATE = "Ready";
  public static final String STOP_STATE = "Stop";
  public static final String SEQUENCING_STATE = "Sequencing";

  /**
   * Same text as the last segment of DEFAULT_RECALL_DIRECTORY but defined separately, so renaming
   * one leaves the other unchanged.
   */
  public static final String SETUPS_DIR_NAME = "setup";

  // default fonts, UI components should use these fonts instead of setting
  // their own font types and sizes
  public static final Font ARIAL_BOLD = new Font("Arial"      , Font.BOLD , 12);
  /**
   * All eight default fonts are 12 point and are created once at interface initialization. Font is
   * immutable, so the instances can be shared, and deriveFont returns a new Font rather than
   * altering these.
   */
  public static final Font ARIAL_PLAIN = new Font("Arial"      , Font.PLAIN, 12);
  public static final Font SERIF_BOLD = new Font("Serif"      , Font.BOLD , 12);
  public static final Font SERIF_PLAIN = new Font("Serif"      , Font.PLAIN, 12);
  public static final Font DIALOG_BOLD = new Font("Dialog"     , Font.BOLD , 12);
  public static final Font DIALOG_PLAIN = new Font("Dialog"     , Font.PLAIN, 12);
  public static final Font SANSSERIF_BOLD = new Font("SansSerif" , Font.BOLD , 12);
  public static final Font SANSSERIF_PLAIN = new Font("SansSerif" , Font.PLAIN, 12);

  /**
   * The leading space and trailing colon are part of the label.
   */
  public static final String STATUS = " Status:";

  public static final int GRATICULE_ADJUSTEMENT = 4;

  // VGA display system settings
  public static final int VGA_WIDTH = 640;         //for VGA, 640 x 480
  public static final int VGA_HEIGHT = 480;
  /**
   * 524 + 116 = 640, so the app-specific panel and the control panel together fill the VGA width.
   */
  public static final int VGA_APP_SPECIFIC_PANEL_WIDTH = 524;
  public static final int VGA_APP_SPECIFIC_PANEL_HEIGHT = 209;
  public static final int VGA_CONTROL_PANEL_WIDTH = 116;

  // XGA display system settings
  public static final float XGA_FACTOR = 1.6F; // used for sizing widgets
  /**
   * XGA_FACTOR equals 1024 / 640 = 1.6 and 768 / 480 = 1.6, the ratio between the two screen
   * sizes.
   */
  public static final int XVGA_WIDTH = 1024; // for XVGA, 1024 x 768
  public static final int XVGA_HEIGHT = 768;
  public static final int XVGA_APP_SPECIFIC_PANEL_WIDTH = 838;          // 1024 - 186
  /**
   * Equals the VGA height times XGA_FACTOR, truncated: 209 × 1.6 = 334.4 gives 334. The panel
   * width above follows the same rule: 524 × 1.6 = 838.4 gives 838.
   */
  public static final int XVGA_APP_SPECIFIC_PANEL_HEIGHT = 334;
  /**
   * Also the VGA value scaled and truncated: 116 × 1.6 = 185.6 gives 185.
   */
  public static final int XVGA_CONTROL_PANEL_WIDTH = 185;

  //source types
	public static final String SOURCE_TYPE_LIVE = "Live";
	/**
	 * Where waveform data comes from: a live acquisition, a reference, or a file.
	 */
	public static final String SOURCE_TYPE_REF = "Ref";
	public static final String SOURCE_TYPE_FILE = "File";

	//channel sources
	public static final String SOURCE_CH1 = "Ch1";
	/**
	 * Channel names run "Ch1" to "Ch8" and follow the pattern of the Ref and Math names below.
	 */
	public static final String SOURCE_CH2 = "Ch2";
  public static final String SOURCE_CH3 = "Ch3";
	public static final String SOURCE_CH4 = "Ch4";
  public static final String SOURCE_CH5 = "Ch5";
  public static final String SOURCE_CH6 = "Ch6";
  public static final String SOURCE_CH7 = "Ch7";
	public static final String SOURCE_CH8 = "Ch8";

  /**
   * Reference waveform names "Ref1" to "Ref4".
   */
  public static final String SOURCE_REF1 = "Ref1";
	public static final String SOURCE_REF2 = "Ref2";
	public static final String SOURCE_REF3 = "Ref3";
	public static final String SOURCE_REF4 = "Ref4";

	/**
	 * Math waveform names "Math1" to "Math4".
	 */
	public static final String SOURCE_MATH1 = "Math1";
	public static final String SOURCE_MATH2 = "Math2";
	public static final String SOURCE_MATH3 = "Math3";
	public static final String SOURCE_MATH4 = "Math4";

	//combo sources
	public static final String SOURCE_CH1_CH3 = "Ch1, Ch3";
	/**
	 * A combined source is one string of two names joined by a comma and a space, unlike DELIM,
	 * which is a bare comma. The four channel pairs always put Ch1 or Ch2 first and Ch3 or Ch4
	 * second.
	 */
	public static final String SOURCE_CH1_CH4 = "Ch1, Ch4";
	public static final String SOURCE_CH2_CH3 = "Ch2, Ch3";
	public static final String SOURCE_CH2_CH4 = "Ch2, Ch4";

	/**
	 * All twelve ordered pairs of distinct references are listed, so "Ref1, Ref2" and "Ref2, Ref1"
	 * are different values and the order is part of the value.
	 */
	public static final String SOURCE_REF1_REF2 = "Ref1, Ref2";
	public static final String SOURCE_REF1_REF3 = "Ref1, Ref3";
	public static final String SOURCE_REF1_REF4 = "Ref1, Ref4";
	public static final String SOURCE_REF2_REF1 = "Ref2, Ref1";
	public static final String SOURCE_REF2_REF3 = "Ref2, Ref3";
	public static final String SOURCE_REF2_REF4 = "Ref2, Ref4";
  public static final String SOURCE_REF3_REF1 = "Ref3, Ref1";
	public static final String SOURCE_REF3_REF2 = "Ref3, Ref2";
	public static final String SOURCE_REF3_REF4 = "Ref3, Ref4";
	public static final String SOURCE_REF4_REF1 = "Ref4, Ref1";
	public static final String SOURCE_REF4_REF2 = "Ref4, Ref2";
	public static final String SOURCE_REF4_REF3 = "Ref4, Ref3";

	/**
	 * Lists only the first four channels; Ch5 to Ch8 are not in it.
	 */
	public static final String[] SOURCE_CHANNELS = {SOURCE_CH1,SOURCE_CH2, SOURCE_CH3, SOURCE_CH4};

  /**
   * On/off and none labels written with a leading capital, unlike the lower-case action names in
   * PlotsInterface.
   */
  public static final String ON = "On";
  public static final String OFF = "Off";
  public static final String NONE = "None";

  /**
   * NONE_MEAS, NONE_PLOT_TYPE and, further down, TYPE_NONE all hold the text "None". As constant
   * string expressions they are interned, so they compare equal both with equals and with ==.
   */
  public static final String NONE_MEAS = NONE;
  public static final String NONE_PLOT_TYPE = NONE;
  public static final String BATHTUB_PLOT_TYPE = "Bathtub Curve";
  public static final String TIME_TREND_PLOT_TYPE = "Time Trend";
  public static final String HISTOGRAM_PLOT_TYPE = "Histogram";
  public static final String SPECTRUM_PLOT_TYPE = "Spectrum";
  public static final String EYE_DIAGRAM_PLOT_TYPE = "Eye Diagram";
  public static final String WAVEFORM_PLOT_TYPE = "Waveform";

  /**
   * Selects which bits an eye diagram uses: transition bits, non-transition bits, or all of them.
   */
  public static final String EYE_BIT_TYPE_TRANSITION = "Transition";
  public static final String EYE_BIT_TYPE_NON_TRANSITION = "Non Transition";
  public static final String EYE_BIT_TYPE_ALL = "All";

  /**
   * The base/top level methods; DefaultValues picks BASE_TOP_AUTO as the default.
   */
  public static final String BASE_TOP_MIN_MAX = "Base Top Min_Max";
  public static final String BASE_TOP_HIGH_LOW = "Base Top High_Low";
  public static final String BASE_TOP_AUTO = "Base Top Auto";

  /**
   * The jitter labels are display words; the short forms appear only in the field names.
   */
  public static final String JITTER_NAME_EO = "Eye Opening";
  public static final String JITTER_NAME_TJ = "Total";
  public static final String JITTER_NAME_RJ = "Random";
  public static final String JITTER_NAME_DJ = "Deterministic";
  public static final String JITTER_NAME_DDJ = "Data Dependent";
  public static final String JITTER_NAME_DCD = "Duty Cycle";
  public static final String JITTER_NAME_PJ = "Periodic";

  /**
   * UNITS_DEFAULT is an alias, so the default display unit is the unit-interval label.
   */
  public static final String UNITS_UI = "Unit Interval";
  public static final String UNITS_SECONDS = "Seconds";
  public static final String UNITS_DEFAULT = UNITS_UI;

  //csv file extension
  public static final String CSV_EXT = ".csv";

  // units
  public static final String UNITS_TIME = "s";
  /**
   * The same unit symbols, with the same text, are also declared in ResultsInterface. A ratio
   * carries no unit text.
   */
  public static final String UNITS_FREQ = "Hz";
  public static final String UNITS_VOLTS = "V";
  public static final String UNITS_RATIO = "";
  public static final String UNITS_DB = "dB";
  public static final String UNITS_BAUD = "b/s";
  public static final String UNITS_EDGE_RATE = "V/ns";
  public static final String UNITS_PERCENTAGE = "%";

  // Statistic names
  public static final String STAT_POP = "Population";
  /**
   * The first six names match ResultsInterface.STATS, and the two mask names match
   * ResultsMaskInterface; STAT_SCOPE appears only here.
   */
  public static final String STAT_MEAN = "Mean";
  public static final String STAT_STDDEV = "StdDev";
  public static final String STAT_MAX = "Max";
  public static final String STAT_MIN = "Min";
  public static final String STAT_PKPK = "Pk-Pk";
  public static final String STAT_MASK = "Mask";
  public static final String STAT_MASK_POP = "Mask UI Count";
  public static final String STAT_MASK_HITS = "Mask Hits";
  public static final String STAT_SCOPE = "Scope";

  // measurement types
  public final static String TYPE_UPPER = "Upper";
  /**
   * Limit type names. TYPE_NONE has the same text as NONE above.
   */
  public final static String TYPE_LOWER = "Lower";
	public final static String TYPE_UPPER_LOWER = "Upper_Lower";
  public final static String TYPE_EQUAL = "Equal";
	public final static String TYPE_NONE = "None";

  /**
   * A pair of scale choices, compared as strings.
   */
  public final static String LINEAR = "Linear";
  public final static String LOG = "Log";

  /**
   * BLANK is the empty string, SPACE is a single space, and DELIM is a comma with no following
   * space.
   */
  public final static String BLANK = "";

  public final static String SPACE = " ";

  public final static String DELIM = ",";

  // testPoints
  public final static String PASS = "PASS";
  /**
   * Upper-case pass/fail text; comparisons must match the case exactly.
   */
  public final static String FAIL = "FAIL";

  /**
   * Labels for acquisition settings.
   */
  public final static String VERTICAL_SCALE = "Vertical Scale";
  public final static String SAMPLE_RATE = "Sample Rate";
  public final static String TIME_BASE_SCALE = "Time-Base Scale";
  public final static String HORIZONTAL_RESOLUTION = "Horizontal Resolution";
  public final static String RECORD_LENGTH = "Record Length";
	
  public final static String TEKLF = "__TekLF__";

  /**
   * The XGA row height of 22 is set directly and is not derived from XGA_FACTOR, since 16 × 1.6
   * would give 25.6.
   */
  public static final int DEFAULT_JTABLE_ROW_HEIGHT = 16;
  public static final int XGA_TABLE_ROW_HEIGHT = 22;
  /**
   * A bare file name with no directory part.
   */
  public static final String WELCOME_AT_STARTUP_INI_FILE = "WelcomeAtStartup.ini";

  /**
   * Two scope model strings that sit beside the AUTOSET_6000C_* values below.
   */
  public static final String SCOPE_6124C = "TDS6124C";
  public static final String SCOPE_6154C = "TDS6154C";
  /**
   * The 6000C record lengths are twice the generic ones (800000 vs 400000, 160000 vs 80000,
   * 1600000 vs 800000) and the 6000C resolution is half (25E-12 vs 50E-12). Record length times
   * resolution is therefore equal: 800000 × 25E-12 = 20E-6 = 400000 × 50E-12.
   */
  public static final int AUTOSET_SIGTEST_RL = 80000;
  public static final double AUTOSET_SIGTEST_RES = 50.0E-12;
  public static final int AUTOSET_6000C_JITTER_RL = 800000;
  public static final int AUTOSET_6000C_NONJITTER_RL = 160000;
  public static final int AUTOSET_6000C_REFCLK_RL = 1600000;
  public static final double AUTOSET_6000C_RES = 25.0E-12;
  public static final int AUTOSET_JITTER_RL = 400000;
  public static final int AUTOSET_NONJITTER_RL = 80000;
  public static final int AUTOSET_REFCLK_RL = 800000;
  public static final double AUTOSET_RES = 50.0E-12;


  // WDM filter constants
  public static final String FILTER_FOLDER = APP_ROOT_USER_DIR + SEPARATOR + "filter";
  /**
   * Points at the working directory, unlike FILTER_FOLDER, which sits under the fixed user root.
   */
  public static final String FILTER_EXE_FOLDER = APP_ROOT_DATA_DIR;
  public static final String WAVEFORM_FILTER_NAME = "wdmFilter.dll";
  /**
   * An extension including the dot, like CSV_EXT.
   */
  public static final String FILTER_FILE_EXT = ".filt";

  /**
   * Has the same text as DefaultValues.DEFAULT_REPORT_PREFIX, but the two are separate constants.
   */
  public static final String WDM_ID_PREFIX = "Tek_";
}
