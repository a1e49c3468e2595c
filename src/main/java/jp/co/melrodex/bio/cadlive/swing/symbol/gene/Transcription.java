/*
 * Draws a transcription symbol: OtherPlus's box and bar with a TranscriptionReaction whose start
 * edge point is pinned to the bar top on each draw. Its end edge point begins length pixels right
 * of the bar top and is placed again only on the first draw. RX/RY track the midpoint between the
 * bar top and the end point, using X2/Y2 once the point has a connect ID.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.gene;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.TranscriptionReaction;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * Transcription遺伝子シンボル
 *
 */
@SuppressWarnings("serial")
public class Transcription extends OtherPlus{

	/**
	 * 転写種別
	 */
	public static final String TYPE = "112";

	/**
	 * Offset of the end edge point from the bar top; raised to 5 if it is 5 or less, in the
	 * constructor only.
	 */
	int length = 20; /* 初期線幅 */
	boolean handle = false;
	boolean start  = true;

	Polygon area = null;

	/**
	 * 分類名
	 */
	private final String CLASSIFICATION = "transcription";

	/**
	 * 座標X
	 */
	int[] x = new int[4];

	/**
	 * 座標Y
	 */
	int[] y = new int[4];


	/**
	 * Sets the symbol's own ID, and stores reaction_id both in this symbol and in its reaction.
	 */
	public void setID(String id, String reaction_id){
		setID(id);
		this.reaction_id = reaction_id;
		reaction.setID(reaction_id);
	}
	public Transcription(){

		setType(TYPE);
		materialNo = TYPE;

		setClassification(CLASSIFICATION);

		/* 反応 */
		reaction = new TranscriptionReaction();
		EdgePoint ep = getReaction().getAfterEdgePoint();

		length = length <= 5 ? 5 : length;
		// A center of (100, 50) gives the end point (142, 36) and the bar top (122, 36).
		ep.setX(getCX() + Other.width / 4 + Other.width / 8 + length);
		ep.setY(getCY() - Other.height);

		endX = getCX() + Other.width / 4 + Other.width / 8;
		endY = getCY() - Other.height;

		// Unlike draw, the constructor always uses the unconnected X/Y position for the midpoint.
		setRX( (endX + ep.getX()) / 2);
		setRY( (endY + ep.getY()) / 2);
	}


	/**
	 * 描画
	 */
	public void draw(Graphics g, SymbolCtrl ctl){
		g.setColor(frameColor);

		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		super.draw(g, ctl);

		g2.setStroke(SingletonBasicStroke.instance(1.0f));

		g.setColor(frameColor);

		EdgePoint ep = getReaction().getAfterEdgePoint();
		// Only the first draw resets the end point; the endX/endY computed here equal what
		// OtherPlus.draw just set, since both come to width/4 + width/8 right of the center.
		if(start){
			/* 縦線を終点に */
			endX = getCX() + Other.width / 4 + Other.width / 8;
			endY = getCY() - Other.height;

			ep.setX(getCX() + Other.width / 4 + Other.width / 8 + length);
			ep.setY(getCY() - Other.height);

			setRX( (endX + ep.getX()) / 2);
			setRY( (endY + ep.getY()) / 2);

			start = false;
		}
		/** EdgePointとの連結関係 **/
		getReaction().getPreEdgePoint().setX(endX);
		// Pinning the start edge point to the bar top on each draw keeps the reaction attached as
		// the symbol moves.
		getReaction().getPreEdgePoint().setY(endY);

		/* 反応 */
		getReaction().draw(g, ctl);

		// A connected end point gets a red 3x3 marker at X2/Y2, and the midpoint then uses that
		// position.
		if( ! "".equals(ep.getConnectID())){
			g.setColor(Color.red);
			g.fillRect(ep.getX2()-1, ep.getY2()-1, 3, 3);
			g.setColor(Color.black);
		}
		if( ! "".equals(ep.getConnectID())){
			setRX( (endX + ep.getX2()) / 2);
			setRY( (endY + ep.getY2()) / 2);
		}else{
			setRX( (endX + ep.getX()) / 2);
			setRY( (endY + ep.getY()) / 2);
		}
		g.setColor(Color.black);
	}
	/**
	 * マウス座標判定
	 */
	public boolean isExist(Point p){
		return super.isExist(p);
	}

}
