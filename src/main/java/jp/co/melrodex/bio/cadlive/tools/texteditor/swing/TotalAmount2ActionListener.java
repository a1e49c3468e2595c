/*
 * Forwards action events from the total-amount "constant" radio button to
 * radioTotalAmount_actionPerformed, which chooses the selection by the source button's text.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TotalAmount2ActionListener implements ActionListener {
	
	private final EntrySpeciesPanel panel;

	TotalAmount2ActionListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.radioTotalAmount_actionPerformed(e);
	}
}
