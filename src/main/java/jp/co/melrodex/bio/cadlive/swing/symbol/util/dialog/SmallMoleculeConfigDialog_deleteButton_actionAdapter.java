/*
 * Listener that forwards each Delete button click to the dialog given at construction, calling its
 * package-private deleteButton_actionPerformed with the same event.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmallMoleculeConfigDialog_deleteButton_actionAdapter implements ActionListener {

	SmallMoleculeConfigDialog adaptee;
	
	SmallMoleculeConfigDialog_deleteButton_actionAdapter(
			SmallMoleculeConfigDialog adaptee) {
		
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.deleteButton_actionPerformed(e);
		
	}

}
