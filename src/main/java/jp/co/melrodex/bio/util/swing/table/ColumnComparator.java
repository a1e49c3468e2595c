package jp.co.melrodex.bio.util.swing.table;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * テーブルカラムソートクラス
 */
public class ColumnComparator implements Comparator {
	protected TableModel tableModel;
	protected int column;
	protected boolean ascending;

   
    /**
     * ColumnComparatorインスタンス生成。
     * @param tableModel TableModel
     * @param column 対象列。
     * @param ascending isSortedColumnAscending ascending
     */
    public ColumnComparator(TableModel tableModel, int column, boolean ascending){
		this.tableModel=tableModel;
		this.column=column;
		this.ascending=ascending;
	}
    
    /** 
	* This method comapres 2 integer objects represeting 2
	* rows in the table
	* @param o1 実際の行番号
	* @param o2 実際の行番号
	* @return 比較結果
	*/
	public int compare(Object o1, Object o2){
		int r1 = ((Integer) o1).intValue();
		int r2 = ((Integer) o2).intValue();
		
		// Negative row or column indexes compare as equal, so the stable sort in the caller leaves
		// those rows where they were.
		if (r1 >= 0 && r2 >= 0 && column >= 0) {
			Object x1 = tableModel.getValueAt(r1, column);
			Object x2 = tableModel.getValueAt(r2, column);
		
			// A null value sorts before any other value. A non-Comparable first value, or values of
			// types that cannot be compared with each other, make the rows equal.
			if(x1 == null || x2 == null){
				int result = (x1 == null ? 0 : 1) - (x2 == null ? 0 : 1);
				return ascending ? result : -result;
			}
			if(x1 instanceof Comparable){
				try {
					int result = (((Comparable) x1).compareTo(x2));
					return ascending ? result : -result;
				} catch (ClassCastException e) {
					return 0;
				}
			}
		}
		return 0;	
	}
    
    /**
	 * オブジェクトの等価判定
	 *@param obj この関数の所有者と比較するオブジェクト
	 *@return 2つのオブジェクトが等価である場合はtrueを返す。そうでない場合はfalseを返す。
	 */
	public boolean equals(Object obj) {
        // Direction is ignored: two comparators on the same model and column are equal.
        if(obj instanceof  ColumnComparator) {
		    ColumnComparator c=(ColumnComparator) obj;
    		return tableModel.equals(c.tableModel)&&
             column==c.column;
        } else {
            return false;
        }
	}
}
