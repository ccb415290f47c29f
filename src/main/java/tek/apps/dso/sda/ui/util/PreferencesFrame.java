/*
 * Modal Preferences dialog kept as a single shared instance. getInstance creates it on first call
 * through the private constructor, which picks the owner window, runs jbInit and sets a fixed 350
 * by 310 size. Closing hides rather than disposes it, so the same object can be shown again
 * through setFrameVisible.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Dimension;
import java.awt.HeadlessException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.ui.master.PhxSDAMain;
import tek.apps.dso.sda.ui.master.PhxSDAMainFrame;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;

public class PreferencesFrame extends JDialog {
   private static PreferencesFrame fieldPreferencesFrame = null;
   
   private PreferencesFrame() throws HeadlessException {
      // In testing mode the owner is the main frame singleton; otherwise it is PhxSDAMain's
      // parent, which must be a JFrame, because a failed cast here is outside the try block and
      // escapes the constructor.
      super(SDAApp.getApplication().isInTestingMode() ? PhxSDAMainFrame.getSDAMainFrame() : (JFrame)PhxSDAMain.getPhxSDAMain().getParent() , true);
      try {
         jbInit();
         setSize(new Dimension(350, 310));
         setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
         setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   
   /**
    * @param args the command line arguments
    */
   public static void main (String args[]) throws HeadlessException {
      PreferencesFrame preferencesFrame = new PreferencesFrame();
   }
   
   private void jbInit() throws Exception {
      ImageIcon icon = null;
      
      try {
         // The 25x20 icon is picked on XVGA displays and the 16x16 one otherwise; a load failure
         // is only logged, and the title and name are still set.
         if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
            icon = new ImageIcon(getClass().getResource("/25x20-eye.gif"));
         } else {
            icon = new ImageIcon(getClass().getResource("/16x16-eye.gif"));
         }
      } catch (Exception e) {
         System.out.println(this.getClass().getName() + ".initialize: unable to load /16x16-eye.gif");
      }
      setTitle("Preferences");
      setName("PreferencesFrame");
      setResizable(false);
   }
   
   public void setFrameVisible(boolean value) {
      setVisible(value);
   }
   
   public static PreferencesFrame getInstance() {
      // Created on the first call; every later call returns the same dialog.
      if(fieldPreferencesFrame==null) {
         fieldPreferencesFrame = new PreferencesFrame();
      }
      return fieldPreferencesFrame;
   }    
}
