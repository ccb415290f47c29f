package tek.apps.dso.sda.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import tek.apps.dso.sda.interfaces.Constants;
import tek.util.Programmable;
import tek.util.RemoteVariableDispatcher;

/**
 * This class acts as an error, warning, etc notifier.  For
 * example, it can report errors and warning across a GPIB.
 *
 */
public class Notifier implements Programmable {

  private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  /**
   * This single instance is created lazily under the class lock in getInstance.
   */
  private static Notifier notifier = null;
  private DataOutputStream warningStream = null;
  public static final String WARNINGS_FILENAME = "warnings.txt";

  public static final String GPIB_ERROR_PROPNAME = "error";
  public static final String GPIB_MEAS_ERROR_PROPNAME = "gpibMeasError";
  public static final String RJDJ_ERROR_PROPNAME = "rjDjError";
  public static final String GPIB_WARNING_PROPNAME = "warning";
  public static final String UI_WARNING = "uiWarning";
  private final static String EMPTY_STR = "";


  /**
   * The private constructor for the Notifier.  Notifier is a singleton class.
   */
  private Notifier() {
    // Registration happens whenever the "tekProgrammable" property is set, whatever its value.
    if (null != System.getProperties().getProperty("tekProgrammable")) {
      RemoteVariableDispatcher.getDispatcher().addProgrammable(this);
    }

    // Opening without append empties any earlier warnings file.
    resetWarningStream();
  }


  /**
   * Obtain the singleton instance of the Notifier.
   */
  public synchronized static Notifier getInstance() {
    if (null == notifier) {
      notifier = new Notifier();
    }
    return notifier;
  }


  /**
   * This method is used to notify the remote client (e.g. MATLAB)
   * that an error has occured.
   *
   * @param error the String to be sent as the error.
   */
  public synchronized void notifyError(String error) {
    String errorStr = (null == error ? EMPTY_STR : error);
    // The UI notice gets the raw value, so a null message skips it, while the property event below
    // carries "" instead.
    notifyShortMessage(error);
    // With a null old value the event always fires, even when the same message is repeated.
    pcs.firePropertyChange(GPIB_ERROR_PROPNAME, null, errorStr);
  }


  /**
   * This method is used to notify the remote client (e.g. MATLAB)
   * that an RJ/DJ error has occurred.
   *
   * @param error the String to be sent as the error.
   */
  public synchronized void notifyRjDjError(String error) {
    notifyShortMessage(error);
    // There is no null guard here, so listeners may receive null as the new value.
    pcs.firePropertyChange(RJDJ_ERROR_PROPNAME, null, error);
  }


  /**
   * This method is used to notify the remote client (e.g. MATLAB)
   * that an warning has occured.
   *
   * @param warning the String to be sent as the warning.
   */
  public synchronized void notifyWarning(String warning) {
    String warningStr = (null == warning ? EMPTY_STR : warning);
    notifyShortMessage(warning);
    pcs.firePropertyChange(GPIB_WARNING_PROPNAME, null, warningStr);
  }


  /**
   * This method is used to notify the remote client (e.g. MATLAB)
   * that a Measurement error has occured.
   *
   * @param measError the String to be sent as the error.
   */
  public synchronized void notifyMeasError(String measError) {
    String measErrorStr = (null == measError ? EMPTY_STR : measError);
    notifyShortMessage(measError);
    pcs.firePropertyChange(GPIB_MEAS_ERROR_PROPNAME, null, measErrorStr);
  }


  /**
   * Notify the UI a error message of any kind.  This can be used for either
   * errors or warnings.
   * @param message  The error message string, or <code>null</code> for no message.
   */
  private void notifyShortMessage(String message) {
    try {
      if (null != message) {
        String colon = "";
        // A colon is appended when none is present, so "E101" becomes "E101:" and ids with detail
        // pass unchanged. Listeners can always split on the first colon.
        if (-1 == message.indexOf(':')) {
          colon = ":";
        }
        pcs.firePropertyChange(UI_WARNING, null, message + colon);
      }
    }
    catch (Exception ex) {
    }
  } // notifyShortMessage()


  /**
   * Register the input PropertyChangeListener with
   * this notifier.
   */
  public synchronized void addPropertyChangeListener(
    PropertyChangeListener pcl) {
    pcs.addPropertyChangeListener(pcl);
  }


  /**
   * Register the input PropertyChangeListener with
   * this notifier.
   */
  public synchronized void addPropertyChangeListener(String property,
    PropertyChangeListener pcl) {
    pcs.addPropertyChangeListener(property, pcl);
  }


  /**
   * Remove the input PropertyChangeListener with
   * this notifier.
   */
  public synchronized void removePropertyChangeListener(
    PropertyChangeListener pcl) {
    pcs.removePropertyChangeListener(pcl);
  }


  /**
   * Only these three names are offered to the remote dispatcher; rjDjError and uiWarning stay
   * local listeners.
   */
  public Vector submitPropertyNames() {
    Vector notifierProps = new Vector();
    notifierProps.addElement(GPIB_ERROR_PROPNAME);
    notifierProps.addElement(GPIB_WARNING_PROPNAME);
    notifierProps.addElement(GPIB_MEAS_ERROR_PROPNAME);
    return notifierProps;
  }


  public synchronized void propertyChange(PropertyChangeEvent pce) {
  }


  /**
   * Reset the warning stream to point to a new file.
   */
  public synchronized void resetWarningStream() {
    try {
      if (null != warningStream) {
        warningStream.close();
      }
      // If opening fails, the trace is printed and the field keeps the old, already closed stream,
      // or null.
      warningStream = new DataOutputStream(new FileOutputStream(Constants.APP_ROOT_USER_DIR +
          File.separator + WARNINGS_FILENAME));
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  } // resetWarningStream()


  /**
   * @return The stream for the warnings.txt file.
   */
  public synchronized DataOutputStream getWarningStream() {
    return warningStream;
  }

}
