package jp.co.melrodex.bio.util.swing.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for tables that only show data: no cell can be edited.
 */
public class ViewerTableModel extends DefaultTableModel {

	/**
	 * コンストラクタ
	 * @param data 行データ
	 * @param columnNames 列名
	 */
	public ViewerTableModel(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	/**
	 * コンストラクタ
	 * @param data 行データ (Vector of row Vectors)
	 * @param columnNames 列名
	 */
	public ViewerTableModel(Vector data, Vector columnNames) {
		super(data, columnNames);
	}

	/**
	 * Every cell is read-only.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
