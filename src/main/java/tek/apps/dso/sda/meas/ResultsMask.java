/*
 * Results that use STATS_MASK as the statistic names instead of STATS. The current table shares
 * that layout unless a different measurement name list is passed.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.interfaces.ResultsMaskInterface;

public class ResultsMask extends Results implements ResultsMaskInterface
{
    public ResultsMask(SdaAlgorithm parent, String measNames[], String units)
    {
        super(parent, STATS_MASK, measNames, units);
    }

    public ResultsMask(SdaAlgorithm parent, String units)
    {
        super(parent, STATS_MASK, STATS_MASK, units);
    }

    public ResultsMask(SdaAlgorithm parent)
    {
        super(parent, STATS_MASK, STATS_MASK, "");
    }
}//ResultsMask
