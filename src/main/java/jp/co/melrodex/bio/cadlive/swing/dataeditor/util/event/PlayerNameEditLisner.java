/*
 * Cell-editor listener that checks player names after an edit stops and then regenerates the views
 * that depend on them. Rows of data set 1 whose column 7 reads complex, modifier_complex or
 * modified skip the check. Every other row's column 6 name must pass
 * AvailableData.isAllowedPlayerName. On the first rejected name it warns, reloads the data-editor
 * view and returns. Otherwise it converts the rows, refreshes the stored player names, regenerates
 * the equations and reloads four main-panel views.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;
import jp.co.melrodex.bio.util.misc.StringTool;

public class PlayerNameEditLisner implements CellEditorListener {
    
    protected DataEditor dataEditor;
    protected AvailableData availableData;
    protected EquationMGR equationMGR;
    
    public PlayerNameEditLisner(DataEditor editor){
        this.dataEditor = editor;
    }
    
    public void event() {
        
        // AvailableData is built before the loop because the name check needs it, and the same
        // instance is used afterwards for setPlayerNames.
        availableData = new AvailableData(dataEditor.getMainPanel());
        Vector data = dataEditor.getData(1);
        // 文字チェック
        for (int i = 0; i < data.size(); i++) {
            Vector row = (Vector) data.elementAt(i);
            String material = StringTool.parseString((String) row.elementAt(7));
            // The empty branch exempts these three material kinds from the name rule.
            if(material.equals("complex") || material.equals("modifier_complex") || material.equals("modified")) {
            } else {
                String name = StringTool.parseString((String) row.elementAt(6));
                // Because the method returns on the first rejection, a single bad name blocks
                // every step below.
                if(!availableData.isAllowedPlayerName(name)) {
                    String msg = "Please input suitable SpecieName.";
                    final Object[] options = { "OK" };
                    JOptionPane.showOptionDialog(dataEditor, msg, "CADLIVE", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                    dataEditor.getMainPanel().reloadDE();
                    return;
                }
            }
        }
       
        // Conversion, name refresh, equation generation and the view reloads run in this order,
        // and only once every row has passed.
        DataEditorConverter.setToVirtualSymbolPlayer(data);
        availableData.setPlayerNames();
        equationMGR = new EquationMGR();
        equationMGR.GenerateEquation(null);
     	MainPanel mainPanel = dataEditor.getMainPanel();
     	mainPanel.reloadNC();
     	mainPanel.reloadDE();
     	mainPanel.reloadWhiteBoxWindow();
     	mainPanel.reloadFWE();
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
}
