/*
 * Draws an equilateral triangle symbol centred on its centre point, with the side length taken
 * from a static field of 40 shared by all triangles. draw outlines it and marks the three corners
 * when selected. isExist tests a point against both sloped edges and the bounding box.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Graphics;
import java.awt.Point;

/**
 * <p>タイトル: 三角形クラス</p>
 * <p>説明: 三角形を表すクラス</p>
 */

public class Triangle extends shapeIf {
	static int width = 40;
	static int height = 0;

	public Triangle(){
	    isUpperCompression = false;
		setType("6");
		setWidth(width);
	}

	public void draw(Graphics g,SymbolCtrl ctl ){
		int[] xx = new int[3];
		int[] yy = new int[3];
		xx[0] = getCX();
		xx[1] = getCX()-width/2;
		xx[2] = getCX()+width/2;
		// The apex sits two-thirds of the height above the centre and the base one-third below it,
		// making the centre the centroid. With width 40, 40·√3/3 ≈ 23.09 truncates to 23 and
		// 40·√3/6 ≈ 11.55 truncates to 11.
		yy[0] = getCY()-(int)(width*Math.sqrt(3)/3);
		yy[2] = yy[1] = getCY()+(int)(width*Math.sqrt(3)/6);

		g.drawPolygon(xx,yy,3);

		if(getStatus() == true){
			g.fillRect(xx[0]-1,yy[0]-1,3,3);
			g.fillRect(xx[1]-1,yy[1]-1,3,3);
			g.fillRect(xx[2]-1,yy[2]-1,3,3);
		}

	}
	public boolean isExist(Point p){
		int xx[] = new int[3];
		int yy[] = new int[3];
		xx[0] = getCX();
		xx[1] = getCX()-width/2;
		xx[2] = getCX()+width/2;
		yy[0] = getCY()-(int)(width*Math.sqrt(3)/3);
		yy[2] = yy[1] = getCY()+(int)(width*Math.sqrt(3)/6);
		int px = (int)p.getX();
		int py = (int)p.getY();
		// Cross-multiplied side tests avoid division. The first keeps the point on or right of the
		// left edge, and the second keeps it on or left of the right edge; the box check bounds it
		// by the base and the apex.
		if((yy[1]-py)*(xx[0]-xx[1]) <= (yy[1]-yy[0])*(px-xx[1]) &&
			 (yy[2]-py)*(xx[0]-xx[2]) >= (yy[2]-yy[0])*(px-xx[2]) &&
				py <= yy[1] && py >= yy[0] && px >= xx[1] && px <= xx[2]
			 ){
			return true;
		}else
			return false;
	}
}
