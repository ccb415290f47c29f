/*
 * Read-only view of one measurement limit: lower and upper bounds, a type string, a definition
 * string, and flags for which bounds are active.
 */
package tek.apps.dso.sda.interfaces;

public interface MeasurementLimitsInterface
{
	public double getLower();
	public double getUpper();
	public String getType();
	public String getMeasLimitDefStr();
	public boolean isLowerActive();
	public boolean isUpperActive();
	public boolean areBothActive();
}
