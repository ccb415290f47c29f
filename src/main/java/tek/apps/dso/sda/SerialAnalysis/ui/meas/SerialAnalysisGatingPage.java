package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tek.apps.dso.sda.interfaces.AnalysisGatingInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.model.GatingModel;

/**
 * The Gating tab of the module panel: the gating state (Off, Cursors between
 * the instrument's vertical bar cursors, or Custom windows), the clock
 * recovery and analysis windows of custom gating, the scan of the analysis
 * over the record, and the re-run at the worst eyes of the last scan.
 */
public class SerialAnalysisGatingPage extends JPanel implements PropertyChangeListener, ActionListener
{
	private static final String[] STATES = {AnalysisGatingInterface.OFF_GATING_STATE,
		AnalysisGatingInterface.CURSOR_GATING_STATE, AnalysisGatingInterface.CUSTOM_GATING_STATE};

	private GatingModel gating = null;
	private boolean updating = false;

	private JComboBox stateCombo = new JComboBox(STATES);
	private JComboBox unitsCombo = new JComboBox(AnalysisGatingInterface.GATING_UNITS_ARRAY);
	private JTextField crStartField = new JTextField();
	private JTextField crLengthField = new JTextField();
	private JCheckBox analysisCheckBox = new JCheckBox("Analysis Window");
	private JComboBox alignmentCombo = new JComboBox(AnalysisGatingInterface.ALIGNMENT_ARRAY);
	private JTextField analysisStartField = new JTextField();
	private JTextField analysisLengthField = new JTextField();
	private JCheckBox scanCheckBox = new JCheckBox("Scan");
	private JTextField scanIncrField = new JTextField();
	private JTextField scansField = new JTextField();
	private JCheckBox scanEORCheckBox = new JCheckBox("To End of Record");
	private JButton worstButton = new JButton("Worst Eye...");

	private Component[] controls = {stateCombo, unitsCombo, crStartField, crLengthField, analysisCheckBox,
		alignmentCombo, analysisStartField, analysisLengthField, scanCheckBox, scanIncrField, scansField,
		scanEORCheckBox, worstButton};
	private boolean controlsEnabled = true;

	public SerialAnalysisGatingPage(GatingModel gating)
	{
		super(null);
		this.gating = gating;
		SerialAnalysisPanel.place(this, new JLabel("Gating"), 8, 6, 60, 22);
		SerialAnalysisPanel.place(this, stateCombo, 70, 6, 100, 22);
		SerialAnalysisPanel.place(this, new JLabel("Units"), 260, 6, 50, 22);
		SerialAnalysisPanel.place(this, unitsCombo, 327, 6, 120, 22);
		SerialAnalysisPanel.place(this, new JLabel("Clock Recovery"), 8, 32, 120, 22);
		SerialAnalysisPanel.place(this, new JLabel("Start"), 130, 32, 40, 22);
		SerialAnalysisPanel.place(this, crStartField, 172, 32, 70, 22);
		SerialAnalysisPanel.place(this, new JLabel("Length"), 260, 32, 50, 22);
		SerialAnalysisPanel.place(this, crLengthField, 312, 32, 70, 22);
		SerialAnalysisPanel.place(this, analysisCheckBox, 4, 58, 150, 22);
		SerialAnalysisPanel.place(this, new JLabel("Alignment"), 240, 58, 85, 22);
		SerialAnalysisPanel.place(this, alignmentCombo, 327, 58, 120, 22);
		SerialAnalysisPanel.place(this, new JLabel("Start"), 130, 84, 40, 22);
		SerialAnalysisPanel.place(this, analysisStartField, 172, 84, 70, 22);
		SerialAnalysisPanel.place(this, new JLabel("Length"), 260, 84, 50, 22);
		SerialAnalysisPanel.place(this, analysisLengthField, 312, 84, 70, 22);
		SerialAnalysisPanel.place(this, scanCheckBox, 4, 110, 64, 22);
		SerialAnalysisPanel.place(this, new JLabel("Increment"), 70, 110, 75, 22);
		SerialAnalysisPanel.place(this, scanIncrField, 147, 110, 55, 22);
		SerialAnalysisPanel.place(this, new JLabel("Scans"), 215, 110, 45, 22);
		SerialAnalysisPanel.place(this, scansField, 262, 110, 55, 22);
		SerialAnalysisPanel.place(this, scanEORCheckBox, 330, 110, 150, 22);
		SerialAnalysisPanel.place(this, worstButton, 8, 138, 110, 22);

		JComboBox[] combos = {stateCombo, unitsCombo, alignmentCombo};
		for (int i = 0; i < combos.length; i++)
		{
			combos[i].addActionListener(this);
		}
		JCheckBox[] boxes = {analysisCheckBox, scanCheckBox, scanEORCheckBox};
		for (int i = 0; i < boxes.length; i++)
		{
			boxes[i].addActionListener(this);
		}
		JTextField[] fields = {crStartField, crLengthField, analysisStartField, analysisLengthField,
			scanIncrField, scansField};
		for (int i = 0; i < fields.length; i++)
		{
			fields[i].addActionListener(this);
			fields[i].addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ""));
				}
			});
		}
		worstButton.addActionListener(this);
		gating.addPropertyChangeListener(this);
		update();
	}

	/**
	 * Enables or disables the controls (they are disabled while sequencing).
	 */
	public void setControlsEnabled(boolean enabled)
	{
		controlsEnabled = enabled;
		update();
	}

	/*
	=================================
	 user actions
	=================================
	*/
	public void actionPerformed(ActionEvent e)
	{
		if (updating)
		{
			return;
		}
		Object source = e.getSource();
		try
		{
			if (source == stateCombo)
			{
				gating.setGatingState((String) stateCombo.getSelectedItem());
			}
			else if (source == unitsCombo)
			{
				gating.setCustomGatingUnits((String) unitsCombo.getSelectedItem());
			}
			else if (source == alignmentCombo)
			{
				gating.setAnalysisWindowAlignment((String) alignmentCombo.getSelectedItem());
			}
			else if (source == analysisCheckBox)
			{
				gating.setAnalysisWindowState(analysisCheckBox.isSelected());
			}
			else if (source == scanCheckBox)
			{
				gating.setScanEnabled(scanCheckBox.isSelected());
			}
			else if (source == scanEORCheckBox)
			{
				gating.setScanToEOR(scanEORCheckBox.isSelected());
			}
			else if (source == worstButton)
			{
				// off the Swing thread: the action waits on the MATLAB queue
				new Thread(new Runnable()
				{
					public void run()
					{
						CompositeAlgorithm.getInstance().showWorstEyeDisplay_ButtonAction();
					}
				}).start();
			}
			else
			{
				int value = Integer.parseInt(((JTextField) source).getText().trim());
				if (source == crStartField)
				{
					gating.setCrWindowStart(value);
				}
				else if (source == crLengthField)
				{
					gating.setCrWindowLength(value);
				}
				else if (source == analysisStartField)
				{
					gating.setAnalysisWindowStart(value);
				}
				else if (source == analysisLengthField)
				{
					gating.setAnalysisWindowLength(value);
				}
				else if (source == scanIncrField && value >= 1)
				{
					gating.setAnalysisWindowScanIncr(value);
				}
				else if (source == scansField && value >= 1)
				{
					gating.setAnalysisWindowNoOfScan(value);
				}
			}
		}
		catch (NumberFormatException ex)
		{
			// not a number: the field shows the model's value again
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		update();
	}

	/*
	=================================
	 following the model
	=================================
	*/
	public void propertyChange(PropertyChangeEvent evt)
	{
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				update();
			}
		});
	}

	/**
	 * Shows the model's settings; enables what the state allows.
	 */
	private void update()
	{
		updating = true;
		try
		{
			stateCombo.setSelectedItem(gating.getGatingState());
			unitsCombo.setSelectedItem(gating.getCustomGatingUnits());
			crStartField.setText(String.valueOf(gating.getCrWindowStart()));
			crLengthField.setText(String.valueOf(gating.getCrWindowLength()));
			analysisCheckBox.setSelected(gating.getAnalysisWindowState());
			alignmentCombo.setSelectedItem(gating.getAnalysisWindowAlignment());
			analysisStartField.setText(String.valueOf(gating.getAnalysisWindowStart()));
			analysisLengthField.setText(String.valueOf(gating.getAnalysisWindowLength()));
			scanCheckBox.setSelected(gating.isScanEnabled());
			scanIncrField.setText(String.valueOf(gating.getAnalysisWindowScanIncr()));
			scansField.setText(String.valueOf(gating.getAnalysisWindowNoOfScan()));
			scanEORCheckBox.setSelected(gating.isScanToEOR());

			boolean custom = gating.isCustomStateOn();
			boolean analysis = custom && gating.getAnalysisWindowState();
			boolean scan = custom && gating.isScanEnabled();
			boolean[] enabled = {true, custom, custom, custom, custom, analysis,
				analysis && !gating.isAnalysisWindowCentered(), analysis, custom, scan, scan && !gating.isScanToEOR(),
				scan, scan};
			for (int i = 0; i < controls.length; i++)
			{
				controls[i].setEnabled(controlsEnabled && enabled[i]);
			}
		}
		finally
		{
			updating = false;
		}
	}
}
