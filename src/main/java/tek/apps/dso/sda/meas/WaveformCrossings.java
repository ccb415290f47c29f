package tek.apps.dso.sda.meas;

/**
 * WaveformCrossings identifies the waveform points required for processing a
 * measurement.  Note that multiple measurements may require the same waveform
 * points in order to process.  Since multiple measurements may be processed at
 * the same time, the cumulative required waveform points must be globally tracked.
 * Each instance of WaveformCrossings should be associated either with a single
 * measurement or associated with a given global operation.
 */
public class WaveformCrossings
{
    /**
     * All flags start false, and an instance with none set requires no processing.
     */
    private boolean wfmDataRequired = false;
    private boolean highPosCrossRequired = false;
    private boolean highNegCrossRequired = false;
    private boolean midPosCrossRequired = false;
    private boolean midNegCrossRequired = false;
    private boolean lowPosCrossRequired = false;
    private boolean lowNegCrossRequired = false;

    /**
     * Clears every flag. Composites are reset this way before the active algorithms' flags are
     * OR-ed back in.
     */
    public void reset() {
	    wfmDataRequired = false;
	    highPosCrossRequired = false;
	    highNegCrossRequired = false;
	    midPosCrossRequired = false;
	    midNegCrossRequired = false;
	    lowPosCrossRequired = false;
	    lowNegCrossRequired = false;
    }

    public boolean isWfmDataRequired() {
        return (wfmDataRequired);
    }

    public void setWfmDataRequired(boolean dataRequired) {
        this.wfmDataRequired = dataRequired;
    }

    public boolean isHighPosCrossRequired() {
        return (highPosCrossRequired);
    }

    public void setHighPosCrossRequired(boolean highPosCrossReq) {
        this.highPosCrossRequired = highPosCrossReq;
    }

    public boolean isHighNegCrossRequired() {
        return (highNegCrossRequired);
    }

    public void setHighNegCrossRequired(boolean highNegCrossReq) {
        this.highNegCrossRequired = highNegCrossReq;
    }

    public boolean isMidPosCrossRequired() {
        return (midPosCrossRequired);
    }

    public void setMidPosCrossRequired(boolean midPosCrossReq) {
        this.midPosCrossRequired = midPosCrossReq;
    }

    public boolean isMidNegCrossRequired() {
        return (midNegCrossRequired);
    }

    public void setMidNegCrossRequired(boolean midNegCrossReq) {
        this.midNegCrossRequired = midNegCrossReq;
    }

    public boolean isLowPosCrossRequired() {
        return (lowPosCrossRequired);
    }

    public void setLowPosCrossRequired(boolean lowPosCrossReq) {
        this.lowPosCrossRequired = lowPosCrossReq;
    }

    public boolean isLowNegCrossRequired() {
        return (lowNegCrossRequired);
    }

    public void setLowNegCrossRequired(boolean lowNegCrossReq) {
        this.lowNegCrossRequired = lowNegCrossReq;
    }

    /**
     * This instance is logically ORed with other instance the logical OR
     * operation is stored in this instance.
     */
    public void orWith(WaveformCrossings wfmCross) {
        // A null argument leaves this instance unchanged. Flags can only be set here, never
        // cleared. Example: this has mid-pos set and the argument has mid-neg set; afterwards both
        // are set.
        if (null == wfmCross) return;

        this.wfmDataRequired |= wfmCross.isWfmDataRequired();
        this.highPosCrossRequired |= wfmCross.isHighPosCrossRequired();
        this.highNegCrossRequired |= wfmCross.isHighNegCrossRequired();
        this.midPosCrossRequired |= wfmCross.isMidPosCrossRequired();
        this.midNegCrossRequired |= wfmCross.isMidNegCrossRequired();
        this.lowPosCrossRequired |= wfmCross.isLowPosCrossRequired();
        this.lowNegCrossRequired |= wfmCross.isLowNegCrossRequired();
    }

    /**
     * Determine whether anything at all is required to be processed.
     */
    public boolean isRequired() {
        // Non-short-circuit | on booleans gives the same result as ||. True as soon as any single
        // flag is set.
        boolean required = false;
        required = wfmDataRequired
            | highPosCrossRequired
            | highNegCrossRequired
            | midPosCrossRequired
            | midNegCrossRequired
            | lowPosCrossRequired
            | lowNegCrossRequired;

        return (required);
    }
}
