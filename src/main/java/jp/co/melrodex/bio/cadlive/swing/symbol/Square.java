/*
 * Draws a rectangle symbol centred on its centre point and tests whether a point falls inside it.
 * draw outlines the box and writes two text labels just below its top edge. While the symbol is
 * selected it also marks each of the four corners with a 3x3 square. isExist uses the same
 * half-width and half-height bounds, with the edges counted as inside.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * <p>タイトル: 四角形クラス</p>
 * <p>説明: 四角形を表すクラス</p>
 */

public class Square extends shapeIf {
	
	public Square(){
	    isUpperCompression = false;
		setType("4");
	}

	public void draw(Graphics g,SymbolCtrl ctl ){


        // Integer halving drops odd remainders. For width 41 at centre 100, x1 is 80 and x2 is
        // 120, but drawRect ends at 80+41=121, so the right corner marks sit one pixel inside the
        // drawn edge.
        int x1 = getCX() - getWidth()/2;
        int y1 = getCY() - getHeight()/2;
        int x2 = getCX() + getWidth()/2;
        int y2 = getCY() + getHeight()/2;

        g.drawRect(x1, y1, getWidth(), getHeight());

        FontMetrics fm = g.getFontMetrics();
        g.drawString("Square",x1,y1+fm.getHeight());
        g.drawString("四角形",x1,y1+fm.getHeight()*2);

        if(getStatus() == true){
             g.fillRect(x1-1,y1-1,3,3);
             g.fillRect(x1-1,y2-1,3,3);
             g.fillRect(x2-1,y1-1,3,3);
             g.fillRect(x2-1,y2-1,3,3);
        }

    }
    public boolean isExist(Point p){
        int xx = (int)p.getX();
        int yy = (int)p.getY();
        if(getCX()-getWidth()/2<= xx && xx <= getCX()+getWidth()/2 && getCY()-getHeight()/2<= yy && yy <= getCY()+getHeight()/2) return true;
        else return false;
   }
}
