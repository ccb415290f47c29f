/*
 * Forwards each clear-button action event to the panel's package-private reset handler, which asks
 * the sequencer to reset its measurement.
 */
package tek.apps.dso.sda.ui.master;

class SDASequencerControlPanel_ivjResetToggleButton_actionAdapter
    implements
        java.awt.event.ActionListener {
	private SDASequencerControlPanel adaptee;

	SDASequencerControlPanel_ivjResetToggleButton_actionAdapter(SDASequencerControlPanel adaptee) { this.adaptee = adaptee; }
	public void actionPerformed(java.awt.event.ActionEvent e) { adaptee.ivjResetToggleButton_actionPerformed(e);}
}
