/*
 * Contract for getting and setting the probe type as a string, with property-change listener
 * support.
 */
package tek.apps.dso.sda.interfaces;

public interface ProbeInterface extends RTEPropertySupportInterface
{
	void   setProbeType(String probeType);

	String getProbeType();
}
