/* Stand-in for the maker's tek.apps.dso.proxies.SourceInvalidException (absent): the scope has no such source. */
package tek.apps.dso.proxies;

public class SourceInvalidException extends Exception
{
	public SourceInvalidException(String source)
	{
		super("Invalid source: " + source);
	}
}
