package tek.apps.dso.sda.interfaces;

/**
 * Interface for panels shown in the preferences dialog.
 */
public interface PreferencesPanelInterface
{

    /**
     * Updates the settings in the panel from the current preferences.
     */

	void updatePreferencesPanel();

}
