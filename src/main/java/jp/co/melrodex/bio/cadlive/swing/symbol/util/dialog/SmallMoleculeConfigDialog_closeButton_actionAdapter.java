/*
 * Listener that forwards each Close button click to the dialog given at construction, calling its
 * package-private closeButton_actionPerformed with the same event.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmallMoleculeConfigDialog_closeButton_actionAdapter implements ActionListener {

	SmallMoleculeConfigDialog adaptee;
	
	SmallMoleculeConfigDialog_closeButton_actionAdapter(
			SmallMoleculeConfigDialog adaptee) {
		
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.closeButton_actionPerformed(e);
		
	}

}
