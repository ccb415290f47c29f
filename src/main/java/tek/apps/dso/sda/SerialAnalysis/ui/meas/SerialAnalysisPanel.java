package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.GatingModel;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.util.CSVFileFilter;
import tek.apps.dso.sda.ui.util.DisplaySizeMapper;
import tek.swing.support.ScopeInfo;

/**
 * The Serial Analysis module panel in the application area: which
 * measurements are active, the input sources, the gating, and the results.
 */
public class SerialAnalysisPanel extends JPanel implements PropertyChangeListener, ActionListener
{
	private static final String DIFFERENTIAL = "Differential";
	private static final String SINGLE_ENDED = "Single-Ended";
	private static final String[] SOURCE_TYPES = {"Live", "Ref", "File"};
	private static final String[] RESULT_COLUMNS = {"Measurement", "Result", "Current", "All Acqs"};

	private SerialAnalysisModule module = null;
	private InputsInterface inputs = null;
	private boolean updating = false;

	private JTabbedPane tabbedPane = new JTabbedPane();

	private DefaultListModel availableModel = new DefaultListModel();
	private DefaultListModel activeModel = new DefaultListModel();
	private JList availableList = new JList(availableModel);
	private JList activeList = new JList(activeModel);
	private JButton addButton = new JButton("Add");
	private JButton removeButton = new JButton("Remove");

	private JComboBox signalCombo = new JComboBox(new String[] {DIFFERENTIAL, SINGLE_ENDED});
	private JComboBox sourceTypeCombo = new JComboBox(SOURCE_TYPES);
	private JLabel source1Label = new JLabel();
	private JLabel source2Label = new JLabel("D-");
	private JComboBox channel1Combo = new JComboBox();
	private JComboBox channel2Combo = new JComboBox();
	private JTextField file1Field = new JTextField();
	private JTextField file2Field = new JTextField();
	private JButton browse1Button = new JButton("Browse...");
	private JButton browse2Button = new JButton("Browse...");

	private DefaultTableModel resultsModel = new DefaultTableModel(RESULT_COLUMNS, 0)
	{
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	};
	private JTable resultsTable = new JTable(resultsModel);
	private SerialAnalysisGatingPage gatingPage = null;

	public SerialAnalysisPanel(SerialAnalysisModule module)
	{
		this.module = module;
		inputs = module.getInputsInterface();
		initialize();
		updateAll();
		SdaMeasurement.getInstance().addPropertyChangeListener(this);
		CompositeAlgorithm.getInstance().addPropertyChangeListener(this);
		inputs.addPropertyChangeListener(this);
	}

	/*
	=================================
	 layout
	=================================
	*/
	static void place(JPanel page, Component c, int x, int y, int width, int height)
	{
		c.setBounds(x, y, width, height);
		if (c instanceof JButton)
		{
			((JButton) c).setMargin(new Insets(2, 2, 2, 2));
		}
		if (ScopeInfo.getScopeInfo().isXVGADisplay())
		{
			DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(c);
		}
		page.add(c);
	}

	private void initialize()
	{
		setName("SerialAnalysisPanel");
		setLayout(null);
		setBounds(0, 0, 524, 209);
		tabbedPane.setBounds(0, 0, 524, 197);
		add(tabbedPane);

		JPanel measPage = new JPanel(null);
		place(measPage, new JLabel("Available"), 6, 2, 206, 16);
		place(measPage, new JScrollPane(availableList), 6, 20, 206, 145);
		place(measPage, addButton, 218, 55, 80, 24);
		place(measPage, removeButton, 218, 95, 80, 24);
		place(measPage, new JLabel("Active"), 304, 2, 206, 16);
		place(measPage, new JScrollPane(activeList), 304, 20, 206, 145);
		tabbedPane.addTab("Measurements", measPage);

		JPanel inputsPage = new JPanel(null);
		place(inputsPage, new JLabel("Signal"), 8, 10, 60, 20);
		place(inputsPage, signalCombo, 70, 10, 140, 22);
		place(inputsPage, new JLabel("Source"), 240, 10, 60, 20);
		place(inputsPage, sourceTypeCombo, 302, 10, 90, 22);
		place(inputsPage, source1Label, 8, 50, 60, 20);
		place(inputsPage, channel1Combo, 70, 50, 90, 22);
		place(inputsPage, file1Field, 70, 50, 330, 22);
		place(inputsPage, browse1Button, 406, 50, 102, 22);
		place(inputsPage, source2Label, 8, 85, 60, 20);
		place(inputsPage, channel2Combo, 70, 85, 90, 22);
		place(inputsPage, file2Field, 70, 85, 330, 22);
		place(inputsPage, browse2Button, 406, 85, 102, 22);
		tabbedPane.addTab("Inputs", inputsPage);

		gatingPage = new SerialAnalysisGatingPage((GatingModel) module.getGatingInterface());
		tabbedPane.addTab("Gating", gatingPage);

		JPanel resultsPage = new JPanel(null);
		place(resultsPage, new JScrollPane(resultsTable), 4, 4, 510, 162);
		tabbedPane.addTab("Results", resultsPage);

		addListeners();
		if (ScopeInfo.getScopeInfo().isXVGADisplay())
		{
			DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
			mapper.mapPanelBoundsVGAToXGA(this);
			mapper.mapPanelBoundsVGAToXGA(tabbedPane);
		}
	}

	private void addListeners()
	{
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		signalCombo.addActionListener(this);
		sourceTypeCombo.addActionListener(this);
		channel1Combo.addActionListener(this);
		channel2Combo.addActionListener(this);
		file1Field.addActionListener(this);
		file2Field.addActionListener(this);
		browse1Button.addActionListener(this);
		browse2Button.addActionListener(this);
	}

	/**
	 * Enables or disables the controls that change the setup (while sequencing).
	 */
	public void setControlsEnabled(final boolean enabled)
	{
		runOnEDT(new Runnable()
		{
			public void run()
			{
				Component[] c = {availableList, activeList, addButton, removeButton, signalCombo,
					sourceTypeCombo, channel1Combo, channel2Combo, file1Field, file2Field,
					browse1Button, browse2Button};
				for (int i = 0; i < c.length; i++)
				{
					c[i].setEnabled(enabled);
				}
				gatingPage.setControlsEnabled(enabled);
				if (enabled)
				{
					updateInputs();
				}
			}
		});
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
		try
		{
			Object source = e.getSource();
			SdaMeasurement meas = SdaMeasurement.getInstance();
			if (source == addButton || source == removeButton)
			{
				Object[] names = (source == addButton ? availableList : activeList).getSelectedValues();
				for (int i = 0; i < names.length; i++)
				{
					SdaAlgorithm algo = (SdaAlgorithm) meas.getAlgorithmByDisplayName((String) names[i]);
					if (source == addButton)
					{
						meas.activateAlgorithm(algo);
					}
					else
					{
						meas.deactivateAlgorithm(algo);
					}
				}
			}
			else if (source == signalCombo)
			{
				inputs.setSingleEnded(SINGLE_ENDED.equals(signalCombo.getSelectedItem()));
			}
			else if (source == sourceTypeCombo)
			{
				String type = (String) sourceTypeCombo.getSelectedItem();
				inputs.setSourceType(type);
				if (!"File".equals(type))
				{
					String prefix = "Live".equals(type) ? "Ch" : "Ref";
					if (inputs.isSingleEnded())
					{
						inputs.setSEDPlusDMinusChannelsSourceString(prefix + channelNumber(inputs.getDPlusSource())
							+ ", " + prefix + channelNumber(inputs.getDMinusSource()));
					}
					else
					{
						inputs.setDifferentialChannelSource(prefix + channelNumber(inputs.getDifferentialChannelSource()));
					}
				}
			}
			else if (source == channel1Combo || source == channel2Combo)
			{
				if (inputs.isSingleEnded())
				{
					inputs.setSEDPlusDMinusChannelsSourceString(channel1Combo.getSelectedItem() + ", "
						+ channel2Combo.getSelectedItem());
				}
				else
				{
					inputs.setDifferentialChannelSource((String) channel1Combo.getSelectedItem());
				}
			}
			else if (source == browse1Button || source == browse2Button)
			{
				JTextField field = (source == browse1Button ? file1Field : file2Field);
				File dir = new File(field.getText()).getParentFile();
				JFileChooser chooser = new JFileChooser(null != dir && dir.isDirectory() ? dir
					: new File(System.getProperty("user.dir")));
				chooser.setFileFilter(new CSVFileFilter());
				if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(this))
				{
					field.setText(chooser.getSelectedFile().getAbsolutePath());
					setFileName(field);
				}
			}
			else if (source == file1Field || source == file2Field)
			{
				setFileName((JTextField) source);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		updateInputs();
	}

	private void setFileName(JTextField field)
	{
		if (field == file2Field)
		{
			inputs.setDMinusFileName(field.getText());
		}
		else if (inputs.isSingleEnded())
		{
			inputs.setDPlusFileName(field.getText());
		}
		else
		{
			inputs.setDifferentialFileName(field.getText());
		}
	}

	/** The number of a channel such as "Ch3" or "Ref3"; "1" if there is none. */
	private static String channelNumber(String channel)
	{
		char c = (null == channel || 0 == channel.length()) ? '1' : channel.charAt(channel.length() - 1);
		return Character.isDigit(c) ? String.valueOf(c) : "1";
	}

	/*
	=================================
	 following the models
	=================================
	*/
	private void runOnEDT(Runnable r)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			r.run();
		}
		else
		{
			SwingUtilities.invokeLater(r);
		}
	}

	public void propertyChange(final PropertyChangeEvent evt)
	{
		final String name = evt.getPropertyName();
		if (evt.getSource() == inputs)
		{
			runOnEDT(new Runnable()
			{
				public void run()
				{
					updateInputs();
				}
			});
		}
		else if (SdaMeasurement.MEAS_ACTIVATED_PROP.equals(name)
			|| SdaMeasurement.MEAS_DEACTIVATED_PROP.equals(name))
		{
			updateAll();
		}
		else if (evt.getSource() == CompositeAlgorithm.getInstance()
			&& (CompositeAlgorithm.EXECUTE_COMPLETE.equals(name) || CompositeAlgorithm.RESET.equals(name)))
		{
			runOnEDT(new Runnable()
			{
				public void run()
				{
					updateResults();
				}
			});
		}
	}

	/**
	 * Shows the measurements, the inputs and the results anew, on the EDT.
	 */
	public void updateAll()
	{
		runOnEDT(new Runnable()
		{
			public void run()
			{
				updateMeasurements();
				updateInputs();
				updateResults();
			}
		});
	}

	private void updateMeasurements()
	{
		SdaMeasurement meas = SdaMeasurement.getInstance();
		Object[] active = meas.getActiveAlgorithms().toArray();
		Vector available = new Vector();
		for (Iterator i = meas.getAvailableAlgorithms().values().iterator(); i.hasNext();)
		{
			SdaAlgorithm algo = (SdaAlgorithm) i.next();
			if (!CompositeAlgorithm.NAME.equals(algo.getName()) && !meas.isActiveAlgorithm(algo))
			{
				available.addElement(algo.getDisplayName());
			}
		}
		Collections.sort(available);
		availableModel.clear();
		for (int i = 0; i < available.size(); i++)
		{
			availableModel.addElement(available.elementAt(i));
		}
		activeModel.clear();
		for (int i = 0; i < active.length; i++)
		{
			activeModel.addElement(((SdaAlgorithm) active[i]).getDisplayName());
		}
	}

	private void updateInputs()
	{
		updating = true;
		try
		{
			boolean singleEnded = inputs.isSingleEnded();
			String type = inputs.getSourceType();
			boolean file = "File".equals(type);
			signalCombo.setSelectedItem(singleEnded ? SINGLE_ENDED : DIFFERENTIAL);
			sourceTypeCombo.setSelectedItem(type);
			source1Label.setText(singleEnded ? "D+" : "Diff");
			String prefix = "Ref".equals(type) ? "Ref" : "Ch";
			channel1Combo.removeAllItems();
			channel2Combo.removeAllItems();
			for (int i = 1; i <= 4; i++)
			{
				channel1Combo.addItem(prefix + i);
				channel2Combo.addItem(prefix + i);
			}
			if (singleEnded)
			{
				channel1Combo.setSelectedItem(inputs.getDPlusSource());
				channel2Combo.setSelectedItem(inputs.getDMinusSource());
				file1Field.setText(inputs.getDPlusFileName());
			}
			else
			{
				channel1Combo.setSelectedItem(inputs.getDifferentialChannelSource());
				file1Field.setText(inputs.getDifferentialFileName());
			}
			file2Field.setText(inputs.getDMinusFileName());
			channel1Combo.setVisible(!file);
			file1Field.setVisible(file);
			browse1Button.setVisible(file);
			source2Label.setVisible(singleEnded);
			channel2Combo.setVisible(singleEnded && !file);
			file2Field.setVisible(singleEnded && file);
			browse2Button.setVisible(singleEnded && file);
		}
		finally
		{
			updating = false;
		}
	}

	private String format(Object value, String units, String resultName)
	{
		try
		{
			if (null != value)
			{
				return ResultsFormatModel.getInstance().getCellStrForObject(value,
					resultName.startsWith("Mask") || resultName.startsWith("Pop") ? "" : units);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	private void updateResults()
	{
		resultsModel.setRowCount(0);
		Object[] active = SdaMeasurement.getInstance().getActiveAlgorithms().toArray();
		for (int i = 0; i < active.length; i++)
		{
			SdaAlgorithm algo = (SdaAlgorithm) active[i];
			ResultsInterface results = algo.getResults();
			Vector names = new Vector();
			String[][] lists = {results.getCurrentNames(), results.getAllNames()};
			for (int l = 0; l < lists.length; l++)
			{
				for (int j = 0; null != lists[l] && j < lists[l].length; j++)
				{
					if (!names.contains(lists[l][j]))
					{
						names.addElement(lists[l][j]);
					}
				}
			}
			for (int j = 0; j < names.size(); j++)
			{
				String resultName = (String) names.elementAt(j);
				resultsModel.addRow(new Object[] {0 == j ? algo.getDisplayName() : "", resultName,
					format(results.getCurrentResult(resultName), results.getUnits(), resultName),
					format(results.getAllResult(resultName), results.getUnits(), resultName)});
			}
		}
	}
}
