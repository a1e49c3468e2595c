/*
 * Base for a rectangular layout area that the user selects, moves and resizes with the mouse,
 * holding a reference point (cx, cy), sizes ln, h and w, an RGB fill colour and text properties
 * set from outside. Subclasses supply the hit tests, the resize-axis checks, clearFlag and
 * drawing, and the mouse methods here call them. mousePressed must run before mouseDragged: it
 * records the press point in mx, my and sets the status and handle flags that decide whether a
 * drag moves the area, changes its width or changes its height; mouseReleased clears the handle
 * flag.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * レイアウトの抽象Classです
 * 塗りつぶしの矩形の形状エリアにセレクトが設定されるインターフェースクラスとします
 * セルラーレイアウトをモデルにした縦幅、横幅、高さ、の情報をもつエリアとして表現
 * します。
 * 外部よりプロパティを渡されてレイアウト名、カテゴリー名、位置、縦幅、横幅、高さ、エリア色
 * の設定を行う。
 * 
 *
 */
public abstract class CellularLayoutIf extends Applet
{
	/**
	 * Set by mousePressed when the press lands on a handle and cleared by mouseReleased; while
	 * set, dragging resizes instead of moving.
	 */
	boolean	handle	    = false;
	//アイテム毎の識別ＩＤを定義
	int	id   		    = -999999999;
	//ブール値をもつフラグの定義
	boolean	status			= false;
	/**
	 * Returned by getType and replaceable through setType, whereas isType always returns the fixed
	 * string Layout.
	 */
	String  type		    = "Layout";
	//エリアNo.layoutカテゴリー名 , 固定座標位置
	String  no; 
	String  cat; 
	int cx ,cy;
	/**
	 * When the width handle is dragged, ln is kept at half of w; h and w hold full sizes, measured
	 * as twice the distance from cx or cy.
	 */
	int ln,h,w;
	//カラー R,G,B
	int R,G,B;
	/**
	 * The curr_ values are only stored and returned through their accessors; the mouse handling
	 * here reads and writes the plain fields.
	 */
	int curr_cx = 0 ,curr_cy = 0;
	int curr_ln = 0 ,curr_h = 0, curr_w = 0;
	//画像ハンドル重心線からの幅を定義
	int MIN_SIZE = 5;
	/**
	 * Starts as an empty string rather than null.
	 */
	String	volume = "";
	/**
	 * Subclass hooks: isExist and isHandle are given the press point, isWidth and isHeight are
	 * consulted in that order during a handle drag, clearFlag is called at the start of every
	 * press, and draw paints the area.
	 */
	abstract	public boolean isExist( Point p );
	abstract	public boolean isHandle( Point p );
	abstract	public boolean isWidth();
	abstract	public boolean isHeight();
	abstract	public void		clearFlag();
	abstract	public void		draw( Graphics g );
	
	public CellularLayoutIf(){
		super();
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setNo(String aNo){
			// Calling toString on the argument means a null value throws NullPointerException here
			// instead of being stored.
			this.no = aNo.toString();
			}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setCat(String aCat){
			this.cat = aCat.toString();
			}
	//+++++++++++++++++++++++++++++++++++++++
	public void 	setCX(int aCx){
			this.cx = aCx;
			}
	//+++++++++++++++++++++++++++++++++++++++
	public void 	setCY(int aCy){
			this.cy = aCy;
			}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setLn(int aLn)
	{
		this.ln = aLn;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setH(int aH)
	{
		this.h = aH;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setW(int aW)
	{
		this.w = aW;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void 	setCurrCX(int aCurrcx){
			this.curr_cx = aCurrcx;
			}


	//+++++++++++++++++++++++++++++++++++++++
	public void 	setCurrCY(int aCurrcy){
			this.curr_cy = aCurrcy;
			}
	public void    setCurrLn(int aCurrln)
	{
		this.curr_ln = aCurrln;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setCurrH(int aCurrh)
	//+++++++++++++++++++++++++++++++++++++++
	{
		this.curr_h = aCurrh;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void    setCurrW(int aCurrw)
	{
		this.curr_w = aCurrw;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public void		setVolume(String aStr)
	{
		volume = aStr;
	}	
	//+++++++++++++++++++++++++++++++++++++++
	public void 	setR(int r){this.R = r;}
	public void 	setG(int g){this.G = g;}
	public void 	setB(int b){this.B = b;}
	public void 	setRGB(int r ,int g,int b)
	{
		this.R = r;
		this.G = g;
		this.B = b;
	}
	
	//+++++++++++++++++++++++++++++++++++++++
	//取得メソッド群
	//+++++++++++++++++++++++++++++++++++++++
	public String	getNo(){ return no; }
	//+++++++++++++++++++++++++++++++++++++++
	public String	getCat(){ return cat; }
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCX()
	{
		return cx;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCY()
	{
		return cy;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getLn()
	{
		return ln;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getH()
	{
		return h;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getW()
	{
		return w;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCurrCX()
	{
		return curr_cx;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCurrCY()
	{
		return curr_cy;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCurrLn()
	{
		return curr_ln;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCurrH()
	{
		return curr_h;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getCurrW()
	{
		return curr_w;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public String 	getVolume(){return volume;	}
	
	//+++++++++++++++++++++++++++++++++++++++
	public int    getR()
	{
		return R;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getG()
	{
		return G;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public int    getB()
	{
		return B;
	}
	//+++++++++++++++++++++++++++++++++++++++
	public Color	      getRGB(){		return new Color(R,G,B);}
	//+++++++++++++++++++++++++++++++++++++++
	void		 setHandle(boolean b) { handle = b;}
	public       void		 setID(int aID){id = aID;}
	public int 	 getID(){return id;}
	public       void		 setType(String type) {this.type = type;}
	public String getType() {return this.type;}
	public 		String				isType(){return "Layout";	}
	public void      setStatus(boolean aStatus){status = aStatus;}
	public boolean   getStatus(){ return status;}
	boolean		getHandle() { return handle;	}
	//+++++++++++++++++++++++++++++++++++++++
	public boolean	mousePressed( MouseEvent e )
	{
		boolean flg = false; // 
		
		// Called before the hit tests on every press.
		clearFlag();
		//画面上のマウスによる座標取得
		Point p = e.getPoint();
		// The press point becomes the origin for the first drag delta.
		mx = ( int )p.getX();
		my = ( int )p.getY();
		// A press outside the area clears status, which makes every following drag return false
		// without changes.
		if( isExist( e.getPoint() ) ){
			setStatus( true );
		}else{
			setStatus(false);
		}
		// The handle flag is only raised here; it stays set until mouseReleased clears it.
		if( isHandle( p ) ){
			setHandle(true);
		}
		// The result is true whether or not the press hit the area.
		flg = true;
		return(flg);
	}
		// ----------------------------------------------------------------
	int mx = 0, my = 0;

	//+++++++++++++++++++++++++++++++++++++++
	public boolean	mouseDragged( MouseEvent e )
	{
		//draggedイベントは対象物が無い場合は無視
		if( getStatus() != true ){
			return( false );
		}
			
		setStatus(true);
		//画面上の開始地点を取得
		Point p1 = e.getPoint();
		int sx = ( int )p1.getX();
		int sy = ( int )p1.getY();
		
		//現在地点から移動量を算出
		int mdx = sx - mx;
		// Example: pressed at (10,10) and dragged to (14,7) gives mdx=4 and mdy=-3, so a move
		// shifts cx by 4 and cy by -3.
		int mdy = sy - my;
		// Without a handle the whole area is moved, and mx, my advance to the current point so
		// each later event adds only its own step, not the total since the press.
		if( getHandle() != true ){
			//cx=cy のみの移動->プロパティを指定のポイント地点に移動
			mx = ( int )p1.getX();
			my = ( int )p1.getY();
			//レイアウトオブジェクトのcx, cyに現在地点の座標追加
			setCX( getCX()+mdx );
			setCY( getCY()+mdy );
			return( true );
		}else if( isWidth() ){
				//ハンドル操作の領域設定
				int dl = getCX() + MIN_SIZE < e.getX() 
							? (e.getX()-getCX()) * 2 : MIN_SIZE * 2;
				// Width is twice the pointer's distance right of cx, with a floor of 2*MIN_SIZE.
				// Example: cx=100, MIN_SIZE=5, pointer x=130 gives w=60 and ln=30; pointer x=103
				// is not beyond 105, so w=10 and ln=5.
				setW( dl );
				setLn( dl / 2 );
		}else if( isHeight() ){
				int dl = getCY() + MIN_SIZE < e.getY() 
							? (e.getY()-getCY()) * 2 : MIN_SIZE * 2;
				// Same rule on the vertical axis, without touching ln: cy=50 and pointer y=80 give
				// h=60, while any y up to 55 gives h=10.
				setH(dl);
		}
		// Resize drags leave mx, my unchanged and return true even when neither axis applies.
		return( true );
	}
	//+++++++++++++++++++++++++++++++++++++++
	public boolean	mouseReleased( MouseEvent e )
	{
		boolean flg = false; 
		// Only the handle flag is cleared; status stays set, so the area remains selected for the
		// next drag.
		setHandle( false );
		return(flg);
	}
	/**
	 * Overrides the AWT handler with an empty body, so mouse events reaching this component are
	 * not dispatched to its mouse listeners; the mouse methods above run only when called
	 * directly.
	 */
	public void processMouseEvent( MouseEvent me ){}
}
