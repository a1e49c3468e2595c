/*
 * One row of the modifier-complex table: specie name and compartment are columns 0 and 1. The
 * specie ID is kept alongside them and setData cannot change it; -1 marks a placeholder row.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

class GroupModifierComplexesData implements TableData{
    private String specieName;
    private String compartment;
    private int id;

    public int getSpecieID(){
    	return id;
    }
    public String getspecieName(){
    	return specieName;
    }
    public String getcompartment(){
    	return compartment;
    }
    public GroupModifierComplexesData(int id, String n, String c){
        specieName= n;
        compartment= c;
        this.id = id;
    }
    public String getValue(int col){
        switch(col){
        	case 0 : return specieName;
        	case 1 : return compartment;
        	default : return "";
        }
    }
    /**
     * Non-String values and columns other than 0 and 1 are ignored.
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
        }
    }
}
