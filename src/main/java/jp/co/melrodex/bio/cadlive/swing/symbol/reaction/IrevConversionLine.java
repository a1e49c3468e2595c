/*
 * Draws a directed conversion line. The constructor marks the first and second edge points with
 * directions 0 and 1. draw paints the body with the frame-width stroke and then a filled arrowhead
 * between the computed ends. On mouse release the superclass connects the ends first, then any
 * connection whose target ID starts with dm, do or nd is undone.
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

/**
 * <p>タイトル: IrevConversionLine</p>
 * <p>説明: 不可逆変換線を表すクラス。</p>
 */

public class IrevConversionLine extends ReactionIf {
  //属性番号
  private final static String ATTRIBUTE = "308";
  //種別
	private final String CLASSIFICATION = "irreversible_conversion";

  /**
   * コンストラクタ
   */
  public IrevConversionLine(){
	super(ATTRIBUTE);
    setClassification(CLASSIFICATION);
    // Both edge points must exist right after the superclass constructor, since they are fetched
    // by index 0 and 1 without checks.
    EdgePoint ep1 = getEdgePoint(0);
    EdgePoint ep2 = getEdgePoint(1);

    // 矢印方向を設定
    ep1.setDirect(0);
    ep2.setDirect(1);
  }

  /***********************
 *  ポリゴンライン描画
 *  @param g グラフィックス
 *  @param ctl ロジックコントローラー
 ***********************/
 public void draw(Graphics g, SymbolCtrl ctl){
   g.setColor(this.frameColor);
   Graphics2D g2 = (Graphics2D)g;
   g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));

   super.draw(g, ctl);

   // 矢印設定
   g2.setStroke(SingletonBasicStroke.instance(1.0f));
   
   g.setColor(frameColor);
   EdgePoint ep1 = getEdgePoint(0);
   EdgePoint ep2 = getEdgePoint(1);

   int x1, y1, x2, y2;
   // End selection mirrors EliminationLine: with more than two edge points the base is the last
   // one, and a non-empty connect ID switches an end to getX2/getY2.
   if (getEdgePoints().size() > 2) {
     // 新入録の場合、直前の座標データを基となる頂点座標とする
     x1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX();
     y1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY();
   } else if (! "".equals(ep1.getConnectID())) {
     // Playerと結合する前のIrevConversionLine
     x1 = ep1.getX2();
     y1 = ep1.getY2();
   } else {
     x1 = ep1.getX();
     y1 = ep1.getY();
   }

   if (! "".equals(ep2.getConnectID())) {
     // Playerと結合したIrevConversionLine
     x2 = ep2.getX2();
     y2 = ep2.getY2();
   } else {
     x2 = ep2.getX();
     y2 = ep2.getY();
   }
   // Fresh points are created on each draw, so no drawing state is kept on the instance.
   Point p1 = new Point(x1, y1);
   Point p2 = new Point(x2, y2);
   ARROW_LINE.fillArrow(g, p2, p1);
   g.setColor(Color.black);
 }
 
 
 	/**
	 * <p>機能=マウス離しイベント処理</p>
	 * <p>引数=マウスイベント、シンボル群</p>
	 * <p>戻り値=true(切り取られた)/false(引き続き)</p>
	 * <p>備考=リアクションラインが反復ブロック線に接続されていたら切断する</p>
	 * @param e イベント
	 * @param ctl 制御
	 * @return mouseReleased 処理が正常に終了したかどうか
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl)
	{	boolean flg = super.mouseReleased(e, ctl);
		// Each end is checked after the superclass has processed the release. A connection whose
		// ID starts with one of the three prefixes is fully cleared (ID, player name and connected
		// flag), and the result becomes false.
		if (this.getPreEdgePoint().isConnectedNow(false)) {
			if (this.getPreEdgePoint().getConnectID().substring(0,2).equals("dm")
				|| this.getPreEdgePoint().getConnectID().substring(0,2).equals("do")
				|| this.getPreEdgePoint().getConnectID().substring(0,2).equals("nd")) {
				this.getPreEdgePoint().setConnectID("");
				this.getPreEdgePoint().setConnectPlayerName("");
				this.getPreEdgePoint().setConnectedNow(false);
				flg = false;
			}
		}
		if (this.getAfterEdgePoint().isConnectedNow(false)) {
			if (this.getAfterEdgePoint().getConnectID().substring(0,2).equals("dm")
				|| this.getAfterEdgePoint().getConnectID().substring(0,2).equals("do")
				|| this.getAfterEdgePoint().getConnectID().substring(0,2).equals("nd")) {
				this.getAfterEdgePoint().setConnectID("");
				this.getAfterEdgePoint().setConnectPlayerName("");
				this.getAfterEdgePoint().setConnectedNow(false);
				flg = false;
			}
		}
		// The superclass result comes back unchanged when neither end was disconnected.
		return flg;
	}
}
