/*
 * Backs SelectIgnoreMoleculeTable: column 1 (SpecieClass) is read-only and every other column is
 * editable, so the Name column's combo editor can open. Constructors taking names use them as
 * headers; the others use the table's COL_NAMES. The (data, names) constructor leaves the table
 * reference null.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table;

import javax.swing.table.DefaultTableModel;

public class SelectIgnoreMoleculeTableModel extends DefaultTableModel {
    
	private SelectIgnoreMoleculeTable selectIgnoreMoleculeTable;

	public SelectIgnoreMoleculeTableModel( SelectIgnoreMoleculeTable selectIgnoreMoleculeTable ) {
		super();
		this.selectIgnoreMoleculeTable = selectIgnoreMoleculeTable;
	}

	public SelectIgnoreMoleculeTableModel( Object[][] data,SelectIgnoreMoleculeTable selectIgnoreMoleculeTable ) {
		super( data,SelectIgnoreMoleculeTable.COL_NAMES );
		this.selectIgnoreMoleculeTable = selectIgnoreMoleculeTable;
	}

	public SelectIgnoreMoleculeTableModel( Object[][] data,Object[] names ) {
		super( data,names );
	}

	public SelectIgnoreMoleculeTableModel( SelectIgnoreMoleculeTable selectIgnoreMoleculeTable,Object[][] data,Object[] names ) {
		super( data,names );
		this.selectIgnoreMoleculeTable = selectIgnoreMoleculeTable;
	}

	public boolean isCellEditable( int row,int column ) {
		if (column == 1) {
			return false;
		}
		return true;
	}

}
