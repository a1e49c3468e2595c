/*
 * A ReactionComb that offers "true" and "false" with no blank entry, so "true" is selected when no
 * value is given.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

public class IsConvertibleComb extends ReactionComb {

    public IsConvertibleComb(DataEditor dom) {
		super(dom);
		try {
			jbInit();
		} catch (Exception e) {
	    	e.printStackTrace();
		}
    }

    public IsConvertibleComb(DataEditor dom, Object o) {
		super(dom);
		try {
			jbInit(o);
		} catch (Exception e) {
	    	e.printStackTrace();
		}
    }

    private void jbInit() throws Exception {
    	this.addItem(Boolean.TRUE.toString());
    	this.addItem(Boolean.FALSE.toString());
		this.selectedValue = (String)this.getSelectedItem();
    }

    private void jbInit(Object o) throws Exception {
		this.jbInit();
		// The box is not made editable, so a value that is not among the items leaves "true"
		// selected.
		this.setSelectedItem(o);
		this.selectedValue = (String)this.getSelectedItem();
    }

}
