/*
 * Draws a degradation reaction as a line with a filled arrow, an oval near one end and a short
 * slash line, and controls which ends may stay connected. In icon mode, when ctl or its symbol
 * list is null, both ends come straight from the edge points. Otherwise connected ends use their
 * connection points and bend points are used, as in the other reactions. On mouse release any
 * connection at the end point is dropped, while the start keeps its connection unless the target
 * ID has a rejected prefix.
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
import jp.co.melrodex.bio.cadlive.swing.symbol.player.DecomOval;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 *反応シンボル：分解
 */
public class Decomposition extends ReactionIf{
	
	private final String ATTRIBUTE = "315";
	private final String CLASSIFICATION = "degradation";
	
	Point p1 = new Point();
	Point p2 = new Point();
	
	public Decomposition(){
		super();
		setType(ATTRIBUTE);
		attribute = ATTRIBUTE;
		setClassification(CLASSIFICATION);
	}

	public void draw(Graphics g,SymbolCtrl ctl){
		g.setColor(frameColor);
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		super.draw(g,ctl);
		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		g.setColor(frameColor);
		int ep1_x = 0;
		int ep1_y = 0;
		int ep2_x = 0;
		int ep2_y = 0;

		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		// These locals shadow the fields of the same names, so draw never writes to the fields.
		Point p1 = new Point();
		Point p2 = new Point();
		
		// 線形の描画
		
		if((ctl == null) || (ctl.getVector() == null)){	// ctl が null　相当なら被接続点／アイコン描画時
			ep1_x = ep1.getX();
			ep1_y = ep1.getY();
			
			ep2_x = ep2.getX(); 
			ep2_y = ep2.getY(); 
			
		} else {
			if (getEdgePoints().size() > 2) {// ポリゴン
				ep1_x =((EdgePoint)getEdgePoints().elementAt(
						getEdgePoints().size()-1)).getX();
				ep1_y =((EdgePoint)getEdgePoints().elementAt(
						getEdgePoints().size()-1)).getY();
			} else {	// ポリゴンでない
				if(!"".equals(ep1.getConnectID())){
					ep1_x =ep1.getX2();
					ep1_y =ep1.getY2();
				} else {
					ep1_x =ep1.getX();
					ep1_y =ep1.getY();
				}
			}
			if(!"".equals(ep2.getConnectID())){
				ep2_x =ep2.getX2();
				ep2_y =ep2.getY2();
			} else {
				ep2_x =ep2.getX();
				ep2_y =ep2.getY();
			}
		}
		
		// ラインの始点と終点を設定
		p1.setLocation(ep1_x, ep1_y);
		p2.setLocation(ep2_x, ep2_y);

		ARROW_LINE.fillArrow(g, p2, p1);

		
		// 楕円の位置を出すための処理
		Vector ap = arrowPoints(180.0, 5.0, p2, p1);

		// Element 0 of the arrowPoints result centres the oval. A new DecomOval is built on every
		// draw.
		int ox = ((Point) ap.get(0)).x;
		int oy = ((Point) ap.get(0)).y;

		shapeIf oval = new DecomOval(ATTRIBUTE);
		
		oval.setCX(ox);
		oval.setCY(oy);
		oval.draw(g,ctl);

		// 斜線の位置を出すための処理
		Vector tipPoints = arrowPoints(180.0, 5.0, p2, p1);
		// The arguments match the oval's call, so tip is the oval centre. The slash's two ends are
		// elements 0 and 1 of the last call, which is built from tip and a base point derived
		// through sidePoint.
		Point tip = (Point) tipPoints.elementAt(0);
		Vector sidePoints = arrowPoints(90.0, 5.0, p2, p1);
		Point sidePoint = (Point) sidePoints.elementAt(1);
		Vector baseCandidates = arrowPoints(180.0, 3.0, sidePoint, p2);
		Point basePoint = (Point) baseCandidates.elementAt(0);
		Vector linePoints = arrowPoints(90.0, 10.0, tip, basePoint);

		int startX = ((Point) linePoints.get(0)).x;
		int startY = ((Point) linePoints.get(0)).y;

		int endX = ((Point) linePoints.get(1)).x;
		int endY = ((Point) linePoints.get(1)).y;

		g.drawLine(startX, startY, endX, endY);
    
		g.setColor(Color.black);
	}
	
	public boolean isExist(){
		return false;
	}
	
	
	public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl){
		boolean flg = super.mouseReleased(e,ctl);
		EdgePoint afterEdgePoint = getAfterEdgePoint();
		// Unlike the start, the end is disconnected from any target. So after a release it never
		// remains connected, and the method returns false whenever it had been connected.
		if(afterEdgePoint.isConnectedNow(false)){
			afterEdgePoint.setConnectID("");
			afterEdgePoint.setConnectPlayerName("");
			afterEdgePoint.setConnectedNow(false);
			flg =false;
		}
		EdgePoint preEdgePoint = getPreEdgePoint();
		if(preEdgePoint.isConnectedNow(false)){
			if(  preEdgePoint.getConnectID().substring(0,2).equals("dm")
			   ||preEdgePoint.getConnectID().substring(0,2).equals("do")
			   ||preEdgePoint.getConnectID().substring(0,2).equals("nd")){
				preEdgePoint.setConnectID("");
				preEdgePoint.setConnectPlayerName("");
				preEdgePoint.setConnectedNow(false);
				flg =false;
			}
		}
		return flg;
	}
}
