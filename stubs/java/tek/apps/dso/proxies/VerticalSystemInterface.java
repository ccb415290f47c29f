/* Stand-in for the maker's tek.apps.dso.proxies.VerticalSystemInterface (absent): the vertical settings of the simulated TDS. */
package tek.apps.dso.proxies;

public interface VerticalSystemInterface
{
	/** volts; the screen centre shows offset - position * scale */
	double getOffsetForChannel(String source);

	void setOffsetForChannel(String source, double offset);

	/** volts per division */
	double getScaleForChannel(String source);

	void setScaleForChannel(String source, double scale);

	/** divisions */
	double getPositionForChannel(String source);

	void setPositionForChannel(String source, double position);

	/** "1" when the source (e.g. "Ch1", "Ref2") is displayed, else "0" */
	String getSelectedStateForWaveform(String source);

	/** state "ON"/"1" or "OFF"/"0" */
	void setSelectedStateForWaveform(String source, String state);

	/** SELect:CONTROl, the waveform under front-panel control, e.g. "CH1" */
	String getSelectControl();
}
