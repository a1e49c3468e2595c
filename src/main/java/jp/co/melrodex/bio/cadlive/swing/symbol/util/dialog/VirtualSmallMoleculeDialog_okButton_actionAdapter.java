/*
 * Routes the OK button's action events to the dialog's okButton_actionPerformed, which requires
 * exactly one selected row before hiding the dialog.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualSmallMoleculeDialog_okButton_actionAdapter implements ActionListener {
    VirtualSmallMoleculeDialog adaptee;

    VirtualSmallMoleculeDialog_okButton_actionAdapter( VirtualSmallMoleculeDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e ) {
        adaptee.okButton_actionPerformed( e );
    }

}
