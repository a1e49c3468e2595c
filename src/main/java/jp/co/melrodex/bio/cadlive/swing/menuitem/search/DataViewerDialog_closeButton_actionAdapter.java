/*
 * Forwards Close button clicks to the dialog's package-private handler, which hides the dialog
 * only while the Close button is enabled.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataViewerDialog_closeButton_actionAdapter implements ActionListener {
	DataViewerDialog adaptee;

	DataViewerDialog_closeButton_actionAdapter(DataViewerDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.closeButton_actionPerformed(e);
	}
}
