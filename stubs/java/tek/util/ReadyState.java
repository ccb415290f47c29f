/* Stand-in for the maker's tek.util.ReadyState (absent): the idle state of a Sequencer. Nothing runs
 * while it is active. */
package tek.util;

public class ReadyState
{
	public ReadyState(Sequencer sequencer)
	{
	}
}
