package tek.apps.dso.sda.util;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import tek.util.Programmable;
import tek.util.RemoteVariableDispatcher;

/**
 * The remote variable dispatcher, which forwards only property names that registered programmables
 * have declared.
 */
public class RemoteVariableAccessor 
extends RemoteVariableDispatcher {
    
    private java.util.Vector validPropertyNames = new java.util.Vector();
    
//*****************************************************************************
public RemoteVariableAccessor() {
    super();
    // Make this object the remote variable dispatcher.
    setDispatcher( this );
}

//*****************************************************************************
/**
 * Returns a string representation of the new value passed along
 * in the incoming PropertyChangeEvent.
 *
 * @param evt the incoming event
 */
protected String processEvent(PropertyChangeEvent evt ) {
    // A null new value becomes "". Null is returned only when toString throws.
    String ret = null;

    try {
        if ( null != evt.getNewValue()) {
            ret = evt.getNewValue().toString();
        } else {
            ret = "";
        }
    } catch (Throwable exc) {
        handleException( exc );
    }
    return ret;
}
//*****************************************************************************
private final void handleException( Throwable thrown ) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        thrown.printStackTrace(System.out);
}
//*****************************************************************************
 /**
 * Adds the specified programmable object to the set of programmable objects
 * that are "known" to this remote variable dispatcher.
 *
 * @param prog     A Programmable object whose properties are to be "known".
 */
 public void addProgrammable ( Programmable prog )
 {
    // Declared names accumulate across all programmables. Duplicates are kept and names are never
    // removed.
    Enumeration e = prog.submitPropertyNames().elements();

    try {
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            validPropertyNames.addElement(s);
        }
    
        // The names are registered before listening starts, so the first events from this
        // programmable are already recognized.
        prog.addPropertyChangeListener (getDispatcher());
        getProgrammables().addElement( prog );
    
    } catch (Exception n) {
        System.out.println(getClass().getName()+".addProgrammable:");
        n.printStackTrace();
    }
 }
//*****************************************************************************
/**
 * Called when a property change event has occurred in an object we're listening
 * to.  Only events for known property names are passed on to the dispatcher.
 *
 * @param evt   The PropertyChangeEvent.
 */
 public void propertyChange( PropertyChangeEvent evt ) {
    String name = evt.getPropertyName();
    
    // Events with undeclared names are dropped silently.
    if ( validPropertyNames.contains(name)) {
        super.propertyChange( evt );
    }
 }


}
