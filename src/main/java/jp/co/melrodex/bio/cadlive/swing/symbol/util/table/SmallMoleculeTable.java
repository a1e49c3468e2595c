/*
 * Sortable, read-only table of reactant/product pairs plus a junction key. It is built on
 * DefaultSortedTable, with one text field per column in colList. Each constructor installs a
 * SmallMoleculeTableModel and gives every column a preferred width of 80. setModel is overloaded
 * so that a replacement model runs init() and gets the widths again.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jp.co.melrodex.bio.util.swing.table.DefaultSortedTable;

public class SmallMoleculeTable
extends
		DefaultSortedTable {

    public final static int PRE = 0;
    public final static int AFTER = 1;
    public final static int JUNCTION_KEY = 2;

	protected static final String[] COL_NAMES = { "Reactant", "Product", "JunctionKey" };
	private static Vector colList = getColList();

	public SmallMoleculeTable() {
        super();
        // Builds an empty table: zero rows, with the three headers taken from COL_NAMES.
        setModel(new SmallMoleculeTableModel(new Object[0][1]));
        smallMoleculeTableInit();
    }
    public SmallMoleculeTable(Object[][] data) {
        super(data, COL_NAMES, colList);
        setModel(new SmallMoleculeTableModel(data));
        smallMoleculeTableInit();
    }
    public SmallMoleculeTable(Object[][] data, int sortlColumnIndex,
            boolean ascending) {
        super(data, COL_NAMES, colList);
        setModel(new SmallMoleculeTableModel(data), sortlColumnIndex, ascending);
        smallMoleculeTableInit();
    }
    
	protected void smallMoleculeTableInit() {
		setColumnWidth();
	}
	
	private static Vector getColList() {
		Vector list = new Vector();
		list.addElement(new JTextField());
		list.addElement(new JTextField());
		list.addElement(new JTextField());
		return list;
	}

	private void setColumnWidth() {
		int width = 80; 

		// The loop uses getColumnCount(), so every column gets the same width whatever the model
		// holds.
		for ( int i = 0; i < getColumnCount(); i++ ) {
			getColumnModel().getColumn(i).setPreferredWidth(width);
		}
	}
	
    public void setModel(DefaultTableModel model) {
        super.setModel(model);
        init();
        setColumnWidth();
    }
    
    /**
     * Selects the first row whose reactant and product equal the given values.
     *  
     * @param pre
     * @param after
     */
    public void setSelectionRow(String pre, String after){
    	Vector allData = getAllData();
    	int selectionIndex = 0;
    	boolean isHit = false;
    	// Linear scan that stops at the first row whose PRE and AFTER cells both equal the
    	// arguments, leaving selectionIndex on that row.
    	for( ; selectionIndex < allData.size(); selectionIndex++){
    		Vector rowData = (Vector)allData.elementAt(selectionIndex);
    		// Each cell is cast to String and its equals method is called with the argument, so a
    		// null pre or after never matches.
    		if( ((String) rowData.elementAt(PRE)).equals(pre) ){
    			if( ((String) rowData.elementAt(AFTER)).equals(after) ){
    				isHit = true;
    				break;
    			}
    		}
    	}
    	
    	// If nothing matches, the current selection is left as it was. For example, with rows
    	// [A,B] and [A,C], setSelectionRow("A","C") selects row 1.
    	if( isHit ){
        	setRowSelectionInterval(selectionIndex, selectionIndex);    		
    	}
    }
}
