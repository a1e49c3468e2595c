/*
 * Shows one layer's reactions as a tab: a "Layer" caption, the layer name, a scroll pane holding a
 * ListOfReactionTableSS built for that layer, and an Add Reaction button, all placed at fixed
 * coordinates. updateListOfReacion passes a new row Vector to the table. updateReaction and
 * cloneReaction open the reaction editor windows through the owning window's TextEditorManager.
 * While an editor is already visible, as flagged by TextEditorManager's static fields, they only
 * bring that editor to the front.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ListOfReactionTableSS;

/**
 * Equation リスト画面 <BR>
 * Title: 	ReactionsListPanel.java <BR>
 * Description: Equation リスト画面 <BR>
 */
public class ReactionsListPanel
	extends JPanel
{

	/** メインウィンドウ */
	ReactionsListWindow reactionsListWindow;
	
	private JLabel labelLayerName = new JLabel();
	private JButton buttonAddReaction = new JButton();
	private JLabel layerName = new JLabel();

	/** リアクション一覧のScrollPane */
	private JScrollPane jScrollPane1 = new JScrollPane();
	/** リアクション一覧のTable */
	private ListOfReactionTableSS listOfReactionTableSS;
	
	public ListOfReactionTableSS getListOfReactionTableSS() {
		return listOfReactionTableSS;
	}	

	/**
	 * ReactionsListWindowを返す
	 * @return ReactionsListWindow
	 */
	public ReactionsListWindow getReactionsListWindow() {
	    return reactionsListWindow;
	  }
	
	/**
	 * デフォルトコンストラクタ
	 */
	public ReactionsListPanel() {
	}

	/**
	 * コンストラクタ
	 * @param reactionsListWindow ReactionsListWindow
	 * @param layerName String
	 */
	public ReactionsListPanel(ReactionsListWindow reactionsListWindow, String layerName) {
		// The no-argument constructor does nothing, so this call adds no setup.
		this();
		try {
			this.jbInit(layerName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 親frameを設定
		this.reactionsListWindow = reactionsListWindow;

	}
	
	private void jbInit(String layerName) throws Exception {
		this.setLayout(null);
		// The later setBounds to (5, 108, 800, 250) replaces these bounds; the last call wins.
		this.jScrollPane1.setBounds(new Rectangle(100, 100, 101, 24));
		labelLayerName.setMaximumSize(new Dimension(156, 17));
		labelLayerName.setText("Layer");
		labelLayerName.setBounds(new Rectangle(17, 23, 101, 24));
		// Starts with an empty Vector of rows; updateListOfReacion later replaces the contents
		// through reModelingTable.
		listOfReactionTableSS =	new ListOfReactionTableSS(this, new Vector(), layerName);
		buttonAddReaction.setBounds(new Rectangle(338, 369, 122, 30));
		buttonAddReaction.setText("Add Reaction");
		buttonAddReaction.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				buttonAddReaction_actionPerformed(e);
			}
		});

		this.layerName.setBounds(new Rectangle(122, 28, 128, 17));
		// The label's text doubles as this panel's layer identifier: updateReaction reads it back
		// with layerName.getText().
		this.layerName.setText(layerName);
		this.jScrollPane1.setBounds(new Rectangle(5, 108, 800, 250));
		listOfReactionTableSS.setEnabled(true);
		this.setMaximumSize(new Dimension(100, 100));
		add(labelLayerName, null);
		add(this.layerName, null);
		add(jScrollPane1, null);
		add(buttonAddReaction, null);
		this.jScrollPane1.getViewport().add(listOfReactionTableSS, null);
	}
	
	/**
	 * リアクション一覧の更新(再表示)
	 */
	public void updateListOfReacion(Vector vTable) {
		
		listOfReactionTableSS.reModelingTable(vTable);
	}
	
	
	
	/**
	 * リアクションの編集画面を表示
	 * @param reactionID String
	 */
	public void updateReaction(String reactionID) {
		// The checks run in order: a visible single-reaction editor wins, then a visible group
		// editor, and a new edit starts only when neither is open. In convertible mode the group
		// editor receives the request; otherwise the single-reaction editor is shown first and
		// then sent the reaction ID and layer.
		if(TextEditorManager.visibleEntryReaction) {
			TextEditorManager textEditorManager = this.reactionsListWindow.getTextEditorManager();
			textEditorManager.getEntryReaction().toFront();
			return;
		} else if (TextEditorManager.visibleEntryGroupReaction) {
			TextEditorManager textEditorManager = this.reactionsListWindow.getTextEditorManager();
			textEditorManager.getEntryGroupReaction().toFront();
			return;			
		} else { 
			TextEditorManager textEditorManager = this.reactionsListWindow.getTextEditorManager();
			if(TextEditorManager.isConvertibleTrue) {
				textEditorManager.sendMessageToEntryGroupReaction(reactionID, layerName.getText());
			} else { 
				textEditorManager.showEntryReaction(true);
				textEditorManager.sendMessageToEntryReaction(reactionID, layerName.getText());
			}
		}
	}
	
	
	/**
	 * リアクションを複製して編集画面を表示
	 * @param reactionID String
	 */
	public void cloneReaction(String reactionID) {
		// Unlike updateReaction, cloning ignores the group editor flag and convertible mode; it
		// always goes to the single-reaction editor and sends the reaction ID without a layer.
		if(TextEditorManager.visibleEntryReaction) {
			TextEditorManager textEditorManager = this.reactionsListWindow.getTextEditorManager();
			textEditorManager.getEntryReaction().toFront();
			return;
		} else { 
			TextEditorManager textEditorManager = this.reactionsListWindow.getTextEditorManager();
			textEditorManager.showEntryReaction(true);
			textEditorManager.sendMessageToEntryReaction(reactionID);
		}
	}
		
	/**
	 * Add Reaction ボタン押下
	 * @param e ActionEvent
	 */
	public void buttonAddReaction_actionPerformed(ActionEvent e) {
		if(TextEditorManager.visibleEntryReaction) {
			TextEditorManager textEditorManager = this.reactionsListWindow.getTextEditorManager();
			textEditorManager.getEntryReaction().toFront();
			return;
		} else { 
			// Passes a null reaction ID through updateReaction, so the group-editor check and the
			// convertible-mode choice there still apply.
			updateReaction(null);
		}
	}
	/**
	 *	デバッグ用
	 */
	public static void main(String[] args) {
		
	}
}
