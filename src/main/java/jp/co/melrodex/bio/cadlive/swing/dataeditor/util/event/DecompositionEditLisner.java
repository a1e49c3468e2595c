/*
 * Cell-editor listener that forwards both stop and cancel notifications unchanged to the
 * PlayerEditLisner given at construction. Decomposition edits therefore get the same handling as
 * player edits.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class DecompositionEditLisner implements CellEditorListener {

    private PlayerEditLisner playerEditLisner;
    
    public DecompositionEditLisner(PlayerEditLisner lisner){
        this.playerEditLisner = lisner;
    }
    
    /**
     * @see javax.swing.event.CellEditorListener#editingStopped(javax.swing.event.ChangeEvent)
     */
    public void editingStopped(ChangeEvent e) {
        // Stopping an edit runs PlayerEditLisner's numeric check, conversion and reload.
        playerEditLisner.editingStopped(e);
    }
    /**
     * @see javax.swing.event.CellEditorListener#editingCanceled(javax.swing.event.ChangeEvent)
     */
    public void editingCanceled(ChangeEvent e) {
        // The target's cancel handler is empty, so a cancel has no effect here.
        playerEditLisner.editingCanceled(e);
    }
}
