/*
 * Draws two opposite 90-degree arcs of a 30 by 30 circle around the shape's center, the first
 * starting at getR() degrees and the second at getR()+180. isExist always returns false, so clicks
 * never select this shape.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Graphics;
import java.awt.Point;

public class LRMultiArc extends shapeIf {

	//弧形のサイズ
	private static final int WIDTH=30;
    private static final int HEIGHT=30;

    //弧形の角度
    private static final int EXTENT = 90;

    public LRMultiArc(String type){
        this.isUpperCompression= false;
        this.setType(type);
    }
    public void draw(Graphics g,SymbolCtrl ctl){

        g.drawArc(this.getCX()-WIDTH/2,this.getCY()-HEIGHT/2,WIDTH,HEIGHT, this.getR(), EXTENT);
        g.drawArc(this.getCX()-WIDTH/2,this.getCY()-HEIGHT/2,WIDTH,HEIGHT, this.getR()+180, EXTENT);
    }
    public boolean isExist(Point p){
        return false;

    }

}
