/*
 * Non-resizable frame that hosts an EntryReactionPanel and keeps the TextEditorManager that
 * subclasses and panels reach through getTextEditorManager. Its title can show the current model's
 * name. Because the default close action is disabled, a window-close request is turned into a
 * cancel on the panel that is in use.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.StringTool;


public class EntryReaction
extends JFrame {
	
	protected static final String TITLE = "TextEditor";

	protected TextEditorManager textEditorManager;
	
	private EntryReactionPanel entryReactionPanel;
	
	
	public EntryReactionPanel getEntryReactionPanel() {
		return entryReactionPanel;
	}
	
	public TextEditorManager getTextEditorManager() {
		return textEditorManager;
	}
	
	
	/**
	 * Leaves both the panel and the manager null; subclasses and main rely on this.
	 */
	public EntryReaction() {
		
	}
	
	public EntryReaction(TextEditorManager textEditorManager) {
		try {
			entryReactionPanel = new EntryReactionPanel(this);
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
		getContentPane().add(entryReactionPanel, java.awt.BorderLayout.CENTER);		
		setSize(710,640);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	}
	
	/**
	 * Appends the model name only when it is non-empty after StringTool.parseString; a model named
	 * "glycolysis" gives "TextEditor - glycolysis", and otherwise the title is just "TextEditor".
	 */
	public void setTitle() {
		StringBuffer titleBuff = new StringBuffer(TITLE);
		if ((textEditorManager != null)
		&& (textEditorManager.getModel() != null)
   	   && (StringTool.parseString(textEditorManager.getModel().getName()).length() != 0)) {
			titleBuff.append(" - ");
			titleBuff.append(textEditorManager.getModel().getName());
		}
		setTitle(titleBuff.toString());
	}

	
	/**
	 * If this frame's own panel exists and is in entry mode, that panel cancels. Otherwise, when a
	 * manager is present, the group-reaction panel cancels, which is the path a subclass takes
	 * because its entryReactionPanel is null.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			if ((entryReactionPanel != null) && entryReactionPanel.getEntryMode()) {
				entryReactionPanel.buttonCancel_actionPerformed(new ActionEvent(new Object(), 0, ""));
			}
			else if (getTextEditorManager() != null) {
				getTextEditorManager().getEntryGroupReaction().getEntryGroupReactionPanel().buttonCancel_actionPerformed(new ActionEvent(new Object(), 0, ""));
			}
		}
	}
	
	/**
	 * The no-argument constructor creates no panel, so the null check skips setReactionID.
	 */
	public static void main(String[] args) {
		EntryReaction entryReaction = new EntryReaction();
		
		entryReaction.setVisible(true);
		if (entryReaction.entryReactionPanel != null) {
			entryReaction.entryReactionPanel.setReactionID("25");
		}
		
	}
	
}
