/*
 * Sortable two-column table (ModelName, ModelInfo) whose data sits in a SortedTableModel wrapping
 * a ViewerTableModel. Each time a model is installed, jbInit reapplies the view settings:
 * auto-resize off, the first row selected when rows exist, header columns that cannot be moved, a
 * fresh sort listener bound to the current model and 150-pixel preferred column widths. reload and
 * setModel replace the whole model, while addRow and getRowData work on whichever tableModel is
 * current.
 */
package jp.co.melrodex.bio.cadlive.swing.util.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.DoSortedMouseListener;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;
import jp.co.melrodex.bio.util.swing.table.ViewerTableModel;

/**
 * OpenNetworkTable.java
 *
 */

public class OpenNetworkTable extends JTable{

	/** テーブルモデル */
    protected SortedTableModel tableModel;
	/** ヘッダのソート用リスナ */
	private DoSortedMouseListener sortListener;
	/** 列名 */
	protected static final String[] COL_NAMES = {"ModelName", "ModelInfo"};
	/** モデル情報の種類 */
	public static final int BIOLOGICAL_PROCESS = 0;
	public static final int ANNOTATION = 1;

	/**
	 * コンストラクタ
	 */
	public OpenNetworkTable(){
		try{
			tableModel = new SortedTableModel(new ViewerTableModel(new Object[0][0], COL_NAMES));
			jbInit();
		}catch(Exception e){
		    e.printStackTrace();
		}
	}
	
	/**
	 * コンストラクタ
     * @param data
     */
    public OpenNetworkTable(Vector data){
        try{
            tableModel = new SortedTableModel(new ViewerTableModel(data, Converter.convertArrayToVector(COL_NAMES)));
            jbInit();
        }catch(Exception e){
            e.printStackTrace();
		}
	}

	/**
	 * 初期化
	 *
	 */
    protected void jbInit(){
    	this.setModel(tableModel);
    	this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// 自動調整不可
    	// The guard keeps setRowSelectionInterval from being called on an empty table, where row 0
    	// does not exist.
    	if(this.getRowCount()!=0){
    		this.setRowSelectionInterval(0, 0);
    	}
		tableHeaderInit();
        cellInit();
    }

	/**
	 * テーブルヘッダの設定
	 *
	 */
    protected void tableHeaderInit(){
    	JTableHeader tabHead = this.getTableHeader();
    	tabHead.setReorderingAllowed(false);	// 移動不可
		// Removes the listener tied to the previous model, so after a reload the header keeps
		// exactly one sort listener and it sorts the current model.
		if(sortListener != null){
			tabHead.removeMouseListener(sortListener);
		}
		sortListener = new DoSortedMouseListener(tableModel);
		tabHead.addMouseListener(sortListener);
    }

	/**
	 * セルの設定
	 *
	 */
    protected void cellInit(){
    	int defaultWidth = 150;
    	// Assumes the installed model has at least as many columns as COL_NAMES; with fewer,
    	// getColumn throws for the missing index.
    	for(int i=0; i<COL_NAMES.length; ++i){
    		this.getColumnModel().getColumn(i).setPreferredWidth(defaultWidth);
    	}
    }

	/**
	 * データ更新
     * @param data
     */
    public void reload(Vector data){
    	setModel(data, Converter.convertArrayToVector(COL_NAMES));
    }
	
	/**
	 * セット
	 * @param data
	 * @param column
	 */
	public void setModel(Vector data, Vector column){
		// The field is replaced before jbInit runs, so the new sort listener and addRow both refer
		// to the new model.
		tableModel = new SortedTableModel(new ViewerTableModel(data, column));
        this.setModel(tableModel);
        jbInit();
	}
	
	/**
	 * 行を追加
     * @param data
     */
    public void addRow(Vector data){
    	tableModel.addRow(data);
	}
	
	/**
	 * 指定行のデータを返す
     * @param row
     * @return
     */
    public Vector getRowData(int row){
		// Copies the values of the given row, in column order, into a new Vector the caller may
		// change without touching the table.
		Vector rowData = new Vector(COL_NAMES.length);
		for(int i=0; i<COL_NAMES.length; ++i){
			Object value = tableModel.getValueAt(row, i);
			rowData.addElement(value);
		}
		return rowData;
	}

}
