/*
 * Declares compliance settings for an input given as DPlus and DMinus signals, each taken from a
 * channel or a file. It also holds the source type, differential voltage and eye type, all as
 * strings.
 */
package tek.apps.dso.sda.interfaces;

public interface ComplianceSEInterface
{
	String getSourceType();

	void setSourceType(String sourceType);

	String getDPlusChannelSource();

	void setDPlusChannelSource(String source);

	String getDMinusChannelSource();

	void setDMinusChannelSource(String source);

	String getDPlusFileName();

	void setDPlusFileName(String fileName);

	String getDMinusFileName();

	void setDMinusFileName(String fileName);

	String getDifferentialVoltage();

	void setDifferentialVoltage(String voltage);

	String getEyeType();

	void setEyeType(String eyeType);
}
