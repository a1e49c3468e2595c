/*
 * JTable showing a single modifier-complex row with specie name and compartment columns. It is
 * backed by a ModifierComplexesTable that reads the EntryReactionPanel back through
 * getEntryReactionPanel.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryReactionPanel;

public class ModifierComplexTableSS  extends JTable  {
	private EntryReactionPanel entryReactionPanel;
	private ModifierComplexesTable modifierComplexesTable;

	public Vector getData(){
		// Delegates to the model, which looks up the specie named in row 0.
		return modifierComplexesTable.getData();
	}
	public EntryReactionPanel getEntryReactionPanel() {
		return entryReactionPanel;
	}
	
	public ModifierComplexTableSS( EntryReactionPanel entryReactionPanel,SpecieReference modifiercomplex) {
		this.entryReactionPanel = entryReactionPanel;
		// entryReactionPanel must be set before this line, because the model's constructor asks
		// this table for it when the reference is non-null.
		modifierComplexesTable = new ModifierComplexesTable(this, modifiercomplex); 
		setModel(modifierComplexesTable);
		jbInit();
	}
	
		private void jbInit(){
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setShowGrid(true);

		TableColumnModel tableModel = getColumnModel();
		TableColumn tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth( 440 );
		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth( 227 );

		setRowHeight(20);
	}
}
