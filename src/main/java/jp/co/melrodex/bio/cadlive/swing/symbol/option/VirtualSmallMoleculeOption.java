/*
 * Places a pair of small-molecule squares, Reactant and Product, beside a reaction, and paints and
 * hit-tests them as one shape. Building it with a reaction records the positions of that
 * reaction's first two edge points and centers the shape on the reaction. It then spreads the
 * squares 30 pixels to each side and shifts them vertically by a step that grows with the
 * reaction's duplicate count. setAttachmentPlayerDrawPosition offers another layout based on the
 * squares' widths. The squares' lines read the attached reaction and segment back from this
 * option, and a click on either square installs that square's popup menu as this shape's menu.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.VirtualSmallMoleculeDialog;

/**
 * 
 * 低分子player（Reactant / Product の square）を反応に付けて表示するクラス
 * 
 */

public class VirtualSmallMoleculeOption extends shapeIf {

	private VirtualSmallMoleculeDialog virtualSmallMoleculeDialog = null;

	/**
	 * Reactant square, positioning 0. It is created in the no-argument constructor, which every
	 * other constructor chains to, so both squares are always present.
	 */
	private VirtualSmallMoleculeSquare preSquare;

	private VirtualSmallMoleculeSquare afterSquare;

	//低分子反応（OR Attachment）
	private ReactionIf attachmentReaction;

	/**
	 * Vertical step in pixels per duplicate; setDuplicatePosition multiplies it by the duplicate
	 * count.
	 */
	private int DEFAULT_DISTANCE = 20;

	/**
	 * Positions copied from the reaction's edge points 0 and 1, or the points given to the
	 * two-point constructor.
	 */
	private Point attachmentReactionPrePoint = new Point();

	private Point attachmentReactionAfterPoint = new Point();

	public String isType() {
		return "";
	}

	public void setSymbolColor() {
	}

	public VirtualSmallMoleculeDialog getSmallMoleculeDialog() {
		return virtualSmallMoleculeDialog;
	}

	public ReactionIf getAttachmentReaction() {
		return attachmentReaction;
	}

	public VirtualSmallMoleculeSquare getPreSmallMoleculeSquare() {
		return preSquare;
	}

	public VirtualSmallMoleculeSquare getAfterSmallMoleculeSquare() {
		return afterSquare;
	}

	public void setSmallMoleculeDialog(VirtualSmallMoleculeDialog virtualSmallMoleculeDialog) {
		this.virtualSmallMoleculeDialog = virtualSmallMoleculeDialog;
	}

	/**
	 * Derives the square IDs from this one: the first two characters, then 910 or 920, then the
	 * rest. For example, "AB12" gives "AB91012" and "AB92012". A null ID, or one of two characters
	 * or fewer, leaves the square IDs unchanged.
	 */
	public void setID(String id) {
		super.setID(id);
		if (id != null && id.length() > 2) {
			String key = id.substring(0, 2);
			String no = id.substring(2, id.length());
			preSquare.setID(key + "910" + no);
			afterSquare.setID(key + "920" + no);
		}
	}

	/**
	 * Builds the two squares with positioning 0 and 1 and names them Reactant and Product. No
	 * popup menu is set until a square is hit.
	 */
	public VirtualSmallMoleculeOption() {
		super();
		this.isUpperCompression = false;
		materialNo = "virtual_small_molecule";
		setType("virtual_small_molecule");
		this.setPopupMenu(null);
		preSquare = new VirtualSmallMoleculeSquare(this, 0);
		afterSquare = new VirtualSmallMoleculeSquare(this, 1);
		preSquare.setPlayerName("Reactant");
		afterSquare.setPlayerName("Product");
	}

	/**
	 * Keeps the caller's Point objects themselves, so later changes to them show through. No
	 * reaction is attached and no layout is computed.
	 */
	public VirtualSmallMoleculeOption(Point prePoint, Point afterPoint) throws Exception {
		this();
		attachmentReactionPrePoint = prePoint;
		attachmentReactionAfterPoint = afterPoint;
	}

	/**
	 * The reaction must be stored before the layout calls, which read its edge points; edge points
	 * 0 and 1 must exist.
	 */
	public VirtualSmallMoleculeOption(ReactionIf attachment) throws Exception {
		this();
		attachmentReaction = attachment;
		setAttachmentReactionPrePoint();
		setAttachmentReactionAfterPoint();
		setAttachmentPlayerPoint();

	}

	public VirtualSmallMoleculeOption(ReactionIf attachment, boolean molecule) throws Exception {
		this(attachment);
		if (molecule) {
			if (!"virtual_homo_association_or_modification_with_stoichiometric_changes".equals(attachment.getType())) {
				if ("virtual_elimination_with_stoichiometric_changes".equals(attachment.getType())) {
				}
			}
		}
	}

	/**
	 * Paints only the two squares; the option itself has no outline.
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		g.setColor(Color.black);
		preSquare.draw(g);
		afterSquare.draw(g);
	}

	private void setAttachmentReactionPrePoint() {
		attachmentReactionPrePoint.setLocation(attachmentReaction.getEdgePoint(0).getX(), attachmentReaction.getEdgePoint(0).getY());
	}

	private void setAttachmentReactionAfterPoint() {
		attachmentReactionAfterPoint.setLocation(attachmentReaction.getEdgePoint(1).getX(), attachmentReaction.getEdgePoint(1).getY());
	}

	/**
	 * The pre square is tested first, so it wins where the two overlap. A hit also swaps in that
	 * square's popup menu for showPopup to use; a miss leaves the previous menu in place.
	 */
	public boolean isExist(Point p) {
		if (preSquare.isExist(p)) {
			setPopupMenu(preSquare.getPopupMenu());
			return true;
		}

		if (afterSquare.isExist(p)) {
			setPopupMenu(afterSquare.getPopupMenu());
			return true;
		}
		return false;
	}

	/**
	 * Layout used at construction. For a concentration symbol the shape takes the symbol's center
	 * and the squares sit 30 pixels either side, with no vertical change. Otherwise each end point
	 * uses X2/Y2 when its edge point is connected and X/Y when not. The shape center is their
	 * midpoint: for example, (100,40) and (200,60) give (150,50), with squares at x 120 and 180.
	 * setDuplicatePosition then sets the heights.
	 */
	public void setAttachmentPlayerPoint() {

		if (attachmentReaction instanceof ConcentrationSymbol) {
			ConcentrationSymbol concent = (ConcentrationSymbol) attachmentReaction;
			this.setCX(concent.getCX());
			this.setCY(concent.getCY());
			preSquare.setCX(this.getCX() - 30);
			afterSquare.setCX(this.getCX() + 30);
		} else {
			Vector vEp = attachmentReaction.getEdgePoints();
			EdgePoint ep1 = null;
			EdgePoint ep2 = null;

			//分枝反応ではsegmentに応じたEdgePointを使い、範囲外なら基本Index 0,1 に戻す
			if (segment < 0 || 5 < segment)
				segment = 0;
			//分枝反応以外の場合のEdgePoint取り
			if (segment == 0) {
				ep1 = (EdgePoint) vEp.elementAt(0);
				if (vEp.size() > 2) {
					ep2 = (EdgePoint) vEp.elementAt(2);
				} else {
					ep2 = (EdgePoint) vEp.elementAt(1);
				}
			}
			//分岐反応の場合のEdgePoint取り
			else {
				// Segment k pairs edge points k+1 and k+2, falling back to edge point 1 for the
				// second one, or to 0 and 1 when k+1 is out of range.
				if (vEp.size() > segment + 1) {
					ep1 = (EdgePoint) vEp.elementAt(segment + 1);
					if (vEp.size() > segment + 2) {
						ep2 = (EdgePoint) vEp.elementAt(segment + 2);
					} else {
						ep2 = (EdgePoint) vEp.elementAt(1);
					}
				} else {
					ep1 = (EdgePoint) vEp.elementAt(0);
					ep2 = (EdgePoint) vEp.elementAt(1);
				}
			}

			int attachmentSX, attachmentSY, attachmentEX, attachmentEY;

			if (ep1.getConnectID() != null && !"".equals(ep1.getConnectID())) {
				attachmentSX = ep1.getX2();
				attachmentSY = ep1.getY2();
			} else {
				attachmentSX = ep1.getX();
				attachmentSY = ep1.getY();
			}

			if (ep2.getConnectID() != null && !"".equals(ep2.getConnectID())) {
				attachmentEX = ep2.getX2();
				attachmentEY = ep2.getY2();
			} else {
				attachmentEX = ep2.getX();
				attachmentEY = ep2.getY();
			}
			//Reaction circle中心位置追加
			attachmentReaction.setHalfPoint(attachmentSX, attachmentSY, attachmentEX, attachmentEY);
			// The reaction receives the same end points through setHalfPoint before the shape
			// center moves to their midpoint.
			this.setCX((attachmentSX + attachmentEX) / 2);
			this.setCY((attachmentSY + attachmentEY) / 2);
			preSquare.setCX(this.getCX() - 30);
			afterSquare.setCX(this.getCX() + 30);
			this.setDuplicatePosition();
		}

	}

	/**
	 * Layout that spaces each square half its width plus 10 pixels from the shape center. A
	 * concentration symbol lifts the shape one symbol height above the symbol, and the squares a
	 * further DEFAULT_DISTANCE. Otherwise the center is the midpoint of the chosen end points, and
	 * if the first lies right of the second the squares trade x, so Reactant stays on the first
	 * point's side. In that case square heights are not changed.
	 */
	public void setAttachmentPlayerDrawPosition() {
		//低分子反応の設定

		if (attachmentReaction instanceof ConcentrationSymbol) {

			ConcentrationSymbol concent = (ConcentrationSymbol) attachmentReaction;
			this.setCX(concent.getCX());
			this.setCY(concent.getCY() - concent.getHeight());
			preSquare.setCX(this.getCX() - preSquare.getWidth() / 2 - 10);
			afterSquare.setCX(this.getCX() + afterSquare.getWidth() / 2 + 10);
			preSquare.setCY(this.getCY() - DEFAULT_DISTANCE);
			afterSquare.setCY(this.getCY() - DEFAULT_DISTANCE);

		} else {
			Vector vEp = attachmentReaction.getEdgePoints();
			EdgePoint ep1 = null;
			EdgePoint ep2 = null;
			// Unlike setAttachmentPlayerPoint, this also drops to segment 0 when the list is too
			// short for the segment's pair.
			if (segment != 0 && vEp.size() < segment + 2) {
				//分枝反応の場合は ReactionのSegmentの数は不一致が起る
				segment = 0;
			}

			if (segment < 0 || 5 < segment)
				segment = 0;
			//分枝反応以外の場合のEdgePoint取り
			if (segment == 0) {
				ep1 = (EdgePoint) vEp.elementAt(0);
				if (vEp.size() > 2) {
					ep2 = (EdgePoint) vEp.elementAt(2);
				} else {
					ep2 = (EdgePoint) vEp.elementAt(1);
				}
			}
			//分岐反応の場合のEdgePoint取り
			else {
				if (vEp.size() > segment + 1) {
					ep1 = (EdgePoint) vEp.elementAt(segment + 1);
					if (vEp.size() > segment + 2) {
						ep2 = (EdgePoint) vEp.elementAt(segment + 2);
					} else {
						ep2 = (EdgePoint) vEp.elementAt(1);
					}
				} else {
					ep1 = (EdgePoint) vEp.elementAt(0);
					ep2 = (EdgePoint) vEp.elementAt(1);
				}
			}

			int x1, y1, x2, y2;
			if (ep1.getConnectID() != null && !"".equals(ep1.getConnectID())) {
				x1 = ep1.getX2();
				y1 = ep1.getY2();
			} else {
				x1 = ep1.getX();
				y1 = ep1.getY();
			}

			if (ep2.getConnectID() != null && !"".equals(ep2.getConnectID())) {
				x2 = ep2.getX2();
				y2 = ep2.getY2();
			} else {
				x2 = ep2.getX();
				y2 = ep2.getY();
			}

			this.setCX((x1 + x2) / 2);
			this.setCY((y1 + y2) / 2);

			// For example, center x 150 with square widths 40 gives Reactant at 150 - 20 - 10 =
			// 120 and Product at 180.
			int cx = this.getCX() - preSquare.getWidth() / 2 - 10;
			preSquare.setCX(cx);
			cx = this.getCX() + afterSquare.getWidth() / 2 + 10;
			afterSquare.setCX(cx);

			if (x1 > x2) {
				int x = preSquare.getCX();
				preSquare.setCX(afterSquare.getCX());
				afterSquare.setCX(x);
			}
		}

	}

	/***
	 * Reactionの方向に応じて、
	 * 低分子playerの位置を再計算する
	 * 
	 */
	//Reactionの連結情報で設置の幅を追加

	public void setDuplicatePosition() {

		// The side comes from the reaction's first two edge points. If both have Y not less than
		// Y2, or both have X not less than X2, the center moves 20 up and the squares go
		// DEFAULT_DISTANCE times the duplicate count above it; otherwise everything moves down.
		// For example, center y 100 with duplicate 2 on the upper side gives center 80 and squares
		// at 40. A duplicate count of 0 puts the squares on the center line.
		EdgePoint ep1 = attachmentReaction.getEdgePoint(0);
		EdgePoint ep2 = attachmentReaction.getEdgePoint(1);

		// SmallMolecule の位置に決定
		int dup = ep1.getDuplicate();
		if ((ep1.getY() >= ep1.getY2() && ep2.getY() >= ep2.getY2()) ||//up and down
			(ep1.getX() >= ep1.getX2() && ep2.getX() >= ep2.getX2())) {
			this.setCY(this.getCY() - 20);
			preSquare.setCY(this.getCY() - DEFAULT_DISTANCE * dup);
			afterSquare.setCY(this.getCY() - DEFAULT_DISTANCE * dup);
		} else {
			this.setCY(this.getCY() + 20);
			preSquare.setCY(this.getCY() + DEFAULT_DISTANCE * dup);
			afterSquare.setCY(this.getCY() + DEFAULT_DISTANCE * dup);
		}
	}

	/**
	 * A menu opens only on a hit on a square, and isExist has just installed that square's menu.
	 * The event is shifted by the offset from NCConfiguration.getRightMousePoint before its
	 * coordinates place the menu on the event's component.
	 */
	public void showPopup(MouseEvent e) {
		if (isExist(new Point(e.getX(), e.getY()))) {
			Point mousePoint = NCConfiguration.getRightMousePoint(e.getPoint());
			e.translatePoint((int) mousePoint.getX(), (int) mousePoint.getY());
			this.getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	private void printError(Object msg) {
	}

	private void print(Object msg) {
	}
}
