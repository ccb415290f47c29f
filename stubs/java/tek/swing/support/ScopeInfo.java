/*
 * Stand-in for the maker's tek.swing.support.ScopeInfo (absent): what the simulated TDS is. Its display is XGA
 * (1024x768) when the system property sim.display is "XGA", otherwise VGA (640x480); its model comes from the
 * instrument's "ID?" answer.
 */
package tek.swing.support;

import tek.apps.dso.proxies.ScopeProxyRegistry;

public class ScopeInfo
{
	private static ScopeInfo scopeInfo = null;

	public static synchronized ScopeInfo getScopeInfo()
	{
		if (null == scopeInfo)
		{
			scopeInfo = new ScopeInfo();
		}
		return scopeInfo;
	}

	public boolean isXVGADisplay()
	{
		return "XGA".equalsIgnoreCase(System.getProperty("sim.display"));
	}

	public boolean isVGADisplay()
	{
		return !isXVGADisplay();
	}

	/** the model in the "ID?" answer, e.g. "TDS6604" from "ID TEK/TDS6604,CF:91.1CT,FV:v1.0" */
	public String getScopeModel()
	{
		String id = ScopeProxyRegistry.getRegistry().getGpibDevice().getReplyForQuery("ID?");
		int start = id.indexOf('/') + 1;
		int end = id.indexOf(',', start);
		return (end < 0) ? id.substring(start) : id.substring(start, end);
	}
}
