/*
 * Non-resizable frame that shows an EntryGroupReactionPanel in place of the single-reaction panel.
 * Closing it runs the inherited close handling, which routes the close to this panel's cancel
 * action through the manager.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.BorderLayout;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;


public class EntryGroupReaction
extends EntryReaction {
	
	private EntryGroupReactionPanel entryGroupReactionPanel;
	
	public EntryGroupReactionPanel getEntryGroupReactionPanel() {
		return entryGroupReactionPanel;
	}
	
	public TextEditorManager getTextEditorManager() {
		return textEditorManager;
	}
	
	/**
	 * The implicit no-argument superclass constructor leaves the inherited entryReactionPanel
	 * null. The panel is created before textEditorManager is assigned.
	 */
	public EntryGroupReaction(TextEditorManager textEditorManager) {
		try {
			entryGroupReactionPanel = new EntryGroupReactionPanel(this);
			this.textEditorManager = textEditorManager;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(entryGroupReactionPanel, java.awt.BorderLayout.CENTER);		
		setSize(710,720);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	}
	
	
}
