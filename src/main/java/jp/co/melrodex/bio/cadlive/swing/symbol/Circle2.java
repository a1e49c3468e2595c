/*
 * Draws a circle layout element of radius getLn(), filled with its own color and outlined in light
 * gray, with one 5 by 5 handle on the right edge when selected. Hit testing accepts points inside
 * the circle or near a handle point, and only the width is reported as adjustable.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.CellularLayoutIf;

public class Circle2 extends CellularLayoutIf{
	public Circle2(){
        this.setType("Circle");
    }
    public void draw(Graphics g){
        int[] xx = new int[3];
        int[] yy = new int[3];
        g.setColor( this.getRGB() );
        g.fillOval(this.getCX()-this.getLn(),this.getCY()-this.getLn(),2*this.getLn(),2*this.getLn());
        g.setColor( new Color(200,200,200) );
        g.drawOval(this.getCX()-this.getLn(),this.getCY()-this.getLn(),2*this.getLn(),2*this.getLn());
        g.setColor( Color.black );
        if(this.getStatus()){
            // Places the handle square so its center sits on the right edge at (cx+ln, cy), which
            // is the point isHandle tests.
            g.fillRect(this.getCX()+this.getLn()-2,this.getCY()-2,5,5);
        }
    }

    /**
     * Inside the circle means squared distance at most ln squared; outside, the point still hits
     * when it falls within 3 pixels of (cx+W/2, cy), a position taken from getW() rather than
     * getLn().
     */
    public boolean isExist(Point p){
        boolean ret = false;
        int px = (int)p.getX();
        int py = (int)p.getY();
        int x4 = this.getCX()+this.getW()/2;
        int y4 = this.getCY();
        if((px-this.getCX())*(px-this.getCX())+(py-this.getCY())*(py-this.getCY())>this.getLn()*this.getLn()){
            // 円の外側の場合はハンドル上かを判定
            if((x4-3<=px && px<=x4+3) && (y4-3<=py && py<=y4+3)){
                ret = true;
            }
            else{
                ret = false;
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Only the right-edge point (cx+ln, cy) counts as a handle, with a tolerance of 3 pixels each
     * way, so the area is a 7 by 7 square.
     */
    public boolean isHandle(Point p){
        int xx = (int)p.getX();
        int yy = (int)p.getY();
        int x1 = this.getCX()-this.getLn();
        int y1 = this.getCY();
        int x2 = this.getCX();
        int y2 = this.getCY()+this.getLn();
        int x3 = this.getCX();
        int y3 = this.getCY()-this.getLn();
        int x4 = this.getCX()+this.getLn();
        int y4 = this.getCY();
        if((x4-3<=xx && xx<=x4+3) && (y4-3<=yy && yy<=y4+3)){
            return true;
        }
        return false;
    }

    /**
     * Reports width, not height, as adjustable, since the circle has a single size given by
     * getLn().
     */
    public boolean isWidth(){
        return true;
    }
    public boolean isHeight(){
        return false;
    }
    public void clearFlag(){
    }
}
