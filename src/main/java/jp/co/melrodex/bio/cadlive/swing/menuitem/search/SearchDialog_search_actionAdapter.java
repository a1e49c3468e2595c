/*
 * Forwards each action event from the Search button, unchanged, to search_actionPerformed on the
 * dialog given at construction.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchDialog_search_actionAdapter implements ActionListener {
	SearchDialog adaptee;

    SearchDialog_search_actionAdapter(SearchDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.search_actionPerformed(e);
    }

}
