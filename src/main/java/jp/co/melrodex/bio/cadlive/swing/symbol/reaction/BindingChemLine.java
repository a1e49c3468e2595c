/*
 * Draws a binding-with-stoichiometric-changes line as a double-headed arrow between its two edge
 * points. Nothing is drawn when both ends are connected to the same non-empty ID. The start is
 * taken from the last edge point when there are more than two, otherwise from X2/Y2 if connected
 * or X/Y if free, and the end follows the same connected/free rule. After a mouse release, a start
 * point attached to an ID beginning with dm, do or nd is disconnected.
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
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 非共有結合のクラス
 *
 */
public class BindingChemLine extends OptionReactionIf {

	/**属性名*/
	private final String ATTRIBUTE="302";
	/** 分類名*/
	private final String CLASSIFICATION="bindingChem";

	Point p1=new Point();

	Point p2=new Point();

	public BindingChemLine(){

		// Passes the literal "302", which has the same value as ATTRIBUTE.
		super("302");

		setClassification(CLASSIFICATION);

		setPopupMenu();

		EdgePoint ep1=this.getEdgePoint(0);
		EdgePoint ep2=this.getEdgePoint(1);
		// Directions are the reverse of AssociationLine's: the start gets 1 and the end gets 0.
		ep1.setDirect(1);
		ep2.setDirect(0);

		ep1.setBelongLineType("binding_with_stoichiometric_changes");

		// Only the start point is given a connect player name here; the end point's name is left
		// unset.
		ep1.setConnectPlayerName("binding_with_stoichiometric_changes");

		ep2.setBelongLineType("binding_with_stoichiometric_changes");

		ep1.setAnother(ep2);
		ep2.setAnother(ep1);

	}

	/**
	 * 重写,若始终相连则不画图
	 */
	public void draw(Graphics g,SymbolCtrl ctl){

		g.setColor(this.frameColor);
		Graphics2D g2=(Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));

		// 点1
		EdgePoint preEdgePoint = getPreEdgePoint();
		// 点2
		EdgePoint afterEdgePoint = getAfterEdgePoint();
		// 始终相连
		if (StringTool.parseString(preEdgePoint.getConnectID()).length() != 0 &&
				StringTool.parseString(afterEdgePoint.getConnectID()).length() != 0 &&
				preEdgePoint.getConnectID().equals(afterEdgePoint.getConnectID())) {
			// Returning before super.draw draws nothing at all, and the colour and stroke set
			// above stay on the Graphics.
			return;
		}

		super.draw(g,ctl);

	    g2.setStroke(SingletonBasicStroke.instance(1.0f));
	    g.setColor(this.frameColor);

	    Vector vEp = getEdgePoints();
	    // 始点座標
	    int x1=0;
	    int y1=0;

		// With more than two edge points, the arrow starts at the last one (the final bend).
		if(vEp.size()>2){
			x1=((EdgePoint)vEp.elementAt(vEp.size()-1)).getX();
			y1=((EdgePoint)vEp.elementAt(vEp.size()-1)).getY();
	    } else if (!"".equals(((EdgePoint)vEp.elementAt(0)).getConnectID())) {
	    	x1=((EdgePoint)vEp.elementAt(0)).getX2();
			y1=((EdgePoint)vEp.elementAt(0)).getY2();
	    } else {
	       	x1=((EdgePoint)vEp.elementAt(0)).getX();
	     	y1=((EdgePoint)vEp.elementAt(0)).getY();
	    }

	    // 終点
		 int x2 = 0;
		 int y2 = 0;
		 if (!"".equals(((EdgePoint)vEp.elementAt(1)).getConnectID())) {
			 x2=((EdgePoint)vEp.elementAt(1)).getX2();
			 y2=((EdgePoint)vEp.elementAt(1)).getY2();
		 } else {
			 x2=((EdgePoint)vEp.elementAt(1)).getX();
			 y2=((EdgePoint)vEp.elementAt(1)).getY();
		 }

		 this.p1.setLocation(x1,y1);
		 this.p2.setLocation(x2,y2);
		 // The end p2 is passed first and the start p1 second, as in AssociationLine's arrow.
		 ARROW_LINE.drawDoubleArrow(g,this.p2,this.p1);

	    g.setColor(Color.black);
	}

	/**
	 * マウスリリースイベント
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {

		boolean flg = super.mouseReleased(e,ctl);

		// Same rule as AssociationLine: a start connected to a dm, do or nd ID is cleared, and the
		// method then returns false.
		if (getPreEdgePoint().isConnectedNow(false) && (getPreEdgePoint().getConnectID().substring(0, 2).equals("dm") || getPreEdgePoint().getConnectID().substring(0, 2).equals("do") || getPreEdgePoint().getConnectID().substring(0, 2).equals("nd"))) {
			getPreEdgePoint().setConnectID("");
			getPreEdgePoint().setConnectPlayerName("");
			getPreEdgePoint().setConnectedNow(false);
			flg = false;
		}
		return flg;
	}

}
