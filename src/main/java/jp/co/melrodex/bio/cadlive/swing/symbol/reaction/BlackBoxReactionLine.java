/*
 * Draws a black-box reaction line of type "320" and classification "blackbox_line", and limits
 * what its ends may connect to. draw wraps the inherited drawing in the black-box stroke with
 * antialiasing, then fills an arrowhead at the end point, aimed from the last edge point or from
 * the start point. On mouse release, a popup trigger over the line gets only the inherited
 * handling. Any other release goes through checkJointRule, which runs the inherited release and
 * then undoes connections to IDs starting with "dm", "do" or "nd".
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

public class BlackBoxReactionLine extends ReactionIf {
    
    private final String ATTRIBUTE      = "320";       // 属性コード
    private final String CLASSIFICATION = "blackbox_line";
    
    Point p1 = new Point();
    Point p2 = new Point();
    
    private Stroke defaultStroke;
    
    public BlackBoxReactionLine() {
        super();
        this.setClassification(CLASSIFICATION);
        this.isUpperCompression = false;
        this.setType(ATTRIBUTE);
        attribute = ATTRIBUTE;
        
        EdgePoint ep1 = getEdgePoint(0);
        EdgePoint ep2 = getEdgePoint(1);
        // Directions run start 0 to end 1, the reverse of what BindingPopupMenuMouseAdapter sets
        // on binding lines.
        ep1.setDirect(0);
        ep2.setDirect(1);
    }
    
    public void draw(Graphics g, SymbolCtrl ctl) {
        Graphics2D g2 = (Graphics2D)g;
        // The current stroke is saved so it can be put back after drawing.
        defaultStroke = g2.getStroke();
        g2.setStroke(BlackBoxSymbol.LINE_STROKE);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // A red frame colour, compared by reference with Color.red, switches to red and
        // LINE_STROKE2 for the inherited drawing.
        if (this.frameColor == Color.red) {
            g.setColor(this.frameColor);
            g2.setStroke(BlackBoxSymbol.LINE_STROKE2);
        }
        
        super.draw(g, ctl);
        int x1, x2, y1, y2;
        // 直線、折れ線の点
        if (this.getEdgePoints().size() > 2) {
            // With more than two edge points the arrow's base is the last entry of the list;
            // otherwise it is the start point, so a straight line's arrow is aimed along its whole
            // length.
            x1  = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getX();
            y1  = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getY();
        } else {
            x1  = this.getPreEdgePoint().getLocation().x;
            y1  = this.getPreEdgePoint().getLocation().y;
        }
        x2 = this.getAfterEdgePoint().getLocation().x;
        y2 = this.getAfterEdgePoint().getLocation().y;
        
        this.p1.setLocation(x1, y1);
        this.p2.setLocation(x2, y2);
        
        Vector v = this.arrowPoints(90, 5, this.p2, this.p1);
        Point pp1 = (Point)v.elementAt(0);
        Point pp2 = (Point)v.elementAt(1);
        
        
        Point p1 = new Point(x1, y1);
        Point p2 = new Point(x2, y2);
        
        ARROW_LINE.fillArrow(g2,p2,p1);
        
        // Afterwards the saved stroke is restored and antialiasing is switched off; for a red
        // frame the colour also goes back to black and the stroke to
        // SingletonBasicStroke.instance(1).
        g2.setStroke(defaultStroke);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        if (this.frameColor == Color.red) {
            g.setColor(Color.black);
            g2.setStroke(SingletonBasicStroke.instance(1));
        }
    }
    
    // EdgePointの接続判定を行う
    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
        
        // A popup trigger on the line gets only the inherited handling, so opening the menu does
        // not apply the connection rules.
        if (e.isPopupTrigger() && this.isExistLine(e.getPoint(), "Released")) {
            return super.mouseReleased(e, ctl);
        }
        // checkJointRule runs super.mouseReleased itself, once.
        return this.checkJointRule(e, ctl);
    }
    
    public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {
        // The inherited release runs first and may connect either end; its result is returned
        // unless a rule below undoes a connection.
        boolean flg = super.mouseReleased(e, ctl);
        // 始点の接続ルールを判定する
        if (this.getPreEdgePoint().isConnectedNow(false) &&
                (this.getPreEdgePoint().getConnectID().substring(0, 2).equals("dm") ||
                this.getPreEdgePoint().getConnectID().substring(0, 2).equals("do") ||
                this.getPreEdgePoint().getConnectID().substring(0, 2).equals("nd"))) {
            // A start connected to an ID whose first two characters are "dm", "do" or "nd" is
            // disconnected: the ID and player name are emptied, the flag is cleared and the result
            // becomes false, so "do3" is undone while an ID with any other prefix is kept.
            this.getPreEdgePoint().setConnectID("");
            this.getPreEdgePoint().setConnectPlayerName("");
            this.getPreEdgePoint().setConnectedNow(false);
            flg = false;
        }
        // 終点の接続ルールを判定する
        if (this.getAfterEdgePoint().isConnectedNow(false) &&
                (this.getAfterEdgePoint().getConnectID().substring(0, 2).equals("dm") ||
                this.getAfterEdgePoint().getConnectID().substring(0, 2).equals("do") ||
                this.getAfterEdgePoint().getConnectID().substring(0, 2).equals("nd"))) {
            // The end point follows the same rule on its own, so both ends can be undone in one
            // release.
            this.getAfterEdgePoint().setConnectID("");
            this.getAfterEdgePoint().setConnectPlayerName("");
            this.getAfterEdgePoint().setConnectedNow(false);
            flg = false;
        }
        return flg;
    }
}
