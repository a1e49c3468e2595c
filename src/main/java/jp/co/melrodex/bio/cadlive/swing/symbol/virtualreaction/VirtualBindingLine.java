/*
 * Draws one arm of a virtual binding as an OptionReactionIf. The constructor types both edge
 * points "virtual_binding", gives them directions 1 and 0 and points each at the other. It also
 * sets the arm index to -1, which popup adapters later replace with a distinct value. draw paints
 * nothing when both pre and after ends connect to the same non-empty ID. Otherwise it calls
 * drawDashedLine and the superclass draw, then an arrow line between point 1 and the start point.
 * mouseReleased defers to the superclass and, when that returns true, runs checkJointRule, which
 * may detach the pre end from the symbol it was dropped on.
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

/**
 * バインディングラインを表すクラス
 */
public class VirtualBindingLine extends OptionReactionIf{
    /**
     * Reused on every draw call to hold the arrow's two endpoints.
     */
    private Point p1 = new Point();
    private Point p2 = new Point();
    //ラインインデックス
    private int index;

    /**
     * 物体の種類を返す
     *
     * @return String 物体の種類 (Shape,Reaction,Annotation)
     */
    public String isType() {
        // An empty type means checkJointRule never treats another arm as a "Shape".
        return "";
    }
    /**
     * The index stays -1 until setIndex is called; the adapters' getMaxIndex ignores negative
     * indices, so an unset arm does not raise the next index.
     */
    public VirtualBindingLine(){
        super("virtual_binding");
        setClassification("virtual_binding");
        // ラインインデックスの作成
        index = -1;
        
        EdgePoint ep1 = getEdgePoint(0);
        EdgePoint ep2 = getEdgePoint(1);
        ep1.setDirect(1);
        ep2.setDirect(0);

        ep1.setBelongLineType("virtual_binding");
        // Only point 0 gets a connect player name here; the popup adapters overwrite these fields
        // and swap which point has direction 1.
        ep1.setConnectPlayerName("virtual_binding");
        ep2.setBelongLineType("virtual_binding");
        //相互ポインタセット
        ep1.setAnother(ep2);
        ep2.setAnother(ep1);

    }

    /**
     * 	ラインインデックスの取得
     */
    public int getIndex() {
    	return index;
    }
    
    /**
     * 	ラインインデックスのセット
     */
    public void setIndex(int index) {
    	this.index = index;
    }
    
    /**
     * イメージパネル上に表示
     *
     * @param g グラフィックス
     * @param ctl コントローラ
     */
    //直線で表示
    public void draw(Graphics g,SymbolCtrl ctl){
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        
        // 両端が同じシンボルに結合している場合は描画しない
        boolean ret = false;
        EdgePoint preEdgePoint = getPreEdgePoint();
        EdgePoint afterEdgePoint  = getAfterEdgePoint();
        // Both IDs must be non-empty after parseString and equal; an arm whose two ends sit on the
        // same symbol is then skipped entirely.
        if (StringTool.parseString(preEdgePoint.getConnectID()).length() != 0 &&
        	StringTool.parseString(afterEdgePoint.getConnectID()).length() != 0 &&
        	preEdgePoint.getConnectID().equals(afterEdgePoint.getConnectID())) {
        	
        	ret = true;
        }
        
        if (ret) {
        } else {

	        drawDashedLine(g);
	        super.draw(g,ctl);
	        
	        Vector vEp = getEdgePoints();
	        // With more than two edge points, the last element rather than point 0 supplies p1, so
	        // the arrow spans only from point 1 to that last point.
	        if(vEp.size() > 2){
	            // 頂点同士を結合している場合
	            x1 = ((EdgePoint)vEp.elementAt(vEp.size()-1)).getX();
	            y1 = ((EdgePoint)vEp.elementAt(vEp.size()-1)).getY();
	        }else{
	            // For a connected end, the (X2,Y2) pair is used instead of (X,Y).
	            if(!"".equals(((EdgePoint)vEp.elementAt(0)).getConnectID())){
	                //結合している場合
	                x1 = ((EdgePoint)vEp.elementAt(0)).getX2();
	                y1 = ((EdgePoint)vEp.elementAt(0)).getY2();
	            }else{
	                //結合していない場合
	                x1 = ((EdgePoint)vEp.elementAt(0)).getX();
	                y1 = ((EdgePoint)vEp.elementAt(0)).getY();
	            }
	        }
	        if(!"".equals(((EdgePoint)vEp.elementAt(1)).getConnectID())){
	            //結合している場合
	            x2 = ((EdgePoint)vEp.elementAt(1)).getX2();
	            y2 = ((EdgePoint)vEp.elementAt(1)).getY2();
	        }else{
	            //結合していない場合
	            x2 = ((EdgePoint)vEp.elementAt(1)).getX();
	            y2 = ((EdgePoint)vEp.elementAt(1)).getY();
	        }
	        p1.setLocation(x1,y1);
	        p2.setLocation(x2,y2);
	        
	        Graphics2D g2 = (Graphics2D)g;
	        Stroke defaultStroke = g2.getStroke();
	        // The dash pattern {10, 0} has no gap, so the arrow is stroked as a continuous line;
	        // the previous stroke is restored afterwards.
	        g2.setStroke(
	                new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{10.0f, 0.0f}, 0.0f)
	        );
	        //ARROW_LINE 直線引く.
	        ARROW_LINE.drawArrow(g, p2, p1);
	        g2.setStroke(defaultStroke);
	        
        }
    }

    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
    boolean flg = false;
    // A popup trigger over the line goes straight to the superclass, skipping checkJointRule, so a
    // right-click never detaches the pre end.
    if(e.isPopupTrigger()){
      if(isExistLine(e.getPoint(),"Released")){
          return super.mouseReleased(e,ctl);
      }
    }
    flg = super.mouseReleased(e,ctl);
    if (flg) {
        flg = checkJointRule(e,ctl);
    }
    return flg;
    }
    
    
    /**
     * The first symbol in controller order whose ID equals the pre end's connect ID decides the
     * result. Player-like symbols (isType "Shape", or type "17", virtual_complex,
     * virtual_modified, p_domain or r_domain) are allowed if their material number is 2, 3, 7 or 8
     * or their type is one of the last five. Any other matching symbol is rejected. With no match,
     * the result is true. Example: a Shape with material "1" detaches the end and returns false.
     */
    public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl){
        Vector vec = ctl.getVector();
        for(int i=0; i<vec.size(); i++){
            SymbolIf symbol = (SymbolIf)vec.get(i);
            if(symbol.isType().equals("Shape") || symbol.getType().equals("17") || symbol.getType().equals("virtual_complex")
            		|| symbol.getType().equals("virtual_modified") || symbol.getType().equals("p_domain")|| symbol.getType().equals("r_domain")){
                shapeIf player = (shapeIf)symbol;
                if(getPreEdgePoint().getConnectID().equals(player.getID())){
                    if(!player.getMaterialNo().equals("2")
                     && !player.getMaterialNo().equals("3")
                     && !player.getMaterialNo().equals("7")
                     && !player.getMaterialNo().equals("8")
                     && !symbol.getType().equals("virtual_complex")
                     && !symbol.getType().equals("virtual_modified")
                     && !symbol.getType().equals("p_domain")
                     && !symbol.getType().equals("r_domain")
                     && !symbol.getType().equals("17")
                     ){
                            // Clearing the ID, the name and the connected flag leaves the pre end
                            // free at the point where it was released.
                            getPreEdgePoint().setConnectID("");
                            getPreEdgePoint().setConnectPlayerName("");
                            getPreEdgePoint().setConnectedNow(false);
                            return false;
                    }else{
                        return true;
                    }
                }
            }else{
                if(getPreEdgePoint().getConnectID().equals(symbol.getID())){
                    getPreEdgePoint().setConnectID("");
                    getPreEdgePoint().setConnectPlayerName("");
                    getPreEdgePoint().setConnectedNow(false);
                    return false;
                }
            }
        }
        return true;
    }
}
