/*
 * Cell editor for a stoichiometry column. Editing starts on a single click. A
 * StoichiometryListener is attached to each instance, so when an edit stops, the CommonSS table
 * passed to the two-argument constructor is asked to recompute its stoichiometry.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.CommonSS;

public class StoichiometryEditor extends DefaultCellEditor{

	protected CommonSS belongTable;

	public CommonSS getBelongTable(){
		return belongTable;
	}

	public StoichiometryEditor(JTextField txt){
		super(txt);
    	setClickCountToStart(1);
    	addCellEditorListener(new StoichiometryListener());
	}

	public StoichiometryEditor(CommonSS table, JTextField txt) {
		this(txt);
		this.belongTable = table;
	}
}
