/*
 * One editable row of specie name, compartment and stoichiometry, addressed by column index 0 to 2
 * through getValue and setData.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

class ElementsData implements TableData{

    private String specieName;
    private String compartment;
    private String stoichiometry;

    public String getspecieName(){
    	return specieName;
    }
    public String getcompartment(){
    	return compartment;
    }
    public String getstoichiometry(){
    	return stoichiometry;
    }
    public ElementsData(String n, String c, String stoi){
        specieName=n;
        compartment=c;
        stoichiometry=stoi;
    }
    /**
     * Columns outside 0 to 2 read as an empty string rather than failing.
     */
    public String getValue(int col){
        switch(col){
        	case 0 : return specieName;
        	case 1 : return compartment;
        	case 2 : return stoichiometry;
        	default: return "";
        }
    }
    /**
     * Only String values are stored; any other object, or a column outside 0 to 2, leaves the row
     * unchanged.
     */
    public void setData(Object obj, int col){
    	if(!(obj instanceof String)){
    		return;
    	}
        switch(col){
	        case 0:
				specieName=(String)obj;
				break;
	        case 1:
	        	compartment=(String)obj;
	        	break;
	        case 2:
	        	stoichiometry=(String)obj;
	        	break;
        }
    }
}
