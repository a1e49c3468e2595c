/*
 * Draws a virtual binding-with-stoichiometric-changes reaction as a line with a double-headed
 * arrow between its two endpoints. Its edge points have the opposite direction flags to the
 * association line and are linked to each other. After a mouse release, the same joint rule as the
 * association line checks the symbol the first edge point connects to and disconnects it when that
 * symbol is not allowed.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.misc.StringTool;

public class VirtualBindingChemLine extends OptionReactionIf {

  private Point p1 = new Point();
  private Point p2 = new Point();
  /**
   * Stays -1 from construction until setIndex is called.
   */
  private int index;

  public String isType() {
    return "";
  }

  public VirtualBindingChemLine() {
    super("virtual_binding_with_stoichiometric_changes");
    setClassification("virtual_binding_with_stoichiometric_changes");
    index=-1;
    EdgePoint ep1=getEdgePoint(0);
    EdgePoint ep2=getEdgePoint(1);
    // Direction flags are the reverse of VirtualAssociationLine: the first point gets 1 and the
    // second gets 0.
    ep1.setDirect(1);
    ep2.setDirect(0);
    ep1.setBelongLineType("virtual_binding_with_stoichiometric_changes");
    ep1.setConnectPlayerName("virtual_binding_with_stoichiometric_changes");
    ep2.setBelongLineType("virtual_binding_with_stoichiometric_changes");
    ep1.setAnother(ep2);
    ep2.setAnother(ep1);
  }

  public int getIndex(){
    return index;
  }
  public void setIndex(int index){
    this.index = index;
  }

  public void draw(Graphics g, SymbolCtrl ctl) {
    EdgePoint preEdgePoint=getPreEdgePoint();
    EdgePoint afterEdgePoint=getAfterEdgePoint();
    // Nothing is drawn, not even the dashed body, when both endpoints are connected to the same
    // non-empty ID.
    if(( StringTool.parseString(preEdgePoint.getConnectID()).length() != 0 ) &&
        ( StringTool.parseString(afterEdgePoint.getConnectID()).length() != 0 ) &&
          preEdgePoint.getConnectID().equals(afterEdgePoint.getConnectID()) ){
      return;
    }

    drawDashedLine(g);
    super.draw(g,ctl);

    int x1  , y1 , x2 , y2;
    Vector vEp =  getEdgePoints();
    // With bend points, the arrow starts at the last edge point in the list. Otherwise it starts
    // at the first endpoint, using X2/Y2 when that point is connected and X/Y when it is free.
    if(vEp.size() > 2){
      x1 = ((EdgePoint)vEp.elementAt(vEp.size()-1)).getX();
      y1 = ((EdgePoint)vEp.elementAt(vEp.size()-1)).getY();
    }else{
      if(!"".equals(((EdgePoint)vEp.elementAt(0)).getConnectID())){
        x1 = ((EdgePoint)vEp.elementAt(0)).getX2();
        y1 = ((EdgePoint)vEp.elementAt(0)).getY2();
      }else{
        x1 = ((EdgePoint)vEp.elementAt(0)).getX();
        y1 = ((EdgePoint)vEp.elementAt(0)).getY();
      }
    }

    if(!"".equals(((EdgePoint)vEp.elementAt(1)).getConnectID())){
      x2 = ((EdgePoint)vEp.elementAt(1)).getX2();
      y2 = ((EdgePoint)vEp.elementAt(1)).getY2();
    }else{
      x2 = ((EdgePoint)vEp.elementAt(1)).getX();
      y2 = ((EdgePoint)vEp.elementAt(1)).getY();
    }

    p1.setLocation(x1,y1);
    p2.setLocation(x2,y2);

    Graphics2D g2 = (Graphics2D) g;
    Stroke stroke  = g2.getStroke();
    // The stroke has no dash gap, so the double arrow is drawn solid; the previous stroke is
    // restored afterwards.
    g2.setStroke(new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10f,new float[]{10f,0f},0f));

    ARROW_LINE.drawDoubleArrow(g,p2,p1);
    g2.setStroke(stroke);
  }

  /**
   * Popup triggers on the line skip the joint check. For other releases, a true result from the
   * base class is confirmed by checkJointRule.
   */
  public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl) {
    boolean flg = false;

    if(e.isPopupTrigger()){
      if(isExistLine(e.getPoint(),"Released")){
        return super.mouseReleased(e,ctl);
      }
    }
    flg = super.mouseReleased(e,ctl);

    if(flg == true){
      flg = checkJointRule(e,ctl);
    }
    return flg;
  }

  /**
   * Same rule as the association line: the first symbol whose ID matches the first edge point's
   * connect ID decides the result. Disallowed targets are disconnected and give false, and having
   * no match gives true.
   */
  public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {
    Vector vec = ctl.getVector();
    for (int i = 0; i < vec.size(); i++) {
      SymbolIf symbol = (SymbolIf) vec.get(i);
      if(symbol.isType().equals("Shape") || symbol.getType().equals("17") || symbol.getType().equals("virtual_complex") 
          || symbol.getType().equals("virtual_modified") || symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain")) {
        shapeIf player = (shapeIf) symbol;
        if (this.getPreEdgePoint().getConnectID().equals(player.getID())) {
          if(player.getMaterialNo().equals("2") || player.getMaterialNo().equals("3") || player.getMaterialNo().equals("7") 
              || player.getMaterialNo().equals("8") || symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified") 
              || symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain") || symbol.getType().equals("17")){
            return true;
          }else{
            this.getPreEdgePoint().setConnectID("");
            this.getPreEdgePoint().setConnectPlayerName("");
            this.getPreEdgePoint().setConnectedNow(false);
            return false;
          }
        }
      } else if(this.getPreEdgePoint().getConnectID().equals(symbol.getID())){
        this.getPreEdgePoint().setConnectID("");
        this.getPreEdgePoint().setConnectPlayerName("");
        this.getPreEdgePoint().setConnectedNow(false);
        return false;
      } 
    } return true;
  }
  
}
