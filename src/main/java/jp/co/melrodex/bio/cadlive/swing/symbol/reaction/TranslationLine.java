/*
 * Draws a translation line with a double filled arrowhead and checks its ends against connection
 * rules. The start may stay on a Shape with material "2", and the end may stay on a Shape with
 * material "3" that is not a DomainSymbol. mouseReleased lets the parent handle the gesture and
 * then checks one end: the after point if it is connected, otherwise the pre point. An end that
 * breaks the rule has its connect ID, player name and connected flag cleared, but the parent's
 * return value is still returned.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/** 
 * 翻訳線
 */
public class TranslationLine extends ReactionIf {

	/** attribute String */
	private final String ATTRIBUTE = "313";

	/** classification String */
	private final String CLASSIFICATION = "translation";
	
	/**
	 * Scratch points overwritten on every draw and then handed to the arrow drawing.
	 */
	Point p1 = new Point();
	Point p2 = new Point();

	public TranslationLine() {
		super();
		gnetInit();
	}
		
	private void gnetInit() {
		setType(ATTRIBUTE);
		attribute = ATTRIBUTE;
		setClassification(CLASSIFICATION);

		 EdgePoint ep1 = getEdgePoint(0);
		 EdgePoint ep2 = getEdgePoint(1);
		 // checkJointRuleConnectToPlayer maps direction 0 to the pre edge point and direction 1 to
		 // the after edge point, so these values choose which rule each end gets.
		 ep1.setDirect(0);
		 ep2.setDirect(1);
	 }
	 
	/**
	 * Draw symbol
	 */
	public void draw(Graphics g, SymbolCtrl ctl){
		g.setColor(frameColor);
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke( SingletonBasicStroke.instance( getFrameLineWidth()));
		
		super.draw(g,ctl);
		
		//線を選択しただけでは再描画するためにBasicStrokeに戻しておく。
		g2.setStroke( SingletonBasicStroke.instance( 1.0F) );
		
		g.setColor(frameColor);

		int x1;
		int y1;
		// More than two edge points means intermediate points, so the arrow uses the last vector
		// element instead of the pre point.
		if (getEdgePoints().size() > 2) { // 途中点がある
			x1 =
				((EdgePoint) (getEdgePoints().elementAt(getEdgePoints().size() - 1))).getX();
			y1 =
				((EdgePoint) (getEdgePoints().elementAt(getEdgePoints().size() - 1))).getY();
		} else {
			x1 = getPreEdgePoint().getLocation().x;
			y1 = getPreEdgePoint().getLocation().y;
		}
		int x2 = getAfterEdgePoint().getLocation().x;
		int y2 = getAfterEdgePoint().getLocation().y;

		p1.setLocation(x1, y1); 
		p2.setLocation(x2, y2); 
		
		// 矢印を描画
		ARROW_LINE.doubleFillArrow(g, p2, p1);
		
		g.setColor(Color.black);
	}


	//反応線の作成または修正。
	public boolean mouseReleased( MouseEvent e, SymbolCtrl ctl) {
		
		// Kept and returned unchanged, even when a connection is removed below.
		boolean flg = super.mouseReleased( e, ctl);
		
			// Because of the else-if, a connected after point means the pre point is not checked
			// on the same release.
			if (getAfterEdgePoint().isConnectedNow(false)) {
				// Connect IDs of two characters or fewer skip the rule and stay connected. The
				// null test comes before length() so that a null ID never reaches it.
				if ( getAfterEdgePoint().getConnectID()!= null && getAfterEdgePoint().getConnectID().length() > 2
								&& !checkJointRuleConnectToPlayer( getAfterEdgePoint().getDirect(), ctl)) {
					getAfterEdgePoint().setConnectID("");
					getAfterEdgePoint().setConnectPlayerName("");		
					getAfterEdgePoint().setConnectedNow(false );
				} 
			} else if (getPreEdgePoint().isConnectedNow(false)) {
			
				if (getPreEdgePoint().getConnectID()!= null   && getPreEdgePoint().getConnectID().length() > 2
							&&	!checkJointRuleConnectToPlayer( getPreEdgePoint().getDirect(), ctl)) {
				  //結合規則に合わない場合は接続を解除する
					getPreEdgePoint().setConnectID("");
					getPreEdgePoint().setConnectPlayerName("");		
					getPreEdgePoint().setConnectedNow(false );
				}
			}	

		return flg;
	}
	
	
	/**
	 * TranslationLineの端点が結合規則に合うPlayerに繋がっているかチェックする。
	 * @param direct
	 * @param ctl
	 * @return true  結合規則に合うPlayerに繋いだ
	 * 	                  false それ以外
	 */
	private boolean checkJointRuleConnectToPlayer( int direct, SymbolCtrl ctl) {
		
		// Any direction other than 0 or 1 goes straight to false.
		if ( direct == 0) {
			for ( Iterator it=ctl.getVector().iterator(); it.hasNext(); ) {
				SymbolIf symbol = (SymbolIf) it.next();

						//このPlayerPreが繋がっているかどうか
						if ( getPreEdgePoint().getConnectID().equals( symbol.getID())
								&& symbol.isType().equals( "Shape")) {
							shapeIf player = (shapeIf) symbol;
							if ( player.getMaterialNo().equals( "2")) {
								return true;
							} else {
								return false;
							}
						}
			}
		} else if (direct == 1) {
			for ( Iterator it=ctl.getVector().iterator(); it.hasNext(); ) {
				SymbolIf symbol = (SymbolIf) it.next();
						//このPlayerが繋がっているかどうか
						if ( getAfterEdgePoint().getConnectID().equals( symbol.getID())
								&& symbol.isType().equals( "Shape")) {
							shapeIf player = (shapeIf) symbol;
							if ( player.getMaterialNo().equals( "3")) {
								// A DomainSymbol with material "3" still fails. For example, such
								// an end is disconnected by mouseReleased.
								if (!(player instanceof DomainSymbol)) {
									return true;
								} else {
									return false;
								}
							} else {
								return false;
							}
						}
			}

		}
		// No matching Shape gives false, which makes mouseReleased disconnect that end.
		return false;			
	}
}
