/*
 * Forwards OK-button action events to EntryModelDialog's package-private handler, which validates
 * the input before closing.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EntryModelDialog_okButton_actionAdapter implements ActionListener {
    private EntryModelDialog adaptee;


    EntryModelDialog_okButton_actionAdapter(EntryModelDialog adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent ae) {
        adaptee.okButton_actionPerformed(ae);
    }
}
