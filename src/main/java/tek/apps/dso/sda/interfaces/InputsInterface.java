/*
 * Contract for input-source settings: single-ended or differential mode, the source type, and the
 * channel or file names used for each mode. It inherits property-change listener registration, so
 * implementers can report setting changes.
 */
package tek.apps.dso.sda.interfaces;

public interface InputsInterface extends RTEPropertySupportInterface
{
	boolean isSingleEnded();

	String getTimeUnitInterval();
	
	void setSingleEnded(boolean singleEnded);

	String getSourceType();

	void setSourceType(String sourceType);

	String getSEDPlusDMinusChannelsSourceString();

	void setSEDPlusDMinusChannelsSourceString(String sourceString);
    
    String getDPlusFileName();
    void   setDPlusFileName(String dPlusFile);
    
    String getDMinusFileName();
    void   setDMinusFileName(String dMinusFile);

	String getDifferentialChannelSource();

	void setDifferentialChannelSource(String source);

	String getDifferentialFileName();

	void setDifferentialFileName(String fileName);

	String[] getDPlusMinusSrcArrayForCombinedSource();
    
    String getDPlusSource();
    
    String getDMinusSource();
}
