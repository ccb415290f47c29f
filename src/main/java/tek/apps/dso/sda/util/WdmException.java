/*
 * Checked exception type with the four standard constructors, each passing its arguments unchanged
 * to Exception.
 */
package tek.apps.dso.sda.util;

public class WdmException extends Exception {


	public WdmException() {
        super();
    }


    public WdmException(String s) {
		super(s);
    }


    public WdmException(String s, Throwable cause) {
        super(s,cause);
    }


    public WdmException(Throwable cause) {
        super(cause);
    }
}
