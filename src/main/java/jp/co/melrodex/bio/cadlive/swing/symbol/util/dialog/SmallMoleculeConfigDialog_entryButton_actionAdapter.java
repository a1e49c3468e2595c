/*
 * Listener that forwards each Entry button click to the dialog given at construction, calling its
 * package-private entryButton_actionPerformed with the same event.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmallMoleculeConfigDialog_entryButton_actionAdapter implements ActionListener {

	SmallMoleculeConfigDialog adaptee;
	
	SmallMoleculeConfigDialog_entryButton_actionAdapter(
			SmallMoleculeConfigDialog adaptee) {
		
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.entryButton_actionPerformed(e);
		
	}

}
