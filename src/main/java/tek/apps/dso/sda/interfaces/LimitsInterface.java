/*
 * Contract for an on/off limits setting, a limits file name, and a lookup of the limits for one
 * measurement-name and statistic-name pair.
 */
package tek.apps.dso.sda.interfaces;

public interface LimitsInterface
{
	void setLimitsState(String limitsOnOff);
    String getLimitsState();
    MeasurementLimitsInterface getLimitsForMeasStat(String measName, String statName);
    void setLimitsFilename(String limitsFilename);
    String getLimitsFilename();
}
