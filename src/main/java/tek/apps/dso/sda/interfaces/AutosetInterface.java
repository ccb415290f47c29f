/*
 * Declares autoset actions for vertical scale, vertical for SE, horizontal resolution or both
 * axes, plus a source check and a display-summary preference.
 */
package tek.apps.dso.sda.interfaces;

public interface AutosetInterface
{
	public void doVerticalScaleAutoset();

	public void doVerticalAutosetForSE();

	public String horizontalCheckSource(String source);

	public void doHorizontalResolutionAutoset();

	public void doVerticalAndHorizontalAutoset();

	public boolean isDisplaySummaryPreferred();

	public void setDisplaySummaryPreferred(boolean b);
}
