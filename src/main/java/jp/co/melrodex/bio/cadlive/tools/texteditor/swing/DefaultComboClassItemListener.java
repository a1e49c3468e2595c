/*
 * Passes each item event to comboClass_itemStateChanged; the panel attaches it to the full class
 * combo box that resetSpecieClassComboBox builds.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DefaultComboClassItemListener implements ItemListener {
	
	private final EntrySpeciesPanel panel;
	
	DefaultComboClassItemListener(EntrySpeciesPanel panel) {
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent e) {
		panel.comboClass_itemStateChanged(e);
	}
}
