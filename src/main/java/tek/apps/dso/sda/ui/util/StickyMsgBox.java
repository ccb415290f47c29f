package tek.apps.dso.sda.ui.util;

import javax.swing.UIManager;

import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.MsgBoxWorker;

/**
 * Extends the Basic Message box class in order to keep the dialog on
 * the screen until it can be read by the user.
 *
 * @see tek.swing.support.MsgBoxWorker
 */

public class StickyMsgBox extends MsgBoxWorker {
	private static StickyMsgBox thisStickyMsgBox = null;

	private StickyMsgBox() {
		super();
	}
	/**
	 * @return the static reference to this singleton implementation
	 * of the sticky message box.
	 */
	public static StickyMsgBox getInstance() {
		// Runs only on the first call; later calls return the same, already started box and do not
		// start it again.
		if( null == thisStickyMsgBox ) {
			thisStickyMsgBox = new StickyMsgBox();
			//** force the appearance of the dialog
			thisStickyMsgBox.getMsgBox();
			//** start this sticky message kicking
			thisStickyMsgBox.start();
		}
		return thisStickyMsgBox;
	}

	/**
	 * Returns a negative delay so the dialog is kept on screen
	 * instead of timing out.
	 *
	 * @return an integer denoting the amount of time to show a dialog.
	 */
	public int getDelay() {
		return -1;
	}
	/**
	 * Manual test driver for the sticky message box.
	 */
	public static void main(String argv[]) {
		try {
			UIManager.getLookAndFeel();
			try {
  			UIManager.setLookAndFeel( new PhoenixLookAndFeel() );
		 	}
		 	catch ( Throwable t ) {
		  }
		  final StickyMsgBox instance = StickyMsgBox.getInstance();
		  instance.setMessage( "A message." );
		  instance.setTitle( "Test Message 1" );
		  instance.setMessageLevel( 12 );
		  instance.getMsgBox().setVisible( true );
		  // The pause keeps the first message on screen before the same dialog is reused for the
		  // second.
		  Thread.sleep( 3000 );
		  instance.setMessage( "Another message." );
		  instance.setTitle( "Test Message 2" );
		  instance.setMessageLevel( 10 );
		  instance.getMsgBox().setVisible( true );
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
}
