/*
 * Draws the "environmental factor" symbol as a 30x30 orange circle. The frame uses the configured
 * line width, the name is drawn at the centre, and four 3x3 handles mark the top, bottom, left and
 * right of the circle while it is selected.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import jp.co.melrodex.bio.cadlive.swing.symbol.Circle;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * 環境要因のシンボル
 *
 */
public class EnvironmentalFactorSymbol
    extends Circle {
  /** 環境要因の幅 */
  private static final int WIDTH = 30;
  /** 環境要因の高さ */
  private static final int HEIGHT = 30;
  /** 環境要因のデフォルト色 */
  public static final Color DEFAULT_COLOR = Color.orange;
  /** 環境要因のデフォルト枠色 */
  public static final Color DEFAULT_FRAME_COLOR = Color.black;
  /** 選択色 */
  public static final Color SELECTED_COLOR = Color.black;
  /** 環境要因のタイプNO */
  public static final String TYPE = "5";
  /** 環境要因の種類名 */
  private final String CLASSIFICATION = "environmental factor";

  /**
   * 環境要因の生成
   */
  public EnvironmentalFactorSymbol() {
    super();
    materialNo = TYPE;
    setType(TYPE);
    color = DEFAULT_COLOR;
    frameColor = DEFAULT_FRAME_COLOR;
    setClassification(CLASSIFICATION);
    setWidth(WIDTH);
    setHeight(HEIGHT);
  }

  /**
   * 環境要因の描写
   *
   * @param g Graphicsオブジェクト
   * @param ctl
   */
  public void draw(Graphics g, SymbolCtrl ctl){
    // Fill comes first so the frame drawn next lies on top of the fill's edge.
    g.setColor(color);
    g.fillOval(getCX()-getWidth()/2,
               getCY()-getHeight()/2,
               getWidth(),
               getHeight());
    g.setColor(getFrameColor());
    Graphics2D g2 = (Graphics2D)g;
    g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
    g.drawOval(getCX()-getWidth()/2, getCY()-getHeight()/2,
               getWidth(), getHeight());
    // Resets the stroke to width 1, so the text, the handles and later drawing on this Graphics do
    // not inherit the frame width.
    g2.setStroke(SingletonBasicStroke.instance(1));
    g.setColor(Color.black);
    FontMetrics fm = g.getFontMetrics();
    // The baseline is at the centre y, so the name sits in the upper half of the circle.
    g.drawString(
            playername,
            getCX() - fm.stringWidth(playername) / 2,
            getCY());
    // With centre (50,50) and size 30, the handles start at (49,34), (49,64), (34,49) and (64,49).
    if(getStatus()){
        g.setColor(SELECTED_COLOR);
        g.fillRect(getCX() - 1,
                         getCY()-getHeight()/2-1,3,3);
        g.fillRect(getCX()-1,
                       getCY()+getHeight()/2-1, 3, 3);
        g.fillRect(getCX()-getWidth()/2-1,
                         getCY()-1,3,3);
        g.fillRect(getCX()+getWidth()/2-1,
                       getCY()-1,3,3);
    }
  }
}
