/*
 * Draws a transcription reaction line with a filled arrowhead and keeps its end point connected
 * only to a Shape whose material number is "2". Drawing sets the frame stroke, lets the parent
 * draw the line, then resets the stroke and fills an arrowhead on the final segment. On mouse
 * release the parent handles the drag first. checkJointRuleConnect then searches the control's
 * symbols, and if the rule fails the end point's connection fields are cleared.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * 転写反応。
 */
public class TranscriptionReaction extends ReactionIfGene {

	/**
	 * Holds the gene given to the one-argument constructor.
	 */
	private geneIf m_attachmentGene = null;	//担当する遺伝子

	/**  attribute String */
	private final String ATTRIBUTE = "312";

	/**  classification String */
	private final String CLASSIFICATION = "transcription reaction";

	public TranscriptionReaction() {
		super();
		// Runs after the parent constructor so that type, classification and edge-point directions
		// are set on edge points the parent has already created.
		gnetInit();
	}

	public TranscriptionReaction(geneIf gene) {
		// this() runs the full no-argument setup first, so the gene is stored on top of the same
		// initialisation.
		this();
		m_attachmentGene = gene;
	}

	private void gnetInit() {

		setType(ATTRIBUTE);
		attribute = ATTRIBUTE;
		setClassification(CLASSIFICATION);

		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);

		// Edge point 0 gets direction 0 and edge point 1 gets direction 1.
		ep1.setDirect( 0);
		ep2.setDirect( 1);
	}

	/**
	 * Draw symbol
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		g.setColor(frameColor);

		Graphics2D g2 = (Graphics2D) g;

		g2.setStroke(SingletonBasicStroke.instance( getFrameLineWidth()));
		super.draw(g, ctl);

		//線を選択しただけでは再描画するためにBasicStrokeに戻しておく。
		g2.setStroke(SingletonBasicStroke.instance( 1.0F));

		g.setColor(frameColor);

		int x1;
		int y1;
		// With more than two edge points, the arrow segment starts at the last element of the
		// edge-point vector instead of the pre edge point, so the head follows the final segment.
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
		ARROW_LINE.fillArrow(g, p2, p1);

		g.setColor(Color.black);
	}




	/* (非 Javadoc)
	 * @see jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf#mouseReleased(java.awt.event.MouseEvent, jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl)
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		// The parent's result is ignored, and the return value depends only on the rule check.
		super.mouseReleased(e, ctl);
		if (!checkJointRuleConnect( ctl)) {
			//結合規則違反
			getAfterEdgePoint().setConnectID("");
			getAfterEdgePoint().setConnectPlayerName("");
			getAfterEdgePoint().setConnectedNow(false);
			return false;
		}
		return true;
	}

	/**
	 * TranscriptionReactionのafterEPが結合規則に合うPlayerに繋がっているかチェックする。
	 * @param ctl
	 * @return true 結合規則に合うPlayerに繋がっている場合
	 * 	                  false それ以外
	 */
	private boolean checkJointRuleConnect( SymbolCtrl ctl) {

		// The first symbol whose ID equals the after point's connect ID decides the result: a
		// Shape with material "2" gives true, any other Shape or a Gene gives false, and other
		// types keep the search going.
		for ( Iterator it=ctl.getVector().iterator(); it.hasNext(); ) {

			SymbolIf symbol = (SymbolIf) it.next();

					//このPlayerが結合しているか
					if ( getAfterEdgePoint().getConnectID().equals( symbol.getID())) {
						String tmpType = symbol.isType();
						if ( tmpType.equals( "Shape")) {
							shapeIf player = (shapeIf) symbol;
							if ( player.getMaterialNo().equals( "2")) {
								return true;
							} else {
								//結合規則違反
								return false;
							}
						}
						if ( tmpType.equals( "Gene")) {
							//結合規則違反
							return false;
						}
					}
		}

		// No matching symbol also fails, so an end point that is not connected makes mouseReleased
		// return false.
		return false;
	}
}
