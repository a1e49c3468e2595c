/*
 * Base for reaction lines that carry a text option. It keeps its own type string and, for
 * attribute numbers 309 and 310, builds text-option popup items at the top of the menu. It also
 * provides arrowhead helpers with a fixed 30 degree angle and radius 10. updatePopUpMenu returns
 * the menu to the state where an option can be set but not edited or deleted.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;

/**
 * <p>タイトル: OptionReactionIf</p>
 * <p>説明: オプション付きリアクションの基底クラス。</p>
 */
public abstract class OptionReactionIf extends ReactionIf {
  /**
   * Holds the value getType returns; the attribute-number constructor overwrites the default
   * Reaction with that number.
   */
  String type = "Reaction";
  String id = "";
  Point centerPoint = new Point();
  Point anotherPoint = new Point();
  private SmallMoleculeOption smallMoleculeOption;
  
  public boolean isReaction(){
  	return true;
  }
  
  /**
   * getter
   * @return type タイプ
   */
  public String getType(){
    return type;
  }
  
  /**
   * setter
   * @param type タイプ
   */
  public void setType(String type){
    this.type = type;
  }
  
  /**
   * コンストラクタ
   */
  public  OptionReactionIf(){
   
  }
  
  /**
   * コンストラクタ
   * @param attributeNo 属性番号
   */
  public OptionReactionIf(String attributeNo){

    // The attribute and type are stored before the menu is built, and the menu choice depends on
    // the same number.
    this();
    attribute = attributeNo;
    setType(attributeNo);
    setPopupMenu(attributeNo);
   
  }
  
  /**
   * getter
   * @return String type
   */
  public String isType(){
   // Returns Reaction regardless of the type field.
   return "Reaction";
  
  }
  /**
   * ポップアップメニューの設定
   * @param attributeNo 属性番号
   */
  public void setPopupMenu(String attributeNo){
    
    // A null, empty or any other attribute number leaves the menu without text-option items.
    if(attributeNo != null && attributeNo.length() > 0){
      if(attributeNo.equals("309") ||
        attributeNo.equals("310")){
        setPopupMenu(); 
      }
    }
  } 

  /**
   * ポップアップメニューの設定
   */
  public void setPopupMenu(){
    /*ポップアップメニューアイテム*/
    JMenuItem setTextOptionItem = new JMenuItem("Set TextOption");
    JMenuItem editTextOptionItem = new JMenuItem("Edit TextOption");
    JMenuItem delTextOptionItem = new JMenuItem("Delete TextOption");
	// Edit and Delete start hidden, so only Set TextOption shows until an option exists.
	editTextOptionItem.setVisible(false);
	delTextOptionItem.setVisible(false);
    //ポップアップメニュー設定
    setTextOptionItem.addMouseListener(new ReactionTextOptionPopupMenuMouseAdapter(this));
    editTextOptionItem.addMouseListener(new ReactionTextOptionPopupMenuMouseAdapter(this));
    delTextOptionItem.addMouseListener(new ReactionTextOptionPopupMenuMouseAdapter(this));
    //ポップアップメニュー
    getPopupMenu().insert(setTextOptionItem,0);
    getPopupMenu().insert(editTextOptionItem,1);
    getPopupMenu().insert(delTextOptionItem,2);
    getPopupMenu().insert(new JSeparator(),3);
  }
  
  /**
   * ポップアップメニュー更新
   */
  public void updatePopUpMenu() {

		//"EditTextOptionLineItem"と"DeleteTextOptionLineItem"所有コンポーネントの取得
		for (int i = 0; i < getPopupMenu().getComponentCount(); i++) {
			// Items are matched by exact text, and Set SmallMoleculeOption is made visible only if
			// an item with that text is present.
			Component com = getPopupMenu().getComponent(i);
			if(com instanceof JMenuItem){
				JMenuItem item = (JMenuItem)com;
				if(item.getText().equals("Set TextOption"))item.setVisible(true);
				else if(item.getText().equals("Edit TextOption"))item.setVisible(false);
				else if(item.getText().equals("Delete TextOption"))item.setVisible(false);
				else if(item.getText().equals("Set SmallMoleculeOption"))item.setVisible(true);
			}
	  }
  }

	//-----------------------------
	//描画関係処理
	//-----------------------------
	/**
	 * 矢印の角度（度）
	 */
	private static final double SITA_D = 30;
	
	/**
	 * 半径
	 */
	private static final double R = 10;

	/**
	 * 矢印の頂点の座標（円弧）
	 * @param p1 点
	 * @param p2 点
	 * @return vector
	 */
	protected Vector arrowPoints(Point p1, Point p2){
		// Uses the fixed 30 degree angle and radius 10.
		return arrowPoints(SITA_D,R, p1,p2);
	}

	/**
	 * 矢印を描く（線分）
	 * @param g グラフィック
	 * @param p1 点
	 * @param p2 点
	 */
	  protected void drawArrow(Graphics g, Point p1 ,Point p2){
		// Builds an open V as a polyline: the first returned point, then the tip at p1, then the
		// second returned point.
		Vector arrows = arrowPoints(p1,p2);
		int[] x = new int[3];
		int[] y = new int[3];
		x[0] = ((Point)arrows.get(0)).x;
		y[0] = ((Point)arrows.get(0)).y;
		x[1] = p1.x;
		y[1] = p1.y;
		x[2] = ((Point)arrows.get(1)).x;
		y[2] = ((Point)arrows.get(1)).y;
		g.drawPolyline(x ,y, 3);

	  }

	/**
	 * 矢印を描く（塗り）
	 * @param g グラフィック
	 * @param p1 点
	 * @param p2 点
	 */
	  protected void fillArrow(Graphics g, Point p1 ,Point p2){
		// Uses the same three points as drawArrow but fills them as a triangle, with p1 as the
		// tip.
		Vector arrows = arrowPoints(p1,p2);
		int[] x = new int[3];
		int[] y = new int[3];
		x[0] = p1.x ;
		y[0] = p1.y ;
		x[1] = ((Point)arrows.get(0)).x;
		y[1] = ((Point)arrows.get(0)).y;
		x[2] = ((Point)arrows.get(1)).x;
		y[2] = ((Point)arrows.get(1)).y;
		g.fillPolygon(x ,y, 3);

	  }
	
	/**
	 * Uses the same direction-to-degree mapping as LmultiConversion. For example, an end at
	 * (-10,10) from (0,0) gives slope -1, so π/2 plus π/4, which is 135.
	 */
	public int arkDegree(Point ptCenter, Point ptEnd) {
		double sita;
		double fai;

		double PI = 3.1415926535897932;
		if(ptEnd.x == ptCenter.x)
		{
			if(ptEnd.y <= ptCenter.y) return 0;
			else return 180;
		}
		fai =(double)(ptEnd.y - ptCenter.y) / (ptEnd.x - ptCenter.x);
		if(ptEnd.x > ptCenter.x) {
			sita = 1.5 * PI - Math.atan(fai);
		}
		else {
			sita = PI/2 - Math.atan(fai);
		}
		return (int)Math.toDegrees(sita);
	}  

}
