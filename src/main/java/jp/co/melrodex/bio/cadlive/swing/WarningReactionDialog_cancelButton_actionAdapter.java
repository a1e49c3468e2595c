/*
 * Forwards the Cancel button's action event to the dialog's cancel handler, which records CANCEL
 * and closes the dialog.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningReactionDialog_cancelButton_actionAdapter
    implements ActionListener {


    WarningReactionDialog adaptee;


    WarningReactionDialog_cancelButton_actionAdapter (WarningReactionDialog adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed (ActionEvent e) {
        adaptee.cancelButton_actionPerformed (e);
    }


}
