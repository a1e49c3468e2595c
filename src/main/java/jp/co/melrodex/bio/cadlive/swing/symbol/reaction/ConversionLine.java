/*
 * Draws a reversible conversion reaction as a line with a filled arrow near each end, and rejects
 * some end connections on mouse release. draw takes each end's coordinates from its connection
 * point when it is connected, from the edge point itself otherwise, and from the bend points when
 * there are more than two edge points. mouseReleased runs the superclass handler first, then
 * undoes any connection whose target ID has a rejected prefix.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

public class ConversionLine extends ReactionIf {
	
	private final String ATTRIBUTE= "307";
	private final String CLASSIFICATION = "reversible_conversion";
	
	Point p1 = new Point();
	Point p2 = new Point();
	
	public ConversionLine(){
		super("307");
		setClassification(CLASSIFICATION);
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		// draw treats index 0 as the start and index 1 as the end, matching these directions.
		ep1.setDirect(0);
		ep2.setDirect(1);
	}
	

	public void draw(Graphics g,SymbolCtrl ctl){
		g.setColor(frameColor);
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		super.draw(g,ctl);
		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		g.setColor(frameColor);
		int x1 = 0;
		int y1 = 0;
		int x2 = 0;
		int y2 = 0;

		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		
		// 線形の描画
		if (getEdgePoints().size() > 2) {// ポリゴン
			// With bend points, take edge points 0 to 3 as an example: this arrow joins point 3 to
			// the end, and the second arrow joins the start to point 2.
			x1 =((EdgePoint)getEdgePoints().elementAt(
					getEdgePoints().size()-1)).getX();
			y1 =((EdgePoint)getEdgePoints().elementAt(
					getEdgePoints().size()-1)).getY();
		} else {	// ポリゴンでない
			// A null connect ID also passes this test, so it is treated as connected and X2/Y2 are
			// read.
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
		
		// ラインの始点と終点を設定
		p1.setLocation(x1, y1);
		p2.setLocation(x2, y2);

		ARROW_LINE.fillArrow(g, p2, p1);

		// ラインの始点を設定
		if(!"".equals(ep1.getConnectID())){
			// 接続済みなら接続点を設定
			x1 =ep1.getX2();
			y1 =ep1.getY2();
		} else {
			x1 =ep1.getX();
			y1 =ep1.getY();
		}

		// ラインの始点の次のポイントを設定
		if (getEdgePoints().size() > 2) {// ポリゴン
			x2 =((EdgePoint)getEdgePoints().elementAt(2)).getX();
			y2=((EdgePoint)getEdgePoints().elementAt(2)).getY();
		} else {	// ポリゴンでない
			if(!"".equals(ep2.getConnectID())){
				// 接続済みなら接続点を設定
				x2 =ep2.getX2();
				y2 =ep2.getY2();
			} else {
				x2 =ep2.getX();
				y2 =ep2.getY();
			}
		}
		
		p1.setLocation(x1,y1);
		p2.setLocation(x2,y2);
		ARROW_LINE.fillArrow(g,p1,p2);

		g.setColor(Color.black);
	}	
	
	public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl){
		boolean flg = super.mouseReleased(e,ctl);
		
		EdgePoint preEP = getPreEdgePoint();
		if(preEP.isConnectedNow(false)){
			// Only the first two characters are read, so the ID needs at least two. A match
			// disconnects the start and forces a false return, whatever the superclass returned.
			if(  preEP.getConnectID().substring(0,2).equals("dm")
			   ||preEP.getConnectID().substring(0,2).equals("do")
			   ||preEP.getConnectID().substring(0,2).equals("nd")){
				preEP.setConnectID("");
				preEP.setConnectPlayerName("");
				preEP.setConnectedNow(false);
				flg =false;
			}
		}
		
		EdgePoint afterEP = getAfterEdgePoint();
		// This is checked separately from the start, so one release can drop both connections.
		if(afterEP.isConnectedNow(false)){
			if(  afterEP.getConnectID().substring(0,2).equals("dm")
			   ||afterEP.getConnectID().substring(0,2).equals("do")
			   ||afterEP.getConnectID().substring(0,2).equals("nd")){
				afterEP.setConnectID("");
				afterEP.setConnectPlayerName("");
				afterEP.setConnectedNow(false);
				flg =false;
			}
		}
		return flg;
	}
}
