/*
 * Turns clicks on a table header into sorts of the shared SortedTableModel: the clicked view
 * column is mapped to its model column, sorted ascending on a first click and flipped on each
 * repeat click.
 */
package jp.co.melrodex.bio.util.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

// ヘッダクリックで列ソート（同じ列の再クリックで昇順・降順を切り替え）
public class DoSortedMouseListener extends MouseAdapter{

	protected SortedTableModel sortedTableModel;
	protected int lastColumn;
	protected boolean lastAscending;
	public DoSortedMouseListener(SortedTableModel s){
		sortedTableModel=s;
		// -1 starts out matching no column, so a first click on a column sorts ascending.
		lastColumn=-1;
	}
	public void mouseClicked(MouseEvent e) {
			JTableHeader header=(JTableHeader)e.getSource();
			int viewColumn=header.columnAtPoint(e.getPoint());
			int modelColumn=header.getTable().convertColumnIndexToModel(viewColumn);
			
			boolean ascending;
			if(modelColumn==lastColumn)
				ascending=!lastAscending;
			else
				ascending=true;
			sortedTableModel.sortByColumn(modelColumn,ascending);
			
			lastColumn=modelColumn;
			lastAscending=ascending;
		}
}
