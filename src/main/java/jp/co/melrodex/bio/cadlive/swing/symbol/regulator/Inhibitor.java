/*
 * Draws a regulator line: RegulatorIf paints the line in black, and draw adds one short segment
 * between the first two points that arrowPoints returns for the line's last stretch.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.regulator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;

public class Inhibitor extends RegulatorIf{
    static int width = 50;
    static int height = 1;
    Rectangle miniS = null;
    Rectangle miniE = null;

    private final String ATTRIBUTE = "202";
    private final String CLASSIFICATION = "inhibitor";

    public Inhibitor(){
        isUpperCompression = false;
        setType(ATTRIBUTE);
        this.attribute = ATTRIBUTE;
        setClassification( CLASSIFICATION );
    }

    public void draw(Graphics g,SymbolCtrl ctl){
        g.setColor(Color.black);
        super.draw(g, ctl);

        int x1, y1;
        if(getEdgePoints().size() > 2){
            x1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() -1)).getX();
            y1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() -1)).getY();
        }else{
            x1 = this.getPreEdgePoint().getLocation().x;
            y1 = this.getPreEdgePoint().getLocation().y;
        }
        int x2 = this.getAfterEdgePoint().getLocation().x;
        int y2 = this.getAfterEdgePoint().getLocation().y;

        this.p1.setLocation( x1, y1 );
        this.p2.setLocation( x2, y2 );

        // arrowPoints gets the after edge point first and the start point second, with arguments
        // 90.0 and 5.0, and the segment joins the first two points it returns.
        Vector v = arrowPoints(90.0, 5.0, this.p2, this.p1);

        Point pp1 = (Point)v.elementAt(0);
        Point pp2 = (Point)v.elementAt(1);
        g.drawLine(pp1.x, pp1.y, pp2.x, pp2.y);
        g.setColor(Color.black);
    }

    //get,setエンジンに依存しない情報格納域
    Point p1 = new Point();

    /**
     * p1 and p2 are declared after draw, but as instance field initializers they exist before the
     * constructor body runs. draw overwrites both on each call instead of allocating new points.
     */
    Point p2 = new Point();
}
