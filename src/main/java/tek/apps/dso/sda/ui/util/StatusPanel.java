package tek.apps.dso.sda.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;
import tek.swing.support.ScopeInfo;

/**
 * StatusPanel.java
 * <p>
 * Description: This utility shall be a small panel object that can be placed below the main
 * application panel to display the following areas to the user.
 * 1. Current menu selection
 * 2. Area to store System warnings and errors.
 * <p>
 */

public class StatusPanel extends JPanel implements java.beans.PropertyChangeListener
{
	private JLabel menuLabel = null;
	private JLabel hintLabel = null;
	private JButton viewLogButton = null;
	private JPanel warningPanel = null;
	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	private LinkedList warningList = new LinkedList();
	private LinkedList errorList = new LinkedList();

	private ImageIcon warningIcon = null;
	private ImageIcon errorIcon = null;
	private static StatusPanel instance = null;

/**
 * StatusPanel
 * <p>
 * Description: This constructor defaults the status panel to contain a menu
 * selection and a place to display errors.
 */
private StatusPanel ()
{
	super();
	try
	{
		// jbInit must run first: initialize ends in clearErrors, which uses the viewLogButton
		// field directly, and that field is only set once jbInit builds the warning panel.
		jbInit();
		initialize();
	}
	catch ( Exception ex )
	{
		// A failure here is only printed, so the panel still exists, possibly without some
		// children.
		ex.printStackTrace();
	}
}

/**
 * Synchronized so threads racing on first use still share one panel and one Notifier registration.
 */
public static synchronized StatusPanel getInstance()
{
	if ( null == instance ) {
		instance = new StatusPanel();
	}
	return instance;
}
/**
 * main
 * <p>
 * Description:  Test point for the status panel.
 */
public static void main ( String[] args ) {
	// Builds its own panel through the private constructor, separate from the shared instance
	// returned by getInstance.
	StatusPanel sp = new StatusPanel();
	JFrame f = new JFrame();
	f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	f.getContentPane().add( sp );
	f.show();
	f.pack();
	Notifier.getInstance().notifyError( "E109" );
}
/**
 * jbInit
 * <p>
 * Description:  Creates the panel components needed to display Menu and Hint information to the user.
 */
private void jbInit () throws java.lang.Exception
{
	try
	{
		setName( "StatusPanel" );
		// With no layout manager every child needs explicit bounds. The menu label takes x 0 to
		// 141 and the warning panel x 141 to 522, which leaves 2 px of the 524 width.
		setLayout( null );
		setBackground( new java.awt.Color(204, 204, 204) );
		setSize( new Dimension(524, 19) );
		setPreferredSize( new Dimension(524, 19 ) );
		setMaximumSize( new Dimension(524, 19) );
		add( getMenuLabel(), getMenuLabel().getName() );
		add( getWarningPanel(), getWarningPanel().getName() );
		// Runs after the children are added, because mapToXGA remaps their bounds and sizes as
		// well as the panel's own.
		if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
			mapToXGA();
		}
	}
	catch ( Exception ex )
	{
		ex.printStackTrace();
	}
}
/**
 * initialize
 * <p>
 * Description:  This method interfaces the Log warnings
 * with the notifier so it can forward its warnings to the status
 * panel.
 */
	private void initialize()
	{
		//** Add the notifier to listen for errors that need to be displayed to the user
		//** and not directly to the status log.
		try {
			// Throwable is caught so that a failing Notifier still leaves a built panel, and
			// clearErrors below still runs.
			Notifier.getInstance().addPropertyChangeListener( this );
		}
		catch( Throwable t ) {
			t.printStackTrace();
		}
		//** clear any warnings and errors held by the panel.
		clearErrors();
	}
/**
 * getMenuLabel
 * <p>
 * Description: Returns the current Menu selection in the user interface.
 * <p>
 * @return A JLabel display the current menu selection.
 */
private JLabel getMenuLabel()
{
	if ( menuLabel == null )
	{
		try
		{
			menuLabel = new javax.swing.JLabel();
			menuLabel.setName( "MenuLabel" );
			menuLabel.setText( "Menu: Meas->Select" );
			menuLabel.setBackground( new java.awt.Color(204, 204, 204) );
			menuLabel.setForeground( java.awt.Color.black );
			menuLabel.setHorizontalTextPosition( SwingConstants.LEFT );
			menuLabel.setFont( new Font("Arial", 1, 12) );
			// Explicit bounds are required because the parent panel has a null layout.
			menuLabel.setBounds( new Rectangle(0, 0, 141, 19) );
			menuLabel.setBorder( BorderFactory.createLoweredBevelBorder() );
			menuLabel.setBackground(new Color(204, 204, 204) );
		}
		catch ( java.lang.Throwable ivjExc )
		{
			ivjExc.printStackTrace();
		}
	}
	return menuLabel;
} /* method getMenuLabel */
/**
 * getHintLabel
 * <p>
 * Description: Used to retrieve the hint or warning label from the status panel.
 * <p>
 * @return A JLabel that has been initialized to display the current hint or warning
 * to the user.
 */
private JLabel getHintLabel()
{
	if ( hintLabel == null )
	{
		try
		{
			hintLabel = new javax.swing.JLabel();
			hintLabel.setName( "HintLabel" );
			hintLabel.setText( " Hint: Select Measurements and go to Meas->Configure" );
			hintLabel.setBackground( new java.awt.Color(204, 204, 204) );
			hintLabel.setForeground( java.awt.Color.black );
			hintLabel.setHorizontalTextPosition( SwingConstants.RIGHT );
			hintLabel.setFont( new java.awt.Font("Arial", 1, 12) );
			// These sizes are read by the GridBagLayout of the warning panel, not by the outer
			// null layout.
			hintLabel.setPreferredSize( new java.awt.Dimension(325, 19) );
			hintLabel.setMaximumSize( new java.awt.Dimension(381, 19) );
			hintLabel.setMinimumSize( new java.awt.Dimension(325, 19) );
			hintLabel.setBorder( BorderFactory.createLoweredBevelBorder() );
		}
		catch ( java.lang.Throwable ivjExc )
		{
			ivjExc.printStackTrace();
		}
	}
	return hintLabel;
} /* method getHintLabel */
/**
 * mapToXGA
 * <p>
 * Description: Mapping the Status Panel VGA look and feel to better fit the XGA
 * monitor connected to the TekScope.
 */
private void mapToXGA ()
{
	/* This method is used for mapping the panel to a large display if
	necessary.*/
	try
	{
		// This is reached only from jbInit, after the children exist, so the direct field access
		// to menuLabel and hintLabel below is not null.
		DisplaySizeMapper displaySizeMapper = DisplaySizeMapper.getDisplaySizeMapper();
		//** set up the sizing of the holding panel.
		displaySizeMapper.mapPanelSizeVGAToXGA( this, 524, 19 );
		displaySizeMapper.mapPanelPreferredSizeVGAToXGA( this, 524, 19 );
		displaySizeMapper.mapPanelMaximumSizeVGAToXGA( this, 524, 19 );
		displaySizeMapper.mapPanelPreferredSizeVGAToXGA( this, 524, 19 );

		//** Map the various components
		displaySizeMapper.mapPanelBoundsVGAToXGA( getMenuLabel() );
		displaySizeMapper.mapPanelBoundsVGAToXGA( getWarningPanel() );
		displaySizeMapper.mapPanelPreferredSizeVGAToXGA( getViewLogButton(), 55, 17 );
		displaySizeMapper.mapPanelMinimumSizeVGAToXGA( getViewLogButton(), 55, 17 );
		displaySizeMapper.mapPanelMaximumSizeVGAToXGA( getViewLogButton(), 55, 17 );
		displaySizeMapper.mapPanelPreferredSizeVGAToXGA( getHintLabel(), 325, 19	);
		displaySizeMapper.mapPanelMinimumSizeVGAToXGA( getHintLabel(), 325, 19 );
		displaySizeMapper.mapPanelMaximumSizeVGAToXGA( getHintLabel(), 325, 19 );

		// The XGA layout uses 14 point text instead of 12.
		menuLabel.setFont( new java.awt.Font("Arial", 1, 14) );
		hintLabel.setFont( new java.awt.Font("Arial", 1, 14) );
	}
	catch ( Exception excp )
	{
		excp.printStackTrace();
	}
}
/**
 * getViewLogButton
 * <p>
 * Description:  Returns the View Log button component.
 * <p>
 * @return JButton A reference to the view log button component.
 **/
private JButton getViewLogButton()
	{
		if(null == viewLogButton)
		{
			viewLogButton = new JButton();

			viewLogButton.setMaximumSize( new java.awt.Dimension(55, 17) );
			viewLogButton.setMinimumSize( new java.awt.Dimension(55, 17) );
			viewLogButton.setPreferredSize( new java.awt.Dimension(55, 17) );
			viewLogButton.setMargin( new Insets( 1, 1, 1, 1 ) );
			viewLogButton.setText( "View Log" );
			viewLogButton.setBackground( java.awt.Color.yellow );
			viewLogButton.setName( "viewLogButton" );
			viewLogButton.addActionListener( new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						viewLogButton_actionPerformed( e );
					} /* method actionPerformed */
				} );
		}
		return viewLogButton;
	} /* method getViewLogButton */
/**
 * getWarningPanel
 * <p>
 * Description: Holder for the warning hint panels.
 * @return A handle to the grid bag panel used to display the warning, hint, and error messages.
 */
private JPanel getWarningPanel ()
{
	if ( null == warningPanel )
	{
		warningPanel = new JPanel();
		// Starts at x 141, right after the 141 px wide menu label.
		warningPanel.setBounds( new Rectangle(141, 0, 381, 19 ) );
		warningPanel.setLayout( gridBagLayout1 );
		warningPanel.setBackground( new java.awt.Color(204, 204, 204) );

		// Column 0 has weight 0 and no fill, so the button keeps its 55x17 size.
		warningPanel.add( getViewLogButton(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
													GridBagConstraints.NORTHWEST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0) );
		// Weight 1.0 with horizontal fill gives the hint label all the width left over, with a 1
		// px gap from the button.
		warningPanel.add(getHintLabel(),
							new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
													GridBagConstraints.CENTER,
													GridBagConstraints.HORIZONTAL, new Insets(0, 1, 0, 0), 0, 0) );
	}
	return warningPanel;
} /* method getWarningPanel */
	/**
	 * Handle the user clicking the view log button on this panel.
	 *
	 * This method fires up a notepad application and passes it the warnings
	 * files to open in the user directory of the system.
	 */
	private void viewLogButton_actionPerformed( ActionEvent e ) {
		BufferedReader br1 = null;
		BufferedReader br2 = null;
		try {
			String warningFile = Constants.APP_ROOT_USER_DIR+File.separator + "warnings.txt";
			//** create the cmd line to open the warning file
			String[] execString = new String[2];
			// The array form passes the file path to notepad as a single argument.
			execString[0] = "\"notepad.exe\"";
			execString[1] = warningFile;
			// exec returns without waiting for notepad to close, so the errors are cleared as soon
			// as it has been launched.
			Process proc = Runtime.getRuntime().exec( execString );
			br1 = new BufferedReader( new InputStreamReader( proc.getInputStream() ) );
			br2 = new BufferedReader( new InputStreamReader( proc.getErrorStream() ) );
			//** clear the warnings and errors now that the users has seen them.
			clearErrors();
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
		finally {
			try {
				if( null != br1 ) br1.close();
				if( null != br2 ) br2.close();
				// Repaints whether the launch succeeded or failed.
				repaint();
			}
			catch( IOException ioe ) {
				ioe.printStackTrace();
			}
		}
	}
	/**
	 * clearAllErrors
	 * <p>
	 * Description: 	If the error list has items in it they will be deleted to recover the hint.
	 * This method may be invoked from any thread; the work is done on the AWT event thread.
	 */
	public void clearAllErrors() {
		try {
			// On the event thread the lists and label are cleared before this returns. From any
			// other thread the work is only queued and may still be pending on return.
			if ( SwingUtilities.isEventDispatchThread() ) {
				clearErrors();
			}
			else {
				SwingUtilities.invokeLater( new Runnable() {
					public void run() {
						clearErrors();
					}
				});
				// This yields the processor only; it does not wait for the queued clear to run.
				Thread.yield();
			}
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
/**
 * clearErrors
 * <p>
 * Description: 	If the error list has items in it they will be deleted to recover the hint.
 */
private void clearErrors() {
		//** clear the internal list objects
		errorList.clear();
		warningList.clear();
		//** clear the hint label
		getHintLabel().setIcon( null );
		getHintLabel().setText( "" );
		//** hide and disable the viewlog button
		viewLogButton.setEnabled( false );
		// Uses the field directly, so this must not run before jbInit has created the button.
		viewLogButton.setVisible( false );
	}
/**
 * Receives notifier property changes and processes them on the
 * AWT event dispatching thread.
 */
	public void propertyChange( final PropertyChangeEvent event ) {
		try {
			// Null events are dropped silently.
			if( null != event ) {
				final PropertyChangeEvent thisEvt = event;
				if ( SwingUtilities.isEventDispatchThread() ) {
					processPropertyEvent( thisEvt );
				}
				else {
					SwingUtilities.invokeLater( new Runnable() {
						public void run() {
							processPropertyEvent( thisEvt );
						}
					});
					// The event may still be unprocessed when this returns; events from one thread
					// are handled in the order they were queued.
					Thread.yield();
				}
			}
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
/**
 * processPropertyEvent
 * <p>
 * Description:	Called in the AWT Event Dispatching thread, it find the error and warnings
 * written to the notifiation output for the application and redirects them to the status log.
 */
private void processPropertyEvent ( PropertyChangeEvent ev )
	{
		// Only "uiWarning" changes are handled; every other property is ignored.
		if ( ev.getPropertyName().equals( "uiWarning" ) )
		{
			String message = ( String ) ev.getNewValue();

			// The label is updated before the log write, so a failure while logging does not stop
			// the user from seeing the message.
			updateHintLabel( message );

			try
			{
				if ( null != message )
				{
					// The code is the text before the first ':'. For example, "E109:abc" gives
					// "E109", and a message with no ':' is its own code.
					String errorCode = ( new StringTokenizer( message, ":" ) ).nextToken();
					String msg = null;
					// The full message, not just the code, is passed to the lookup. A leading "E"
					// picks the error table and anything else the warning table.
					if ( message.startsWith( "E" ) )
						msg = errorCode + " " +
								ErrorLookupTable.getErrorString( message );
					else
						msg = errorCode + " " +
								ErrorLookupTable.getWarningString( message );
					//** get the date and time to add
					//** to this message.
					Date date = new Date();
					String datestr = DateFormat.getDateInstance( DateFormat.MEDIUM ).format( date ).toString();
					String timestr = DateFormat.getTimeInstance( DateFormat.MEDIUM ).format( date ).toString();
					// The log line is the date, a line break, then "time: code description". For
					// example, "Jan 5, 2024", newline, "3:04:05 PM: E109 ...".
					Notifier.getInstance().getWarningStream().writeBytes( datestr
																			+ Constants.LINE_SEPARATOR
																			+ timestr
																			+ ": "
																			+ msg
																			+ Constants.LINE_SEPARATOR
																			);
				} /* end if ( null != message ) */
			} /* try */
			catch ( Exception e ) {
				e.printStackTrace();
			}
		} /* end if ( ev.getPropertyName().equals( "uiWarning" ) ) */
	} /* method processPropertyEvent */
	/**
	 * updateHintLabel
	 * <p>
	 * Description:  This method updates the Hint label in response to warning or errors
	 * registered by the notifier utility.
	 * <p>
	 * @param message the error or warning code reported by the notifier
	 */
private void updateHintLabel ( String message )
	{
		String errorCode = ( new StringTokenizer( message, ":" ) ).nextToken();
		String msg = errorCode + " " + ErrorLookupTable.getErrorString( message );
		// The first character decides the kind: 'E' is an error, 'W' a warning, and anything else
		// redisplays the latest stored entry.
		switch ( message.charAt( 0 ) )
		{

			case 'E':
			{
				msg = errorCode + " " + ErrorLookupTable.getErrorString( message );
				errorList.add( message );
				getHintLabel().setIcon( getErrorIcon() );
				getHintLabel().setText( msg );
			}
			break;
			case 'W':
			{
				msg = errorCode + " " + ErrorLookupTable.getWarningString( message );
				warningList.add( message );
				getHintLabel().setIcon( getWarningIcon() );
				getHintLabel().setText( msg );
				// An error outranks a warning. A new warning is still stored, but the label keeps
				// showing the last error and its icon.
				if ( errorList.size() > 0 )
				{
					getHintLabel().setIcon( getErrorIcon() );
					String lastError = ( String ) errorList.getLast();
					// The description of the last error is looked up again from its stored
					// message.
					getHintLabel().setText( ( new StringTokenizer( lastError, ":" ) ).nextToken() + " " + ErrorLookupTable.getErrorString( lastError ) );
				}
				else
				{
					getHintLabel().setIcon( getWarningIcon() );
					getHintLabel().setText( msg );
				}
			}
			break;
			default:
			{
				if ( errorList.size() > 0 )
				{
					getHintLabel().setIcon( getErrorIcon() );
					// The default case shows the raw stored message without a table lookup.
					getHintLabel().setText( ( String ) errorList.getLast() );

				}
				else if ( warningList.size() > 0 )
				{
					getHintLabel().setIcon( getWarningIcon() );
					getHintLabel().setText( ( String ) warningList.getLast() );

				}
				else {
					getHintLabel().setIcon( null );
					getHintLabel().setText( message );
					// This is reported only when neither list holds anything to fall back on.
					System.err.println( this.getClass().getName() + ".updateHintLabel: " + "unable to get message for " + message );
				}
			}
			break;
		}

		// The button is shown after every message, whichever branch ran.
		viewLogButton.setEnabled( true );
		viewLogButton.setVisible( true );
	} /* method updateHintLabel */
/**
 * getWarningIcon
 * <p>
 * Description:  Initialize and return the warning icon.
 * <p>
 * @return the warning icon sized for the current display
 */
private ImageIcon getWarningIcon ()
	{
		if ( null == warningIcon )
		{
			try
			{
				if( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
					// If the resource is missing, the ImageIcon constructor throws on the null
					// URL. The exception is caught, the icon stays null and the next call tries
					// again.
					warningIcon = new ImageIcon( getClass().getResource( "/Warn_sm_Xga.gif" ) );
				}
				else {
					warningIcon = new ImageIcon( getClass().getResource( "/Warn_sm.gif" ) );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		return warningIcon;
	} /* method getWarningIcon */
/**
 * getErrorIcon
 * <p>
 * Description:  Initialize and return the error icon.
 * @return the error icon sized for the current display
 */
private ImageIcon getErrorIcon ()
	{
		if ( null == errorIcon )
		{
			try
			{
				if( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
					errorIcon = new ImageIcon( getClass().getResource( "/Error_sm_Xga.gif" ) );
				}
				else {
					errorIcon = new ImageIcon( getClass().getResource( "/Error_sm.gif" ) );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		return errorIcon;
	} /* method getErrorIcon */
/**
 * setMenuLabelText
 * <p>
 * Description:  This method is responsible for changing the text located in
 * the menu label control.
 */
public synchronized void setMenuLabelText ( final String menuText )
	{
		// synchronized covers only the queuing. The text changes later on the event thread, where
		// the last queued text wins.
		SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					try
					{
						getMenuLabel().setText( menuText );
						repaint();
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
		});
		Thread.yield();
	} /* method setMenuLabelText */
} /* class StatusPanel */
