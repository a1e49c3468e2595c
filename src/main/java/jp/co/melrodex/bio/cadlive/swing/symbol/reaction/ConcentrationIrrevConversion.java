/*
 * Draws and edits an irreversible conversion reaction (attribute "310") attached to a
 * concentration symbol. The constructor sets the direction of edge point 0 to 0 and of edge point
 * 1 to 1. draw lets the superclass draw the line at the frame width, then fills an arrowhead
 * between two chosen points. mouseReleased undoes any new connection of either end to a target
 * whose ID starts with "dm", "do" or "nd".
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * <p>タイトル:濃度変化 非可逆変換 </p>
 */
public class ConcentrationIrrevConversion extends OptionReactionIf {
	private final String ATTRIBUTE = "310";
	private final String CLASSIFICATION =  "irreversible_conversion_regarding_multicomponent";
    /**
     * Reused by each draw call; both are overwritten before use.
     */
    Point p1 = new Point();
    Point p2 = new Point();

	public ConcentrationIrrevConversion() {
		super("310");
		setClassification(CLASSIFICATION);

		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		ep1.setDirect(0);
		ep2.setDirect(1);
	}

	public void draw(Graphics g, SymbolCtrl ctl) {
		g.setColor(frameColor);
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		super.draw(g, ctl);
		// Stroke drops back to 1.0 after the superclass line, so the arrowhead is drawn thin
		// whatever the frame width.
		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		g.setColor(frameColor);
		Vector vEp = getEdgePoints();
		int x1, y1, x2, y2;
		// With more than two points the last element is the arrow's first point instead of edge
		// point 0.
		if(vEp.size() >2){
			x1 = ((EdgePoint)vEp.elementAt(vEp.size() - 1)).getX();
			y1 = ((EdgePoint)vEp.elementAt(vEp.size() - 1)).getY();
		} else{
			// An empty connect ID means the end is free and its own X/Y is used; a connected end
			// uses getX2/getY2.
			if("".equals(((EdgePoint)vEp.elementAt(0)).getConnectID())){
				x1 = ((EdgePoint)vEp.elementAt(0)).getX();
				y1 = ((EdgePoint)vEp.elementAt(0)).getY();
			}else{
				x1 = ((EdgePoint)vEp.elementAt(0)).getX2();
				y1 = ((EdgePoint)vEp.elementAt(0)).getY2();
			}
		}
		if("".equals(((EdgePoint)vEp.elementAt(1)).getConnectID())){
			x2 = ((EdgePoint)vEp.elementAt(1)).getX();
			y2 = ((EdgePoint)vEp.elementAt(1)).getY();
		}else{
			x2 = ((EdgePoint)vEp.elementAt(1)).getX2();
			y2 = ((EdgePoint)vEp.elementAt(1)).getY2();
		}
		p1.setLocation(x1, y1);
		p2.setLocation(x2, y2);
		fillArrow(g,p2,p1);
		g.setColor(Color.black);
	}

	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		boolean flg = super.mouseReleased(e, ctl);
		// A connection to an ID with one of these prefixes is reverted: ID and player name are
		// cleared, the connected flag is reset and the result becomes false.
		if (getPreEdgePoint().isConnectedNow(false)){
			if(getPreEdgePoint().getConnectID().substring(0,2).equals("dm")
			|| getPreEdgePoint().getConnectID().substring(0,2).equals("do")
			|| getPreEdgePoint().getConnectID().substring(0,2).equals("nd")){
				getPreEdgePoint().setConnectID("");
				getPreEdgePoint().setConnectPlayerName("");
				getPreEdgePoint().setConnectedNow(false);
				flg = false;
			}
		}
		if (getAfterEdgePoint().isConnectedNow(false)){
			if(getAfterEdgePoint().getConnectID().substring(0,2).equals("dm")
			|| getAfterEdgePoint().getConnectID().substring(0,2).equals("do")
			|| getAfterEdgePoint().getConnectID().substring(0,2).equals("nd")){
				getAfterEdgePoint().setConnectID("");
				getAfterEdgePoint().setConnectPlayerName("");
				getAfterEdgePoint().setConnectedNow(false);
				flg = false;
			}
		}
		// Returns the superclass result unless a connection was reverted.
		return flg;
	}

}
