/*
 * Forwards the Close button's action event to closeButton_actionPerformed on the PanelExpandDialog
 * given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelExpandDialog_closeButton_actionAdapter implements ActionListener {
    PanelExpandDialog adaptee;

    PanelExpandDialog_closeButton_actionAdapter(PanelExpandDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.closeButton_actionPerformed(e);
    }
}
