/*
 * Builds the four-point outlines that, with a front rectangle, draw the white box in oblique view:
 * a lid standing ajar, a closed lid and the right side face. Each takes the front face's top-left
 * corner (x,y) and its size, and integer division truncates the offsets.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.whitebox;

import java.awt.Polygon;

class PolygonTool {
	
    private static final int NPOINTS = 4;
    
	protected static Polygon getAjarLidPolygon(final int x, final int y, final int width, final int height) {
    	int[] xnums = new int[NPOINTS];
        int[] ynums = new int[NPOINTS];
        // Base runs along the front top edge, and the top edge is shifted width/3 right and
        // height/2 up; 22 by 22 gives (x,y), (x+7,y-11), (x+29,y-11), (x+22,y).
        xnums[0] = x;
        ynums[0] = y;
        xnums[1] = x + width / 3;
        ynums[1] = y - height / 2;
        xnums[2] = xnums[1] + width;
        ynums[2] = ynums[1];
        xnums[3] = x + width;
        ynums[3] = ynums[0];
        
        return new Polygon(xnums, ynums, NPOINTS);
	}
	
	protected static Polygon getSealLidPolygon(final int x, final int y, final int width, final int height) {
    	int[] xnums = new int[NPOINTS];
        int[] ynums = new int[NPOINTS];
        xnums[0] = x;
        ynums[0] = y;
        // Shifting width/2 right and height/3 up is the same depth as getSidePolygon, so the far
        // corner (x+33,y-7) for 22 by 22 meets the side face's top back corner.
        xnums[1] = x + width / 2;
        ynums[1] = y - height / 3;
        xnums[2] = xnums[1] + width;
        ynums[2] = ynums[1];
        xnums[3] = x + width;
        ynums[3] = ynums[0];
        
        return new Polygon(xnums, ynums, NPOINTS);
	}
	
    protected static Polygon getSidePolygon(final int x, final int y, final int width, final int height) {
    	int[] xnums = new int[NPOINTS];
        int[] ynums = new int[NPOINTS];

        // Starts at the front's bottom-right corner, rises to the top-right, runs back by the
        // depth offset, then drops by height.
        xnums[0] = x + width;
        ynums[0] = y + height;
        xnums[1] = xnums[0];
        ynums[1] = y;
        xnums[2] = xnums[1] + width / 2;
        ynums[2] = ynums[1] - height / 3;
        xnums[3] = xnums[2];
        ynums[3] = ynums[2] + height;
        return new Polygon(xnums, ynums, NPOINTS);
    }
}
