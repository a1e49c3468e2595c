/*
 * Draws a binding reaction line (attribute "301", classification "binding") between two edge
 * points and adjusts its connections on mouse release. The constructor gives the first point
 * direction 1 and the second direction 0, and links the two points to each other. draw skips a
 * line whose two ends connect to the same ID; otherwise it draws the base line and then an arrow
 * between its end coordinates. mouseReleased drops the start point's connection when the ID it
 * attaches to has certain prefixes.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;
import jp.co.melrodex.bio.util.misc.StringTool;

public class BindingLine extends OptionReactionIf {
    private final String ATTRIBUTE = "301";
    private final String CLASSIFICATION = "binding";
    /**
     * Reused on every draw call for the arrow endpoints.
     */
    Point p1 = new Point();
    Point p2 = new Point();

    public BindingLine() {
        super("301");
        this.setClassification(CLASSIFICATION);

        this.setPopupMenu();


        EdgePoint ep1 = this.getEdgePoint(0);
        EdgePoint ep2 = this.getEdgePoint(1);
        ep1.setDirect(1);
        ep2.setDirect(0);


        ep1.setBelongLineType("binding");
        ep1.setConnectPlayerName("binding");
        ep2.setBelongLineType("binding");
        ep1.setAnother(ep2);
        ep2.setAnother(ep1);

    }

    public void draw(Graphics g, SymbolCtrl ctl) {

        g.setColor(this.frameColor);
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));

        EdgePoint preEdgePoint = getPreEdgePoint();
        EdgePoint afterEdgePoint = getAfterEdgePoint();

        // When both connect IDs are non-empty and equal (e.g. both "p3"), nothing is drawn and the
        // stroke stays at the frame width.
        if (StringTool.parseString(preEdgePoint.getConnectID()).length() != 0
                && StringTool.parseString(afterEdgePoint.getConnectID())
                        .length() != 0
                && preEdgePoint.getConnectID().equals(
                        afterEdgePoint.getConnectID())) {

            return;
        }



        super.draw(g, ctl);
        // The arrow is drawn with a 1.0 stroke regardless of frame width.
        g2.setStroke(SingletonBasicStroke.instance(1.0F));

        g.setColor(this.frameColor);


        // Arrow start: with more than two edge points it is the last point; otherwise it is point
        // 0, using its X2/Y2 when connected and X/Y when not. The end is always point 1 and
        // follows the same connected rule.
        Vector vEp = getEdgePoints();

        int x1;
        int y1;
        if (vEp.size() > 2) {
            x1 = ((EdgePoint) vEp.elementAt(vEp.size() - 1)).getX();
            y1 = ((EdgePoint) vEp.elementAt(vEp.size() - 1)).getY();
        } else {
            if (!"".equals(((EdgePoint) vEp.elementAt(0)).getConnectID()))
            {
                x1 = ((EdgePoint) vEp.elementAt(0)).getX2();
                y1 = ((EdgePoint) vEp.elementAt(0)).getY2();
            } else {
                x1 = ((EdgePoint) vEp.elementAt(0)).getX();
                y1 = ((EdgePoint) vEp.elementAt(0)).getY();
            }
        }

        int x2, y2;
        if (!"".equals(((EdgePoint) vEp.elementAt(1)).getConnectID()))
        {
            x2 = ((EdgePoint) vEp.elementAt(1)).getX2();
            y2 = ((EdgePoint) vEp.elementAt(1)).getY2();
        } else {
            x2 = ((EdgePoint) vEp.elementAt(1)).getX();
            y2 = ((EdgePoint) vEp.elementAt(1)).getY();
        }

        p1.setLocation(x1, y1);
        p2.setLocation(x2, y2);

        ARROW_LINE.drawArrow(g, p2, p1);

        // Leaves the Graphics colour black for later painting.
        g.setColor(Color.black);
    }

    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
        boolean flg = super.mouseReleased(e, ctl);



        // After the superclass handles the release, a start point now connected to an ID beginning
        // "dm", "do" or "nd" is disconnected, and false is returned. substring(0, 2) needs that ID
        // to be at least two characters long.
        if (getPreEdgePoint().isConnectedNow(false)
                && (getPreEdgePoint().getConnectID().substring(0, 2).equals(
                        "dm")
                        || getPreEdgePoint().getConnectID()
                                .substring(0, 2).equals("do")
                        || getPreEdgePoint().getConnectID()
                                .substring(0, 2).equals("nd")
                )) {
            getPreEdgePoint().setConnectID("");
            getPreEdgePoint().setConnectPlayerName("");
            getPreEdgePoint().setConnectedNow(false);
            flg = false;
        }
        return flg;
    }

}
