/*
 * Draws a red oval outline of width by height around the shape's center, and when the shape is
 * selected adds four 3 by 3 black handles at the top, bottom, left and right edges.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Circle extends shapeIf{
    protected int width=40;
    protected int height=40;
  public void setWidth(int width){
    this.width=width;
  }
  public int getWidth(){
    return this.width;
  }
  public void setHeight(int height){
    this.height= height;
  }
  public int getHeight(){
    return this.height;
  }

	public Circle(){
    this.isUpperCompression= false;
    this.setType("5");
  }
  public void draw(Graphics g,SymbolCtrl ctl){
  int[] xx = new int[3];
  int[] yy = new int[3];
  g.setColor( Color.red );
  g.drawOval(this.getCX()-width/2,this.getCY()-height/2,width,height);
  g.setColor( Color.black );
    if(this.getStatus()){
      g.fillRect(this.getCX()-1,this.getCY()-height/2-1,3,3);
      g.fillRect(this.getCX()-1,this.getCY()+height/2-1,3,3);
      g.fillRect(this.getCX()-width/2-1,this.getCY()-1,3,3);
      g.fillRect(this.getCX()+width/2-1,this.getCY()-1,3,3);
    }
	}

  /**
   * Compares the squared distance from the center with the square of half the width, so height
   * plays no part; with width 40, an offset of (12,16) gives 144+256=400, which lies on the edge
   * and counts as inside.
   */
  public boolean isExist(Point p){
    int px = (int)p.getX();
    int py = (int)p.getY();
    // 中心からの距離が半径以内かを判定
    if(
      (px-this.getCX())*(px-this.getCX())
      +(py-this.getCY())*(py-this.getCY())
      <=
      width/2.0*(width/2.0)
    ){
      return true;
    } else {
      return false;
    }
	}

}
