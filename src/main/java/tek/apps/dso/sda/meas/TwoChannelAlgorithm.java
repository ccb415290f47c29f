package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

/**
 * TwoChannelAlgorithm is a superclass for those measurements that require
 * two waveform channels as input.  Implementation specifics are left to
 * subclasses of TwoChannelAlgorithm.
 */
public abstract class TwoChannelAlgorithm extends SdaAlgorithm
{
	public TwoChannelAlgorithm(AbstractMeasurement parent) {
		// Subclasses must supply getName. execute passes straight through to SdaAlgorithm.
		super(parent);
	}

	public abstract String getName();
	
	public void execute()
	{
		super.execute();
	}


}
