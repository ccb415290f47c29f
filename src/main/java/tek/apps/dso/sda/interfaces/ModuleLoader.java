/*
 * Contract for a pluggable module. It supplies the module's menus, help menu, select-area and
 * preferences panels, names, version, mnemonic and module object, and exposes loadModule plus a
 * flag for whether its listener is active.
 */
package tek.apps.dso.sda.interfaces;

import java.util.Vector;

import javax.swing.JPanel;

import tek.apps.dso.sda.model.ModuleInterface;
import tek.swing.support.TekMenu;

public interface ModuleLoader
{
    String getMenuName();
    /**
     * Returns a raw Vector, so callers must cast each element.
     */
    Vector getMenus();
    TekMenu getHelpMenu();
    JPanel getSelectAreaPanel();
    void loadModule();
    JPanel getPreferencesPanel();
    void setListenerActive(boolean listenerActive);
    boolean isListenerActive();
    String getVersion();
    String getModuleName();
    ModuleInterface getModule();
    char getMenuMnemonic();
}
