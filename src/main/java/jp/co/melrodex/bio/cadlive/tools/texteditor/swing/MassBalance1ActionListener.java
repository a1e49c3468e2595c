/*
 * Forwards action events from the mass-balance "on" radio button to
 * radioMassBalance_actionPerformed, which chooses the selection by the source button's text.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MassBalance1ActionListener implements ActionListener {
	
	private final EntrySpeciesPanel panel;

	MassBalance1ActionListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.radioMassBalance_actionPerformed(e);
	}
}
