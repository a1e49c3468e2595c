/*
 * One species row holding ID, name and class as strings, addressed by columns 0 to 2.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

class ListOfSpeciesData implements TableData {

	private String specieID;
	private String specieName;
	private String specieSubClass;

	/**
	 * specieID、specieName、subClassをセットする
	 * @param specieID
	 * @param specieName
	 * @param subClass
	 */
	public ListOfSpeciesData(String specieID, String specieName, String subClass) {
		this.specieID = specieID;
		this.specieName = specieName;
		this.specieSubClass = subClass;
	}

	/**
	 * col 番目の値を返す
	 * @param col
	 * @return
	 */
	public String getValue(int col) {
		// Any other column returns an empty string.
		String value = "";
		switch (col) {
			case 0 :
				value = specieID;
				break;
			case 1 :
				value = specieName;
				break;
			case 2 :
				value = specieSubClass;
				break;
			default :
				break;
		}
		return value;
	}

	/**
	 * @param value
	 * @param column
	 */
	public void setData(Object value, int column) {
		// instanceof is false for null, so null and non-String values are ignored; so is a column
		// outside 0 to 2.
		if (!(value instanceof String)) {
			return;
		}
		switch (column) {
			case 0 :
				specieID = (String) value;
				break;
			case 1 :
				specieName = (String) value;
				break;
			case 2 :
				specieSubClass = (String) value;
				break;
			default :
				break;
		}
	}

}
