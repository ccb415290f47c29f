/* Stand-in for the maker's tek.util.PauseState (absent): the state of a Sequencer while a
 * SequencingState's pass waits to be continued or stopped. Nothing runs while it is active. */
package tek.util;

public class PauseState
{
	public PauseState(Sequencer sequencer)
	{
	}
}
