package tek.apps.dso.sda.util;

import tek.util.Programmable;

/**
 * This interface is implemented by classes which register
 * with an GPIBDispatcher.
 *
 */
public interface GPIBProgrammable extends Programmable {

  /**
   * Called by the GPIBDispatcher, this method allows an
   * implementor to determine whether a req value set to
   * the property with name of varName is valid.
   *
   * @param  varName the name of the property
   * @param  reqVal the request value
   * @return true if the requested value is valid, false otherwise.
   */
  public boolean isValid (String varName, String reqVal);

} // end of GPIBProgrammable.java
