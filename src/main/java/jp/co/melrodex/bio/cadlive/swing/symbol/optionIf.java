package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;

/**
 * <p>Title: option interface</p>
 * <p>Base of the option symbols (binding, transition state). An option is a box with a centre and
 * a size, and it owns its own lines (getVector); those lines are not in the SymbolCtrl, so the
 * option passes the mouse events on to them.</p>
 */
public abstract class optionIf extends ReactionIf {

	protected int cx = 0;  // center point x
	protected int cy = 0;  // center point y
	private int width  = 0;
	private int height = 0;

	protected String materialNo = "0";

	/**
	 * The option's own lines (ReactionIf).
	 */
	private Vector vector = new Vector();

	// マウスの押し座標
	private int mx;
	private int my;

	/**
	 * 自分のタイプを返却する。
	 * @return Symbolのタイプ（Option として返す）
	 */
	public String isType() {
		return "Option";
	}

	public boolean isLine() {
		return false;
	}

	/**
	 * CX の設定（コンポーネントの中心Ｘ座標）
	 */
	public void setCX(int cx) { this.cx = cx; }

	/**
	 * CX の取得（コンポーネントの中心Ｘ座標）
	 */
	public int getCX() { return cx; }

	/**
	 * CY の設定（コンポーネントの中心Ｙ座標）
	 */
	public void setCY(int cy) { this.cy = cy; }

	/**
	 * CY の取得（コンポーネントの中心Ｙ座標）
	 */
	public int getCY() { return cy; }

	public void setWidth(int width) { this.width = width; }
	public int getWidth() { return width; }
	public void setHeight(int height) { this.height = height; }
	public int getHeight() { return height; }

	/**
	 * Returns the live list of the option's own lines; callers add to it directly.
	 */
	public Vector getVector() {
		return vector;
	}

	/**
	 * Binding symbols return their complex player. Other options have none.
	 */
	public shapeIf getComplexOrModified() {
		return null;
	}

	/**
	 * 線の数: counts the option's own lines joining the same two ends (connect IDs, either way
	 * round) as tmpStart and tmpEnd.
	 */
	public int DuplicateChk(EdgePoint tmpStart, EdgePoint tmpEnd) {
		int cnt = 0;
		for (int i = 0; i < vector.size(); i++) {
			if (isSameEnds((LineIf)vector.elementAt(i), tmpStart, tmpEnd)) {
				cnt++;
			}
		}
		return cnt;
	}

	/**
	 * 線の順番: 1-based position of reaction among the lines counted by DuplicateChk, in the
	 * order of getVector. 0 when reaction does not join these two ends.
	 */
	public int DuplicateNo(EdgePoint tmpStart, EdgePoint tmpEnd, ReactionIf reaction) {
		int no = 0;
		for (int i = 0; i < vector.size(); i++) {
			LineIf line = (LineIf)vector.elementAt(i);
			if (isSameEnds(line, tmpStart, tmpEnd)) {
				no++;
				if (line == reaction) {
					return no;
				}
			}
		}
		return 0;
	}

	private boolean isSameEnds(LineIf line, EdgePoint tmpStart, EdgePoint tmpEnd) {
		String id1 = line.getEdgePoint(0).getConnectID();
		String id2 = line.getEdgePoint(1).getConnectID();
		return (id1.equals(tmpStart.getConnectID()) && id2.equals(tmpEnd.getConnectID()))
			|| (id1.equals(tmpEnd.getConnectID()) && id2.equals(tmpStart.getConnectID()));
	}

	/**
	 * Attachment points on the option's box, as shapeIf.PlayerAttachment does for the rectangle
	 * styles: the side facing ptEnd is divided into n points. Every option is a box, so the type is
	 * not looked at.
	 * @param ptCenter symbolの中心点
	 * @param ptEnd エッジの終点
	 * @param lx symbolの横長
	 * @param ly symbolの縦長
	 * @param type symbolの種類
	 * @param n 線の数
	 * @return n 点の分点を含むベクタ
	 */
	public Vector PlayerAttachment(Point ptCenter, Point ptEnd, double lx, double ly, String type, int n) {
		int direction = crossDirection(ptCenter, ptEnd, lx, ly);
		Vector vctSidePoint = sidePoint(direction, ptCenter, lx, ly);
		Point pt3 = (Point)vctSidePoint.elementAt(0);
		Point pt4 = (Point)vctSidePoint.elementAt(1);
		return lineDivide(pt3, pt4, n);
	}

	/**
	 * Side of the box the end point lies on: 1 right, 2 top, 3 left, 4 bottom (as shapeIf).
	 */
	private int crossDirection(Point ptCenter, Point ptEnd, double lx, double ly) {
		double tan1, tan2;
		if (ptEnd.x == ptCenter.x) {
			if (ptEnd.y <= ptCenter.y) { return 2; }
			else { return 4; }
		}
		tan1 = (double)(ptEnd.y - ptCenter.y) / (double)(ptEnd.x - ptCenter.x);
		tan2 = ly / lx;

		if (ptEnd.x > ptCenter.x) {
			if (tan1 > tan2) { return 4; }
			else if (tan1 <= -tan2) { return 2; }
			else { return 1; }
		}
		else {
			if (tan1 > tan2) { return 2; }
			else if (tan1 <= -tan2) { return 4; }
			else { return 3; }
		}
	}

	/**
	 * The two corners of the given side (as shapeIf), as new points.
	 */
	private Vector sidePoint(int crossDirection, Point ptCenter, double lx, double ly) {
		Vector vctSidePoint = new Vector();
		Point ptRU = new Point(ptCenter.x + (int)(lx/2), ptCenter.y - (int)(ly/2));
		Point ptRD = new Point(ptRU.x, ptCenter.y + (int)(ly/2));
		Point ptLU = new Point(ptCenter.x - (int)(lx/2), ptRU.y);
		Point ptLD = new Point(ptLU.x, ptRD.y);

		if (crossDirection == 1) {
			vctSidePoint.add(ptRD);
			vctSidePoint.add(ptRU);
		}
		else if (crossDirection == 2) {
			vctSidePoint.add(ptRU);
			vctSidePoint.add(ptLU);
		}
		else if (crossDirection == 3) {
			vctSidePoint.add(ptLU);
			vctSidePoint.add(ptLD);
		}
		else {
			vctSidePoint.add(ptLD);
			vctSidePoint.add(ptRD);
		}
		return vctSidePoint;
	}

	/**
	 * 中心座標と自分の線を dx, dy だけ平行移動する。
	 * Goes through the setters so subclass overrides of setCX/setCY also apply.
	 */
	public void symbolTranslator(int dx, int dy) {
		setCX(getCX() + dx);
		setCY(getCY() + dy);
		for (int i = 0; i < vector.size(); i++) {
			((LineIf)vector.elementAt(i)).symbolTranslator(dx, dy);
		}
	}

	/**
	 * A selected option is deleted, like a shape.
	 */
	public boolean symbolDel(Point p) {
		return getStatus();
	}

	/**
	 * マウスを押した時: own lines get the press first (their ends can then be dragged), then the
	 * option is selected when the press is inside its box. With Ctrl held a miss keeps the
	 * selection.
	 */
	public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
		Point p = e.getPoint();
		if (e.isPopupTrigger()) {
			if (isExist(p) || isExistLine(p, "Pressed")) {
				setStatus(true);
				showPopup(e);
			}
			return true;
		}
		mx = (int)(p.getX()*NCConfiguration.getMagnificationSize());
		my = (int)(p.getY()*NCConfiguration.getMagnificationSize());

		for (int i = 0; i < vector.size(); i++) {
			((LineIf)vector.elementAt(i)).mousePressed(e, ctl);
		}

		if (isExist(p)) {
			setStatus(true);
		} else {
			shapeCtrl sctrl = (shapeCtrl)ctl;
			if (sctrl.getIsPressedCtrlKey() == false) { setStatus(false); }
		}
		return true;
	}

	/**
	 * マウスを離した時: passed on to the own lines; true when one of them got connected.
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		if (e.isPopupTrigger()) {
			showPopup(e);
			return false;
		}
		boolean flg = false;
		for (int i = 0; i < vector.size(); i++) {
			if (((LineIf)vector.elementAt(i)).mouseReleased(e, ctl)) {
				flg = true;
			}
		}
		return flg;
	}

	/**
	 * マウスドラッグ処理: an own line that is being dragged takes the drag; otherwise a selected
	 * option whose centre is inside rect is moved, as shapeIf does.
	 */
	public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle rect) {
		boolean flg = false;
		for (int i = 0; i < vector.size(); i++) {
			if (((LineIf)vector.elementAt(i)).mouseDragged(e, ctl, rect)) {
				flg = true;
			}
		}
		if (flg) { return true; }

		if (getStatus() && rect.contains(getCX(), getCY())) {
			int x;
			int y;
			int dx = 0;
			int dy = 0;
			Point pp = e.getPoint();
			Point p = new Point((int)(pp.getX()*NCConfiguration.getMagnificationSize()),
				(int)(pp.getY()*NCConfiguration.getMagnificationSize()));

			if (p.x > rect.x && p.x < rect.width) {
				dx = p.x - mx;
				mx = p.x;
			}
			if (p.y > rect.y && p.y < rect.height) {
				dy = p.y - my;
				my = p.y;
			}
			x = getCX() + dx;
			y = getCY() + dy;
			// Keeps the centre within rect.x..rect.width-1 and rect.y..rect.height-1.
			if (x < rect.x) { x = rect.x; }
			else if (x > rect.width-1) { x = rect.width-1; }
			if (y < rect.y) { y = rect.y; }
			else if (y > rect.height-1) { y = rect.height-1; }
			setCX(x);
			setCY(y);
			return true;
		}
		return false;
	}
}
