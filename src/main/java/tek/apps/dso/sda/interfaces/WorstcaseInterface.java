/*
 * Stores and returns the previous maximum and minimum as doubles.
 */
package tek.apps.dso.sda.interfaces;

public interface WorstcaseInterface 
{
    double getPreviousMax();
    double getPreviousMin();

    void setPreviousMax(double val);
    void setPreviousMin(double val);
}
