/*
 * Draws a filled rectangle layout element that can be resized through two handles: one at the
 * middle of its right edge and one at the middle of its bottom edge. draw fills it with the
 * element's colour, optionally outlines it in light grey, and shows both handles while selected.
 * isExist counts the rectangle, or a 7x7 box around either handle, as a hit. isHandle records
 * which handle was hit in flags that isWidth and isHeight report until clearFlag resets them.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.CellularLayoutIf;

/**
 * <p>タイトル: 長方形クラス</p>
 * <p>説明: 長方形を表すクラス</p>
 */

public class Square2 extends CellularLayoutIf {


	/**
	 * Set by isHandle and read through isWidth and isHeight; cleared only by a miss in isHandle or
	 * by clearFlag.
	 */
	boolean handleW=false;
	boolean handleH=false;

	/**
	 * Affects only the grey outline; the fill is drawn either way.
	 */
	boolean isOutLine = true;

	public Square2() {
		setType("Square");
	}
	public Square2(boolean outline) {
		isOutLine = outline;
		setType("Square");
	}

	public void draw(Graphics g) {
		// The points are edge midpoints: (x1,y1) left, (x2,y2) right, (x3,y3) bottom and (x4,y4)
		// top. x1 and y4 give the top-left corner used by fillRect.
		int x1 = getCX() - getW()/2;;
		int y1 = getCY();
		int x2 = getCX() + getW()/2;
		int y2 = getCY();
		int x3 = getCX();
		int y3 = getCY() + getH()/2;
		int x4 = getCX();
		int y4 = getCY() - getH()/2;

		g.setColor(getRGB());
		g.fillRect(x1, y4, getW(), getH());
		g.setColor(new Color(200,200,200));
		if(isOutLine)
			g.drawRect(x1, y4, getW(), getH());

		g.setColor(Color.black);
		if(getStatus() == true){
			// Handles are drawn 5x5, but the hit tests accept ±3 pixels, a 7x7 box.
			g.fillRect(x2-2,y2-2,5,5);
			g.fillRect(x3-2,y3-2,5,5);
		}
	}
	public boolean isExist(Point p){
		int xx = (int)p.getX();
		int yy = (int)p.getY();

		int x2 = getCX() + getW()/2;
		int y2 = getCY();
		int x3 = getCX();
		int y3 = getCY() + getH()/2;

		if( (getCX()-getW()/2<= xx && xx <= getCX()+getW()/2 && getCY()-getH()/2<= yy && yy <= getCY()+getH()/2) ||
				(x2-3<= xx && xx <= x2+3 && y2-3<= yy && yy <= y2+3) ||
				(x3-3<= xx && xx <= x3+3 && y3-3<= yy && yy <= y3+3)){
			return true;
		} else{
			return (false);
		}
	}
	public boolean isHandle(Point p){
		int xx = (int)p.getX();
		int yy = (int)p.getY();

		int x1 = getCX() - getW()/2;;
		int y1 = getCY();
		int x2 = getCX() + getW()/2;
		int y2 = getCY();
		int x3 = getCX();
		int y3 = getCY() + getH()/2;
		int x4 = getCX();
		int y4 = getCY() - getH()/2;

		// The right handle is tested first, so a point inside both boxes selects width. A hit sets
		// one flag without clearing the other, so a flag from an earlier hit survives until a miss
		// or clearFlag.
		if(x2-3<= xx && xx <= x2+3 && y2-3<= yy && yy <= y2+3){
			handleW = true;
			return true;
		}else if(x3-3<= xx && xx <= x3+3 && y3-3<= yy && yy <= y3+3){
			handleH = true;
			return true;
		}else{
			handleW = false;
			handleH = false;
			return (false);
		}
	}
	public boolean isWidth(){
		return(handleW);
	}
	public boolean isHeight(){
		return(handleH);
	}
	public void clearFlag(){
		handleW = false;
		handleH = false;
	}
}
