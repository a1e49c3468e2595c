/*
 * Draws and edits the dashed elimination line attached to a VirtualAssociationChemLine, which is
 * passed in as parent and used for deletion and joint checks. draw chooses its start and end
 * points from the edge points: the last mid-point, a joined point or a free point. It then paints
 * a dashed line, the inherited selection line and arrow strokes at the start; with no SymbolCtrl
 * it paints an icon instead. mouseReleased accepts a drop only when checkJointRule finds a shape
 * under the pointer whose ID equals the connect ID of the parent's pre edge point. The popup menu
 * gains a delete item routed through parent, and delete removes this symbol from the panel's shape
 * list and resets relations on every line.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

/**
 * 
 * バーチャルEliminationWithStoichiometricChangesの線クラス
 * 
 */
public class VirtualEliminationChemLine extends ReactionIfPlus {
	/**
	 * 矢印の長さ
	 */
	private static final int DIFFERENCE = 8;
	
	private static final String LABEL_SET_ELIMINATION = "Set EliminationWithStoichiometricChanges";
	private static final String LABEL_DEL_ELIMINATION = "Delete EliminationWithStoichiometricChanges";

	/**
	 * Owning association line; getAssociation returns it, the menu's delete action calls it, and
	 * checkJointRule reads its pre edge point, the last of these skipping the check when it is
	 * null.
	 */
	VirtualAssociationChemLine parent;

	/** 矢印描画用の座標 */
	Point p1 = new Point();
	/**
	 * Reused on each paint instead of allocating; draw sets p1 and p2, while drawIcon uses all
	 * three.
	 */
	Point p2 = new Point();
	Point p3 = new Point();
	
	public EliminationLine getEliminationLine() {
		return null;
	}

	public EliminationChemLine getEliminationChemLine() {
		return null;
	}
	
	public VirtualEliminationLine getVEliminationLine() {
		return null;
	}

	/**
	 * This accessor returns the object itself; the other three line accessors above return null.
	 */
	public VirtualEliminationChemLine getVEliminationChemLine() {
		return this;
	}
	
	/**
	 * モデルタイプ
	 */
	public String isType() {
		return "";
	}

	public VirtualAssociationChemLine getAssociation() {
		return parent;
	}

	/**
	 * コンストラクタ
	 */
	public VirtualEliminationChemLine(VirtualAssociationChemLine parent) {
		// The same type string is passed to the superclass and set as the classification.
		super("virtual_elimination_with_stoichiometric_changes");
		this.setClassification("virtual_elimination_with_stoichiometric_changes");
		this.parent = parent;
	}

	/**
	 * プレイヤIDを設定し、始点の接続IDに反映します。
	 * 
	 * @param id
	 *            プレイヤID
	 */
	public void setPlayerID(String id) {
		// After the inherited setter runs, the start edge point's connect ID is copied from
		// player, so draw treats the start as joined and reads that point's X2/Y2 (unless
		// mid-points exist).
		super.setPlayerID(id);
		EdgePoint ep1 = getEdgePoint(0);
		// playerIDを接続IDに設定
		ep1.setConnectID(player.getID());
	}


	/**
	 * インデックスに対応したエッジポイントを設定します。
	 * 
	 * @param i
	 *            インデックス
	 * @param ep
	 *            エッジポイント
	 */
	public void setEdgePointAt(int i, EdgePoint ep) {
		// Delegates unchanged to the superclass.
		super.setEdgePointAt(i, ep);
	}

	public void draw(Graphics g, SymbolCtrl ctl) {
		Graphics2D g2 = (Graphics2D) g;
		Stroke defaultStroke = g2.getStroke();

		// 描画コントロールがない場合はアイコンとして描画
		if (ctl == null) {
			// A null SymbolCtrl means icon painting; drawIcon also moves the player and clears the
			// end's connect ID, so it changes state as well as painting.
			drawIcon(g);
			return;
		}

		// EdgePointの始点、終点
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

		// 中間点がある場合は最後のEdgePointを始点とする
		if (getEdgePoints().size() > 2) {
			// With more than two edge points the last one, a mid-point, becomes the start; e.g.
			// points [A, B, M] start at M. Otherwise a joined start uses X2/Y2 and a free one X/Y.
			x1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX();
			y1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY();

		} else if (!"".equals(ep1.getConnectID())) {
			// 結合時
			x1 = ep1.getX2();
			y1 = ep1.getY2();
		} else {
			// 移動時
			x1 = ep1.getX();
			y1 = ep1.getY();
		}

		if (!"".equals(ep2.getConnectID())) {
			// 結合時
			x2 = ep2.getX2();
			y2 = ep2.getY2();
		} else {
			// 移動時
			x2 = ep2.getX();
			y2 = ep2.getY();
		}
		// すべての場合に点線を描画
		drawDashedLine(g);

		// 選択線を描画
		super.draw(g, ctl);
		
		// p1 is the start and p2 the end; arrowPoints derives a further point from them with angle
		// 0.0 and length DIFFERENCE, and arrow strokes are drawn from p2 and from that point to
		// p1. The local p3 shadows the field of the same name.
		p1.setLocation(x1, y1);
		p2.setLocation(x2, y2);
		
		Vector vec = arrowPoints(0.0, DIFFERENCE, p2, p1);

		Point p3 = (Point) vec.get(0);
		ARROW_LINE.drawArrow(g, p2, p1);
		ARROW_LINE.drawArrow(g, p3, p1);
		
		// Restores the saved stroke and turns antialiasing off so later painting on the same
		// Graphics is unaffected.
		g2.setStroke(defaultStroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	@Override
	public void drawIcon(Graphics g) {

		// EdgePointの始点、終点
		EdgePoint ep1 = this.getEdgePoint(0);
		EdgePoint ep2 = this.getEdgePoint(1);

		// 戻しておく
		ep2.setConnectID("");

		// EdgePointの基準位置
		int bpx = ep1.getX();
		int bpy = ep1.getY();

		// The player is moved to the start edge point and painted last, so it sits over the line
		// and arrows.
		player.setCX(bpx);
		player.setCY(bpy);

		// 終点
		p1.setLocation(ep2.getX(), ep2.getY());
		// 始点 = playerの座標
		p2.setLocation(bpx, bpy);
		// 終点から矢印の長さだけずらした点
		p3.setLocation(p1.x + DIFFERENCE, p1.y);

		// The inherited line is drawn with a null control, then two strokes from the start go to
		// the end and to a point DIFFERENCE px right of it; an end at (40,10) gives (48,10).
		super.draw(g, null);


		ARROW_LINE.drawArrow(g,p2, p1);
		ARROW_LINE.drawArrow(g,p2, p3);

		player.draw(g, null);

	}

	/**
	 * このシンボルをシンボル集合から削除します。
	 * 
	 * @param p
	 *            指定した座標がシンボル内に存在するかを調べるのに渡します。
	 * @return true or false
	 */
	public boolean symbolDel(Point p) {

		// Delegates with true; the two-argument form passes only p to the superclass.
		return symbolDel(p, true);
	}

	/**
	 * このシンボルをシンボル集合から削除します。
	 * 
	 * @param p
	 *            指定した座標がシンボル内に存在するかを調べるのに渡します。
	 * @param isRunningMethodCheck
	 *            メソッドが呼ばれた場所をチェックするのに渡します。
	 * @return true or false
	 */
	public boolean symbolDel(Point p, boolean isRunningMethodCheck) {
		return super.symbolDel(p);
	}

	private void createPreReactionName() {
		// 結合先ID
		EdgePoint ep1 = getEdgePoint(0);
		

		// The player is named after the player joined at the start edge point.
		StringBuffer name = new StringBuffer();
		
		name.append(ep1.getConnectPlayerName());
		
		player.setPlayerName(name.toString());
	}
	
	/**
	 * バーチャルプレイヤは作成せず、nullを返します。
	 */
	public VPlayer createVPlayer() throws IOException, ClassNotFoundException {
		return null;
	}

	/**
	 * ポップアップ
	 */
	public void setPopupMenu() {
		// 親クラス
		super.setPopupMenu();

		// イベント情報を設定
		JMenuItem delEliminationSymbol = new JMenuItem(LABEL_DEL_ELIMINATION);

		// EventListenerの作成
		
		MouseAdapter listener = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// Deletion goes to the parent association with the release point rather than being
				// handled here.
				parent.deleteEliminationChemLineSymbol(e.getPoint());
			}
		};
		
		delEliminationSymbol.addMouseListener(listener);
		
		delEliminationSymbol.setVisible(true);
		JPopupMenu popup = getPopupMenu();
		
		// Inserting at 0 and then 1 places the delete item first and the separator right after it,
		// ahead of the inherited items.
		int pos = 0;
		 
		// モデル実体の削除
		popup.insert(delEliminationSymbol, pos++);
		// セパレータ
		popup.insert(new JSeparator(), pos++);

		// 子クラスには不要な要素を、非表示とする
		int index = popup.getComponentCount() -1;
		// Scans from the end so the first separator met is the menu's last; only that one is
		// hidden, and every item labelled "Delete" is hidden in favour of the item added above.
		int separatorsHidden = 0;
		for (; 0 <= index ; index--) {
			Component com = popup.getComponent(index);
			if (com instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) com;
				if (item.getText().equals("Delete")) {
					item.setVisible(false);
				}
			} else if (com instanceof JSeparator) {
				JSeparator separator = (JSeparator) com;
				// 末尾から見て最初のセパレータのみ非表示
				if (separatorsHidden == 0) {
					separator.setVisible(false);
					separatorsHidden++;
				}
			}
		}
	}
	
	/**
	 * このシンボルを削除し、各線のリレーションを再設定します。
	 */
	public void delete() {
		// First pass removes this symbol through the iterator, so the list is not changed behind
		// it, and unregisters it from NC; only the first match is removed.
		Iterator ite = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
		while (ite.hasNext()) {
			Object obj = ite.next();
			if (obj == this) {
				SymbolIf.imagePanel.getShapeCtrl().NC
						.removeVirtualSymbol(this);
				ite.remove();
				break;
			}
		}

		// 自身に関するリレーションを再設定します。
		ite = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
		while (ite.hasNext()) {
			SymbolIf symbol = (SymbolIf) ite.next();
			// Second pass runs over the list without this symbol and asks each line to reset
			// relations referring to this symbol's ID.
			if (symbol.isLine()) {
				
				LineIf line = (LineIf)symbol;
				
				line.symbolRelation(this.getID());
			}
		}
	}
	
	
	/**
	 * マウス離されたとき処理 接触線に接合したかを判定します。
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		// A popup trigger on the line goes straight to the inherited handling with no joint check;
		// any other release reaches the superclass only when checkJointRule accepts the drop, and
		// otherwise returns false.
		if (e.isPopupTrigger() && isExistLine(e.getPoint(), "Released")) {
			return super.mouseReleased(e, ctl);
		}
		
		if (checkJointRule(e, ctl)) {
			return super.mouseReleased(e, ctl);
		} 
		
		return false;

	}

	/**
	 * Associationシンボルをドラッグアンドドロップして、接合できるポイントを探します。
	 * 
	 * @param e
	 *            イベント
	 * @param ctl
	 *            SymbolCtrl
	 */
	public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {
		Vector symbolList = ctl.getVector();

		boolean isJoint = false;
		shapeIf afterShapeIf = null;

		// 座標がシンボルを包含するか
		for (int i = 0; i < symbolList.size(); i++) {
			SymbolIf symbol = (SymbolIf) symbolList.get(i);
			if (symbol instanceof shapeIf) {
				shapeIf shape = (shapeIf) symbol;
				if (shape.isExist(e.getPoint())) {
					afterShapeIf = shape;
					break;
				}
			}
		}
		
		// 結合条件としてAssociationのパラメータを当てはめる
		if (parent != null && afterShapeIf != null) {
			
			EdgePoint preEdgePoint = parent.getPreEdgePoint();
			
			if (preEdgePoint != null) {
				// 前エッジポイントの接続先と同じシンボルにのみ接合する
				if (preEdgePoint.getConnectID() != null && preEdgePoint.getConnectID().length() != 0 && afterShapeIf.getID() != null
						&& afterShapeIf.getID().length() != 0) {
					if (preEdgePoint.getConnectID().equals(afterShapeIf.getID())) {  
						isJoint = true;
					}
				}
			}
		}

		return isJoint;
	}
	
}
