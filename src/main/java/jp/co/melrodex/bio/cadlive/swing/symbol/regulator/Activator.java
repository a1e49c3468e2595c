/*
 * Draws a regulator line that ends in an arrowhead, and gives the object its type code and
 * classification once in the constructor. draw lets RegulatorIf paint the line in black, then
 * picks the arrow's two points and hands them to ArrowLine.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.regulator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.symbol.ArrowLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;

public class Activator extends RegulatorIf{
    static int width = 50;
    static int height = 1;
    private final String ATTRIBUTE = "201";
    private final String CLASSIFICATION = "activator";
    private final ArrowLine ARROW = new ArrowLine();
        //get,setエンジンに依存しない情報格納域
	Point p1 = new Point();

    Point p2 = new Point();

    public Activator(){
        isUpperCompression = false;
        setType(ATTRIBUTE);
        attribute = ATTRIBUTE;
        setClassification( CLASSIFICATION );
    }

    public void draw(Graphics g,SymbolCtrl ctl){
        g.setColor(Color.black);
        super.draw(g, ctl);

	int x1, y1;
        // With more than two edge points, the start is the last element of getEdgePoints(), so the
        // arrow follows the final segment. With two or fewer, it runs from the pre edge point to
        // the after edge point.
        if(getEdgePoints().size() > 2){
            x1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() -1)).getX();
            y1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() -1)).getY();
        }else{
            x1 = this.getPreEdgePoint().getLocation().x;
            y1 = this.getPreEdgePoint().getLocation().y;
        }
        int x2 = this.getAfterEdgePoint().getLocation().x;
        int y2 = this.getAfterEdgePoint().getLocation().y;

        p1.setLocation( x1, y1 );
        p2.setLocation( x2, y2 );
	this.ARROW.drawExtractionArrow(g,p2,p1);

        g.setColor(Color.black);
    }

}
