/*
 * Draws a protein synthesis symbol: the box and bar of OtherPlus plus a thin rectangle left of the
 * bar, with a ProteinSynthesisReaction whose start edge point is pinned to the bar top on every
 * draw. The end edge point starts length pixels right of the bar top and is placed there again
 * only on the first draw; after that it keeps whatever position it is given. RX/RY follow the
 * midpoint between the bar top and the end point, using its X2/Y2 position when it has a connect
 * ID. The three ID fields are stored and returned unchanged.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.gene;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ProteinSynthesisReaction;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * ProteinSynthesis遺伝子シンボル
 *
 */
@SuppressWarnings("serial")
public class ProteinSynthesis extends OtherPlus{

	/**
	 * Offset of the end edge point from the bar top; a value of 5 or less is raised to 5 before
	 * use.
	 */
	int length    = 20; /* 初期線幅 */
	boolean handle = false;
	/**
	 * True until the first draw places the end edge point; later draws leave the point where it
	 * was moved.
	 */
	boolean start  = true;

	Polygon area = null;

	/**
	 * RNA ID
	 */
	private String rna_id;

	/**
	 * 転写ID
	 */
	private String tensha_id;

	/**
	 * 翻訳ID
	 */
	private String honyaku_id;

	/**
	 * 分類名
	 */
	private final String CLASSIFICATION = "protein synthesis";

	/**
	 * 座標X
	 */
	int[] x = new int[4];

	/**
	 * 座標Y
	 */
	int[] y = new int[4];


	/**
	 * RNA IDをセット
	 */
	public void setRna_id(String rna_id){
		this.rna_id = rna_id;
	}
	/**
	 * 転写IDをセット
	 */
	public void setTensha_id(String tensha_id){
		this.tensha_id = tensha_id;
	}
	/**
	 * 翻訳IDをセット
	 */
	public void setHonyaku_id(String honyaku_id){
		this.honyaku_id = honyaku_id;
	}
	/**
	 * RNA IDを取得
	 */
	public String getRna_id(){
		return this.rna_id;
	}
	/**
	 * 転写IDを取得
	 */
	public String getTensha_id(){
		return this.tensha_id;
	}
	/**
	 * 翻訳IDを取得
	 */
	public String getHonyaku_id(){
		return this.honyaku_id;
	}


	/**
	 * Sets the symbol's own ID, and stores reaction_id both in this symbol and in its reaction.
	 */
	public void setID(String id, String reaction_id){
		setID(id);
		this.reaction_id = reaction_id;
		reaction.setID(reaction_id);
	}
	public ProteinSynthesis(){

		setType("114");
		materialNo = "114";

		setClassification(CLASSIFICATION);

		/* 反応 */
		reaction = new ProteinSynthesisReaction();
		EdgePoint ep = reaction.getAfterEdgePoint();

		length = length <= 5 ? 5 : length;
		// With the center at (100, 50), the bar top is at (122, 36) and the end point 20 to its
		// right at (142, 36); this matches what OtherPlus.draw derives from startX.
		ep.setX(getCX() + Other.width / 4 + Other.width / 8 + length);
		ep.setY(getCY() - Other.height);

		endX = getCX() + Other.width / 4 + Other.width / 8;
		endY = getCY() - Other.height;

		// A connected end point is measured at X2/Y2 and an unconnected one at X/Y; for (122, 36)
		// and (142, 36) the midpoint is (132, 36).
		if( ! "".equals(ep.getConnectID())){
			setRX( (endX + ep.getX2()) / 2);
			setRY( (endY + ep.getY2()) / 2);
		}else{
			setRX( (endX + ep.getX()) / 2);
			setRY( (endY + ep.getY()) / 2);
		}
	}


	/**
	 * 描画
	 */
	public void draw(Graphics g, SymbolCtrl ctl){
		g.setColor(frameColor);

		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		// super.draw sets startY and the bar top used below.
		super.draw(g, ctl);

		g2.setStroke(SingletonBasicStroke.instance(1.0f));

		g.setColor(frameColor);

		EdgePoint ep = reaction.getAfterEdgePoint();

		length = length <= 5 ? 5 : length;
		endX = getCX() + Other.width / 4 + Other.width / 8;
		endY = getCY() - Other.height;

		int yx = endX + getWidth() / 16;
		// A rectangle 3 wide (width/16) ends at the bar's x and spans from the bar top down to the
		// center line, 14 high.
		g.drawRect(endX - getWidth() / 16, endY, getWidth() / 16, startY - endY);

		// Placement happens only once, so a user-moved end point is not reset on redraw.
		if(start){
			ep.setX(getCX() + Other.width / 4 + Other.width / 8 + length);
			ep.setY(getCY() - Other.height);

			start = false;
		}
		/** EdgePointとの連結関係 **/
		reaction.getPreEdgePoint().setX(endX);
		// The start edge point is moved to the bar top on each draw, before reaction.draw, so the
		// reaction line follows the symbol.
		reaction.getPreEdgePoint().setY(endY);

		/* 反応 */
		reaction.draw(g, ctl);

		// A connected end point gets a red 3x3 marker at its X2/Y2 position.
		if( ! "".equals(ep.getConnectID())){
			g.setColor(Color.red);
			g.fillRect(ep.getX2()-1, ep.getY2()-1, 3, 3);
			g.setColor(Color.black);
		}
		// RX/RY are recomputed after the reaction is drawn, from the connected or the free end
		// point position.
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
