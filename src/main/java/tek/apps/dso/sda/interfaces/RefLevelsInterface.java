/*
 * Contract for reference levels: rise and fall high/mid/low levels, hysteresis, a mid-level-zero
 * flag, the virtual source type, and an autoset action. The string constants are property names
 * for change events, so a caller can watch one level through addPropertyChangeListener(name,
 * listener).
 */
package tek.apps.dso.sda.interfaces;

public interface RefLevelsInterface extends RTEPropertySupportInterface
{
	/** string identifiers for property changes to ref levels **/
    public static final String      RISE_HIGH = "riseTimeHighRefLevel";
    public static final String       RISE_MID = "riseTimeMidRefLevel";
    public static final String       RISE_LOW = "riseTimeLowRefLevel";
    public static final String      FALL_HIGH = "fallTimeHighRefLevel";
    public static final String       FALL_MID = "fallTimeMidRefLevel";
    public static final String       FALL_LOW = "fallTimeLowRefLevel";
	public static final String     HYSTERESIS = "hysteresisLevel";
	public static final String VIRTUAL_SOURCE_TYPE = "virtualSourceType";

	/**
	 * The int codes that setVirtualSourceType accepts; changes to them are reported under
	 * VIRTUAL_SOURCE_TYPE.
	 */
	public static final int DIFF = 0;
	public static final int DPLUS = 1;
	public static final int DMINUS = 2;

	void setVirtualSourceType(int typeOfVirtualSrc);

	int getVirtualSourceType();

    void   doAutoset();

    /**
     * Levels are doubles, while DefaultValues supplies integer percents that widen when passed in.
     */
    void   setRiseHighRefLevel(double val);
    double getRiseHighRefLevel();

    void   setRiseMidRefLevel(double val);
    double getRiseMidRefLevel();

    void   setRiseLowRefLevel(double val);
    double getRiseLowRefLevel();

    void   setFallHighRefLevel(double val);
    double getFallHighRefLevel();

    void   setFallMidRefLevel(double val);
    double getFallMidRefLevel();

    void   setFallLowRefLevel(double val);
    double getFallLowRefLevel();

    void   setHysteresisLevel(double val);
    double getHysteresisLevel();

	boolean isMidRefLevelZero();

	void setMidRefLevelZero(boolean set);
}
