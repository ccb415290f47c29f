package tek.apps.dso.sda.ui.master;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import tek.swing.support.ScopeInfo;
import tek.apps.dso.sda.ui.util.DisplaySizeMapper;

/**
 * Panel showing the RT-Eye name and icon.
 */
public class AppNamePanel extends javax.swing.JPanel {

	private JLabel tdssdaLabel = null;


	public AppNamePanel() {
		super();
		// Only this constructor builds the label; the other constructors leave the panel empty.
		jbInit();
	}

	/**
	 * @param layout javax.swing.LayoutManager
	 */
	public AppNamePanel( java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param layout javax.swing.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public AppNamePanel( java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param isDoubleBuffered boolean
	 */
	public AppNamePanel( boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Return the Label property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getTdssdaLabel() {

		if (tdssdaLabel == null) {
			try {
				// HTML text is used so the registered mark can be drawn as a superscript.
				tdssdaLabel = new JLabel( "<html>RT-Eye<sup>&reg;</sup></html>" );
				tdssdaLabel.setName("RTE-EyeLabel");
				// 1 is SwingConstants.TOP.
				tdssdaLabel.setVerticalAlignment(1);
				tdssdaLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
				// A missing icon resource is reported here, so the font, bounds and colour below
				// are still applied.
				try {
                    if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
				        tdssdaLabel.setIcon( new ImageIcon( 
                            getClass().getResource("/25x20-eye_Xga.gif") ));
				
                    } else {
				        tdssdaLabel.setIcon( new ImageIcon( 
                            getClass().getResource("/25x20-eye.gif") ));					
				    }
			    } catch (Exception e) {
                    e.printStackTrace();
                }				
				// Style 1 is Font.BOLD. On XGA, mapToXGA replaces this with bold 14.
				tdssdaLabel.setFont(new Font("Dialog", 1, 12));
				tdssdaLabel.setBounds(new Rectangle(2, 0, 85, 22));
				tdssdaLabel.setForeground(new Color(39, 78, 117));
			} catch (Throwable aThr) {
				handleException(aThr);
			}
		}
		return tdssdaLabel;
	}

	/**
	 * The handleException() method gets called whenever a problem arises during any
	 * part of the processing for event notification.  This generally occurs when 
	 * an error occurs in the execution of external statements. 
	 * @param exception Throwable
	 */
	private void handleException(Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes AppNamePanel object.
	 */
	private void jbInit() {

		try {
			this.setName("AppNamePanel");
			// Null layout: the label is placed by its bounds alone; 93x24 is the VGA size.
			setLayout(null);
			setSize(new java.awt.Dimension(93, 24));
			add(getTdssdaLabel(), getTdssdaLabel().getName());

			// The label must already exist because mapToXGA scales its bounds.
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

		try {

			// Set the Phoenix look and feel before showing a frame.
			javax.swing.UIManager.setLookAndFeel(new tek.swing.plaf.PhoenixLookAndFeel());

			javax.swing.JFrame frame = new javax.swing.JFrame();
			AppNamePanel appNamePanel1 = new AppNamePanel();
			frame.setContentPane(appNamePanel1);
			frame.setSize(appNamePanel1.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

			frame.show();
			// Insets are known only once the frame is showing. The frame is then enlarged so its
			// content area matches the panel size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		} 
	}
	
	/**
	 * Method to map this panel to the XGA Res
	 */
	private void mapToXGA()
	{
		DisplaySizeMapper displaySizeMapper = 
			DisplaySizeMapper.getDisplaySizeMapper();
		displaySizeMapper.mapPanelSizeVGAToXGA(this);		
		displaySizeMapper.mapPanelBoundsVGAToXGA(getTdssdaLabel());
		getTdssdaLabel().setFont( new Font("Dialog",Font.BOLD, 14 )); 
	}
}
