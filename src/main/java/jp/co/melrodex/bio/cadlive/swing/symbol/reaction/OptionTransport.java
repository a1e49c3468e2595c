/*
 * Draws and edits an optional transport reaction: a line between two edge points with an arrow and
 * an arc placed beside it. draw picks the line ends from the edge points, chains arrowPoints calls
 * to find the arc centre, and sets the arc's r from arkDegree. With no controller it falls back to
 * drawIcon. On mouse release it checks a joint rule that walks back from the pre-side player
 * through transport junction players. A popup on the line is shown instead of that check, and
 * delete takes the symbol out of the shape controller and notifies every line. p1, p2, r and arc
 * are shared scratch state that each draw overwrites.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.TrasportJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 移動 -option
 * @see jp.co.melrodex.bio.cadlive.swing.symbol
 */
public class OptionTransport extends ReactionIf {

    /** 属性 */
    private static final String ATTRIBUTE = "319";
    /** 分類 */
    private static final String CLASSIFICATION = "transport";
    /** バーチャルプレイヤー用のトップタグ */
    private static final String VPLAYER_TOP_TAG = "AfterReaction";

    private static final int length = 15;
    /**
     * sita is the angle passed to the first two arrowPoints calls in draw and drawIcon. width is
     * the length of the second call: 20 in draw and 20*3/2 = 30 in drawIcon.
     */
    private static final int sita = 180;
    private static final int width = 20;
    private static final int height = 20;

    /**
     * Last value from arkDegree, handed to arc.setR; overwritten on every draw or drawIcon.
     */
    private int r;
    /**
     * One arc instance is reused, and its centre and r are reset before each draw.
     */
    private final shapeIf arc
    	= new TransportArc(ATTRIBUTE);
    /**
     * Scratch points for the line start and end, shared by draw and drawIcon and reset before each
     * use, so their values only hold during one paint.
     */
    Point p1 = new Point();
    Point p2 = new Point();

    /**
     * コンストラクタ
     */
    public OptionTransport() {
    	super(ATTRIBUTE);
    	// Prints start and end markers to standard output around setting the classification.
    	System.out.println("319_____________________OptionTransport_START================");
		setClassification(CLASSIFICATION);
    	System.out.println("319_____________________OptionTransport_END================");
    }

    /**
     * 図形を描く
     * @param g グラフィックス
     * @param ctl シンボルコントローラ
     */
    public void draw(Graphics g, SymbolCtrl ctl) {

		g.setColor(frameColor);

		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));

		super.draw(g, ctl);
		// The stroke goes back to width 1.0 after super.draw draws the base line with the frame
		// width, so the arc and arrow are drawn thin.
		g2.setStroke(SingletonBasicStroke.instance(1.0f));

		g.setColor(frameColor);

        EdgePoint ep1 = getEdgePoint(0);
	    EdgePoint ep2 = getEdgePoint(1);

	    //リンクが無し
		if (ctl == null) {
			// Without a controller there is nothing to resolve links against, so only the icon is
			// drawn and the method ends.
			drawIcon(g, ctl);
			return;
		}

	    // With no symbol list both ends are raw edge-point positions. With a list, the start is
	    // the last edge point when there are more than two points; otherwise it is ep1's X2/Y2
	    // when its connect ID is non-empty. The end is ep2's X2/Y2 under the same test. Example:
	    // three edge points give a start at index 2.
	    int x1, y1, x2, y2;
	    if (ctl == null || ctl.getVector() == null) {
		    //リンクが無し
		    x1 = ep1.getX();
		    y1 = ep1.getY();
		    x2 = ep2.getX();
		    y2 = ep2.getY();
	    }
	    else {
		    //リンクが有り
		    if (getEdgePoints().size() > 2) {
				x1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX();
				y1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY();
		    }
		    else {
			    if (!("".equals(ep1.getConnectID()))) {
				    x1 = ep1.getX2();
				    y1 = ep1.getY2();
			    }
			    else {
				    x1 = ep1.getX();
				    y1 = ep1.getY();
			    }
		    }

			if (!("".equals(ep2.getConnectID()))) {
			    x2 = ep2.getX2();
			    y2 = ep2.getY2();
			}
			else {
			    x2 = ep2.getX();
			    y2 = ep2.getY();
			}
	    }

	    p1.setLocation(x1, y1);
	    p2.setLocation(x2, y2);

	    // Each arrowPoints call takes element 0 of the previous result. The first uses length 5
	    // between p2 and p1, the second length width from p2, and the third angle 90 and length 0
	    // back to p2. Element 0 of the third result is the arc centre.
	    Vector a = arrowPoints(sita,
							   5,
							   p2,
							   p1);    //矢印の始まり点


		Vector ar2 = arrowPoints(sita,
								 width,
								 p2,
								 (Point) a.elementAt(0));

		Vector ar3 = arrowPoints(90,
								 0,
								 (Point) ar2.elementAt(0),
								 p2);

		Point pp = (Point) ar3.elementAt(0);
		arc.setCX(pp.x);
		arc.setCY(pp.y);
		// r gets the angle arkDegree returns for p1 around p2. For example, p1 directly left of p2
		// at the same y gives π/2, about 90.
		r = arkDegree(p2, p1);
		arc.setR(r);
		arc.draw(g, ctl);

  		// The arrow outline and its fill are drawn after the arc, so they paint over it.
  		ARROW_LINE.drawArrow(g, p2, p1);

       ARROW_LINE.fillArrow(g, p2,p1);

       // The colour is left black for whatever the caller paints next.
       g.setColor(Color.black);


    }

    /**
     * アイコンを描く
     * @param g グラフィックス
     * @param ctl シンボルコントローラ
     */
    public void drawIcon(Graphics g, SymbolCtrl ctl) {
        EdgePoint ep1 = getEdgePoint(0);
        EdgePoint ep2 = getEdgePoint(1);
        // Icon mode clears ep2's connect ID, so this end stays disconnected after the call. Both
        // ends come from raw edge-point positions.
        ep2.setConnectID("");
        // ペイントする場所を取得
        int bpx = ep2.getX();
        int bpy = ep2.getY();

	    p1.setLocation(ep1.getX(), ep1.getY());
	    p2.setLocation(bpx, bpy);

		// The base line is drawn with a null controller.
		super.draw(g, null);

   		ARROW_LINE.drawArrow(g, p2,p1);




	    // p1 and p2 are reset to the same raw positions before the arc centre is derived. The
	    // chain matches draw, except the second arrowPoints length is width*3/2 = 30.
	    p1.setLocation(ep1.getX(), ep1.getY());
	    p2.setLocation(ep2.getX(), ep2.getY());

	    Vector a = arrowPoints(sita,
							   5,
							   p2,
							   p1);    //矢印の始まり点


		Vector ar2 = arrowPoints(sita,
								 width*3/2,
								 p2,
								 (Point) a.elementAt(0));


		Vector ar3 = arrowPoints(90,
								 0,
								 (Point) ar2.elementAt(0),
								 p2);


		Point pp = (Point) ar3.elementAt(0);
		arc.setCX(pp.x);
		arc.setCY(pp.y);
		r = arkDegree(p2, p1);
		arc.setR(r);
		arc.draw(g, ctl);


    }


//    p2が中心、p1が始まりの角度を取得する
    public int arkDegree(Point ptCenter, Point ptEnd) {

        // Computes an angle from the slope fai: 3π/2 − atan(fai) when ptEnd is to the right of
        // ptCenter, π/2 − atan(fai) when it is to the left. The int cast truncates the degrees.
        // With centre (0,0), end (10,0) gives about 270 and end (−10,0) about 90.
        double PI = Math.PI;
        double fai;
        // This local sita shadows the static field of the same name.
        double sita;

        // Equal x has no slope, so the vertical cases are fixed: ptEnd below (greater y) gives
        // 180, and above or at the same point gives 0.
        if (ptEnd.x == ptCenter.x) {
            if (ptEnd.y > ptCenter.y) {
                return 180;
            }
            else {
                return 0;
            }

        }

        fai = (double)(ptEnd.y - ptCenter.y) / (ptEnd.x - ptCenter.x);
        if (ptEnd.x > ptCenter.x) {
            sita = (      (3 * PI) / 2)     - Math.atan(fai);
        }
        else {
            sita = (PI / 2)  - Math.atan(fai);
        }
        return (int) Math.toDegrees(sita);
    }


    /**
     * マウスがリリースされたときの処理
     * @param e イベント
 	 * @param ctl シンボルコントローラ
     * @return 接合ルール違反のとき false
     */
    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {

		// ポップアップメニューはイベントキャッチし、処理無し
		if (e.isPopupTrigger() && isExistLine(e.getPoint(), "Released")) {
		    // A popup trigger on the line shows the menu and reports success without checking the
		    // joint rule.
		    showPopup(e);
		    return true;
		}

		// 接合ルールのチェック
		if (checkJointRule(e, ctl) == false) {
            // A failed rule returns false before super.mouseReleased, so the base release handling
            // is skipped.
            return false;
		}

		return super.mouseReleased(e, ctl);
    }




  /**
   * 接合ルールをチェックする
   */
  public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl){
		// Accepts the connection only when the player under the mouse can be reached from the
		// player linked to the pre edge point, stepping back through transport junction players.
		// Expects a non-null ctl with a symbol list.
		int i;
		boolean isBreak;
		boolean isFoundPre = false;
		boolean isFoundAfter = false;
		boolean isHit;
		EdgePoint preEdgePoint;
		shapeIf prePlayer;
		shapeIf afterPlayer;
		shapeIf prePlayerWork;
		Vector symbolList;


	    // アイテムのリストの取得
	    symbolList = ctl.getVector();

	    // プレイヤーの取得
	    i = 0;
	    isFoundPre = false;
	    prePlayer = null;
	    isFoundAfter = false;
	    afterPlayer = null;
		preEdgePoint = getPreEdgePoint();

	    // One pass finds both the shape containing the mouse point and the shape whose ID equals
	    // the pre connect ID, and stops once both are known. A later shape containing the point
	    // replaces an earlier one until the pre player is found.
	    while (i < symbolList.size()) {

			SymbolIf symbol = (SymbolIf)symbolList.get(i);

			if (symbol instanceof shapeIf) {

				shapeIf shape = (shapeIf)symbol;
				//マウスが指定されたのシンボルが存在するかどうか
				if (shape.isExist(e.getPoint())) {
				    afterPlayer = shape;
				    isFoundAfter = true;
				    if (isFoundPre == true) {
				        break;
					}
				}

				// connectIDの取得（Pre_ConnectID）
				if (shape.getID().equals(preEdgePoint.getConnectID())) {
				    prePlayer = shape;
					isFoundPre = true;
				    if (isFoundAfter == true) {
				        break;
					}
				}
			}
			i++;
	    }

	    // The connection is rejected when either player is missing, or when either has an empty
	    // name or material number after StringTool.parseString.
	    if (prePlayer == null || afterPlayer == null) {
			return false;
	    }

	    // 名称、タイプ指定なしはつなげない
	    if (StringTool.parseString(prePlayer.getPlayerName()).length() == 0
		|| StringTool.parseString(afterPlayer.getPlayerName()).length() == 0
		|| StringTool.parseString(prePlayer.getMaterialNo()).length() == 0
		|| StringTool.parseString(afterPlayer.getMaterialNo()).length() == 0) {
			return false;
		}

		prePlayerWork = prePlayer;
		isHit = false;
		isBreak = false;

		// The walk stops with a hit when the current player is the after player, and stops without
		// one when the current player is not a TrasportJunctionPlayer. Otherwise it takes the pre
		// edge point of the junction's attached reaction, which must be a Transport or the cast
		// throws ClassCastException. Example: the pre player is a junction whose transport starts
		// at shape A; with the mouse on A, the second pass hits.
		while (isBreak == false) {
			if (prePlayerWork.getID().equals(afterPlayer.getID())) {
				isHit = true;
				isBreak = true;
				continue;
			}
		    else if (prePlayerWork instanceof TrasportJunctionPlayer ==
		    						  false) {
			    isBreak = true;
			    continue;
			}

			TrasportJunctionPlayer transportJunctionPlayer =
									   (TrasportJunctionPlayer)
									   prePlayerWork;
            Transport transport = (Transport)transportJunctionPlayer.
										getAttachmentReaction();

			preEdgePoint = transport.getPreEdgePoint();

			boolean isFoundNextPre = false;
		    // Reuses i. The first shape with the matching ID becomes the next player; no match
		    // ends the walk without a hit.
		    for (i = 0;i <  symbolList.size(); i++) {
				SymbolIf symbol = (SymbolIf)symbolList.get(i);
				if (symbol instanceof shapeIf) {
					shapeIf shape = (shapeIf)symbol;
					// connectIDの取得（Pre_ConnectID）
					if (shape.getID().equals(preEdgePoint.getConnectID())) {
						prePlayerWork = shape;
						isFoundNextPre = true;
				        break;
					}
				}
			}

			if (isFoundNextPre == false) {
				isBreak = true;
			}
		}

		if (isHit == true) {
			return true;
		}

		return false;
  }

	/**
     * 消去する
     */
    public void delete() {
		Iterator ite;
		Object obj;

		// Removes this symbol from NC's virtual symbols and from the controller list through the
		// iterator, which keeps the walk valid. Then it passes this ID to symbolRelation on every
		// line still in the list.
		ite = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
		while (ite.hasNext()) {
			obj = ite.next();
			if (obj == this) {
				SymbolIf.imagePanel.getShapeCtrl().NC.
				removeVirtualSymbol(this);
				ite.remove();
				break;
			}
		}

		ite = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
		while (ite.hasNext()) {
			SymbolIf symbol = (SymbolIf)ite.next();
			if (symbol.isLine()) {
				LineIf line = (LineIf)symbol;
				line.symbolRelation(getID());
			}
		}
	}

    /**
     * ポップアップメニューを表示する
     * @param e イベント
     */
    public void showPopup(MouseEvent e) {
		// The menu is shown only when getStatus is true. The event point is shifted by the point
		// from NCConfiguration.getRightMousePoint, and the Delete label is adjusted before the
		// menu opens there.
		if (getStatus() == true) {
		    Point mousePoint = NCConfiguration.getRightMousePoint(e.getPoint());
		    e.translatePoint((int) mousePoint.getX(),
				      (int) mousePoint.getY());
		    editPopupMenu();
		    getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
    }

    /**
     * ポップアップメニューを編集する
     */
    public void editPopupMenu() {
		JPopupMenu popup = getPopupMenu();
		// Scans from the last component and renames only the first "Delete" item it meets. Once
		// renamed, the label no longer matches, so later calls change nothing.
		for (int i = popup.getComponentCount() - 1; i >= 0; i--) {
		    Component component = popup.getComponent(i);
		    if (component instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem)component;
			if (menuItem.getText().equals("Delete")){
				menuItem.setText("Delete OptionTransport");

				return;
		    }
		}
    }
    }

}
