/*
 * Base combo box that listens to its own action events and calls the overridable event hook only
 * when the selection differs from the last recorded value. The first action event after
 * construction is swallowed through isNew. selectedValue is then refreshed after each handled
 * change.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.util.misc.StringTool;

public class SuperComb extends JComboBox implements ActionListener{


	protected static final  Font COMB_FONT = new Font("SansSerif", Font.PLAIN, 12);

	protected DataEditor dataEditor;
	protected String selectedValue;
	protected boolean isNew = true;

	public SuperComb(DataEditor dom) {
		dataEditor = dom;
		try {
			jbInit();
		} catch(Exception e){
			e.printStackTrace();
		}
	}


	private void jbInit() throws Exception {

		this.setFont(COMB_FONT);
		// The box is still empty here, so this records null; subclasses overwrite it after adding
		// their items.
		selectedValue = (String)this.getSelectedItem();
		this.addActionListener(this);
	}


	/**
	 *　内部イベント処理.
	 */
	public void actionPerformed(ActionEvent e) {

	    	// The first action event is ignored whatever triggered it.
	    	if (this.isNew) {
			this.isNew = false;
			return;
	    	}

	    	// The stored value passes through StringTool.parseString before it is compared with
	    	// the current selection; event runs first and the new value is recorded after it.
	    	if (!StringTool.parseString(this.selectedValue).equals((String)this.getSelectedItem())) {
			/** イベント処理 */
			event();
			selectedValue = (String)this.getSelectedItem();
	    	}
	}

	public void event(){
	}
}
