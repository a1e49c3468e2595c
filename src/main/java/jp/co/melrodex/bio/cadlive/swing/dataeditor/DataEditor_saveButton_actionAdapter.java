/*
 * Forwards the Save button's action event to the editor's save handler, which asks the main
 * panel's builder to save.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataEditor_saveButton_actionAdapter implements ActionListener {
    DataEditor adaptee;
    
    DataEditor_saveButton_actionAdapter (DataEditor adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.saveButton_actionPerformed (e);
    }
}
