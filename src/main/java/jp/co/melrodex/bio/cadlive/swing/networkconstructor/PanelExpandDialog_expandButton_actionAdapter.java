/*
 * Forwards the Expand button's action event to expandButton_actionPerformed on the
 * PanelExpandDialog given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelExpandDialog_expandButton_actionAdapter implements ActionListener {
    PanelExpandDialog adaptee;

    PanelExpandDialog_expandButton_actionAdapter(PanelExpandDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.expandButton_actionPerformed(e);
    }
}
