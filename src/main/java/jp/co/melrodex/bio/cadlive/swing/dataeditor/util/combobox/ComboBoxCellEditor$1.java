package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import javax.swing.JComboBox;

class ComboBoxCellEditor$1 extends ComboBoxCellEditor.ComboBoxEditorDelegate {
private final JComboBox comb;

ComboBoxCellEditor$1(JComboBox comb, ComboBoxCellEditor comboboxcelleditor) {
// The qualified super call ties this delegate to the given editor.
comboboxcelleditor.super();
this.comb = comb;
}

public void setValue(Object value) {
this.comb.setSelectedItem(value);
}
}
