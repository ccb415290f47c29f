/*
 * Declares one no-argument boolean test, evaluate, for package-local condition objects.
 */
package tek.apps.dso.sda.util;

interface Conditional
{
	public boolean evaluate();

}
