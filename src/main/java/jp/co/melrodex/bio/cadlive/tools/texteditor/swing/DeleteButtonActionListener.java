/*
 * Forwards every action event it receives to buttonDelete_actionPerformed of the EntrySpeciesPanel
 * passed in, which registers it on its Delete button.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteButtonActionListener implements ActionListener {
	
	private final EntrySpeciesPanel panel;

	DeleteButtonActionListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.buttonDelete_actionPerformed(e);
	}
}
