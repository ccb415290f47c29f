/*
 * Declares reference levels as integer percentages: high, mid and low levels, each set separately
 * for rising and falling edges, plus hysteresis. The string constants name each level, and a
 * virtual source type is set and read as an int.
 */
package tek.apps.dso.sda.interfaces;

public interface AutoReflevelInterface extends RTEPropertySupportInterface
{
	String RISE_HIGH_LEVEL = "Rise High Level";
	String RISE_MID_LEVEL = "Rise Mid Level";
	String RISE_LOW_LEVEL = "Rise Low Level";
	String FALL_HIGH_LEVEL = "Fall High Level";
	String FALL_MID_LEVEL = "Fall Mid Level";
	String FALL_LOW_LEVEL = "Fall Low Level";
	String HYSTERESIS = "Hysteresis";

	void setRiseHighLevel(int percent);

	int getRiseHighLevel();

	void setRiseMidLevel(int percent);

	int getRiseMidLevel();

	void setRiseLowLevel(int percent);

	int getRiseLowLevel();

	void setFallHighLevel(int percent);

	int getFallHighLevel();

	void setFallMidLevel(int percent);

	int getFallMidLevel();

	void setFallLowLevel(int percent);

	int getFallLowLevel();

	void setHysteresis(int percent);

	int getHysteresis();

	void setVirtualSourceType(int type);

	int getVirtualSourceType();
}
