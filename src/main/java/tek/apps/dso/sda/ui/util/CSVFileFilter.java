/*
 * File chooser filter that lists directories, so the user can still navigate, plus files whose
 * name ends in .csv in any letter case.
 */
package tek.apps.dso.sda.ui.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CSVFileFilter extends FileFilter {
    
    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    public boolean accept(File f) {
        boolean result = false;
        // Any exception from these checks is printed and the file is rejected, because result is
        // still false.
        try {
            if (f.isDirectory()) result = true;
            else {
                String name = f.getName();
                result = name.toLowerCase().endsWith(".csv");
            }
        } catch (Exception ex) { ex.printStackTrace(); }
        return result;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    public String getDescription() {
        return "CSV Files (*.csv)";
    }

}
