/*
 * Two-column table showing the specie name and compartment of the modifier complexes of an
 * EntryGroupReactionPanel. The constructor builds a GroupModifierComplexesTable model from the
 * given vector. That model reads the panel's modifier list back through getEntryReactionPanel, so
 * the panel field must be assigned before the model is created. getData and getTableData pass
 * straight through to the model.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryGroupReactionPanel;

/**
 * Modifier_Complex specieテーブル
 *
 */
public class GroupModifierComplexTableSS extends JTable{
	private EntryGroupReactionPanel entryGroupReactionPanel;
	private GroupModifierComplexesTable modifierComplexesTable;

	public Vector getData() {
		return this.modifierComplexesTable.getData();
	}

	public Vector getTableData() {
		return this.modifierComplexesTable.getTableData();
	}

	public EntryGroupReactionPanel getEntryReactionPanel(){
		return this.entryGroupReactionPanel;
	}

	public GroupModifierComplexTableSS(EntryGroupReactionPanel entryGroupReactionPanel, Vector vecModifierComplex){
		this.entryGroupReactionPanel = entryGroupReactionPanel;
		this.modifierComplexesTable = new GroupModifierComplexesTable(this, vecModifierComplex);
		setModel(this.modifierComplexesTable);
		jbInit();
	}

	/**
	 * Column indexes 0 and 1 match the model's two columns; because auto-resize is off, the
	 * preferred widths stay fixed.
	 */
	private void jbInit() {
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setShowGrid(true);
		TableColumnModel tableModel = getColumnModel();
		TableColumn tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth(425);
		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth(227);


	    setRowHeight(20);
	}

}
