/*
 * Listens for cell editing stop and cancel; the stop handler only casts the event source to this
 * type and does nothing else, and cancel is empty.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class SpecieNameListener implements CellEditorListener{

    public void editingStopped(ChangeEvent e) {
        SpecieNameListener editor = (SpecieNameListener)e.getSource();
    }

    public void editingCanceled(ChangeEvent e) {
    }
}
