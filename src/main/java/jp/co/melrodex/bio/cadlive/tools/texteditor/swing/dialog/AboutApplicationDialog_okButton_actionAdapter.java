/*
 * Forwards OK-button action events to the about dialog's package-private handler, so the dialog
 * itself need not implement ActionListener.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutApplicationDialog_okButton_actionAdapter implements ActionListener {
    private AboutApplicationDialog adaptee;


    AboutApplicationDialog_okButton_actionAdapter(AboutApplicationDialog adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent ae) {
        adaptee.okButton_actionPerformed(ae);
    }
}
