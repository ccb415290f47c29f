/*
 * Builds a small fixed-layout Swing panel with buttons that start, stop and clear the application
 * sequencer, a combo box that picks its run mode, and a progress bar; it also mirrors the
 * sequencer's state back into these controls. Widgets are created lazily by getters and placed by
 * absolute bounds on a 115 by 196 base panel, with a 20-pixel status strip below it. The
 * no-argument constructor registers the panel as a property change listener on the sequencer and
 * then builds the layout. Sequencer events are handled on the Swing event thread, while combo
 * selections push a mode back to the sequencer.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekPushButton;
import tek.apps.dso.sda.ui.util.DisplaySizeMapper;

public class SDASequencerControlPanel extends JPanel implements ItemListener, java.beans.PropertyChangeListener {
	private javax.swing.JComboBox ivjModeCombo = null;
	private tek.swing.support.TekLabel ivjModeLabel = null;
	private tek.swing.support.TekPushButton ivjResetToggleButton = null;
	private tek.swing.support.TekPushButton ivjStartToggleButton = null;
	private tek.swing.support.TekPushButton ivjStopToggleButton = null;
	private javax.swing.JPanel ivjSDABasePanel = null;
	private javax.swing.JPanel ivjSDASeqStatusPanel = null;
	private tek.swing.support.TekLabel ivjClearLabel = null;
	private tek.swing.support.TekLabel ivjStartLabel = null;
	private tek.swing.support.TekLabel ivjStopLabel = null;
	private tek.swing.support.TekLabel ivjStandardLabel = null;
	/**
	 * Created eagerly, unlike the other widgets, and placed in the status strip; it animates as
	 * indeterminate while the sequencer is in the "Sequencing" state.
	 */
	private JProgressBar progressBar = new JProgressBar();
    /**
     * Cached by getSdaSequencer; it stays null until a lookup succeeds.
     */
    private SdaSequencer sdaSequencer = null;
    /**
     * Tracks whether "Free Run" is currently an item of the mode combo; it starts true because
     * getModeCombo adds that item.
     */
    private boolean isFreeRunEnabled = true;
    /**
     * Read only when a "Sequencing" state event arrives, to decide whether the progress bar should
     * start animating.
     */
    private boolean progressIndicatorActive = true;
/**
 * Registration happens before initialize; if the sequencer lookup returns null, the resulting
 * exception is printed and the panel is still built, but it receives no sequencer events.
 */
public SDASequencerControlPanel() {
	super();
	try
	{
		getSdaSequencer().addPropertyChangeListener(this);
		
	}
	catch (Exception err)
	{
		err.printStackTrace();
	}
	initialize();
}
/**
 * Unlike the no-argument constructor, this one builds no child components and does not register
 * with the sequencer.
 */
public SDASequencerControlPanel(LayoutManager layout) {
	super(layout);
}
/**
 * Builds no child components and does not register with the sequencer.
 */
public SDASequencerControlPanel(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Builds no child components and does not register with the sequencer.
 */
public SDASequencerControlPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

/**
 * Return the ClearLabel property value.
 * @return tek.swing.support.TekLabel
 */
private TekLabel getClearLabel() {
	// Each widget getter follows this pattern: it creates the widget once and caches it in its
	// field. If setup throws, the error is printed and the partly set up widget, or null, is
	// returned.
	if (ivjClearLabel == null) {
		try {
			ivjClearLabel = new tek.swing.support.TekLabel();
			ivjClearLabel.setName("ClearLabel");
			ivjClearLabel.setText("Clear Results");
			// The bounds are VGA pixel coordinates relative to the base panel, which uses a null
			// layout; mapToXGA rescales them on XGA displays.
			ivjClearLabel.setBounds(new java.awt.Rectangle(19,90,77,10));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClearLabel;
}
/**
 * Return the ModeCombo property value.
 * @return javax.swing.JComboBox
 */
private JComboBox getModeCombo() {
	if (ivjModeCombo == null) {
		try {
			ivjModeCombo = new javax.swing.JComboBox<>();
			ivjModeCombo.setName("ModeCombo");
			ivjModeCombo.setBounds(new java.awt.Rectangle(10,165,94,23));
			ivjModeCombo.setEnabled(true);
			ivjModeCombo.addItem("Single Run");
			ivjModeCombo.addItem("Single No Acq");
			ivjModeCombo.addItem("Free Run");
			// The listener is attached after the items are added, because adding the first item
			// selects it and would otherwise push "Single" to the sequencer while the panel is
			// still being built.
			ivjModeCombo.addItemListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjModeCombo;
}
/**
 * Return the ModeLabel property value.
 * @return tek.swing.support.TekLabel
 */
private TekLabel getModeLabel() {
	if (ivjModeLabel == null) {
		try {
			ivjModeLabel = new tek.swing.support.TekLabel();
			ivjModeLabel.setName("ModeLabel");
			ivjModeLabel.setText("Mode");
			ivjModeLabel.setBounds(new java.awt.Rectangle(40,150,35,11));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjModeLabel;
}
/**
 * Return the ResetToggleButton property value.
 * @return tek.swing.support.TekPushButton
 */
private TekPushButton getResetToggleButton() {
	if (ivjResetToggleButton == null) {
		try {
			ivjResetToggleButton = new tek.swing.support.TekPushButton();
			ivjResetToggleButton.setName("ResetToggleButton");
			ivjResetToggleButton.setAlignmentY(0.5F);
			ivjResetToggleButton.setText("");
			ivjResetToggleButton.addActionListener(new SDASequencerControlPanel_ivjResetToggleButton_actionAdapter(this));
			ivjResetToggleButton.setActionCommand("Clear");
			
			if(ScopeInfo.getScopeInfo().isXVGADisplay()){
				ivjResetToggleButton.setIcon(new ImageIcon(this.getClass().getResource("/Clear_Xga.gif")));
			}
			else{
				ivjResetToggleButton.setIcon(new ImageIcon(this.getClass().getResource("/Clear.gif")));
			}
			ivjResetToggleButton.setBounds(34, 104, 47, 30);
			ivjResetToggleButton.setMinimumSize(new java.awt.Dimension(30, 30));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjResetToggleButton;
}
/**
 * Return the SDABasePanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getSDABasePanel() {
	if (ivjSDABasePanel == null) {
		try {
			ivjSDABasePanel = new javax.swing.JPanel();
			ivjSDABasePanel.setName("SDABasePanel");
			// The base panel uses a null layout, so each child appears only at the bounds set in
			// its own getter.
			ivjSDABasePanel.setLayout(null);
			ivjSDABasePanel.setBackground(new java.awt.Color(54,108,161));
			ivjSDABasePanel.setBounds(0, 0, 115, 196);
			// These getter calls create the children; the nested getSDABasePanel calls return the
			// field that was just assigned, so there is no recursion.
			getSDABasePanel().add(getModeCombo(), getModeCombo().getName());
			getSDABasePanel().add(getStopToggleButton(), getStopToggleButton().getName());
			getSDABasePanel().add(getStartToggleButton(), getStartToggleButton().getName());
			getSDABasePanel().add(getResetToggleButton(), getResetToggleButton().getName());
			getSDABasePanel().add(getStandardLabel(), getStandardLabel().getName());
			getSDABasePanel().add(getStartLabel(), getStartLabel().getName());
			getSDABasePanel().add(getModeLabel(), getModeLabel().getName());
			getSDABasePanel().add(getClearLabel(), getClearLabel().getName());
			getSDABasePanel().add(getStopLabel(), getStopLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSDABasePanel;
}
/**
 * Return the SDASeqStatusPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getSDASeqStatusPanel() {
	if (ivjSDASeqStatusPanel == null) {
		try {
			ivjSDASeqStatusPanel = new javax.swing.JPanel();
			ivjSDASeqStatusPanel.setName("SDASeqStatusPanel");
			ivjSDASeqStatusPanel.setBorder(new javax.swing.border.EtchedBorder());
			ivjSDASeqStatusPanel.setLayout(null);
			// The status strip starts at y = 196, right under the 196-pixel-high base panel, so
			// the two together fill the 216-pixel height of the panel.
			ivjSDASeqStatusPanel.setBounds(0, 196, 115, 20);
			getSDASeqStatusPanel().add(progressBar, null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSDASeqStatusPanel;
}
/**
 * Return the StandardLabel property value.
 * @return tek.swing.support.TekLabel
 */
private TekLabel getStandardLabel() {
	if (ivjStandardLabel == null) {
		try {
			ivjStandardLabel = new tek.swing.support.TekLabel();
			ivjStandardLabel.setName("StandardLabel");
			ivjStandardLabel.setText("General Module");
			ivjStandardLabel.setBounds(4, 3, 106, 18);
			ivjStandardLabel.setBorder(BorderFactory.createBevelBorder
	        	(BevelBorder.LOWERED, PhoenixLookAndFeel.PHX_LIGHT_BLUE, PhoenixLookAndFeel.PHX_LIGHT_BLUE, PhoenixLookAndFeel.PHX_DARK_BLUE, PhoenixLookAndFeel.PHX_DARK_BLUE));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStandardLabel;
}
/**
 * Return the StartLabel property value.
 * @return tek.swing.support.TekLabel
 */
private TekLabel getStartLabel() {
	if (ivjStartLabel == null) {
		try {
			ivjStartLabel = new tek.swing.support.TekLabel();
			ivjStartLabel.setName("StartLabel");
			ivjStartLabel.setText("Start");
			ivjStartLabel.setBounds(new java.awt.Rectangle(14,31,31,16));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStartLabel;
}
/**
 * Return the StartToggleButton property value.
 * @return tek.swing.support.TekPushButton
 */
private TekPushButton getStartToggleButton() {
	if (ivjStartToggleButton == null) {
		try {
			ivjStartToggleButton = new tek.swing.support.TekPushButton();
			ivjStartToggleButton.setName("StartToggleButton");
			ivjStartToggleButton.setToolTipText("Start");
			ivjStartToggleButton.setAlignmentY(0.5F);
			ivjStartToggleButton.setText("");
			ivjStartToggleButton.addActionListener(new SDASequencerControlPanel_ivjStartToggleButton_actionAdapter(this));
			
			if(ScopeInfo.getScopeInfo().isXVGADisplay()){
				ivjStartToggleButton.setIcon(new ImageIcon(this.getClass().getResource("/run_Xga.gif")));
			}
			else{
				ivjStartToggleButton.setIcon(new ImageIcon(this.getClass().getResource("/run.gif")));
			}
			ivjStartToggleButton.setBounds(8, 49, 47, 30);
			ivjStartToggleButton.setMinimumSize(new java.awt.Dimension(30, 30));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStartToggleButton;
}
/**
 * Return the StopLabel property value.
 * @return tek.swing.support.TekLabel
 */
private TekLabel getStopLabel() {
	if (ivjStopLabel == null) {
		try {
			ivjStopLabel = new tek.swing.support.TekLabel();
			ivjStopLabel.setName("StopLabel");
			ivjStopLabel.setText("Stop");
			ivjStopLabel.setBounds(new java.awt.Rectangle(72,31,28,16));
			ivjStopLabel.setLabelText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStopLabel;
}
/**
 * Return the StopToggleButton property value.
 * @return tek.swing.support.TekPushButton
 */
private TekPushButton getStopToggleButton() {
	if (ivjStopToggleButton == null) {
		try {
			ivjStopToggleButton = new tek.swing.support.TekPushButton();
			ivjStopToggleButton.setName("StopToggleButton");
			ivjStopToggleButton.setToolTipText("Stop");
			ivjStopToggleButton.setAlignmentY(0.5F);
			ivjStopToggleButton.setText("");
			ivjStopToggleButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ivjStopToggleButton_actionPerformed(e);
				}
			});
			ivjStopToggleButton.setSelected(true);
			
			if(ScopeInfo.getScopeInfo().isXVGADisplay()){
				ivjStopToggleButton.setIcon(new ImageIcon(this.getClass().getResource("/stop_Xga.gif")));
			}
			else{
				ivjStopToggleButton.setIcon(new ImageIcon(this.getClass().getResource("/stop.gif")));
			}
			ivjStopToggleButton.setBounds(62, 49, 47, 30);
			ivjStopToggleButton.setMinimumSize(new java.awt.Dimension(30, 30));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStopToggleButton;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	// The exception is only printed to standard output and then swallowed, so callers go on with
	// whatever state the failed step left behind.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes the panel layout.
 */
private void initialize() {
	try {
		// This call creates the status panel first; its progress bar bounds are set further down.
		getSDASeqStatusPanel().setBackground(new java.awt.Color(204,204,204));
		setName("SDASequencerControlPanel");
		progressBar.setName("ProgressBar");
        
        setLayout(null);
        setBackground(new java.awt.Color(204,204,204));
		// The size is 115 by 216, the base panel's 196 plus the status strip's 20.
		setSize(new java.awt.Dimension(115,216));
		progressBar.setMaximumSize(new java.awt.Dimension(114,18));
		progressBar.setPreferredSize(new java.awt.Dimension(78,16));
		progressBar.setBounds(new java.awt.Rectangle(0,1,114,18));
		add(getSDABasePanel(), getSDABasePanel().getName());
		add(getSDASeqStatusPanel(), getSDASeqStatusPanel().getName());
		
		//map to xga display size
		if(ScopeInfo.getScopeInfo().isXVGADisplay()){
			mapToXGA();
		}
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * itemListener for the ModeCombo.
 * Sets sequencing mode according to selection.
 * PropertyChangeListener will cause program
 * to perform actions appropriate to the new mode.
 *
 * @param comboEvent java.awt.event.ItemEvent
 */
public void itemStateChanged(java.awt.event.ItemEvent comboEvent)
{
    try
    {
		// A combo box fires DESELECTED for the old item and SELECTED for the new one, so only the
		// second of these events triggers a mode change.
		if(comboEvent.getStateChange() == ItemEvent.SELECTED)
		{
			String modeString =
				(String)getModeCombo().getSelectedItem();
			// While the mode is set, the panel is detached from the sequencer, so a mode event
			// fired during the call does not loop back into the combo.
			getSdaSequencer().removePropertyChangeListener(this);
			// The display text maps to sequencer mode names as follows: "Single Run" to "Single",
			// "Single No Acq" to "Single No Acq", and "Free Run" to "FreeRun";
			// processPropertyEvent applies the reverse mapping.
			if(modeString.equals("Single Run"))
			{
				SDAApp.getApplication().getSdaSequencer().setSequencingMode("Single");
			}
			else if(modeString.equals("Single No Acq"))
			{
				SDAApp.getApplication().getSdaSequencer().setSequencingMode("Single No Acq");
			}
			else if(modeString.equals("Free Run"))
			{
				SDAApp.getApplication().getSdaSequencer().setSequencingMode("FreeRun");
			}
			else
            	System.err.println(getClass().getName()+
            	".itemStateChanged: invalid mode \""+modeString+"\"");

			getSdaSequencer().addPropertyChangeListener(this);
    	}

    } catch (Exception e)
    {
		e.printStackTrace();
    }
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {	
		UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(new PhoenixLookAndFeel());
		
		javax.swing.JFrame mainFrame = new JFrame();
		SDASequencerControlPanel sdaSeqCtlPanel = new SDASequencerControlPanel();
		mainFrame.setContentPane(sdaSeqCtlPanel);
		mainFrame.setSize(sdaSeqCtlPanel.getSize());
		mainFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		mainFrame.show();
		// Insets are known only after the frame is shown; the frame was first sized to the panel,
		// so it is grown by the border widths to make the content area match the panel.
		java.awt.Insets insets = mainFrame.getInsets();
		mainFrame.setSize(mainFrame.getWidth() + insets.left + insets.right, mainFrame.getHeight() + insets.top + insets.bottom);
		mainFrame.setVisible(true);
	} catch (Throwable exception) {
		exception.printStackTrace();
	}
}

/**
 * Scales the bounds of this panel and its components from VGA to XGA.
 */
private void mapToXGA() {
	
	try{
		DisplaySizeMapper dispMapper = DisplaySizeMapper.getDisplaySizeMapper();
		// The panel and each child are mapped separately, because each child's bounds are relative
		// to its own parent.
		dispMapper.mapPanelBoundsVGAToXGA(this);
		dispMapper.mapPanelBoundsVGAToXGA(ivjClearLabel);
		dispMapper.mapPanelBoundsVGAToXGA(ivjModeCombo);
		dispMapper.mapPanelBoundsVGAToXGA(ivjModeLabel);
		dispMapper.mapPanelBoundsVGAToXGA(ivjResetToggleButton);
		dispMapper.mapPanelBoundsVGAToXGA(ivjSDABasePanel); 
		dispMapper.mapPanelBoundsVGAToXGA(ivjSDASeqStatusPanel); 
		dispMapper.mapPanelBoundsVGAToXGA(ivjStandardLabel);
		dispMapper.mapPanelBoundsVGAToXGA(ivjStartLabel);
		dispMapper.mapPanelBoundsVGAToXGA(ivjStartToggleButton);
		dispMapper.mapPanelBoundsVGAToXGA(ivjStopLabel);
		dispMapper.mapPanelBoundsVGAToXGA(ivjStopToggleButton); 
		dispMapper.mapPanelBoundsVGAToXGA(progressBar);
	}
	catch(Exception ex){
		handleException(ex);
	}
}
/**
 * Invoked when a property changes.
 *
 * @param evt - Property Change Event
 */
public void propertyChange(java.beans.PropertyChangeEvent evt)
{
    try
    {
        // A null event is ignored.
        if (null != evt)
        {
            final PropertyChangeEvent thisEvt = evt;
			// Events may arrive from a non-Swing thread. Here they are handled at once on the
			// event dispatch thread and queued onto it otherwise, so widgets are only touched on
			// that thread.
			if (SwingUtilities.isEventDispatchThread())
			{
                processPropertyEvent(thisEvt);
			}
			else
			{
				SwingUtilities.invokeLater(new Runnable()
				{
				    public void run()
		        	{
						processPropertyEvent(thisEvt);
					}
				});
                Thread.yield();
			}
        }
    } catch (Exception e)
    {
        System.out.println(this.getClass().getName()+".propertyChange:");
        handleException(e);
    }
}

private void processPropertyEvent(PropertyChangeEvent evt)
{
	try
    {
		String propertyName = evt.getPropertyName();
		// The state is read from the sequencer rather than from the event value. "Ready" and
		// "Stop" unlock the controls, "Sequencing" locks them, and any other state changes
		// nothing; the stop button is not touched in any of these cases.
		if (propertyName.equals("sequencerState"))
		{
			String state = SDAApp.getApplication().getSdaSequencer().getActiveStateName();
			if ((state.equals("Ready")) || (state.equals("Stop")))
			{
				getModeCombo().setEnabled(true);
				getResetToggleButton().setEnabled(true);
				// When sequencing ends, the application leaves RGPIB mode, the progress animation
				// stops, and the master panel re-enables its components.
				SDAApp.getApplication().setRGPIBMode(false);
                progressBar.setIndeterminate(false);
				SDAMasterPanel.getSDAMasterPanel().enableComponentsAfterSequencing();
			}
			else if (state.equals("Sequencing"))
			{
				getModeCombo().setEnabled(false);
                getResetToggleButton().setEnabled(false);
                if(isProgressIndicatorActive()) {
                    progressBar.setIndeterminate(true);
                }
				SDAMasterPanel.getSDAMasterPanel().disableComponentsForSequencing();
			}
		}
		else if (propertyName.equals("sequencerMode"))
		{
			// The item listener is removed so that selecting the matching item does not call
			// itemStateChanged and send the same mode back to the sequencer.
			getModeCombo().removeItemListener(this);
			String mode = (String)evt.getNewValue();
			if (mode.equals("Single"))
			{
				// JComboBox ignores a setSelectedItem call for an item not in its list, so a
				// "FreeRun" event after disableFreeRun leaves the current selection in place.
				getModeCombo().setSelectedItem("Single Run");
			}
			else if (mode.equals("Single No Acq"))
			{
				getModeCombo().setSelectedItem("Single No Acq");
			}
			else if	(mode.equals("FreeRun"))
			{
				getModeCombo().setSelectedItem("Free Run");
			}
			else
			System.err.println(getClass().getName()+
			 ".processPropertyEvent: invalid mode \""
				+mode+"\"");
			getModeCombo().addItemListener(this);
		}
	} catch (Exception e)
    {
		handleException(e);
	}
}

    public void setStandardLabelText(String anApplicationProductName)
    {
        try
        {
            // Set the Standard Label Text
          getStandardLabel().setText(anApplicationProductName);
        }
        catch (Exception e)
        {
            // On failure fall back to the default label
            getStandardLabel().setText("Serial Analysis");
        }
    }

/**
 * Package-private so that the start-button adapter can call it. Sequencing starts only when the
 * active state is "Ready", and presses in any other state, including "Stop", do nothing.
 */
void ivjStartToggleButton_actionPerformed(java.awt.event.ActionEvent newEvent)
{
	try
    {
    	sdaSequencer = this.getSdaSequencer();
		if(sdaSequencer.getActiveStateName().equals("Ready"))

			 sdaSequencer.startSequencing();
	}
	catch (Exception e)
    {
		handleException(e);
	}
}

private void ivjStopToggleButton_actionPerformed(java.awt.event.ActionEvent newEvent)
{
	try
    {
		// Stop regardless of the current sequencer state
		getSdaSequencer().stopSequencing();
	}
	catch (Exception e)
    {
		e.printStackTrace();
	}
}

/**
 * Looks up the sequencer lazily and caches it. If the lookup fails, it prints the error and
 * returns null, and the next call tries again.
 */
private SdaSequencer getSdaSequencer()
{
    if (null == sdaSequencer)
    {
        try
        {
    	    sdaSequencer = SDAApp.getApplication().getSdaSequencer();
	    }
	    catch (Exception e)
        {
		    e.printStackTrace();
	    }
    }

    return sdaSequencer;
}

/**
 * Package-private so that the clear-button adapter can call it.
 */
void ivjResetToggleButton_actionPerformed(java.awt.event.ActionEvent actionEvent) {
	
	try{
		getSdaSequencer().resetMeasurement();
		
	}
	catch(Exception ex){
		ex.printStackTrace();
	}
}

/**
 * The item is appended only if the flag says it was removed, which keeps it from being listed
 * twice; it goes back to the end of the list, its original place. This needs the combo field to
 * exist already, which initialize ensures.
 */
public void enableFreeRun(){
	
	try{
		if(!isFreeRunEnabled){
			ivjModeCombo.addItem("Free Run");
		}
		isFreeRunEnabled = true;
	}
	catch(Exception ex){
		ex.printStackTrace();
	}
}

public void disableFreeRun(){
	
	try{
		// If "Free Run" was selected, the default combo model moves the selection to the previous
		// item, "Single No Acq", and itemStateChanged then sends that mode to the sequencer.
		// Removing an item that is absent does nothing.
		ivjModeCombo.removeItem("Free Run");
		isFreeRunEnabled = false;
	}
	catch(Exception ex){
		ex.printStackTrace();
	}
}

public void setFreeRunEnabled(boolean enable){
	
	if(enable)
		enableFreeRun();
	else
		disableFreeRun();
}

public boolean isFreeRunEnabled(){
	
	return(isFreeRunEnabled);
}

/**
 * The next "Ready", "Stop" or "Sequencing" event sets the clear button's enabled state again,
 * which overrides this call.
 */
public void setClearButtonEnabled(boolean enable){
	
	try{
		getResetToggleButton().setEnabled(enable);
	}
	catch(Exception ex){
		ex.printStackTrace();
	}
}

/**
 * Returns false if the button's setup throws.
 */
public boolean isClearButtonEnabled(){
	
	boolean status = false;
	
	try{
		status = getResetToggleButton().isEnabled();
	}
	catch(Exception ex){
		status = false;
	}
	
	return(status);
}

public boolean isProgressIndicatorActive() {
	return progressIndicatorActive;
}

/**
 * This takes effect at the next "Sequencing" event; a progress bar that is already animating keeps
 * going until the sequencer returns to "Ready" or "Stop".
 */
public void setProgressIndicatorActive(boolean newProgressBarIndeterminate) {
	this.progressIndicatorActive = newProgressBarIndeterminate;
}

/**
 * Like the clear button, the combo's enabled state is set again by the next sequencer state event.
 */
public void setModeComboEnabled(boolean enable){
	
	getModeCombo().setEnabled(enable);
}

public boolean isModeComboEnabled(){
	
	return(getModeCombo().isEnabled());
}

/**
 * Sequencer state events never change the stop button, so this setting lasts until it is called
 * again.
 */
public void setStopToggleButtonEnabled(boolean enable){
	
	getStopToggleButton().setEnabled(enable);
}

public boolean isStopToggleButtonEnabled(){
	
	return(getStopToggleButton().isEnabled());
}
}
