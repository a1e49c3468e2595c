/*
 * Passes each item event to comboClass_itemStateChanged of the given EntrySpeciesPanel, which
 * attaches it to the class combo box built in its constructor.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboClassItemListener implements ItemListener {
	
	private final EntrySpeciesPanel panel;

	ComboClassItemListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent e) {
		panel.comboClass_itemStateChanged(e);
	}
}
