/*
 * Three fixed layer entries with no blank option, so "gene" is selected unless a value is given.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

/**
 * Title: LayerComb
 * Description: Layer用コンボボックスクラス
 */
public class LayerComb extends ReactionComb {

    public LayerComb(DataEditor dom) {
        super(dom);
        try {
			jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LayerComb(DataEditor dom, Object o) {
        super(dom);
        try {
			jbInit(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.addItem("gene");
        this.addItem("protein");
        this.addItem("metabolic");
        this.selectedValue = (String)this.getSelectedItem();
    }

    private void jbInit(Object o) throws Exception {
        this.jbInit();
        this.setSelectedItem(o);
        // The given value only replaces "gene" if it matches an item, since the box is not made
        // editable.
        this.selectedValue = (String)this.getSelectedItem();
    }

}
