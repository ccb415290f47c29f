/*
 * Forwards each start-button action event to the panel's package-private start handler, which
 * starts sequencing only from the "Ready" state.
 */
package tek.apps.dso.sda.ui.master;

class SDASequencerControlPanel_ivjStartToggleButton_actionAdapter
    implements
        java.awt.event.ActionListener {
	private SDASequencerControlPanel adaptee;

	SDASequencerControlPanel_ivjStartToggleButton_actionAdapter(SDASequencerControlPanel adaptee) { this.adaptee = adaptee; }
	public void actionPerformed(java.awt.event.ActionEvent e) { adaptee.ivjStartToggleButton_actionPerformed(e);}
}
