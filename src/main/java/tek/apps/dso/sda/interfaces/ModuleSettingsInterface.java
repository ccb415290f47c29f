/*
 * Exposes a module's current test point as a string.
 */
package tek.apps.dso.sda.interfaces;

public interface ModuleSettingsInterface
{
	public String    getTestPoint();
}
