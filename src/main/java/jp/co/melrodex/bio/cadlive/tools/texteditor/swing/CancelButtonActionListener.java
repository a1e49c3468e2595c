/*
 * Forwards every action event it receives to buttonCancel_actionPerformed of the EntrySpeciesPanel
 * passed in, which registers it on its Cancel button.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonActionListener implements ActionListener {
	
	private final EntrySpeciesPanel panel;

	CancelButtonActionListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.buttonCancel_actionPerformed(e);
	}
}
