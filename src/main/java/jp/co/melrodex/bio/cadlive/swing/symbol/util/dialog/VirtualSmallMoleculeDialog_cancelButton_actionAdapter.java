/*
 * Routes the cancel button's action events to the dialog's cancelButton_actionPerformed, which
 * hides the dialog only while cancelling is enabled.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualSmallMoleculeDialog_cancelButton_actionAdapter implements ActionListener {
    VirtualSmallMoleculeDialog adaptee;

    VirtualSmallMoleculeDialog_cancelButton_actionAdapter( VirtualSmallMoleculeDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e ) {
        adaptee.cancelButton_actionPerformed( e );
    }

}
