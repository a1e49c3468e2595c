/*
 * Forwards action events from the decomposition "on" radio button to
 * radioDecomposition_actionPerformed, which chooses the selection by the source button's text.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Decomposition1ActionListener implements ActionListener {
	
	private final EntrySpeciesPanel panel;

	Decomposition1ActionListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.radioDecomposition_actionPerformed(e);
	}
}
