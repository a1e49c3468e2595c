/*
 * Draws the sign, number and species-name label of a VirtualTextOption beside its reaction as a
 * shape that point tests never hit. The constructor ties it to the option and leaves its centre at
 * (-1, -1) until draw computes one. The centre is placed above a concentration symbol, or near the
 * midpoint of the reaction segment chosen by the inherited segment field. Each draw recomputes the
 * position from the reaction's current geometry and reads the label parts from the option, so the
 * label follows edits and moves.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * 連想を表すreaction上に表示される手間係数及び物質名を統合的に管理するクラス<br>
 * 手間係数及び物質名を管理するのに特化したreactionの一部。
 */
public class VirtualTextOptionPlayer extends shapeIf {

  protected VirtualTextOption virtualTextOption = null;
  protected Point p1 = new Point();
  protected Point p2 = new Point();

  /**
   * Returns an empty type string, not the "virtual_text_option" type set in the constructor.
   */
  public String isType() {
	 return "";
  }

  public VirtualTextOption getVirtualTextOption(){
      return this.virtualTextOption;
  }

  public VirtualTextOptionPlayer(VirtualTextOption virtualTextOption) {
    isUpperCompression = false;
    materialNo = "virtual_text_option";
    setType("virtual_text_option");
    this.virtualTextOption = virtualTextOption;

    // -1 marks a centre that has not been computed yet; draw overwrites both values.
    setCX(-1);
    setCY(-1);
  }

  /**
   * このクラスが担う形を描画する虚のメソッド
   * @param g Graphics
   */
  public void draw(Graphics g,SymbolCtrl ctl){
    // 描画座標を計算して描画する
    EdgePoint Ep1 = null;
    EdgePoint Ep2 = null;

    ReactionIf reaction;

    reaction = getVirtualTextOption().getReactionIf();
    // For a concentration symbol, the label is centred one symbol height above the symbol's
    // centre.
    if( reaction instanceof ConcentrationSymbol ){
      ConcentrationSymbol concent = (ConcentrationSymbol)(reaction);
      setCX( concent.getCX() );
      setCY( concent.getCY()-concent.getHeight() );
      // A number of "1" is left out of the label, giving "+ ATP" rather than "+ 1 ATP".
      if( "1".equals(virtualTextOption.getNumberCombo())){
      drawCenterString(g,virtualTextOption.getSignCombo()+" "+virtualTextOption.getPlayerText(),getCX(),getCY());
      }
      else{
      drawCenterString(g,virtualTextOption.getSignCombo()+" "+ virtualTextOption.getNumberCombo() + " " + virtualTextOption.getPlayerText(),getCX(),getCY());
      }

    }else{
      Vector vEp = reaction.getEdgePoints();

      // Segment n (1 to 4) starts at edge point n+1 and so needs at least n+2 points; with fewer,
      // the code falls back to segment 0.
      if( segment != 0 && vEp.size() < segment+2 )
      segment = 0;

      switch(segment){
      case 0:
      default:
        segment = 0;
        Ep1 = reaction.getEdgePoint(0);
        break;
      case 1:
        Ep1 = reaction.getEdgePoint(2);
        break;
      case 2:
        Ep1 = reaction.getEdgePoint(3);
        break;
      case 3:
        Ep1 = reaction.getEdgePoint(4);
        break;
      case 4:
        Ep1 = reaction.getEdgePoint(5);
        break;
      }

      // The end point is the next edge point when it exists, otherwise the cases fall through
      // until the default picks edge point 1. For example, segment 0 with two points ends at point
      // 1, and segment 3 with five points runs from point 4 to point 1.
      switch (segment) {
      case 0:
        if (vEp.size() > 2) {
          Ep2 = reaction.getEdgePoint(2);
          break;
        }
      case 1:
        if (vEp.size() > 3) {
          Ep2 = reaction.getEdgePoint(3);
          break;
        }
      case 2:
        if (vEp.size() > 4) {
          Ep2 = reaction.getEdgePoint(4);
          break;
        }
      case 3:
        if (vEp.size() > 5) {
          Ep2 = reaction.getEdgePoint(5);
          break;
        }

      default:
        Ep2 = reaction.getEdgePoint(1);
        break;
      }

    int cx1,cy1;
    // An edge point with a non-empty connect ID uses its X2/Y2 coordinates; otherwise it uses X/Y.
    if(Ep1.getConnectID()!=null && !"".equals(Ep1.getConnectID())){
      cx1 = Ep1.getX2();
      cy1 = Ep1.getY2();
    }else{
      cx1 = Ep1.getX();
      cy1 = Ep1.getY();
    }
    int cx2,cy2;
    if(Ep2.getConnectID()!=null && !"".equals(Ep2.getConnectID())){
      cx2 = Ep2.getX2();
      cy2 = Ep2.getY2();
    }else{
      cx2 = Ep2.getX();
      cy2 = Ep2.getY();
    }

    // The centre is the segment midpoint; for example, (10,20) and (30,40) give (20,30).
    setCX((cx1+cx2)/2);
    setCY((cy1+cy2)/2);
    p1.setLocation(getCX(), getCY());
    p2.setLocation(cx1, cy1);
	 // The text is drawn at the first point that the reaction's arrowPoints returns for midpoint
	 // p1, segment start p2, 90.0 and 10.0, not at the midpoint itself.
	 Vector ap = virtualTextOption.reaction.arrowPoints(90.0, 10.0, p1, p2);
    Point pt = (Point)ap.get(0);
	 if("1".equals(virtualTextOption.getNumberCombo())){
		drawCenterString(g,virtualTextOption.getSignCombo()+" "+virtualTextOption.getPlayerText(),pt.x,pt.y);
	 }else{
		drawCenterString(g,virtualTextOption.getSignCombo()+" "+virtualTextOption.getNumberCombo()+" "+virtualTextOption.getPlayerText(),pt.x,pt.y);
	 }
	 }
  }

  /**
   * 点指定からこのクラスが担う形を検出する虚のメソッド
   * 手間係数・物質名文字列に対して常時falseを返す
   * @param p Point
   * @return boolean
   */
  public boolean isExist(Point p){
    // Because this always returns false, point hit tests never select the label.
    return false;
  }

  public void drawCenterString(Graphics g,String text,int x,int y) {
        Graphics2D g2 = (Graphics2D) g;
        g2.getStroke();
        // The passed Graphics must be a Graphics2D; antialiasing is switched off on it.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);

        FontMetrics fm = g.getFontMetrics();
        // Centres the text on (x, y): a string width of 40 and font height of 15 draw it from
        // (x-20, y+5).
        int dy = fm.getHeight()/3;
        int dx = fm.stringWidth(text)/2; // string font size part center point
        g.drawString(text,x-dx,y+dy); // center
  }

}
