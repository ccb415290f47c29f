/*
 * Modal exit confirmation that asks whether to restore the oscilloscope settings saved before
 * RT-Eye started. It offers Yes, No and Cancel buttons and an optional Save MyTest check box. The
 * no-argument constructor builds the content through jbInit, which creates the labels and buttons
 * lazily via getJDialogContentPane and then rescales their VGA bounds on an XVGA display. Each
 * button listener passes through an ivj wrapper that hands any Throwable to handleException. Yes
 * and No both save MyTest first when it is checked and then terminate the application, and Yes
 * also recalls the original setup. setVisible decides on every show or hide whether the check box
 * appears.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.DefaultValues;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekPushButton;

public class ExitDialog extends JDialog
{
   //--------------  private variables -----------------------
   private JPanel   ivjJDialogContentPane = null;
   private TekPushButton   ivjNoButton = null;
   private TekPushButton   ivjYesButton = null;
   private TekPushButton   ivjCancelButton = null;
   private TekLabel   ivjSentence2 = null;
   private TekLabel   ivjSentence1 = null;
   /**
    * Shared instance handed out by getExitDialog; it stays null until that method is first called.
    */
   private static ExitDialog fieldExitDialog=null;
   /**
    * Created with the object rather than lazily, so setVisible and processMyTestCheckBox can use
    * it whichever constructor ran.
    */
   private JCheckBox saveMyTestCheckBox = new JCheckBox();
   
   
   //----------------  public methods ----------------------

   public ExitDialog()
   {
      super();
      // jbInit runs only in this constructor; the owner-taking constructors below leave the
      // content pane, size, title and modality at JDialog defaults.
      jbInit();
   }
   public ExitDialog(Dialog owner)
   {
      super(owner);
   }
   public ExitDialog(Dialog owner, String title)
   {
      super(owner, title);
   }
   public ExitDialog(Dialog owner, String title, boolean modal)
   {
      super(owner, title, modal);
   }
   public ExitDialog(Dialog owner, boolean modal)
   {
      super(owner, modal);
   }
   public ExitDialog(Frame owner)
   {
      super(owner);
   }
   public ExitDialog(Frame owner, String title)
   {
      super(owner, title);
   }
   public ExitDialog(Frame owner, String title, boolean modal)
   {
      super(owner, title, modal);
   }
   public ExitDialog(Frame owner, boolean modal)
   {
      super(owner, modal);
   }

   //---------------  private methods -----------------------
   
   private void cancelButton_ActionPerformed(ActionEvent e)
   {
      // Cancel only hides the dialog, so nothing is saved or recalled, the application keeps
      // running and the same instance can be shown again.
      setVisible(false);
   }
   private TekPushButton getCancelButton()
   {
      // Built on the first call only; later calls return the same button, so its listener is
      // attached once.
      if(ivjCancelButton == null)
      {
         try
         {
            ivjCancelButton = new TekPushButton();
            ivjCancelButton.setName("CancelButton");
            ivjCancelButton.setText("Cancel");
            ivjCancelButton.addActionListener(
            new java.awt.event.ActionListener()
            {
               public void actionPerformed(java.awt.event.ActionEvent e)
               {
                  ivjCancelButton_actionPerformed(e);
               }
            });
            // Absolute position under the null layout; mapToXGA repeats these same numbers, so
            // change both together.
            ivjCancelButton.setBounds(242, 95, 58, 30);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjCancelButton;
   }
   
   static public ExitDialog getExitDialog()
   {
      // Created on the first call; every later call returns the same instance, so the check box
      // state carries over between showings.
      if(fieldExitDialog==null)
         fieldExitDialog = new ExitDialog();
      return fieldExitDialog;
   }
   
   
   private JPanel getJDialogContentPane()
   {
      if(ivjJDialogContentPane == null)
      {
         try
         {
            ivjJDialogContentPane = new JPanel();
            ivjJDialogContentPane.setName("JDialogContentPane");
            // With no layout manager, each child depends on the bounds set in its getter or in
            // jbInit, and on mapToXGA for XVGA screens.
            ivjJDialogContentPane.setLayout(null);
            ivjJDialogContentPane.add(getSentence1(), getSentence1().getName());
            ivjJDialogContentPane.add(getSentence2(), getSentence2().getName());
            ivjJDialogContentPane.add(getYesButton(), getYesButton().getName());
            ivjJDialogContentPane.add(getNoButton(), getNoButton().getName());
            ivjJDialogContentPane.add(getCancelButton(), getCancelButton().getName());
            // Added before it has any text or bounds; jbInit sets those right after setContentPane
            // returns.
            ivjJDialogContentPane.add(saveMyTestCheckBox, null);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjJDialogContentPane;
   }
   private TekPushButton getNoButton()
   {
      if(ivjNoButton == null)
      {
         try
         {
            ivjNoButton = new TekPushButton();
            ivjNoButton.setName("NoButton");
            ivjNoButton.setText("No");
            ivjNoButton.addActionListener(
            new java.awt.event.ActionListener()
            {
               public void actionPerformed(java.awt.event.ActionEvent e)
               {
                  ivjNoButton_actionPerformed(e);
               }
            });
            ivjNoButton.setBounds(142, 95, 58, 30);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjNoButton;
   }
   private TekLabel getSentence1()
   {
      if(ivjSentence1 == null)
      {
         try
         {
            ivjSentence1 = new TekLabel();
            ivjSentence1.setName("Sentence1");
            ivjSentence1.setFont(new java.awt.Font("Arial", 1, 12));
            ivjSentence1.setText("Do you want to restore the oscilloscope settings");
            ivjSentence1.setBounds(14, 40, 283, 17);
            ivjSentence1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            // This replaces the Arial font set above, so Constants.DIALOG_BOLD is what shows
            // unless mapToXGA later sets Arial 14.
            ivjSentence1.setFont(Constants.DIALOG_BOLD);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjSentence1;
   }
   private TekLabel getSentence2()
   {
      if(ivjSentence2 == null)
      {
         try
         {
            ivjSentence2 = new TekLabel();
            ivjSentence2.setName("Senetence2");
            ivjSentence2.setFont(new java.awt.Font("Arial", 1, 12));
            ivjSentence2.setText("to the state prior to starting RT-Eye?");
            ivjSentence2.setBounds(14, 58, 261, 17);
            ivjSentence2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            ivjSentence2.setFont(Constants.DIALOG_BOLD);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjSentence2;
   }
   private TekPushButton getYesButton()
   {
      if(ivjYesButton == null)
      {
         try
         {
            ivjYesButton = new TekPushButton();
            ivjYesButton.setName("YesButton");
            ivjYesButton.setText("Yes");
            ivjYesButton.addActionListener(
            new java.awt.event.ActionListener()
            {
               public void actionPerformed(java.awt.event.ActionEvent e)
               {
                  ivjYesButton_actionPerformed(e);
               }
            });
            ivjYesButton.setBounds(42, 95, 58, 30);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjYesButton;
   }
   /**
    * Common sink for every Throwable caught in this class: it prints a banner and the stack trace
    * to standard output, and the caller then carries on.
    */
   private void handleException(Throwable exception)
   {
      System.out.println("--------- UNCAUGHT EXCEPTION ---------");
      exception.printStackTrace(System.out);
   }
   private void jbInit()
   {
      try
      {
         setName("ExitDialog");
         setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
         setResizable(false);
         setSize(342, 170);
         setModal(true);
         setTitle("Exit RT-Eye");
         // Building the content pane here creates every lazily held control, and mapToXGA reads
         // them straight from their fields, so it must come after this call or it would find them
         // null.
         setContentPane(getJDialogContentPane());
         saveMyTestCheckBox.setToolTipText("Check to save setup as MyTest");
         saveMyTestCheckBox.setText("Save MyTest");
         saveMyTestCheckBox.setName("saveMyTestCheckBox");
         saveMyTestCheckBox.setBounds(new Rectangle(42, 12, 109, 25));
         saveMyTestCheckBox.setBackground(tek.swing.plaf.PhoenixLookAndFeel.PHX_DARK_BLUE);
         saveMyTestCheckBox.setForeground(tek.swing.plaf.PhoenixLookAndFeel.PHX_LIGHT_GRAY);
         saveMyTestCheckBox.setFont(new java.awt.Font("Arial", 1, 12));
         saveMyTestCheckBox.setFont(Constants.DIALOG_BOLD);
         if(ScopeInfo.getScopeInfo().isXVGADisplay() ) {
            mapToXGA();
         }
      }
      catch(Throwable ivjExc)
      {
         handleException(ivjExc);
      }
   }
   public static void main(String[] args)
   {
      try
      {
         UIManager.getLookAndFeel();
         UIManager.setLookAndFeel(new tek.swing.plaf.PhoenixLookAndFeel());
         ExitDialog dialog = null;
         dialog = new ExitDialog();
         
         dialog.setModal(true);
         dialog.addWindowListener(new java.awt.event.WindowAdapter()
         {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
               System.exit(0);
            }
         });
         dialog.show();
         java.awt.Insets insets = dialog.getInsets();
         dialog.setSize(dialog.getWidth() + insets.left + insets.right,
                      dialog.getHeight() + insets.top + insets.bottom);
      }
      catch(Throwable exception)
      {
         exception.printStackTrace();
      }
   }
   /**
    * Rescales the fixed VGA layout for an XVGA screen by giving DisplaySizeMapper each original
    * size or bounds, which are the same numbers used in the getters and jbInit; the two labels
    * then switch to 14-point bold Arial.
    */
   private void mapToXGA() {
      DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
      mapper.mapPanelSizeVGAToXGA(this, 342, 170);
      mapper.mapPanelBoundsVGAToXGA(saveMyTestCheckBox, 42, 12, 109, 25);
      mapper.mapPanelBoundsVGAToXGA(ivjCancelButton, 242, 95, 58, 30); 
      mapper.mapPanelBoundsVGAToXGA(ivjNoButton, 142, 95, 58, 30);
      mapper.mapPanelBoundsVGAToXGA(ivjSentence1, 14, 40, 283, 17);
      mapper.mapPanelBoundsVGAToXGA(ivjSentence2, 14, 58, 261, 17);
      mapper.mapPanelBoundsVGAToXGA(ivjYesButton, 42, 95, 58, 30);
      ivjSentence1.setFont(new java.awt.Font("Arial",1,14));
      ivjSentence2.setFont(new java.awt.Font("Arial",1,14));
   }
   
   private void noButton_ActionPerformed(ActionEvent e)
   {
     
      try {
         
         // MyTest is saved before the application terminates, so declining the restore does not
         // skip the save.
         processMyTestCheckBox();
         SDAApp.getApplication().terminateApplication();
      } catch (Exception ie) {
         handleException(ie);
         
      }
   }
   private void yesButton_ActionPerformed(ActionEvent e)
   {
      try {
           
         processMyTestCheckBox();
         try
         {
            // The recall is attempted only when the file separator is a backslash, as on Windows;
            // on other systems Yes ends up doing the same as No.
            if ( System.getProperty("file.separator").equals("\\"))
            {
               // Recalls scopeOriginal.set from the root of drive C through the save/recall proxy;
               // a failure is only logged to standard error, and termination still follows.
               ScopeProxyRegistry.getRegistry().getSaveRecallSystemProxy().recallSetup("C:" + System.getProperty("file.separator") + "scopeOriginal.set");
            }
         }
         catch(Exception ee)
         {
            System.err.println(this.getClass().getName() + ": failed to recall TDS setup file: " +
               "scopeOriginal.set");
         }

         SDAApp.getApplication().terminateApplication();
         
      } catch (Exception ie) {
         handleException(ie);
         
      }
     
   }
   /**
    * Outer guard that catches any Throwable, including Errors that the Exception handler inside
    * yesButton_ActionPerformed lets through.
    */
   private void ivjYesButton_actionPerformed(ActionEvent e)
   {
      try
      {
         yesButton_ActionPerformed(e);
      }
      catch (Throwable exception)
      {
         handleException(exception);
      }
   }
   private void ivjNoButton_actionPerformed(ActionEvent e)
   {
      try
      {
         noButton_ActionPerformed(e);
      }
      catch (Throwable exception)
      {
         handleException(exception);
      }
   }
   
   private void ivjCancelButton_actionPerformed(ActionEvent e)
   {
      try
      {
         cancelButton_ActionPerformed(e);
      }
      catch (Throwable exception)
      {
         handleException(exception);
      }
   }
   
   private void processMyTestCheckBox()
   {
      // Does nothing unless the box is ticked.
      if ( saveMyTestCheckBox.isSelected() ) {
         // The File is built only to take its parent, which yields the MyTest directory path.
         File myTestFile = new File(DefaultValues.MYTEST_DIRECTORY+File.separator+"MyTest.ini");
         SDAApp.getApplication().getSdaSaveRecallDispatcher().setDirectory(myTestFile.getParent().trim());
         // lastIndexOf(".") on "MyTest.ini" is 6, so substring(0, 6) gives the save name "MyTest".
         String saveName = "MyTest.ini".substring(0, "MyTest.ini".lastIndexOf("."));
         SDAApp.getApplication().getSdaSaveRecallDispatcher().setSaveName(saveName);
         try
         {
            SDAApp.getApplication().getSdaSaveRecallDispatcher().saveState();
         }
         catch( Exception ie )
         {
            // A save failure shows an error box and then returns normally, so the Yes or No
            // handler still terminates the application.
            JOptionPane.showMessageDialog(this, "Error while saving into the file: "+
                                       SDAApp.getApplication().getSdaSaveRecallDispatcher().getSaveName(), "Error", JOptionPane.ERROR_MESSAGE);
         }         
         
      } 
         
   } 

   /**
    * Runs on both show and hide. The check box is offered only when the master panel reports the
    * analysis module, and if that check throws, the exception is printed and the dialog is still
    * shown or hidden.
    */
   public void setVisible(boolean flag) {
      try {
         if ( SDAMasterPanel.getSDAMasterPanel().isAnalysisModule() ) {
            saveMyTestCheckBox.setVisible(true);
            saveMyTestCheckBox.setEnabled(true);
         } else {
            saveMyTestCheckBox.setVisible(false);
            saveMyTestCheckBox.setEnabled(false);
         }  
      }
      catch (Exception ie)
      {
         ie.printStackTrace();
      }
      super.setVisible(flag);
   }
}
