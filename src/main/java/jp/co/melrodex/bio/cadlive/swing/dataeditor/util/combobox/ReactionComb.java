/*
 * The change handler takes dataEditor.getData(2), writes it into the virtual symbol reactions
 * through DataEditorConverter, then reloads the editor. It does nothing when that data is empty.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;

public class ReactionComb extends SuperComb{

	public ReactionComb(DataEditor dom){
		super(dom);
	}

	public void event() {
		Vector data = dataEditor.getData(2);
		if (data.size() != 0) {
			DataEditorConverter.setToVirtualSymbolReaction(data);
			dataEditor.reload();
		}
	}

}
