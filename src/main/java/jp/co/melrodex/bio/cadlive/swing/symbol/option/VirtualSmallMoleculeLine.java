/*
 * Draws one arrowed connector between a small-molecule square and the reaction it is attached to.
 * A square with positioning 0 owns the pre end of the line and one with positioning 1 owns the
 * after end, and the opposite end sits on the reaction. Each call to draw(Graphics) first places
 * the reaction end from the square's option (its attached reaction and segment). It then puts the
 * square end at the square's center, with a perimeter point aimed at the reaction end, and finally
 * strokes the line and arrowhead. Both endpoints are recomputed on every such call, so a moved
 * square or reaction is followed at the next paint.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;

/**
 * 低分子すべて（模式的な低分子線）
 */
public class VirtualSmallMoleculeLine extends ReactionIf {

	private final boolean DEBUG = false;

	/**
	 * The square this line belongs to; its positioning (0 or 1) decides which end of the line it
	 * owns. ginit and both attachment methods read it, so it must be set first.
	 */
	private VirtualSmallMoleculeSquare m_attachmentPlayer;

	/**
	 * Scratch points refilled by each setPlayerAttachment call and passed to PlayerAttachment as
	 * the square center and the aiming target.
	 */
	private Point centerPoint = new Point();

	private Point anotherPoint = new Point();

	public String isType() {
		return "";
	}

	/**
	 * Sets the symbol type and attribute to virtual_small_molecule. The square link stays null
	 * until the other constructor assigns it.
	 */
	public VirtualSmallMoleculeLine() {
		super();
		this.isUpperCompression = false;
		setType("virtual_small_molecule");
		attribute = "virtual_small_molecule";
	}

	public VirtualSmallMoleculeLine(VirtualSmallMoleculeSquare player) {
		this();
		this.m_attachmentPlayer = player;
		// ginit reads the square's positioning, so it has to run after the assignment above.
		ginit();
	}

	/**
	 * Positioning 0 gives the pre end direction 0 and the after end 1; positioning 1 gives the
	 * reverse. Any other positioning leaves both directions as they were.
	 */
	void ginit() {
		if (m_attachmentPlayer.getPositioning() == 0) {
			this.getPreEdgePoint().setDirect(0);
			this.getAfterEdgePoint().setDirect(1);
		} else if (m_attachmentPlayer.getPositioning() == 1) {
			this.getPreEdgePoint().setDirect(1);
			this.getAfterEdgePoint().setDirect(0);
		}
	}

	/**
	 * 低分子square側の端点を、squareの中心と square 外周上の連結点に設定します。
	 */
	public void setPlayerAttachment() {

		EdgePoint preEP = this.getEdgePoint(0);
		EdgePoint afterEP = this.getEdgePoint(1);
		centerPoint.setLocation(m_attachmentPlayer.getCX(), m_attachmentPlayer.getCY());

		// The aiming target is the far end of the line. It must already hold reaction-side
		// coordinates, which is why draw calls setReactionAttachment first.
		if (m_attachmentPlayer.getPositioning() == 0) {
			anotherPoint.setLocation(afterEP.getX(), afterEP.getY());
		} else if (m_attachmentPlayer.getPositioning() == 1) {
			anotherPoint.setLocation(preEP.getX(), preEP.getY());
		}

		Vector v =
			m_attachmentPlayer.PlayerAttachment(
				centerPoint,
				anotherPoint,
				m_attachmentPlayer.getWidth(),
				m_attachmentPlayer.getHeight(),
				"4",
				1);

		// Only the first returned point is used. It becomes X2/Y2 of the square's end while X/Y
		// stay at the square center, so that end carries both the center and the perimeter point.
		Point pt = (Point) v.firstElement();
		if (m_attachmentPlayer.getPositioning() == 0) {
			preEP.setX(m_attachmentPlayer.getCX());
			preEP.setY(m_attachmentPlayer.getCY());
			preEP.setX2(pt.x);
			preEP.setY2(pt.y);
		} else if (m_attachmentPlayer.getPositioning() == 1) {

			afterEP.setX(m_attachmentPlayer.getCX());
			afterEP.setY(m_attachmentPlayer.getCY());
			afterEP.setX2(pt.x);
			afterEP.setY2(pt.y);

		}

	}

	/**
	 * Places the reaction end of the line and leaves the square end alone. For a concentration
	 * symbol the end goes to a top corner of its box: top-left when the square owns the pre end,
	 * top-right otherwise. For example, center (100,80) and size 40×20 give (80,70) or (120,70).
	 */
	public void setReactionAttachment() {

		ReactionIf reaction = m_attachmentPlayer.getSmallMoleculeOption().getAttachmentReaction();
		if (reaction instanceof ConcentrationSymbol) {
			ConcentrationSymbol concent = (ConcentrationSymbol) reaction;
			if (m_attachmentPlayer.getPositioning() == 0) {
				getAfterEdgePoint().setX(concent.getCX() - concent.getWidth() / 2);
				getAfterEdgePoint().setY(concent.getCY() - concent.getHeight() / 2);

				getAfterEdgePoint().setX2(concent.getCX() - concent.getWidth() / 2);
				getAfterEdgePoint().setY2(concent.getCY() - concent.getHeight() / 2);
			} else if (m_attachmentPlayer.getPositioning() == 1) {

				getPreEdgePoint().setX(concent.getCX() + concent.getWidth() / 2);
				getPreEdgePoint().setY(concent.getCY() - concent.getHeight() / 2);

				getPreEdgePoint().setX2(concent.getCX() + concent.getWidth() / 2);
				getPreEdgePoint().setY2(concent.getCY() - concent.getHeight() / 2);
			}
			return;
		} else {
			Vector vEp = m_attachmentPlayer.getSmallMoleculeOption().getAttachmentReaction().getEdgePoints();
			EdgePoint attachmentPreEP = null;
			EdgePoint attachmentAfterEP = null;

			//分枝反応ではsegmentに応じたEdgePointを使い、範囲外なら基本Index 0,1 に戻す
			int segment = m_attachmentPlayer.getSmallMoleculeOption().getSegment();
			// A segment whose edge-point pair is not in the list falls back to 0, as does any
			// value outside 0..5. For example, segment 3 with 4 edge points gives 4 < 5, so 0 is
			// used.
			if (segment != 0 && vEp.size() < segment + 2) {
				segment = 0;
			}

			if (segment < 0 || 5 < segment) {
				segment = 0;
			}

			//分枝反応以外の場合のEdgePoint取り
			if (segment == 0) {
				// Segment 0 uses edge point 0 and, when present, edge point 2 (skipping 1). A
				// two-point reaction uses 0 and 1.
				attachmentPreEP = (EdgePoint) vEp.elementAt(0);
				if (vEp.size() > 2) {
					attachmentAfterEP = (EdgePoint) vEp.elementAt(2);
				} else {
					attachmentAfterEP = (EdgePoint) vEp.elementAt(1);
				}
			} //分岐反応の場合のEdgePoint取り
			else {
				// Segment k uses edge points k+1 and k+2, with edge point 1 standing in when k+2
				// is past the end. For example, segment 2 with 4 points passes the check above and
				// pairs 3 with 1.
				if (vEp.size() > segment + 1) {
					attachmentPreEP = (EdgePoint) vEp.elementAt(segment + 1);
					if (vEp.size() > segment + 2) {
						attachmentAfterEP = (EdgePoint) vEp.elementAt(segment + 2);
					} else {
						attachmentAfterEP = (EdgePoint) vEp.elementAt(1);
					}
				} else {
					attachmentPreEP = (EdgePoint) vEp.elementAt(0);
					attachmentAfterEP = (EdgePoint) vEp.elementAt(1);
				}
			}

			Vector vecPoint = null;
			//左側の点から右側の点へ分割する
			if (attachmentPreEP.getX() <= attachmentAfterEP.getX()) {
				vecPoint = lineDivide(attachmentPreEP.getLocation(), attachmentAfterEP.getLocation(), 2);
			} else if (attachmentPreEP.getX() > attachmentAfterEP.getX()) {
				vecPoint = lineDivide(attachmentAfterEP.getLocation(), attachmentPreEP.getLocation(), 2);
			} else {
				vecPoint.add(new Point(0, 0));
			}

			// Because the divided points are indexed from the left, the index is swapped when pre
			// lies right of after. This keeps the choice tied to the reaction's own direction: the
			// after end takes index 1 for a left-to-right reaction and 0 otherwise, and the pre
			// end takes the opposite.
			if (m_attachmentPlayer.getPositioning() == 0) {
				if (attachmentPreEP.getX() > attachmentAfterEP.getX()) {
					getAfterEdgePoint().setX((int) ((Point) vecPoint.elementAt(0)).getX());
					getAfterEdgePoint().setY((int) ((Point) vecPoint.elementAt(0)).getY());
				} else {
					getAfterEdgePoint().setX((int) ((Point) vecPoint.elementAt(1)).getX());
					getAfterEdgePoint().setY((int) ((Point) vecPoint.elementAt(1)).getY());
				}
				// X2/Y2 are set equal to X/Y so the reaction end has no separate connection point.
				getAfterEdgePoint().setX2(getAfterEdgePoint().getX());
				getAfterEdgePoint().setY2(getAfterEdgePoint().getY());
			} else if (m_attachmentPlayer.getPositioning() == 1) {
				if (attachmentPreEP.getX() > attachmentAfterEP.getX()) {
					getPreEdgePoint().setX((int) ((Point) vecPoint.elementAt(1)).getX());
					getPreEdgePoint().setY((int) ((Point) vecPoint.elementAt(1)).getY());
				} else {
					getPreEdgePoint().setX((int) ((Point) vecPoint.elementAt(0)).getX());
					getPreEdgePoint().setY((int) ((Point) vecPoint.elementAt(0)).getY());
				}

				getPreEdgePoint().setX2(getPreEdgePoint().getX());
				getPreEdgePoint().setY2(getPreEdgePoint().getY());
			}
		}
	}

	/**
	 * Does nothing; painting happens in draw(Graphics).
	 */
	public void draw(Graphics g, SymbolCtrl ctrl) {
	}

	/**
	 * Recomputes both ends before painting, with the reaction side first, because
	 * setPlayerAttachment aims the square's perimeter point at the other end's current
	 * coordinates.
	 */
	public void draw(Graphics g) {
		g.setColor(Color.black);
		//線分
		setReactionAttachment();
		setPlayerAttachment();
		g.drawLine(
			getPreEdgePoint().getLocation().x,
			getPreEdgePoint().getLocation().y,
			getAfterEdgePoint().getLocation().x,
			getAfterEdgePoint().getLocation().y);
		//矢印
		ARROW_LINE.fillArrow(g, getAfterEdgePoint().getLocation(), getPreEdgePoint().getLocation());
	}

	/**
	 * Always reports a miss, so the line itself is never picked by a click.
	 */
	public boolean isExist(Point p) {
		return false;
	}

	/**
	 * Labels each end with <connectID-playerName>, pre in blue and after in red, 20 pixels below
	 * the end. The label goes at X2/Y2 when the end has a non-empty connect ID, otherwise at X/Y.
	 * Black is restored at the end so later drawing is not tinted.
	 */
	private void drawEdgePointConnectData(Graphics g) {
		g.setColor(Color.blue);
		if (getPreEdgePoint().getConnectID() != null && getPreEdgePoint().getConnectID().length() > 0)
			g.drawString(
				"<" + getPreEdgePoint().getConnectID() + "-" + getPreEdgePoint().getConnectPlayerName() + ">",
				getPreEdgePoint().getX2(),
				getPreEdgePoint().getY2() + 20);
		else
			g.drawString(
				"<" + getPreEdgePoint().getConnectID() + "-" + getPreEdgePoint().getConnectPlayerName() + ">",
				getPreEdgePoint().getX(),
				getPreEdgePoint().getY() + 20);
		g.setColor(Color.red);
		if (getAfterEdgePoint().getConnectID() != null && getAfterEdgePoint().getConnectID().length() > 0)
			g.drawString(
				"<" + getAfterEdgePoint().getConnectID() + "-" + getAfterEdgePoint().getConnectPlayerName() + ">",
				getAfterEdgePoint().getX2(),
				getAfterEdgePoint().getY2() + 20);
		else
			g.drawString(
				"<" + getAfterEdgePoint().getConnectID() + "-" + getAfterEdgePoint().getConnectPlayerName() + ">",
				getAfterEdgePoint().getX(),
				getAfterEdgePoint().getY() + 20);
		g.setColor(Color.black);
	}

}
