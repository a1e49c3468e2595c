/*
 * Holds one reactants-table row: a type code (2 for a species, 1 for a reaction, -1 for the blank
 * entry row), the referenced ID as text, the shown name, the compartment or layer, and the
 * stoichiometry. Columns 0 to 3 map to those four strings in that order.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import javax.swing.JComboBox;

/**
 * 説  明：ReactantsData.<br>
 */

class ReactantsData implements TableData{

	private int    type;
	/**
	 * Kept as text so it can sit in the hidden ID column; callers parse it back to an int.
	 */
	private String id;
	private String specieName;
	private String compartment;
	private String stoichiometry;

	// getters
	public int getType() { return type; }
	public String getID() { return id; }
	public String getspecieName() { return specieName; }
	public String getcompartment() { return compartment; }
	public String getstoichiometry() { return stoichiometry; }

	/**
	 * コンストラクタ
	 */
	public ReactantsData(int type, String id, String speciesName, String compartment, String stoichiometry) {
		this.type 			= type;
		this.id          	= id;
		this.specieName 	= speciesName;
		this.compartment 	= compartment;
		this.stoichiometry  = stoichiometry;
	}

	/**
	 * 指定カラムの値を返す
	 */
	public String getValue(int col) {
		switch (col) {
		case 0:
			return id;
		case 1:
			return specieName;
		case 2:
			return compartment;
		case 3:
			return stoichiometry;
		}
		// Unknown columns read as empty text.
		return "";
	}

	/**
	 * 指定カラムに値を設定する
	 */
	public void setData(Object value, int column) {
		if(value instanceof String){
			switch(column) {
			case 0: 				id = (String)value; break;
			case 1: 		specieName = (String)value; break;
			case 2: 		compartment = (String)value; break;
			case 3: 	stoichiometry = (String)value; break;
			}
		}else if(value instanceof JComboBox){
			switch(column) {
			case 0: 				id = (String)((JComboBox)value).getSelectedItem(); break;
			case 1: 		specieName = (String)((JComboBox)value).getSelectedItem(); break;
			case 2: 		compartment = (String)((JComboBox)value).getSelectedItem(); break;
			case 3: 	stoichiometry = (String)((JComboBox)value).getSelectedItem(); break;
			}
		}
	}

}
