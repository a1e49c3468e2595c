/*
 * Three-column table of domains (ID, domain, name) in which only the name column can be edited.
 * Each constructor stores the sort settings and installs a ListOfDomainTableModel that points back
 * to this table. It then sets the column widths and stops the user from reordering or resizing
 * header columns. setModel is overloaded so that any replacement model also gets the widths and
 * the ID column treatment applied again.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jp.co.melrodex.bio.util.swing.table.TableTool;

public class ListOfDomainTable extends JTable {

	protected static final String[] COL_NAMES = {
			"DomainID", "Domain", "Name" };
	private static Vector colList = getColList();

	public final static int DOMAIN_ID = 0;
	public final static int INDEX = 1; 
	public final static int NAME = 2;

	protected boolean sortedAscending;

	/**
	 * The default is 1, which is the INDEX column.
	 */
	protected int sortedColmn = 1;

	private static Vector getColList() {
        Vector list = new Vector();
        list.addElement(new JTextField());
        list.addElement(new JTextField());
        list.addElement(new DomainNameText());
        return list;
    }

	public ListOfDomainTable() {
		super();
        sortedAscending = true;
        // Builds an empty table: zero rows, with its three headers taken from COL_NAMES.
        setModel(new ListOfDomainTableModel(new Object[0][2], this));
        ListOfDomainTableInit();
	}

	public ListOfDomainTable(Object[][] data) {
		// The model built by the super constructor is replaced straight away by the setModel call
		// below.
		super(data, COL_NAMES);
        sortedAscending = true;
        setModel(new ListOfDomainTableModel(data, this));
        ListOfDomainTableInit();
	}

	public ListOfDomainTable(Object[][] data, int sortlColumnIndex,
			boolean ascending) {
		super(data, COL_NAMES);
        sortedAscending = ascending;
        sortedColmn = sortlColumnIndex;
        setModel(new ListOfDomainTableModel(data, this));
        ListOfDomainTableInit();
	}

	protected void ListOfDomainTableInit() {
		setColumnWidth();
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(false);
	}

	private void setColumnWidth() {
		// The ID column is passed to TableTool.hidden. The widths below are preferred sizes in
		// pixels.
		TableTool.hidden(getColumnModel().getColumn(DOMAIN_ID));
		getColumnModel().getColumn(INDEX).setPreferredWidth(105);
		getColumnModel().getColumn(NAME).setPreferredWidth(185);
	}

	public void setModel(DefaultTableModel model) {
        super.setModel(model);
        // JTable rebuilds its column objects when the model changes, so the widths must be applied
        // again after each new model.
        setColumnWidth();
	}

}
