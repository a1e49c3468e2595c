/*
 * Cell-editor listener for the player table (data set 1). When an edit stops, it checks that
 * column 13 of every row is blank or a double. If all rows pass, it converts the rows with
 * DataEditorConverter and reloads the editor. On the first bad value it shows a warning dialog,
 * reloads the main panel's data-editor view and stops without converting anything. Cancelled edits
 * are ignored.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.misc.StringTool;

public class PlayerEditLisner implements CellEditorListener {
    
    protected DataEditor dataEditor;
    protected AvailableData availableData;
    
    public PlayerEditLisner(DataEditor editor){
        this.dataEditor = editor;
    }
    
    public void event() {
        
        Vector data = dataEditor.getData(1);
        // AvailableData is rebuilt from the main panel on every event, replacing the previous
        // instance.
        availableData = new AvailableData(dataEditor.getMainPanel());
        
        // 数値チェック
        for (int i = 0; i < data.size(); i++) {
            Vector row = (Vector) data.elementAt(i);
            String initialAmount = StringTool.parseString((String) row.elementAt(13));
            // An empty amount passes; only a non-empty value that NumericTool rejects aborts the
            // event.
            if (!initialAmount.equals("") && !NumericTool.isDouble(initialAmount)) {
                final String msg = "InitialAmount is not numeric.";
                final Object[] options = { "OK" };
                JOptionPane.showOptionDialog(dataEditor, msg, "CADLIVE", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                // The method returns on the first failing row, so later rows go unchecked and the
                // data is left unconverted.
                dataEditor.getMainPanel().reloadDE();
                return;
            }
        }
        
        DataEditorConverter.setToVirtualSymbolPlayer(data);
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

    public DataEditor getDataEditor() {
        return this.dataEditor;
    }
}
