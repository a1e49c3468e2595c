/*
 * Holds zoom state in static fields shared by every caller: two counters that index
 * MAGNIFICATIONS, the first zero-based and the second one-based. It also provides helpers that
 * turn a mouse point into an offset for the current zoom. Zoom in and out only step the counters,
 * with no bounds check. getMagnificationSize therefore throws ArrayIndexOutOfBoundsException once
 * the first counter leaves 0–6 (the second, 1–7), while the mouse-point methods fall to their
 * default case and return the point unchanged.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.Point;

public class NCConfiguration {
	public static final int[] MAGNIFICATIONS = {25,50,75,100,150,200,400};
	/**
	 * Index 3 means 100% for the first counter, but the second counter subtracts 1, so the same
	 * default gives it 75%.
	 */
	public static final int DEFAULT_MAGNIFICATION = 3;
	public static int panelSetSizeFlag;

	private static int magnificationCount = DEFAULT_MAGNIFICATION;
	private static int magnificationCount2 = DEFAULT_MAGNIFICATION;

	public static void setMagnificationZoomOut(){ magnificationCount--; }
	public static void setMagnificationZoomIn(){ magnificationCount++; }

	public static void setMagnificationZoomOut2(){ magnificationCount2--; }
	public static void setMagnificationZoomIn2(){ magnificationCount2++; }

	public static void setMagnification(int magnification){ magnificationCount = magnification; }
	public static int getMagnification(){ return magnificationCount; }
	public static void setMagnification2(int magnification2){ magnificationCount2 = magnification2; }
	public static int getMagnification2(){ return magnificationCount2; }

	/**
	 * Example: counter 4 gives 150/100 = 1.5.
	 */
	public static double getMagnificationSize(){ return (double)MAGNIFICATIONS[magnificationCount]/100; }
	/**
	 * Example: counter 3 reads MAGNIFICATIONS[2], giving 0.75.
	 */
	public static double getMagnificationSize2(){ return (double)MAGNIFICATIONS[magnificationCount2-1]/100; }

	/**
	 * Scales the point by 100/p − 1 for the current percentage p: at 200%, (300, 300) becomes
	 * (-150, -150); at 50% it is unchanged, and at 100% it is (0, 0).
	 */
	public static Point getLeftMousePoint(Point mousePoint){
		double setMousePointX = mousePoint.getX();
		double setMousePointY = mousePoint.getY();
		switch(magnificationCount){
			case 0:	//25%
				setMousePointX=setMousePointX*3.0;
				setMousePointY=setMousePointY*3.0;
				break;
			case 1:	//50% an do nothing
				break;
			case 2:	//75%
				setMousePointX=setMousePointX/3.0;
				setMousePointY=setMousePointY/3.0;
				break;
			case 3:	//100%
				setMousePointX=0;
				setMousePointY=0;
				break;
			case 4:	//150%
				// 0.33333333333333337 acts as 1/3, matching 100/150 − 1.
				setMousePointX=-1*setMousePointX*0.33333333333333337;
				setMousePointY=-1*setMousePointY*0.33333333333333337;
				break;
			case 5: //200%
				setMousePointX=-1*setMousePointX*(1.0/2.0);
				setMousePointY=-1*setMousePointY*(1.0/2.0);
				break;
			case 6: //400%
				setMousePointX=-1*setMousePointX*(3.0/4.0);
				setMousePointY=-1*setMousePointY*(3.0/4.0);
				break;
			default:
				break;
		}
		// setLocation(double, double) rounds each coordinate to the nearest int.
		Point setMousePoint = new Point();
		setMousePoint.setLocation(setMousePointX,setMousePointY);
		return setMousePoint;
	}

	/**
	 * Uses p/100 − 1 instead: at 400%, (10, 10) becomes (30, 30); at 25% it becomes (-7.5, -7.5),
	 * which rounds to (-7, -7).
	 */
	public static Point getRightMousePoint(Point mousePoint){
		double setMousePointX = mousePoint.getX();
		double setMousePointY = mousePoint.getY();
		switch(magnificationCount){
			case 0:	//25%
				setMousePointX=-1*setMousePointX*(3.0/4.0);
				setMousePointY=-1*setMousePointY*(3.0/4.0);
				break;
			case 1:	//50%
				setMousePointX=-1*setMousePointX*(1.0/2.0);
				setMousePointY=-1*setMousePointY*(1.0/2.0);
				break;
			case 2:	//75%
				setMousePointX=-1*setMousePointX*(1.0/4.0);
				setMousePointY=-1*setMousePointY*(1.0/4.0);
				break;
			case 3:	//100%
				setMousePointX=0;
				setMousePointY=0;
				break;
			case 4:	//150%
				setMousePointX=setMousePointX*(1.0/2.0);
				setMousePointY=setMousePointY*(1.0/2.0);
				break;
			case 5: //200% an do nothing
				break;
			case 6: //400%
				setMousePointX=setMousePointX*3.0;
				setMousePointY=setMousePointY*3.0;
				break;
			default:
				break;
		}
		Point setMousePoint = new Point();
		setMousePoint.setLocation(setMousePointX,setMousePointY);
		return setMousePoint;
	}

	/**
	 * Same table as getLeftMousePoint, but selected by the one-based second counter, so p is
	 * MAGNIFICATIONS[magnificationCount2 − 1].
	 */
	public static Point getLeftMousePoint2(Point mousePoint){
		double setMousePointX = mousePoint.getX();
		double setMousePointY = mousePoint.getY();
		switch(magnificationCount2-1){
			case 0:	//25%
				setMousePointX=setMousePointX*3.0;
				setMousePointY=setMousePointY*3.0;
				break;
			case 1:	//50% an do nothing
				break;
			case 2:	//75%
				setMousePointX=setMousePointX/3.0;
				setMousePointY=setMousePointY/3.0;
				break;
			case 3:	//100%
				setMousePointX=0;
				setMousePointY=0;
				break;
			case 4:	//150%
				setMousePointX=-1*setMousePointX*0.33333333333333337;
				setMousePointY=-1*setMousePointY*0.33333333333333337;
				break;
			case 5: //200%
				setMousePointX=-1*setMousePointX*(1.0/2.0);
				setMousePointY=-1*setMousePointY*(1.0/2.0);
				break;
			case 6: //400%
				setMousePointX=-1*setMousePointX*(3.0/4.0);
				setMousePointY=-1*setMousePointY*(3.0/4.0);
				break;
			default:
				break;
		}
		Point setMousePoint = new Point();
		setMousePoint.setLocation(setMousePointX,setMousePointY);
		return setMousePoint;
	}
}
