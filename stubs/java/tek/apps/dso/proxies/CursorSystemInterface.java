/* Stand-in for the maker's tek.apps.dso.proxies.CursorSystemInterface (absent): the cursors of the simulated TDS. */
package tek.apps.dso.proxies;

public interface CursorSystemInterface
{
	/** CURSor:FUNCtion, e.g. "OFF", "VBARS", "HBARS" */
	String getFunction();

	void setFunction(String function);

	/** seconds */
	double getVbarsPosition1();

	double getVbarsPosition2();

	/** the V-bar positions as percent of the horizontal record */
	double getVbarsPosition1AsPercent();

	double getVbarsPosition2AsPercent();
}
