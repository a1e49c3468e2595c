/*
 * The change handler takes the editor's data from dataEditor.getData(1), writes it into the
 * virtual symbol players through DataEditorConverter, then reloads the editor. It does nothing
 * when that data is empty.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;

public class PlayerComb extends SuperComb {

	public PlayerComb(DataEditor dom){
		super(dom);
	}

	public void event() {
		Vector data = dataEditor.getData(1);
		if (data.size() != 0) {
			DataEditorConverter.setToVirtualSymbolPlayer(data);
			
			dataEditor.reload();
		}
	}

}
