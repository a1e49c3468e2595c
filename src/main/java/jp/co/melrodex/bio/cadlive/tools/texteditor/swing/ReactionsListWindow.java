/*
 * Extends MainWindow with three ReactionsListPanel tabs, one for each layer constant. Each layer
 * string serves as both the tab title and the panel's layer, and each panel gets this window as
 * its owner. The south button reads "Species List" and switches to the species list window unless
 * the reaction editor is showing. The window keeps its own manager reference for the panels to
 * fetch, and it starts hidden.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.event.ActionEvent;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;

/**
 * Equationリストウィンドウ <BR>
 * Title: 	ReactionsListWindow.java <BR>
 * Description: Equationリストウィンドウ <BR>
 */
public class ReactionsListWindow 
	extends
		MainWindow{
	
	/** レイヤ gene */
	public static final String GENE_LAYER = "gene";
	/** レイヤ protein*/
	public static final String PROTEIN_LAYER = "protein";
	/** レイヤ metabolic */
	public static final String METABOLIC_LAYER = "metabolic";
	/** textEditorManager */
	private TextEditorManager textEditorManager;
	/** geneタブ */
	private ReactionsListPanel geneTab;
	/** proteinタブ */
	private ReactionsListPanel proteinTab;
	/** metabolic */
	private ReactionsListPanel metabolicTab;

	
	
	/**
	 * textEditorManagerを取得
	 * @return textEditorManager
	 */
	public TextEditorManager getTextEditorManager() {
		return textEditorManager;
	}

	
	
	/**
	 * geneタブ取得
	 * @return
	 */
	public ReactionsListPanel getGeneTab() {
		return geneTab;
	}

	
	
	/**
	 * proteinタブ取得
	 * @return ReactionsListPanel
	 */
	public ReactionsListPanel getProteinTab() {
		return proteinTab;
	}

	

	/**
	 * metabolicタブ取得
	 * @return
	 */
	public ReactionsListPanel getMetabolicTab() {
		return metabolicTab;
	}

	/**
	 * デフォルトコンストラクタ
	 */
	public ReactionsListWindow() {
		// ボタン名
		this.setButtonName("Species List");
		// geneタブ
		geneTab = new ReactionsListPanel(this, GENE_LAYER);
		// In this constructor both manager references stay null, so getTextEditorManager returns
		// null for panels built here.
		addTab(GENE_LAYER, geneTab);
		// proteinタブ
		proteinTab = new ReactionsListPanel(this, PROTEIN_LAYER);
		addTab(PROTEIN_LAYER, proteinTab);
		// metabolicタブ
		metabolicTab = new ReactionsListPanel(this, METABOLIC_LAYER);
		addTab(METABOLIC_LAYER, metabolicTab);
		setVisible(false);
	}

	/**
	 * コンストラクタ
	 */
	public ReactionsListWindow(TextEditorManager textEditorManager) {
		super(textEditorManager);
		// Set after super(...) returns; the superclass stores the same object in its own private
		// field, which this class cannot read.
		this.textEditorManager = textEditorManager;
		// ボタン名
		this.setButtonName("Species List");
		// geneタブ
		geneTab = new ReactionsListPanel(this, GENE_LAYER);
		addTab(GENE_LAYER, geneTab);
		// proteinタブ
		proteinTab = new ReactionsListPanel(this, PROTEIN_LAYER);
		addTab(PROTEIN_LAYER, proteinTab);
		// metabolicタブ
		metabolicTab = new ReactionsListPanel(this, METABOLIC_LAYER);
		addTab(METABOLIC_LAYER, metabolicTab);
		// The frame stays hidden until the manager chooses to show it.
		setVisible(false);
	}

	/**
	 * 別ウィンドウ表示
	 */
	protected void GoToSomewhere_actionPerformed(ActionEvent e) {
		// While the reaction editor is visible, the button only brings that editor forward.
		// Otherwise it shows the species list, hides the reactions list and the reaction editor,
		// and then hides this frame.
		if(TextEditorManager.visibleEntryReaction) {
			textEditorManager.getEntryReaction().toFront();
			return;
		} else {
			this.textEditorManager.showSpeciesListWindow(true);
			this.textEditorManager.showReactionsListWindow(false);
			this.textEditorManager.showEntryReaction(false);
			this.setVisible(false);
		}
	}

	/**
	 * デバッグ用
	 */
	public static void main(String[] args) {
		// Builds a window with no manager; because the constructor calls setVisible(false),
		// nothing appears on screen.
		new ReactionsListWindow();
	}
}
