/*
 * Builds a fixed-size side panel that holds the sequencer control panel inside an inner blue
 * column. The no-argument constructor runs jbInit, which lays this panel out horizontally and adds
 * the inner panel. getJPanel1 creates that panel lazily, and it in turn creates and adds the
 * sequencer panel. mapToXGA then replaces every size set earlier with larger values. The component
 * getters cache in fields, while the layout getters build a new BoxLayout on each call.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JWindow;

import tek.swing.plaf.PhoenixLookAndFeel;
import tek.util.Sequencer;

public class SDAAppControlPanel extends JPanel {
	private BoxLayout		 	ivjAppControlPanelBoxLayout = null;
	private JLabel 	ivjAppFullNameLabel = null;
	private JLabel 	ivjAppNomenclatureLabel = null;
	private JPanel 	ivjJPanel1 = null;
	private BoxLayout 		 	ivjJPanel1BoxLayout = null;
	private SDASequencerControlPanel 	ivjSequencerControlPanel = null;
	private JSeparator ivjHorizontalSeparator1 = null;
	private JSeparator ivjHorizontalSeparator2 = null;
	private JSeparator ivjVerticalSeparator = null;
	private JPanel ivjNomenAndFullNameLabelPanel = null;
	private BoxLayout ivjNomenAndFullNameLabelPanelBoxLayout = null;
	/**
	 * AppControlPanel constructor.
	 */
	public SDAAppControlPanel() {
		super();
		jbInit();
	}
	/**
	 * AppControlPanel constructor.
	 * @param layout java.awt.LayoutManager
	 */
	public SDAAppControlPanel(LayoutManager layout) {
		// Unlike the no-argument constructor, this does not run jbInit, so the panel starts with
		// no children and no preset sizes.
		super(layout);
	}
	/**
	 * AppControlPanel constructor.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public SDAAppControlPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * AppControlPanel constructor.
	 * @param isDoubleBuffered boolean
	 */
	public SDAAppControlPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	/**
	 * Return the AppControlPanelBoxLayout property value.
	 * @return javax.swing.BoxLayout
	 */
	private BoxLayout getAppControlPanelBoxLayout() {
		BoxLayout ivjAppControlPanelBoxLayout = null;
		try {
			// A new X-axis layout is built on every call; nothing is cached.
			ivjAppControlPanelBoxLayout = new BoxLayout(this, BoxLayout.X_AXIS);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjAppControlPanelBoxLayout;
	}
	/**
	 * Return the JPanel1 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// The field is assigned before the layout and background calls below, so the nested
		// getJPanel1 calls they make return this instance instead of recursing.
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				// These 115x236 sizes are later replaced by mapToXGA with 184x280.
				ivjJPanel1.setPreferredSize(new Dimension(115,236));
				ivjJPanel1.setMaximumSize(new Dimension(115,236));
				ivjJPanel1.setMinimumSize(new Dimension(115,236));
				ivjJPanel1.setLayout(getJPanel1BoxLayout());
				getJPanel1().setBackground( 
						    PhoenixLookAndFeel.PHX_MED_BLUE );
				// The name is passed as a constraint, which BoxLayout ignores; only the order of
				// adding matters.
				getJPanel1().add(getSequencerControlPanel(), getSequencerControlPanel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * Return the JPanel1BoxLayout property value.
	 * @return javax.swing.BoxLayout
	 */
	private BoxLayout getJPanel1BoxLayout() {
		BoxLayout ivjJPanel1BoxLayout = null;
		try {
			ivjJPanel1BoxLayout = new BoxLayout(getJPanel1(), BoxLayout.Y_AXIS);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel1BoxLayout;
	}
	/**
	 * Return the SequencerControlPanel property value.
	 * @return SDASequencerControlPanel
	 */
	public SDASequencerControlPanel getSequencerControlPanel() {
		// Created once and reused, so the instance that getJPanel1 adds is the same one that
		// callers receive.
		if (ivjSequencerControlPanel == null) {
			try {
				ivjSequencerControlPanel = new SDASequencerControlPanel();
				ivjSequencerControlPanel.setName("SequencerControlPanel");
				// These 115x216 sizes are replaced by mapToXGA with 184x345.
				ivjSequencerControlPanel.setPreferredSize(new Dimension(115,216));
				ivjSequencerControlPanel.setMaximumSize(new Dimension(115,216 ));
				ivjSequencerControlPanel.setMinimumSize(new Dimension(115,216 ));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSequencerControlPanel;
	}
	/**
	 * Prints an exception caught while building the panel.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Only prints to standard output; the caller goes on, so a getter may return null or a
		// partly configured component.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes the panel's size, layout and contents.
	 */
	private void jbInit() {
		try {
		        this.setName( "AppControlPanel" );
			// These 116x236 sizes hold only until mapToXGA runs at the end of this method.
			this.setPreferredSize(new Dimension(116,236));
			this.setSize(new Dimension(116,236));
			this.setMaximumSize(new Dimension(116,236));
			this.setMinimumSize(new Dimension(116,236));
			this.setLayout(getAppControlPanelBoxLayout());
			this.add(getJPanel1(), getJPanel1().getName());
			// Runs last so its sizes override both those above and those set in the getters.
			mapToXGA();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JWindow aAppControlPanelJWindow;
			aAppControlPanelJWindow = new JWindow();
			SDAAppControlPanel aAppControlPanel;
			aAppControlPanel = new SDAAppControlPanel();
			aAppControlPanelJWindow.setContentPane(aAppControlPanel);
			// getSize returns the 185x306 that mapToXGA set, since no layout has run yet.
			aAppControlPanelJWindow.setSize(aAppControlPanel.getSize());
			aAppControlPanelJWindow.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aAppControlPanelJWindow.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Returns no sequencer model object.
	 */
	public Sequencer sequencerControlPanelGetModelObject() 
	{
		// Always null; no sequencer is kept by this panel.
		return null;
	}
	/**
	 * Does nothing.
	 */
	public void sequencerControlPanelSetModelObject(Sequencer aSequencer) 
	{
	}
	/** 
	 *  Enables/disables this panel and all of its direct components.
	 *  
	 *  param enableState boolean state (true/false).
	 */
	public void setEnabled(boolean enableState)
	{
		super.setEnabled( enableState );
		
		// Only direct children are changed; after jbInit that is the inner JPanel1, and
		// JComponent.setEnabled does not pass the state on to the sequencer panel inside it.
		Component[] members = this.getComponents();       
		
		for ( int i = 0; i < members.length; i++)
			members[i].setEnabled(enableState);
	}

	private void mapToXGA()
	{
		// Sizes for the larger display: outer panel 185x306 (preferred width 184), inner column
		// 184x280, sequencer panel 184x345.
		setPreferredSize(new Dimension(184,306));
		setSize(new Dimension(185,306));
		setMaximumSize(new Dimension(185,306));
		setMinimumSize(new Dimension(185,306));
		
		getJPanel1().setPreferredSize(new Dimension(184,280));
		getJPanel1().setMaximumSize(new Dimension(184, 280));
		getJPanel1().setMinimumSize(new Dimension(184, 280));
		
		getSequencerControlPanel().setPreferredSize(new Dimension(184,345));
		getSequencerControlPanel().setMaximumSize(new Dimension(184,345 ));
		getSequencerControlPanel().setMinimumSize(new Dimension(184,345));
	}
}
