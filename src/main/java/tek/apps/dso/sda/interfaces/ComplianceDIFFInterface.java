/*
 * Declares compliance settings for a differential input: source type, channel or file source,
 * differential voltage and eye type, all held as strings.
 */
package tek.apps.dso.sda.interfaces;

public interface ComplianceDIFFInterface
{
	String getSourceType();

	void setSourceType(String source);

	String getDifferentialChannelSource();

	void setDifferentialChannelSource(String channelsource);

	String getDifferentialFileName();

	void setDifferentialFileName(String filename);

	String getDifferentialVoltage();

	void setDifferentialVoltage(String voltage);

	String getEyeType();

	void setEyeType(String eyetype);
}
