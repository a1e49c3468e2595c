/*
 * Paints a pathway as a list of line and species symbols, and lets the user select and drag
 * species with the mouse. paintComponent sizes the panel from the pathway width and depth, records
 * the unscaled area in rect, scales the graphics by the NCConfiguration magnification and then
 * calls update, which draws every line before any species. The mouse handlers first shift the
 * event point through NCConfiguration and then pass it to the species in list order. mousePressed
 * sets the selection status that mouseDragged later requires before it moves a species. The symbol
 * list is shared with callers through its setter and getter by reference, not copied.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.symbol.NodeLine;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.symbol.NodeSpecie;

public class PathwayViewerPanel
	extends JPanel
	implements MouseListener, MouseMotionListener
{
    public static final int DRAW_NODE_POINT_X            = 80;
    public static final int DRAW_NODE_POINT_Y            = 80;
    /**
     * Horizontal step per node; paintComponent widens the panel by this plus 5 pixels for each
     * unit of pathwaySize.
     */
    public static final int DRAW_NODE_INTERVAL_WIDTH     = 80;
    /**
     * Vertical step per level; each unit of pathwayDepth adds this to the 1500-pixel base height
     * in paintComponent.
     */
    public static final int DRAW_NODE_INTERVAL_HEIGHT    = 80;

	/**
	 * Holds the same 3000 by 1500 values that paintComponent uses as its base width and height.
	 */
	public static final Dimension DEFAULT_MAXIMUM_SIZE
		= new Dimension( 3000, 1500 );

	/**
	 * Should hold only NodeSpecie and NodeLine objects, because update casts every non-species
	 * entry to NodeLine; update treats null as nothing to draw.
	 */
	private Vector symbolList = new Vector();

    /**
     * Zero or less keeps the 3000-pixel default width in paintComponent.
     */
    private int pathwaySize  = 0;
    private int pathwayDepth = 0;

    // Unscaled drawing area, passed to the nodes when dragging
    Rectangle rect = new Rectangle(0,0);

    public void setPathwaySize(int pathwaySize) {
        this.pathwaySize = pathwaySize;
    }

    public void setPathwayDepth(int pathwayDepth) {
        this.pathwayDepth = pathwayDepth;
    }

	public void setSymbolList(Vector symbolList)
	{
		this.symbolList = symbolList;
	}

    public Vector getSymbolList() {
        return this.symbolList;
    }

	public PathwayViewerPanel() {
        // Sets the magnification through a static NCConfiguration call, so the value is held
        // outside this panel rather than in a field.
        NCConfiguration.setMagnification2(3);
	}

	public PathwayViewerPanel(Vector symbolList) {
		this();
		this.symbolList = symbolList;
	}

	/**
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;

		int panelWidth  = 3000;
        int panelHeigth = 1500;  //height
        //Pathwayサイズが指定されている場合は
        if (this.pathwaySize>0) {
            // Example: 50 nodes give 50 * 85 = 4250 pixels of width, and a depth of 10 gives 1500
            // + 800 = 2300 pixels of height.
            panelWidth  = this.pathwaySize * (DRAW_NODE_INTERVAL_WIDTH + 5);
            panelHeigth = panelHeigth + (this.pathwayDepth * DRAW_NODE_INTERVAL_HEIGHT);

            // Narrow pathways are raised to the 3000-pixel floor; for example, 20 nodes give 1700,
            // which becomes 3000.
            if (panelWidth < 3000) {
                //指定サイズが最小値以下の場合は、最小値を使う
                panelWidth = 3000;
            }
        }
        else {
            panelHeigth = panelHeigth + (this.pathwayDepth * DRAW_NODE_INTERVAL_HEIGHT);

        }

        // rect keeps the size before magnification, so dragging works in the same unscaled
        // coordinates that the symbols use once g2.scale has been applied.
        rect.width  = panelWidth;
        rect.height = panelHeigth;

        // The component size uses the raw magnification, while the graphics scale below falls back
        // to 1.0 when the value is not above 0 and at most 4.
        panelWidth  = (int)(panelWidth  * NCConfiguration.getMagnificationSize2());
        panelHeigth = (int)(panelHeigth * NCConfiguration.getMagnificationSize2());

        double magSize = NCConfiguration.getMagnificationSize2();
        if (magSize <= 0 || (4 < magSize)) {
            magSize = 1.0;
        }
        g2.scale(magSize, magSize);

        Dimension dimension = new Dimension(panelWidth, panelHeigth);
        // Setting both the size and the preferred size lets layout managers see the magnified
        // extent; at magnification 2, a 3000 by 1500 area becomes 6000 by 3000.
        this.setSize( dimension );
        this.setPreferredSize( dimension );

		// Draws into the already scaled graphics, so the symbol coordinates stay unscaled.
		this.update(g2);
	}

	/**
	 * 全シンボルを描画する
	 */
	public void update(Graphics2D g2)
	{
		// データが無い時は、何もしない
		if (symbolList == null)
		{
			return;
		}

		// アンチエイリアスON
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

		/*------------------------------------------------------------------
		   SPECIEをＬＩＮＥより後に描くため、
		   ＳＰＥＣＩＥはベクタに格納しておく。
		------------------------------------------------------------------*/
		Vector symbols = new Vector();

		/*------------------------------------------------------------------
		   symbolListの种別によって、描画を分けるようにする。
		   一旦SPECIEは、ベクタに格納しておく。
		------------------------------------------------------------------*/
		for (int k = 0; k < symbolList.size(); k++)
		{
			if (symbolList.get(k) instanceof NodeSpecie)
			{
				NodeSpecie nodeSpecie = (NodeSpecie)symbolList.get(k);
				symbols.addElement(nodeSpecie);
			}
			else
			{
				NodeLine line = (NodeLine)symbolList.get(k);
				line.draw(g2, symbolList);	// ＬＩＮＥはここで描画する
			}
		}

		for (int i = 0; i < symbols.size(); i++)
		{
			NodeSpecie nodeSpecie = (NodeSpecie)symbols.get(i);
			nodeSpecie.draw(g2);	// ＳＰＥＣＩＥのみ描画する
		}

		// アンチエイリアスOFF
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 *  マウスボタンを押した時。
	 */
	public void mousePressed(MouseEvent e) {

        // translatePoint adds the offset returned by NCConfiguration to the event's own
        // coordinates, so every later hit test and handler sees the shifted point.
        Point mousePoint = NCConfiguration.getLeftMousePoint2(e.getPoint());
        e.translatePoint((int)mousePoint.getX(),(int)mousePoint.getY());

		boolean flg = false;

		/*------------------------------------------------------------------
		   STATUSをすべてFALSEにして
		------------------------------------------------------------------*/
		for (int k = 0; k < symbolList.size(); k++)
		{
			if (symbolList.get(k) instanceof NodeSpecie)
			{
				NodeSpecie nodeSpecie = (NodeSpecie)symbolList.get(k);
				nodeSpecie.setStatus(false);
			}
		}
		// Species are tried in list order: the first one whose area contains the point is selected
		// and the loop stops, and every species passed over before it still receives mousePressed.
		for (int k = 0; k < symbolList.size(); k++)
		{
		/*------------------------------------------------------------------
		   SPECIEをマウスボタンを押したら、スクリーン上でSELECTED(選択状態)にする
		------------------------------------------------------------------*/
			if (symbolList.get(k) instanceof NodeSpecie)
			{
				NodeSpecie nodeSpecie = (NodeSpecie)symbolList.get(k);

				if (nodeSpecie.isExist(e.getPoint()))
				{
					nodeSpecie.setStatus(true);
					nodeSpecie.mousePressed(e);
					break;
				}
				else
				{
					if (nodeSpecie.mousePressed(e))
					{
						flg = true;
					}
					else
					{
						flg = false;
					}
				}
			}
		}
		// 描画更新
		repaint();
	}

	/**
	 *  マウスボタンを押しながらのドラッグ移動
	 */
	public void mouseDragged(MouseEvent e) {

        Point mousePoint = NCConfiguration.getLeftMousePoint2(e.getPoint());
        e.translatePoint((int)mousePoint.getX(),(int)mousePoint.getY());

		boolean flg = false;

		for (int k = 0; k < symbolList.size(); k++)
		{
		/*------------------------------------------------------------------
		   SPECIEをマウスドラッグしたら、その SPECIE を移動させる
		------------------------------------------------------------------*/
			if (symbolList.get(k) instanceof NodeSpecie)
			{
				NodeSpecie nodeSpecie = (NodeSpecie)symbolList.get(k);

				// Only a species that mousePressed selected and that still contains the point is
				// moved, and the search stops there; species earlier in the list also get
				// mouseDragged, with rect as the bounds.
				if (nodeSpecie.isExist(e.getPoint()) && nodeSpecie.getStatus())
				{
					// 選択済みの物を移動させる
					nodeSpecie.setStatus(true);	// 念の為
                    nodeSpecie.mouseDragged(e,rect);
                    break;
				}
				else
				{
                    if (nodeSpecie.mouseDragged(e,rect))
					{
						flg = true;
					}
					else
					{
						flg = false;
					}
				}
			}
		}
		// 描画更新
		repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * テスト用の描画データ
	 */
	private void makeTestSymbol() {
		NodeSpecie nodeSpecie = new NodeSpecie();
        nodeSpecie.setCX(100);
        nodeSpecie.setCY(100);

		symbolList.add(nodeSpecie);
		nodeSpecie = new NodeSpecie();
        nodeSpecie.setCX(200);
        nodeSpecie.setCY(200);

		symbolList.add(nodeSpecie);
	}

}
