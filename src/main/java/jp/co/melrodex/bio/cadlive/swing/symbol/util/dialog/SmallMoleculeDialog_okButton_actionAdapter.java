/*
 * Forwards the OK button's action events to the dialog's okButton_actionPerformed, which validates
 * the selection before hiding.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmallMoleculeDialog_okButton_actionAdapter implements ActionListener {
    SmallMoleculeDialog adaptee;

    SmallMoleculeDialog_okButton_actionAdapter( SmallMoleculeDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e ) {
        adaptee.okButton_actionPerformed( e );
    }

}
