/*
 * A read-only three-column table (PATHWAY, LENGTH, SIGN_PATH) backed by PathwayTableModel. Each
 * constructor installs a fresh model, then runs PathwayTableInit. Init turns auto-resize off, sets
 * preferred widths (420, 100, 100), and disables column reordering while still allowing resizing.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class PathwayTable
	extends JTable {

	protected static final String[] COL_NAMES = { "PATHWAY",
												  "LENGTH",
												  "SIGN_PATH"
												    };
	private static Vector colList = getColList();

	public static final int PATHWAY	= 0;
	public static final int LENGTH = 1;
	public static final int SIGN_PATH = 2;

	/**
	 * Set only by the three-argument constructor. The default is ascending on column 0.
	 */
	protected boolean sortedAscending = true;
	protected int sortedColmn = 0;

	private static Vector getColList() {
		Vector list = new Vector();
		list.addElement( new JTextField() );
		list.addElement( new JTextField());
		list.addElement( new JTextField());

		return list;
	}


	public PathwayTable() {
		super();
		setModel( new PathwayTableModel(new Object[][]{},this) );
		PathwayTableInit();
	}

	public PathwayTable(Object[][] data) {
		// super(data, COL_NAMES) first builds JTable's own model, which the next line immediately
		// replaces.
		super( data,COL_NAMES );
		setModel( new PathwayTableModel(data,this) );
		PathwayTableInit();
	}

	public PathwayTable(Object[][] data, int sortlColumnIndex, boolean ascending) {
		super( data,COL_NAMES );
		sortedColmn = sortlColumnIndex;
		sortedAscending = ascending;
		setModel( new PathwayTableModel(data,this) );
		PathwayTableInit();
	}

	protected void PathwayTableInit() {
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setColumnWidth();
		getTableHeader().setReorderingAllowed( false );
		getTableHeader().setResizingAllowed( true );
	}

	private void setColumnWidth() {
		getColumnModel().getColumn(PATHWAY).setPreferredWidth(420);
		getColumnModel().getColumn(LENGTH).setPreferredWidth(100);
		getColumnModel().getColumn(SIGN_PATH).setPreferredWidth(100);
	}

	/**
	 * This overload, not JTable's setModel(TableModel), is chosen for any DefaultTableModel
	 * argument, as in the constructors. It reapplies the widths because installing a model
	 * recreates the columns.
	 */
	public void setModel( DefaultTableModel model ) {
		super.setModel(model);
		setColumnWidth();
	}

}
