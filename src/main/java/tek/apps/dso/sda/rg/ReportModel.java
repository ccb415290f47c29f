package tek.apps.dso.sda.rg;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.util.Programmable;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;
import tek.util.TekCommonFileValidation;

/**
 *
 * This class is a Model which stores information for a module
 * like the Layout FileName, Template FileName and Report Name
 * It implements <code> SaveRecallObject </code> and <code> Programmable </code>
 */


public class ReportModel implements ReportInterface,SaveRecallObject,Programmable, PropertyChangeListener,
			SaveRecallIniFormatInterface{


	private static ReportModel fieldReportModel=null;
	String layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";
	String reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";
	String templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt" ;

	final String REPORT_NAME="reportName";
	private String reportFileOnlyName = "";
	
	final String REPORT_GEN = "reportGen";
    final String REPORT_DEVICEID = "reportDeviceID";
    private TekCommonFileValidation tekValidator = TekCommonFileValidation.getTekCommonFileValidation();

	/**
	 * transient keeps the listener list out of Java serialization.
	 */
	private transient PropertyChangeSupport propChange = new PropertyChangeSupport(this);

/**
 * Constructor
 */
private ReportModel()
	{
	// On Windows this is the last path part, for example "Sa.rpl" from the default report path.
	reportFileOnlyName = new File(reportFileName).getName();
    try
        {
        // A NullPointerException here is only printed, so the instance is still built. In that
        // case it is not registered for remote access.
        RemoteVariableAccessor.getDispatcher().addProgrammable(this);
        } catch (NullPointerException e)
        {
        e.printStackTrace();
        }
    this.firePropertyChange(REPORT_NAME, null, "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");
    this.firePropertyChange(REPORT_DEVICEID, null, " ");
	}

/**
 * This <code> getReportModel </code> method  is used to create the instance variable.
 * If instance variable already exists returns the same instance.
 * @return ReportModel   this method returns the ReportModel instance
 */


public static ReportModel getReportModel()
	{
	try
		{
		// The instance is created on first use and shared after that. If the constructor throws,
		// null is returned, and the next call tries again.
		if (fieldReportModel == null)
			fieldReportModel = new ReportModel();
		}
		
	catch(Exception e)
		{
		e.printStackTrace();
		}
	return fieldReportModel;
	}

/**
 * This <code> addPropertyChangeListener </code> method  is used to register a propertyChangeSupport
 * listener. Bound to the property named propertyName.
 * @param String Property  name of the property to which the listener is bound
 * @param PropertyChangeListener listener The PropertyChangeListener
 */



public void addPropertyChangeListener(String propertyName,
									PropertyChangeListener listener)
	{
	propChange.addPropertyChangeListener(propertyName,listener);
	}

/**
 * This <code> addPropertyChangeListener </code> method  is used to register a propertyChangeSupport
 * listener. The listener registered this way is notified of all property changes
 * @param PropertyChangeListener listener The PropertyChangeListener
 */


public void addPropertyChangeListener(PropertyChangeListener listener)
	{
	propChange.addPropertyChangeListener(listener);
	}

/**
 * This <code> removePropertyChangeListener </code> method  is used to remove a propertyChangeSupport
 * listener. If the listener is duplicated, only one is removed
 * @param PropertyChangeListener listener The PropertyChangeListener
 */



public void removePropertyChangeListener(PropertyChangeListener listener)
	{
	propChange.removePropertyChangeListener(listener);
	}

/**
 * This <code> firePropertyChange </code> method  is used to report a  property change to
 * registered PropertyChangeListeners.
 * @param String Property  name of the property to which the listener is bound
 * @param Old Object old value of the property
 * @param new Object new value of the property
 */


public void firePropertyChange(String propertyName, Object oldValue,
								Object newValue)
	{
	propChange.firePropertyChange(propertyName,oldValue, newValue);
	}

/**
 * This <code> setReportFileName </code> method  is used to set the Report Filename (.rpl)
 * @param String      ReportFileName
 */



	public void setReportFileName(String reportFileName)
	{
	   String previousReportFileName=this.reportFileName;
           this.reportFileName=reportFileName;
	   // The old value is passed as null, so PropertyChangeSupport fires on every call, even when
	   // the name has not changed.
	   propChange.firePropertyChange("Report File Name",null,this.reportFileName);
	}

/**
 * This <code> getReportFileName </code> method  is used to get the ReportFileName (.rpl).
 * This is a Simple property.
 * @return String      ReportFileName.
 */


	public String getReportFileName()
	{
	return reportFileName;
	}


/**
 * This <code> getLayoutFileName() </code> method  is used to get the LayoutFileName (.rpl).
 * This is a Simple property.
 * @return String      LayoutFileName.
 */


	public String getLayoutFileName()
	{
	return layoutFileName;
	}


/**
 * This <code> setLayoutFileName() </code> method  is used to set the LayoutFileName (.rpl).
 * @param String LayoutFileName.
 */


         public void setLayoutFileName(String layoutFileName)
         {
         String previousLayoutFileName = this.layoutFileName;
         this.layoutFileName=layoutFileName;
	 propChange.firePropertyChange("Layout File Name",null,layoutFileName);
         }

/**
 * This <code> setTemplateFileName </code> method  is used to set the TemplateFileName (.rgt)
 * @param String      TemplateFileName
 */

	public void setTemplateFileName(String templateFileName)
	{
        String previousTemplateFileName=this.templateFileName;
	this.templateFileName=templateFileName;
	propChange.firePropertyChange("Template File Name",null,templateFileName);
	}

/**
 * This <code> getTemplateFileName() </code> method  is used to get the TemplateFileName (.rgt).
 * This is a Simple property.
 * @return String      TemplateFileName.
 */



          public String getTemplateFileName()
        {
        return templateFileName;
        }
    
    /**
	 * This method is used by the FileChooser as the default File name to save the report module
	 */
    public String getDefaultFileName()
    {
    	
      String activeModuleName;
      String fileName = null ;
    	// A null active module falls back to SerialAnalysis. A name not listed below makes this
    	// return null.
    	if(null!=ModuleModel.getInstance().getActiveModuleName())
        	activeModuleName= ModuleModel.getInstance().getActiveModuleName();
		else
			activeModuleName="SerialAnalysis";
    	
    	
    	if(activeModuleName.equals("SerialAnalysis"))
        {
    		
          fileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";
        } 

		else if(activeModuleName.equals("InfiniBand"))
        {
          fileName = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl";
       
        }
		else if(activeModuleName.equals("PCIExpress"))
        {
          fileName = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl";
        }
        else if(activeModuleName.equals("SATA"))
		{
		  fileName = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl";
		} 
        else if(activeModuleName.equals("SAS"))
		{
		  fileName = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl";
		}
        else if(activeModuleName.equals("FBDIMM"))
		{
		  fileName = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl";
		}
       return fileName;
    }
    
    public String defaultSettingString()
     {

	
	// Unlike the setters, this writes the fields directly and fires no events. For an unknown
	// module it shows a dialog and returns the current values unchanged.
	if (SDAApp.getApplication().getActiveModuleName().equals("SerialAnalysis"))
	{
		 	
		templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt" ;
		layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";
        reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";

	}
	else if (SDAApp.getApplication().getActiveModuleName().equals("PCIExpress"))
		{
		 	
		templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Templates\\PCE_Page1.rgt";
		layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl";
        reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl";

		}
	else if (SDAApp.getApplication().getActiveModuleName().equals("InfiniBand"))
		{
		 	
		templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Templates\\IBA_Page1.rgt";
		layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl";
        reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl";

		}
	else if (SDAApp.getApplication().getActiveModuleName().equals("SATA"))
		{
		 	
		templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Templates\\SATA_Timing_Page2.rgt";
		layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl";
        reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl";

		}
	else if (SDAApp.getApplication().getActiveModuleName().equals("SAS"))
		{
		 	
		templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Templates\\SAS_Timing_Page2.rgt";
		layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl";
        reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl";

		} 
	else if (SDAApp.getApplication().getActiveModuleName().equals("FBDIMM"))
		{
		 	
		templateFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Templates\\FBDIMM_Page_1.rgt";
		layoutFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl";
        reportFileName="C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl";

		}

	else
		JOptionPane.showMessageDialog(null, "Error in determining the Module Name", "Module Name Error", JOptionPane.INFORMATION_MESSAGE);


                // Uses the same three-line layout as toString, so recallFromReader can read
                // either.
                return new StringBuffer()
			.append("[ReportModel]").append(Constants.LINE_SEPARATOR)
			.append("ReportFileName=").append(reportFileName).append(Constants.LINE_SEPARATOR)
		 	.append("LayoutFileName=").append(layoutFileName).append(Constants.LINE_SEPARATOR)
			.append("TemplateFileName=").append(templateFileName).append(Constants.LINE_SEPARATOR)
			.toString();

	}


/**
 * This <code> setDefaultProperties </code> method  is used to set to default properties.
 * @param Properties properties .
 */


	public synchronized void setDefaultProperties(Properties properties)
	{
    try
        {

        // Only the six known modules write keys. For any other module the properties are left as
        // they are.
        if (SDAApp.getApplication().getActiveModuleName().equals("SerialAnalysis"))
		{
		 		properties.setProperty("ReportFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");

				properties.setProperty("LayoutFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");

				properties.setProperty("TemplateFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt");
		}
        else if (SDAApp.getApplication().getActiveModuleName().equals("PCIExpress"))
		{
		 		properties.setProperty("ReportFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");

				properties.setProperty("LayoutFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");

				properties.setProperty("TemplateFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Templates\\PCE_Page1.rgt");
		}
        else if (SDAApp.getApplication().getActiveModuleName().equals("InfiniBand"))
		{
		 		properties.setProperty("ReportFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl");

				properties.setProperty("LayoutFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl");

				properties.setProperty("TemplateFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Templates\\IBA_Page1.rgt");
		}
		else if (SDAApp.getApplication().getActiveModuleName().equals("SATA"))
		{
		 		properties.setProperty("ReportFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl");

				properties.setProperty("LayoutFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl");

				properties.setProperty("TemplateFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Templates\\SATA_Timing_Page2.rgt");
		}
		else if (SDAApp.getApplication().getActiveModuleName().equals("SAS"))
		{
		 		properties.setProperty("ReportFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl");

				properties.setProperty("LayoutFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl");

				properties.setProperty("TemplateFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Templates\\SAS_Timing_Page2.rgt");
		}
        else if (SDAApp.getApplication().getActiveModuleName().equals("FBDIMM"))
		{
		 		properties.setProperty("ReportFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl");

				properties.setProperty("LayoutFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl");

				properties.setProperty("TemplateFileName", "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Templates\\FBDIMM_Page_1.rgt");
		}
		}
		catch(Exception e)
			{
			e.printStackTrace();
			}
	}
/**
 * This <code> setProperties(Properties properties) </code> method  is used to set the properties.
 * @param Properties properties .
 */


      public synchronized void setProperties(Properties properties)
       {
	try
		{
		 		properties.setProperty("ReportFileName", getReportFileName());

				properties.setProperty("LayoutFileName", getLayoutFileName());

				properties.setProperty("TemplateFileName", getTemplateFileName());
		}
		catch(Exception e)
			{
			e.printStackTrace();
			}
	}
/**
 * This <code> loadProperties(Properties properties) </code> method  is used to  load the properties.
 * @param Properties properties .
 */


   public synchronized void loadProperties(Properties properties)
   {
	try
		{
		// A missing key gives null, and that null is stored as the file name and fired to
		// listeners.
		setReportFileName(properties.getProperty("ReportFileName"));

		setLayoutFileName(properties.getProperty ("LayoutFileName"));

		setTemplateFileName(properties.getProperty("TemplateFileName"));
		}
		catch(Exception e)
			{
			e.printStackTrace();
			}
	}



/**
 * This <code> toString() </code> method  is used to  convert object to string format.
 */


	public String toString()
	{
		return new StringBuffer()
			.append("[ReportModel]").append(Constants.LINE_SEPARATOR)
			.append("ReportFileName=").append(getReportFileName()).append(Constants.LINE_SEPARATOR)
		 	.append("LayoutFileName=").append(getLayoutFileName()).append(Constants.LINE_SEPARATOR)
			.append("TemplateFileName=").append(getTemplateFileName()).append(Constants.LINE_SEPARATOR)
			.toString();
	}

    // Stream Implementation

    /**
	 * Saves the current settings menu objects to a stream using the following
	 * format. <paramName> represents the variable name whose value is to be
	 * saved. <paramValue> represents the value of the above variable.
	 * <pre>
	 * [ReportModel]	 // identifies the object.
	 * ReportFileName=
	 * LayoutFileName=
	 * TemplateFileName=
	 * </pre>
	 * 
	 * @param stream The stream to which the settings data contained in this
	 *        instance should be written.
	 */
    
    
       public void saveToStream(DataOutputStream stream)
       {
    	try
    	{
    	// DataOutputStream.writeBytes keeps only the low byte of each char, so path characters
    	// outside that range do not survive a save and recall.
    	stream.writeBytes(this.toString());
    	}
    	catch (IOException e)
        	{
            e.printStackTrace();
            }
       }
    /**
	 * Recalls <code>ReportModel</code> menu's settings from the stream using
	 * the format specified in the method <code>saveToStream()</code>.
	 * 
	 * @param reader The stream from which the data needs to be read.
	 */
    
    public void recallFromReader(BufferedReader reader)
    {
    String str;
	int index = 0;
	try
		{
		// The mark must come before readLine, so that reset can give the header line back when it
		// belongs to another object; the 500-char limit means reset works only if that first line
		// is shorter than 500 characters.
		reader.mark(500);
		}
	catch (IOException ex)
		{
		System.err.println (
		    "Failed to mark Reader in recallFromReader::ReportModel \n");
		return;
		}
	try
		{
		str = reader.readLine();
		}
	catch (IOException ex)
		{
		str = "";
		}
	// A failed or empty read becomes "", which fails the header test and rewinds the reader.
	if (null == str)
	        str = "";
	try
		{
		// The header is matched anywhere in the line, so "[ReportModel]" and any line containing
		// the word ReportModel both count.
		index = str.indexOf("ReportModel");
		// No ReportModel header here, so the reader is rewound and nothing is changed, which
		// leaves the line for the next recaller.
		if (-1 == index)
			{
			try
				{
				reader.reset();
				return;
				}
			catch (IOException ex)
				{
				System.err.println(
				    "recallFromReader::ReportModel failed to reset Reader \n");
				return;
				}
			}
           	 SdaSaveRecallDispatcher sdaSaveRecallDispatcher = null;
		sdaSaveRecallDispatcher = SDAApp.getApplication().getSdaSaveRecallDispatcher();
		// These three reads must keep the order toString writes: ReportFileName, then
		// LayoutFileName, then TemplateFileName. Swapping either side puts each value into the
		// wrong field.
		setReportFileName(sdaSaveRecallDispatcher.getStringFromReader (reader));

		setLayoutFileName(sdaSaveRecallDispatcher.getStringFromReader (reader));

		setTemplateFileName(sdaSaveRecallDispatcher.getStringFromReader (reader));

  	   	}
   	catch (Exception ex)
   		{
       	ex.printStackTrace();
       	}


    }

  /**
   * These names are the ones this model handles in propertyChange; REPORT_NAME, REPORT_GEN and
   * REPORT_DEVICEID must keep matching those checks.
   */
  public Vector submitPropertyNames()
	{
	Vector returnVector = new Vector();
    returnVector.addElement(this.REPORT_NAME);
    returnVector.addElement(REPORT_GEN);
    returnVector.addElement(REPORT_DEVICEID);
	return returnVector;
	}

  public void propertyChange(PropertyChangeEvent event)
	{
	String propertyName = event.getPropertyName();
    String returnVal;

	// Events with no property name are ignored before any comparison is made.
	if ((propertyName == null)||(propertyName.equals("")))return;

	if (propertyName.equals(REPORT_NAME))
        {
        reportFileOnlyName = (String)event.getNewValue();
        returnVal = validateReportName(reportFileOnlyName);

        // A rejected name is answered by firing the old value, so bound views show the previous
        // name again. The stored report file name is left as it was.
        if (returnVal.equals("invalid") || returnVal.equals("exceedsLength"))
            {
            // reject the new name and restore the previous one
            firePropertyChange (REPORT_NAME, null, event.getOldValue());

            }
        else
            {
            // An accepted name is always placed under the fixed Layouts folder, whatever folder
            // the user typed. For example, "Test.rpl" gives
            // C:\TekApplications\tdsrt-eye\ReportGenerator\Layouts\Test.rpl.
            setReportFileName(new File(
                    new StringBuffer().append ("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\Layouts\\").append(returnVal).toString()).getAbsolutePath());

            // Listeners get the name without its extension, while the stored report file name
            // keeps it.
            firePropertyChange (REPORT_NAME, event.getOldValue(),
                    tekValidator.fileWithoutExtension(returnVal));
            }
        }

    if (propertyName.equals(REPORT_GEN))
        {
        String genType = (String)event.getNewValue();
        // Only "Now" generates a report, but any value is fired back to listeners.
        if (genType.equals ("Now"))
            {
            generateReport();
            }
        firePropertyChange (REPORT_GEN, null, genType);
        }
    else if (propertyName.equals (REPORT_DEVICEID))
        {
        String devId = (String)event.getNewValue();
        // The device id goes to the active module first and is only then fired back, so listeners
        // see the value the module was given.
        SDAApp.getApplication().getActiveModule().setDeviceID(devId);
        firePropertyChange (REPORT_DEVICEID, event.getOldValue(), event.getNewValue());
        }
	}

  public void generateReport ()
    {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    SDAApp.getApplication().getActiveModule().fillModuleDataToByteStream(bo);
    }
    
    public String validateReportName (String reportName)
        {  

            String newReportName = tekValidator.fileWithoutExtension(reportName);
            newReportName = tekValidator.fileWithExtension (reportName, ".rpl");
            
            // An exception from a check is ignored, and the name with the extension is returned as
            // if it passed.
            try
             {
                 // Returns one of two marker strings, "invalid" or "exceedsLength", or else the
                 // name with .rpl added. The name checked here is the one with the extension, so
                 // the 40-character limit counts ".rpl" as well.
                 if (tekValidator.hasInvalidChar (newReportName))
                 {
                     newReportName = "invalid";
                 }
                 else
                 {
                     if (!tekValidator.isFileNameLengthValid (newReportName, 40))
                         newReportName = "exceedsLength";
                 }
            } catch ( Exception ex ) {}
        return newReportName;
        } 

}
