/*
 * Forwards the Submit button's action event to the dialog's handler, which applies the rows and
 * may open follow-up dialogs.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningReactionDialog_okButton_actionAdapter
    implements ActionListener {


	WarningReactionDialog adaptee;


	WarningReactionDialog_okButton_actionAdapter (WarningReactionDialog adaptee) {
		this.adaptee = adaptee;
	}


    public void actionPerformed (ActionEvent e) {
        adaptee.okButton_actionPerformed (e);
    }


}
