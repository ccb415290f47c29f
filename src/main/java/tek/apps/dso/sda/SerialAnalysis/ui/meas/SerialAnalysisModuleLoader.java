package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.model.AutosetModel;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.ui.master.AboutPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.AutoRefLevelSetup;
import tek.swing.support.TekMenu;
import tek.swing.support.TekMenuItem;

/**
 * Loader of the Serial Analysis module. SDAMasterPanel finds it by reflection
 * (getSerialAnalysisModuleLoader) for the folder modules/SerialAnalysis.
 */
public class SerialAnalysisModuleLoader implements ModuleLoader
{
	public static final String MENU_NAME = "Serial Analysis";

	private static SerialAnalysisModuleLoader loader = null;

	private SerialAnalysisModule module = null;
	private TekMenu helpMenu = null;
	private Vector menus = null;
	private AutoRefLevelSetup autoRefLevelSetup = null;
	private boolean listenerActive = false;

	private SerialAnalysisModuleLoader()
	{
	}

	public static synchronized SerialAnalysisModuleLoader getSerialAnalysisModuleLoader()
	{
		if (null == loader)
		{
			loader = new SerialAnalysisModuleLoader();
		}
		return loader;
	}

	public String getMenuName()
	{
		return MENU_NAME;
	}

	public char getMenuMnemonic()
	{
		return 'S';
	}

	/**
	 * The module's own menu, Autoset: the vertical, horizontal and combined
	 * autoset of the instrument, and the setup of the reference level autoset.
	 */
	public synchronized Vector getMenus()
	{
		if (null == menus)
		{
			TekMenu autosetMenu = new TekMenu("Autoset");
			autosetMenu.setMnemonic('A');
			autosetMenu.add(newAutosetItem("Vertical", 'V', "Vert"));
			autosetMenu.add(newAutosetItem("Horizontal", 'H', "Horiz"));
			autosetMenu.add(newAutosetItem("Vertical and Horizontal", 'B', "vertAndHoriz"));
			autosetMenu.addSeparator();
			TekMenuItem refLevelItem = new TekMenuItem("Ref Level Setup...");
			refLevelItem.setMnemonic('R');
			refLevelItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showAutoRefLevelSetup();
				}
			});
			autosetMenu.add(refLevelItem);
			menus = new Vector();
			menus.addElement(autosetMenu);
		}
		return menus;
	}

	/**
	 * A menu item that runs an autoset ("Vert", "Horiz" or "vertAndHoriz") on
	 * a thread of its own: the autoset waits for the instrument, and blocks the
	 * user interface meanwhile with the glass pane.
	 */
	private TekMenuItem newAutosetItem(String text, char mnemonic, final String kind)
	{
		TekMenuItem item = new TekMenuItem(text);
		item.setMnemonic(mnemonic);
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Thread(new Runnable()
				{
					public void run()
					{
						AutosetModel autoset = AutosetModel.getInstance();
						if ("Vert".equals(kind))
						{
							autoset.doVerticalScaleAutoset();
						}
						else if ("Horiz".equals(kind))
						{
							autoset.doHorizontalResolutionAutoset();
						}
						else
						{
							autoset.doVerticalAndHorizontalAutoset();
						}
					}
				}, "Autoset").start();
			}
		});
		return item;
	}

	/**
	 * Opens the "Ref Level Autoset Setup" window with the percentages of
	 * AutoRefLevelModel; its OK sets them.
	 */
	private void showAutoRefLevelSetup()
	{
		if (null == autoRefLevelSetup)
		{
			autoRefLevelSetup = new AutoRefLevelSetup();
		}
		autoRefLevelSetup.updateUI_with_modelData();
		autoRefLevelSetup.setLocationRelativeTo(SDAMasterPanel.getSDAMasterPanel());
		autoRefLevelSetup.setVisible(true);
		autoRefLevelSetup.toFront();
	}

	/**
	 * Help menu with the About item, which opens the About dialog.
	 */
	public synchronized TekMenu getHelpMenu()
	{
		if (null == helpMenu)
		{
			helpMenu = new TekMenu("Help");
			helpMenu.setMnemonic('H');
			TekMenuItem aboutMenuItem = new TekMenuItem("About");
			aboutMenuItem.setMnemonic('A');
			aboutMenuItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					AboutPanel about = AboutPanel.getAboutPanel();
					about.setLocationRelativeTo(SDAMasterPanel.getSDAMasterPanel());
					about.setVisible(true);
				}
			});
			helpMenu.add(aboutMenuItem);
		}
		return helpMenu;
	}

	/**
	 * The module panel, shown in the application area.
	 */
	public JPanel getSelectAreaPanel()
	{
		return ((SerialAnalysisModule) getModule()).getSerialAnalysisPanel();
	}

	/**
	 * Serial Analysis has no preferences.
	 */
	public JPanel getPreferencesPanel()
	{
		return null;
	}

	/**
	 * Builds the module panel and creates the autoset of the instrument.
	 */
	public void loadModule()
	{
		getSelectAreaPanel();
		AutosetModel.getInstance();
	}

	public void setListenerActive(boolean listenerActive)
	{
		this.listenerActive = listenerActive;
	}

	public boolean isListenerActive()
	{
		return listenerActive;
	}

	public String getVersion()
	{
		return getModule().getVersion();
	}

	public String getModuleName()
	{
		return getModule().getModuleName();
	}

	public synchronized ModuleInterface getModule()
	{
		if (null == module)
		{
			module = new SerialAnalysisModule();
		}
		return module;
	}
}
