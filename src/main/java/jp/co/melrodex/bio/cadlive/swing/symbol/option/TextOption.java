package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * <p>Title: TextOption クラス </p>
 * <p>Description: Reactionに付加するテキストオプション(係数・符号・物質名)を保持する。
 * 値はTextOptionDialogで設定され、符号と物質名はTextOptionPlayerとして表示される。</p>
 */
public class TextOption extends shapeIf {

	/** このオプションを持つReaction */
	ReactionIf reaction = null;

	/** 値を設定するダイアログ */
	private TextOptionDialog textOptionDialog = null;

	/** 符号・係数・物質名を表示するプレーヤー(未設定ならnull) */
	private TextOptionPlayer textOptionPlayer = null;

	//--------- ダイアログで選ばれた値
	private String preCombo = "";
	private String afterCombo = "";
	private String signCombo = "";
	private String numberCombo = "";
	private String playerText = "";

	/**
	 * False until the dialog was confirmed once with OK.
	 */
	private boolean available = false;

	/**
	 * コンストラクタ
	 * The dialog is built here (not shown), so callers may fill its combos right after new.
	 * @param reaction このオプションを持つReaction
	 */
	public TextOption(ReactionIf reaction) {
		super();
		isUpperCompression = false;
		// Type "10" routes NC.removeVirtualSymbol(textOption) to removeVTextOption.
		setType(TextOptionPlayer.TYPE);
		setPopupMenu(null);
		this.reaction = reaction;
		textOptionDialog = new TextOptionDialog(this, reaction);
	}

	public ReactionIf getReactionIf() {
		return reaction;
	}

	public TextOptionDialog getTextOptionDialog() {
		return textOptionDialog;
	}

	public TextOptionPlayer getTextOptionPlayer() {
		return textOptionPlayer;
	}

	public void setTextOptionPlayer(TextOptionPlayer textOptionPlayer) {
		this.textOptionPlayer = textOptionPlayer;
	}

	public String getPreCombo() {
		return preCombo;
	}

	public void setPreCombo(String preCombo) {
		this.preCombo = preCombo;
	}

	public String getAfterCombo() {
		return afterCombo;
	}

	public void setAfterCombo(String afterCombo) {
		this.afterCombo = afterCombo;
	}

	public String getSignCombo() {
		return signCombo;
	}

	public void setSignCombo(String signCombo) {
		this.signCombo = signCombo;
	}

	public String getNumberCombo() {
		return numberCombo;
	}

	public void setNumberCombo(String numberCombo) {
		this.numberCombo = numberCombo;
	}

	public String getPlayerText() {
		return playerText;
	}

	public void setPlayerText(String playerText) {
		this.playerText = playerText;
	}

	public boolean getAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	/**
	 * ダイアログの表示・非表示を切り替える。
	 * The dialog is modal, so showing it returns only after OK or Cancel.
	 * @param b trueで表示
	 */
	public void setVisibleTextOption(boolean b) {
		textOptionDialog.setVisible(b);
	}

	/**
	 * 符号と物質名が入力されたときにTextOptionPlayerを追加する。
	 * A new player gets the next "pl" ID, is put on the canvas and registered as a virtual player.
	 * An existing player only takes the new name.
	 */
	public void addTextOptionPlayer() {
		if (textOptionPlayer == null) {
			MainPanel mainPanel = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel();
			textOptionPlayer = new TextOptionPlayer(this);
			// The counter is incremented before use, like every other new player.
			mainPanel.setPlayerID(mainPanel.getPlayerID() + 1);
			textOptionPlayer.setID("pl" + String.valueOf(mainPanel.getPlayerID()));
			textOptionPlayer.setPlayerName(playerText);
			SymbolIf.imagePanel.getShapeCtrl().add(textOptionPlayer);
			try {
				SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(textOptionPlayer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			textOptionPlayer.setPlayerName(playerText);
		}
	}

	/**
	 * テキストオプションの値を仮想化したシンボルに反映する。
	 */
	public void callTextOptionUpdator() {
		SymbolIf.imagePanel.getShapeCtrl().NC.updateVirtualSymbolforTextOption(reaction);
	}

	/**
	 * The label is drawn by the TextOptionPlayer held in the shapeCtrl. The option has no figure
	 * of its own and only keeps its centre on the label.
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		if (textOptionPlayer != null) {
			setCX(textOptionPlayer.getCX());
			setCY(textOptionPlayer.getCY());
		}
	}

	/**
	 * テキストオプションは選択対象にならないので常にfalseを返す。
	 */
	public boolean isExist(Point p) {
		return false;
	}
}
