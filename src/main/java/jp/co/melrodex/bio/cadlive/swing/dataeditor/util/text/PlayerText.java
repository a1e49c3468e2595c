/*
 * Text field that passes a committed edit on to a PlayerEditLisner bound to the same DataEditor,
 * with a guard that stops nested calls.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event.PlayerEditLisner;

public class PlayerText extends SuperText {

	protected PlayerEditLisner listener;
	/**
	 * Static, so all PlayerText instances share one guard.
	 */
	private static int listenerCount = 0;

    public PlayerText(DataEditor dataEditor) {
        super(dataEditor);
        listener = new PlayerEditLisner(dataEditor);
    }

	/**
	 * A second event() that arrives while listener.event() runs sees a count above 1 and returns.
	 * The count goes back to 0 only after the outer call finishes.
	 */
	public void event() {
		listenerCount++;
		if(listenerCount > 1){
			return ;
		}
		listener.event();
		listenerCount = 0;
	}

}
