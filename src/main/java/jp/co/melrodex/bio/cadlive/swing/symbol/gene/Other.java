/*
 * Draws a gene symbol in a 60x14 box: a horizontal line runs across the full width through the
 * center, with a filled rectangle of half that width centered on it. The name is drawn below, and
 * four corner handles appear when the symbol is selected. Hit testing uses the whole 60x14 box
 * around the center. Dragging a selected symbol moves its center by the pointer's scaled movement,
 * clamped to the drawing bounds. draw leaves startX/startY at the right edge of the filled
 * rectangle on the center line, and subclasses read this point after calling it to attach further
 * shapes.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.gene;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * Other遺伝子シンボル
 *
 */
@SuppressWarnings("serial")
public class Other extends geneIf{

	/**
	 * Shared by every instance and read by subclasses as Other.width and Other.height; getWidth
	 * and getHeight return these values.
	 */
	static int width  = 60;
	static int height = 14;

	/* 領域情報 */
	Rectangle area  = null;
	/**
	 * Corner handle rectangles, rebuilt by draw only while the symbol is selected; area is rebuilt
	 * by every isExist call.
	 */
	Rectangle mini1 = null;
	Rectangle mini2 = null;
	Rectangle mini3 = null;
	Rectangle mini4 = null;

	/* 終点 */
	int startX = 0;
	/**
	 * Together with startX, set by draw to the right edge of the filled rectangle on the center
	 * line; OtherPlus.draw builds its vertical bar from this point, so it must run after this
	 * draw.
	 */
	int startY = 0;

	/**
	 * デフォルト描画色(白色)
	 */
	public static final Color DEFAULT_COLOR = Color.white;

	/**
	 * デフォルト枠描画色(黒色)
	 */
	public static final Color DEFAULT_FRAME_COLOR = Color.black;

	/**
	 * 分類名
	 */
	private final String CLASSIFICATION = "other, enhancer, promoter";

	/**
	 * Reused for the magnification-scaled pointer position in mouseDragged, so a drag event
	 * allocates no new Point.
	 */
	protected Point p = new Point();


	/**
	 * コンストラクタ
	 */
	public Other(){
		isUpperCompression = false;

		color      = DEFAULT_COLOR;
		frameColor = DEFAULT_FRAME_COLOR;

		// The type and material number start as the same code; subclasses call setType again to
		// replace the type.
		setType("116");
		materialNo = "116";
		setClassification(CLASSIFICATION);
	}
	/**
	 * 取得：幅
	 */
	public int getWidth(){
		return width;
	}
	/**
	 * 取得：高さ
	 */
	public int getHeight(){
		return height;
	}

	/**
	 * 描画
	 */
	public void draw(Graphics g, SymbolCtrl ctl){
		Graphics2D g2 = (Graphics2D)g;

		/* 座標計算 */
		int x1 = getCX()-(width/2)+0;
		int y1 = getCY()-(height/2)+0;
		int x2 = getCX()+(width/2)-0;
		int y2 = getCY()+(height/2)-0;

		int s_x = x1;
		int s_y = y1 + height / 2;
		int e_x = x1 + width;
		int e_y = s_y;

		// rx = x1 + width/4 centers the half-width rectangle. With the center at (100, 50): x1=70
		// and rx=85, so the rectangle spans x 85 to 115 while the line spans 70 to 130.
		int rx = s_x + width / 4;

		/* 枠 */
		g.setColor(getFrameColor());
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		g.drawRect(rx, y1, width / 2, height);
		g.drawLine(s_x, s_y, e_x, e_y);

		/* 描画 */
		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		// The fill covers the frame and the part of the line inside the rectangle, so the frame is
		// stroked again afterwards to stay on top.
		g.setColor(color);
		g.fillRect(rx, y1, width / 2, height);
		g.setColor(getFrameColor());
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		g.drawRect(rx, y1, width / 2, height);
		g.setColor(Color.black);

		g2.setStroke(SingletonBasicStroke.instance(1.0f));

		// With the center at (100, 50) this is (115, 50), the rectangle's right edge on the line.
		startX = rx + width / 2;
		startY = s_y;

		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.black);
		// The label is centered horizontally on the symbol and placed one font height below its
		// center.
		g.drawString(playername, getCX()-(fm.stringWidth(playername)/2), getCY()+fm.getHeight());

		/* 状態 */
		if(getStatus()){
			// Each handle is a 3x3 square centered on one corner of the full 60x14 box.
			g.fillRect(x1-1, y1-1, 3, 3);
			g.fillRect(x1-1, y2-1, 3, 3);
			g.fillRect(x2-1, y1-1, 3, 3);
			g.fillRect(x2-1, y2-1, 3, 3);

			mini1 = new Rectangle(x1-1, y1-1, 3, 3);
			mini2 = new Rectangle(x1-1, y2-1, 3, 3);
			mini3 = new Rectangle(x2-1, y1-1, 3, 3);
			mini4 = new Rectangle(x2-1, y2-1, 3, 3);
		}
	}
	/**
	 * マウス座標判定
	 */
	public boolean isExist(Point p){
		/* 座標計算 */
		int x1 = getCX()-(width/2);
		int y1 = getCY()-(height/2);

		// The hit area is the whole box, including the line ends outside the filled rectangle.
		area = new Rectangle(x1, y1, width, height);
		return area.contains(p);
	}

	public boolean isExistLine(Point p, String mouse){
		/* OtherPlusにて使用 */
		return false;
	}

	/**
	 * マウス(マウスのボタンが離された動き)
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl){
		// Only opens the popup; the method returns false in every case.
		if(e.isPopupTrigger()){
			showPopup(e);
		}
		return false;
	}
	/**
	 * マウス(マウスがドラッグされた動き)
	 */
	public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle rect){
		// An unselected symbol ignores drags and returns false.
		if(getStatus() == false){
			return false;
		}
		int dx = 0;
		int dy = 0;

		Point pp = e.getPoint();
		// Event coordinates are multiplied by the configured magnification to match the scale of
		// mx/my and the center.
		p.setLocation((int)(pp.getX() * NCConfiguration.getMagnificationSize()), (int)(pp.getY() * NCConfiguration.getMagnificationSize()));

		/* X座標 */
		if(p.x > rect.x && p.x < rect.width){
			// A pointer outside the bounds leaves dx at 0 and mx unchanged, so the symbol does not
			// jump. rect.width and rect.height serve as the right and bottom limits. Example:
			// mx=90 and pointer x 95 give dx=5, and mx becomes 95.
			dx = p.x - mx;
			mx = p.x;
		}
		/* Y座標 */
		if(p.y > rect.y && p.y < rect.height){
			dy = p.y - my;
			my = p.y;
		}

		if(getStatus()){
			setStatus(true);

			/* X座標設定 */
			int x = getCX() + dx;
			// Clamp the new center into rect.x .. rect.width-1; with rect.width=800, a center of
			// 805 becomes 799.
			if (x < rect.x) {
				x = rect.x;
			} else if (x > rect.width - 1) {
				x = rect.width - 1;
			}
			setCX(x);

			/* Y座標設定 */
			int y = getCY() + dy;
			if (y < rect.y) {
				y = rect.y;
			} else if (y > rect.height - 1) {
				y = rect.height - 1;
			}
			setCY(y);
		}

		/* ★コピペ対応★ */
		String cellularComponent   = getCellularComponent();
		String cellularComponentNo = getCellularComponentNo();
		cellularComponent   = NetworkConstructor.cellularComponent;
		cellularComponentNo = NetworkConstructor.cellularComponentNo;

		return true;
	}

}
