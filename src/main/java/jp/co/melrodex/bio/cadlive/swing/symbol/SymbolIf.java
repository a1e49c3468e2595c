/*
 * Abstract base for drawable diagram symbols. Subclasses supply identity, hit testing, drawing,
 * movement and mouse handling, while this class holds the shared display state. That state is a
 * colour, an upper-compression flag, a segment count, a classification string, a player display
 * name, a selection status that shapes read while drawing, and a popup menu for each instance. A
 * static image panel is shared by every symbol so that popup actions can reach the drawing
 * surface. It starts null and has to be assigned before any popup Delete is released.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.ImagePanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;

public abstract class SymbolIf {
  protected String playername = "";
  /**
   * Written here only through setSymbolColor; this class has no getter for it.
   */
  protected Color color;
  /**
   * The Square and Triangle constructors shown set this to false explicitly.
   */
  protected boolean isUpperCompression;
  // セグメント数
  protected int segment = 0;  
  
  
  /**
   * 
   * @param segment セグメント数<br>
   */
  public void setSegment(int segment){
    this.segment = segment;
  }

  public int getSegment(){
    return this.segment;
  }
  
	public void setSymbolColor( Color color ){
		this.color = color;
	}
  
	public void setIsUpperCompression( boolean isUpperCompression ){
		this.isUpperCompression = isUpperCompression;
	}
	public boolean getIsUpperCompression(){
		return this.isUpperCompression;
	}

	public abstract String getID();

	public abstract String getType();

	public abstract String isType();

	public abstract void symbolTranslator(int dx, int dy);

	public abstract boolean isLine();

	public abstract boolean isExist(Point point);

	public abstract boolean isExistLine(Point p, String mouse);

	public abstract void setStatusEP( boolean status );

	public abstract boolean symbolDel(Point point);

	/**
	 * Symbolを描画します。
	 * @param g Graphicsクラスのオブジェクト
	 * @param ctl SymbolCtrlのオブジェクト
	 */
	public abstract void draw(Graphics g,SymbolCtrl ctl );

	/**
	 * このメソッドではマウスのクリックイベントに対して、シンボル上にマウスカーソルが
	 * あれば、クリックでイベントを発生させます。
	 * @param e MouseEventクラスのオブジェクト
	 * @param ctl SymbolCtrlのオブジェクト
	 * @param nc NetworkConstructorクラスのオブジェクト
	 */
	public abstract boolean mouseClicked(MouseEvent e, SymbolCtrl ctl, NetworkConstructor nc);


	/**
	 * このメソッドではマウスのプレスイベントに対して、シンボル上でマウスカーソルが
	 * あれば、プレスイベントを発生させます。
	 * @param e MouseEventクラスのオブジェクト
	 * @param ctl SymbolCtrlのオブジェクト
	 */
	public abstract boolean mousePressed(MouseEvent e, SymbolCtrl ctl);

	/**
	 * このメソッドではマウスのリリースイベントに対して、シンボル上でマウスカーソルが
	 * あれば、リリースイベントを発生させます。
	 * @param e MouseEventクラスのオブジェクト
	 * @param ctl SymbolCtrlのオブジェクト
	 */
	public abstract boolean mouseReleased(MouseEvent e, SymbolCtrl ctl);

	/**
	 * このメソッドではマウスのドラッグイベントに対して、シンボル上でボタンが押された
	 * 状態であれば、ドラッグイベントを発生させます。
	 * @param e MouseEventクラスのオブジェクト
	 * @param ctl SymbolCtrlのオブジェクト
	 * @param area Rectangleクラスのオブジェクト
	 */
	public abstract boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle area);

	/**
	 * Default for symbols without text options: callers receive null.
	 */
	public TextOption getTextOption(){
		return null;
	}


	/**
	 * Default point test reports no hit; separate from the abstract isExist.
	 */
	public  boolean isExistPoint(Point point){
		return false;
	}

	/**
	 * Starts empty, so getClassification returns null only if null was set.
	 */
	private String CLASSIFICATION = "";
	public void setClassification(String str){
    this.CLASSIFICATION = str;
	}

  public String getClassification(){
    return this.CLASSIFICATION;
  }

  public abstract Vector PlayerAttachment(Point paintStart, Point paintEnd, double sbxw, double sbyh,String str,int num);

  /**
   * Shared by all symbols. SymbolPopupMenuMouseAdapter dereferences it on mouse release, so it
   * must be non-null by then.
   */
  public static ImagePanel imagePanel = null;
  
  /**
   * 表示名設定
   * @param name プレイヤー名
   */
  public void setPlayerName(String name){
    this.playername = name;
  }
  /**
   * 表示名取得
   * @return プレイヤー名
   */
  public String getPlayerName(){
    return this.playername;
  }
  
  
  
  
  //************ ポップアップ表示メニュー関連 ****************************************************
  /**
   * ポップアップメニュー取得
   */
  public JPopupMenu getPopupMenu(){
    return this.popupMenu;
  }
  /**
   * ポップアップメニューセット
   */
  public void setPopupMenu(JPopupMenu pp){
    this.popupMenu = pp;
  }
  /**
   * Package-private, so code in this package can read it directly; starts unselected.
   */
  boolean status = false;

	/**
	 * 状態を設定する。<br>
	 * お絵かき関係で使用<br>
	 * @param statusBOOL 選択された判断
	 */
public void setStatus(boolean statusBOOL){
		status = statusBOOL;
	}
/**
	* 選択された状態を取得する。<br>
	* @return Highilight等選択された状態かどうかをTRUE/ FALSEで返す
	*/
public boolean getStatus(){
		return (status);
	} 
	/**
	 * Field initialisers run before any subclass constructor body, so the menu receives this
	 * symbol before the subclass has finished setting it up. Each instance gets its own menu;
	 * setPopupMenu replaces it.
	 */
	private JPopupMenu popupMenu = new SymbolPopupMenu("VGnet",this);
}
