/*
 * Draws a regulator line with an antialiased BlackBoxSymbol stroke and an arrowhead, and checks
 * the joint after a mouse release. While frameColor is Color.red, the line is drawn in red with a
 * second stroke. draw saves the caller's stroke and paints the line through RegulatorIf with its
 * own stroke. It then restores the saved stroke before the arrow, so the arrow uses the caller's
 * stroke and is drawn in black.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.regulator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.ArrowLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

public class BlackBoxRegulatorLine extends RegulatorIf{

    private final String ATTRIBUTE = "204";
    private final String CLASSIFICATION = "unknown_modifier";
    private final ArrowLine ARROW = new ArrowLine();
        //get,setエンジンに依存しない情報格納域
	Point p1 = new Point();

    Point p2 = new Point();

    private Stroke defaultStroke;

    public BlackBoxRegulatorLine(){
        setClassification( CLASSIFICATION );
        isUpperCompression = false;
        setType(ATTRIBUTE);
        this.attribute = ATTRIBUTE;

        EdgePoint ep1 = getEdgePoint(0);
        EdgePoint ep2 = getEdgePoint(1);

        ep1.setDirect(0);
        ep2.setDirect(1);
    }

    public void draw(Graphics g,SymbolCtrl ctl){
        Graphics2D g2 = ((Graphics2D) g);
        defaultStroke = g2.getStroke();
        g2.setStroke(BlackBoxSymbol.LINE_STROKE);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.black);

        // frameColor is compared by reference with Color.red, so an equal but separately created
        // Color would not switch to the red frame and LINE_STROKE2.
        if (frameColor == Color.red) {
            g.setColor(frameColor);
            g2.setStroke(BlackBoxSymbol.LINE_STROKE2);
        }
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

        Vector v = arrowPoints(90.0, 5.0, this.p2, this.p1);
        g.setColor(Color.black);

        Point pp1 = (Point)v.elementAt(0);
        Point pp2 = (Point)v.elementAt(1);


        // The caller's stroke is restored and antialiasing is switched off before the arrow, so
        // the arrow does not get the frame stroke. The colour was already set back to black above.
        g2.setStroke(defaultStroke);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        Point p1 = new Point(x1, y1);
        Point p2 = new Point(x2, y2);
	this.ARROW.drawExtractionArrow(g2,p2,p1);

        // After a red frame, the stroke is set to a 1.0f basic stroke and the colour to black,
        // which overwrites the stroke restored above.
        if (frameColor == Color.red) {
            g.setColor(Color.black);
            g2.setStroke(SingletonBasicStroke.instance(1.0f));
        }
    }

    /**
     * The joint check runs only when RegulatorIf's mouseReleased returns true. checkJointRule
     * returns true, so the result is that of the superclass call.
     */
    @Override
    public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl) {
        boolean flg = false;

        flg = super.mouseReleased( e, ctl );

        if(flg) {
            // 結線後は様々なチェックをする
            flg = checkJointRule( ctl );
        }

        return flg;
    }

    /**
     * 結線規則のチェックを行う
     * @return true:適正, false:不適正
     */
    private boolean checkJointRule( SymbolCtrl ctl ) {
        return true;
    }

}
