/*
 * Treats closing the dialog window like pressing Cancel, by forwarding to
 * cancelButton_actionPerformed with a null event.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WarningReactionDialog_WindowClosing
    extends WindowAdapter {

	WarningReactionDialog adaptee;

	WarningReactionDialog_WindowClosing (WarningReactionDialog adaptee) {
		this.adaptee = adaptee;
	}

    public void windowClosing (WindowEvent e) {
        adaptee.cancelButton_actionPerformed (null);
    }

}
