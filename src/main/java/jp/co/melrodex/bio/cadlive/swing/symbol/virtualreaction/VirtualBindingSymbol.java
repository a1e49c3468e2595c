/*
 * Draws and manages a virtual binding symbol built around a VirtualJunctionPlayer node. The
 * constructor creates that node and keeps it in step with the symbol's centre and player name, and
 * the node handles hit testing and selection. createBindingSymbol adds two VirtualBindingLine
 * objects to the shape's vector, the right one at index 0 and the left one at index 1.
 * resetBindingLine later moves those same two lines, so it must run after createBindingSymbol.
 * draw paints the node first, then each line, then the small molecule attachment and the text
 * option. The constructor also adds binding and show/hide name items to the inherited popup menu
 * and removes line-style and option items.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

/**
 * バーチャルBindingシンボルクラスです。
 * 
 */
public class VirtualBindingSymbol extends optionIf {

	/** バーチャルBindingシンボルの幅 */
	public static final int WIDTH = 16;

	/** バーチャルBindingシンボルの高さ */
	public static final int HEIGHT = 16;

	/** バーチャルBindingの初期カラー（黒） */
	public static final Color DEFAULT_COLOR = Color.black;

	/** バーチャルBindingシンボルのタイプ */
	public static final String TYPE = "virtual_binding";

	/** バーチャルアソシエーションの線の長さ */
	public static final int LINE_LENGTH = 30;

	/** バーチャルエッジポイントの円の長さ */
	public static final int CIRCLE_LENGTH = 7;

	/** 線のカラー（黒） */
	public static final Color LINE_COLOR = Color.black;

	/** 選択状態の場合の線のカラー（黒） */
	public static final Color SELECTED_COLOR = Color.black;

	/** カラー */
	static Color color = DEFAULT_COLOR;

	/** 物質ノード */
	private shapeIf bfw_node;
	/** VPlayer */
	private VPlayer vplayer = null;
	private JMenuItem binding;
	private JMenuItem bindingChem;
	private JMenuItem polygonalLine;
	private JMenuItem straightLine;
	private int[] x = new int[4];
	private int[] y = new int[4];
	private Point p1 = new Point();
	private Point p2 = new Point();
	private JMenuItem showName;
	private JMenuItem hideName;

	/**
	 * Casts the node to VirtualJunctionPlayer, which holds because the constructor creates it as
	 * that type and nothing reassigns it.
	 */
	public void setShowFlg(boolean show) {
		((VirtualJunctionPlayer) bfw_node).setShowFlg(show);
	}

	/**
	 * Keeps exactly one of the two name items visible: show=true hides "Show Name" and shows "Hide
	 * Name", and false does the reverse; both items exist only after the constructor has run.
	 */
	public void setShowNamePopUp(boolean show) {
		if (show){
			showName.setVisible(false);
			hideName.setVisible(show);
		}
		else{
			showName.setVisible(true);
			hideName.setVisible(show);
		}
	}
	
	/**
	 * Exposes the junction node as the complex-or-modified shape, which setPlayerName uses to
	 * reach it.
	 */
	@Override
	public shapeIf getComplexOrModified() {
		return bfw_node;
	}
	
	public void setBFWNodeID(String id) {
		bfw_node.setID(id);
	}

	/**
	 * プレイヤを返します。常にnullです。
	 * 
	 * @return null
	 */
	public VPlayer getPlayer() {
		return null;
	}

	/**
	 * モデルタイプ
	 */
	public String isType() {
		return "";
	}

	/**
	 * Moves the node together with the symbol so hit tests in isExist and mousePressed follow the
	 * new centre; setCY does the same for y.
	 */
	@Override
	public void setCX(int cx) {
		this.cx = cx;
		bfw_node.setCX(cx);
	}

	@Override
	public void setCY(int cy) {
		this.cy = cy;
		bfw_node.setCY(cy);
	}
	
	/**
	 * プレイヤ名をセットします。
	 */
	public void setPlayerName(String playerName) {
		// The inherited name is set first, then copied to the node so both report the same name.
		super.setPlayerName(playerName);
		if (getComplexOrModified() != null) {
			getComplexOrModified().setPlayerName(playerName);
		}
	}

	/**
	 * コンストラクタ
	 */
	public VirtualBindingSymbol() {
		// 自身のパラメータを設定
		this.isUpperCompression = false;
		this.setWidth(WIDTH);
		this.setHeight(HEIGHT);
		this.attribute = TYPE;
		this.materialNo = TYPE;
		this.setType(TYPE);
		this.setClassification(TYPE);
		// The node receives this symbol as its owner; setCX, setCY, setBFWNodeID, setShowFlg and
		// draw all rely on it being non-null from here on.
		bfw_node = new VirtualJunctionPlayer(this);

		//////////////////////////////////////////////////////////////
		// ポップアップメニュー
		//////////////////////////////////////////////////////////////
		setPopupMenu();

		// Set_Binding
		binding = new JMenuItem("Set Binding");
		binding.addMouseListener(new VirtualBindingPopupMenuMouseAdapter(this, "Set Binding"));

		int i;
		Component com;
		JMenuItem item;

		// ポップアップメニューを取得
		JPopupMenu pop = null;
		// getPopupMenu returns the menu built by setPopupMenu above, so the new items follow the
		// inherited ones.
		pop = getPopupMenu();
		pop.add(binding);
		pop.addSeparator();

		// Show name
		showName = new JMenuItem("Show Name");
		showName.addMouseListener(new VirtualBindingPopupMenuMouseAdapter(this,"Show Name"));
		// hide name
		hideName = new JMenuItem("Hide Name");
		hideName.addMouseListener(new VirtualBindingPopupMenuMouseAdapter(this,"Hide Name"));
		
		pop = getPopupMenu();
		pop.add(showName);
		pop.add(hideName);
		// Hide Name starts hidden, which matches the state setShowNamePopUp(false) produces.
		hideName.setVisible(false);	

		// Removes inherited items by their label text; after each removal i is decremented so the
		// component that slid into slot i is checked too, e.g. removing "PolygonalLine" at 4 moves
		// "StraightLine" to 4 and the next pass looks at 4 again.
		for (i = 0; i < pop.getComponentCount(); i++) {
			com = pop.getComponent(i);
			if (com instanceof JMenuItem) {
				item = (JMenuItem) com;
				// 不要なメニュー項目（線の種類、TextOption、SmallMoleculeOption）を削除
				if (item.getText().equals("PolygonalLine") || item.getText().equals("StraightLine")
						|| item.getText().equals("Delete TextOption") || item.getText().equals("Edit TextOption")
						|| item.getText().equals("Set TextOption")
						|| item.getText().equals("Set SmallMoleculeOption")
						|| item.getText().equals("Delete SmallMoleculeOption")) {
					pop.remove(i);
					i--;
				}
			}
		}
		//////////////////////////////////////////////////////////////
		// ポップアップメニュー（終了）
		//////////////////////////////////////////////////////////////
	}

	/**
	 * バインディングの線を再設定します。
	 * 
	 */
	public void resetBindingLine() {
		// ReactionIfを取得
		Vector vLine = getVector();
		// 右
		OptionReactionIf oReaction = (OptionReactionIf) vLine.get(0);
		// With the centre at x=40, the right line runs 47..70 and the left line 33..10.
		oReaction.getEdgePoint(0).setX(getCX() + CIRCLE_LENGTH);
		// Needs the two lines created by createBindingSymbol at indices 0 and 1, each an
		// OptionReactionIf; the near ends are placed CIRCLE_LENGTH from the centre, whereas
		// createBindingSymbol starts both lines at the centre.
		oReaction.getEdgePoint(0).setY(getCY());

		oReaction.getEdgePoint(1).setX(getCX() + LINE_LENGTH);
		oReaction.getEdgePoint(1).setY(getCY());

		// 左(座標が負になる場合は5に補正)
		oReaction = (OptionReactionIf) vLine.get(1);
		// Left x values that would go negative are clamped to 5: with cx=20 the far end 20-30=-10
		// becomes 5, and with cx=4 the near end 4-7=-3 also becomes 5, so both ends can coincide.
		oReaction.getEdgePoint(0).setX((getCX() - CIRCLE_LENGTH < 0) ? 5 : getCX() - CIRCLE_LENGTH);
		oReaction.getEdgePoint(0).setY(getCY());

		oReaction.getEdgePoint(1).setX((getCX() - LINE_LENGTH < 0) ? 5 : getCX() - LINE_LENGTH);
		oReaction.getEdgePoint(1).setY(getCY());
	}

	/**
	 * バーチャルBindingシンボルを作成します。
	 */
	public void createBindingSymbol() {
		// Both lines start at the centre and run LINE_LENGTH along the centre row, the left end
		// using the same clamp to 5 as resetBindingLine; calling this again appends another pair
		// to the vector.
		VirtualBindingLine vbl;

		// 右側の線
		vbl = new VirtualBindingLine();
		vbl.setIndex(0);

		vbl.getEdgePoint(0).setX(this.getCX());
		vbl.getEdgePoint(0).setY(this.getCY());

		vbl.getEdgePoint(1).setX(this.getCX() + LINE_LENGTH);
		vbl.getEdgePoint(1).setY(this.getCY());
		this.getVector().add(vbl);
		// 左側の線
		vbl = new VirtualBindingLine();
		vbl.setIndex(1);

		vbl.getEdgePoint(0).setX(this.getCX());
		vbl.getEdgePoint(0).setY(this.getCY());

		vbl.getEdgePoint(1).setX((this.getCX() - LINE_LENGTH < 0) ? 5 : this.getCX() - LINE_LENGTH);
		vbl.getEdgePoint(1).setY(this.getCY());
		this.getVector().add(vbl);
	}

	public void draw(Graphics g, SymbolCtrl ctl) {
		Graphics2D g2 = (Graphics2D) g;
		Stroke defaultStroke = g2.getStroke();

		bfw_node.draw(g, ctl);
		
		Vector vre = this.getVector();

		// The null check lets draw run with no vector; every element is cast to
		// VirtualBindingLine, so the vector may hold only that line type.
		for (int i = 0; vre != null && i < vre.size(); i++) {

			VirtualBindingLine vRe = (VirtualBindingLine) vre.elementAt(i);
			vRe.draw(g, ctl);
		}

		// 低分子の接続位置を設定
		if (smallMoleculeOption != null) {
			// The attachment point is refreshed on every draw so an attached small molecule
			// follows the symbol after it moves.
			smallMoleculeOption.setAttachmentPlayerPoint();
		}

		if (textOption != null) {
			textOption.draw(g, ctl);
		}

		// Restores the stroke saved on entry and turns antialiasing off so later painting on the
		// same Graphics is unaffected.
		g2.setStroke(defaultStroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * 指定した座標がBindingシンボル内に存在するかを判定します。
	 * 
	 * @param p
	 *            座標
	 * @return 指定した座標がノード内に存在する場合true
	 */
	public boolean isExist(Point p) {
		// Only the junction node counts here; the binding lines are tested separately by
		// isExistPoint and isExistLine.
		return bfw_node.isExist(p);
	}

	/**
	 * 指定した座標がReactionの接合部内に存在するかを判定します。
	 * 
	 * @param p
	 *            座標
	 * @return 指定した座標がいずれかのReaction内に存在する場合true
	 */
	public boolean isExistPoint(Point p) {
		Vector vre = this.getVector();

		// Returns true at the first line that reports a hit; an empty vector gives false.
		for (int i = 0; i < vre.size(); i++) {
			ReactionIf vRe = (ReactionIf) vre.elementAt(i);

			if (vRe.isExist(p)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 指定した座標がReactionの線上に存在するかを判定します。
	 * 
	 * @param p
	 *            座標
	 * @return 指定した座標がいずれかのReactionの線上に存在する場合true
	 */
	public boolean isExistLine(Point p, String mouse) {
		Vector vre = this.getVector();

		for (int i = 0; i < vre.size(); i++) {
			ReactionIf vRe = (ReactionIf) vre.elementAt(i);
			// mouse is passed through unchanged to each line's own test.
			if (vRe.isExistLine(p, mouse)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
		boolean flag = false;

		// The superclass handles the press first; marking the node as selected does not change the
		// returned flag.
		flag = super.mousePressed(e, ctl);

		// ノード内（四角形の中）が押された場合
		if (bfw_node.isExist(e.getPoint())) {
			bfw_node.setStatus(true);
		}


		return flag;
	}
}// VirtualBindingSymbolクラスの終了
