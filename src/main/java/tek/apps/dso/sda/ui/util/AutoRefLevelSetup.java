/*
 * Swing frame for editing seven auto reference-level percentages: rise high, mid and low, fall
 * high, mid and low, and hysteresis. The constructor builds the component tree lazily through
 * getters. It then gives each input a knob model, ranged 0–100 % (0–50 % for hysteresis) with
 * defaults 80/50/20 and 3. OK copies every knob value, cast to int, into the application's shared
 * auto-ref-level model and hides the window, and Cancel only hides it; updateUI_with_modelData
 * copies values the other way. While shown, the frame listens to the sequencer and to the
 * save/recall dispatcher, and hides itself when a sequence starts or a recalled setup reports
 * "Ready".
 */
package tek.apps.dso.sda.ui.util;

import java.beans.PropertyChangeEvent;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import tek.apps.dso.sda.SDAApp;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.KnobControllerModel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabelledPanel;
import tek.swing.support.TekPushButton;

/**
 * The frame is a PropertyChangeListener for three kinds of source: its own knob models, the shared
 * auto-ref-level model, and, only while visible, the sequencer and the save/recall dispatcher.
 * Every callback is funnelled through propertyChange onto the Swing event thread.
 */
public class AutoRefLevelSetup extends JFrame implements
        java.beans.PropertyChangeListener

{
    /**
     * Each ivj field starts null and is created on first use by its getter, so code outside the
     * getters should read these fields only after jbInit has run.
     */
    private TekPushButton ivjCancelButton = null;

    private TekLabelledNumericInput ivjFallHighRefLevelNumericInput = null;

    private TekLabelledNumericInput ivjFallLowRefLevelNumericInput = null;

    private TekLabelledNumericInput ivjFallMidRefLevelNumericInput = null;

    private TekLabelledNumericInput ivjHighRefLevelNumericInput = null;

    private TekLabelledNumericInput ivjHysteresisRefLevelNumericInput = null;

    /**
     * Content pane with a null layout, so every child is placed only by the absolute bounds set in
     * its getter.
     */
    private javax.swing.JPanel ivjJFrameContentPane = null;

    private TekLabelledNumericInput ivjLowRefLevelNumericInput = null;

    private TekLabelledNumericInput ivjMidRefLevelNumericInput = null;

    private TekPushButton ivjOkButton = null;

    /**
     * Labelled group box holding all seven numeric inputs, laid out by hand in three columns: rise
     * at x=10, fall at x=130 and hysteresis at x=243.
     */
    private TekLabelledPanel ivjTekLabelledPanel2 = null;

    /**
     * Creates the setup window with its controls and knob models.
     */
    public AutoRefLevelSetup()
    {
        super();
        // Order matters: jbInit creates every input through the getters, and initialize then
        // dereferences the ivj fields directly, so running initialize first would throw a
        // NullPointerException on the first input.
        try {
            jbInit();
            // user code begin {1}
            initialize();
            // user code end
        } catch (Exception ex) {
            // Any failure is reduced to this message, so the window can still appear with some
            // inputs lacking a model or listener.
            System.err.println("Error in initializing the AutoRefLevel");
        }
    }

    /**
     * Creates an empty window with the given title; no controls are built.
     * 
     * @param title
     *            java.lang.String
     */
    public AutoRefLevelSetup(String title)
    {
        // Neither jbInit nor initialize runs here, so the ivj fields stay null and the inputs have
        // no models until a getter is called.
        super();
        setTitle(title);
    }

    /**
     * Return the CancelButton property value.
     * 
     * @return tek.swing.support.TekPushButton
     */
    private TekPushButton getCancelButton()
    {
        if (ivjCancelButton == null) {
            try {
                ivjCancelButton = new TekPushButton();
                ivjCancelButton.setName("CancelButton");
                ivjCancelButton.setFocusPainted(false);
                ivjCancelButton
                        .setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                ivjCancelButton.setActionCommand("?????");
                ivjCancelButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                ivjCancelButton.setMinimumSize(new java.awt.Dimension(47, 30));
                // Sits at x=410, to the right of the 370-wide group box that ends at x=385,
                // directly below the OK button at y=48.
                ivjCancelButton.setBounds(new java.awt.Rectangle(410, 98, 64,
                        30));
                ivjCancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
                // Clicking only forwards to ivjCancelButton_actionPerformed, which hides the frame
                // without writing anything to the shared model.
                ivjCancelButton.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        ivjCancelButton_actionPerformed(e);
                    };
                });
                ivjCancelButton.setText("Cancel");
                ivjCancelButton.setMaximumSize(new java.awt.Dimension(47, 30));
                ivjCancelButton.setAlignmentX(0.5f);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCancelButton;
    }

    /**
     * Return the FallHighRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getFallHighRefLevelNumericInput()
    {
        if (ivjFallHighRefLevelNumericInput == null) {
            try {
                ivjFallHighRefLevelNumericInput = new TekLabelledNumericInput();
                ivjFallHighRefLevelNumericInput
                        .setName("FallHighRefLevelNumericInput");
                ivjFallHighRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjFallHighRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                // Every numeric input is bound to the first multipurpose knob, and initialize sets
                // the same value again after installing the model.
                ivjFallHighRefLevelNumericInput.setDesiredMPKnob(1);
                ivjFallHighRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                // Rows in the group box start at y=15, 65 and 120, and the fall column sits 120
                // pixels right of the rise column.
                ivjFallHighRefLevelNumericInput.setBounds(130, 15, 110, 50);
                ivjFallHighRefLevelNumericInput.setTitle("Fall High");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFallHighRefLevelNumericInput;
    }

    /**
     * Return the FallLowRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getFallLowRefLevelNumericInput()
    {
        if (ivjFallLowRefLevelNumericInput == null) {
            try {
                ivjFallLowRefLevelNumericInput = new TekLabelledNumericInput();
                ivjFallLowRefLevelNumericInput
                        .setName("FallLowRefLevelNumericInput");
                ivjFallLowRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjFallLowRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                ivjFallLowRefLevelNumericInput.setDesiredMPKnob(1);
                ivjFallLowRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                ivjFallLowRefLevelNumericInput.setBounds(130, 120, 110, 45);
                ivjFallLowRefLevelNumericInput.setTitle("Fall Low");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFallLowRefLevelNumericInput;
    }

    /**
     * Return the FallMidRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getFallMidRefLevelNumericInput()
    {
        if (ivjFallMidRefLevelNumericInput == null) {
            try {
                ivjFallMidRefLevelNumericInput = new TekLabelledNumericInput();
                ivjFallMidRefLevelNumericInput
                        .setName("FallMidRefLevelNumericInput");
                ivjFallMidRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjFallMidRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                ivjFallMidRefLevelNumericInput.setDesiredMPKnob(1);
                ivjFallMidRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                ivjFallMidRefLevelNumericInput.setBounds(130, 65, 110, 50);
                ivjFallMidRefLevelNumericInput.setTitle("Fall Mid");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFallMidRefLevelNumericInput;
    }

    /**
     * Return the HighRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getHighRefLevelNumericInput()
    {
        if (ivjHighRefLevelNumericInput == null) {
            try {
                ivjHighRefLevelNumericInput = new TekLabelledNumericInput();
                ivjHighRefLevelNumericInput
                        .setName("HighRefLevelNumericInput");
                ivjHighRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjHighRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                ivjHighRefLevelNumericInput.setDesiredMPKnob(1);
                ivjHighRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                ivjHighRefLevelNumericInput.setBounds(10, 15, 110, 50);
                ivjHighRefLevelNumericInput.setTitle("Rise High");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHighRefLevelNumericInput;
    }

    /**
     * Return the HysteresisRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getHysteresisRefLevelNumericInput()
    {
        if (ivjHysteresisRefLevelNumericInput == null) {
            try {
                ivjHysteresisRefLevelNumericInput = new TekLabelledNumericInput();
                ivjHysteresisRefLevelNumericInput
                        .setName("HysteresisRefLevelNumericInput");
                ivjHysteresisRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjHysteresisRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                ivjHysteresisRefLevelNumericInput.setDesiredMPKnob(1);
                ivjHysteresisRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                ivjHysteresisRefLevelNumericInput
                        .setBounds(new java.awt.Rectangle(243, 14, 110, 50));
                ivjHysteresisRefLevelNumericInput.setTitle("Hysteresis");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHysteresisRefLevelNumericInput;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJFrameContentPane()
    {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new javax.swing.JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(null);
                // Adding the group box triggers its getter, which in turn creates all seven
                // inputs, so this one call builds most of the window.
                getJFrameContentPane().add(getTekLabelledPanel2(), null);
                getJFrameContentPane().add(getOkButton(),
                        getOkButton().getName());
                getJFrameContentPane().add(getCancelButton(),
                        getCancelButton().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the LowRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getLowRefLevelNumericInput()
    {
        if (ivjLowRefLevelNumericInput == null) {
            try {
                ivjLowRefLevelNumericInput = new TekLabelledNumericInput();
                ivjLowRefLevelNumericInput.setName("LowRefLevelNumericInput");
                ivjLowRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjLowRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                ivjLowRefLevelNumericInput.setDesiredMPKnob(1);
                ivjLowRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                ivjLowRefLevelNumericInput.setBounds(10, 120, 110, 45);
                ivjLowRefLevelNumericInput.setTitle("Rise Low");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLowRefLevelNumericInput;
    }

    /**
     * Return the MidRefLevelNumericInput property value.
     * 
     * @return tek.apps.dso.sda.ui.util.TekLabelledNumericInput
     */
    private TekLabelledNumericInput getMidRefLevelNumericInput()
    {
        if (ivjMidRefLevelNumericInput == null) {
            try {
                ivjMidRefLevelNumericInput = new TekLabelledNumericInput();
                ivjMidRefLevelNumericInput.setName("MidRefLevelNumericInput");
                ivjMidRefLevelNumericInput.setAlignmentY(0.4893617f);
                ivjMidRefLevelNumericInput.setMaximumSize(new java.awt.Dimension(94,47));
                ivjMidRefLevelNumericInput.setDesiredMPKnob(1);
                ivjMidRefLevelNumericInput.setMinimumSize(new java.awt.Dimension(75, 47));
                ivjMidRefLevelNumericInput.setBounds(10, 65, 110, 50);
                ivjMidRefLevelNumericInput.setTitle("Rise Mid");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMidRefLevelNumericInput;
    }

    /**
     * Return the OkButton property value.
     * 
     * @return tek.swing.support.TekPushButton
     */
    private TekPushButton getOkButton()
    {
        if (ivjOkButton == null) {
            try {
                ivjOkButton = new TekPushButton();
                ivjOkButton.setName("OkButton");
                ivjOkButton.setFocusPainted(false);
                ivjOkButton
                        .setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                ivjOkButton.setActionCommand("OK");
                ivjOkButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                ivjOkButton.setMinimumSize(new java.awt.Dimension(47, 30));
                ivjOkButton.setBounds(new java.awt.Rectangle(410, 48, 64, 30));
                ivjOkButton.setBorder(new BevelBorder(BevelBorder.RAISED));
                // Clicking forwards to ivjOkButton_actionPerformed, which commits all seven values
                // before hiding the frame.
                ivjOkButton.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        ivjOkButton_actionPerformed(e);
                    };
                });
                ivjOkButton.setText("OK");
                ivjOkButton.setMaximumSize(new java.awt.Dimension(47, 30));
                ivjOkButton.setAlignmentX(0.5f);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOkButton;
    }

    /**
     * Return the TekLabelledPanel2 property value.
     * 
     * @return tek.swing.support.TekLabelledPanel
     */
    private TekLabelledPanel getTekLabelledPanel2()
    {
        if (ivjTekLabelledPanel2 == null) {
            try {
                ivjTekLabelledPanel2 = new TekLabelledPanel();
                ivjTekLabelledPanel2.setName("TekLabelledPanel2");
                ivjTekLabelledPanel2.setLayout(null);
                ivjTekLabelledPanel2
                        .setBounds(new java.awt.Rectangle(15, 10, 370, 170));
                ivjTekLabelledPanel2.setMinimumSize(new java.awt.Dimension(370,
                        170));
                ivjTekLabelledPanel2.setTitle("Set Ref Level % Relative to Base-Top");
                // The same sequence of add calls runs for all seven inputs, so a new input needs a
                // getter, an add here, a model in initialize, and lines in setDataInModel,
                // updateUI_with_modelData, processPropertyEvent and mapToXGA.
                getTekLabelledPanel2().add(getHighRefLevelNumericInput(),
                        getHighRefLevelNumericInput().getName());
                getTekLabelledPanel2().add(getMidRefLevelNumericInput(),
                        getMidRefLevelNumericInput().getName());
                getTekLabelledPanel2().add(getLowRefLevelNumericInput(),
                        getLowRefLevelNumericInput().getName());
                getTekLabelledPanel2().add(getFallHighRefLevelNumericInput(),
                        getFallHighRefLevelNumericInput().getName());
                getTekLabelledPanel2().add(getFallMidRefLevelNumericInput(),
                        getFallMidRefLevelNumericInput().getName());
                getTekLabelledPanel2().add(getFallLowRefLevelNumericInput(),
                        getFallLowRefLevelNumericInput().getName());
                getTekLabelledPanel2().add(getHysteresisRefLevelNumericInput(),
                        getHysteresisRefLevelNumericInput().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTekLabelledPanel2;
    }

    /**
     * Prints an uncaught exception to stdout.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {

        // Writes to standard output, unlike the constructor and updateUI_with_modelData, which
        // report to standard error.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Sets up the frame and its content pane.
     */
    private void jbInit()
    {
        try {
            this.setName("AutoRefLevelSetup");
            // Closing the window only hides it, so the same instance and its listener
            // registrations survive and can be shown again.
            setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            this.setSize(new java.awt.Dimension(524, 216));
            // The content pane is built before any XGA remapping, because mapToXGA rescales the
            // bounds that the getters have already set.
            this.getContentPane().add(getJFrameContentPane(), null);
            // user code begin {2}
            if (ScopeInfo.getScopeInfo().isXVGADisplay()) {
                // The remapping happens once at construction, so it covers the fixed bounds and
                // does not react to later display changes.
                mapToXGA();
            }
            // user code end
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Sets the title, creates the knob models and registers for model changes.
     */
    private void initialize()
    {
        // initialize assumes jbInit has already created the seven ivj inputs, because it reads the
        // fields directly rather than through their getters.
        setTitle("Ref Level Autoset Setup");

        /* Rise > High */
        KnobControllerModel model = new KnobControllerModel();
        model.setResolution(1.0);
        model.setMinimumValue(0.0);
        model.setMaximumValue(100.0);
        model.setUnits("%");
        model.setValue(80.);
        ivjHighRefLevelNumericInput.setModel(model);
        ivjHighRefLevelNumericInput.setDesiredMPKnob(1);
        // The frame listens to its own knob models, and their "value" events reach the first
        // branch of processPropertyEvent.
        ivjHighRefLevelNumericInput.getModel().addPropertyChangeListener(this);

        /* Rise > Low */
        KnobControllerModel model1 = new KnobControllerModel();
        model1.setResolution(1.0);
        model1.setMinimumValue(0.0);
        model1.setMaximumValue(100.0);
        model1.setUnits("%");
        model1.setValue(20);
        ivjLowRefLevelNumericInput.setModel(model1);
        ivjLowRefLevelNumericInput.setDesiredMPKnob(1);
        ivjLowRefLevelNumericInput.getModel().addPropertyChangeListener(this);

        /* Rise > Mid */
        KnobControllerModel model2 = new KnobControllerModel();
        model2.setResolution(1.0);
        model2.setMinimumValue(0.0);
        model2.setMaximumValue(100.0);
        model2.setUnits("%");
        model2.setValue(50);
        ivjMidRefLevelNumericInput.setModel(model2);
        ivjMidRefLevelNumericInput.setDesiredMPKnob(1);
        ivjMidRefLevelNumericInput.getModel().addPropertyChangeListener(this);

        /* Fall > Mid */
        KnobControllerModel model3 = new KnobControllerModel();
        model3.setResolution(1.0);
        model3.setMinimumValue(0.0);
        model3.setMaximumValue(100.0);
        model3.setUnits("%");
        model3.setValue(50);
        ivjFallMidRefLevelNumericInput.setModel(model3);
        ivjFallMidRefLevelNumericInput.setDesiredMPKnob(1);
        ivjFallMidRefLevelNumericInput.getModel().addPropertyChangeListener(
                this);

        /* Fall > High */
        KnobControllerModel model4 = new KnobControllerModel();
        model4.setResolution(1.0);
        model4.setMinimumValue(0.0);
        model4.setMaximumValue(100.0);
        model4.setUnits("%");
        model4.setValue(80);
        ivjFallHighRefLevelNumericInput.setModel(model4);
        ivjFallHighRefLevelNumericInput.setDesiredMPKnob(1);
        ivjFallHighRefLevelNumericInput.getModel().addPropertyChangeListener(
                this);

        /* Fall > Low */
        KnobControllerModel model5 = new KnobControllerModel();
        model5.setResolution(1.0);
        model5.setMinimumValue(0.0);
        model5.setMaximumValue(100.0);
        model5.setUnits("%");
        model5.setValue(20);
        ivjFallLowRefLevelNumericInput.setModel(model5);
        ivjFallLowRefLevelNumericInput.setDesiredMPKnob(1);
        ivjFallLowRefLevelNumericInput.getModel()
                .addPropertyChangeListener(this);

        /* Hysteresis > Level */
        KnobControllerModel model6 = new KnobControllerModel();
        // Hysteresis is capped at 50 % instead of 100 % and defaults to 3 %.
        model6.setMaximumValue(50);
        model6.setMinimumValue(0);
        model6.setResolution(1.0);
        model6.setUnits("%");
        model6.setValue(3);
        ivjHysteresisRefLevelNumericInput.setModel(model6);
        ivjHysteresisRefLevelNumericInput.setDesiredMPKnob(1);
        ivjHysteresisRefLevelNumericInput.getModel().addPropertyChangeListener(
                this);

        // The frame registers for seven named properties on the shared model, but
        // processPropertyEvent acts only on the names "value", "sequencerState" and "setup", so
        // these events pass through without changing the inputs.
        SDAApp.getApplication().getAutoRefLevelModel()
                .addPropertyChangeListener("Fall High Level", this);
        SDAApp.getApplication().getAutoRefLevelModel().addPropertyChangeListener("Fall Low Level", this);
        SDAApp.getApplication().getAutoRefLevelModel().addPropertyChangeListener("Fall Mid Level", this);
        SDAApp.getApplication().getAutoRefLevelModel().addPropertyChangeListener("Hysteresis", this);
        SDAApp.getApplication().getAutoRefLevelModel().addPropertyChangeListener("Rise High Level", this);
        SDAApp.getApplication().getAutoRefLevelModel().addPropertyChangeListener("Rise Low Level", this);
        SDAApp.getApplication().getAutoRefLevelModel().addPropertyChangeListener("Rise Mid Level", this);
       
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args)
    {
        try {
            /* Create the look and feel */
            LookAndFeel lf = UIManager.getLookAndFeel();
            // The Phoenix look and feel is installed before any component is created, so the frame
            // is built with its UI delegates.
            lf = new PhoenixLookAndFeel();
            UIManager.setLookAndFeel(lf);

            AutoRefLevelSetup aAutoRefLevelSetup;
            aAutoRefLevelSetup = new AutoRefLevelSetup();
            aAutoRefLevelSetup.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    // Standalone runs exit the JVM on window close; within the application the
                    // frame uses HIDE_ON_CLOSE instead.
                    System.exit(0);
                };
            });

            aAutoRefLevelSetup.show();
            // Insets are read after show because they are only known once the window is
            // displayable.
            java.awt.Insets insets = aAutoRefLevelSetup.getInsets();

            // The frame grows by its border insets so that the 524×216 content layout fits inside
            // the decorations; for example, insets of 4/4/23/4 give a size of 532×243.
            aAutoRefLevelSetup.setSize(aAutoRefLevelSetup.getWidth()
                    + insets.left + insets.right, aAutoRefLevelSetup.getHeight()
                    + insets.top + insets.bottom);
            aAutoRefLevelSetup.setVisible(true);

        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * The values are written before the frame hides, so the shared model already holds them by the
     * time the sequencer and dispatcher listeners are removed.
     */
    private void ivjOkButton_actionPerformed(java.awt.event.ActionEvent actionEvent)
    {
        // user code begin {1}
        setDataInModel();
        this.setVisible(false);
        // user code end
    }

    private void ivjCancelButton_actionPerformed(java.awt.event.ActionEvent actionEvent)
    {
        // user code begin {1}
        this.setVisible(false);
        // user code end
    }

    /**
     * Each double knob value is cast to int, which truncates toward zero (79.9 becomes 79). The
     * seven setters run in a fixed order, so listeners on the shared model see one change at a
     * time rather than one combined update.
     */
    private void setDataInModel()
    {
        SDAApp.getApplication().getAutoRefLevelModel().setFallHighLevel((int)getFallHighRefLevelNumericInput().getModel().getValue());
        SDAApp.getApplication().getAutoRefLevelModel().setFallLowLevel((int)getFallLowRefLevelNumericInput().getModel().getValue());
        SDAApp.getApplication().getAutoRefLevelModel().setFallMidLevel((int)getFallMidRefLevelNumericInput().getModel().getValue());
        SDAApp.getApplication().getAutoRefLevelModel().setHysteresis((int)getHysteresisRefLevelNumericInput().getModel().getValue());
        SDAApp.getApplication().getAutoRefLevelModel().setRiseHighLevel((int)getHighRefLevelNumericInput().getModel().getValue());
        SDAApp.getApplication().getAutoRefLevelModel().setRiseLowLevel((int)getLowRefLevelNumericInput().getModel().getValue());
        SDAApp.getApplication().getAutoRefLevelModel().setRiseMidLevel((int)getMidRefLevelNumericInput().getModel().getValue());
    }

    /**
     * This pulls the shared model's seven values into the knob models, for example before the
     * frame is shown. Any exception stops the remaining assignments, so inputs after the failing
     * one keep their old values.
     */
    public void updateUI_with_modelData()
    {
        try {
            getFallHighRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getFallHighLevel());
            getFallLowRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getFallLowLevel());
            getFallMidRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getFallMidLevel());
            getHysteresisRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getHysteresis());
            getHighRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getRiseHighLevel());
            getLowRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getRiseLowLevel());
            getMidRefLevelNumericInput().getModel().setValue(SDAApp.getApplication().getAutoRefLevelModel().getRiseMidLevel());
        }
        catch (Exception e) {
            System.err.println("Error in updating UI from model.");
        }
    }

    /**
     * Method to handle events for the PropertyChangeListener interface.
     * 
     * @param e
     *            java.beans.PropertyChangeEvent
     */
    public void propertyChange(final PropertyChangeEvent e)
    {
        // A null event is ignored. Off the event thread the work is queued with invokeLater and
        // the caller returns at once, so exceptions thrown in the queued run are not caught by
        // this handler.
        try {
            if (null != e) {
                final PropertyChangeEvent event = e;
                if (SwingUtilities.isEventDispatchThread()) {
                    processPropertyEvent(event);
                }
                else {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            processPropertyEvent(event);
                        }
                    });
                    // Yielding gives the event thread a chance to run the queued update soon,
                    // though it does not wait for it.
                    Thread.yield();
                }
            }
        }
        catch (Exception ex) {
            System.out.println(getClass().getName()
                    + ".propertyChange:");
            handleException(ex);
        }
    }

    /**
     * Always runs on the Swing event thread, either directly or through invokeLater from
     * propertyChange.
     */
    private void processPropertyEvent(PropertyChangeEvent event)
    {
        if (event == null) {
            return;
        }
        String propertyName = event.getPropertyName();
        // Events with a null or empty property name are dropped, which covers listeners notified
        // without a specific name.
        if ((propertyName == null) || (propertyName.equals(""))) {
            return;
        }

        // The source model is matched by reference identity against each input's current model,
        // and the new value is written back to that same model. An event whose new value is not a
        // Double throws a ClassCastException at the cast.
        if (propertyName.equals("value")) { // Model property change event

            // get which knob triggered the event and update display only
            if (event.getSource() == ivjHighRefLevelNumericInput.getModel()) {
                getHighRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
            else if (event.getSource() == ivjLowRefLevelNumericInput.getModel()) {
                getLowRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
            else if (event.getSource() == ivjMidRefLevelNumericInput.getModel()) {
                getMidRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
            else if (event.getSource() == ivjFallMidRefLevelNumericInput.getModel()) {
                getFallMidRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
            else if (event.getSource() == ivjFallHighRefLevelNumericInput.getModel()) {
                getFallHighRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
            else if (event.getSource() == ivjFallLowRefLevelNumericInput.getModel()) {
                getFallLowRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
            else if (event.getSource() == ivjHysteresisRefLevelNumericInput.getModel()) {
                getHysteresisRefLevelNumericInput().getModel().setValue(
                        (Double) event.getNewValue());
            }
        }

        else if (propertyName.equals("sequencerState")) {
            System.err.println("Process Property");
            // Only the value "Sequencing" hides the frame; other sequencer states leave it open,
            // and comparing from the literal side makes a null new value harmless here.
            if ("Sequencing".equals((String) event.getNewValue())) {
                this.setVisible(false);
            }
        }

        else if (propertyName.equals("setup")) {
            // Here the comparison runs on the new value itself, so a null new value throws a
            // NullPointerException instead of being skipped.
            if (((String) event.getNewValue()).equals("Ready")) {
                this.setVisible(false);
            }
        }
    }  

    /**
     * Listener registration is tied to visibility, so the sequencer and the save/recall dispatcher
     * notify the frame only while it is shown. Hiding it twice calls remove twice, and showing it
     * twice calls add twice on those sources.
     */
    public void setVisible(boolean visible)
    {
        try {
            if (true == visible) {
                SDAApp.getApplication().getSdaSequencer().addPropertyChangeListener(this);
                SDAApp.getApplication().getSdaSaveRecallDispatcher().addPropertyChangeListener(this);
            }
            else {
                SDAApp.getApplication().getSdaSequencer().removePropertyChangeListener(this);
                SDAApp.getApplication().getSdaSaveRecallDispatcher().removePropertyChangeListener(this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The superclass call runs even when registration fails, so the window still shows or
        // hides.
        super.setVisible(visible);
    }   

    // user code begin {4}

    /**
     * This method call DisplaySizeMapper to stretch the panels components from VGA to XGA size.
     */
    private void mapToXGA()
    {
        // Panels and buttons go through separate mapping calls, and the frame itself is mapped
        // first, before its contents.
        DisplaySizeMapper dsm = DisplaySizeMapper.getDisplaySizeMapper();
        
        dsm.mapPanelBoundsVGAToXGA(this);
        dsm.mapButtonBoundsVGAToXGA(getCancelButton());
        dsm.mapPanelBoundsVGAToXGA(getFallHighRefLevelNumericInput());
        dsm.mapPanelBoundsVGAToXGA(getFallLowRefLevelNumericInput());
        dsm.mapPanelBoundsVGAToXGA(getFallMidRefLevelNumericInput());
        dsm.mapPanelBoundsVGAToXGA(getHighRefLevelNumericInput());
        dsm.mapPanelBoundsVGAToXGA(getHysteresisRefLevelNumericInput());
        // The content pane and group box are mapped as well as their children, because with a null
        // layout each level's bounds must be scaled on its own.
        dsm.mapPanelBoundsVGAToXGA(getJFrameContentPane());
        dsm.mapPanelBoundsVGAToXGA(getLowRefLevelNumericInput());
        dsm.mapPanelBoundsVGAToXGA(getMidRefLevelNumericInput());
        dsm.mapButtonBoundsVGAToXGA(getOkButton());
        dsm.mapPanelBoundsVGAToXGA(getTekLabelledPanel2());
    }
    // user code end
}
