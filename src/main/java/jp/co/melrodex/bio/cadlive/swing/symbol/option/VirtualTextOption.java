package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * 仮想反応(Virtual association / elimination)に付加するテキストオプション。<br>
 * 値はVirtualTextOptionDialogで設定され、符号と物質名はVirtualTextOptionPlayerとして表示される。
 * The dialog itself pushes the values to the VBFW model, so there is no updator call here.
 */
public class VirtualTextOption extends shapeIf {

	/** このオプションを持つReaction */
	ReactionIf reaction = null;

	/** 値を設定するダイアログ */
	private VirtualTextOptionDialog textOptionDialog = null;

	/** 符号・係数・物質名を表示するプレーヤー(未設定ならnull) */
	private VirtualTextOptionPlayer textOptionPlayer = null;

	private String preCombo = "";
	private String afterCombo = "";
	private String signCombo = "";
	private String numberCombo = "";
	private String playerText = "";

	/**
	 * False until the dialog was confirmed once with OK.
	 */
	private boolean available = false;

	public String isType() {
		return "";
	}

	/**
	 * The ID stays "" until a file is read: then it is the ID of the player's VBFW node, and this
	 * option stands on the canvas in place of its player.
	 * @param reaction このオプションを持つReaction
	 */
	public VirtualTextOption(ReactionIf reaction) {
		super();
		isUpperCompression = false;
		materialNo = "virtual_text_option";
		setType("virtual_text_option");
		setPopupMenu(null);
		this.reaction = reaction;
		textOptionDialog = new VirtualTextOptionDialog(this, reaction);
	}

	public ReactionIf getReactionIf() {
		return reaction;
	}

	public VirtualTextOptionDialog getTextOptionDialog() {
		return textOptionDialog;
	}

	public VirtualTextOptionPlayer getTextOptionPlayer() {
		return textOptionPlayer;
	}

	public void setTextOptionPlayer(VirtualTextOptionPlayer textOptionPlayer) {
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
	 * ダイアログの表示・非表示を切り替える。(モーダル)
	 * @param b trueで表示
	 */
	public void setVisibleTextOption(boolean b) {
		textOptionDialog.setVisible(b);
	}

	/**
	 * 符号と物質名が入力されたときにVirtualTextOptionPlayerを追加する。
	 * A new player gets the next "nd" node ID, is put on the canvas and registered as a virtual
	 * text option node. An existing player only takes the new name.
	 */
	public void addTextOptionPlayer() {
		if (textOptionPlayer == null) {
			MainPanel mainPanel = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel();
			textOptionPlayer = new VirtualTextOptionPlayer(this);
			mainPanel.setBFWNodeID(mainPanel.getBFWNodeID() + 1);
			textOptionPlayer.setID("nd" + String.valueOf(mainPanel.getBFWNodeID()));
			// The node takes its name from the player, so the name is set before registering.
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
	 * 符号・係数・物質名を描画する。
	 * A player read from a file is not on the canvas itself (this option is), so the option draws
	 * it and keeps its centre on the label.
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		if (textOptionPlayer != null) {
			textOptionPlayer.draw(g, ctl);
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
