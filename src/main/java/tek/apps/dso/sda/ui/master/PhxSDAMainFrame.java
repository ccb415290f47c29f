package tek.apps.dso.sda.ui.master;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

import tek.apps.dso.sda.ui.util.ExitDialog;
import tek.swing.support.ScopeInfo;
import tek.util.swing.IconifiableWindow;
import tek.util.swing.TekApplicationPanel;

public class PhxSDAMainFrame extends JFrame implements IconifiableWindow 
{

	private TekApplicationPanel tekApplicationPanel;

	private static PhxSDAMainFrame aSingleFrame;

	private boolean isFirstTime = true;

/**
 * PhxSDAMainFrame constructor.
 */
private PhxSDAMainFrame() 
{
	super();
	initialize();
	// Runs after initialize, which has already made the frame visible.
	this.setTitle("RT-Eye");
}

protected void finalize() throws Throwable 
{
    super.finalize();
}

////////////////////////////////////////////////////////////////////////////////
//  Method:  getSDAMainFrame( )
/// Purpose: Retrieves the single PhxSDAMainFrame instance, creating it if needed.
////////////////////////////////////////////////////////////////////////////////
public static PhxSDAMainFrame getSDAMainFrame( )
{
	// Lazy creation is not synchronized, so call this from one thread only, or two frames may be
	// built.
	if (aSingleFrame == null)
		aSingleFrame = new PhxSDAMainFrame();

	return aSingleFrame ; 
}

/**
 * Returns the owner of this frame as a Frame.
 */
public Frame getWindowOwner() {
	return (Frame) super.getOwner();
}

/** 
 *  Sizes the frame for the display and installs the master panel.
 */
protected void initialize() {
	try {
		// Facilitate the display of the splash screen until the master panel is
		// displayed...
	    dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_ACTIVATED ));

		JLabel splashLabel = new JLabel();

		splashLabel.setName("FrameSpashLabel");

		// The splash label is the content pane only until the master panel replaces it a few lines
		// below.
		setContentPane(splashLabel);

		if (ScopeInfo.getScopeInfo().isVGADisplay())
		{
			setLocation(0, 244);
			setSize(645, 260);
		}
		else
		{
			setLocation(0, 430);
			setSize( 1029, 339 );
		}
		this.setResizable(false);

		setContentPane( getSDAMasterPanel() ) ;

        setName("MainFrame");

    	addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            	// Make the exit dialog visible
                ExitDialog.getExitDialog().setLocation(140,280);
				ExitDialog.getExitDialog().setVisible(true) ;
            }
        });
		// With DO_NOTHING_ON_CLOSE, closing only shows the exit dialog. The frame stays open until
		// something else disposes of it or exits.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		// Ensure that the MasterPanel is displayed...
		getSDAMasterPanel().setVisible(true);
		setVisible(true);

	    dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_ACTIVATED ));
	} catch (java.lang.Throwable ivjExc) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		ivjExc.printStackTrace(System.out);
	}
}


/** 
 *  Starts the application.
 *  
 *  param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// This launches PhxSDAMain, not this frame. PhxSDAMain's initialize already makes it
		// visible.
		new PhxSDAMain().setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of PhxSDAMain");
		exception.printStackTrace(System.out);
	}
}

private void setTekApplicationPanel( TekApplicationPanel newTekAppPanel )
{
	tekApplicationPanel = newTekAppPanel ;
}

private SDAMasterPanel getSDAMasterPanel( )
{ 
	return SDAMasterPanel.getSDAMasterPanel( ) ; 	
}

}
