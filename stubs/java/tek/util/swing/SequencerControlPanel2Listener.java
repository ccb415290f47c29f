/* Stand-in for the maker's tek.util.swing.SequencerControlPanel2Listener (absent): what a panel
 * that hosts the sequencer controls offers them (SDATekApplicationPanel implements it). */
package tek.util.swing;

import java.util.EventObject;

import tek.util.Sequencer;

public interface SequencerControlPanel2Listener
{
	public Sequencer sequencerControlPanelGetModelObject();

	public void sequencerControlPanelSetModelObject(Sequencer newValue);

	public void startToggleButtonAction_actionPerformed(EventObject newEvent);
}
