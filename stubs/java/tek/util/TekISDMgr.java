/* Stand-in for the maker's tek.util.TekISDMgr (absent): the reader of the instrument's package
 * document "all.tds", which lists the applications a scope may run and their versions. This
 * simulated instrument has no such document: getDocument() is null, nothing is allowed by it and it
 * names no version. */
package tek.util;

public class TekISDMgr
{
	public TekISDMgr()
	{
	}

	public Object getDocument()
	{
		return null;
	}

	public boolean isAllowed(int appNumber)
	{
		return false;
	}

	public String getVersion(String product, String module)
	{
		return "";
	}
}
