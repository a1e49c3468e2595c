/*
 * Draws a straight segment between two NodeSpecie shapes, first moving each end onto its shape's
 * outline. draw(Graphics2D, Vector) calls setPlayerAttachment, which scans the symbol list for the
 * NodeSpecie whose ID matches each edge point's connect ID and passes it to
 * setPlayerAttachmentToPlayer. That method sets the point's X/Y to the shape centre and its X2/Y2
 * to the attachment point the shape returns. The segment is drawn between the X2/Y2 coordinates,
 * so attachment must run before drawing. centerPoint and anotherPoint are scratch points reused by
 * every call.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

public class NodeLine extends LineIf {

	private Point centerPoint;
	private Point anotherPoint;
	private boolean pathSelected;
	
	
	public void setPathSelected(boolean b) {
		pathSelected = b;

	}

	public NodeLine() {
		centerPoint = new Point();
		anotherPoint = new Point();
		pathSelected = false;
	}
	
	public String isType() {
		return "";
		
	}

	public void showPopup(MouseEvent e) {
	}
	
	public void draw(Graphics g, SymbolCtrl ctl) {
	
	}

	/**
	 * Attachment runs on every paint so the segment follows shapes moved since the last one. The
	 * colour is reset to black afterwards so the red highlight does not carry over to later
	 * symbols drawn with the same Graphics2D.
	 */
	public void draw(Graphics2D g, Vector symbolList) {
		setPlayerAttachment(symbolList);
		if (pathSelected) {
			g.setColor(Color.red);
		}
		g.drawLine(getPreEdgePoint().getX2(), getPreEdgePoint().getY2(),
				getAfterEdgePoint().getX2(), getAfterEdgePoint().getY2());
		g.setColor(Color.black);
	}
	
	public void setPlayerAttachment(SymbolCtrl ctl) {
		
	}

	/**
	 * A shape that matches the pre point is not tested against the after point (else-if), so if
	 * both ends share one ID only the pre end attaches. The scan stops after two matches.
	 */
	public void setPlayerAttachment(Vector symbolList) {
		int cnt = 0;

		for (int i = 0 ; i < symbolList.size(); i ++) {
			if (!(symbolList.elementAt(i) instanceof NodeSpecie)) {
				continue;
			}
			NodeSpecie shape = (NodeSpecie)symbolList.elementAt(i);

			if (shape.getID().equals(getPreEdgePoint().getConnectID())) {
				setPlayerAttachmentToPlayer(shape, getPreEdgePoint());
				cnt ++;
				
			} else if (getAfterEdgePoint() != null
					   && shape.getID().equals(getAfterEdgePoint().getConnectID())) {

				setPlayerAttachmentToPlayer(shape, getAfterEdgePoint());
				cnt ++;
			}

			
			if (cnt == 2) {
				break;
			}
		}
		
	}

	private void setPlayerAttachmentToPlayer(shapeIf shape, EdgePoint ep) {
		int dup = 1;
		int dupno = 1;

		centerPoint.setLocation(shape.getCX(), shape.getCY());
		// With direction 1 and more than two edge points, the far reference is the line's last
		// edge point instead of ep's partner, so the end faces the final bend.
		if (ep.getDirect() == 1 && getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() -1)).getX(),
					((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() -1)).getY());
		} else {
			anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
		}

		Vector v = shape.PlayerAttachment( centerPoint, anotherPoint,
				shape.getWidth(), shape.getHeight(), "2", dup);

		Point pt = null;

		// Because dup and dupno are both 1, both branches read index 0. The connect-ID ordering
		// only changes the pick if those counts change.
		if (ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0) {
			if (dupno -1 <= v.size()) {
				pt = (Point)v.elementAt(dupno-1 );
			}
		} else {
			if (dup - dupno <= v.size()) {
				pt = (Point)v.elementAt(dup - dupno);
			}
			
		}

		// X/Y always become the shape centre. X2/Y2, which draw uses, change only when an
		// attachment point was obtained.
		ep.setX(shape.getCX());
		ep.setY(shape.getCY());
		if (pt != null) {
			ep.setX2(pt.x);
			ep.setY2(pt.y);
			
		}
	}
}
