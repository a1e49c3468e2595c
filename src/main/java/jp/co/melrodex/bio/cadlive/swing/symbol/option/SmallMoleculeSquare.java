package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.SmallMoleculeDialog;

/**
 * <p>Title: SmallMoleculeSquare クラス </p>
 * <p>Description: SmallMoleculeOptionの前後に表示する低分子(例 ATP / ADP)の四角形。
 * 自分とReactionを結ぶSmallMoleculeLineを持つ。</p>
 */
public class SmallMoleculeSquare extends Square {

	/** 記号の幅 */
	public static final int WIDTH = 40;

	/** 記号の高さ */
	public static final int HEIGHT = 20;

	/** 自分を持つSmallMoleculeOption */
	private SmallMoleculeOption smallMoleculeOption;

	/** 0 = reactant (pre), 1 = product (after) */
	private int positioning;

	/** 自分とReactionを結ぶ線 */
	private SmallMoleculeLine smallMoleculeLine;

	/**
	 * コンストラクタ
	 * @param option 自分を持つSmallMoleculeOption
	 * @param positioning 0:反応物側 1:生成物側
	 */
	public SmallMoleculeSquare(SmallMoleculeOption option, int positioning) {
		super();
		this.smallMoleculeOption = option;
		// Must be set before the line is built, because the line reads it to pick its ends.
		this.positioning = positioning;
		setWidth(WIDTH);
		setHeight(HEIGHT);
		smallMoleculeLine = new SmallMoleculeLine(this);

		// The square's own menu holds only the name item; SmallMoleculeOption.isExist hands it on.
		JPopupMenu pop = new JPopupMenu();
		JMenuItem setPlayerNameItem = new JMenuItem("Set PlayerName");
		setPlayerNameItem.addMouseListener(new SetSmallmoleculePlayerNamePopupMenuMouseAdapter(this));
		pop.add(setPlayerNameItem);
		setPopupMenu(pop);
	}

	public int getPositioning() {
		return positioning;
	}

	public SmallMoleculeOption getSmallMoleculeOption() {
		return smallMoleculeOption;
	}

	/**
	 * The attachment reaction of a square is its own SmallMoleculeLine, whose edge points 0 and 1
	 * are the ends of the drawn line.
	 */
	public ReactionIf getAttachmentReaction() {
		return smallMoleculeLine;
	}

	/**
	 * The square's end of the line carries the square's ID as connect ID, so the line stops at the
	 * square's outline instead of its centre.
	 */
	public void setID(String id) {
		super.setID(id);
		smallMoleculeLine.getEdgePoint(positioning).setConnectID(id);
	}

	/**
	 * 線と四角形を描画する。
	 * The line is drawn first and the filled box over it.
	 */
	public void draw(Graphics g) {
		g.setColor(Color.black);
		smallMoleculeLine.draw(g);

		int x1 = getCX() - getWidth() / 2;
		int y1 = getCY() - getHeight() / 2;

		g.setColor(Color.white);
		g.fillRect(x1, y1, getWidth(), getHeight());
		g.setColor(Color.black);
		g.drawRect(x1, y1, getWidth(), getHeight());

		// The name is centred horizontally on the first text line of the box, e.g. "ATP".
		FontMetrics fm = g.getFontMetrics();
		g.drawString(playername,
					getCX() - fm.stringWidth(playername) / 2,
					y1 + fm.getHeight());
	}

	/**
	 * 低分子の組をSmallMoleculeDialogで選び、前後の四角形の名前にする。
	 * The dialog lists the pairs registered in MainPanel.optionSymbolPlayerNameMGR, with the
	 * current pair selected. Elimination ("306") lists each pair reversed.
	 * @return 0 when a pair was chosen, -1 when the dialog was cancelled
	 */
	public int updateSmallMoleculeOption() {
		SmallMoleculeSquare preSquare = smallMoleculeOption.getPreSmallMoleculeSquare();
		SmallMoleculeSquare afterSquare = smallMoleculeOption.getAfterSmallMoleculeSquare();

		int type = SmallMoleculeDialog.ASSOCIATION_WITH_CHEM;
		if ("306".equals(smallMoleculeOption.getAttachmentReaction().getType())) {
			type = SmallMoleculeDialog.ELIMINATION_WITH_CHEM;
		}

		// A new dialog each time, so pairs added in the configuration since last time are listed.
		SmallMoleculeDialog dialog = new SmallMoleculeDialog(null, true, type);
		smallMoleculeOption.setSmallMoleculeDialog(dialog);
		dialog.setSelectionRow(preSquare.getPlayerName(), afterSquare.getPlayerName());
		dialog.setVisible(true);

		// The dialog is modal; the selection stays null unless OK closed it.
		if (dialog.getSelectededPre() == null || dialog.getSelectededAfter() == null) {
			return -1;
		}
		preSquare.setPlayerName(dialog.getSelectededPre());
		afterSquare.setPlayerName(dialog.getSelectededAfter());
		return 0;
	}

	/**
	 * 同じ名前の低分子プレーヤーと属性を揃える。
	 * The virtual player of this square takes the settings of the first other small-molecule or
	 * text-option player with the same name and compartment.
	 */
	public void playerSynchronousCheck() {
		SymbolIf.imagePanel.getShapeCtrl().NC.synchronousOption(this);
	}
}
