/*
 * Displays the classpath image /TekProtoPlot11.jpg in a single label inside a fixed, non-resizable
 * 635 by 235 frame. jbInit sets up the frame and installs a null-layout content pane, whose getter
 * lazily creates the label. getPlotViewer creates one shared instance on first call, and main
 * shows that same instance with a listener that exits the process on close.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *	Frame showing a prototype plot image.
 */
public class PlotViewer extends JFrame
{
   private JPanel ivjJFrameContentPane = null;
   private JLabel ivjJLabel1 = null;
   
   /**
    * Shared instance created by getPlotViewer on first call; main also goes through it.
    */
   private static PlotViewer fieldPlotViewer = null;
   public PlotViewer()
   {
      super();
      jbInit();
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
            // The field is already set here, so this getter call returns the same panel rather
            // than recursing.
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
            ivjJLabel1.setIcon(new ImageIcon(getClass().getResource("/TekProtoPlot11.jpg")));
            ivjJLabel1.setText("");
            ivjJLabel1.setBounds(-1, -1, 642, 216);
         }
         catch(Throwable e) { handleException(e); }
      }
      return ivjJLabel1;
   }
   static public PlotViewer getPlotViewer()
   {
      if(fieldPlotViewer==null)
         fieldPlotViewer = new PlotViewer();
      return fieldPlotViewer;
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
         setTitle("Tektronix Prototype: Plot");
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
         // Uses the shared instance, so the exit-on-close listener is attached to the same frame
         // that getPlotViewer returns everywhere else.
         PlotViewer plotViewer = getPlotViewer();
         plotViewer.addWindowListener(new java.awt.event.WindowAdapter()
         {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
               System.exit(0);
            }
         });
         plotViewer.show();
         java.awt.Insets insets = plotViewer.getInsets();
         // Adds the border insets after showing, so the content area rather than the outer frame
         // ends up near 635 by 235.
         plotViewer.setSize(plotViewer.getWidth() + insets.left + insets.right,
                      plotViewer.getHeight() + insets.top + insets.bottom);
         plotViewer.setVisible(true);
      }
      catch(Throwable exception)
      {
         System.err.println("Exception occurred in main() of javax.swing.JFrame");
         exception.printStackTrace(System.out);
      }
   }
}
