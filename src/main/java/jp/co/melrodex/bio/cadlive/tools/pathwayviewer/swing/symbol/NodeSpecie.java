/*
 * A circular species node that paints itself, reports hits and moves by mouse drag inside a
 * bounding rectangle. draw(Graphics2D) fills a white oval of width×height centred on getCX/getCY
 * and outlines it red when pathSelected, black otherwise. It adds small selection handles while
 * status is true, then writes the class and player labels. mousePressed stores the pointer in
 * mx/my and sets status by hit test. mouseDragged then shifts the centre by the pointer's movement
 * since mx/my, so a press must come before a drag.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.symbol;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

public class NodeSpecie extends shapeIf  {

	String		id = "";
	String		specieID = "";
	String		index = "";
	protected int width = 40;
	protected int height = 40;
	private String specieClass;
	private boolean pathSelected;

	/**
	 * Last pointer position seen by mousePressed or mouseDragged; each drag delta is measured from
	 * it.
	 */
	private int mx, my;
	private Point p1;
	
	public NodeSpecie() {
		pathSelected = false;
		p1 = new Point();
	}

	public void setID(String id ) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public void setSpecieID (String sID) {
		specieID = sID;
	}

	public String getSpecieID() {
		return specieID;
	}

	public void setIndex(String ind ) {
		index = ind;
	}

	public String getIndex() {
		return index;
	}

	public void setSpecieClass( String sClass ) {
		specieClass = sClass;
	}

	public String getSpecieClass() {
		return specieClass;
	}

	public void setPathSelected(boolean b) {
		pathSelected = b;
	}

	public boolean getPathSelected() {
		return pathSelected;
		
	}

	public void draw(Graphics g, SymbolCtrl ctl) {
	
	}

	public void draw(Graphics2D  g) {
		
		int x_[] = new int[3] ;
		int y_[] = new int[3] ;

		g.setColor(Color.white);
		// The box is centred on the node: with width 40 and centre (100, 100) it starts at (80,
		// 80).
		g.fillOval(getCX() - width/2, getCY() - height/2, width, height);

		if (pathSelected) {
			g.setColor(Color.red);
		} else {
			g.setColor(Color.black);
		}
		g.drawOval(getCX() - width/2, getCY() - height/2, width, height);

		// selection handles at the top, bottom, left and right of the oval
		if (getStatus() == true) {
			g.fillRect(getCX() - 1, getCY() - height/2 - 1, 3, 3);
			g.fillRect(getCX() - 1, getCY() + height/2 - 1, 3, 3);
			g.fillRect(getCX() - width/2 - 1, getCY() - 1, 3, 3);
			g.fillRect(getCX() + width/2 - 1, getCY() - 1, 3, 3);
		}

		FontMetrics fm = g.getFontMetrics();
		// The class label is centred horizontally with its baseline at the centre, and the player
		// name sits one font height lower.
		g.drawString(getSpecieClass(), getCX() - fm.stringWidth(getSpecieClass()) / 2, getCY());
		g.drawString(playername, getCX() - fm.stringWidth(playername) / 2, getCY() + fm.getHeight());

		
	}

	public boolean isExist(Point p) {

		int px = (int)(p.getX());
		int py = (int)p.getY();

		// Squared distance is compared with (width/2)², so the hit area is a circle of radius
		// width/2 whatever the height. With width 40, a point 20 pixels right of centre hits (400
		// ≤ 400) and one 21 pixels away misses (441).
		if ((px - getCX()) * (px - getCX()) + (py - getCY()) * (py - getCY()) <=  width / 2.0 * (width /2.0)
			){
			return true;
		}
		return false;
	}

	public boolean mouseClicked(MouseEvent e ) {
		

		return true;
	}
	public boolean mousePressed(MouseEvent e ) {
		Point p = e.getPoint();

		mx = (int)p.getX();
		my = (int)p.getY();

		// Every press either selects or deselects, so pressing outside the node clears its
		// selection.
		if (isExist(e.getPoint())) {
			setStatus(true);
		}
		else {
			setStatus(false);
		}

		return true;
	}

	public boolean mouseReleased(MouseEvent e ) {
		return(false);
	}
	public boolean mouseDragged(MouseEvent e,Rectangle rect){

		// Only a selected node whose centre lies inside rect moves; false tells the caller nothing
		// moved.
		if (getStatus() && rect.contains(getCX(),getCY())) {
			setStatus(true);

			int dx = 0;
			int dy = 0;

			Point pp = e.getPoint();

			p1.setLocation((int)pp.getX(), (int)pp.getY());

			// The pointer is tested against rect.width and rect.height as upper limits, not rect.x
			// + width. mx/my and the delta update only while the pointer is strictly inside, so
			// that axis freezes once the pointer leaves.
			if (p1.x > rect.x && p1.x < rect.width){
				dx = p1.x - mx;
				mx = p1.x;
			}
			if (p1.y > rect.y && p1.y < rect.height){
				dy = p1.y - my;
				my = p1.y;
			}

			int x = getCX() + dx;
			int y = getCY() + dy;

			// The centre is clamped into the rectangle: for rect (0, 0, 500, 400), a centre at x
			// 498 moved by 5 gives 503, which becomes 499.
			if (x < rect.x) {
				x = rect.x;
			} else if (x > rect.width -1) {
				x = rect.width -1;
			}

			if (y < rect.y) {
				y = rect.y;
			} else if (y > rect.height - 1) {
				y = rect.height - 1;
			}
			setCX(x);
			setCY(y);

			return true;
		}
		return(false);
	}
}
