/*
 * A Ready state for the sequencer that only passes the sequencer to the library ReadyState.
 */
package tek.apps.dso.sda.control;

import tek.util.ReadyState;
import tek.util.Sequencer;

public class SdaReadyState extends ReadyState
{
	public SdaReadyState(Sequencer sequencerIn)
	{
		super(sequencerIn);
	}
}
