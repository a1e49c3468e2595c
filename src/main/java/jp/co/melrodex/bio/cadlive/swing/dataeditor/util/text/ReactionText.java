/*
 * Text field that passes each committed edit straight to a ReactionEditLisner for the same
 * DataEditor. Unlike the player fields, it has no guard against nested calls.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event.ReactionEditLisner;

public class ReactionText extends SuperText {

	protected ReactionEditLisner listener;

    public ReactionText(DataEditor dataEditor) {
        super(dataEditor);
        listener = new ReactionEditLisner(dataEditor);
    }

	public void event() {
		listener.event();
	}

}
