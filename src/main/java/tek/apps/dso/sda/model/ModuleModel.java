/*
 * Keeps one application-wide record of the active module and a caller-supplied module map, and
 * notifies listeners under "activeModule" whenever setActiveModule runs. Every accessor and
 * listener method synchronizes on the single instance that getInstance creates lazily.
 */
package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

public class ModuleModel implements ModuleModelInterface
{
	private ModuleInterface activeModule = null;
	private static ModuleModel moduleModel = null;
	private HashMap moduleList = null;
	
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	public static final String ACTIVE_MODULE_PROP = "activeModule";

	private ModuleModel()
	{
		
	}
	
	public static synchronized ModuleModel getInstance()
	{
		if (null == moduleModel)
			moduleModel = new ModuleModel();
		
		return moduleModel;
	}

	/**
	 * Requires an active module to have been set; before that getActiveModule returns null and
	 * this call throws NullPointerException.
	 */
	public synchronized String getActiveModuleName()
	{
		return getActiveModule().getModuleName();
	}

	public void setActiveModuleName(String s)
	{
	}

	public synchronized ModuleInterface getActiveModule()
	{
		return activeModule;
	}

	/**
	 * A null module throws NullPointerException after the field has already changed. With no
	 * earlier module the old name is reported as an empty string, and PropertyChangeSupport sends
	 * nothing when both names are equal, so switching between two modules that share a name
	 * notifies no listener.
	 */
	public synchronized void setActiveModule(ModuleInterface mod)
	{
		ModuleInterface oldMod = this.activeModule;
		this.activeModule = mod;
		String s = "";
		if (null != oldMod)
			s = oldMod.getModuleName();
		pcs.firePropertyChange(ACTIVE_MODULE_PROP, s, mod.getModuleName());
	}

	public synchronized HashMap getModuleList()
	{

		return moduleList;
	}

	public synchronized void setModuleList(HashMap moduleList)
	{
		this.moduleList = moduleList;
	}
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	public synchronized void addPropertyChangeListener(String property, PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(property, listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(String property, PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(property, listener);
	}
}
