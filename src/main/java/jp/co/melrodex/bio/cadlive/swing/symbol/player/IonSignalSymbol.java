/*
 * Draws the "ion signal" symbol as a cyan upward-pointing equilateral triangle whose side is the
 * width and whose centroid sits at the symbol's centre. draw fills it, frames it with the
 * configured line width, writes the name at the centre y and marks the three vertices with handles
 * when selected.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.Triangle;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * イオンシグナルのシンボル
 *
 */
public class IonSignalSymbol
    extends Triangle{
  /** イオンシグナルの幅 */
  public static final int WIDTH = 30;
  /** イオンシグナルのデフォルト色 */
  public static final Color DEFAULT_COLOR = Color.cyan;
  /** イオンシグナルのデフォルト枠色 */
  public static final Color DEFAULT_FRAME_COLOR = Color.black;
  /** 選択色 */
  public static final Color SELECTED_COLOR = Color.black;
  /** イオンシグナルのタイプNO */
  public static final String TYPE = "6";
  /** イオンシグナルの種類名 */
  private final String CLASSIFICATION = "ion signal";
  /**
   * Vertex buffers overwritten on every draw call.
   */
  int[] xx = new int[3];
  int[] yy = new int[3];

  /**
   * イオンシグナルの生成
   */
  public IonSignalSymbol() {
    super();
    color = DEFAULT_COLOR;
    frameColor = DEFAULT_FRAME_COLOR;
    materialNo = TYPE;
    setType(TYPE);
    setClassification(CLASSIFICATION);
    setWidth(WIDTH);
  }

  /**
   * イオンシグナルの描画
   *
   * @param g Graphicsオブジェクト
   * @param ctl SymbolCtrlオブジェクト
   */
  public void draw(Graphics g, SymbolCtrl ctl){
    xx[0] = getCX();
    xx[1] = getCX()- getWidth()/2;
    xx[2] = getCX()+getWidth()/2;
    // The apex is width·√3/3 above the centre and the base is width·√3/6 below it, which puts the
    // centroid on the centre. For width 30 these truncate to 17 and 8.
    yy[0] = getCY()-(int)(getWidth()*Math.sqrt(3)/3);
    yy[2] = yy[1] = getCY()+(int)(getWidth()*Math.sqrt(3)/6);
    g.setColor(color);
    g.fillPolygon(xx, yy, 3);
    g.setColor(getFrameColor());
    Graphics2D g2 = (Graphics2D)g;
    g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
    g.drawPolygon(xx, yy, 3);
    // Width 1 is restored after the frame, so the name and the handles are not drawn with the
    // frame stroke.
    g2.setStroke(SingletonBasicStroke.instance(1));
    FontMetrics fm = g.getFontMetrics();
    g.setColor(Color.black);
    g.drawString(
            playername,
            xx[0] - fm.stringWidth(playername) / 2,
            getCY());
    // Each 3x3 handle is centred on one vertex: the apex first, then the left and right base
    // corners.
    if(getStatus()){
        g.setColor(SELECTED_COLOR);
        g.fillRect(xx[0]-1, yy[0]-1, 3, 3);
        g.fillRect(xx[1]-1, yy[1]-1, 3, 3);
        g.fillRect(xx[2]-1, yy[2]-1, 3, 3);
    }
  }
}
