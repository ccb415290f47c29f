/*
 * Wraps one shared Swing JFileChooser in a lazily created singleton that shows modal recall and
 * save dialogs. Callers set a filter with setFilterDetails, call a show method, read the chosen
 * file from the public selectedSaveFilePathName or selectedRecallFilePathName field, and use the
 * boolean result to learn whether the user approved. Because the chooser is reused, settings made
 * by one call, such as the filter, carry into later dialogs.
 */
package tek.apps.dso.sda.rg;

import java.io.File;

import javax.swing.JFileChooser;

import tek.apps.dso.sda.ui.master.SDAMasterPanel;

public class FileChooser
{
	public JFileChooser fileChooser = new JFileChooser();
	private static FileChooser instance = null;

	public File selectedSaveFilePathName;
	public File selectedRecallFilePathName;
	public TekFileFilter aFilter;
	String filter[];
	String filterString="";
	

	private FileChooser()
	{ // singleton
	}

	
	public static FileChooser getFileChooser()
   {
	   if (null==instance)
	   {
	      instance = new FileChooser();
	   }
	      
	   return instance;
	  
   }
	
	/**
	 * Builds the filter that showOpenOption and showSaveOption(File) install; one of these
	 * overloads should run before those dialogs.
	 */
	public void setFilterDetails(String[] filterStrings, String description)
	{
		filter = filterStrings;
		aFilter = new TekFileFilter(filter);
	}

	public void setFilterDetails(String singleFilter, String description)
	{
		filterString = singleFilter;
		aFilter = new TekFileFilter(filterString);
	}
	public boolean showOpenOption(File defaultPathFilename)
	{

      // Set the dialog to a file recall dialog box.
	  fileChooser.setDialogTitle("Recall File");
      fileChooser.setApproveButtonText("Open");
      fileChooser.setApproveButtonMnemonic('O');
      fileChooser.rescanCurrentDirectory();
      fileChooser.setFileFilter(aFilter);
      fileChooser.setSelectedFile(defaultPathFilename);

	  // Blocks until the dialog closes; the null argument gives the dialog no parent component.
	  int returnVal = fileChooser.showOpenDialog(null);
	  // The selection is stored even when the user cancels, so callers must check the return value
	  // before using it.
	  selectedRecallFilePathName = fileChooser.getSelectedFile();
	  fileChooser.cancelSelection(); // this is to reset to pick up change later
      
      if (returnVal == JFileChooser.APPROVE_OPTION)
	  { 
         return true;
      }
      else
      {
          return false;
      }
	}

	public boolean showSaveOption(File defaultPathFilename)
	{
	  fileChooser.setDialogTitle("Save File");
      fileChooser.setApproveButtonText("Save");
      fileChooser.setApproveButtonMnemonic('S');
      fileChooser.rescanCurrentDirectory();
      fileChooser.setFileFilter(aFilter);
      fileChooser.setSelectedFile(defaultPathFilename);
	  
	  int returnVal=fileChooser.showSaveDialog(null);
      
	  selectedSaveFilePathName=fileChooser.getSelectedFile();
	  fileChooser.cancelSelection(); // this is to reset to pick up change later
	  if(returnVal==JFileChooser.APPROVE_OPTION){ 
		return true;	
      } 
      else 
	  {
		return false;
      }
	}

	
	/**
	 * Unlike the one-argument overload, this leaves the chooser's file filter as whatever was last
	 * set, and parents the dialog on the panel from SDAMasterPanel.getSDAMasterPanel.
	 */
	public boolean showSaveOption(File defaultPathFilename, String dialogTitle, String dialogButtonText, int dialogButtonMnemonic)
	{

		fileChooser.setDialogTitle(dialogTitle);
		fileChooser.setApproveButtonText(dialogButtonText);
		fileChooser.setApproveButtonMnemonic(dialogButtonMnemonic);
		fileChooser.rescanCurrentDirectory();
		fileChooser.setSelectedFile(defaultPathFilename);
		int returnVal = fileChooser.showSaveDialog(SDAMasterPanel.getSDAMasterPanel());
		selectedSaveFilePathName = fileChooser.getSelectedFile();
		fileChooser.cancelSelection(); // this is to reset to pick up change later
		if(returnVal==JFileChooser.APPROVE_OPTION)
		{ 
			return true;
		}
		else 
		{
			return false;
		}

	}	
	
	/**
	 * Same as the File overload except the default path is given as text and wrapped in a File
	 * first.
	 */
	public boolean showSaveOption(String defaultPathFilename, String dialogTitle, String dialogButtonText, int dialogButtonMnemonic)
	{
		int returnVal = 0;

		fileChooser.setDialogTitle(dialogTitle);
		fileChooser.setApproveButtonText(dialogButtonText);
		fileChooser.setApproveButtonMnemonic(dialogButtonMnemonic);
		fileChooser.rescanCurrentDirectory();
		File f1=new File(defaultPathFilename); 
		fileChooser.setSelectedFile(f1);
		returnVal = fileChooser.showSaveDialog(SDAMasterPanel.getSDAMasterPanel());
		selectedSaveFilePathName = fileChooser.getSelectedFile();
		fileChooser.cancelSelection(); // this is to reset to pick up change later
		if(returnVal==JFileChooser.APPROVE_OPTION)
		{ 
			return true;
		}
		else 
		{
			return false;
		}

	}	
	
	
}
