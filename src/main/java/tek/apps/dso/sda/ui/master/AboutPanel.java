package tek.apps.dso.sda.ui.master;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import tek.apps.dso.sda.SDAApp;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekPushButton;
import tek.apps.dso.sda.ui.util.DisplaySizeMapper;

/**
 * Modal About dialog showing the application name, version text,
 * copyright and patent references. It is hidden with the OK button.
 */
public class AboutPanel extends javax.swing.JDialog {

	private TekLabel appNameLabel = null;
	private TekPushButton okayButton = null;
	private static AboutPanel myAboutPanel = null;

	private JPanel contentPane = null;
	private JLabel logoLabel = null;

	private EventHandler eventHandler = new EventHandler();
	private TekLabel detailLabel = null;
	private TekLabel optionsLabel = new TekLabel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea jTextArea1 = new JTextArea();
	private TekLabel copyrightLabel = new TekLabel();
	private TekLabel patentReferenceLabel = new TekLabel();


	// Routes the OK button's action event to okayButton_ActionEvents.
	private class EventHandler implements java.awt.event.ActionListener {

		public void actionPerformed( java.awt.event.ActionEvent event) {

			// getOkayButton always returns the single lazily created button, so comparing by
			// identity is enough.
			if ( event.getSource() == AboutPanel.this.getOkayButton() ) {

				connectOkayButtonEvent();
			}
		}
	}

	public AboutPanel() {
		super();
		initialize();
	}

	/**
	 * Creates the dialog with the given title only; no components are built.
	 * @param title java.lang.String
	 */
	public AboutPanel( String title) {
		super();
		setTitle( title );
	}

	/**
	 * Any Throwable from the handler is printed instead of reaching the event dispatch thread.
	 */
	private void connectOkayButtonEvent() {
		try {
			okayButton_ActionEvents();
		}
		catch (Throwable aThr) { 
			handleException( aThr );
		} 
	}

	/**
	 * Lazy shared instance. The first call runs initialize, which reads the version text once;
	 * later calls return the same dialog.
	 */
	public static AboutPanel getAboutPanel() {
		if ( null == myAboutPanel ) {
			myAboutPanel = new AboutPanel();
		}
		return myAboutPanel;
	}

	/**
	 * Return the AboutPanelContentPane1 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getAboutPanelContentPane1() {

		if ( contentPane == null ) {
			try {
				contentPane = new javax.swing.JPanel();
				contentPane.setName("AboutPanelContentPane1");
				// Null layout: every child is placed only by its own setBounds, in VGA pixels;
				// mapToXGA scales them afterwards on XGA displays.
				contentPane.setLayout(null);
				contentPane.setBounds(0,0,0,0);
				contentPane.setMinimumSize(new java.awt.Dimension(0,0));
				// The field was assigned above, so this nested call returns it at once and does
				// not recurse again.
				getAboutPanelContentPane1().add(getLogoLabel(), getLogoLabel().getName());
				contentPane.add(getDetailLabel(), getDetailLabel().getName());
				jScrollPane1.setName("Version ScrollPane");
				contentPane.add(jScrollPane1, jScrollPane1.getName());
				contentPane.add(copyrightLabel, null);
				contentPane.add(patentReferenceLabel, null);
				contentPane.add(getOkayButton(), getOkayButton().getName());
				contentPane.add(getAppName(), getAppName().getName());
				jScrollPane1.setViewportView(jTextArea1); 
			} catch ( Throwable aThr ) {
				handleException( aThr );
			}
		}
		return contentPane;
	}

	/**
	 * Return the AppNameLabel property value.
	 * @return tek.swing.support.TekLabel
	 */
	private TekLabel getAppName() {

		if ( appNameLabel == null ) {
			try {
				appNameLabel = new TekLabel();
				appNameLabel.setName("AppNameLabel");
				appNameLabel.setText(" ");
				// 0 is SwingConstants.CENTER.
				appNameLabel.setHorizontalTextPosition(0);
				appNameLabel.setAlignmentX(0.5F);
				// Under the null layout only these bounds take effect; the minimum and maximum
				// sizes below are not consulted.
				appNameLabel.setBounds(new java.awt.Rectangle(5, 68, 76, 21));
				appNameLabel.setMaximumSize(new Dimension(211,24));
				appNameLabel.setMinimumSize(new Dimension(211,24));
				appNameLabel.setHorizontalAlignment(0);
				appNameLabel.setText("RT-Eye");
			} catch ( Throwable aThr ) {
				handleException( aThr );
			}	
		} 
		return appNameLabel;
	}

	/**
	 * Return the AppDetailLabel property value.
	 * @return tek.swing.support.TekLabel
	 */
	private TekLabel getDetailLabel() {

		if ( detailLabel == null ) {
			try {
				detailLabel = new TekLabel();
				detailLabel.setName("AppDetailLabel");
				detailLabel.setText(" ");
				detailLabel.setHorizontalTextPosition(0);
				detailLabel.setAlignmentX(0.5F);
				detailLabel.setMaximumSize(new Dimension(163,15));
				detailLabel.setBounds(new java.awt.Rectangle(68, 70, 175, 16));
				detailLabel.setMinimumSize(new Dimension(163,15));
				detailLabel.setHorizontalAlignment(0);
				detailLabel.setText("Serial Compliance and Analysis");
			} catch ( Throwable aThr) {
				handleException( aThr );
			}	
		} 	
		return detailLabel;
	}

	/**
	 * Return the LogoLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLogoLabel() {

		if ( logoLabel == null ) {

			try {
				logoLabel = new JLabel();
				logoLabel.setName("LogoLabel");

				if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
					logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Color_Xga.JPG")));
				}
				else {
					logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/COLOR.JPG")));
				}
				
				logoLabel.setBorder(new javax.swing.border.CompoundBorder());
				logoLabel.setHorizontalAlignment(0);
				logoLabel.setHorizontalTextPosition(0);

				logoLabel.setText("");
				logoLabel.setBounds(32, 7, 200, 60);
			} catch ( Throwable aThr ) {
				handleException( aThr );
			}		
		}
		return logoLabel;
	}

	/**
	 * Return the TekPushButton property value.
	 * @return tek.swing.support.TekPushButton
	 */
	private TekPushButton getOkayButton() { 

		if (okayButton == null) {
			try {
				okayButton = new tek.swing.support.TekPushButton();
				okayButton.setName("AppOkayButton");
				okayButton.setFocusPainted(true);
				// 2 is SwingConstants.LEFT.
				okayButton.setHorizontalTextPosition(2);
				okayButton.setActionCommand("OK");
				okayButton.setMargin(new Insets(2, 2, 2, 2));
				okayButton.setMinimumSize(new Dimension(47,30));
				okayButton.setMaximumSize(new Dimension(47,30));
				okayButton.setBounds(new java.awt.Rectangle(109, 214, 47, 30));
				okayButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
				okayButton.setText("OK");
				okayButton.setAlignmentX(0.5F);
			} catch (Throwable aThr) { 
				handleException( aThr );
			}
		}
		return okayButton;
	}

	/**
	 * The handleException() method gets called whenever a problem arises during any
	 * part of the processing for event notification.  This generally occurs when 
	 * an error occurs in the execution of external statements.
	 */
	private void handleException(Throwable exception) {

		// A failure inside a getter leaves that component partly configured or null; it is only
		// printed here.
		System.out.println( "--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace( System.out );
	}

	/**
	 * Initialize the connections for main panel.
	 */
	private void initConnections() throws Exception {

		getOkayButton().addActionListener( eventHandler );
	}

	/** 
	 * The initialize() method assembles all components and event handlers and lays 
	 * them out for view.  The initConnections() method is called.
	 */
	private void initialize() {

		try {
			// Grab the version text from the SDAApp.
			jTextArea1.setEditable(false);
			
			// If the version cannot be read, the text area stays empty but the rest of the dialog
			// is still built.
			try {
				jTextArea1.setText(SDAApp.getApplication().getVersion());		
			} catch (Exception e) {
				handleException(e);
			}
			
			setName("AboutPanel");
			// getAboutPanel keeps returning this instance after a dispose; showing it again
			// rebuilds its native resources.
			setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
			setResizable(false);
			// Because the dialog is modal, show() blocks the caller until OK hides it.
			setModal(true);
			// These VGA dimensions are passed again to mapPanelSizeVGAToXGA in mapToXGA, so the
			// two places must change together.
			setSize(new java.awt.Dimension(264, 289));			
			setTitle( "About RT-Eye" );
			initConnections();

			optionsLabel.setBounds(new java.awt.Rectangle(15, 115, 238, 14));
			optionsLabel.setName("OptionsLabel");
			
			jScrollPane1.setBounds(new java.awt.Rectangle(19, 134, 227, 75));
			
			copyrightLabel.setText("Copyright 2003");	
			copyrightLabel.setBounds(new java.awt.Rectangle(12, 101, 226, 16));

			patentReferenceLabel.setText("U.S. Patents: 6,812,688;  6,832,172;  6,836,738");
			patentReferenceLabel.setBounds(new java.awt.Rectangle(12, 116, 226, 16));
			
			// This must run before mapToXGA, because mapToXGA reads the component fields directly
			// and they stay null until their getters have run.
			getContentPane().add(getAboutPanelContentPane1(), null);
			
			if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
				mapToXGA();
			}
			
			// This runs after mapToXGA, so the size is not scaled for XGA.
			jTextArea1.setSize(new Dimension(230,80));
			jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		catch (Throwable aThr) {
			handleException( aThr );
		}
	}

	/**
	 * main entrypoint - starts the AboutPanel when it is executed 
	 * from the java interpreter
	 */
	public static void main( String[] args) {
		try {
			// Apply the look and feel required previously to creating AboutPanel
			UIManager.getLookAndFeel();
			// The look and feel must be set before the dialog is created so its components use its
			// UI delegates.
			UIManager.setLookAndFeel(new PhoenixLookAndFeel());

			/* Create the dialog */
			AboutPanel aboutPanel = AboutPanel.getAboutPanel();
			// When run on its own, closing the dialog ends the JVM.
			aboutPanel.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing( java.awt.event.WindowEvent event) {
					System.exit(0);
				};
			});

			aboutPanel.show();

		} catch (Throwable aThr) {
			aThr.printStackTrace();
		}
	}

	/**
	 * Hides the dialog when OK is pressed.
	 */
	public void okayButton_ActionEvents() {
		// The dialog is hidden, not disposed, so the shared instance is reused with its current
		// contents.
		setVisible( false );
	}
	
	/**
	 * Method to map this panel to the XGA Res
	 */
	private void mapToXGA()
	{
		DisplaySizeMapper displaySizeMapper = 
			DisplaySizeMapper.getDisplaySizeMapper();
		
		displaySizeMapper.mapPanelSizeVGAToXGA(this,264,289);	
		displaySizeMapper.mapPanelBoundsVGAToXGA(contentPane);
		displaySizeMapper.mapPanelBoundsVGAToXGA(appNameLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(detailLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(logoLabel);
		displaySizeMapper.mapButtonBoundsVGAToXGA(okayButton);
		displaySizeMapper.mapPanelBoundsVGAToXGA(jTextArea1);
		displaySizeMapper.mapPanelBoundsVGAToXGA(optionsLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(jScrollPane1);
		displaySizeMapper.mapPanelBoundsVGAToXGA(copyrightLabel);
		displaySizeMapper.mapPanelBoundsVGAToXGA(patentReferenceLabel);
	}
}
