/*
 * Extends the box symbol with a vertical bar and an attached reaction. draw adds the bar above the
 * box, and the bar top becomes endX/endY, where subclasses anchor the reaction. A pointer hit
 * counts for either the box or the reaction, and mouse events are split between them. Presses
 * select the box and/or the reaction; drags move the box when it is selected and otherwise go to
 * the reaction; releases go to the reaction unless a popup is shown. After moves, RX/RY are set to
 * the midpoint between the bar top and an edge point of the reaction.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.gene;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * OtherPlus遺伝子シンボル
 * 
 */
@SuppressWarnings("serial")
public class OtherPlus extends Other{

	/**
	 * コンストラクタ
	 */
	public OtherPlus(){
		// Only the type changes; the material number stays as set by the Other constructor.
		setType("1160");
	}

	/**
	 * 描画
	 */
	public void draw(Graphics g, SymbolCtrl ctl){
		// super.draw must run first, because it sets startX/startY, from which the bar position is
		// taken.
		super.draw(g, ctl);

		/* 縦棒 */
		int sx = startX + getWidth() / 8;
		// The bar stands width/8 to the right of the filled rectangle and rises one symbol height
		// from the center line; with the center at (100, 50) it is at x=122, from y 50 up to 36.
		int sy = startY;
		int ey = startY - getHeight();

		g.drawLine(sx, sy, sx, ey);

		// The bar top is stored as the anchor that subclasses use for the reaction's start edge
		// point and for the RX/RY midpoint.
		endX = sx;
		endY = ey;
	}
	/**
	 * 平行移動
	 */
	public void symbolTranslator(int dx, int dy){
		// Moves the symbol itself, then shifts every edge point of the reaction by the same amount
		// so the reaction stays attached.
		super.symbolTranslator(dx, dy);

		/* EdgePoint移動 */
		Vector vEp = getReaction().getEdgePoints();
		EdgePoint ep = null;
		for(int k = 0; k < vEp.size(); k++){
			ep = (EdgePoint)vEp.elementAt(k);
			// Each pass overwrites RX/RY with the midpoint between the bar top and this edge
			// point, so after the loop they follow the last edge point; endX/endY still hold the
			// bar top from the previous draw.
			ep.setX(ep.getX() + dx);
			ep.setY(ep.getY() + dy);

			/* 縦棒と依存関係 */
			setRX( (endX + ep.getX()) / 2);
			setRY( (endY + ep.getY()) / 2);
		}
	}
	/**
	 * 全EP
	 */
	public void setStatusEP(boolean status){
		// Sets the selection flag of every edge point of the reaction to the same value.
		Vector vEp = getReaction().getEdgePoints();
		EdgePoint ep = null;
		for(int k = 0; k < vEp.size(); k++){
			ep = (EdgePoint)vEp.elementAt(k);
			ep.setStatus(status);
		}
	}

	/**
	 * マウス座標判定
	 */
	public boolean isExist(Point p){
		/* 親クラス内部判定 */
		if( ! super.isExist(p)){
			/* 子クラス内部判定 */
			return reaction.isExist(p);
		}else{
			return true;
		}
	}
	/**
	 * マウス座標判定線
	 */
	public boolean isExistLine(Point p, String mouse){
		// Line hits come only from the reaction, since Other.isExistLine always returns false.
		return reaction.isExistLine(p, mouse);
	}

	/**
	 * マウス(マウスが所定の領域でクリックされた動き)
	 */
	public boolean mouseClicked(MouseEvent e, SymbolCtrl ctl, NetworkConstructor NC){
		// Both the symbol and its reaction receive every click, and the result is always true.
		super.mouseClicked(e, ctl, NC);

		reaction.mouseClicked(e, ctl, NC);

		return true;
	}
	/**
	 * マウス(マウスが押された動き)
	 */
	public boolean mousePressed(MouseEvent e, SymbolCtrl ctl){
		/* 親クラスの外が押された場合 */
		if( ! super.isExist(e.getPoint())){
			// The controller must be a shapeCtrl, otherwise this cast throws ClassCastException. A
			// press outside the box without Ctrl clears the symbol's selection; with Ctrl held the
			// selection is kept.
			shapeCtrl sctrl = (shapeCtrl)ctl;
			/* Ctrlキーの有無 */
			if( ! sctrl.getIsPressedCtrlKey()){
				/* 全て無選択とする */
				setStatus(false);
			}
		}
		// Only a symbol that is still selected passes the press on to the parent handler.
		if(getStatus()){
			super.mousePressed(e, ctl);
		}

		/* 子(反応)が選択された場合 */
		if(reaction.isExist(e.getPoint()) || reaction.isExistLine(e.getPoint(), "")){
			// The reaction is selected when the press lands on it or on its line and deselected
			// otherwise, independent of the box's selection.
			reaction.setStatus(true);
			reaction.mousePressed(e, ctl);
		}else{
			reaction.setStatus(false);
		}

		return true;
	}
	/**
	 * マウス(マウスのボタンが離された動き)
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl){
		/* ポップアップメニュー(新規作成) */
		if(e.isPopupTrigger() && super.isExist(e.getPoint())){
			// A popup trigger inside the box shows the symbol's popup and ends handling with true.
			showPopup(e);
			return true;
		}

		/* EpがOther(もしくはGene)に関係した場合 */
		EdgePoint afterEdgePoint = reaction.getAfterEdgePoint();
		// When the reaction's end edge point has a connect ID (non-empty after
		// StringTool.parseString), the release is not passed to the reaction. At most the
		// reaction's popup is shown, when the trigger lands on its line and the reaction is
		// selected.
		if(afterEdgePoint != null && StringTool.parseString(afterEdgePoint.getConnectID()).length() != 0){
			if(e.isPopupTrigger() && reaction.isExistLine(e.getPoint(), "Pressed") && reaction.getStatus()){
				/* スプライン(もしくはEP)へ */
				reaction.showPopup(e);
			}
			return true;
		}
		// Otherwise the reaction handles the release and its result is returned.
		return reaction.mouseReleased(e, ctl);
	}
	/**
	 * マウス(マウスがドラッグされた動き)
	 */
	public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle rect){
		// An unselected symbol forwards the drag to its reaction, unless more than one edge point
		// is selected; in that case nothing moves and true is returned.
		if(getStatus() == false){

			/* 全EPカウント */
			int availableCount = 0;
			EdgePoint ep = null;
			Vector vEp = reaction.getEdgePoints();
			for(int i=0; i < vEp.size(); i++){
				ep = (EdgePoint)vEp.elementAt(i);
				if(ep.getStatus()){
					availableCount++;
				}
			}
			if(availableCount > 1){
				return true;
			}
			/* Otherへ送らず反応へ */
			reaction.mouseDragged(e, ctl, rect);
			return true;
		}
		int dx = 0;
		int dy = 0;

		Point pp = e.getPoint();
		// Same scaled-delta and clamping steps as Other.mouseDragged, using the inherited p1
		// point.
		p1.setLocation((int)(pp.getX() * NCConfiguration.getMagnificationSize()), (int)(pp.getY() * NCConfiguration.getMagnificationSize()));

		/* X座標 */
		if(p1.x > rect.x && p1.x < rect.width){
			dx = p1.x - mx;
			mx = p1.x;
		}
		/* Y座標 */
		if(p1.y > rect.y && p1.y < rect.height){
			dy = p1.y - my;
			my = p1.y;
		}

		if(getStatus()){
			setStatus(true);

			/* X座標設定 */
			int x = getCX() + dx;
			if (x < rect.x) {
				x = rect.x;
			} else if (x > rect.width - 1) {
				x = rect.width - 1;
			}
			setCX(x);

			/* Y座標設定 */
			int y = getCY() + dy;
			if (y < rect.y) {
				y = rect.y;
			} else if (y > rect.height - 1) {
				y = rect.height - 1;
			}
			setCY(y);
		}

		/* ★コピペ対応★ */
		String cellularComponent   = getCellularComponent();
		String cellularComponentNo = getCellularComponentNo();
		cellularComponent   = NetworkConstructor.cellularComponent;
		cellularComponentNo = NetworkConstructor.cellularComponentNo;

		/* EP移動 */
		EdgePoint ep = getReaction().getAfterEdgePoint();

		/* 縦棒と依存関係 */
		setRX( (endX + ep.getX()) / 2);
		// RX/RY become the midpoint between the bar top from the last draw and the reaction's end
		// edge point; a bar top of (122, 36) and an end point of (142, 36) give (132, 36).
		setRY( (endY + ep.getY()) / 2);

		return true;
	}

}
