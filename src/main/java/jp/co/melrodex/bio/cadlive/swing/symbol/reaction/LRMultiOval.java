package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * <p>タイトル: LRMultiOval</p>
 * <p>説明: LR複数の円形を表すクラス。</p>
 */

public class LRMultiOval extends shapeIf {
  //属性番号
  private final String ATTRIBUTE = "309";
  
  //幅
  private final static int WIDTH=20;
  //高さ
  private final static int HEIGHT=20;

 /**
  * コンストラクタ
  * @param type タイプ(使用しない)
  */
  public LRMultiOval(String type)
  {	
  	// The type argument is ignored; type and material number are both "309".
  	isUpperCompression = false;
    setType(ATTRIBUTE);
    materialNo = ATTRIBUTE;
  }
  /**
   * 描画処理
   * @param g グラフィックス
   * @param ctl シンボルコントロール
   */
  public void draw(Graphics g, SymbolCtrl ctl){
  	// This draws a 20x20 circle centred on (CX, CY). For example, centre (100,50) gives a bounding
  	// box starting at (90,40).
  	g.drawOval(getCX() - WIDTH / 2, getCY() - HEIGHT / 2, WIDTH, HEIGHT);
  }
  
  /**
   * 存在処理
   * @param p 点
   * @return 常にfalse
   */
  public boolean isExist(Point p){
	// Point lookups such as checkJointRule's never select this oval.
	return false;
  }
}
