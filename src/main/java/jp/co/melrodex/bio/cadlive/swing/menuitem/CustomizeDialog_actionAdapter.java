/*
 * Passes a radio button's action event to the dialog along with the category label it was built
 * with, so one listener class serves all seven buttons.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomizeDialog_actionAdapter implements ActionListener{
	String radioButton;
	CustomizeDialog adaptee;
	
	CustomizeDialog_actionAdapter(CustomizeDialog adaptee, String radioButton){
		this.radioButton = radioButton;
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e){
		adaptee.dialog_actionPerformed(e, radioButton);
	}
}
