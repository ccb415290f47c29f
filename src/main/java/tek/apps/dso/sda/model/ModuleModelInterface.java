/*
 * Contract for tracking the active module, by object or by name, and for storing a caller-supplied
 * module map.
 */
package tek.apps.dso.sda.model;

import java.util.HashMap;

public interface ModuleModelInterface
{
	public String getActiveModuleName();
	public void setActiveModuleName(String s);
	public ModuleInterface getActiveModule();
	public void setActiveModule(ModuleInterface mod);
	public HashMap getModuleList();
	public void setModuleList(HashMap moduleList);
}
