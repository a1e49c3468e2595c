/*
 * Cell-editor listener for the reaction table. When an edit stops, it takes data set 2 from the
 * editor, converts it with DataEditorConverter.setToVirtualSymbolReaction and reloads the editor.
 * Unlike the player listeners, it does no validation first. Cancelled edits are ignored.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event;

import java.util.Vector;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;

public class ReactionEditLisner implements CellEditorListener {
    
    protected DataEditor dataEditor;
    
    public ReactionEditLisner(DataEditor editor){
        this.dataEditor = editor;
    }
    
    public void event() {
        Vector data = dataEditor.getData(2);
        DataEditorConverter.setToVirtualSymbolReaction(data);
        dataEditor.reload();
    }
    
    /* (非 Javadoc)
     * @see javax.swing.event.CellEditorListener#editingStopped(javax.swing.event.ChangeEvent)
     */
    public void editingStopped(ChangeEvent e) {
        event();
    }

    /* (非 Javadoc)
     * @see javax.swing.event.CellEditorListener#editingCanceled(javax.swing.event.ChangeEvent)
     */
    public void editingCanceled(ChangeEvent ce) {
    }

    /**
     * Returns the editor given to the constructor, which this class never reassigns.
     */
    public DataEditor getDataEditor() {
        return this.dataEditor;
    }

}
