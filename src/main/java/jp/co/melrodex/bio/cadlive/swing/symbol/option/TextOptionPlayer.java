/*
 * A drawable label symbol renders a TextOption's sign, count and species name beside its reaction.
 * It keeps no position of its own: each draw recomputes the center from the reaction's geometry. A
 * concentration symbol places it just above that symbol. Other reactions use the midpoint of an
 * edge-point segment, offset by the point that the reaction's arrowPoints returns.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * <p>Title: TextOptionPlayer クラス </p>
 * <p>Description: TextOptionPlayer シンボルを表す </p>
 */
public class TextOptionPlayer extends shapeIf {
 /**
  * TextOptionPlayer を識別する番号
  */
  public final static String TYPE = "10";
  TextOption textOption = null;
  /**
   * Reused on every draw as the two inputs to arrowPoints.
   */
  Point p1 = new Point();
  Point p2 = new Point();
  /**
   * Get method for TextOption .
   * @return TextOption to return.
   */
  public TextOption getTextOption() {
    return textOption;
  }

  /**
   * コンストラクタ
   * @param textOption textOption
   */
  public TextOptionPlayer(TextOption textOption) {
    super();
    isUpperCompression = false;
    materialNo = TYPE;
    setType(TYPE);
    this.textOption = textOption;
    // Center stays at (-1, -1) until the first draw computes it.
    setCX(-1);
    setCY(-1);
  }

  /**
   * シンボルを描く
   * @param g 線を描くのに使うグラフィックス
   * @param ctl シェイプのコントロール
   */
  public void draw(Graphics g, SymbolCtrl ctl) {
    EdgePoint Ep1 = null;
    EdgePoint Ep2 = null;
    ReactionIf reaction = getTextOption().getReactionIf();
    if(reaction instanceof ConcentrationSymbol){
      ConcentrationSymbol concent = (ConcentrationSymbol)reaction;
      setCX(concent.getCX());
      // Positioned one symbol height above the concentration's center.
      setCY(concent.getCY() - concent.getHeight());
      if("1".equals(textOption.getNumberCombo())){
        drawCenterString(g, textOption.getSignCombo() + " " + textOption.getPlayerText(), getCX(), getCY());
      }else{
        drawCenterString(g, textOption.getSignCombo() + " " + textOption.getNumberCombo() + " " + textOption.getPlayerText(), getCX(), getCY());
      }
      return;
    }
    Vector vEp = reaction.getEdgePoints();
    // A segment that needs more edge points than exist falls back to 0; for example, segment 3
    // with only 4 points needs 5.
    if(segment != 0 && vEp.size() < (segment + 2)){
      segment = 0;
    }
    // 始点となるエッジポイントを決める
    if(segment > 0 && segment < 5){
      Ep1 = reaction.getEdgePoint(segment + 1);
    }else{
      segment = 0;
      Ep1 = reaction.getEdgePoint(0);
    }
    // Cases fall through when a point is missing, so segment s ends at point s+2 if it exists and
    // otherwise at edge point 1. For example, segment 0 with 2 points gets Ep1 = 0 and Ep2 = 1,
    // segment 1 with 4 points gets 2 and 3, and segment 4 always ends at point 1.
    switch(segment){
      case 0:
        if(vEp.size() > 2){
          Ep2 = reaction.getEdgePoint(2);
          break;
        }
      case 1:
        if(vEp.size() > 3){
          Ep2 = reaction.getEdgePoint(3);
          break;
        }
      case 2:
        if(vEp.size() > 4){
          Ep2 = reaction.getEdgePoint(4);
          break;
        }
      case 3:
        if(vEp.size() > 5){
          Ep2 = reaction.getEdgePoint(5);
          break;
        }
      default:
        Ep2 = reaction.getEdgePoint(1);
    }
    int cx1;
    int cy1;
    // An edge point with a non-empty connect ID contributes its (X2, Y2) coordinates instead of
    // (X, Y).
    if(Ep1.getConnectID() != null && ! "".equals(Ep1.getConnectID())){
      cx1 = Ep1.getX2();
      cy1 = Ep1.getY2();
    }else{
      cx1 = Ep1.getX();
      cy1 = Ep1.getY();
    }
    int cx2;
    int cy2;
    if(Ep2.getConnectID() != null && ! "".equals(Ep2.getConnectID())){
      cx2 = Ep2.getX2();
      cy2 = Ep2.getY2();
    }else{
      cx2 =Ep2.getX();
      cy2 =Ep2.getY();
    }
    setCX((cx1+cx2)/2);
    setCY((cy1+cy2)/2);
    p1.setLocation(getCX(), getCY());
    p2.setLocation(cx1, cy1);
    // The first point that arrowPoints returns, from the midpoint toward the start point with
    // arguments 90 and 10, becomes the text anchor.
    Vector ap = textOption.reaction.arrowPoints(90.0,10.0,p1,p2);
    Point pt = (Point)ap.get(0);
    // A count of "1" is left out, so the label reads "+ A" instead of "+ 1 A".
    if("1".equals(textOption.getNumberCombo())){
      drawCenterString(g, textOption.getSignCombo() + " " + textOption.getPlayerText(), pt.x, pt.y);
    }else{
      drawCenterString(g, textOption.getSignCombo() + " " + textOption.getNumberCombo() + " " + textOption.getPlayerText(), pt.x, pt.y);
    }
  }
  public boolean isExist(Point p){
    // Hit tests report no match for any point.
    return false;
  }
  public void drawCenterString(Graphics g, String text, int x, int y) {
    FontMetrics fm = g.getFontMetrics();
    // Centers horizontally by half the text width and moves the baseline down a third of the line
    // height. For example, width 60 and height 15 draw at (x-30, y+5).
    int dy = fm.getHeight() / 3;
    int dx = fm.stringWidth(text) / 2;
    g.drawString(text, x - dx, y + dy);
  }
}
