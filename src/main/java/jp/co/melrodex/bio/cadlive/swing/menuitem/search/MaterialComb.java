/*
 * Combo box offering an empty entry followed by the material names that DataViewerConverter writes
 * into the species table's material column.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import javax.swing.JComboBox;

public class MaterialComb extends JComboBox {

	final static private String[] ITEM_LIST={
	    "DNA", 
	    "RNA", 
	    "protein", 
	    "metabolite", 
	    "environmental_factor", 
	    "ion_signal", 
	    "complex", 
	    "modifier_complex", 
	    "modified", 
	    "small_molecule", 
	    "text_option", 
	    "others"
	};

	private String selectedValue;

	public MaterialComb(){
		try {
			jbInit();
		}catch(Exception e)	{
		   e.printStackTrace();
		}
	}

	public MaterialComb(Object selectedObject){
		try {
			jbInit(selectedObject);
		}catch(Exception e)	{
		   e.printStackTrace();
		}
	}

    private void jbInit() throws Exception {
		this.addItem("");
    	for(int i=0;i<ITEM_LIST.length;i++){
	   		this.addItem(ITEM_LIST[i]);
		}
    	this.setSelectedIndex(0);
		selectedValue=(String)this.getSelectedItem();
    }

    /**
     * The empty entry is selected first. On a non-editable JComboBox, setSelectedItem keeps that
     * selection when the object is not in the list, so an unknown value leaves the empty string
     * selected.
     */
    private void jbInit(Object selectedObject) throws Exception {
		this.jbInit();
		this.setSelectedItem(selectedObject);
		selectedValue=(String)this.getSelectedItem();
    }
}
