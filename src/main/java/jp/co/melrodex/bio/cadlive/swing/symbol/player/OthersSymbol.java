/*
 * Draws a symbol of the "other" classification as a yellow ellipse with a black frame and its name
 * across the middle, and tests whether a point falls inside that ellipse. Its size comes from
 * static fields shared by every instance through the overridden getWidth and getHeight. The
 * constructor sets the colours, type "11", the material number and the classification.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/*
 Symbol for others
 */
public class OthersSymbol extends shapeIf {

  // Width of Shape
  private static final int WIDTH = 40;
  // Height of Shape
  private static final int HEIGHT = 20;

  /**
   * ShapeColor
   */
  public static final Color DEFAULT_COLOR = Color.yellow;
  /**
   * ShapeFrameColor
   */
  public static final Color DEFAULT_FRAME_COLOR = Color.black;

  /**
   * Color of the selected status
   */
  public static final Color SELECTED_COLOR = Color.black;

  // Shape Type
  public static final String TYPE = "11";

  /**
   * Static, so every OthersSymbol reports the same 40 by 20 size, and a change here resizes all of
   * them.
   */
  static int width = WIDTH;
  static int height = HEIGHT;

  /**
   * 記号の分類。その他
   */
  private final String CLASSIFICATION = "other";

	/**
	 * Constructor
   */
  public OthersSymbol() {
    // Upper compression is turned off for this symbol.
    this.isUpperCompression = false;
    this.color = DEFAULT_COLOR;
    this.frameColor = DEFAULT_FRAME_COLOR;

    this.setType(TYPE);
    this.materialNo = TYPE;
    this.setClassification(CLASSIFICATION);
  }

  /**
   * Width of the Shape
   * @return
   */
  public int getWidth() {
    // Returns the shared static width, not a per-instance value.
    return this.width;
  }

  /**
   * Height of the Shape
   * @return
   */
  public int getHeight() {
    return this.height;
  }

  /**
   * Draw The Shape
   * @param g
   * @param ctl
   */
  public void draw(Graphics g, SymbolCtrl ctl) {
    g.setColor(color);
    g.fillOval(getCX() - width / 2, getCY() - height / 2, width, height);
    g.setColor(this.getFrameColor());
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));
    g.drawOval(getCX() - width / 2, getCY() - height / 2, width, height);
    g2.setStroke(SingletonBasicStroke.instance(1.0F));

    FontMetrics fm = g.getFontMetrics();
    g.setColor(Color.black);
    // The baseline is at the centre's y, so the text sits just above the ellipse's horizontal
    // midline.
    g.drawString(playername,
                 getCX() - fm.stringWidth(playername) / 2, getCY());

    // Selection handles are 3x3 squares centred on the top, bottom, left and right extremes of the
    // ellipse.
    if (getStatus()) {
      g.setColor(SELECTED_COLOR);
      g.fillRect(getCX() - 1, getCY() - height / 2 - 1, 3, 3);
      g.fillRect(getCX() - 1, getCY() + height / 2 - 1, 3, 3);
      g.fillRect(getCX() - width / 2 - 1, getCY() - 1, 3, 3);
      g.fillRect(getCX() + width / 2 - 1, getCY() - 1, 3, 3);
    }
    return;
  }

  /**
   * 指定されたpが記号内か否かを調べます。
   * @param p Point
   * @return 記号内ならtrue、外ならfalse
   */
  public boolean isExist(Point p){
    int x = (int)p.getX();
    int y = (int)p.getY();
    // Ellipse test with semi-axes width/2 and width/4, which are 20 and 10 for the default size:
    // (cx+20, cy) gives 400 <= 400 and (cx, cy+10) gives 4*100 = 400 <= 400, so both count as
    // inside, while (cx+15, cy+8) gives 225 + 256 = 481 and is outside. Points on the boundary
    // count as inside.
    if((x-getCX())*(x-getCX()) + 4*(y-getCY())*(y-getCY()) <= width/2.0*(width/2.0))
      return true;
    return false;
  }

}
