/*
 * Forwards each action event from the OR radio button, unchanged, to orRadio1_actionPerformed on
 * the dialog given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchDialog_orRadio1_actionAdapter implements ActionListener {
	SearchDialog adaptee;

    SearchDialog_orRadio1_actionAdapter(SearchDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.orRadio1_actionPerformed(e);
    }
}
