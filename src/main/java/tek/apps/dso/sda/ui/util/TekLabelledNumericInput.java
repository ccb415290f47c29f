package tek.apps.dso.sda.ui.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import tek.apps.dso.proxies.ApplicationBridgeInterface;
import tek.apps.dso.proxies.GPKnobOwner;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.KnobControllerModel;
import tek.swing.support.MPKnobIcon;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabel;
import tek.swing.support.TekTextField;
import tek.util.NumberToScientificFormatter;
import tek.util.swing.KeypadPopup;

/**
 * A TekLabelledNumericInput is a composite of a standard 
 * TekLabel and a TekTextField, together with a keypad icon
 * and an MPKnobIcon.
 */
public class TekLabelledNumericInput 
	extends JPanel implements PropertyChangeListener, GPKnobOwner {
	
	
    /**
     * A Runnable which sets the text property of the TekTextField to the 
     * current value of the instance's currentText property.  
     * 
     * This is to be used by multiple threads when a thread outside of the 
     * EDT needs to invoke a method that will result in a direct or indirect 
     * update of the view provided by a Swing component.  
     * 
     * Usage:
     * 
     * if (SwingUtilities.isEventDispatchThread()){
     *     getTextField().foo();
     * } else {
     *     SwingUtilities.invokeLater(getTextFieldUpdater());
     * }
     */
    private class TextFieldUpdater implements Runnable {

        /**
         * @see Runnable#run()
         */
        public void run() {

            // currentText is read when this runs on the EDT, not when it was queued.
            getTextField().setText(getCurrentText());
            /*
             * repaint is necessary to handle case where new text is shorter than old text.
             * There could be artifiacts from the longer string left over.
             */
            try {
                // Leaves the caret at the end of the text with nothing selected.
                getTextField().setCaretPosition(getCaretPosition());
                getTextField().setSelectionStart(0);
                getTextField().setSelectionEnd(0);
                getTextField().repaint();
            } catch (Exception e) {
                System.out.println("*** TextFieldUpdater.run(): exception occurred setting caret position"); 
            }
        }
        
    }
   
   private TextFieldUpdater textFieldUpdater = null;
    
	private TekLabel ivjLabel = null;
	private TekTextField ivjTextField = null;
	private JPanel ivjEtchedPanel = null;
	/**
	 * This field groups the keypad icon
	 * and the text field together in a BorderLayout.
	 */
	private JPanel ivjKeypadAndTextFieldPanel = null;
	private JLabel ivjKeypadIcon = null;
	private KeypadPopup keypadPopup = null;
	private KnobControllerModel model = null;
	private boolean knobOwner = false;
	private boolean focusGained = false;
    /**
     * A MPknobIcon instance.
     */
    private MPKnobIcon ivjMPKnobIcon = null;

    /**
     * The last text value passed to this object for display.  It is used by
     * multiple threads.  Synchronize on this object when modifying or accessing
     * this field's value.  
     */
    private String currentText = "";

	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	// Number of digits
	private int numDigits = 6; // The default is six digits
/**
 * TekLabelledNumericInput constructor comment.
 */
public TekLabelledNumericInput() {
	super();
	
	jbInit();
	initialize();
}
/**
 * TekLabelledNumericInput constructor comment.
 * @param layout java.awt.LayoutManager
 */
public TekLabelledNumericInput(LayoutManager layout) {
	super(layout);
	jbInit();
	initialize();
}
/**
 * TekLabelledNumericInput constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public TekLabelledNumericInput(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
	jbInit();
	initialize();
}
/**
 * TekLabelledNumericInput constructor comment.
 * @param isDoubleBuffered boolean
 */
public TekLabelledNumericInput(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	jbInit();
	initialize();
}
/**
 * If the text field of the control is enabled, activates the control.
 * This method is intended for internal use only. 
 */
private void activate() {
	
	if (getTextField().isEnabled()){
		
		if (null != getBridge()){
			//
            //  This is the bridge mechanism to make only one knob available for use by
            //  this instance.  Every instance of this class must wait for this object
            //  before setting any of the knob properties, including the knobOwner
            //
			synchronized (getBridge()){
				// Limits, resolution, units, label and value are all set before ownership and
				// activation, so the knob never runs as active with another control's settings.
				getBridge().setKnobMinValue(getModel().getMinimumValue());
				getBridge().setKnobMaxValue(getModel().getMaximumValue());
				getBridge().setKnobResolution(getModel().getResolution());
				getBridge().setKnobUnits(getModel().getUnits());
				getBridge().setKnobLabel(getLabel().getText());
				getBridge().setKnobValue(getModel().getValue());
				getBridge().setKnobOwner(this);
				getBridge().setKnobActive(true);
				setKnobOwner(true);
			}
		
		}
		getEtchedPanel().setBorder(getCustomBorder());
		// The keypad icon is shown only while the control is active. Deactivation removes it
		// again.
		getKeypadAndTextFieldPanel().add(getKeypadIcon(), BorderLayout.WEST);
		getTextField().selectAll();
		validate();
		repaint();
	}
}
/**
 * This method is intended for internal use only. 
 */
private void deactivate() {
	// The typed text is committed while this instance still owns the knob, so the new value
	// reaches the bridge before ownership is released.
	ensureTextFieldValueIsValid();
	
    //
    //  Synchronize on the bridge as this TekLabelledNumericInput calls 
    //  multiple methods on the bridge instance, and we can't guarantee 
    //  that the state of the bridge won't be changed by another thread
    //  in the meantime.
    //
    ApplicationBridgeInterface abip = getBridge();
    
    // The bridge is cleared only if this instance owns the knob, so another control's claim is
    // left alone.
    if (null != abip && knobOwner){
        //
        //  Synchronize on the knob bridge proxy, and relinquish 
        //  this class' claim on the knob.
        //
        synchronized (abip){
            abip.setKnobOwner(null);
            abip.setKnobActive(false);
            abip.removePropertyChangeListener(this);            
        }
    }
	setKnobOwner(false);
	getEtchedPanel().setBorder(null);
	getKeypadAndTextFieldPanel().remove(getKeypadIcon());
	validate();
	repaint();
}
    /**
     * Parses the text field and pushes a changed value to the knob and the model,
     * otherwise redisplays the model's value.
     */
    private void ensureTextFieldValueIsValid() {
        
    	if (null == getModel()){
    		return;
    	}
    	
        double d_textFieldValue = getModel().getValue();
        double d_newTextFieldValue = getNewTextFieldValue(d_textFieldValue);
        // The value is pushed only when the parsed text differs from the model. Otherwise the
        // model value is reformatted, which replaces whatever was typed with the standard form.
        if (d_textFieldValue != d_newTextFieldValue){
            if (null != getBridge()){
                //
                //  Synchronize on the bridge as this TekLabelledNumericInput calls 
                //  several methods on the bridge instance, and we can't guarantee 
                //  that the state of the bridge won't be changed by another thread.
                //
                synchronized (getBridge()){
                    getBridge().setKnobValue(d_newTextFieldValue);
                    // The bridge may adjust the value, so the model takes the value read back from
                    // the knob. If that differs from what was typed, the display is redisplayed to
                    // match it.
                    updateAssociatedProperty(getBridge().getKnobValue());
                    if (d_newTextFieldValue != getBridge().getKnobValue()){
                        setTextFieldValue(String.valueOf(getBridge().getKnobValue()));
                    }
                }
            } else {
                updateAssociatedProperty(d_newTextFieldValue);
            }
        } else {
            setTextFieldValue(String.valueOf(getModel().getValue()));
        }
    }

	/**
	 * 
	 * @return A reference to the <code>ApplicationBridgeInterface</code> 
	 * implementation for the application, or <code>null</code> if one is not 
	 * available.
	 */
	private ApplicationBridgeInterface  getBridge(){
		// Any failure in the registry is treated as "no bridge", so every caller must handle null.
		ApplicationBridgeInterface  bridge = null;
		
		try {
            bridge = ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy();
        } catch (Exception e) {
            bridge = null;
        }

		return bridge;
	}
	/**
	 * Returns the position at the end of the text field's text.
	 */
	private int getCaretPosition() {
		// The caret index is the text length, which is one past the last character.
		return getTextField().getText().length();
	}
    /**
     * Accesses the current value of the currentText property.  It is intended
     * that multiple threads update the value, and consequently <code>setCurrentText</code>
     * and <code>getCurrentText</code> are synchronized such that there's no 
     * interference between threads while accessing this instance's currentText
     * property.  
     * @return The bounded current value of the currentText property
     */
    private String getCurrentText() {
        synchronized (this){
            return currentText;
        }
    }

	/** Returns the border shown while the control is active. */
	private  LineBorder getCustomBorder() {
		return new LineBorder(PhoenixLookAndFeel.PHX_LIGHT_BLUE);
	}
	/**
	 * Returns the desired knob, literally an int,
	 * that this button will use.
	 */
	public int getDesiredMPKnob(){
		return getMPKnobIcon().getDesiredMPKnob();
	}
    private JPanel getEtchedPanel() {
        if (ivjEtchedPanel == null) {
            try {
                ivjEtchedPanel = new JPanel();
                ivjEtchedPanel.setName("EtchedPanel");
                ivjEtchedPanel.setAutoscrolls(false);
                // The field is already assigned above, so this nested call returns the same panel
                // instead of building a second one; keep the assignment first.
                ivjEtchedPanel.setLayout(new BoxLayout(getEtchedPanel(), BoxLayout.Y_AXIS));
                ivjEtchedPanel.setAlignmentY(0.5F);
                ivjEtchedPanel.setMaximumSize(new java.awt.Dimension(84,47));
                ivjEtchedPanel.setPreferredSize(new java.awt.Dimension(84,47));
                ivjEtchedPanel.setAlignmentX(0.5F);
                ivjEtchedPanel.setMinimumSize(new java.awt.Dimension(84,47));

                getEtchedPanel().add(getLabel(), getLabel().getName());
                getEtchedPanel().add(getKeypadAndTextFieldPanel(), getKeypadAndTextFieldPanel().getName());
                
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjEtchedPanel;
    }


	/** 
	 * This panel contains the keypad icon and the 
     * TekTextField.
	 */
	private JPanel getKeypadAndTextFieldPanel() {
		if (ivjKeypadAndTextFieldPanel == null) {
			try {
				ivjKeypadAndTextFieldPanel = new JPanel();
				ivjKeypadAndTextFieldPanel.setName("KeypadAndTextFieldPanel");

                ivjKeypadAndTextFieldPanel.setLayout(new BorderLayout());

				ivjKeypadAndTextFieldPanel.setAlignmentY(0.5f);
				ivjKeypadAndTextFieldPanel.setMaximumSize(new java.awt.Dimension(75, 20));
				ivjKeypadAndTextFieldPanel.setPreferredSize(new java.awt.Dimension(75, 20));
				ivjKeypadAndTextFieldPanel.setAlignmentX(0.50f);
				ivjKeypadAndTextFieldPanel.setMinimumSize(new java.awt.Dimension(75, 20));
                getKeypadAndTextFieldPanel().add(getKeypadIcon(), BorderLayout.WEST);
                getKeypadAndTextFieldPanel().add(getTextField(), BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKeypadAndTextFieldPanel;
	}


	/**
	 * Return the KeypadIcon property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getKeypadIcon() {
		if (ivjKeypadIcon == null) {
			try {
				ivjKeypadIcon = new JLabel();
				ivjKeypadIcon.setName("KeypadIcon");
				ivjKeypadIcon.setIcon(new ImageIcon(getClass().getResource("/keypad.gif")));

				// XGA displays replace the default keypad image.
				if (ScopeInfo.getScopeInfo().isXVGADisplay()){
					ivjKeypadIcon.setIcon(new ImageIcon(getClass().getResource("/keypad_Xga.gif")));				
				}

				ivjKeypadIcon.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKeypadIcon;
	}
    /** 
	 * Returns the label shown above the text field.
	 */
    public TekLabel getLabel() {
        if (ivjLabel == null) {
            try {
                ivjLabel = new TekLabel();
                ivjLabel.setName("Label");
                ivjLabel.setText("?????");

                ivjLabel.setMaximumSize(new java.awt.Dimension(84,19));
                ivjLabel.setHorizontalTextPosition(JLabel.CENTER);
                ivjLabel.setPreferredSize(new java.awt.Dimension(84,19));
                ivjLabel.setAlignmentX(0.5F);
                ivjLabel.setMinimumSize(new java.awt.Dimension(75,19));
                ivjLabel.setHorizontalAlignment(JLabel.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel;
    }
/**
 * Returns the model of this object.
 * @return KnobControllerModel
 */
public KnobControllerModel getModel(){
	
	if (null == this.model){
		this.model  = new KnobControllerModel();
	}
	
	return model;
}
/**
 * Return the MPKnobIcon property value.
 * @return tek.swing.support.MPKnobIcon
 */
private MPKnobIcon getMPKnobIcon() {
	if (ivjMPKnobIcon == null) {
		try {
			ivjMPKnobIcon = new MPKnobIcon();
			ivjMPKnobIcon.setName("MPKnobIcon");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMPKnobIcon;
}
	/**
	 * Creates a new value for the textfield and returns it
	 * @param currentTextValue  the value that should be used if one can't be reconstucted
	 * @return  the value that is now showing in the textField
	 */
	private double getNewTextFieldValue( double currentTextValue ) {
		
		StringBuffer numberBuffer = new StringBuffer();
		String numberString = "" ;
		String unitString = "";
		double returnValue;
		
		if (getTextField() != null) {
			
		        String textFieldValue = getTextField().getText();                   
				if ((textFieldValue != null) && (textFieldValue.length() > 0))  {
					try {
					     //  If the new knob-based value is a valid double, then simply
						 //  use it...
						returnValue = Double.valueOf(textFieldValue).doubleValue();
						return  returnValue;
					} catch (NumberFormatException nfe) {
						
						
						//	Parse the textfieldvalue
						//	in case it has units attached to it.
						
						numberString = textFieldValue;
						// Each SI prefix letter is a delimiter and is returned as its own token.
						// For example, "1.5 kHz" gives "1.5 " and then "k", which becomes 1.5E3 =
						// 1500.0. Letters after the prefix, such as "Hz", are ignored.
						StringTokenizer stValue = new StringTokenizer(textFieldValue.trim(),"fpnumkMGT",true);
						if (stValue.hasMoreTokens()) {
						   numberString = stValue.nextToken().trim();
						}
						if (stValue.hasMoreTokens()) {
						   unitString = stValue.nextToken();
						}
						// The prefix is kept only when the number part ends in a digit.
						if (!Character.isDigit(numberString.charAt(numberString.length()-1))) {
							unitString = "";
						}
						
						// Now to reconstruct the number which had no units
						// and see if you can make it into a number
						// if you can then apply the units 
						// else return the current value we already have.
						
							try {
								
								// Keeps the leading run of digits, '.' and '-', and stops at the
								// first other character. For example, "12.5V" yields "12.5".
								for (int i=0;i<=numberString.length()-1;i++) {
									if (Character.isDigit(numberString.charAt(i)) || 
										 (numberString.charAt(i) == '.')       || numberString.charAt(i) == '-')
										numberBuffer = numberBuffer.append(numberString.charAt(i));
									else {
										break;
									}
								}
								if (numberBuffer.toString().length() > 0) {
									
									// First lets take the buffer and turn it into a double
									
								    returnValue = Double.valueOf(numberBuffer.toString()).doubleValue();
									
									// Now lets handle the units and make the returnValue reflect that
									
									if (unitString.length() > 0) {
										// Only the first character of the unit token counts, and
										// case matters: 'm' is 1E-3 while 'M' is 1E6. The exponent
										// is added to the digit text and parsed, not multiplied
										// in. For example, "2" + "E-9" parses to 2.0E-9.
										switch (unitString.charAt(0)) {
											case 'p': {
												returnValue = Double.valueOf(numberBuffer.toString() + "E-12").doubleValue();
												break;
											}
											case 'n':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E-9").doubleValue();
												break;
												}
											case 'u':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E-6").doubleValue();
												break;
												}
											case 'm':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E-3").doubleValue();
												break;
												}
											case 'f':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E-15").doubleValue();
												break;
												}
											case 'k':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E3").doubleValue();
												break;
												}
											case 'M':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E6").doubleValue();
												break;
												}
											case 'G':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E9").doubleValue();
												break;
												}
											case 'T':{
												returnValue = Double.valueOf(numberBuffer.toString() + "E12").doubleValue();
												break;
												}
										} 
									}
									return  returnValue;
								} else {
								    return currentTextValue;
								}
						    } catch (NumberFormatException nfe2) {
						    	// Text with no usable number, such as "1.2.3", leaves the value
						    	// passed in unchanged.
						    	returnValue = currentTextValue;
						    	return returnValue;
						    }			
					}
				}  else {
					
					// textfieldValue was null or zero length
					
					returnValue = currentTextValue;
					return returnValue;
				}
		
		} else {
		
			// TextField is null
			
			returnValue = currentTextValue;
			return returnValue;
		}
	}
	/**
	 * The text that appears in the Text field.
	 * @return java.lang.String
	 */
	public java.lang.String getText(){
		return getTextField().getText();
	}
	/**
	 * Returns the main TextField component
	 * used by this control.
	 * 
	 * @return tek.swing.support.TekTextField
	 */
	public TekTextField getTextField() {
		if (ivjTextField == null) {
			try {
				ivjTextField = new TekTextField();
				ivjTextField.setName("TextField");
				ivjTextField.setMaximumSize(new Dimension(75,20));
				ivjTextField.setPreferredSize(new java.awt.Dimension(75,20));
				ivjTextField.setAlignmentX(0.0F);
				ivjTextField.setMinimumSize(new java.awt.Dimension(59,20));
				ivjTextField.setHorizontalAlignment(JTextField.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextField;
	}
    /**
     * A Runnable which sets the text property of the TekTextField to the 
     * current value of the instance's currentText property.  
     * 
     * This is to be used by multiple threads when a thread outside of the 
     * EDT needs to invoke a method that will result in a direct or indirect 
     * update of the view provided by a Swing component.  
     * 
     * Usage:
     * 
     * if (SwingUtilities.isEventDispatchThread()){
     *     getTextField().foo();
     * } else {
     *     SwingUtilities.invokeLater(getTextFieldUpdater());
     * }
     */
    private Runnable getTextFieldUpdater() {
        if (null == textFieldUpdater){
            textFieldUpdater = new TextFieldUpdater();
        }
        return textFieldUpdater;
    }
	/**
	 * The title to be displayed above the Text Field.
	 * 
	 * @return java.lang.String
	 */
	public String getTitle(){
		
		return getLabel().getText();
	}

	private void handleException(Throwable throwable) {
		throwable.printStackTrace(System.out);
	}
	/**
	 * Handle (passively) keyboard "events" sent to this class' 
	 * <code>KeyListener</code> implementation.
	 * 
	 * @param ke	the key event
	 * @param id	the id of the key event
	 */
	private void handleKeyboardInput(KeyEvent ke, int id){
		if (id == KeyEvent.KEY_PRESSED){
			// Enter commits the typed value without moving focus.
			if (ke.getKeyCode() == KeyEvent.VK_ENTER){
				ensureTextFieldValueIsValid();
			}
		}
	}
/**
 * Sets up the size, layout and child components of this panel.
 */
private void jbInit() {
	try {
		setKnobOwner(false);
		setName("TekNumericInput");
		setPreferredSize(new Dimension(101, 47));
		setLayout(gridBagLayout1);
		setSize(new Dimension(101, 47));
		setMaximumSize(new Dimension(101, 47));
		setMinimumSize(new Dimension(75, 47));

		add(getEtchedPanel(), 
			new GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d, 
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		// The knob icon sits in the second column, with a 2-pixel gap on the right.
		add(getMPKnobIcon(), 
			new GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, 
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 2), 0, 0));

	} catch (java.lang.Throwable ivjExc){
		handleException(ivjExc);
	}
}
/**
 * Listen for events of interest.
 * 
 * <ul>
 * 	<li>Etched Panel becomes focus owner: </li>highlight inner border for Panel
 * </ul>
 */
private void initialize(){
	try {
		
		if (ScopeInfo.getScopeInfo().isXVGADisplay()){
		    mapToXGA();
		}
		
		MouseMonitor mouseMonitor = new MouseMonitor();

		addMouseListener(mouseMonitor);
		getTextField().addMouseListener(mouseMonitor);
		
		TextFieldMonitor textFieldMonitor = new TextFieldMonitor();		
		getTextField().addKeyListener(textFieldMonitor);
        
        FocusMonitor focusMonitor = new FocusMonitor();
        getTextField().addFocusListener(focusMonitor);

		try {
		    // The keypad title is the label text at construction time. setTitle keeps it in step
		    // later.
		    keypadPopup = new KeypadPopup(null, labelGetText(), null);
            if (null != keypadPopup){
                keypadPopup.addPropertyChangeListener(this);
            } else {
                System.out.println(
                    this.getClass().getName() + ".initialize: " + "KeypadPopup is null");
            }
		} catch (Throwable t){
		    System.out.println(
	            this.getClass().getName() + ".initialize: " + t.getMessage());
		    t.printStackTrace();
		}
		
		// Starts every instance inactive, with no border, no keypad icon and no knob claim, even
		// though the panel getter adds the icon when it is built.
		deactivate();
				
	} catch (java.lang.Throwable ivjExc){
		handleException(ivjExc);
	}
}
/**
 * Delegate method to return the text from this instance's
 * label field.
 * 
 * @return String
 */
public String labelGetText(){
	return getLabel().getText();
}
/**
 * Delegate method to set the text of this object's label field.
 * 
 * @param newText java.lang.String
 */
public void labelSetText(String newText){
	getLabel().setText(newText);
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	
	try {

		UIManager.setLookAndFeel(new PhoenixLookAndFeel());

		javax.swing.JFrame frame = new javax.swing.JFrame();

		TekLabelledNumericInput aTekLabelledNumericInput;

		aTekLabelledNumericInput = new TekLabelledNumericInput();
		aTekLabelledNumericInput.labelSetText("Num Input");
		aTekLabelledNumericInput.setDesiredMPKnob(1);

		frame.setContentPane(aTekLabelledNumericInput);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.pack();
		
		
	} catch (Throwable throwable){
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		throwable.printStackTrace(System.out);
	}
}
/**
 * Responds to any registered <code>PropertyChangeEvent</code>s.
 * 
 * @param pce the event instance
 */
private void processPropertyEvent(final PropertyChangeEvent pce){
	
	try {
		
	// "knobValue" comes from the bridge and "keypadValue" comes from the keypad as a String. Text
	// that doesn't parse throws here and ends in the catch below.
	if (pce.getPropertyName().equals("knobValue")) {
		updateAssociatedProperty(((Double) pce.getNewValue()).doubleValue());
	}else if (pce.getPropertyName().equals("keypadValue")) {
			
			String keypadTextField;
			keypadTextField = ((String) pce.getNewValue());
			
			updateAssociatedProperty(new Double(keypadTextField).doubleValue());

     } else if (pce.getPropertyName().equals("value")) {						
			// A model change redisplays the value and refreshes the keypad's limits to the model's
			// current range.
			setTextFieldValue(String.valueOf(getModel().getValue()));
		    if (null != keypadPopup){
		        keypadPopup.setMMinValue(String.valueOf(getModel().getMinimumValue()));
		        keypadPopup.setMMaxValue(String.valueOf(getModel().getMaximumValue()));
		    }
	} else if (pce.getPropertyName().equals("units")){
			// Redisplay the value so the text field shows the new units.
			setTextFieldValue(String.valueOf(getModel().getValue()));
		}			
	} catch (Throwable throwable){
    	
        System.out.println(
            this.getClass().getName() + ".propertyChange: " + throwable.getMessage());
        throwable.printStackTrace();
	}
}
/**
 * Handles the event on the event dispatch thread.
 */
public void propertyChange(final PropertyChangeEvent pce){
	
	
	try {
		
        if (null != pce){
            final PropertyChangeEvent thisEvt = pce;
            if (SwingUtilities.isEventDispatchThread()){
                processPropertyEvent(thisEvt);
            } else {
                // Off the EDT, the event is queued and handled later on the EDT, so the handling
                // is asynchronous for the caller.
                SwingUtilities.invokeLater(
                    new Runnable(){
                        public void run(){
                            processPropertyEvent(thisEvt);
                        }
                    }
                );
                // This is only a scheduling hint. It doesn't wait for the queued runnable.
                Thread.yield();
            }
        }
    } catch (Throwable throwable){
        System.out.println(
            this.getClass().getName() + ".propertyChange:");    	
		handleException(throwable);
    }
}
	/**
	 * Clears only the local ownership flag and the knob icon. The bridge is not touched.
	 */
	public void releaseKnob(){
		setKnobOwner(false);
	}
/**
 * Accepts the given value as the currentText value for this text field.  
 * 
 * synchronize on this object when modifying the value of currentText.  
 * 
 * @param newText the new value of the currentText of this object.
 */
private void setCurrentText(String newText){
    synchronized (this){
        currentText = newText;
    }
}
/**
 * Setter for the desiredMPKnob property.
 * @param knobIndex int  The desired knob to use
 */
public void setDesiredMPKnob(int knobIndex){
	getMPKnobIcon().setDesiredMPKnob(knobIndex);
}
/**
 * Controls whether the text field of this control is enabled.
 * 
 * Note:  This method and, therefore this class, needs to be
 * able to respond to program-based calls of this method as well
 * as to state changes in the enablement of this control itself, 
 * for example, when a Gadget Dialog is dismissed.
 * 
 * @param active true if enabled, otherwise, false
 */
public void setEnabled(boolean active){
	
	
	super.setEnabled(active);
	
	// The field is made both disabled and non-editable, so it takes no typed input either way.
	getTextField().setEnabled(active);
	getTextField().setEditable(active);
	
	
	// Disabling releases the knob the same way deactivate does, but it doesn't commit the typed
	// text first.
	if (!active){
        //
        //  Synchronize on the bridge as this TekLabelledNumericInput calls 
        //  multiple methods on the bridge instance, and we can't guarantee 
        //  that the state of the bridge won't be changed by another thread
        //  in the meantime.
        //
        ApplicationBridgeInterface abip = getBridge();
        
        if (null != abip && knobOwner){
            //
            //  Synchronize on the knob bridge proxy, and relinquish 
            //  this class' claim on the knob.
            //
            synchronized (abip){
                abip.setKnobOwner(null);
                abip.setKnobActive(false);
                abip.removePropertyChangeListener(this);            
            }
        }
		setKnobOwner(false);
		getEtchedPanel().setBorder(null);
		getKeypadAndTextFieldPanel().remove(getKeypadIcon());
		validate();
		repaint();
	}
}
/**
 * Accepts true or false as an indication of 
 * whether this instance is the current knob owner.
 * 
 * @param flag true if this instance owns the knob
 */
private void setKnobOwner(boolean flag){
	
	
	try {
		
		knobOwner = flag;
		
		if (knobOwner){
			getMPKnobIcon().activate();
		} else {
			getMPKnobIcon().deactivate();
		}
	} catch (Exception e){
		e.printStackTrace();
	}
	
}
/** 
 * Sets the model and creates a keypad popup for it.
 */
public void setModel(KnobControllerModel newModel) {
	try {
	// The field is assigned before the listener is added. If a null model throws here, the field
	// stays null, and the next getModel() creates a default model.
	this.model = newModel;
	this.model.addPropertyChangeListener(this);
	setTextFieldValue( String.valueOf(newModel.getValue()) );
    
    // Replaces the keypad created in initialize with one that carries the model's units and
    // limits.
    keypadPopup = new KeypadPopup(
        null, labelGetText(), getModel().getUnits(), 
        new Double(getModel().getMinimumValue()).toString(), 
        new Double(getModel().getMaximumValue()).toString());
    
    if (null != keypadPopup){
        keypadPopup.addPropertyChangeListener(this);
    }    
	} catch (Throwable t){
	    System.out.println(this.getClass().getName() + ".setModel: " + t.getMessage());
	    t.printStackTrace();
	}
	
	
}
	public void setNumDigits(int n) {
	/**
	 * Sets number of digits to display
	 * 
	 */
	 numDigits = n;
	}

	public int getNumDigits() {
	/**
	 * Gets number of digits to display
	 * 
	 */
	return numDigits;
	}

	/**
	 * This action sets the string for the textField
	 * 
	 * @param   newValue
	 */

	private void setTextFieldValue( String newValue ) {
		String unitString = "";
		NumberToScientificFormatter numberFormatter =  new NumberToScientificFormatter();
		numberFormatter.setValueToConvert(Double.valueOf(newValue));
		// This defaults to six digits unless setNumDigits was called.
		numberFormatter.setNumberOfDigits(getNumDigits());
		String returnNumberString = numberFormatter.stringForValue();
		// A trailing letter from the formatter is taken as the SI prefix and kept apart, so the
		// model's units can follow it. For example, "1.5" + "k" + "Hz".
		if (Character.isLetter(returnNumberString.charAt(returnNumberString.length()-1))) {
			unitString += returnNumberString.charAt(returnNumberString.length()-1);
			returnNumberString = returnNumberString.substring(0,returnNumberString.length()-1);
		}
		
		// clean up the leading spaces the formatter may add
		
		if (returnNumberString.indexOf("  ") >= 0) {
			returnNumberString = returnNumberString.substring(2);
		}
		
		
		// Now to remove any trailing zeros
		
		int zeroIndex = returnNumberString.length()-1;
		while (true) {
			// Trailing zeros are trimmed, but the first two characters are always kept. For
			// example, "1.500" stops at '5' and becomes "1.5".
			if ((zeroIndex > 1) && (returnNumberString.charAt(zeroIndex) == '0')) {
				--zeroIndex;
			} else {
				break;
			}
		}
		// If trimming stops on the decimal point, the point is dropped as well. For example,
		// "2.000" becomes "2".
		if (returnNumberString.charAt(zeroIndex) != '.') {
			++zeroIndex;
		}
		returnNumberString = returnNumberString.substring(0,zeroIndex);
		
		if ((getModel().getUnits() != null) && (getModel().getUnits().length() > 0)) { 
					setCurrentText(returnNumberString + unitString + 
											getModel().getUnits());
		} else if (unitString.trim().equals("")) {
					setCurrentText(returnNumberString + unitString);
		} else {
					setCurrentText(returnNumberString + unitString);
		}
		
        // The field is written only when the text differs, so repeated identical updates don't
        // reset the caret or selection.
        if (!getCurrentText().equals(getTextField().getText())){
            //
            //  There was a change in the value of the text field.  
            //
            //  Get the text field to display the currentValue,  ...
            //
            if (SwingUtilities.isEventDispatchThread()){
                getTextField().setText(getCurrentText());
                getTextField().setCaretPosition(getCaretPosition());
                getTextField().setSelectionStart(0);
                getTextField().setSelectionEnd(0);
                getTextField().repaint();
            } else {
                // The shared updater reads currentText when it runs, so if several are queued,
                // each one shows the latest text.
                SwingUtilities.invokeLater(getTextFieldUpdater());
            }
        }
	}
/**
 * Simple wrapper method for setting the title of
 * this <code>TekNumericInput</code> instance.
 * 
 * @param aTitleString java.lang.String
 */
public void setTitle(java.lang.String aTitleString) {
	getLabel().setText(aTitleString);
    // The keypad may be absent if its creation failed in initialize.
    if (null != keypadPopup){
        keypadPopup.setTitle(aTitleString);
    }
}
/**
 * Delegate method to return the text from this instance's
 * text field.
 * 
 * @return String
 */
public String textFieldGetText(){
	return getTextField().getText();
}
/**
 * Delegate method to set the text of this object's text field.
 * 
 * @param newText java.lang.String
 */
public void textFieldSetText(java.lang.String newText){
		
	try {
		
		// With units set, the text is reformatted and must parse as a number. Without units, it is
		// shown as given.
		if (getModel().getUnits().length() > 0){
			setTextFieldValue(newText);
		} else {
		    
		    setCurrentText(newText);

            //
            //  Ensure that the operation on the text field is performed on 
            //  the AWT Event Dispatch Thread, ...
            //
            if (SwingUtilities.isEventDispatchThread()){
                getTextField().setText(getCurrentText());
                getTextField().setCaretPosition(getCaretPosition());
                getTextField().setSelectionStart(0);
                getTextField().setSelectionEnd(0);
                getTextField().repaint();
            } else {
                SwingUtilities.invokeLater(getTextFieldUpdater());
            }
		}
	} catch (Throwable t){
        System.out.println(
            this.getClass().getName() + ".textFieldSetText: " + t.getMessage());
        t.printStackTrace();   				
	}
	
}
	protected void updateAssociatedProperty(double d){
		
		KnobControllerModel model = getModel();
		
		if (null != model){
			// The old value is captured before setValue, so the event carries the true before and
			// after values.
			Double oldValue = new Double(getModel().getValue());			
			model.setValue(d);
			// Listeners must use this exact property name, spelled as it is here.
			firePropertyChange(
				"numbericInputValue",
				oldValue,
				new Double(d)
			);
		}else {
			System.out.println("Null knobModel... no action taken");
		}
	}
	/**
	 * A call to this method results in all GUI components to 
	 * be set from VGA-based defaults to those of XGA instances.
	 */
	private void mapToXGA(){
		DisplaySizeMapper dsm = 
			DisplaySizeMapper.getDisplaySizeMapper();
			
		   // These are VGA reference sizes, scaled for XGA. They match jbInit except for the
		   // maximum and preferred width of 94.
		   dsm.mapPanelSizeVGAToXGA(this, 101, 47);
		   dsm.mapPanelMaximumSizeVGAToXGA(this, 94, 47);
		   dsm.mapPanelPreferredSizeVGAToXGA(this, 94, 47);
		   dsm.mapPanelMinimumSizeVGAToXGA(this, 75, 47);
		   dsm.mapButtonMaximumSizeVGAToXGA(getEtchedPanel(), 84, 47);
		   dsm.mapButtonPreferredSizeVGAToXGA(getEtchedPanel(), 84, 47);
		   dsm.mapButtonMinimumSizeVGAToXGA(getEtchedPanel(), 84, 47);
		   dsm.mapButtonMaximumSizeVGAToXGA(getKeypadAndTextFieldPanel(), 84, 20);
		   dsm.mapButtonPreferredSizeVGAToXGA(getKeypadAndTextFieldPanel(), 84, 20);
		   dsm.mapButtonMinimumSizeVGAToXGA(getKeypadAndTextFieldPanel(), 84, 20);
           dsm.mapButtonMaximumSizeVGAToXGA(getLabel(), 84, 19);
           dsm.mapButtonPreferredSizeVGAToXGA(getLabel(), 84, 19);
           dsm.mapButtonMinimumSizeVGAToXGA(getLabel(), 84, 19);

	}
	
	
    	
	public void setName(String s){
		super.setName(s);
		// The text field follows the panel's name. For example, "Freq" gives "FreqTextField".
		// jbInit calls this during construction, so the text field is created early.
		getTextField().setName(s + "TextField");
	}

    
    /**
	 * The Class FocusMonitor
	 */
	private class FocusMonitor implements FocusListener {
		
		/**
		 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
		 */
		public void focusGained(FocusEvent e) {
			if ((e.getSource() == getTextField()) && isEnabled()) {
				activate();
				
			}
		}
		
		/**
		 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent e) {
			// Resetting this flag means the next click after focus is lost only refocuses the
			// field.
			focusGained = false;
			if ((e.getSource() == getTextField()) && isEnabled()){
				deactivate();
			}
		}	
	}
	
	/**
	 * The Class MouseMonitor
	 */
	private class MouseMonitor extends MouseAdapter {
		
		/**
		 * 	@see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent me) {
			
			// The first press on the text field only records focus, since the focus listener does
			// the activation. Later presses open the keypad.
			if (!focusGained && (me.getSource() == getTextField())) {
				focusGained = true;
				return;
			}
			
			// A press on the panel itself moves focus into the text field instead of opening the
			// keypad.
			if (!getTextField().hasFocus()) {
				getTextField().requestFocus();
				focusGained = true;
				return;
			}
                                                 
			if (getTextField().isEnabled()){
                String textFieldText = getTextField().getText();
                int mLoc = getTextField().getText().indexOf(' ');
                String dblText = "";
                String unitText = "";
                if (mLoc >= 0) {
			        unitText = textFieldText.substring(mLoc + 1);
			        dblText  = textFieldText.substring(0, mLoc);
                }

	   	        if (null != keypadPopup){
		            keypadPopup.reInitializeDialog(getModel());
                    keypadPopup.setLocationRelativeTo(TekLabelledNumericInput.this);
			        keypadPopup.show();
		        }
                
		        // The press is consumed so the text field doesn't act on it while the keypad is
		        // open.
		        me.consume();
		        
		        focusGained = true;
			}
		}
	}
	
	
	
	
	
	/**
	 * The Class TextFieldMonitor
	 */
	private class TextFieldMonitor implements KeyListener {
		
		/**
		 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
		 */	
	   public void keyPressed(KeyEvent ke){
		
		if (ke.getSource() == getTextField()){
			handleKeyboardInput(ke, KeyEvent.KEY_PRESSED);
		}
	   }
		/**
		 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent ke){	}
		/**
		 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
		 */
		public void keyTyped(KeyEvent ke){ }
	}
	
}
