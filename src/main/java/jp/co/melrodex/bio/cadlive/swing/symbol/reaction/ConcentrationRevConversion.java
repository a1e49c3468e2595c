/*
 * Draws and edits a reversible conversion reaction (attribute "309") attached to a concentration
 * symbol. The constructor sets edge point directions as in the irreversible variant. draw lets the
 * superclass draw the line at the frame width. It then derives helper points with arrowPoints to
 * place an LRMultiArc and fills one arrow from p1 toward p2. It recomputes the points and fills a
 * second arrow with the arguments reversed. mouseReleased rejects connections of either end to IDs
 * starting with "dm", "do" or "nd".
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LRMultiArc;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * <p>タイトル:濃度変化可逆変換 </p>
 */
public class ConcentrationRevConversion extends OptionReactionIf {
	private final String ATTRIBUTE = "309";
	private final String CLASSIFICATION =  "reversible_conversion_regarding_multicomponent";
    /**
     * Shared scratch points; each pass in draw overwrites them before use.
     */
    Point p1 = new Point();
    Point p2 = new Point();

	public ConcentrationRevConversion() {
		super("309");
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
		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		g.setColor(frameColor);
		Vector vEp = getEdgePoints();
		int x1, y1, x2, y2;
		// A free end (empty connect ID) uses X/Y; a connected one uses getX2/getY2.
		if("".equals(((EdgePoint)vEp.elementAt(0)).getConnectID())){
			x1 = ((EdgePoint)vEp.elementAt(0)).getX();
			y1 = ((EdgePoint)vEp.elementAt(0)).getY();
		}else{
			x1 = ((EdgePoint)vEp.elementAt(0)).getX2();
			y1 = ((EdgePoint)vEp.elementAt(0)).getY2();
		}
		// With more than two points, element 2 replaces edge point 1 as the far point of the first
		// arrow and arc.
		if(vEp.size() > 2){
			x2 = ((EdgePoint)vEp.elementAt(2)).getX();
			y2 = ((EdgePoint)vEp.elementAt(2)).getY();
		}else{
			if("".equals(((EdgePoint)vEp.elementAt(1)).getConnectID())){
				x2 = ((EdgePoint)vEp.elementAt(1)).getX();
				y2 = ((EdgePoint)vEp.elementAt(1)).getY();
			}else{
				x2 = ((EdgePoint)vEp.elementAt(1)).getX2();
				y2 = ((EdgePoint)vEp.elementAt(1)).getY2();
			}
		}
		p1.setLocation(x1, y1);
		p2.setLocation(x2, y2);
		// Each arrowPoints call builds on points from the previous one. v3's second point becomes
		// the arc centre. arkDegree between the first points of v4 and v5, minus 45, becomes the
		// arc's R.
		Vector v = arrowPoints(180.0, 3.0, p1, p2);
		Vector v2 = arrowPoints(180.0, 3.0, p1,(Point)v.elementAt(0));
		Vector v3 = arrowPoints(90.0, 0.0, (Point)v2.elementAt(0), p1);
		Vector v4 = arrowPoints(180.0, 15.0, (Point)v2.elementAt(0), p2);
		Vector v5 = arrowPoints(180.0, 15.0, (Point)v2.elementAt(0), (Point)v4.elementAt(0));
		// A new arc of type "308" is built on every draw and drawn with no controller.
		shapeIf lmArc = new LRMultiArc("308");
		Point pp = new Point((Point)v3.elementAt(1));
		lmArc.setCX(pp.x);
		lmArc.setCY(pp.y);
		lmArc.setR(arkDegree((Point)v4.elementAt(0), (Point)v5.elementAt(0)) - 45);
		lmArc.draw(g, null);

		// First arrowhead, with p1 then p2 as arguments.
		fillArrow(g,p1,p2);

		// Second pass chooses points as the irreversible variant does, and fills the arrow with
		// the order reversed.
		if(vEp.size() > 2){
			x1 = ((EdgePoint)vEp.elementAt(vEp.size() - 1)).getX();
			y1 = ((EdgePoint)vEp.elementAt(vEp.size() - 1)).getY();
		} else{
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
		// A connection to an ID with one of these prefixes is reverted and the result forced to
		// false.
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
		return flg;
	}

}
