/*
 * Shows an undecorated window at splash size, then fills it with the shared master panel and makes
 * it and its owner visible. Each constructor calls initialize. initialize records the instance in
 * a static field read by getPhxSDAMain, switches the look and feel and sizes the window through
 * showSplash. It then adds the panel from SDAMasterPanel's static accessor and makes closing the
 * window end the process. main creates an owning JFrame, builds the window on it, then shows and
 * positions the frame. Setup exceptions are printed, not thrown.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekJWindow;
import tek.util.swing.IconifiableWindow;
import tek.util.swing.TekApplicationPanel;

public class PhxSDAMain extends TekJWindow implements IconifiableWindow 
{
    
	private TekApplicationPanel tekApplicationPanel;
	
	JLabel tmpLabel = new JLabel();
	
	/**
	 * Holds the most recently built instance; initialize sets it first, so getPhxSDAMain returns
	 * it even if later setup throws.
	 */
	private static PhxSDAMain fieldPhxSDAMain;

	private boolean isFirstTime = true;

/**
 * PhxSDAMain constructor.
 */
public PhxSDAMain() {
	super();
    initialize();    
}
/**
 * PhxSDAMain constructor.
 * @param frame java.awt.Frame
 */
public PhxSDAMain(Frame frame) {
	super(frame);
	initialize();	
}
/**
 * PhxSDAMain constructor.
 * @param window java.awt.Window
 */
public PhxSDAMain(Window window) {
	super(window);
	initialize();	
}

protected void finalize() throws Throwable {
    super.finalize();
}

////////////////////////////////////////////////////////////////////////////////
//  Method:  getPhxSDAMain( )
/// Purpose: Retrieves static reference to current PhxSDAMain instance.
////////////////////////////////////////////////////////////////////////////////
public static PhxSDAMain getPhxSDAMain( )
{	
	return fieldPhxSDAMain ;
}

private SDAMasterPanel getSDAMasterPanel( )
{
       return SDAMasterPanel.getSDAMasterPanel( );
}

/**
 * Returns the owner of this window as a Frame.
 */
public Frame getWindowOwner() {
	return (Frame) super.getOwner();
}

/** 
 *  Sets the look and feel, shows the splash size and installs the master panel.
 */
protected synchronized void initialize() {		       
	try {
		fieldPhxSDAMain = this ;
				
        tmpLabel.setName("SpashLabel");
		UIManager.getLookAndFeel();
        // Set before the master panel is fetched and added, so Swing components created afterwards
        // use the Phoenix look and feel.
        UIManager.setLookAndFeel(new PhoenixLookAndFeel());
        
		// Splash initially...
        showSplash();
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
		  getSDAMasterPanel();
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_ACTIVATED));
		// The window takes the master panel's size, replacing the splash size that showSplash set.
		setSize(getSDAMasterPanel().getSize());
		getContentPane().add(getSDAMasterPanel());
        setCursor(Cursor.getDefaultCursor());
        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing this window ends the whole JVM, not just the window.
                System.exit(0);
            }
        });

		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_ACTIVATED));
		
		setVisible(true);
		
		// Also shows the owning window; main passes in a JFrame, which it shows and moves
		// afterwards.
		getOwner().setVisible(true);
	} catch (java.lang.Throwable ivjExc) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		ivjExc.printStackTrace(System.out);
	}
}


/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	JFrame jf = new JFrame();
	
	try {
		new PhxSDAMain(jf);

		jf.setVisible(true);
		// The frame is moved to y 210 after it has been shown.
		jf.setLocation(0, 210);
		
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of PhxSDAMain");
		exception.printStackTrace(System.out);
	}
}

private void setTekApplicationPanel( TekApplicationPanel newTekAppPanel )
{
	tekApplicationPanel = newTekAppPanel ;
}
public void showSplash() {
	// VGA displays get 640x240 at y 244; any other display gets 1024x309 at y 459, always at the
	// left edge.
	if (ScopeInfo.getScopeInfo().isVGADisplay()) {
		setSize(640, 240);
		setLocation(0, 244);
	}
	else {
		setSize(1024, 309);
		setLocation(0, 459);
	}
}
}
