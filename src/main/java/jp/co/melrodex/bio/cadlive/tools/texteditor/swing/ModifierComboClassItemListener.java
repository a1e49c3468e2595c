/*
 * Passes each item event to comboClass_itemStateChanged; the panel attaches it to the single-entry
 * modifier_complex combo box built by resetSpecieClassComboBox.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModifierComboClassItemListener implements ItemListener {
	
	private final EntrySpeciesPanel panel;

	ModifierComboClassItemListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent e) {
		panel.comboClass_itemStateChanged(e);
	}
}
