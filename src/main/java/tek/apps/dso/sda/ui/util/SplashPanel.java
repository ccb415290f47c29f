/*
 * Shows the classpath image /splash_vga.gif in a label centred in a BorderLayout; if the image
 * cannot be loaded, the exception is printed and the empty label is still added, so the panel
 * builds either way.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SplashPanel extends JPanel
{
   private BorderLayout borderLayout1 = new BorderLayout();
   private JLabel jLabel1 = new JLabel();

   public SplashPanel()
   {
      super();
      try
      {
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      setLayout(borderLayout1);
      try
      {   
         ImageIcon icon = new ImageIcon(getClass().getResource("/splash_vga.gif"));
         jLabel1.setIcon( icon );;
      }
      catch (Exception ie)
      {
         ie.printStackTrace();
      }
      add(jLabel1, BorderLayout.CENTER);
   }

}
