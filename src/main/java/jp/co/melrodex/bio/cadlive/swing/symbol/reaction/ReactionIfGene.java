/*
 * Base for gene-related reactions. Its constructor trims the inherited popup menu to the two
 * line-shape items. setPlayerAttachment repositions the after edge point onto the gene or player
 * it is connected to. The helpers set the edge point's X/Y to the target's centre and its X2/Y2 to
 * a point from the target's PlayerAttachment, which is given the centre and the neighbouring line
 * point.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * @see jp.co.melrodex.bio.cadlive.swing.symbol
 */
public abstract class ReactionIfGene extends ReactionIf {

  /**
   * コンストラクタ
   */
  public ReactionIfGene() {
    // Every JMenuItem other than PolygonalLine and StraightLine is hidden; other component types
    // keep their visibility.
    JPopupMenu popup = getPopupMenu();
    for (int i = 0; i < popup.getComponentCount(); i++) {
      Component com = popup.getComponent(i);
      if (com instanceof JMenuItem) {
        JMenuItem item = (JMenuItem)com;
        if (item.getText().equals("PolygonalLine") ||
        		item.getText().equals("StraightLine")) {
          item.setVisible(true);
        } else {
          item.setVisible(false);
        }
      }
    }
  }

  /**
   * コンストラクタ、引き数付き
   * @param attributeNo 属性番号
   */
  public ReactionIfGene(String attributeNo) {
    // this() does the menu trimming before attribute, type and popup menu are set from
    // attributeNo.
    this();
    attribute = attributeNo;
    setType(attributeNo);
    setPopupMenu(attributeNo);
  }

  /**
   * Playerアタッチメントの処理
   * @param shape shapeIf
   * @param ep EdgePoint
   * @param ctl SymbolCtrl
   */
  private void setPlayerAttachmentToPlayer(shapeIf shape,
                                           EdgePoint ep,
                                           SymbolCtrl ctl) {

		// dup and dupno are both 1, so either branch below reads index 0, since dupno − 1 = 0 and
		// dup − dupno = 0. The connect-ID comparison only chooses which formula is used.
		int dup = 1;
        int dupno = 1;

      	centerPoint.setLocation(shape.getCX(), shape.getCY());
		// The neighbour is the edge point at index 2 for a direct-0 end on a bent line and the
		// last edge point for a direct-1 end. Otherwise it is the other end of the line.
		if (ep.getDirect() == 0 && getEdgePoints().size() > 2) {
	        anotherPoint.setLocation(((EdgePoint)getEdgePoints().elementAt(2)).getX(),
	                                 ((EdgePoint)getEdgePoints().elementAt(2)).getY());
		}
		else if (ep.getDirect() == 1 && getEdgePoints().size() > 2) {
	        anotherPoint.setLocation(((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(),
	                                 ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        }
        else {
	        anotherPoint.setLocation(ep.getAnother().getX(),
	                                 ep.getAnother().getY());
		}
        // ラインとの重なり
        Vector v = shape.PlayerAttachment(centerPoint,
										  anotherPoint,
                                          shape.getWidth(),
                                          shape.getHeight(),
                                          shape.getType(),
					  					  dup);

		Point pt = null;
        if (ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0) {
			if (dupno -1 < v.size()) {
				pt = (Point)v.get(dupno - 1);
			}
		}
		else if (dup - dupno < v.size()) {
			pt = (Point)v.get(dup - dupno);
		}

        ep.setX(shape.getCX());
        ep.setY(shape.getCY());
		// An empty attachment list leaves pt null, so X/Y move to the centre while X2/Y2 keep
		// their previous values.
		if (pt != null) {
	        ep.setX2(pt.x);
	        ep.setY2(pt.y);
		}

  }

  /**
   * 遺伝子アタッチメントの処理
   * @param gene geneIf
   * @param ep EdgePoint
   * @param ctl SymbolCtrl
   */
  private void setPlayerAttachmentToGene(geneIf gene,
                                         EdgePoint ep,
                                         SymbolCtrl ctl) {

		int dup = 1;
        int dupno = 1;

      	centerPoint.setLocation(gene.getCX(), gene.getCY());
		if (ep.getDirect() == 0 && getEdgePoints().size() > 2) {
	        anotherPoint.setLocation(((EdgePoint)getEdgePoints().elementAt(2)).getX(),
	                                 ((EdgePoint)getEdgePoints().elementAt(2)).getY());
		}
		else if (ep.getDirect() == 1 && getEdgePoints().size() > 2) {
	        anotherPoint.setLocation(((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(),
	                                 ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        }
        else {
	        anotherPoint.setLocation(ep.getAnother().getX(),
	                                 ep.getAnother().getY());
		}
        // ラインとの重なり
        Vector v = gene.PlayerAttachment(centerPoint,
                                         anotherPoint,
        								 gene.getWidth(),
        								 gene.getHeight(),
        								 gene.getType(),
										 dup);

		Point pt = null;
        if (ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0) {
			// Uses the same index selection as for players, with an extra check that the index is
			// not negative.
			if (dupno - 1 < v.size() && dupno - 1 >= 0) {
				pt = (Point)v.elementAt(dupno - 1);
			}
		}
		else if (dup - dupno < v.size() && dup - dupno >= 0) {
			pt = (Point)v.elementAt(dup - dupno);
		}

        ep.setX(gene.getCX());
        ep.setY(gene.getCY());
		if (pt != null) {
	        ep.setX2(pt.x);
	        ep.setY2(pt.y);
		}
  }

  /**
   * 仮アタッチメントポイントを再設定
   * @param ctl SymbolCtrl
   */
  public void setPlayerAttachment(SymbolCtrl ctl) {

    // Nothing is done without a controller or symbol list. Only the after edge point is
    // repositioned, against the first non-line symbol whose ID equals its connect ID. Type "Gene"
    // goes to the gene helper, and "Shape" or "17" goes to the player helper; the method returns
    // after that one.
    if (ctl == null || ctl.getVector() == null) {
        return;
    }

    Vector symbols = ctl.getVector();

    for (int i = 0; i < symbols.size(); i++) {
      SymbolIf symbol = (SymbolIf) symbols.get(i);
      if (!symbol.isLine() && !symbol.isLine()) {
        if ("Gene".equals(symbol.isType())) {
      	 	geneIf gene = (geneIf)symbol;
      	 	if (gene.getID().equals(getAfterEdgePoint().getConnectID())) {
            	setPlayerAttachmentToGene(gene, getAfterEdgePoint(), ctl);
            	return;
			}
        } else if ("Shape".equals(symbol.isType()) ||
        		   "17".equals(symbol.isType())) {
           shapeIf shape = (shapeIf)symbol;
		   if (shape.getID().equals(getAfterEdgePoint().getConnectID())) {
				setPlayerAttachmentToPlayer(shape, getAfterEdgePoint(), ctl);
        		return;
			}
   	  	}
	  }
   }
  }


}
