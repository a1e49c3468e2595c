/*
 * A PlayerComb that offers a blank entry, "constant" and "variable", with the blank entry selected
 * by default.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

public class ChangeComb extends PlayerComb {

    public ChangeComb(DataEditor dom) {
		super(dom);
		try {
			jbInit();
		} catch (Exception e) {
	    		e.printStackTrace();
		}
    }

    public ChangeComb(DataEditor dom, Object o) {
		super(dom);
		try {
			jbInit(o);
		} catch (Exception e) {
	    		e.printStackTrace();
		}
    }

    private void jbInit() throws Exception {

	this.addItem("");
	this.addItem("constant");
	this.addItem("variable");
	this.selectedValue = (String)this.getSelectedItem();
    }

    private void jbInit(Object o) throws Exception {
	this.jbInit();
	// Recording the value after preselecting keeps selectedValue in step with the shown entry, so
	// only a later different pick counts as a change.
	this.setSelectedItem(o);
	this.selectedValue = (String)this.getSelectedItem();
    }
}
