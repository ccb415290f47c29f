package tek.apps.dso.sda.SerialAnalysis.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.ui.master.AboutPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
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
	 * The module's own menus: none yet.
	 */
	public Vector getMenus()
	{
		return new Vector();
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

	public void loadModule()
	{
		getSelectAreaPanel();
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
