/*
 * A PlayerComb that offers a blank entry, "other", "enhancer" and "promoter", with blank as the
 * default.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

public class MaterialClassComb extends PlayerComb{

	public MaterialClassComb(DataEditor dom) {
		super(dom);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MaterialClassComb(DataEditor dom, Object o) {
		super(dom);
		try {
			jbInit(o);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.addItem("");
		this.addItem("other");
		this.addItem("enhancer");
		this.addItem("promoter");
		this.selectedValue = (String)this.getSelectedItem();
	}

	private void jbInit(Object o) throws Exception {
		this.jbInit();
		this.setSelectedItem(o);
		// Recording after preselecting keeps the given value from counting as a change.
		this.selectedValue = (String)this.getSelectedItem();
	}

}
