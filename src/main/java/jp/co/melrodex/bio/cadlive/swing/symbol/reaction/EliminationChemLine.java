/*
 * Draws and manages an elimination reaction with stoichiometric change that belongs to a parent
 * association line; edge point 0 is the side joined to the association and takes the player's ID
 * as its connect ID. draw renders two arrows that share the start point, one drawn from the end
 * point and one from a point offset from it, or hands over to drawIcon when no controller is
 * given. The popup menu replaces the generic Delete item with one that asks the parent to delete
 * this symbol. delete removes the symbol and clears line links to it. mouseReleased only lets a
 * drag finish when it ends on the shape connected to the parent's start.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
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
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

public class EliminationChemLine extends ReactionIfPlus {
	// シンボル属性
	private static final String ATTRIBUTE	="306";
	// 入出力ポイント(EdgePoint)の差
	private static final int DIFFERENCE = 8;
	//プレ反応仮想シンボルTOPタグ
	private static final String VPLAYER_TOP_TAG = "PreReaction";
	//化学量変化付き分子消失反応(EliminationChemLine)クラス分類
	private static final String CLASSIFICATION = "elimination with chemical process";
	// 化学量変化付き分子消失反応設定・削除ラベル
	private static final String LABEL_SET_ELIMINATION = "Set EliminationWithStoichiometricChanges";
	private static final String LABEL_DEL_ELIMINATION = "Delete EliminationWithStoichiometricChanges";
	
	/**
	 * The association this symbol belongs to. checkJointRule reads its start point and treats null
	 * as no match, and the popup delete item calls back into it.
	 */
	AssociationChemLine parent;
	Point p1 = new Point();
	Point p2 = new Point();
	Point p3 = new Point();
	
	// 直接使用しない。通常の消失反応（EliminationLine）は持たない
	public EliminationLine getEliminationLine() {
		return null;
	}
	// 直接使用しない。化学量変化付き分子消失反応（EliminationChemLine）は持たない
	public EliminationChemLine getEliminationChemLine() {
		return null;
	}
	
	public AssociationChemLine getAssociation() {
		return parent;
	}
	// シンボルのコンストラクタ
	public EliminationChemLine(AssociationChemLine parent) {
		super(ATTRIBUTE);
		setClassification(CLASSIFICATION);
		this.parent = parent;
	}
	/**
	 * リレーション機能のための制御
	 */
	// PlayerIDをセットし、Association接続側の接続先IDに反映する
	public void setPlayerID(String id) {
		super.setPlayerID(id);
		EdgePoint ep1 = getEdgePoint(0);	// Association接続側
		// player is read right after super.setPlayerID, so it must be non-null by then. Edge point
		// 0 then stores the player's ID as its connect ID.
		ep1.setConnectID(player.getID());
	}
	/**
	 * EdgePoint 設定のための制御
	 */
	public void setEdgePointAt(int i, EdgePoint ep) {
		super.setEdgePointAt(i,ep);
	}

	/**
	 * 化学量変化付き分子消失反応シンボル描画
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		// ctl が null ならアイコンとして描画する
		if (ctl == null) {
			drawIcon(g);// アイコンを描画
			return;
		}
		// 線色と線画の太さ
		g.setColor(frameColor);
		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		EdgePoint ep1 = getEdgePoint(0);	// Association接続側
		EdgePoint ep2 = getEdgePoint(1);
		int x1 =0, y1 =0;
		int x2 =0, y2 =0;
		if (getEdgePoints().size() > 2) {// ポリゴンです
			x1 =((EdgePoint)getEdgePoints().elementAt(
					getEdgePoints().size()-1)).getX();
			y1 =((EdgePoint)getEdgePoints().elementAt(
					getEdgePoints().size()-1)).getY();
		} else {
			// ポリゴンではないです
			if(!"".equals(ep1.getConnectID())){
				x1 =ep1.getX2();
				y1 =ep1.getY2();
			} else {
				x1 =ep1.getX();
				y1 =ep1.getY();
			}
		}
		if(!"".equals(ep2.getConnectID())){
			x2 =ep2.getX2();
			y2 =ep2.getY2();
		} else {
			x2 =ep2.getX();
			y2 =ep2.getY();
		}
		super.draw(g, ctl);
		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		g.setColor(frameColor);
		p1.setLocation(x1, y1);
		p2.setLocation(x2, y2);

		// 矢印と座布団を描く
		Vector vec = arrowPoints(0.0, DIFFERENCE, p2, p1);
		// Element 0 of the arrowPoints result is the offset start of the second arrow. This local
		// p3 hides the field, which only drawIcon uses.
		Point p3 = (Point) vec.get(0);
		ARROW_LINE.drawArrow(g, p2, p1);
		ARROW_LINE.drawArrow(g, p3, p1);
		g.setColor(Color.black);
	}
	// 化学量変化付き分子消失反応シンボルのアイコン描画
	public void drawIcon(Graphics g) {
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		// Drawing the icon changes state: it clears the end's connect ID and moves the player to
		// edge point 0.
		ep2.setConnectID("");
		int bpx = ep1.getX(), bpy = ep1.getY();
		player.setCX(bpx);
		player.setCY(bpy);
		// 矢印の始点と終点を算出し座標を設定
		p1.setLocation(ep2.getX(), ep2.getY());
		// p1 is the end and p2 is edge point 0. The offset point is p1 moved DIFFERENCE to the
		// right, so an end at (20, 10) gives (28, 10).
		p2.setLocation(bpx, bpy);
		// 座布団点を設定
		p3.setLocation(p1.x+DIFFERENCE, p1.y);
		super.draw(g, null);// 矢印描画
		// 矢印と座布団を描く
		ARROW_LINE.drawArrow(g, p2, p1);
		ARROW_LINE.drawArrow(g, p2, p3);
		player.draw(g, null);// 分子描画
	}

	public boolean symbolDel(Point p) {
		return symbolDel(p, true);
	}

	public boolean symbolDel(Point p, boolean flag) {
		return super.symbolDel(p);
	}

	// プレ反応名の動的生成
	private void createPreReactionName() {
		EdgePoint ep1 = getEdgePoint(0);	// Association接続側接続先シンボル名→getConnectPlayerName()
		StringBuffer name = new StringBuffer();
		// Association接続側シンボル名の生成
		name.append(ep1.getConnectPlayerName());
		player.setPlayerName(name.toString());
	}
	/**
	 * テンプレートメソッドを再定義
	 */
	public VPlayer createVPlayer() throws IOException,ClassNotFoundException {
		// VPlayerは生成しないのでnullを返す
		return null;
	}
	/**
	 * 抽象メソッド再定義用ポップアップモード設定メソッド
	 */
	public void setPopupMenu() {
		super.setPopupMenu();
		// ======================
		// 化学量変化付き分子消失反応Deletionを生成
		JMenuItem delEliminationSymbolItem = new JMenuItem(LABEL_DEL_ELIMINATION);
		delEliminationSymbolItem.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				parent.deleteEliminationChemLineSymbol(evt.getPoint());// 削除の実行
			}
		});
		delEliminationSymbolItem.setVisible(true);
		//
		// ポップアップメニューの先頭にDeletionを追加
		//

		JPopupMenu popup = getPopupMenu();
		// The new item takes index 0 and a separator takes index 1, so together they lead the
		// menu.
		int idx = 0;
		popup.insert(delEliminationSymbolItem, idx++);
		popup.insert(new JSeparator(), idx++);
		//
		// たぶんsuper.setPopupMenu()最下段に「Delete」が配置されているものとする
		//
		int separatorCount = 0;
		// The loop walks from the bottom and hides every item titled Delete but only the lowest
		// separator. If the superclass menu has no separator, the one hidden is the separator just
		// inserted at index 1.
		Component c;
		// 下から順に「Delete」項目と最初のSeparatorを非表示とする
		for(idx = popup.getComponentCount() - 1;idx >= 0;idx--) {
			c = popup.getComponent(idx);
			if(c instanceof JMenuItem) {
				// JMenuItem(Delete)
				JMenuItem item = (JMenuItem)c;
				if(item.getText().equals("Delete")) {
					item.setVisible(false); // Deleteメニュー項目非表示
				}
			} else if(c instanceof JSeparator) {
				// 最下段のSeparator
				JSeparator separator = (JSeparator)c;
				if(separatorCount == 0) {
					separator.setVisible(false);
					separatorCount++;
				}
			}
		}
	}
	public void delete() {
		//
		// このオブジェクト自体を消す。消失反応に関連する部分を削除する
		// 
		Iterator it = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// The match is by identity. It removes the virtual symbol from NC before taking this
			// out of the list, and stops at the first match.
			if (obj == this) {// 操作対象削除
				SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(this);
				it.remove();
				break;
			}
		}

		// 操作対象に接続する線を取得し、線の接続先情報を削除。
		it = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
		// This pass runs after the removal, so this symbol is not visited. Every list element must
		// be a SymbolIf for the cast.
		while (it.hasNext()) {
			SymbolIf s = (SymbolIf) it.next();
			if (s.isLine()) {
				LineIf ln = (LineIf) s;
				ln.symbolRelation(getID());
			}
		}
	}

	@Override
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		// ポップアップメニュー表示の場合
		if(e.isPopupTrigger() && isExistLine(e.getPoint(), "Released")){
			return super.mouseReleased(e, ctl);				
		}
		// D&D ルールチェックを行う
		if (checkJointRule(e, ctl)) {
			return super.mouseReleased(e, ctl);

		}
		// A drag that fails the rule returns false without calling the superclass, so the
		// superclass never handles that release.
		return false;
	}

	/*
	 * D&D 終了位置のシンボルが親の始点の接続先と一致するかを調べる
	 */
	public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {
		boolean isJoint = false;

		// D&D 終了位置の上にあるシンボルを調べる
		shapeIf afterShapeIf = null;// D&D 終了位置の下にあるシンボル
		Vector symbolList = ctl.getVector();// シンボルの一覧を取得する
		// The first shape in list order that contains the release point wins, even if other shapes
		// overlap it.
		for (int i = 0; i < symbolList.size(); i++) {
			// シンボルを順次調べる
			SymbolIf symbol = (SymbolIf) symbolList.get(i);

			// シンボルが shapeIf に代入可能なタイプかどうかを調べる
			if (symbol instanceof shapeIf) {
				// 代入可能なタイプの場合は d&d 座標を含むかどうかを調べる
				shapeIf shape = (shapeIf) symbol;
				if (shape.isExist(e.getPoint())) {
					// 代入可能シンボルがヒットした場合
					afterShapeIf = shape;
					break;
				}
			}
		}

		if ((parent !=null) && (afterShapeIf != null)) {
			// D&D 移動先に他のシンボルが存在した場合
			// 親シンボルの始点を取得
			EdgePoint preEdgePoint = parent.getPreEdgePoint();
		
			// A null or empty ID on either side gives false, so an unconnected parent start never
			// matches. For example, if the parent start is connected to ID A, a release over a
			// shape with ID A yields true; over any other shape, or over empty space, it yields
			// false.
			if ((preEdgePoint != null) 
					&& (preEdgePoint.getConnectID() != null)
					&& (preEdgePoint.getConnectID().length() !=0)
					&& (afterShapeIf.getID() != null)
					&& (afterShapeIf.getID().length() !=0)
			) {

				if (preEdgePoint.getConnectID().equals(afterShapeIf.getID())) {
					isJoint = true;
				}

			}
		}

		return isJoint;
	}
}
