/*
 * Builds the application's top-level window while the object is being constructed. It loads an eye
 * icon sized for the display type. In testing mode it gives that icon to PhxSDAMainFrame;
 * otherwise it configures a hidden static JFrame as the owner, builds PhxSDAMain on it and shows
 * it. The same object listens to the owner frame and, on deiconify, refreshes SDAMasterPanel.
 * getPhxSDAMain returns null until the non-testing path has run.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.Component;
import java.awt.event.WindowAdapter;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.ui.util.ExitDialog;
import tek.swing.support.MsgBoxWorker;
import tek.swing.support.ScopeInfo;

public class PhxSDACreator extends WindowAdapter {



	/**
	 * Static and created when the class loads, so every creator and every getWindowOwner caller
	 * share one frame.
	 */
	private static JFrame						windowOwner 		  = new JFrame();

	private ExitDialog 							aExitDialog 		  = new ExitDialog();

	/**
	 * Assigned only in the non-testing branch of initialize.
	 */
	private static PhxSDAMain					phxSDAMain 			  = null;

	private javax.swing.ImageIcon image = null;


	public PhxSDACreator() {

		super();
		initialize();
	}

	/**
	 * Calling this again registers this listener on the owner a second time and replaces
	 * phxSDAMain.
	 */
	public synchronized void initialize() {

		try {

			// Kept hidden until its title, location and listener are set and PhxSDAMain exists.
			windowOwner.setVisible( false );
		       
       	 try {		       
         	 	 if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
         	       	image = new ImageIcon( getClass().getResource("/25x20-eye.gif") );
         	 	 }
         	 	 else {
         	       	image = new ImageIcon( getClass().getResource("/16x16-eye.gif") );
         	 	 }
           }
        catch (Exception e) {
         	 System.out.println(this.getClass().getName() + ".initialize: " + 
         	     "unable to load /16x16-eye.gif");
        }			

			if ( SDAApp.getApplication().isInTestingMode() ) {

				// The message-box owner is set only when the icon loaded. Either way
				// PhxSDAMainFrame.getSDAMainFrame() is called.
				if ( null != image ) {
					PhxSDAMainFrame.getSDAMainFrame().setIconImage( image.getImage() );                  
					MsgBoxWorker.setOwnerFrame( PhxSDAMainFrame.getSDAMainFrame());
				}
				else {
					PhxSDAMainFrame.getSDAMainFrame();
				}
			}
			else {
				
				if (null != image) {
               windowOwner.setIconImage(image.getImage());                  
               MsgBoxWorker.setOwnerFrame(windowOwner);
	      	}			

	      	windowOwner.setTitle("RT-Eye");
			  	windowOwner.setName("RT-Eye Window");
         	// Closing the frame does nothing by default; this class adds no windowClosing
         	// handling.
         	windowOwner.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
         	// Had to Adjust Y Coord for XGA
         	if ( tek.swing.support.ScopeInfo.getScopeInfo().isVGADisplay() ) {
         	    windowOwner.setLocation( 0, 244 );
                 }
                 else if ( tek.swing.support.ScopeInfo.getScopeInfo().isXVGADisplay() ) {
                     windowOwner.setLocation( 0, 459 );
                 }			
         	windowOwner.setResizable(false);
         	// Registers this adapter so windowDeiconified runs when the owner is restored.
         	windowOwner.addWindowListener( this );
	         // PhxSDAMain is built with the owner before the owner is made visible.
	         phxSDAMain = new PhxSDAMain( windowOwner ); 
  	      windowOwner.setVisible( true );
	      }
		} catch ( Exception exception ) {
			exception.printStackTrace();
		}
	}

    /**
     * main entry point
     * 
     * @param args
     *            java.lang.String[]
     */
   public static void main( String [] args ) {

      // Construction alone builds and shows the window.
      PhxSDACreator testMe = new PhxSDACreator();   
   }



	/**
	 * Invoked when a window is in the process of being uniconified. 
     * @param windowEvent java.awt.event.WindowEvent
     */ 
   public void windowDeiconified( java.awt.event.WindowEvent windowEvent ) 
   {
      Component old;

      // The active component is saved before validate and repaint and set back afterwards, so the
      // same component is shown after restoring.
      old = SDAMasterPanel.getSDAMasterPanel().getActiveAppComponent();
      SDAMasterPanel.getSDAMasterPanel().validate();
      SDAMasterPanel.getSDAMasterPanel().repaint();
      SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent( old );
   }	 

	/**
	 * Returns the frame that owns the application windows.
	 */
	public static JFrame getWindowOwner() {

		return windowOwner;
	}

	/**
	 * Returns the PhxSDAMain window.
	 * @return PhxSDAMain
	 */
	public static PhxSDAMain getPhxSDAMain() {
		return phxSDAMain;
	}

	public ImageIcon getImage() {
		return image;
	}
}
