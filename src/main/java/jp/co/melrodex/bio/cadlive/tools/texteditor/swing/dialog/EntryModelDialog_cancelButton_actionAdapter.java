/*
 * Forwards Cancel-button action events to EntryModelDialog's package-private handler, so the
 * dialog itself need not implement ActionListener.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EntryModelDialog_cancelButton_actionAdapter implements ActionListener {
    private EntryModelDialog adaptee;


    EntryModelDialog_cancelButton_actionAdapter(EntryModelDialog adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent ae) {
        adaptee.cancelButton_actionPerformed(ae);
    }
}
