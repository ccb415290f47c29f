/*
 * Builds the fixed-size main strip of the application: a thin drag handle on the left and a base
 * panel that places the menu bar, application area, overlay, status, name, close/minimize and
 * control panels by absolute bounds. Each child is created lazily by its getter and cached in a
 * field, so every later call returns the same instance. getBasePanel lays the children out at
 * 640-wide coordinates, and initialize then moves them to 1024-wide coordinates through
 * mapVGAToXGA when ScopeInfo reports an XVGA display. Sequencer calls are passed on to the control
 * panel. Dragging the handle moves the main window and its owner frame together, and releasing it
 * or closing the frame calls the empty dockMainWindow and undockMainWindow hooks.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

import tek.apps.dso.TDSApplication;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.apps.dso.sda.ui.util.SuperGlasspane;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekMenuBar;

/**
 * This class is used to supply a set of predefined application 
 * area needed by every Tek Stand alone sample 
 *
 */
public class SDATekApplicationPanel extends javax.swing.JPanel implements tek.util.swing.SequencerControlPanel2Listener {
	/**
	 * Stays null if SDAAppControlPanel construction throws, because getAppControlPanel only prints
	 * the exception.
	 */
	private SDAAppControlPanel ivjAppControlPanel = null;
	private javax.swing.JPanel ivjApplicationSpecificJPanel = null;
	private javax.swing.JLabel ivjApplicationSpecificJLabel = null;
	private javax.swing.JPanel ivjBasePanel = null;
	/**
	 * Records the last component given to setActiveAppComponent; the application area holds the
	 * live child.
	 */
	private java.awt.Component activeAppComponent = null;
	private tek.swing.support.TekMenuBar menuBar = null;
	private AppNamePanel appNamePanel = null;
	private CloseMinimizePanel closeMinimizePanel = null;

	protected TDSApplication tdsApplication = null;
	/**
	 * Shared overlay taken from SuperGlasspane.getSuperGlassPane and hidden at creation.
	 */
	private SuperGlasspane opaqPanel = null;
	//
	// mouse cursor associated with the wait sate
	//
	private static final Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);


	private WindowAdapter frameWindowAdapter = null;

	private JSeparator moveWindowJSeparator = null;
	private StatusPanel statusPanel = null;
	/**
	 * Built during field initialization, so it already exists when initialize reaches
	 * getMoveWindowJSeparator and attaches it.
	 */
	protected MoveWindowMouseListener moveWindowMouseListener = new MoveWindowMouseListener();
	
	/**
	 * Returns this panel's window adapter that docks the main window when the frame closes.
	 */
	protected final  WindowAdapter getFrameWindowAdapter() {
		// Created on the first call and reused afterwards, so every caller gets the same adapter.
		if ( null == frameWindowAdapter )
		{
			frameWindowAdapter = new WindowAdapter() {

				public void windowClosing( WindowEvent event ) {

					try{
						// Exceptions from the overridable dockMainWindow hook are only printed, so
						// the closing event still completes.
						dockMainWindow();
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				}
			};
		}
		return frameWindowAdapter;
	}

	/**
	 * Only this constructor calls initialize; the other constructors leave the panel with no
	 * children.
	 */
	public SDATekApplicationPanel() {
		super();
		initialize();
	}
	/**
	 * TekApplicationPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public SDATekApplicationPanel(LayoutManager layout) {
		super(layout);
	}
	/**
	 * TekApplicationPanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public SDATekApplicationPanel(LayoutManager layout,boolean isDoubleBuffered) {
		super(layout,isDoubleBuffered);
	}
	/**
	 * TekApplicationPanel constructor comment.
	 * @param isDoubleBuffered boolean
	 */
	public SDATekApplicationPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	protected void finalize() throws Throwable {
		super.finalize();
	}
	public Component getActiveAppComponent() {
		return activeAppComponent;
	}
	public SDAAppControlPanel getAppControlPanel() {
		// If construction fails the field stays null, and callers such as getBasePanel then fail
		// on it inside their own catch block.
		if (ivjAppControlPanel == null) {
			try {
				ivjAppControlPanel = new SDAAppControlPanel();
				ivjAppControlPanel.setName("AppControlPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAppControlPanel;
	}
	private JLabel getApplicationSpecificJLabel() {
		if (ivjApplicationSpecificJLabel == null) {
			try {
				ivjApplicationSpecificJLabel = new javax.swing.JLabel();
				ivjApplicationSpecificJLabel.setName("ApplicationSpecificJLabel");
				ivjApplicationSpecificJLabel.setAlignmentX(0.5f);
				ivjApplicationSpecificJLabel.setText("Application Specific Area");
				// 0 is SwingConstants.CENTER.
				ivjApplicationSpecificJLabel.setHorizontalAlignment(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApplicationSpecificJLabel;
	}
	public JPanel getApplicationSpecificJPanel() {
		if (ivjApplicationSpecificJPanel == null) {
			try {
				ivjApplicationSpecificJPanel = new javax.swing.JPanel();
				ivjApplicationSpecificJPanel.setName("ApplicationSpecificJPanel");
				ivjApplicationSpecificJPanel.setLayout(new java.awt.BorderLayout());
				ivjApplicationSpecificJPanel.setAlignmentX(0.5f);
				// The recursive getter call returns the field assigned just above. The label is a
				// placeholder until setActiveAppComponent replaces it.
				getApplicationSpecificJPanel().add(getApplicationSpecificJLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApplicationSpecificJPanel;
	}
	public AppNamePanel getAppnamePanel() {
		if (appNamePanel == null) {

			try {
				appNamePanel = new AppNamePanel();
				appNamePanel.setName("AppNamePanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return appNamePanel;
	}
	public JPanel getBasePanel() {
		if (ivjBasePanel == null) {
			try {
				ivjBasePanel = new javax.swing.JPanel();
				ivjBasePanel.setName("BasePanel");
				// With a null layout, each child is placed only by the bounds set below. The
				// status panel gets only a location, so it keeps whatever size
				// StatusPanel.getInstance() gives it.
				ivjBasePanel.setLayout(null);
				ivjBasePanel.setMaximumSize(new java.awt.Dimension(640, 236));
				ivjBasePanel.setPreferredSize(new java.awt.Dimension(640, 236));
				ivjBasePanel.setAlignmentX(0.5f);
				ivjBasePanel.setMinimumSize(new java.awt.Dimension(640, 236));
				// Top row at 640 wide: menu bar 0–450, name panel 450–580, close panel 580–640.
				// Below it, the application area spans 0–524 and the control panel starts at x
				// 524.
				getMenuBar().setBounds(new java.awt.Rectangle(0, 0, 450, 20));
				getApplicationSpecificJPanel().setBounds(new java.awt.Rectangle(0, 20, 524, 197));
				getStatusPanel().setLocation(new java.awt.Point(0,217));
				getAppnamePanel().setBounds(new java.awt.Rectangle(450, 0, 130, 20));
				getCloseMinimizePanel().setBounds(new java.awt.Rectangle(580, 0, 60, 20));
				getAppControlPanel().setBounds(new java.awt.Rectangle(524, 20, 115, 216));
				// Swing paints the first-added child on top, so when the overlay is made visible
				// it covers the menu bar and application area and shows the wait cursor there.
				ivjBasePanel.add(getOpaqPanel());
                getOpaqPanel().setBounds(new java.awt.Rectangle(0, 0, 524, 197));
				getOpaqPanel().setCursor(WAIT_CURSOR);
				ivjBasePanel.add(getMenuBar());
				// The name and close panels copy the menu bar background so the top row reads as
				// one strip.
				getAppnamePanel().setBackground(getMenuBar().getBackground());
				getCloseMinimizePanel().setBackground(getMenuBar().getBackground());
				ivjBasePanel.add(getApplicationSpecificJPanel());
				ivjBasePanel.add(getStatusPanel());
				// In testing mode these two panels are not added, although their bounds are still
				// set above.
				if(!SDAApp.getApplication().isInTestingMode()) {
					ivjBasePanel.add(getAppnamePanel());
					ivjBasePanel.add(getCloseMinimizePanel());
				}
				ivjBasePanel.add(getAppControlPanel());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBasePanel;
	}
	public CloseMinimizePanel getCloseMinimizePanel() {
		if (closeMinimizePanel == null) {
			try {
				closeMinimizePanel = new CloseMinimizePanel();
				closeMinimizePanel.setName("Killer Panel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return closeMinimizePanel;
	}
	public TekMenuBar getMenuBar() {
		if (menuBar == null) {

			try {
				menuBar = new tek.swing.support.TekMenuBar();
				menuBar.setName("JavaAppMenubar");
				  
				menuBar.setCupVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return menuBar;
	}
	protected TDSApplication getTDSApplication() {
		return tdsApplication;
	}
	/**
	 * Prints to standard output only; the caller continues with whatever it had built so far.
	 */
	private void handleException(Throwable ivjExc) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		ivjExc.printStackTrace(System.out);
	}
	private void initialize() {
		try {

			setName("TekApplicationPanel");
			// X_AXIS places the drag separator and the base panel side by side.
			setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
			setMaximumSize(new Dimension(638, 236));
			setMinimumSize(new java.awt.Dimension(638, 236));
			getBasePanel().setBounds(new java.awt.Rectangle(0, 0, 638, 236));
			add(getMoveWindowJSeparator(), null);
			add(getBasePanel(), getBasePanel().getName());
            

			// Runs after getBasePanel has built the cached children, because mapVGAToXGA resizes
			// those same instances.
			if (ScopeInfo.getScopeInfo().isXVGADisplay()) {
				mapVGAToXGA();
			}

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public tek.util.Sequencer sequencerControlPanelGetModelObject() {
		return getAppControlPanel().sequencerControlPanelGetModelObject();
	}
	public void sequencerControlPanelSetModelObject(tek.util.Sequencer newValue) {
		getAppControlPanel().sequencerControlPanelSetModelObject(newValue);
	}
	/**
	 * With a null component, the field is set and the area emptied before add throws. The
	 * exception is only printed, so the area stays blank.
	 */
	public void setActiveAppComponent(java.awt.Component newComponent) {
		try {
			activeAppComponent = newComponent;
			JPanel appsPanel = getApplicationSpecificJPanel();

			appsPanel.removeAll();	
			appsPanel.add(newComponent, "Center");
			// The area is already on screen, so it needs validate and repaint to lay out and draw
			// the new child.
			appsPanel.validate();
			appsPanel.repaint();
		} catch (Exception ex) {
			handleException(ex);
		}

	}
	/**
	 * Reaches only the direct children, the separator and the base panel, because
	 * JComponent.setEnabled does not recurse into nested components.
	 */
	public void setEnabled(boolean enabledState) {
		super.setEnabled(enabledState);
		Component [] comps = this.getComponents();
		for(int i =0; i<comps.length; i++) {
			comps[i].setEnabled(enabledState);
		}
	}
	/**
	 * Replaces only the field; a bar already added to the base panel stays on screen.
	 */
	public void setMenuBar(TekMenuBar newTekMenuBar) {
		menuBar = newTekMenuBar;
	}
	protected void setTDSApplication(TDSApplication newTDSApplication) {
		tdsApplication = newTDSApplication;
	}
	/**
	 * Required by SequencerControlPanel2Listener; does nothing here.
	 */
	public void startToggleButtonAction_actionPerformed(java.util.EventObject newEvent) {

	}
	

	/**
	 * @return javax.swing.JPanel
	 */
	public javax.swing.JPanel getOpaqPanel() {
		if ( null == opaqPanel )
		{
			// Starts hidden, so the overlay and its wait cursor appear only once some caller shows
			// it.
			opaqPanel = SuperGlasspane.getSuperGlassPane();
			opaqPanel.setVisible( false );
		}
		return opaqPanel;
	}

	/**
	 * Map  the VGA (640 * 480) layout into XGA.
	 */
	private void mapVGAToXGA()
	{
		//
		// map    OpaqPanel
		//
		getOpaqPanel().setBounds( 0, 0, 838, 280 );
		//
		// map base panel
		//
		getBasePanel().setMaximumSize(
				new java.awt.Dimension(1024,
						308));
		// XGA layout: the top row is 720+208+96 = 1024 wide. The application area is 838 wide and
		// 256 tall from y 26, so the status panel sits just below at 26+256 = 282. The control
		// panel starts at x 838.
		getBasePanel().setPreferredSize(
				new java.awt.Dimension(1024,
						308));
		getBasePanel().setAlignmentX((float) 0.5);
		getBasePanel().setMinimumSize(
				new java.awt.Dimension(1024,
						308));
		//
		// map menu bar
		//
		getMenuBar().setBounds(
				new java.awt.Rectangle(0,
						0, 720,
						26));
		//
		// map application specific
		//
		getApplicationSpecificJPanel().setBounds(
				new java.awt.Rectangle(0,
						26, 838,
						256));
		//
		// map status panel - place as a left over
		//
		getStatusPanel().setLocation(
				new java.awt.Point( 0,
						282));
		//
		// map app name panel
		//
		getAppnamePanel().setBounds(
				new java.awt.Rectangle(720,
						0, 208,
						26));
		//
		//map close minimize panel
		//
		getCloseMinimizePanel().setBounds(
				new java.awt.Rectangle(928,
						0, 96,
						26));
		//
		// map app control panel
		//
		getAppControlPanel().setBounds(
				new java.awt.Rectangle(838,
						26, 184,
						280));
		//
		// map this panel
		//
		setMaximumSize(new Dimension(1020, 306));
		// The outer panel stays a few pixels smaller than the 1024x308 base panel, as it does in
		// the 640-wide layout.
		setMinimumSize( new java.awt.Dimension(1020, 306));
		getBasePanel().setBounds(new java.awt.Rectangle(0, 0, 1020, 306));

	}




	/**
	 * Vertical handle used to drag the main window.
	 * @return javax.swing.JSeparator
	 */
	protected JSeparator getMoveWindowJSeparator() {
		if ( null == moveWindowJSeparator )
		{
			moveWindowJSeparator = new JSeparator();
			moveWindowJSeparator.setName( "window handle" );
			moveWindowJSeparator.setOrientation( SwingConstants.VERTICAL );
			moveWindowJSeparator.setMinimumSize( new Dimension( 2, 236 ) );
			// Minimum height 236 matches the 640-wide layout, and preferred height 309 covers the
			// XGA height.
			moveWindowJSeparator.setPreferredSize( new Dimension( 2, 309 ) );
			moveWindowJSeparator.setBounds( new java.awt.Rectangle(0, 0, 2, 309) );
			moveWindowJSeparator.setToolTipText( "Click to drag window" );
			// One listener handles both press and motion events, so mousePressed and the drag
			// updates share startPoint.
			moveWindowJSeparator.addMouseListener( moveWindowMouseListener );
			moveWindowJSeparator.addMouseMotionListener( moveWindowMouseListener );
		}
		return moveWindowJSeparator;
	}




	protected void undockMainWindow() 
	{


	}
	/**
	 * Moves the main window by the offset between the current mouse point and the press point,
	 * both in separator coordinates. The separator moves with the window, so startPoint never
	 * needs resetting: a press at (1,100) followed by a drag event at (1,130) moves the window 30
	 * pixels down.
	 */
	private class MoveWindowMouseListener extends MouseInputAdapter
	{
		private Point startPoint = new Point();
		private Point stopPoint = null;

		//mouse events 
		public void mousePressed( MouseEvent e) {

			moveWindowJSeparator.setCursor ( Cursor.getPredefinedCursor( Cursor.MOVE_CURSOR ) );
			//
			//  capture current position
			//
			int x = e.getX ();
			int y = e.getY ();
			// Pixel position of the press inside the separator, used as the reference for every
			// later drag delta.
			startPoint.setLocation( x, y );
		}




		public void mouseDragged(MouseEvent e) {

			//
			//  update location
			//
			updateWindowLocation( e );
		}




		public void mouseReleased(MouseEvent e) {

			// Applies the last movement before restoring the cursor and calling the undock hook.
			updateWindowLocation( e );

			moveWindowJSeparator.setCursor( Cursor.getDefaultCursor() );

			try{

				undockMainWindow();

			}
			catch ( Exception ex )
			{
				ex.printStackTrace();
			}
		}




		void updateWindowLocation( MouseEvent e)
		{
			try
			{
				int x = e.getX();
				int y = e.getY();
				stopPoint = new Point( x, y );
				//
				//  get the delta x, and delta y
				//
				int deltaX = x - startPoint.x;
				int deltaY = y - startPoint.y;

				// 
				//  find the main window
				//
				PhxSDAMain sda = PhxSDACreator.getPhxSDAMain();
				// If PhxSDACreator returns no main window, nothing moves.
				if ( null != sda )
				{
					//
					//  set new location
					//
					Point p = sda.getLocation();
					sda.setLocation( new Point( p.x + deltaX, p.y + deltaY ) );

					// The owner frame is shifted by the same delta, so it keeps its offset from
					// the main window. If it is null, the main window has already moved before the
					// exception is printed.
					Frame sdaWindowOwner = sda.getWindowOwner();
					Point locationOfSdaWindowOwner = sdaWindowOwner.getLocation();

					//
					//  lock the panel to sda location
					//
					sdaWindowOwner.setLocation( new Point( locationOfSdaWindowOwner.x + deltaX, locationOfSdaWindowOwner.y + deltaY ) );
					repaint();

				}

			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * Empty hook that the frame window adapter calls on closing; subclasses can supply the
	 * behaviour.
	 */
	protected void dockMainWindow() 
	{

	}




	/**
	 * Status panel
	 * @return tek.apps.dso.sda.ui.util.StatusPanel
	 */
	private StatusPanel getStatusPanel() {
		if ( null == statusPanel )
		{
			// Shared instance returned by StatusPanel.getInstance.
			statusPanel = StatusPanel.getInstance();
			statusPanel.setName("statusPanel");
		}
		return statusPanel;
	}




	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JWindow frame = new javax.swing.JWindow();
			// The look and feel is set before the panel is constructed, so its Swing components
			// take the Phoenix UI.
			javax.swing.UIManager.setLookAndFeel(new PhoenixLookAndFeel());
			tek.apps.dso.sda.ui.master.SDATekApplicationPanel aTekApplicationPanel;
			aTekApplicationPanel = new tek.apps.dso.sda.ui.master.SDATekApplicationPanel();
			frame.setContentPane(aTekApplicationPanel);
			// A borderless JWindow sized to the panel's preferred size, which BoxLayout computes
			// from the separator and base panel.
			frame.setSize(aTekApplicationPanel.getPreferredSize());
			frame.setLocation(0, 244);

			frame.show();
		} catch (java.lang.Throwable exception) {

			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
