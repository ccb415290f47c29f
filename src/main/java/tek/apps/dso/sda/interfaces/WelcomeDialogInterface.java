/*
 * Gives access to the welcome dialog as a JDialog.
 */
package tek.apps.dso.sda.interfaces;

import javax.swing.JDialog;

public interface WelcomeDialogInterface
{
    JDialog getWelcomeDialog();
}
