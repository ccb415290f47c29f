/*
 * Declares the contract that every WDM implementation fulfils, together with shared constants. The
 * integer codes select interpolation, clearing, edge and math modes, and each code has a parallel
 * array of display labels. The quoted command names, plus the bracket, comma and router-prefix
 * strings, can be joined into call text of the form wdmrouter('curveread',...). Callers configure
 * an implementation through the setter methods, then read curve, wfm or csv data, extract edges or
 * run math through the query methods.
 */
package tek.apps.dso.sda.util;

public interface WdmInterface {
    
    /**
     *
     * These methods define the public interface for all WDM implementations.
     *
     */
    
    public final static int NO_INTERP = 0;
    public final static int LINEAR = 1;
    public final static int SINX_5 = 2;
    public final static int SINX_10 = 3;
    /**
     * Each label sits at the index equal to its mode constant, so INTERP[SINX_5] is INTERP[2], "5x
     * sin(x)/x"; a new mode needs both a new constant and a label at the matching position.
     */
    public final static String[] INTERP = {"none", "linear", "5x sin(x)/x", "10x sin(x)/x"};
    
    public final static int CLEAR_LAST = 0;
    public final static int CLEAR_ALL = 1;  
    public final static int CLEAR_ALL_NOW = 2;
    /**
     * Indexed directly by the CLEAR_* codes 0 to 2, the same values clearAcq takes as
     * filesToClear; CLEAR[CLEAR_ALL] is "all queued acquisitions".
     */
    public final static String[] CLEAR = {"last acquisition", "all queued acquisitions", "all files NOW (debug)"};
    
    /**
     * Both sentinels are -1, a value that cannot be a valid zero-based position or count, so
     * neither can be mistaken for real data.
     */
    public final static int END_OF_RECORD = -1;
    public final static int ALL_FRAMES = -1;
    /**
     * MAX_NICE is numerically the lower bound (0) and MIN_NICE the upper bound (10), so the level
     * range is 0 to 10, with the "max" end at the smaller number.
     */
    public final static int MAX_NICE = 0;
    public final static int MIN_NICE = 10;
    
    public final static int RAISING_EDGE = 0;
    public final static int FALLING_EDGE = 1;
    public final static int BOTH_EDGE = 2;
    public final static int NO_EDGE = 3;
    /**
     * Labels follow the edge codes 0 to 3, so EDGE[FALLING_EDGE] is "Falling"; the constant name
     * RAISING_EDGE maps to the label "Rising".
     */
    public final static String[] EDGE = {"Rising", "Falling", "Both", "None"};
    
    public final static String MID_EDGE = "MidEdge";
    public final static String LOW_EDGE = "LowEdge";
    public final static String HIGH_EDGE = "HighEdge";
    
    public final static int MATH_OPERATION_DIFFERENTIAL = 1;
    public final static int MATH_OPERATION_COMMON_MODE = 2;
    
    /**
     * The array is zero-based but the operation codes start at 1, so the label for an operation is
     * MATH[operation - 1]; for example, MATH_OPERATION_COMMON_MODE (2) gives MATH[1], "Common
     * Mode: (src1+src2)/2".
     */
    public final static String[] MATH = 
    {
        "Differential: src1-src2",
        "Common Mode: (src1+src2)/2"
    };
    
    /**
     * Backslashes are doubled because Java string literals escape them; the runtime value contains
     * single backslashes.
     */
    public final static String DEFAULT_DIR = "C:\\TekApplications\\TDSSDA1\\WDM\\Temp";
    public final static String OPEN_BRACE = "(";
    public final static String CLOSE_BRACE = ")";
    public final static String COMMA = ",";
    
    /**
     * Ends with the open bracket, and each command name below carries its own single quotes, so
     * concatenation needs only COMMA-separated arguments and CLOSE_BRACE after this prefix.
     */
    public final static String M_FILENAME = "wdmrouter" + OPEN_BRACE;
    public final static String CURVE_READ = "'curveread'";
    public final static String REP_PATH = "'setrep'";
    public final static String ACCESS_REQ = "'acreq'";
    public final static String REF_LEVEL_SET = "'reflevel'";
    public final static String REF_LEVEL_SET1 = "'reflevel1'";
    public final static String REF_LEVEL_SET2 = "'reflevel2'";
    public final static String EXTRACT_EDGES = "'edgeextract'";
    public final static String CLEAR_ACQ = "'clearacq'";
    public final static String DELETE_EDGES = "'deleteedges'";
    public final static String WFM_READ = "'wfmread'";
    public final static String CSV_READ = "'csvread'";
    public final static String CSV_MATH = "'csvmath'";
    public final static String LIVE_MATH = "'curvemath'";
    public final static String WFM_MATH = "'wfmmath'";
    public final static String SIG_TEST = "'sigtest'";
    public final static String QUERY_ID = "'queryid'";
    public final static String ACQ_RANGE = "'acqRange'";
    
    /**
     * Left-hand side of an assignment that names eight outputs, starting with Err, and ends in "="
     * so a call text can be appended directly.
     */
    public final static String WFMLHS =
        "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint," +
            "WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData]=";
    
    /**
     * Same as WFMLHS plus two trailing outputs, ten in all, so the existing output positions are
     * unchanged.
     */
    public final static String WFMLHS_SE =
        "[Err,WDM_file_id,WDM_RecordLength,WDM_Horiz_resolution,WDM_TriggerPoint,"
            + "WDM_TriggerTime,WDM_HorizontalOffset,WDM_WaveformData,WDM_VDPos_WaveformData,"
            + "WDM_VDNeg_WaveformData]=";
    
    public final static String CALCHISTO = "'calcHisto'";
    public final static String ISCALCHISTO = "'isCalcHisto'";
    
    public final static String QUERY_ERR = "'queryerr'";
    
    public void terminate() throws WdmException;
    
    public void setInterpMode(int mode) throws WdmException;
    
    public void setPreFetch(boolean isEnabled) throws WdmException;
    
    public void setRepositoryDir(String repositoryDir) throws WdmException;
    
    public void setAccessRequestMask(int mask) throws WdmException;
    
    public void setMinuendMask(int mask) throws WdmException;
    
    public void setSubtrahendMask(int mask) throws WdmException;
    
    public void setRefLevel(double lowRef, double highRef, int channel, String busName) throws WdmException;
    
    public void setRefLevel1(double lowRef, double highRef, int channel, String busName) throws WdmException;
    
    public void setRefLevel2(double lowRef, double highRef, int channel, String busName) throws WdmException;
    
    public void setNiceLevel(int level) throws WdmException;
    
    public void abortAcqRequest() throws WdmException;
    
    public void clearAcq(int filesToClear) throws WdmException;
    
    public void setAcquisitionRange(double framesBefore, double framesAfter) throws WdmException;
    
    public void setAcquisitionFrame(int framesToAcquire) throws WdmException;
    
    public void setFilenameDesignator(String filename) throws WdmException;
    
    public void deleteAllFiles() throws WdmException;
    
    public String getAllRisingEdges(String filename) throws WdmException;
    
    public String getAllFallingEdges(String filename) throws WdmException;
    
    public void setMaxSubRecordSize(int size) throws WdmException;
    
    public String readFromCurveData(String format) throws WdmException;
    
    public String readFromWfmFile(String inputFile) throws WdmException;
    
    public String readFromcsvFile(String inputFile) throws WdmException;
    
    public void extractEdges() throws WdmException;
    
    /**
     * Without an explicit modifier this is still public, because interface methods are implicitly
     * public.
     */
    void deleteAllEdges() throws WdmException;
    
    public String performOperation(String source1, String source2, int operation) throws WdmException;
    
    public String performOperationOnWFMFiles(String source1, String source2, int operation) throws WdmException;
    
    public String performOperationOnCSVFiles(String source1, String source2, int operation) throws WdmException;
    
    public int getRecordLengthForFile(String file) throws WdmException;
    
    public int getWDMStatus() throws WdmException;
    
    /**
     * Unlike most methods here, these last four declare no WdmException, so implementations cannot
     * throw that checked exception from them and must report failure through the return value or
     * an unchecked exception.
     */
    public double[] calcHighLowUsingHistoMethod(String source);
    public boolean isCalcHisto();
    
    public String performSIGTEST(String sourceWfmName,
        String referenceWfmName,
        String templateName,
        String testResults);
        
    public String queryWFMID();
}
