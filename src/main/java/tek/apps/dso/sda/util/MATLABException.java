package tek.apps.dso.sda.util;

/**
 * The exception class to be thrown by MATLAB requests for various reasons.
 *
 */
public class MATLABException extends Exception {

  /**
   * These constructors mirror those of Exception, so a cause can be chained.
   */
  public MATLABException() {
  }


  public MATLABException(String message) {
    super(message);
  }


  public MATLABException(String message, Throwable cause) {
    super(message, cause);
  } // constructor()


  public MATLABException(Throwable cause) {
    super(cause);
  } // constructor()
}
