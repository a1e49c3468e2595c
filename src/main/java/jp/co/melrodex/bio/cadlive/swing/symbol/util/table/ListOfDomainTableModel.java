/*
 * Table model for ListOfDomainTable that uses COL_NAMES as its headers and keeps a reference back
 * to its table. Only the NAME column (index 2) can be edited, and all other cells are read-only.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

import javax.swing.table.DefaultTableModel;

public class ListOfDomainTableModel extends DefaultTableModel {
	private ListOfDomainTable listOfDomainTable;

	public ListOfDomainTableModel(ListOfDomainTable listOfDomainTable) {
        this.listOfDomainTable = listOfDomainTable;
    }
    public ListOfDomainTableModel(Object[][] data, ListOfDomainTable listOfDomainTable) {
        super(data, ListOfDomainTable.COL_NAMES);
        this.listOfDomainTable = listOfDomainTable;
    }
    
    public boolean isCellEditable(int row, int column) {
        if (column == ListOfDomainTable.NAME) {
            return true;
        }
        return false;
    }

}
