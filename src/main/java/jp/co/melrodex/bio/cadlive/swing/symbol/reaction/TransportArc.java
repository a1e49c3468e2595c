/*
 * Draws a 20 by 20 half-circle arc centred on the shape's centre, with a start angle taken from R.
 * It always reports no hit, so selection never picks it.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * 
 * 輸送反応の弧を描くSymbol。
 * 
 */
public class TransportArc extends shapeIf {
	
	private static final int WIDTH = 20;
	private static final int HEIGHT = 20;
	
    private static final int EXTENT = 180;
    
	public TransportArc(String type) {
		
		super();
		isUpperCompression = false;
		
		//種類セット
		setType(type);
	}
	
	/**
	 * 
	 * 弧を描画する。
	 * 
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		
		// The extent is fixed at 180 degrees, and the start angle comes from getR().
		g.drawArc( getCX()-WIDTH/2, getCY()-WIDTH/2, WIDTH, HEIGHT, getR(), EXTENT);
	
	}

	
	//選択判定の対象にしない
	public boolean isExist(Point p) {
		// Always false, so clicks never select the arc.
		return false;
	}
}
