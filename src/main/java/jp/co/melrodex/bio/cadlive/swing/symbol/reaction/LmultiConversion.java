/*
 * Draws a two-headed conversion symbol. An LRMultiArc is placed and rotated from points derived
 * from the line ends, then the line body follows with the frame-width stroke. Both ends get an
 * open and a filled arrowhead, and arkDegree turns a direction into the arc's rotation angle.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LRMultiArc;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * <p>タイトル: LmultiConversion</p>
 * <p>説明: 双方向変換記号を表すクラス。</p>
 */

public class LmultiConversion extends ReactionIf {

  public LmultiConversion(){
	setType("308");
  }

  public void draw(Graphics g, SymbolCtrl ctl){
  	EdgePoint ep1 = getEdgePoint(0);
  	EdgePoint ep2 = getEdgePoint(1);
  	Point p1 =new Point(ep1.getX(), ep1.getY());
  	Point p2 =new Point(ep2.getX(), ep2.getY());
  	// The points are chained: each arrowPoints call starts from a point produced by the previous
  	// one, so the arc's center and rotation follow the line's direction.
  	Vector l1Points = arrowPoints(180, 3, p2, p1);
  	Vector l2Points = arrowPoints(180, 3, p2, (Point)l1Points.elementAt(0));

  	Vector arcRPoints = arrowPoints(90, 0, (Point)l2Points.elementAt(0), p2);
  	Vector arcPoints = arrowPoints(180, 15, (Point)l2Points.elementAt(0), p1);
  	Vector arc1Points = arrowPoints(180, 15, (Point)l2Points.elementAt(0), (Point)arcPoints.elementAt(0));

  	shapeIf lmArc = new LRMultiArc("308");
  	 Point pp = new Point((Point)arcRPoints.elementAt(1));
  	lmArc.setCX(pp.x);lmArc.setCY(pp.y);
  	// The arc is rotated 45 degrees less than the direction between the two derived points.
  	lmArc.setR(arkDegree((Point)arcPoints.elementAt(0), (Point)arc1Points.elementAt(0))-45);

   lmArc.draw(g, ctl);

   g.setColor(this.frameColor);
   java.awt.Graphics2D g2 = (java.awt.Graphics2D)g;
   g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));
   super.draw(g, ctl);

   // 矢印設定
   g2.setStroke(SingletonBasicStroke.instance(1.0f));
   
   g.setColor(frameColor);
   ARROW_LINE.drawArrow(g, p1, p2);
   ARROW_LINE.drawArrow(g, p2, p1);
   ARROW_LINE.fillArrow(g, p1, p2);
   ARROW_LINE.fillArrow(g, p2, p1);
   g.setColor(Color.black);

  }
  
  public boolean isExist() {
    return false;
  }

  /**
   * Maps the direction from center to end to degrees, with screen y growing downward. Straight up
   * gives 0, straight down 180, right of center a value between 180 and 360, and left of center a
   * value between 0 and 180. For example, end (10,0) from (0,0) gives 1.5π, so 270, and end
   * (10,10) gives 1.5π minus π/4, so 225.
   */
  public int arkDegree(Point ptCenter, Point ptEnd) {
		double sita;
		double fai;

		double PI = 3.1415926535897932;
		if(ptEnd.x == ptCenter.x)
		{
			if(ptEnd.y <= ptCenter.y) return 0;
			else  return 180;
		}
		fai = (double)(ptEnd.y - ptCenter.y) / (ptEnd.x - ptCenter.x);
		if(ptEnd.x > ptCenter.x) {
			sita = 1.5 * PI - Math.atan(fai);
		}
		else {
			sita = PI/2 - Math.atan(fai);
		}
		return (int)Math.toDegrees(sita);
	}

}
