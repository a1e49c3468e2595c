/*
 * Forwards every action event it receives to buttonAdd_actionPerformed of the EntrySpeciesPanel
 * passed in, which registers it on its Add button.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonActionListener implements ActionListener {
	
	private final EntrySpeciesPanel panel;

	AddButtonActionListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.buttonAdd_actionPerformed(e);
	}
}
