package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for SmallMoleculeTable that uses its COL_NAMES as headers. isCellEditable returns
 * false for every cell.
 */
public class SmallMoleculeTableModel
	extends
		DefaultTableModel {
	public SmallMoleculeTableModel() {
		super();
	}
    public SmallMoleculeTableModel(Object[][] data) {
        super(data, SmallMoleculeTable.COL_NAMES);
    }

    public boolean isCellEditable(int row, int column) {
    	return false;
    }
}
