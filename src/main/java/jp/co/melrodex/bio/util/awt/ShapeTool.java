package jp.co.melrodex.bio.util.awt;

import java.awt.Point;
import java.util.Vector;

public class ShapeTool
{

    /*
     *
     * PURPOSE    : calc gravity point from set of points
     *
     * ARGUMENTS  : *point
     *
     * NOTE       :
     *
     **/
    public static Point calcGravityPoint(Vector listOfVertexes) {

        // Empty list gives size 0; 0.0/0 is NaN and (int)NaN is 0, so the result is (0,0). Every
        // element must be a Point.
        int size = listOfVertexes.size();
        Point gravityPoint = new Point();
        double x = 0.0;
        double y = 0.0;
        for (int i=0; i<size; i++) {
            x += ((Point)listOfVertexes.get(i)).getX();
            y += ((Point)listOfVertexes.get(i)).getY();
        }
        // Casting truncates toward zero: a mean of 2.7 gives 2 and -2.7 gives -2.
        gravityPoint.setLocation((int)(x/size),(int)(y/size));
        return gravityPoint;
    }

    /*
     * PURPOSE    : calc distance between two points
     *
     * ARGUMENTS  : *point0 *point1
     *
     * NOTE       : 
     *
     **/
    public static double calcDistance(Point start, Point end) {
        double lengthX = start.getX()-end.getX();
        double lengthY = start.getY()-end.getY();
        // Euclidean distance, for example (0,0) to (3,4) gives 5.0.
        return Math.sqrt(Math.pow(lengthX,2.0)+Math.pow(lengthY,2.0));
    }

    public static void main(String[] args)
    {
    }
}
