/*
 * Forwards minimize-button action events to the package-private handler on CloseMinimizePanel.
 */
package tek.apps.dso.sda.ui.master;

class MinimizeButtonActionAdapter implements java.awt.event.ActionListener {

	private CloseMinimizePanel adaptee;

	MinimizeButtonActionAdapter(CloseMinimizePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( java.awt.event.ActionEvent event) {
		adaptee.minimizeButtonActionPerformed( event );
	}
}
