/*
 * A PlayerComb that offers a blank entry, "on" and "off"; when the selection changes, SuperComb
 * runs PlayerComb's event to push player data back.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

public class DecompositionComb extends PlayerComb{

    public DecompositionComb(DataEditor dom) {
		super(dom);
		try {
			jbInit();
		} catch (Exception e) {
	    	e.printStackTrace();
		}
    }

    public DecompositionComb(DataEditor dom, Object o) {
		super(dom);
		try {
			jbInit(o);
		} catch (Exception e) {
	    	e.printStackTrace();
		}
    }

    private void jbInit() throws Exception {
		this.addItem("");
		this.addItem("on");
		this.addItem("off");
		this.selectedValue = (String)this.getSelectedItem();
    }

    private void jbInit(Object o) throws Exception {
		this.jbInit();
		this.setSelectedItem(o);
		// Recording after preselecting means the given value itself is not treated as a change.
		this.selectedValue = (String)this.getSelectedItem();
    }

    /**
     * Adds nothing beyond calling the inherited PlayerComb handler.
     */
    public void event() {
		super.event();
    }

}
