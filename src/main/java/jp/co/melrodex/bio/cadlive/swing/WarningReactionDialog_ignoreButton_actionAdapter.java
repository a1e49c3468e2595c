/*
 * Forwards the Ignore button's action event to the dialog's handler, which shows a warning notice,
 * records IGNORE and closes.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningReactionDialog_ignoreButton_actionAdapter
    implements ActionListener {


	WarningReactionDialog adaptee;


	WarningReactionDialog_ignoreButton_actionAdapter (WarningReactionDialog adaptee) {
		this.adaptee = adaptee;
	}


    public void actionPerformed (ActionEvent e) {
        adaptee.ignoreButton_actionPerformed (e);
    }


}
