/*
 * Holds the seven auto reference level settings (rise high, mid and low, fall high, mid and low,
 * and hysteresis) in one lazily created shared instance, and tells registered listeners whenever a
 * setter runs. The same values are written as an INI-style "[AutoRefLevelModel]" section of
 * key=value lines, either as text through toString and saveToStream or into a Properties object.
 * They are read back from a Properties object or from a BufferedReader positioned at the section
 * header. Every public method is synchronized on the instance, so reads and writes of the levels
 * do not interleave across threads. recallFromReader assigns the values it reads in a fixed
 * sequence, so the key order written by toString must stay the same.
 */
package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.AutoReflevelInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.DefaultValues;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

public class AutoRefLevelModel implements AutoReflevelInterface,
                                          SaveRecallObject,
                                          SaveRecallIniFormatInterface
{
  /**
   * Created in the constructor before any setter runs, because every setter fires through it.
   */
  private PropertyChangeSupport pcs = null;
  private int fallLowLevel;
  private int fallHighLevel;
  private int fallMidLevel;
  private int riseHighLevel;
  private int riseMidLevel;
  private int riseLowLevel;
  private int hysteresis;

  private static AutoRefLevelModel aAutoRefLevelModel = null;

  private AutoRefLevelModel()
  {
	 // This must come before initialize(), since each setter called there uses pcs; if the order
	 // were swapped, construction would fail with a NullPointerException. No listener can be
	 // registered yet, so the default-setting events reach no one.
	 pcs = new PropertyChangeSupport(this);
	 initialize();
  }

  /**
   * Synchronized on the class so that two threads calling this first cannot each construct an
   * instance and receive different models.
   */
  public synchronized static AutoRefLevelModel getAutoRefLevelModel()
  {
	 if(null == aAutoRefLevelModel)
	 {
		aAutoRefLevelModel = new AutoRefLevelModel();
	 }

	 return aAutoRefLevelModel;
  }

  private void initialize()
  {
	 setFallHighLevel(DefaultValues.DEFAULT_FALL_HIGH_LEVEL);
	 setFallMidLevel(DefaultValues.DEFAULT_FALL_MID_LEVEL);
	 setFallLowLevel(DefaultValues.DEFAULT_FALL_LOW_LEVEL);
	 setRiseLowLevel(DefaultValues.DEFAULT_RISE_LOW_LEVEL);
	 setRiseMidLevel(DefaultValues.DEFAULT_RISE_MID_LEVEL);
	 setRiseHighLevel(DefaultValues.DEFAULT_RISE_HIGH_LEVEL);
	 setHysteresis(DefaultValues.DEFAULT_HYSTERESIS);
  }

  /**
   * A named listener only hears events fired under that exact name, such as "Rise High Level" with
   * spaces, not the INI keys like "riseTimeHighLevel".
   */
  public synchronized void addPropertyChangeListener(String propertyName,
													 PropertyChangeListener listener)
  {
	 pcs.addPropertyChangeListener(propertyName, listener);
  }

  public synchronized void removePropertyChangeListener(String propertyName,
														PropertyChangeListener listener)
  {
	 pcs.removePropertyChangeListener(propertyName, listener);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
	 pcs.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
	 pcs.removePropertyChangeListener(listener);
  }

  public synchronized void setVirtualSourceType(int type)
  {
  }

  public synchronized int getVirtualSourceType()
  {
	 return 0;
  }

  /**
   * The setters do no range or ordering check between levels. PropertyChangeSupport fires only
   * when the old and new values differ, so changing 90 to 80 notifies listeners with old 90 and
   * new 80, while setting 80 again notifies nobody.
   */
  public synchronized void setRiseHighLevel(int aValue)
  {
	 int oldValue = riseHighLevel;
	 riseHighLevel = aValue;
	 pcs.firePropertyChange("Rise High Level", oldValue, riseHighLevel);
  }

  public synchronized int getRiseHighLevel()
  {
	 return riseHighLevel;
  }

  public synchronized void setRiseMidLevel(int aValue)
  {
	 int oldValue = riseMidLevel;
	 riseMidLevel = aValue;
	 pcs.firePropertyChange("Rise Mid Level", oldValue, riseMidLevel);
  }

  public synchronized int getRiseMidLevel()
  {
	 return riseMidLevel;
  }

  public synchronized void setRiseLowLevel(int aValue)
  {
	 int oldValue = riseLowLevel;
	 riseLowLevel = aValue;
	 pcs.firePropertyChange("Rise Low Level", oldValue, riseLowLevel);
  }

  public synchronized int getRiseLowLevel()
  {
	 return riseLowLevel;
  }

  public synchronized void setFallHighLevel(int aValue)
  {
	 int oldValue = fallHighLevel;
	 fallHighLevel = aValue;
	 pcs.firePropertyChange("Fall High Level", oldValue, fallHighLevel);
  }

  public synchronized int getFallHighLevel()
  {
	 return fallHighLevel;
  }

  public synchronized void setFallMidLevel(int aValue)
  {
	 int oldValue = fallMidLevel;
	 fallMidLevel = aValue;
	 pcs.firePropertyChange("Fall Mid Level", oldValue, fallMidLevel);
  }

  public synchronized int getFallMidLevel()
  {
	 return fallMidLevel;
  }

  public synchronized void setFallLowLevel(int aValue)
  {
	 int oldValue = fallLowLevel;
	 fallLowLevel = aValue;
	 pcs.firePropertyChange("Fall Low Level", oldValue, fallLowLevel);
  }

  public synchronized int getFallLowLevel()
  {
	 return fallLowLevel;
  }

  /**
   * Works like the level setters, under the event name "Hysteresis".
   */
  public synchronized void setHysteresis(int aValue)
  {
	 int oldValue = hysteresis;
	 hysteresis = aValue;
	 pcs.firePropertyChange("Hysteresis", oldValue, hysteresis);
  }

  public synchronized int getHysteresis()
  {
	 return hysteresis;
  }

  // SaveRecallIniFormatInterface methods

  public synchronized String defaultSettingString()
  {
    // This section is built from the DefaultValues constants, not from the current fields. It
    // matches what initialize() applies and has the same layout as toString().
    return (
          "[AutoRefLevelModel]" + Constants.LINE_SEPARATOR
        + "Base-TopMethod=" + "Base Top Auto"
        + Constants.LINE_SEPARATOR
        + "riseTimeHighLevel=" + DefaultValues.DEFAULT_RISE_HIGH_LEVEL
        + Constants.LINE_SEPARATOR
        + "riseTimeMidLevel=" + DefaultValues.DEFAULT_RISE_MID_LEVEL
        + Constants.LINE_SEPARATOR
        + "riseTimeLowLevel=" + DefaultValues.DEFAULT_RISE_LOW_LEVEL
        + Constants.LINE_SEPARATOR
        + "fallTimeHighLevel=" + DefaultValues.DEFAULT_FALL_HIGH_LEVEL
        + Constants.LINE_SEPARATOR
        + "fallTimeMidLevel=" + DefaultValues.DEFAULT_FALL_MID_LEVEL
        + Constants.LINE_SEPARATOR
        + "fallTimeLowLevel=" + DefaultValues.DEFAULT_FALL_LOW_LEVEL
        + Constants.LINE_SEPARATOR
        + "hysteresisLevel=" + DefaultValues.DEFAULT_HYSTERESIS
        + Constants.LINE_SEPARATOR
    );
  }

  /**
   * Writes the default values under the same keys that setProperties and loadProperties use.
   * Base-TopMethod is always the fixed text "Base Top Auto" and is never read back.
   */
  public synchronized void setDefaultProperties(Properties aProperties)
  {
	  try
	  {
		  aProperties.setProperty("Base-TopMethod",
			  "Base Top Auto");

		  aProperties.setProperty("riseTimeHighLevel",
								  Integer.toString(DefaultValues.DEFAULT_RISE_HIGH_LEVEL));
		  aProperties.setProperty("riseTimeMidLevel",
								  Integer.toString(DefaultValues.DEFAULT_RISE_MID_LEVEL));
		  aProperties.setProperty("riseTimeLowLevel",
								  Integer.toString(DefaultValues.DEFAULT_RISE_LOW_LEVEL));
		  aProperties.setProperty("fallTimeHighLevel",
								  Integer.toString(DefaultValues.DEFAULT_FALL_HIGH_LEVEL));
		  aProperties.setProperty("fallTimeMidLevel",
								  Integer.toString(DefaultValues.DEFAULT_FALL_MID_LEVEL));
		  aProperties.setProperty("fallTimeLowLevel",
								  Integer.toString(DefaultValues.DEFAULT_FALL_LOW_LEVEL));
		  aProperties.setProperty("hysteresisLevel",
								  Integer.toString(DefaultValues.DEFAULT_HYSTERESIS));
	  }
	  catch (Exception aException)
	  {
		  aException.printStackTrace();
	  }
  }

  /**
   * Copies the current field values into the given Properties, replacing any values already stored
   * under these keys.
   */
  public synchronized void setProperties(Properties aProperties)
  {
	  try
	  {
		  aProperties.setProperty("Base-TopMethod",
			  "Base Top Auto");

		  aProperties.setProperty(
			  "riseTimeHighLevel",
			  Integer.toString(getRiseHighLevel()));
		  aProperties.setProperty(
			  "riseTimeMidLevel",
			  Integer.toString(getRiseMidLevel()));
		  aProperties.setProperty(
			  "riseTimeLowLevel",
			  Integer.toString(getRiseLowLevel()));
		  aProperties.setProperty(
			  "fallTimeHighLevel",
			  Integer.toString(getFallHighLevel()));
		  aProperties.setProperty(
			  "fallTimeMidLevel",
			  Integer.toString(getFallMidLevel()));
		  aProperties.setProperty(
			  "fallTimeLowLevel",
			  Integer.toString(getFallLowLevel()));
		  aProperties.setProperty(
			  "hysteresisLevel",
			  Integer.toString(getHysteresis()));
	  }
	  catch(Exception exception) { exception.printStackTrace(); }
  }

  /**
   * Keys are applied one at a time in this order. A missing key passes null to parseInt, which
   * throws NumberFormatException like bad text does, and the exception is caught here. For
   * example, if fallTimeMidLevel holds "abc", the three rise levels and fall high are updated,
   * while fall mid, fall low and hysteresis keep their old values.
   */
  public synchronized void loadProperties(Properties aProperties)
  {
	  try
	  {
		 setRiseHighLevel(Integer.parseInt(aProperties.getProperty("riseTimeHighLevel")));
		 setRiseMidLevel(Integer.parseInt(aProperties.getProperty("riseTimeMidLevel")));
		 setRiseLowLevel(Integer.parseInt(aProperties.getProperty("riseTimeLowLevel")));
		 setFallHighLevel(Integer.parseInt(aProperties.getProperty("fallTimeHighLevel")));
		 setFallMidLevel(Integer.parseInt(aProperties.getProperty("fallTimeMidLevel")));
		 setFallLowLevel(Integer.parseInt(aProperties.getProperty("fallTimeLowLevel")));
		 setHysteresis(Integer.parseInt(aProperties.getProperty("hysteresisLevel")));
	  }
	  catch(NumberFormatException exception)
	  {
		  exception.printStackTrace();
	  }
  }


  // SaveRecallObject methods

  public synchronized String toString()
  {
	  // This is the layout written by saveToStream, and recallFromReader depends on its line order
	  // after the header.
	  StringBuffer buffer = new StringBuffer();
	  buffer.append(
		  "[AutoRefLevelModel]" + Constants.LINE_SEPARATOR
		  + "Base-TopMethod=" + "Base Top Auto"
		  + Constants.LINE_SEPARATOR
		  + "riseTimeHighLevel=" + getRiseHighLevel()
		  + Constants.LINE_SEPARATOR
		  + "riseTimeMidLevel=" + getRiseMidLevel()
		  + Constants.LINE_SEPARATOR
		  + "riseTimeLowLevel=" + getRiseLowLevel()
		  + Constants.LINE_SEPARATOR
		  + "fallTimeHighLevel=" + getFallHighLevel()
		  + Constants.LINE_SEPARATOR
		  + "fallTimeMidLevel=" + getFallMidLevel()
		  + Constants.LINE_SEPARATOR
		  + "fallTimeLowLevel=" + getFallLowLevel()
		  + Constants.LINE_SEPARATOR
		  + "hysteresisLevel=" + getHysteresis()
		  + Constants.LINE_SEPARATOR
		  );
	  return buffer.toString();
  }

  public synchronized void saveToStream(DataOutputStream stream)
  {
	  try
	  {
		  // writeBytes keeps only the low byte of each char, which is enough for this ASCII-only
		  // text.
		  stream.writeBytes(toString());
	  }
	  catch(IOException exception)
	  {
		  exception.printStackTrace();
	  }
  }

  public synchronized void recallFromReader(BufferedReader reader)
  {
    String line;

    try
    {
      // The mark lets the header line be pushed back when the next section belongs to another
      // model. The limit is 500 characters, so reset only works if the line read before it is
      // within that length.
      reader.mark(500);
    }
    catch (IOException e)
    {
      System.err.println(
        "Failed to mark Reader in recallFromReader::AutoRefLevelModel \n"
      );

      return;
    }

    try
    {
      line = reader.readLine();
    }
    catch (IOException e)
    {
      // A read failure is treated like an empty line. An empty line has no header, so it leads to
      // the reset path below.
      line = "";
    }

    // This is a substring match, so any line that contains "AutoRefLevelModel" is accepted as this
    // section's header.
    if (null == line || -1 == line.indexOf("AutoRefLevelModel"))
    {
      try
      {
        reader.reset();
      }
      catch (IOException e)
      {
        System.err.println(
          "recallFromReader::AutoRefLevelModel failed to reset Reader \n"
        );
      }

      return;
    }

    // After the header, one entry is skipped and the next seven are read in the order toString
    // writes them.
    SdaSaveRecallDispatcher recaller = SDAApp.getApplication().
      getSdaSaveRecallDispatcher();

    // skip the Base-TopMethod entry
    recaller.getStringFromReader(reader);

    // Each value is parsed as a Double and then truncated toward zero, so "12.7" becomes 12. Text
    // that is not a number makes the Double constructor throw NumberFormatException, which is not
    // caught here. Any levels already set before that point keep their new values.
    setRiseHighLevel(new Double(recaller.getStringFromReader(reader)).intValue());
    setRiseMidLevel(new Double(recaller.getStringFromReader(reader)).intValue());
    setRiseLowLevel(new Double(recaller.getStringFromReader(reader)).intValue());

    setFallHighLevel(new Double(recaller.getStringFromReader(reader)).intValue());
    setFallMidLevel(new Double(recaller.getStringFromReader(reader)).intValue());
    setFallLowLevel(new Double(recaller.getStringFromReader(reader)).intValue());

    setHysteresis(new Double(recaller.getStringFromReader(reader)).intValue());
  }
}
