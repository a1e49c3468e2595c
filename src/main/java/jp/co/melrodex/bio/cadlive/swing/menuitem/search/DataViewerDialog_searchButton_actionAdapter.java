/*
 * Forwards Search button clicks to the dialog's package-private handler, which opens the search
 * dialog only while Search is enabled.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataViewerDialog_searchButton_actionAdapter implements ActionListener {
	DataViewerDialog adaptee;

	DataViewerDialog_searchButton_actionAdapter(DataViewerDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.searchButton_actionPerformed(e);
	}
}
