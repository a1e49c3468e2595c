/*
 * Draws a white box symbol as an open crate: a filled front rectangle, a right side face, a grey
 * closed lid and an open lid over it, with the player name centred below. The outlines come from
 * PolygonTool, fed with the front face's corner and size. DeployPopupMenuMouseAdapter in the same
 * package calls deploy on mouse release.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.whitebox;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;

public class WhiteBoxSymbol extends Square {

	public static final int WIDTH = 30;
	public static final int HEIGHT = 30;
	public static final Color DEFAULT_COLOR = Color.white;
	public static final Color DEFAULT_FRAME_COLOR = Color.black;
	public static final Color SELECTED_COLOR = Color.black;
	
	public static final String TYPE = "17";

	private static final String CLASSIFICATION = "Whitebox";

	public WhiteBoxSymbol(){
		super();
		// Defaults: white fill, black frame and 30 by 30 bounds, with TYPE as both material number
		// and type.
		color = DEFAULT_COLOR;
		frameColor = DEFAULT_FRAME_COLOR;
		setWidth(WIDTH);
		setHeight(HEIGHT);
		materialNo = TYPE;
		setType(TYPE);
		setClassification(CLASSIFICATION);
	}
	
	private void initPopupMenu() {
	}
	
	public String isType(){return TYPE;}

	public void draw(Graphics g,SymbolCtrl ctl){
		final int cx = getCX();
    	final int cy = getCY();
    	final int x1 = cx - getWidth()/2;
    	final int y1 = cy - getHeight()/2;
    	final int x2 = cx + getWidth()/2;
    	final int y2 = cy + getHeight()/2;
    	
		// The front face is 75% of the bounds, truncated: at 30 by 30 it is 22 by 22 at the
		// bottom-left of the box, spanning cx-15 to cx+7 and cy-7 to cy+15.
		final int width = (int)((double)this.getWidth() * 0.75);
		final int height = (int)((double)this.getHeight() * 0.75);
		final int frontX1 = x1;
		final int frontY1 = y2 - height;
		final int frontX2 = x1 + width;
		final int frontY2 = y2;
    	
    	g.setColor(color);
    	g.fillRect(frontX1, frontY1, width, height);
			
		g.setColor(getFrameColor());
		g.drawRect(frontX1, frontY1, width, height);
					
        g.setColor(Color.black);
        FontMetrics fm = g.getFontMetrics();
        // The label's baseline is one font height below the bottom of the bounds, centred on cx.
        g.drawString(playername, getCX() - fm.stringWidth(playername)/2, y2 + fm.getHeight());
		
		Polygon sidePolygon = PolygonTool.getSidePolygon(frontX1, frontY1, width, height);
		
		g.setColor(color);
		g.fillPolygon(sidePolygon);
		g.setColor(getFrameColor());
		g.drawPolygon(sidePolygon);
        
        Polygon polygon = PolygonTool.getSealLidPolygon(frontX1, frontY1, width, height);
    	
		// The grey closed lid is painted before the ajar lid, so the grey shows only where their
		// outlines differ.
		g.setColor(Color.gray);
		g.fillPolygon(polygon);
		g.setColor(getFrameColor());
		g.drawPolygon(polygon);
   	
		polygon = PolygonTool.getAjarLidPolygon(frontX1, frontY1, width, height);
    	
		g.setColor(color);
		g.fillPolygon(polygon);
		g.setColor(getFrameColor());
		g.drawPolygon(polygon);
        
        // When selected, 3 by 3 handles centre on the four front corners, the side face's two back
        // corners and the ajar lid's raised corners, which polygon holds by this point.
        if(getStatus()){
		g.setColor(SELECTED_COLOR);
        g.fillRect(frontX1-1, frontY1-1, 3,3);
        g.fillRect(frontX1-1, frontY2-1, 3,3);
        g.fillRect(frontX2-1, frontY1 -1, 3,3);
        g.fillRect(frontX2-1, frontY2 -1, 3,3);
        g.fillRect(sidePolygon.xpoints[2] -1, sidePolygon.ypoints[2] -1, 3,3);
        g.fillRect(sidePolygon.xpoints[3] -1, sidePolygon.ypoints[3] -1, 3,3);
        g.fillRect(polygon.xpoints[1] -1, polygon.ypoints[1] -1, 3,3);
        g.fillRect(polygon.xpoints[2] -1, polygon.ypoints[2] -1, 3,3);
        }
	}
	
	
	public void deploy(){
	}

	public void showPopup(MouseEvent e) {
	}

}
