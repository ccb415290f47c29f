/*
 * Holds a device's identifier and description for compliance testing, both as strings.
 */
package tek.apps.dso.sda.interfaces;

public interface ComplianceDeviceDetailsInterface
{
	String getDeviceId();

	void setDeviceId(String deviceid);

	String getDeviceDescription();

	void setDeviceDescription(String devicedescription);
}
