package tek.apps.dso.sda.ui.util;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import tek.swing.support.ScopeInfo;

/**
 * SuperGlasspane.java
 * <p>
 * Description: Activates a doubly invisible panel that can be placed over specific areas of the java
 * application that need its mouse events and cursor movements to be invisible to certain components.
 * This is particularly nice for specific areas of the main application that need no interruption when
 * the machine is in a state of motion.
 * For example, <br>
 * <code>SuperGlasspane.getSuperGlassPane().dontpassEventsDown( true ) ;</code><br>
 * will prevent any events//mouse movement or mouse clicks from passing through the
 * application to the areas of the GUI shown here. <br>
 * You can turn off the dontpassEvents which will cause the superglass pane
 * to be invisible, and allow the component the super glasspane is interested in to function with the user.
 * <code>SuperGlasspane.getSuperGlassPane().dontpassEventsDown( false ) ;</code>
*/
public class SuperGlasspane extends JPanel {
  /**
   * This one handler receives the key, mouse and motion events of the pane.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Created lazily by getSuperGlassPane. The constructor is public, so other instances can still
	 * exist.
	 */
	private static SuperGlasspane sgp;
/**
 * SuperGlasspane default constructor.
 */
public SuperGlasspane() {
	super();
	initialize();
}
/**
 * connEtoC1:  (SuperGlasspane.mouse.mouseMoved(java.awt.event.MouseEvent) --> SuperGlasspane.superGlasspane_MouseMoved(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC1(java.awt.event.MouseEvent arg1) {
	try {
		this.superGlasspane_MouseMoved(arg1);
	} catch (Throwable ivjExc) {
		// handleException has an empty body, so any throwable raised by a handler is dropped.
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (SuperGlasspane.mouse.mouseDragged(java.awt.event.MouseEvent) --> SuperGlasspane.superGlasspane_MouseDragged(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC2(java.awt.event.MouseEvent arg1) {
	try {
		this.superGlasspane_MouseDragged(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (SuperGlasspane.mouse.mouseEntered(java.awt.event.MouseEvent) --> SuperGlasspane.superGlasspane_MouseEntered(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC3(java.awt.event.MouseEvent arg1) {
	try {
		this.superGlasspane_MouseEntered(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (SuperGlasspane.mouse.mouseExited(java.awt.event.MouseEvent) --> SuperGlasspane.superGlasspane_MouseExited(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC4(java.awt.event.MouseEvent arg1) {
	try {
		this.superGlasspane_MouseExited(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (SuperGlasspane.mouse.mouseEvents() --> SuperGlasspane.superGlasspane_MouseEvents()V)
 */
private void connEtoC5() {
	try {
		this.superGlasspane_MouseEvents();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (SuperGlasspane.mouseMotion.mouseMotionEvents() --> SuperGlasspane.superGlasspane_MouseMotionEvents()V)
 */
private void connEtoC6() {
	try {
		this.superGlasspane_MouseMotionEvents();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (SuperGlasspane.key.keyPressed(java.awt.event.KeyEvent) --> SuperGlasspane.superGlasspane_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC7(java.awt.event.KeyEvent arg1) {
	try {
		this.superGlasspane_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * dontpassEventsDown
 * <p>
 * Description:  When this method is passed a true, the entire application will
 * become wonky and non-responsive to mouse actions, and keyboard inputs.
 * This function assumes that an application will bend to the super glasspanes will and set a
 * cut off point from where other mouse down events will not be allowed to occur.
 *
 * @param b true to show the pane and block events, false to hide it
 */
public void dontpassEventsDown ( boolean b ) {
	if ( b ) {
		this.setVisible( true );
		// Focus is requested so that key presses reach this pane, whose key listener consumes
		// them.
		this.requestFocus();
	} else {
		this.setVisible( false );
	}
}
/**
 * getSuperGlassPane
 * <p>
 * Description:  Returns the shared super glasspane, creating it on first use.
 *
 * @return tek.apps.dso.sda.ui.util.SuperGlasspane
 */
public static SuperGlasspane getSuperGlassPane () {
	if ( sgp == null )
		sgp = new SuperGlasspane();

	return sgp;
}
/**
 * Swallows exceptions raised by the event connections.
 * @param exception the exception that was raised
 */
/* WARNING: THIS METHOD WILL BE REGENERATED. */
private void handleException ( Throwable exception ) {
}
/**
 * Initializes connections
 */
/* WARNING: THIS METHOD WILL BE REGENERATED. */
private void initConnections () throws java.lang.Exception {
	this.addMouseMotionListener( ivjEventHandler );
	this.addMouseListener( ivjEventHandler );
	this.addKeyListener( ivjEventHandler );
}
/**
 * Initializes the super glasspane.
 */
private void initialize() {
	try {
		setName("SuperGlasspane");
		// The pane is not opaque, so the components it covers stay visible beneath it.
		setOpaque(false);
		setLayout(null);
		setSize(160, 120);
		// The wait cursor shows wherever the visible pane covers the screen.
		setCursor( new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR) );
		// Any throwable from here on, including from the XGA mapping, goes to the empty
		// handleException and is lost.
		initConnections();
		if( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
  		mapToXGA();
		}
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Consumes key presses.
 *
 * @param e the key event
 */
public void superGlasspane_KeyPressed ( java.awt.event.KeyEvent e ) {
	// Only key presses are consumed; releases and typed keys reach the handler's empty methods.
	e.consume();
}
/**
 * Consumes mouse drags.
 *
 * @param e the mouse event
 */
public void superGlasspane_MouseDragged(java.awt.event.MouseEvent e) {
	e.consume();
}
/**
 * Consumes mouse entries.
 *
 * @param e the mouse event
 */
public void superGlasspane_MouseEntered (java.awt.event.MouseEvent e) {
	e.consume();
}
/**
 * Called for mouse button and crossing events; does nothing.
 */
public void superGlasspane_MouseEvents() {
}
/**
 * Consumes mouse exits.
 *
 * @param e the mouse event
 */
public void superGlasspane_MouseExited (java.awt.event.MouseEvent e) {
	e.consume();
}
/**
 * Called for mouse motion events; does nothing.
 */
public void superGlasspane_MouseMotionEvents () {
}
/**
 * Consumes mouse moves.
 *
 * @param e the mouse event
 */
public void superGlasspane_MouseMoved (java.awt.event.MouseEvent e) {
	e.consume();
}
/**
 * Maps the panel size from VGA to XGA resolution.  Panels that add themselves
 * as children of this panel should also use mapping to XGA to set their values.
 */
private void mapToXGA() {
	DisplaySizeMapper mapper = DisplaySizeMapper.getDisplaySizeMapper();
	mapper.mapPanelSizeVGAToXGA( this );
	mapper.mapPanelSizeVGAToXGA( sgp );
}
class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.MouseMotionListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Only events whose source is this pane are forwarded.
			if (e.getSource() == SuperGlasspane.this) connEtoC7(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			// Presses, releases and clicks are handed only to the empty superGlasspane_MouseEvents
			// and are not consumed here.
			if (e.getSource() == SuperGlasspane.this) connEtoC5();
		}
		public void mouseDragged(java.awt.event.MouseEvent e) {
			// The drag is consumed first; the motion call that follows does nothing.
			if (e.getSource() == SuperGlasspane.this) connEtoC2(e);
			if (e.getSource() == SuperGlasspane.this) connEtoC6();
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {
			if (e.getSource() == SuperGlasspane.this) connEtoC3(e);
			if (e.getSource() == SuperGlasspane.this) connEtoC5();
		}
		public void mouseExited(java.awt.event.MouseEvent e) {
			if (e.getSource() == SuperGlasspane.this) connEtoC4(e);
			if (e.getSource() == SuperGlasspane.this) connEtoC5();
		}
		public void mouseMoved(java.awt.event.MouseEvent e) {
			if (e.getSource() == SuperGlasspane.this) connEtoC1(e);
			if (e.getSource() == SuperGlasspane.this) connEtoC6();
		}
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == SuperGlasspane.this) connEtoC5();
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == SuperGlasspane.this) connEtoC5();
		}
	};
} /* class SuperGlasspane */
