/*
 * A ReactionComb that offers a blank entry plus the strings "true" and "false", with blank as the
 * default.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

public class IsTotalComb extends ReactionComb {

    public IsTotalComb(DataEditor dom) {
		super(dom);
		try {
			jbInit();
		} catch (Exception e) {
	    	e.printStackTrace();
		}
    }

    public IsTotalComb(DataEditor dom, Object o) {
		super(dom);
		try {
			jbInit(o);
		} catch (Exception e) {
	    	e.printStackTrace();
		}
    }

    private void jbInit() throws Exception {
		this.addItem("");
		this.addItem(Boolean.TRUE.toString());
		this.addItem(Boolean.FALSE.toString());
		this.selectedValue = (String)this.getSelectedItem();
    }

    private void jbInit(Object o) throws Exception {
		this.jbInit();
		this.setSelectedItem(o);
		// Recording after preselecting keeps the given value from counting as a change.
		this.selectedValue = (String)this.getSelectedItem();
    }

}
