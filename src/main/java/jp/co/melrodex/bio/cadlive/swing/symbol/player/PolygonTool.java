package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Polygon;

/**
 * 多角形を取得するクラスです。
 */
class PolygonTool {

  /** 多角形の角の数です。*/
  private static final int NPOINTS = 4;

	/**
	 * この記号の輪郭を構成する多角形を返します。
	 * @param x1 　左点のx座標
	 * @param y1　　左点のy座標
	 * @param width 幅
	 * @param height　高さ
	 * @return ControlCapの多角形
   */
  protected static Polygon getAjarLidPolygon(int x1, int y1, int width, int height){
    // The lid is a parallelogram raised by height/3 and shifted right by width/2. With (0, 30),
    // width 40 and height 30, the points are (0,30), (20,20), (60,20) and (40,30).
    int xP[] = new int[NPOINTS];
    int yP[] = new int[NPOINTS];

    xP[0] = x1;
    yP[0] = y1;
    xP[1] = x1 + width / 2;
    yP[1] = y1 - height / 3;
    xP[2] = xP[1] + width;
    yP[2] = yP[1];
    xP[3] = x1 + width;
    yP[3] = yP[0];

    return new Polygon(xP, yP, NPOINTS);
  }

	/**
	 * この記号の輪郭を構成する多角形を返します。
	 * @param x1 　左点のx座標
	 * @param y1　　左点のy座標
	 * @param width 幅
	 * @param height　高さ
	 *
	 * @return Inhibit Capの多角形
   */
  protected static Polygon getSealLidPolygon(int x1, int y1, int width, int height){

    // This builds the same outline as getAjarLidPolygon.
    int xP[] = new int[NPOINTS];
    int yP[] = new int[NPOINTS];

    xP[0] = x1;
    yP[0] = y1;
    xP[1] = x1 + width / 2;
    yP[1] = y1 - height / 3;
    xP[2] = xP[1] + width;
    yP[2] = yP[1];
    xP[3] = x1 + width;
    yP[3] = yP[0];

    return new Polygon(xP, yP, NPOINTS);
  }

  /**
   * この記号の輪郭を構成する多角形を返します。
   * @param x1 　左点のx座標
   * @param y1　　左点のy座標
   * @param width 幅
   * @param height　高さ
   *
   * @return ControlCapの多角形
   */
  protected static Polygon getSidePolygon(int x1, int y1, int width, int height){

    int xP[] = new int[NPOINTS];
    int yP[] = new int[NPOINTS];

    // This is a face on the right edge, skewed by the same width/2 and height/3 as the lids so
    // their edges meet. With the example above it gives (40,60), (40,30), (60,20) and (60,50).
    xP[0] =  x1 + width;
    yP[0] =  y1 + height;
    xP[1] = xP[0];
    yP[1] = y1;
    xP[2] = xP[1] + width / 2;
    yP[2] = yP[1] - height / 3;
    xP[3] = xP[2];
    yP[3] = yP[2] + height;

    return new Polygon(xP, yP, NPOINTS);
  }
}
