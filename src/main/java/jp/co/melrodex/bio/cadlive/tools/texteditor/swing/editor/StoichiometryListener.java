/*
 * Listens to a StoichiometryEditor and, when an edit stops, makes that editor's owning table
 * recompute stoichiometry; cancelled edits are ignored.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.editor;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * stoichiometry変更Listener
 *
 */
class StoichiometryListener implements CellEditorListener{
	public void editingStopped(ChangeEvent e){
		StoichiometryEditor sc=(StoichiometryEditor)e.getSource();
		sc.getBelongTable().setStoichiometry();
    }


    public void editingCanceled(ChangeEvent e){}
}
