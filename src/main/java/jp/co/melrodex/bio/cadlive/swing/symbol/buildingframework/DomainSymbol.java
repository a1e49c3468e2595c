package jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
* Title: ドメイン
* 
* 説明: 分割された Protein / RNA のドメイン シンボルクラス。
* The domain keeps the lines that join it to its chain (an EquivalenceLine to the protein or RNA
* for index 0, two DomainConnectLines to the previous domain otherwise). Those lines are not in
* the SymbolCtrl, so the domain draws them.
*/
public class DomainSymbol extends shapeIf {

	public static final int WIDTH = 40;
	public static final int HEIGHT = 20;
	public static final int ARC_SIZE = 6;

	public static final Color DEFAULT_FRAME_COLOR = Color.black;
	public static final Color SELECTED_COLOR = Color.black;

	// 鎖の中の位置
	private int index = 0;
	// このドメインの線
	private Vector line = new Vector();

	/**
	 * コンストラクタ
	 * @param domainClass "p_domain" (protein) or "r_domain" (RNA)
	 */
	public DomainSymbol(String domainClass) {
		super();
		isUpperCompression = false;
		setWidth(WIDTH);
		setHeight(HEIGHT);
		setType(domainClass);
		// Filled with the colour of the symbol it was divided from.
		if ("r_domain".equals(domainClass)) {
			color = RNASymbol.DEFAULT_COLOR;
		} else {
			color = ProteinSymbol.DEFAULT_COLOR;
		}
		frameColor = DEFAULT_FRAME_COLOR;
	}

	/**
	 * None of the symbol categories: a domain is reached through its type ("p_domain" /
	 * "r_domain").
	 */
	public String isType() {
		return "";
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Returns the live list of this domain's lines.
	 */
	public Vector getLine() {
		return line;
	}

	public void addLine(LineIf l) {
		line.addElement(l);
	}

	/**
	 * 描画処理: the lines first, then the box over their ends.
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		g.setColor(Color.black);
		for (int i = 0; i < line.size(); i++) {
			((LineIf)line.elementAt(i)).draw(g, ctl);
		}

		int x1 = getCX() - getWidth() / 2;
		int y1 = getCY() - getHeight() / 2;
		int x2 = getCX() + getWidth() / 2;
		int y2 = getCY() + getHeight() / 2;
		// rect
		g.setColor(color);
		if ("r_domain".equals(getType())) {
			g.fillRect(x1, y1, getWidth(), getHeight());
		} else {
			g.fillRoundRect(x1, y1, getWidth(), getHeight(), ARC_SIZE, ARC_SIZE);
		}
		g.setColor(getFrameColor());
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
		if ("r_domain".equals(getType())) {
			g.drawRect(x1, y1, getWidth(), getHeight());
		} else {
			g.drawRoundRect(x1, y1, getWidth(), getHeight(), ARC_SIZE, ARC_SIZE);
		}
		g2.setStroke(SingletonBasicStroke.instance(1.0F));
		// name
		g.setColor(Color.black);
		FontMetrics fm = g.getFontMetrics();
		g.drawString(playername, getCX() - fm.stringWidth(playername) / 2, y1 + fm.getHeight());

		// selected
		if (getStatus() == true) {
			g.setColor(SELECTED_COLOR);
			g.fillRect(x1 - 1, y1 - 1, 3, 3);
			g.fillRect(x1 - 1, y2 - 1, 3, 3);
			g.fillRect(x2 - 1, y1 - 1, 3, 3);
			g.fillRect(x2 - 1, y2 - 1, 3, 3);
		}
	}

	/**
	 * The edges count as inside.
	 */
	public boolean isExist(Point p) {
		int xx = (int)p.getX();
		int yy = (int)p.getY();
		if (getCX() - getWidth()/2 <= xx && xx <= getCX() + getWidth()/2
			&& getCY() - getHeight()/2 <= yy && yy <= getCY() + getHeight()/2) return true;
		else return false;
	}
}
