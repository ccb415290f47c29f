/*
 * Displays the classpath image /TekProtoEye1.jpg in a single label inside a fixed, non-resizable
 * 635 by 235 frame. jbInit sets up the frame and installs the content pane, whose getter lazily
 * creates the label. getEyeViewer keeps one shared instance, while main builds a separate one
 * whose window closing exits the process.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *	Frame showing a prototype eye diagram image.
 */
public class EyeViewer extends JFrame
{
   private JPanel ivjJFrameContentPane = null;
   private JLabel ivjJLabel1 = null;
   
   /**
    * Shared instance returned by getEyeViewer; main creates its own frame instead of using this
    * one.
    */
   private static EyeViewer fieldEyeViewer = null;
   public EyeViewer()
   {
      super();
      jbInit();
   }

   static public EyeViewer getEyeViewer()
   {
      if(fieldEyeViewer==null)
         fieldEyeViewer = new EyeViewer();
      return fieldEyeViewer;
   }
   
   
   private JPanel getJFrameContentPane()
   {
      if(ivjJFrameContentPane == null)
      {
         try
         {
            ivjJFrameContentPane = new JPanel();
            ivjJFrameContentPane.setName("JFrameContentPane");
            ivjJFrameContentPane.setLayout(null);
            // The field is already assigned at this point, so this nested getter call returns the
            // same panel instead of recursing.
            getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjJFrameContentPane;
   }
   private JLabel getJLabel1()
   {
      if(ivjJLabel1 == null)
      {
         try
         {
            ivjJLabel1 = new JLabel();
            ivjJLabel1.setName("JLabel1");
            // If loading the image throws, handleException prints it and the label created above
            // is still returned, without the text and bounds set below.
            ivjJLabel1.setIcon(new ImageIcon(getClass().getResource("/TekProtoEye1.jpg")));
            ivjJLabel1.setText("");
            // The bounds start one pixel left of and above the pane and end at x 641, past the
            // 635-pixel frame width.
            ivjJLabel1.setBounds(-1, -1, 642, 216);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjJLabel1;
   }
   private void handleException(Throwable exception)
   {
      System.out.println("--------- UNCAUGHT EXCEPTION ---------");
      exception.printStackTrace(System.out);
   }
   private void jbInit()
   {
      try
      {
         setName("EyeViewer");
         setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
         setTitle("Tektronix Prototype: Eye Diagram");
         setSize(new Dimension(635, 235));
         setResizable(false);
         setContentPane(getJFrameContentPane());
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
         EyeViewer eyeViewer;
         eyeViewer = new EyeViewer();
         eyeViewer.addWindowListener(new java.awt.event.WindowAdapter()
         {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
               System.exit(0);
            }
         });
         eyeViewer.show();
         java.awt.Insets insets = eyeViewer.getInsets();
         // Grows the frame by its border insets after it is shown, so the content area rather than
         // the outer frame comes out near 635 by 235.
         eyeViewer.setSize(eyeViewer.getWidth() + insets.left + insets.right,
                      eyeViewer.getHeight() + insets.top + insets.bottom);
         eyeViewer.setVisible(true);
      }
      catch(Throwable exception)
      {
         System.err.println("Exception occurred in main() of javax.swing.JFrame");
         exception.printStackTrace(System.out);
      }
   }
}
