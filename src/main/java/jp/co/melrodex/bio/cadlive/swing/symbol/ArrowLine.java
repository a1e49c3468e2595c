package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.util.trigonometric.IntTrigonometric;

/**
 *
 * <p>Title: ArrowLine</p>
 *
 * <p>Description: 矢印線構成クラス</p>
 *
 * 矢印を描くためのオプションクラス。
 * 
 */
public class ArrowLine {

	/**
	 * Angles are in degrees, as the ±90 and 180 offsets below show. A spread of 0 puts both corner
	 * points on the shaft, R away from the center, which is where the second head of a double
	 * arrow sits.
	 */
	private static final double SITA_D = (double)30; //矢印の角度(デフォルト)
	private static final double SITA_D2 = (double)0; //二重矢印の角度(デフォルト)
	private static final double R = (double)10; //矢印の大きさ(デフォルト)

	/**
	 * 矢印の座標一覧を取得(デフォルト)
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 * @return 角座標の一覧
	 */
	public Vector arrowPoints(Point ptCenter, Point ptEnd) {
		return arrowPoints(SITA_D, R, ptCenter, ptEnd);
	}

	/**
	 * 矢印の座標一覧を取得
	 * @param sita 矢印の角度
	 * @param r 矢印の大きさ
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 * @return 角座標の一覧
	 */
	public Vector arrowPoints(double sita, double r, Point ptCenter, Point ptEnd) {

		// Both returned corners lie r from ptCenter on the ptEnd side, sita degrees either side of
		// the shaft, so ptCenter is the tip.
		double PI = IntTrigonometric.PI;

		double tan1; //中心を原点とした場合の直線の傾き(アークタンジェント)
		double[] sitak = new double[2]; //2本の矢印の角度

		Point[] ptArrow = new Point[2]; //矢印の角座標(2本)

		Vector vctArrowPoints = new Vector();

		//中心と先端の座標から2本の直線の角度を求める///////////////////////////////

		if (ptEnd.x == ptCenter.x){ //先端と中心のX座標が等しい=90度の時
			// Screen y grows downward, so -90 points up toward an end lying above. Equal points
			// also land here.
			if (ptEnd.y <= ptCenter.y) { //先端と中心のY座標の大小関係で直線の向きが決まる
				sitak[0] = -90 + sita;
				sitak[1] = -90 - sita;
			} else {
				sitak[0] = +90 - sita;
				sitak[1] = +90 + sita;
			}

		} else {
			// x differs here, so the division is defined. atan only covers -90..90, so the
			// leftward case adds 180 below.
			tan1 = IntTrigonometric.getAtan((double)(ptEnd.y - ptCenter.y) / (double)(ptEnd.x - ptCenter.x));

			if (ptEnd.x > ptCenter.x) {
				//正の方向
				sitak[0] = tan1 + sita;
				sitak[1] = tan1 - sita;
			} else {
				//負の方向
				sitak[0] = 180 + tan1 + sita;
				sitak[1] = 180 + tan1 - sita;
			}
		}

		//矢印を構成する2本の直線の座標を求める///////////////////////////////////

		for (int k = 0; k < 2; k++) {
			ptArrow[k] = new Point();
			// Angles are cut to whole degrees and coordinates truncated. Example: center
			// (100,100), end (200,100), sita 30, r 10 gives (108,105) and (108,95).
			ptArrow[k].x = (int)(ptCenter.x + r * IntTrigonometric.getCos((int)sitak[k]));
			ptArrow[k].y = (int)(ptCenter.y + r * IntTrigonometric.getSin((int)sitak[k]));

			vctArrowPoints.add(ptArrow[k]);
		}

		return vctArrowPoints;
	}

	/**
	 * 矢印を描画する
	 * @param g グラフィックコンテキスト. ※注意! handle枠を描画する場合Image
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 */
	public void drawArrow(Graphics g, Point ptCenter, Point ptEnd) {

		Vector arrows = arrowPoints(ptCenter, ptEnd);

		int[] x = new int[3];
		int[] y = new int[3];

		//ラインを引く
		x[0] = ((Point)arrows.get(0)).x;
		y[0] = ((Point)arrows.get(0)).y;
		x[1] = ptCenter.x;
		y[1] = ptCenter.y;
		x[2] = ((Point)arrows.get(1)).x;
		y[2] = ((Point)arrows.get(1)).y;
		// Open V running corner, tip, corner.
		g.drawPolyline(x, y, 3);

	}

	/**
	 * 矢印の内側を塗りつぶす
	 * @param g グラフィックコンテキスト. ※注意! handle枠を描画する場合Image
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 */
	public void fillArrow(Graphics g, Point ptCenter, Point ptEnd) {

		Vector arrows = arrowPoints(ptCenter, ptEnd);

		int[] x = new int[3];
		int[] y = new int[3];

		//ポリゴンを記載
		x[0] = ptCenter.x;
		y[0] = ptCenter.y;
		x[1] = ((Point)arrows.get(0)).x;
		y[1] = ((Point)arrows.get(0)).y;
		x[2] = ((Point)arrows.get(1)).x;
		y[2] = ((Point)arrows.get(1)).y;
		g.fillPolygon(x, y, 3);

	}

	/**
	 * 二重矢印の座標一覧を取得
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 * @return 角座標の一覧
	 */
	public Vector arrowPoints2(Point ptCenter, Point ptEnd) {
		return arrowPoints(SITA_D2, R, ptCenter, ptEnd);
	}

	/**
	 * 二重矢印を描く
	 * @param g グラフィックコンテキスト. ※注意! handle枠を描画する場合Image
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 */
	public void drawDoubleArrow(Graphics g, Point ptCenter, Point ptEnd) {

		Vector arrows = arrowPoints2(ptCenter, ptEnd);

		//ラインを引く
		drawArrow(g, ptCenter, ptEnd);
		// The second head has its tip R along the shaft from the first.
		drawArrow(g, (Point)arrows.get(0), ptEnd);

	}

	/**
	 * 二重矢印の内側を塗りつぶす
	 * @param g グラフィックコンテキスト. ※注意! handle枠を描画する場合Image
	 * @param ptCenter 矢印の中心点
	 * @param ptEnd 矢印の先点
	 */
	public void doubleFillArrow(Graphics g, Point ptCenter, Point ptEnd) {

		Point ptNewCenter;

		Vector arrows = arrowPoints(SITA_D2, R, ptCenter, ptEnd);
		ptNewCenter = (Point)arrows.get(0);

		fillArrow(g, ptCenter, ptEnd);
		fillArrow(g, ptNewCenter, ptEnd);

	}

	/**
	 * 抽出の矢印作画
	 * 抽出の矢印は矢印の塗りつぶしは白とする
	 * @param g Graphics g グラフィックコンテキスト. ※注意! handle枠を描画する場合Image
	 * @param ptCenter Point 矢印の中心点
	 * @param ptEnd Point 矢印の先点
	 */
	public void drawExtractionArrow(Graphics g, Point ptCenter, Point ptEnd) {

		Vector vctArrowPoints = arrowPoints(SITA_D, R, ptCenter, ptEnd);

		int[] x = new int[3];
		int[] y = new int[3];

		//ポリゴンを記載
		x[0] = ((Point)vctArrowPoints.get(0)).x;
		y[0] = ((Point)vctArrowPoints.get(0)).y;
		x[1] = ptCenter.x;
		y[1] = ptCenter.y;
		x[2] = ((Point)vctArrowPoints.get(1)).x;
		y[2] = ((Point)vctArrowPoints.get(1)).y;

		//ポリゴン内部を白塗りに変更・ラインを黒に変更
		g.setColor(Color.white);
		g.fillPolygon(x, y, 3);
		// Leaves the Graphics colour set to black for later drawing.
		g.setColor(Color.black);
		g.drawPolygon(x, y, 3);

	}

}
