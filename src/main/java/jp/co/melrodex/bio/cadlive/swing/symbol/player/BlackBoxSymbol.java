/*
 * Draws a square-based "black_box" symbol as a black front face with a side face and two lids, and
 * gives it popup items that attach reaction or modifier lines. The constructor sets the type,
 * colours and 32x32 size, adds a BlackBoxPopupMenuMouseAdapter to each of the four new items,
 * inserts them into the inherited popup menu and hides the line-type items. draw lays the front
 * face in the lower-left 75% of the bounding box and gets the side and lid outlines from
 * PolygonTool. isExist hit-tests the full bounding box.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;

/**
 * ブラックボックス
 *
 */
public class BlackBoxSymbol
    extends Square {
  /** ブラックボックスのデフォルトの幅 */
  public static final int WIDTH = 32;
  /** ブラックボックスのデフォルトの高さ */
  public static final int HEIGHT = 32;
  /** ブラックボックスのデフォルト色 */
  public static final Color DEFAULT_COLOR = Color.white;
  /** ブラックボックスの線色 */
  public static final Color LINE_COLOR = Color.gray;
  /** ブラックボックスのデフォルト枠色 */
  public static final Color DEFAULT_FRAME_COLOR = Color.gray;
  /** 選択状態の色 */
  public static final Color SELECTED_COLOR = Color.black;
  /** ブラックボックスのタイプNO(XMLに登録) */
  public static final String TYPE = "16";
  /** ブラックボックスの種類名 */
  private static final String CLASSIFICATION = "black_box";
  /** 破線 */
  public static final Stroke LINE_STROKE = new BasicStroke(1.0f,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f,
      new float[] {
      4.0f, 2.0f}, 0.0f);
  /**
   * Same 4-on, 2-off dash pattern as LINE_STROKE, but 2 px wide.
   */
  public static final Stroke LINE_STROKE2 = new BasicStroke(2.0f,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f,
      new float[] {
      4.0f, 2.0f}, 0.0f);
  /** ポップアップメニューの反応とつながるメニューアイテム */
  private JMenuItem reaction_i;
  /**
   * Item that starts an outgoing reaction line.
   */
  private JMenuItem reaction_o;
  /** ポップアップメニューの調節とつながるメニューアイテム */
  private JMenuItem regulator_i;
  /**
   * Item that starts an outgoing modifier line.
   */
  private JMenuItem regulator_o;
  /**
   * Holds the caller's stroke at the start of draw so it can be put back before the selection
   * handles are drawn.
   */
  private Stroke defaultStroke;
  /**
   * Round-capped 2 px stroke used for the box outlines and the white glyph.
   */
  private Stroke stroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
  int[] x = new int[4];
  int[] y = new int[4];
  Point p1 = new Point();
  Point p2 = new Point();

  /**
   * ブラックボックスの生成.ポップアップメニューが登録される
   */
  public BlackBoxSymbol() {
    super();
    color = DEFAULT_COLOR;
    setWidth(WIDTH);
    setHeight(HEIGHT);
    materialNo = TYPE;
    setType(TYPE);
    setClassification(CLASSIFICATION);
    frameColor = DEFAULT_FRAME_COLOR;
    // ポップアップメニューアイテムの作成とマウスリスナーの登録
    reaction_i = new JMenuItem("reaction in");
    reaction_o = new JMenuItem("reaction out");
    regulator_i = new JMenuItem("modifier in");
    regulator_o = new JMenuItem("modifier out");
    // Each adapter receives the same text as its item's label, and that text selects the line
    // type, so a label change must be matched there.
    reaction_i.addMouseListener(new BlackBoxPopupMenuMouseAdapter(this, "reaction in"));
    reaction_o.addMouseListener(new BlackBoxPopupMenuMouseAdapter(this, "reaction out"));
    regulator_i.addMouseListener(new BlackBoxPopupMenuMouseAdapter(this, "modifier in"));
    regulator_o.addMouseListener(new BlackBoxPopupMenuMouseAdapter(this, "modifier out"));

    // ▼ポップアップメニューを取得して項目を追加し、線種の項目を隠す
    JPopupMenu pop = new JPopupMenu();
     pop = this.getPopupMenu();
     // Items go in at indexes 1 to 4; the separator added next at index 1 shifts them to 2 to 5,
     // leaving it between the first original item and the new ones.
     pop.add(reaction_i, 1);
     pop.add(reaction_o, 2);
     pop.add(regulator_i, 3);
     pop.add(regulator_o, 4);
    pop.add(new JSeparator(),1);
    // Line-type items are matched by exact label and only hidden, so they stay in the menu.
    for (int i =0; i< pop.getComponentCount(); i++) {
      Component com = pop.getComponent(i);
      if (com instanceof JMenuItem) {
        JMenuItem item = (JMenuItem)com;
        if (item.getText().equals("PolygonalLine")) {
          item.setVisible(false);
        }
        else if (item.getText().equals("StraightLine")) {
          item.setVisible(false);
        }
      }
    }
  }

  /**
   * ブラックボックスの描画
   *
   * @param g Graphicsオブジェクト
   * @param ctl
   */
  public void draw(Graphics g, SymbolCtrl ctl) {
    int cx = getCX();
    int cy = getCY();
    int x1, x2, y1, y2;
    x1 = cx - getWidth() / 2;
    y1 = cy - getHeight() / 2;
    x2 = cx + getWidth() / 2;
    y2 = cy + getHeight() / 2;
    // The front face takes 75% of each side, truncated. At the 32x32 default with centre
    // (100,100), the box spans 84..116, and the face is 24x24 from x 84..108 and y 92..116.
    int frontWidth = (int) (getWidth() * 0.75);
    int frontHeight = (int) (getHeight() * 0.75);
    int frontX1 = x1;
    int frontY1 = y2 - frontHeight;
    int frontX2 = x1 + frontWidth;
    int frontY2 = y2;
    // 線の太さの変更
    Graphics2D g2 = (Graphics2D) g;
    // The stroke is swapped here and restored after the glyph, so the caller's stroke is unchanged
    // once draw returns.
    defaultStroke = g2.getStroke();
    g2.setStroke(stroke);
    // ▼表面
    // 表面の塗りつぶし
    g.setColor(Color.black);
    g.fillRect(frontX1, frontY1, frontWidth, frontHeight);
    // 表面の枠描画
    g.setColor(getFrameColor());
    g.drawRect(frontX1, frontY1, frontWidth, frontHeight);
    // ▼ブラックボックスの名前
    g.setColor(Color.black);
    FontMetrics fm = g.getFontMetrics();
    // The name is centred on cx, with its baseline one font height below the bottom of the box.
    g.drawString(playername,
                 getCX() - fm.stringWidth(playername) / 2,
                 y2 + fm.getHeight());
    // ▼右側面
    // 右側面のポリゴン取得
    Polygon sidePolygon = PolygonTool.getSidePolygon(frontX1, frontY1,
        frontWidth, frontHeight);
    // 右側面の塗りつぶし
    g.setColor(Color.black);
    g.fillPolygon(sidePolygon);
    // 右側面の枠描画
    g.setColor(getFrameColor());
    g.drawPolygon(sidePolygon);
    // ▼密封項
     Polygon sealLidPolygon = PolygonTool.getSealLidPolygon(frontX1, frontY1,frontWidth, frontHeight);
     // 塗りつぶし
     g.setColor(Color.gray);
     g.fillPolygon(sealLidPolygon);
     // 枠描画
     g.setColor(getFrameColor());
     g.drawPolygon(sealLidPolygon);
    // ▼半開項
    Polygon ajarLidPolygon = PolygonTool.getAjarLidPolygon(frontX1, frontY1,
        frontWidth, frontHeight);
    // 塗りつぶし
    g.setColor(Color.black);
    g.fillPolygon(ajarLidPolygon);
    // 枠描画
    g.setColor(getFrameColor());
    g.drawPolygon(ajarLidPolygon);
    // ▼ブラックボックスの絵
    g.setColor(Color.white);
    // Antialiasing is on only for the white arc, stem and small circle, and is switched off again
    // before the handles are drawn.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.drawArc(x1 + getWidth() / 4 - getWidth() / 20,
              y1 + getHeight() / 3,
              getWidth() / 3,
              getHeight() / 3, 270, 270);
    // 線の描画
    g.drawLine(x1 + getWidth() / 2 - getWidth() / 8,
               y1 + getHeight() / 2 + getHeight() / 8,
               x1 + getWidth() / 2 - getWidth() / 8,
               y1 + getHeight() / 2 + getHeight() / 5);
    // 円の描画
    g.drawOval(x1 + getWidth() / 4 + getWidth() / 12,
               y1 + (getHeight() / 2 + getHeight() / 3 -
                             getHeight() / 30),
               getWidth() / 8, getHeight() / 8);
    // 選択状態の描画
    g.setColor(SELECTED_COLOR);
    g2.setStroke(defaultStroke);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    // Selected boxes show 3x3 handles centred on the four front corners, side-polygon vertices 2
    // and 3, and ajar-lid vertices 1 and 2; these indexes depend on PolygonTool's vertex order.
    if (getStatus()) {
      g.setColor(SELECTED_COLOR);
      // 左上
      g.fillRect(frontX1 - 1, frontY1 - 1, 3, 3);
      // 左下
      g.fillRect(frontX1 - 1, frontY2 - 1, 3, 3);
      // 右上
      g.fillRect(frontX2 - 1, frontY1 - 1, 3, 3);
      // 右下
      g.fillRect(frontX2 - 1, frontY2 - 1, 3, 3);
      // 右下
      g.fillRect(sidePolygon.xpoints[2] - 1,
                 sidePolygon.ypoints[2] - 1, 3, 3);
      // 右上
      g.fillRect(sidePolygon.xpoints[3] - 1,
                 sidePolygon.ypoints[3] - 1, 3, 3);
      // 左下
      g.fillRect(ajarLidPolygon.xpoints[1] - 1,
                 ajarLidPolygon.ypoints[1] - 1, 3, 3);
      // 右下
      g.fillRect(ajarLidPolygon.xpoints[2] - 1,
                 ajarLidPolygon.ypoints[2] - 1, 3, 3);
    }
  }

  /**
   * マウスを用いた選択範囲内に存在するかを判定する
   *
   * @param p マウス座標
   * @return true:選択範囲内に存在する時
   */
  public boolean isExist(Point p) {
    // Bounds are inclusive and use halves of the integer size, so a width of 32 accepts cx-16
    // through cx+16.
    int xx = (int) p.getX();
    int yy = (int) p.getY();
    if (getCX() - getWidth() / 2 <= xx &&
        xx <= getCX() + getWidth() / 2) {
      if (getCY() - getHeight() / 2 <= yy &&
          yy <= getCY() + getHeight() / 2) {
        return true;
      }
    }
    return false;
  }
}
