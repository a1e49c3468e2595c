/*
 * Forwards each action event from the Cancel button, unchanged, to reset_actionPerformed on the
 * dialog given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchDialog_reset_actionAdapter implements ActionListener {
	SearchDialog adaptee;

    SearchDialog_reset_actionAdapter(SearchDialog adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) {
        adaptee.reset_actionPerformed(e);
    }
}
