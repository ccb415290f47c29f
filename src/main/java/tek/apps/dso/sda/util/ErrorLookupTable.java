package tek.apps.dso.sda.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides a lookup table for error and warning strings.  Rather than sending
 * human readable errors or warnings (i.e. strings) across the GPIB it is preferable to
 * send error id numbers (ints).  This table allows us to obtain a readable string
 * corresponding to any error number or id.
 *
 */
public final class ErrorLookupTable {

  /**
   * Keys are ids such as "E101" and values are display text. The table is filled only in this
   * static block and never changed afterwards, so lookups from any thread see the same entries.
   */
  private static final Hashtable ERROR_TABLE = new Hashtable();
  static {
    ERROR_TABLE.put("E999", "An recognized error has occurred.");
    ERROR_TABLE.put("E101", "No measurements have been selected.  Please select a measurement.");
    ERROR_TABLE.put("E103", "Record Length Changed in between.");
    ERROR_TABLE.put("E105", "Unable to initialize measurement sequence.");
    ERROR_TABLE.put("E107", "Unable to turn on requested signal source.");
    ERROR_TABLE.put("E108", "Reduce record length or number of measurements, sequencing stopped.");
    ERROR_TABLE.put("E109", "Setup file corrupted, recall failed.");
    ERROR_TABLE.put("E151", "Level Too High for primary Vref High - Autoset Ref Level");
    ERROR_TABLE.put("E202", "Upper range should be more than Lower range.");
    ERROR_TABLE.put("E300", "Oscilloscope signal acquisition failure due to PC memory limitation.");
    ERROR_TABLE.put("E301", "Sequencing was stopped!  Oscilloscope trigger timeout occurred.");
    ERROR_TABLE.put("E302", "Waveform math operation failed!");
    ERROR_TABLE.put("E303", "Waveform Ref. Level setting failed!");
    ERROR_TABLE.put("E304", "Waveform edge extraction failed!");
    ERROR_TABLE.put("E307", "Wfm. file reading failed!");
    ERROR_TABLE.put("E308", "Csv file reading failed!");
    ERROR_TABLE.put("E309", "Waveform operation on csv files failed!");
    ERROR_TABLE.put("E310", "Waveform operation on live/ref source failed!");
    ERROR_TABLE.put("E311", "Waveform operation on wfm files failed!");
    ERROR_TABLE.put("E400", "Measurement failed to complete successfully.");
    ERROR_TABLE.put("E410", "Number of edges are not sufficient for a measurement.");
    ERROR_TABLE.put("E424",
        "No edges or UI of required type found in waveform. If this is not a clock signal, Check Vref threshold or record length.");
    ERROR_TABLE.put("E420", "Could not complete RjDj separation.  < 50 pattern repeats detected.");
    ERROR_TABLE.put("E430", "Invalid Pattern Length!");
    ERROR_TABLE.put("E425",
        "Not enough good bits to perform arbitrary RjDj separation. Increase record length or take more acquisitions.");
    ERROR_TABLE.put("E435", "Not enough edges to perform arbitrary RjDj separation. Increase record length.");
    ERROR_TABLE.put("E440", "Signal is unstable. Clock Recovery failed.");
    ERROR_TABLE.put("E417", "Not enough edges or UI for measurement analysis window.  Increase record length.");
    ERROR_TABLE.put("E408", "Missing data file or crossing times file.");
    ERROR_TABLE.put("E471", "Time constant to chop the data Edges is not correct. Adjust with in the range.");

    // Sequencer file error strings
    ERROR_TABLE.put("E702", "File not found.  Stopping sequencer.");
    ERROR_TABLE.put("E703", "I/O Error.  Stopping sequencer.");
    ERROR_TABLE.put("E704", "Unable to write worstcase file.  Stopping sequencer.");

    // UI Application error strings
    ERROR_TABLE.put("E800", "File Not Found.");
    ERROR_TABLE.put("E801", "File Already Exists.");
    ERROR_TABLE.put("E802", "Cannot create the file.");
    ERROR_TABLE.put("E803", "Illegal character(s) in the file name.");
    ERROR_TABLE.put("E804", "Cannot create the directory.");
    ERROR_TABLE.put("E805", "Instrument setup file not found.");
    ERROR_TABLE.put("E806", "Invalid CSV File/Incompatible CSV Files.");
    ERROR_TABLE.put("E807", "Invalid wfm File.");

    ERROR_TABLE.put("E1001", "Process Did Not Complete.  No signal.");
    ERROR_TABLE.put("E1002", "Process Did Not Complete.  Signal exceeds top of scale.");
    ERROR_TABLE.put("E1003", "Process Did Not Complete.  Signal exceeds bottom of scale.");
    ERROR_TABLE.put("E1004", "Process Did Not Complete.  Signal removed.");
    ERROR_TABLE.put("E1005", "Process Did Not Complete.  Failed to measure rising and falling edge speed.");
    ERROR_TABLE.put("E1006", "Process Did Not Complete.  Horizontal resolution at maximum.");
    // This error will never happen, it's just for help in counting characters
    ERROR_TABLE.put("Ebog",
        "0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789");

  }

  /**
   * Ids here are matched whole and without regard to case, so "e101" is a stop error but
   * "E101:detail" is not.
   */
  private static final String[] stopErrors = {
    "E999", "E101", "E103", "E105", "E300", "E301", "E408", "E417", "E302", "E107"
  };

  /**
   * Warning ids all start with "W" and error ids with "E", so the two tables never share a key and
   * getIdList never lists an id twice.
   */
  private static final Hashtable WARNING_TABLE = new Hashtable();
  static {
    WARNING_TABLE.put("W999", "An unspecified warning has occurred.");

    WARNING_TABLE.put("W410", "Number of edges is not sufficient for a measurement.");
    WARNING_TABLE.put("W402", "RjDj separation accuracy not guaranteed.  < 100 pattern repeats detected.");
    WARNING_TABLE.put("W701", "Worst Case Logging timed out while saving.  Stopping sequencer.");

    WARNING_TABLE.put("W101", "Scope Resolution is set to non standard value. Ensure Sigtest template file supports this resolution.");
    WARNING_TABLE.put("W427", "Min. Voltage sample criteria failed.For details refer OLH");
    WARNING_TABLE.put("W428", "Max. Voltage sample criteria failed.For details refer OLH");
    WARNING_TABLE.put("W429", "LBP pattern mismatch. Performing Minimum voltage measurement using Option 2");
    WARNING_TABLE.put("W430", "The input pattern is not spec compliant. The software selected " +
                                        "compliant bit transitions in order to approximate the differential voltage measurement.");
  }

  /**
   * This constructor is private because the class only has static members.
   */
  private ErrorLookupTable() {
  }

  /**
   * Lookup the error table and return the corresponding error string.
   * @param   errorId  A string error identifier
   * @return  A human readable appropriate error string
   */
  public static final String getErrorString(String errorId) {
    // This stays null only if an exception is caught below. Otherwise a text is always returned,
    // falling back to the unknown-type message.
    String errorString = null;
    try {
      if (null != errorId) {
        // Only the first colon splits the id. For example "E302:ch1:ch2" gives lead "E302" and
        // detail "ch1:ch2", so the result is "Waveform math operation failed! ch1:ch2".
        int colonAt = errorId.indexOf(":");
        if (-1 == colonAt) {
          // No colon - just do std lookup based on error id
          errorString = (String)ERROR_TABLE.get(errorId);
        }
        else {
          // Handle a potential error string given with additional detail, e.g. E200:More Preambles than expected
          String leadString = errorId.substring(0, colonAt);
          String detailsString = errorId.substring(colonAt + 1);
          String error = (String)ERROR_TABLE.get(leadString);
          // If the lead id is unknown, this falls through to the unknown-type text, which repeats
          // the whole input including the detail.
          if (null != error) {
            errorString = error + " " + detailsString;
          }
        }
      }
      else {
        // A null id is reported as "???" in the unknown-type text instead of failing.
        errorId = "???";
      }
      if (null == errorString) {
        errorString = "Error of Unknown Type: " + errorId;
      }
    }
    catch (Exception ex1) {
      // The stack trace is printed and null is returned to the caller.
      ex1.printStackTrace();
    }
    return errorString;
  } // getErrorString()


  /**
   * Lookup the error table and return the corresponding error string.
   * @param   errorNumber  A integer error identifier
   * @return  A human readable appropriate error string
   */
  public static final String getErrorString(int errorNumber) {
    String errorString = null;
    // Zero or negative numbers return null, not the unknown-type text. For example 303 looks up
    // "E303".
    if (errorNumber > 0) {
      String errorId = "E" + errorNumber;
      errorString = getErrorString(errorId);
    }
    return errorString;
  } // getErrorString()


  /**
   * Identify if the error id is a stopping error.
   * @param   errorId  A string error identifier
   * @return  true if the error is a stop error, otherwise false.
   */
  public static final boolean isStopError(String errorId) {
    // errorId must not be null, since equalsIgnoreCase is called on it.
    boolean isStopError = false;
    for (int j = 0; j < stopErrors.length; j++) {
      if (errorId.equalsIgnoreCase(stopErrors[j])) {
        isStopError = true;
        break;
      }
    }
    return isStopError;
  } // isStopError()


  /**
   * Identify if the error id is a stopping error.
   * @param   errorNumber  An integer error identifier
   * @return  true if the error is a stop error, otherwise false.
   */
  public static final boolean isStopError(int errorNumber) {
    boolean isStopError = false;
    // Zero or negative numbers are never stop errors.
    if (errorNumber > 0) {
      String errorId = "E" + errorNumber;
      isStopError = isStopError(errorId);
    }
    return isStopError;
  } // isStopError()


  /**
   * Lookup the warning table and return the corresponding warning string.
   * @param   warningId  A string warning identifier
   * @return  A human readable appropriate warning string
   */
  public static final String getWarningString(String warningId) {
    // This follows the same rules as getErrorString: only the first colon splits, a null id shows
    // as "???", and unknown ids get the fallback text.
    String warningString = null;
    try {
      if (null != warningId) {
        int colonAt = warningId.indexOf(":");
        if (-1 == colonAt) {
          // No colon - just do std lookup based on warning id
          warningString = (String)WARNING_TABLE.get(warningId);
        }
        else {
          // Handle a potential warning string given with additional detail, e.g. W200:More Preambles than expected
          String leadString = warningId.substring(0, colonAt);
          String detailsString = warningId.substring(colonAt + 1);
          String error = (String)WARNING_TABLE.get(leadString);
          if (null != error) {
            warningString = error + " " + detailsString;
          }
        }
      }
      else {
        warningId = "???";
      }

      if (null == warningString) {
        warningString = "Warning of Unknown Type: " + warningId;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return warningString;
  } // getWarningString()


  /**
   * Lookup the warning table and return the corresponding warning string.
   * @param   warningNumber  An integer warning identifier
   * @return  A human readable appropriate warning string
   */
  public static final String getWarningString(int warningNumber) {
    String warningString = null;
    // Zero or negative numbers return null. For example 410 looks up "W410".
    if (warningNumber > 0) {
      String warningId = "W" + warningNumber;
      warningString = getWarningString(warningId);
    }
    return warningString;
  } // getWarningString()


  /**
   * Get an unordered Vector of all the ids in the lookup tables.
   * @return  An unordered Vector of Strings, never null.
   */
  public static final Vector getIdList() {
    // Errors are added before warnings, but the order within each table follows Hashtable
    // enumeration, not insertion order. The "Ebog" entry is included.
    Vector ids = new Vector();

    // Add the error ids
    Enumeration e1 = ERROR_TABLE.keys();
    while (e1.hasMoreElements()) {
      ids.add(e1.nextElement());
    }
    // Add the warning ids
    Enumeration e2 = WARNING_TABLE.keys();
    while (e2.hasMoreElements()) {
      ids.add(e2.nextElement());
    }
    return ids;
  } // getIdList()



}
