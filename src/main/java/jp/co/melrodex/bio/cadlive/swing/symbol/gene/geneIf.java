/*
 * Abstract base for gene symbols on the network drawing canvas. It holds position, size, ids,
 * frame styling and cellular-component data, handles mouse presses for selection and the popup
 * menu, and supplies geometry helpers for concrete shapes. PlayerAttachment chains crossDirection,
 * sidePoint and lineDivide to spread n attachment points along the box side that faces another
 * point. The two sidePoint overloads write into shared Point fields and return those same objects,
 * so the points from one call change on the next call. arrowPoints and degreeDivide build fresh
 * points around a center.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.gene;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.util.trigonometric.IntTrigonometric;

public abstract class geneIf extends SymbolIf{
	/**
	 * Last press position multiplied by the display magnification; written only by mousePressed.
	 */
	int mx;
	int my;
	int x=0;
	int y=0;
	int cx=0;
	int cy=0;
	int rx=-1;
	int ry=-1;
	int width=80;
	int height=40;
	int length=0;
	int endX=0;
	int endY=0;
	String id="";
	String reaction_id="";
	boolean handle=false;
	protected Color color;
	protected Color frameColor=Color.black;
	protected float frameLineWidth=1.0F;
	protected boolean isFrameDashedLine=false;
	protected ReactionIf reaction=null;

	String type = "Gene";

	/**
	 * Scratch points shared by the geometry helpers: sidePoint overwrites the corner points and
	 * stores its chosen side ends in pt1 and pt2, and arrowPoints refills ptArrow.
	 */
	Point p1 = new Point();
	Point p2 = new Point();
	Point pt1 = new Point();
	Point pt2 = new Point();

	Point ptU = new Point();
	Point ptLD = new Point();
	Point ptRD = new Point();

	Point ptRU = new Point();
	Point ptLU = new Point();
	Point[] ptArrow = new Point[2];
	
	protected String materialNo = "0";	//物質番号
	public String getMaterialNo() {
		return materialNo;
	}
	
	/**
	 * Both cellular-component defaults are copied from NetworkConstructor's static values when the
	 * symbol is constructed.
	 */
	private String cellularComponentNo = NetworkConstructor.cellularComponentNo;
	public String getCellularComponentNo() {
		return cellularComponentNo;
	}
	public void setCellularComponentNo(String cellularComponentNo){
		this.cellularComponentNo = cellularComponentNo;
	}

	private String cellularComponent = NetworkConstructor.cellularComponent;
	public String getCellularComponent() {
		return cellularComponent;
	}
	public void setCellularComponent(String cellularComponent){
		this.cellularComponent = cellularComponent;
	}
	
	/**
	 * Moves the symbol through setCX and setCY, so any subclass override of those setters also
	 * runs.
	 */
	public void symbolTranslator(int dx,int dy) {
		setCX(getCX()+dx);
		setCY(getCY()+dy);
	}

	public void setSymbolColor(Color color){
		this.color=color;
	}

	public boolean isLine() {
		return false;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
	/**
	 * Always returns "Gene", whatever setType has stored.
	 */
	public String isType() {
		return "Gene";
	}

	public void setWidth(int width){
		this.width=width;
	}

	public void setHeight(int height){
		this.height=height;
	}

	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}
	
	public void setLength(int length){
		this.length=length;
	}
	public int getLength(){
		return length;
	}
	
	public void setID(String id){
		this.id=id;
	}
	public void setID(String id,String reaction_id){
		setID(id);
		this.reaction_id=reaction_id;
	}
	public String getID(){
		return id;
	}
	public String getReactionID(){
		return reaction_id;
	}
	public ReactionIf getReaction(){
		return reaction;
	}
	
	public void setCX(int cx){
		this.cx=cx;
	}
	public int getCX(){
		return cx;
	}
	public void setCY(int cy){
		this.cy=cy;
	}
	public int getCY(){
		return cy;
	}
	
	public void setRX(int rx){
		this.rx=rx;
	}
	public int getRX(){
		return rx;
	}
	public void setRY(int ry){
		this.ry=ry;
	}
	public int getRY(){
		return ry;
	}
	
	public void setX(int x){
		this.x=x;
	}
	public int getX(){
		return x;
	}
	public void setY(int y){
		this.y=y;
	}
	public int getY(){
		return y;
	}
	public int getEndX(){
		return endX;
	}
	public int getEndY(){
		return endY;
	}
	public void setEndX(int x){
		endX=x;
	}
	public void setEndY(int y){
		endY=y;
	}
	
	public void setFrameColor(Color frameColor){
		this.frameColor=frameColor;
	}
	public Color getFrameColor(){
		return frameColor;
	}
	
	public void setFrameLineWidth(float frameLineWidth){
		this.frameLineWidth=frameLineWidth;
	}
	public float getFrameLineWidth(){
		return frameLineWidth;
	}
	
	public void setIsFrameDashedLine(boolean isFrameDashedLine){
		this.isFrameDashedLine=isFrameDashedLine;
	}
	public boolean getIsFrameDashedLine(){
		return isFrameDashedLine;
	}
	
	/**
	 * Ignores p and reports the current selection status.
	 */
	public boolean symbolDel(Point p) {
		return getStatus();
	}
	
	public boolean mouseClicked(
				MouseEvent e,
				SymbolCtrl ctl,
				NetworkConstructor NC
			){
		if (e.isPopupTrigger()){
			showPopup(e);
		}
		return true;
	}

	public boolean mousePressed(MouseEvent e,SymbolCtrl ctl){
		if (e.isPopupTrigger()){
			showPopup(e);
		}else{
			Point p=e.getPoint();
	
			// mx and my are kept in magnified coordinates, but the hit tests below receive the raw
			// event point.
			mx=(int)(p.getX()*NCConfiguration.getMagnificationSize());
			my=(int)(p.getY()*NCConfiguration.getMagnificationSize());
			if(isExist(e.getPoint())){
				setStatus(true);
				setStatusEP(false);
			}else{
				// A press off the body but on the attached reaction's line marks the end point
				// instead. In both branches, holding Ctrl keeps the current selection. ctl must be
				// a shapeCtrl, or the cast throws ClassCastException.
				if(getReaction()!=null&&getReaction().isExistLine(e.getPoint(),"")){
					shapeCtrl sctrl=(shapeCtrl)ctl;
					if(!sctrl.getIsPressedCtrlKey()){
						setStatus(false);
					}
					setStatusEP(true);
				}else{
					shapeCtrl sctrl=(shapeCtrl)ctl;
					if(!sctrl.getIsPressedCtrlKey()){
						setStatus(false);
					}
					setStatusEP(false);
				}
			}
		}
		return true;
	}

	/**
	 * Does nothing here; mousePressed calls it to flag a hit on the reaction line.
	 */
	public void setStatusEP(boolean status){}

	public abstract boolean isExistLine(Point p,String mouse);
	public abstract boolean isExist(Point p);
	public abstract void draw(Graphics g,SymbolCtrl ctl);
	public abstract boolean mouseDragged(MouseEvent e,SymbolCtrl ctl,Rectangle rectTrimming);
	public abstract boolean mouseReleased(MouseEvent e,SymbolCtrl ctl);

//Arrow point compute
	public Vector arrowPoints(double sita,double r,Point ptCenter,Point ptEnd){
        // sita is in degrees. The direction from ptCenter to ptEnd is found in degrees, plus 180
        // when ptEnd lies to the left. Two points are then placed at distance r on either side of
        // it. Example: center (0,0), end (10,0), sita 30, r 10 gives angles 30 and -30, so points
        // (8,5) and (8,-5) after int truncation. Angles are truncated to whole degrees before the
        // lookups.
        double PI=IntTrigonometric.PI;
        double[] sitak=new double[2];
        Vector vctArrowPoints=new Vector();
        if(ptEnd.x==ptCenter.x){
			if(ptEnd.y<=ptCenter.y){
				sitak[0]=-90+sita;
				sitak[1]=-90-sita;	
			}else{
				sitak[0]=90-sita;
				sitak[1]=90+sita;
			}
        }else{
			double tan1=IntTrigonometric.getAtan((double)(ptEnd.y-ptCenter.y)/(ptEnd.x-ptCenter.x));	
			if(ptEnd.x>ptCenter.x){
				sitak[0]=tan1+sita;
				sitak[1]=tan1-sita;
			}else{
				sitak[0]=180+tan1+sita;		
				sitak[1]=180+tan1-sita;	
			}
        } 
		for (int k=0;k<2;k++){
			ptArrow[k]=new Point();
			ptArrow[k].x=(int)(ptCenter.x+r*IntTrigonometric.getCos((int)sitak[k]));
			ptArrow[k].y=(int)(ptCenter.y+r*IntTrigonometric.getSin((int)sitak[k]));
			vctArrowPoints.add(ptArrow[k]);
		}
		return vctArrowPoints;
	}
	public Vector PlayerAttachment(Point ptCenter,Point ptEnd,double lx,double ly,String type,int n){
		// type must parse as an int or parseInt throws NumberFormatException. Only styles 112, 114
		// and 116 get points; any other style returns null.
		int style=Integer.parseInt(type);
		if (style!=112
			&&style!=114
			&&style!=116){
			return null;
		}
		int direction=crossDirection(ptCenter,ptEnd,lx,ly);
		Vector vctSidePoint=sidePoint(direction,ptCenter,lx,ly);
		Point pt1=(Point)vctSidePoint.elementAt(0);
		Point pt2=(Point)vctSidePoint.elementAt(1);
		return lineDivide(pt1,pt2,n);
	}
	// Side of the lx*ly box crossed by the line from ptCenter to ptEnd (1:right 2:top 3:left 4:bottom)
	public int crossDirection(Point ptCenter,Point ptEnd,double lx,double ly){
		// Slopes are in screen coordinates, where y grows downward. Example: box 80x40 gives tan2
		// 0.5. An end at (10,3) from (0,0) has slope 0.3, which gives 1 (right). An end at (10,10)
		// has slope 1, which gives 4 (bottom). An end directly above, or at the center itself,
		// gives 2.
		if(ptEnd.x==ptCenter.x){
			if(ptEnd.y<=ptCenter.y){
				return 2;
			}else{
				return 4;	
			}
		}else{		
			double tan1=(double)(ptEnd.y-ptCenter.y)/(ptEnd.x-ptCenter.x);
			double tan2=ly/lx;
			if(ptEnd.x>ptCenter.x){
				if(tan1>tan2){
					return 4;
				}else if(tan1<=-tan2){
					return 2;
				}else{
					return 1;	
				}	
			}else{
				if(tan1>tan2){
					return 2;	
				}else if(tan1<=-tan2){
					return 4;
				}else{
					return 3;	
				}
			}			
		}
    }
	public int crossDirection(Point ptCenter,Point ptEnd){
		// Triangle version with the apex up: 1 is the right slanted side, 2 the left one, 3 the
		// base. The threshold 1/sqrt(3) is the slope of a 30 degree line. On the right, a steeper
		// downward line hits the base; on the left, slope below -tan2 does. An end straight below,
		// or at the center, gives 3.
		if(ptEnd.x==ptCenter.x){
			if(ptEnd.y>=ptCenter.y){
				return 3;	
			}else{
				return 2;	
			}
		}else{		
			double tan1=(double)(ptEnd.y-ptCenter.y)/(ptEnd.x-ptCenter.x);
			double tan2=1/(Math.sqrt(3));
			if(ptEnd.x>ptCenter.x){
				if(tan1>tan2){
					return 3;

				}else{
					return 1;	
				}	
			}else{
				if(tan1<-tan2){
					return 3;	
				}else{
					return 2;	
				}
			}			
		}
    }
	
	public Vector sidePoint(int crossDirection,Point ptCenter,double lx,double ly){		
		Vector vctSidePoint=new Vector();
		// Corners use half sizes truncated to int. Sides run RD to RU, RU to LU, LU to LD, LD to
		// RD. Any direction other than 1 to 3 picks the bottom side.
		ptRU.x=ptCenter.x+(int)(lx/2);
		ptRD.x=ptRU.x;
		ptLU.x=ptCenter.x-(int)(lx/2);
		ptLD.x=ptLU.x;
		ptRU.y=ptCenter.y-(int)(ly/2);
		ptLU.y=ptRU.y;
		ptLD.y=ptCenter.y+(int)(ly/2);
		ptRD.y=ptLD.y;
		if(crossDirection==1){
			pt1=ptRD;
			pt2=ptRU;
			
		}else if(crossDirection==2){
			pt1=ptRU;	
			pt2=ptLU;
			
		}else if(crossDirection==3){
			pt1=ptLU;
			pt2=ptLD;
			
		}else{
			pt1=ptLD;
			pt2=ptRD;
		}
		vctSidePoint.add(pt1);
		vctSidePoint.add(pt2);
		return vctSidePoint;
	}
	public Vector sidePoint(int crossDirection,Point ptCenter,double l){		
		Vector vctSidePoint=new Vector();
		// Equilateral triangle of side l centred on its centroid: the apex is l*sqrt(3)/3 above
		// and the base l*sqrt(3)/6 below. For l=60 that is 34 above and 17 below. This overwrites
		// ptLD and ptRD, which the box version also uses.
		ptU.x=ptCenter.x;
		ptLD.x=ptCenter.x-(int)(l/2);
		ptRD.x=ptCenter.x+(int)(l/2);
		ptU.y=ptCenter.y-(int)(l*IntTrigonometric.getSqrt(3)/3);
		ptLD.y=ptCenter.y+(int)(l*IntTrigonometric.getSqrt(3)/6);
		ptRD.y=ptLD.y;
		if(crossDirection==1){
			pt1=ptRD;
			pt2=ptU;
			
		}else if(crossDirection==2){
			pt1=ptU;	
			pt2=ptLD;
			
		}else{
			pt1=ptLD;
			pt2=ptRD;
		}
		vctSidePoint.add(pt1);
		vctSidePoint.add(pt2);
		return vctSidePoint;
	}
	public Vector lineDivide(Point pt1,Point pt2,int n){		
		Point[] ptDivk=new Point[n];
		Vector vctLineDivide=new Vector();
		for (int k=0;k<n;k++){
			ptDivk[k]=new Point();
			// Splits the segment into n+1 equal parts and returns the n inner points, starting
			// next to pt2. Example: pt1 (0,0), pt2 (30,0), n=2 gives x=20 and then x=10. Integer
			// division truncates. n=0 returns an empty Vector and a negative n throws.
			ptDivk[k].x=((k+1)*pt1.x+(n-k)*pt2.x)/(n+1);
			ptDivk[k].y=((k+1)*pt1.y+(n-k)*pt2.y)/(n+1);
			vctLineDivide.add(ptDivk[k]);
		}
		return vctLineDivide;
	}
	public double[] sideDegree(int crossDirection,double lx,double ly){		
		double[] sita=new double[2];
		double PI=IntTrigonometric.PI;
		Vector vctPoint=new Vector();
		// Returns two radian angles built from atan(lx/ly), offset by PI or 2*PI according to the
		// side. degreeDivide interpolates between them.
		if(crossDirection==1){
			sita[0]=IntTrigonometric.getAtanRad(lx/ly); //E4
			sita[1]=IntTrigonometric.getAtanRad(-lx/ly);//E6
		}else if(crossDirection==2){
			sita[0]=IntTrigonometric.getAtanRad(-lx/ly)+2*PI;//E2
			sita[1]=IntTrigonometric.getAtanRad(lx/ly)+PI;//W8
		}else if(crossDirection==3){
			sita[0]=IntTrigonometric.getAtanRad(lx/ly)+PI;//W8
			sita[1]=IntTrigonometric.getAtanRad(-lx/ly)+PI;//W10
		}else{
			sita[0]=IntTrigonometric.getAtanRad(-lx/ly)+PI;//W10
			sita[1]=IntTrigonometric.getAtanRad(lx/ly);//E4
		}
		return sita;
	}
	public Vector degreeDivide(double[] sita,int n,Point ptCenter,double lx,double ly){		
		int[] sitak=new int[n];
		Point[] ptDivk=new Point[n];
		Vector vctDegreeDivide=new Vector();
		for (int k=0;k<n;k++){
			// Spaces n angles between sita[1] and sita[0] in the same way lineDivide spaces
			// points, truncates them to whole degrees, and places each on the ellipse with
			// half-axes lx/2 and ly/2 around ptCenter. k=0 lies nearest sita[1].
			sitak[k]=(int)Math.toDegrees(((k+1)*sita[0]+(n-k)*sita[1])/(n+1));
			ptDivk[k]=new Point();
			ptDivk[k].x=(int)(ptCenter.x+lx/2*IntTrigonometric.getCos(sitak[k]));
			ptDivk[k].y=(int)(ptCenter.y+ly/2*IntTrigonometric.getSin(sitak[k]));
			vctDegreeDivide.add(ptDivk[k]);
		}
		return vctDegreeDivide;
	}
		
	public void showPopup(MouseEvent e){
		// The menu opens only for a selected symbol, and the event point is shifted by the offset
		// NCConfiguration returns before showing it.
		if (getStatus()){
			Point mousePoint=NCConfiguration.getRightMousePoint(e.getPoint());//DrawingPanelのRightClickMenuのエリアは表示倍率に依存する
			e.translatePoint((int)mousePoint.getX(),(int)mousePoint.getY());
			getPopupMenu().show(e.getComponent(),e.getX(),e.getY());
		}
	}
}
