/*
 * Forwards the cancel button's action events to the dialog's cancelButton_actionPerformed, which
 * checks whether cancelling is allowed before hiding.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmallMoleculeDialog_cancelButton_actionAdapter implements ActionListener {
    SmallMoleculeDialog adaptee;

    SmallMoleculeDialog_cancelButton_actionAdapter( SmallMoleculeDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e ) {
        adaptee.cancelButton_actionPerformed( e );
    }

}
