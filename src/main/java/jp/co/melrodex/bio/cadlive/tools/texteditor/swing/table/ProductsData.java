/*
 * Holds one row of the products table: a species ID plus its name, compartment and stoichiometry
 * text. Column indexes 0 to 2 map to those three strings for reading and writing, and the ID is
 * not a column.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import javax.swing.JComboBox;

/**
 * 説  明：ProductsData.<br>
 */

class ProductsData implements TableData{

	/**
	 * Species ID of this row; ProductsTable uses -1 for the blank entry row it appends.
	 */
	private int id;
	private String speciesName;
	private String compartment;
	private String stoichiometry;

	// getters
	public int getspecieID() { return id; }
	public String getspecieName() { return speciesName; }
	public String getcompartment() { return compartment; }
	public String getstoichiometry() { return stoichiometry; }

	/**
	 * コンストラクタ
	 */
	public ProductsData(int id, String speciesName, String compartment, String stoichiometry) {
		this.id          = id;
		this.speciesName = speciesName;
		this.compartment = compartment;
		this.stoichiometry  = stoichiometry;
	}

	/**
	 * 指定カラムの値を返す
	 */
	public String getValue(int col) {
		// Column 0 is the name, 1 the compartment and 2 the stoichiometry; any other index gives
		// an empty string instead of failing.
		switch (col) {
		case 0:
			return speciesName;
		case 1:
			return compartment;
		case 2:
			return stoichiometry;
		}
		return "";
	}

	/**
	 * 指定カラムに値を設定する
	 */
	public void setData(Object value, int column) {
		if(value instanceof String){
			switch(column) {
			case 0: speciesName  = (String)value; break;
			case 1: compartment  = (String)value; break;
			case 2: stoichiometry = (String)value; break;
			}
		}else if(value instanceof JComboBox){
			switch(column) {
			case 0: speciesName  = (String)((JComboBox)value).getSelectedItem(); break;
			case 1: compartment  = (String)((JComboBox)value).getSelectedItem(); break;
			case 2: stoichiometry = (String)((JComboBox)value).getSelectedItem(); break;
			}
		}
	}
}
