/*
 * An abstract SdaAlgorithm base whose constructor and execute only forward to the superclass;
 * subclasses must supply getName.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public abstract class OneChannelAlgorithm extends SdaAlgorithm {
    public OneChannelAlgorithm(AbstractMeasurement meas) {
        super(meas);
    }
    
    public void execute() {
        super.execute();
    }

    public abstract String getName();
}
