/*
 * Forwards each action event from the AND radio button, unchanged, to andRadio1_actionPerformed on
 * the dialog given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchDialog_andRadio1_actionAdapter implements ActionListener {
	SearchDialog adaptee;

    SearchDialog_andRadio1_actionAdapter(SearchDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.andRadio1_actionPerformed(e);
    }
}
