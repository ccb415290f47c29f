/*
 * A 60 by 20 null-layout strip with two icon buttons. The left button iconifies the window that
 * owns this panel and then asks the application to hide. The right button shows the ExitDialog
 * fetched when the panel is built. Both buttons are created lazily by their getters and added in
 * jbInit, which also places the exit dialog and, on an XGA display, rescales the panel and buttons
 * once they exist. Any error while building or handling an event goes to handleException, which
 * discards it.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.Font;

import javax.swing.ImageIcon;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.ui.util.ExitDialog;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekPushButton;
import tek.apps.dso.sda.ui.util.DisplaySizeMapper;
import tek.util.swing.IconifiableWindow;

/**
 * Panel holding the hide and close buttons.
 */
public class CloseMinimizePanel extends javax.swing.JPanel {

	private tek.swing.support.TekPushButton closeButton = null;
	private tek.swing.support.TekPushButton minimizeButton = null;
	/**
	 * Fetched during field initialization, before the constructor calls jbInit, so jbInit can
	 * already set its location.
	 */
	private ExitDialog aExitDialog = ExitDialog.getExitDialog();

	public CloseMinimizePanel() {
		super();
		jbInit();
		
	}

	/**
	 * @param layout javax.swing.LayoutManager
	 */
	public CloseMinimizePanel( java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param layout javax.swing.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public CloseMinimizePanel( java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param isDoubleBuffered boolean
	 */
	public CloseMinimizePanel( boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Return the CloseButton property value.
	 * @return tek.swing.support.TekPushButton
	 */
	private TekPushButton getCloseButton() {

		// Created once, so jbInit, mapToXGA and getWrapperCloseButton all work on the same button
		// instance.
		if ( closeButton == null ) {
			try {
				closeButton = new tek.swing.support.TekPushButton();
				closeButton.setName("CloseButton");
				closeButton.setText("");
				closeButton.setToolTipText("Close");
				closeButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed( java.awt.event.ActionEvent event) {
						closeButtonActionPerformed( event );
					}
				});
				// These are VGA coordinates inside the 60x20 panel: the close button covers x 30
				// to 56, right of the minimize button at 2 to 28. mapToXGA rescales them on XGA
				// displays.
				closeButton.setBounds(30, 2, 26, 18);
				
				if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
					closeButton.setIcon(new ImageIcon(getClass().getResource("/Exit_Xga.gif")));
				}
				else {
					closeButton.setIcon(new ImageIcon(getClass().getResource("/Exit.gif")));
				}				
			} catch (Throwable aThr) { 
				handleException( aThr );
			}
		}
		return closeButton;
	}

	/**
	 * Return the Minimize Button property value.
	 * @return tek.swing.support.TekPushButton
	 */
	private TekPushButton getMinimizeButton() {

		if ( minimizeButton == null ) {
			try {
				minimizeButton = new tek.swing.support.TekPushButton();
				minimizeButton.setName("MinimizeButton");
				
				if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
					minimizeButton.setIcon(new ImageIcon(getClass().getResource("/Hide_Xga.gif")));
				}
				else {
					minimizeButton.setIcon(new ImageIcon(getClass().getResource("/Hide.gif")));
				}
				minimizeButton.setFont(new java.awt.Font("Arial", 1, 18));
				minimizeButton.setText("");
				// The adapter forwards clicks to the package-private
				// minimizeButtonActionPerformed.
				minimizeButton.addActionListener(new tek.apps.dso.sda.ui.master.MinimizeButtonActionAdapter(this));
				minimizeButton.setBounds(2, 2, 26, 18);
				minimizeButton.setHorizontalAlignment(0);
				minimizeButton.setToolTipText("Hide");
			} catch ( Throwable aThr ) {
				handleException( aThr );
			}
		}
		return minimizeButton;
	}

	/**
	 * Returns the close button.
	 */
	public TekPushButton getWrapperCloseButton() {
		// Calling this before jbInit creates the button early; jbInit then adds that same
		// instance.
		return getCloseButton();
	}
	
	/**
	 * Called whenever a problem arises during any part of the processing
	 * for event notification. Exceptions are ignored here.
	 * @param exception Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes CloseMinimizePanel object.
	 */
	private void jbInit() {

		try {
			this.setName("CloseMinimizePanel");
			// With a null layout, children appear only at the bounds their getters set. The 60x20
			// size leaves a 2-pixel border around the two 26x18 buttons.
			setLayout(null);
			setSize(new java.awt.Dimension(60, 20));
			add(getMinimizeButton(), getMinimizeButton().getName());
			add(getCloseButton(), getCloseButton().getName());
			// This is only the starting spot. closeButtonActionPerformed moves the dialog to (140,
			// 280) every time it shows it.
			aExitDialog.setLocation( new java.awt.Point( 450, 150 ));
			
			
			// Mapping runs after both buttons are added, so their VGA bounds exist to be scaled.
			if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
				mapToXGA();
			}					
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}			
	}

	/**
	 * Shows the panel in its own frame for testing.
	 * @param arg java.lang.String[]
	 */
	public static void main(java.lang.String[] arg) {

		// Standalone harness that shows only this panel in a frame.
		try {

			// Set the Phoenix look and feel before showing a frame.
			javax.swing.UIManager.setLookAndFeel(new tek.swing.plaf.PhoenixLookAndFeel());

			javax.swing.JFrame frame = new javax.swing.JFrame();
			CloseMinimizePanel closeMinimizePanel1 = new CloseMinimizePanel();
			frame.setContentPane(closeMinimizePanel1);
			frame.setSize(closeMinimizePanel1.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show(). The frame then grows by them so its content area
			// matches the panel size instead of being cut by the borders.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize( frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Shows the exit dialog.
	 */
	void closeButtonActionPerformed( java.awt.event.ActionEvent event ) {

		try {
			// The location is reset before each show, so a dialog the user moved opens again at
			// the same place.
			aExitDialog.setLocation( new java.awt.Point( 140, 280 ));
			aExitDialog.setVisible( true );
		} catch ( Exception exception ) {
			handleException( exception );
		}
	}

	/**
	 * Iconifies the owning frame and hides the application.
	 */
	void minimizeButtonActionPerformed( java.awt.event.ActionEvent event ) {
		
		try {
			// The root pane's parent is the window holding this panel. For an IconifiableWindow,
			// its owner frame is iconified; otherwise the parent itself is cast to Frame. A parent
			// of another type throws here, and the exception is caught and dropped.
			Object parent = getRootPane().getParent();
			
			java.awt.Frame aFrame = parent instanceof IconifiableWindow ? ((IconifiableWindow)parent).getWindowOwner() : (java.awt.Frame)parent;
			
			// Without an owning frame, the application's main frame is iconified instead.
			if ( ( null != aFrame ) ) {				
				aFrame.setState(java.awt.Frame.ICONIFIED);
			}
			else {
				PhxSDAMainFrame.getSDAMainFrame().setState(java.awt.Frame.ICONIFIED);			
			}			
		} catch ( Exception exception ) {
			handleException( exception );
		}
		
		// Outside the try, so the application is hidden even when iconifying failed.
		SDAApp.getApplication().hideApplication();
	}


	/**
	 * Method to map this panel to the XGA Res
	 */
	private void mapToXGA()
	{
		DisplaySizeMapper displaySizeMapper = 
			DisplaySizeMapper.getDisplaySizeMapper();
		// The panel size is scaled first, then each button's bounds; the close button also gets a
		// larger bold font.
		displaySizeMapper.mapPanelSizeVGAToXGA(this);	
		displaySizeMapper.mapButtonBoundsVGAToXGA(getCloseButton());
		displaySizeMapper.mapButtonBoundsVGAToXGA(getMinimizeButton());
		getCloseButton().setFont( 
			new Font("SansSerif",Font.BOLD, 14 )); 
	}

}
