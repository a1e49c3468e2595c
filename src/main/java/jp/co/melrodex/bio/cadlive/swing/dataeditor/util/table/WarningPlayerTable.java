/*
 * Feeds a table with the editor's duplicated-species data and reads its rows back out. reload
 * refreshes the DataEditor before it swaps in a new model, and getData copies whatever model is
 * current into plain Vectors.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.util.misc.Converter;

public class WarningPlayerTable extends SelectedPlayerTable{

	public WarningPlayerTable() {
		super();
	}


	public WarningPlayerTable(DataEditor dataEditor) {
		super(dataEditor);
	}


	public WarningPlayerTable(Vector data) {
		super(data);
	}


	public WarningPlayerTable(DataEditor dataEditor,Vector data) {
		super(dataEditor,data);
	}

	/**
	 * Calls dataEditor.reload() first so that getDuplicationSpecieData returns current data, then
	 * replaces the model using the inherited COL_NAMES as headers.
	 */
	public void reload(){
		dataEditor.reload();
		super.setModel(dataEditor.getDuplicationSpecieData(), Converter.convertArrayToVector(COL_NAMES));
	}


	/**
	 * Builds a Vector with one Vector per model row, holding that row's cell values in column
	 * order, and returns an empty Vector when the model has no rows.
	 */
	public Vector getData(){
		Vector dataRow = new Vector();
		int cnt = this.getModel().getRowCount();
		for(int i=0;i<cnt;i++){
			Vector data = new Vector();
			int colCnt = this.getModel().getColumnCount();
			for(int j=0;j<colCnt;j++){
				Object value = this.getModel().getValueAt(i,j);
				data.addElement(value);
			}
			dataRow.addElement(data);
		}
		return dataRow;
	}

}
