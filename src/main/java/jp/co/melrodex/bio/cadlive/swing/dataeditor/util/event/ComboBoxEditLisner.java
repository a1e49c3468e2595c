/*
 * Selection listener whose valueChanged handler is empty, so registering it does nothing when the
 * selection changes.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ComboBoxEditLisner implements ListSelectionListener {
   
    public ComboBoxEditLisner(){
        super();
    }
    public void valueChanged(ListSelectionEvent e) {
    }
}
