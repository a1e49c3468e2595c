/*
 * One row of the reaction list. It holds group ID, reaction name, equation and convertibility as
 * strings, addressed in that order by column index 0 to 3 for both reading and writing.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

class ListOfReactionsData implements TableData {

    private String reactionName;
    private String reactionEquation;
	private String groupID;
	private String isConvertible;
    /**
     * groupID、reactionName、reactionEquation、isConvertibleをセットする
     * @param groupID
     * @param reactionName
     * @param reactionEquation
     * @param isConvertible
     */
    public ListOfReactionsData(String groupID, String reactionName, String reactionEquation, String isConvertible) {
         this.reactionName = reactionName;
		 this.reactionEquation = reactionEquation;
		 this.groupID = groupID;
		 this.isConvertible = isConvertible;
    }

    /**
     * col 番目の値を返す
     * @param col
     * @return
     */
    public String getValue(int col) {
        // A column outside 0 to 3 yields an empty string; a field holding null comes back as null.
        String value = "";
        switch (col) {
            case 0: 
                value = groupID;
                break;
            case 1: 
                value = reactionName;
                break;
            case 2:
                value = reactionEquation;
                break;
            case 3:
                value = isConvertible;
                break;
            default:
                break;
        }
        return value;
   }
   
   /**
     * @param value
     * @param column
     */
    public void setData(Object value, int column) {
        // Null and non-String values are ignored, as is a column outside 0 to 3, leaving the row
        // unchanged.
        if (value == null || !(value instanceof String)) {
            return;
        }
        switch (column) {
            case 0: 
                groupID = (String)value;
                break;
            case 1:
                reactionName = (String)value;
                break;
            case 2:
                reactionEquation = (String)value;
                break;
            case 3:
                isConvertible = (String)value;
                break;
            default:
                break;
        }
    }

}
