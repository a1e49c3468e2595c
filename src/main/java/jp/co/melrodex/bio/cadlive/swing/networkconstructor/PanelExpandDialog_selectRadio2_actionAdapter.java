/*
 * Forwards the second radio button's action event to selectRadio2_actionPerformed on the
 * PanelExpandDialog given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelExpandDialog_selectRadio2_actionAdapter implements ActionListener {
    PanelExpandDialog adaptee;

    PanelExpandDialog_selectRadio2_actionAdapter(PanelExpandDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.selectRadio2_actionPerformed(e);
    }
}
