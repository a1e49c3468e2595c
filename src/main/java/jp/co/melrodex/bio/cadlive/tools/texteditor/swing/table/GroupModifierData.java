/*
 * One row of the modifier table: columns 0 to 3 are specie name, compartment, modifier type and an
 * isTotal string, read through getValue and replaced through setData. The specie ID and modifier
 * ID are fixed at construction. GroupModifiersTable uses -1 for both in placeholder rows and in
 * the trailing blank row.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

class GroupModifierData implements TableData{
    private String specieName;
    private String compartment;
    private String modifierType;
    private String isTotal;
    private int id;
    private int modifierID;

    public int getSpecieID(){
    	return id;
    }
    public String getIsTotal(){
    	return isTotal;
    }
    public String getModifierType(){
    	return modifierType;
    }
    public int getModifierID(){
    	return modifierID;
    }
    public String getspecieName(){
    	return specieName;
    }
    public String getcompartment(){
    	return compartment;
    }

    /**
     * Argument order is modifier ID first, then specie ID, the reverse of the field declarations.
     */
    public GroupModifierData(int modifierID, int id, String n, String c, String modifierType, String isTotal){
        specieName= n;
        compartment= c;
        this.modifierType = modifierType;
        this.isTotal = isTotal;
        this.id = id;
        this.modifierID = modifierID;
    }
    public String getValue(int col){
        switch(col){
        	case 0 : return specieName;
        	case 1 : return compartment;
        	case 2 : return modifierType;
        	case 3 : return isTotal;
        	default : return "";
        }
    }
    /**
     * Only String values are applied; other objects, or columns outside 0 to 3, change nothing.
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
	        	modifierType=(String)obj;
	        	break;
	        case 3:
	        	isTotal=(String)obj;
	        	break;
        }
    }
}
