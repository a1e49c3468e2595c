/*
 * Cell editor listener that calls its overridable no-op event hook when an edit stops, and does
 * nothing when an edit is cancelled.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class DomainNameListner implements CellEditorListener {
	public DomainNameListner() {
		
	}

	public void event() {}

	public void editingStopped(ChangeEvent e) {
		event();
	}

	public void editingCanceled(ChangeEvent e) {
	}
}
