/*
 * Draws a metabolite as a 40 by 20 blue rectangle with a black frame, with its name inside near
 * the top and, when selected, small handles at its four corners. The constructor sets the colours,
 * the size, type "4" (also used as the material number) and the "metabolite" classification.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * 代謝物の記号です。
  */
public class MetaboliteSymbol extends Square {

    /**
     * 記号の幅
     */
    public static final int WIDTH = 40;

    /**
     * 記号の高さ
     */
    public static final int HEIGHT = 20;

    /**
     * 記号の色
     */
  public final static Color DEFAULT_COLOR = Color.blue;

    /**
     * 記号の枠の色
     */
  public final static Color DEFAULT_FRAME_COLOR = Color.black;

  /**
   * 選択状態の色。
   */
  public static final Color SELECTED_COLOR = Color.black;

  /**
   * == "4"
   */
  public static final String TYPE = "4";

  /**
   * 記号の分類。"metabolite"
   */
  private final String CLASSIFICATION = "metabolite";

	/**
	 * コンストラクタです。
   */
	public MetaboliteSymbol() {
    this.color = DEFAULT_COLOR;
    this.frameColor = DEFAULT_FRAME_COLOR;

    this.setWidth(WIDTH);
    this.setHeight(HEIGHT);

    this.materialNo = TYPE;
    this.setType(TYPE);
    this.setClassification(CLASSIFICATION);
  }


	/**
	 * 記号を描画します。
	 * @param g 描画コンテキスト
	 * @param ctl SymbolCtrlのインスタンス
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		int cx = getCX();
		int cy = getCY();
		// Corner coordinates from the centre; with centre (100, 50) the box spans x 80 to 120 and
		// y 40 to 60.
		int x1 = cx-getWidth()/2;
		int y1 = cy-getHeight()/2;
		int x2 = cx+getWidth()/2;
		int y2 = cy+getHeight()/2;

    g.setColor(color);
    g.fillRect(x1, y1, getWidth(), getHeight());
    g.setColor(this.getFrameColor());
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));
		g.drawRect(x1, y1, getWidth(), getHeight());
    // Stroke back to 1.0 so the name and handles are drawn thin.
    g2.setStroke(SingletonBasicStroke.instance(1.0F));

    //名前を描画する
    g.setColor(Color.black);
    FontMetrics fontMetrics = g.getFontMetrics();
    // The baseline is one font height below the top edge, so the text lies inside the upper part
    // of the box, centred horizontally.
    g.drawString(playername,
                 getCX() - fontMetrics.stringWidth(playername) / 2,
                 y1 + fontMetrics.getHeight());

    // Handles are 3x3 squares centred on the corners, drawn last so they sit on top of the fill
    // and frame.
    if (getStatus()) {
      g.setColor(SELECTED_COLOR);
      g.fillRect(x1 - 1, y1 - 1, 3, 3);
      g.fillRect(x1 - 1, y2 - 1, 3, 3);
      g.fillRect(x2 - 1, y1 - 1, 3, 3);
      g.fillRect(x2 - 1, y2 - 1, 3, 3);
    }
	}


}
