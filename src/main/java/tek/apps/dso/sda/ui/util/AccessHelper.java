/*
 * Lazily created shared instance that holds one sequencer control panel reference, so code without
 * a direct link can store it and read it back.
 */
package tek.apps.dso.sda.ui.util;

import tek.apps.dso.sda.ui.master.SDASequencerControlPanel;

public class AccessHelper {
    /**
     * Stays null until setSeqPanel is called, so getSeqPanel returns null before then.
     */
    SDASequencerControlPanel refSeqPanel = null;
    private static AccessHelper accessHelper;


    private AccessHelper() {
    }
    
    public static AccessHelper getAccessHelper() {
        if( accessHelper == null )
            accessHelper = new AccessHelper();
        
        return accessHelper;
    }
    
    public void setSeqPanel (SDASequencerControlPanel aRefSeqPanel) {
        this.refSeqPanel = aRefSeqPanel;
    }

    public SDASequencerControlPanel getSeqPanel () {
        return refSeqPanel;
    }}
