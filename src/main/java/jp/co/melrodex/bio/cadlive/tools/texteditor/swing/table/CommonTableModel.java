package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the table models of the text editor. Each row of data is a TableData; the subclasses set
 * the column names and fill the rows.
 */
public class CommonTableModel extends AbstractTableModel {

	/** rows (TableData) */
	protected Vector data = new Vector();
	/** header of each column */
	protected String[] columnNames;

	public CommonTableModel() {
	}

	/**
	 * 行を追加する
	 * @param row
	 */
	void add(TableData row) {
		data.add(row);
	}

	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		return ((TableData) data.get(row)).getValue(column);
	}

	/**
	 * The edited value goes to the row; the row decides what it keeps.
	 */
	public void setValueAt(Object value, int row, int column) {
		((TableData) data.get(row)).setData(value, column);
		fireTableCellUpdated(row, column);
	}
}
