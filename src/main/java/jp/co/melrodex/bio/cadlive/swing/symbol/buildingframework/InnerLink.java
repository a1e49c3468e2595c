/*
 * Draws a link line whose end carries an open arrowhead, snaps each end onto the gene, shape or
 * option symbol it is connected to, and on mouse release undoes connections that break its joining
 * rules. setPlayerAttachment walks the controller's symbol list and hands each matched end to a
 * per-kind helper. Each helper picks a slot on the target's outline through PlayerAttachment,
 * using duplicate counts so parallel links get separate points. The fields centerPoint and
 * anotherPoint are shared scratch points that every helper overwrites on each call. The start may
 * only stay joined to a "Shape" with material number "7" or "8" that is not a
 * VirtualJunctionPlayer. The end may stay joined to such a shape or to a virtual_complex or
 * virtual_modified symbol.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
 * このクラスは規約上の矢印（四角物質からの線でx-y平面上に別の四角物質を指す直線）を扱います
 */
public class InnerLink extends LineIf {

    /**
     * この線の幅(pixel）
     */
    private static final int width = 50;

    /**
     * この線の高さ(pixel）
     */
    private static final int height = 1;

    /**
     * 種類名です。
     */
    private final String CLASSIFICATION = "inner_link";

    /**
     * Angle passed to the first arrowPoints call in draw, whose first returned point becomes the
     * arrow tip; ARROW_LENGTH_CENTER is that call's length.
     */
    private final double SITA1 = 0.0;

    /**
     * Angle passed to the second arrowPoints call, whose two returned points are the ends of the
     * arrowhead's wings; ARROW_LENGTH is that call's length.
     */
    private final double SITA2 = 45.0;

    private final double ARROW_LENGTH = 7.0;

    private final double ARROW_LENGTH_CENTER = 5.0;

    private String id = "";

    /**
     * Scratch points shared by the attachment helpers and overwritten on every call, so their
     * values mean nothing outside a single helper call.
     */
    private Point centerPoint = new Point();

    private Point anotherPoint = new Point();

    /**
     * コンストラクタ<BR>
     *
     */
    public InnerLink() {

        // The classification, the type and the attribute all take the same "inner_link" value.
        isUpperCompression = false;
        setClassification(CLASSIFICATION);
        setType(CLASSIFICATION);
        attribute = CLASSIFICATION;
    }

    /**
     * このシンボルの種類を返します
     *
     * @return String 種類
     */
    public String isType() {
        // An empty string matches none of the "Gene", "Shape" or "Option" tests that this class
        // makes on isType.
        return "";
    }

    /**
     * 描画メソッド<br>
     * 線を描き、終点側に矢印を表示します。<br>
     *
     * @param g Graphics描画確定後、repaintを行う為、PaintComponent(Graphics g)のrendererG用のグラフィックスオブジェクト<br>
     * @param ctl 操作部
     */
    public void draw(Graphics g, SymbolCtrl ctl) {
        super.draw(g, ctl);

        int x1;
        int y1;
        // When there are more than two edge points, entries past index 1 act as bends, so the head
        // is aimed from the last bend rather than from the start point.
        if (getEdgePoints().size() > 2) {
            x1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX();
            y1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY();
        } else {
            x1 = this.getPreEdgePoint().getLocation().x;
            y1 = this.getPreEdgePoint().getLocation().y;
        }

        // The arrowhead always sits at the after edge point, whatever the number of bends.
        int x2 = this.getAfterEdgePoint().getLocation().x;
        int y2 = this.getAfterEdgePoint().getLocation().y;
        p1.setLocation(x1, y1);
        p2.setLocation(x2, y2);
        // The tip pp1 is the first point from arrowPoints for p2 and p1, and the wings are built
        // around pp1 and p2. Only the two wing lines are drawn here; the shaft comes from
        // super.draw.
        Vector arrows = arrowPoints(SITA1, ARROW_LENGTH_CENTER, p2, p1);
        Point pp1 = (Point) arrows.elementAt(0);
        Vector v = arrowPoints(SITA2, ARROW_LENGTH, pp1, p2);
        Point pp2 = (Point) v.elementAt(0);
        Point pp3 = (Point) v.elementAt(1);
        g.drawLine(pp1.x, pp1.y, pp2.x, pp2.y);
        g.drawLine(pp1.x, pp1.y, pp3.x, pp3.y);
    }

    /**
     * 対象PLAYERに接続時のコントロールです
     *
     */
    @SuppressWarnings("unchecked")
	public void setPlayerAttachment(SymbolCtrl ctl) {

        // With no controller or symbol list there is nothing to attach to, and the ends keep their
        // current coordinates.
        if (ctl == null || ctl.getVector() == null) {
            return;
        }
        Vector symbols = ctl.getVector();
        SymbolIf symbol;
        // Counts the ends matched so far. Each symbol can match at most one end because of the
        // else-if chains, and a match on a line also counts, even though nothing is moved for it.
        int cnt = 0;
        for (int i = 0; i < symbols.size(); i++) {
            symbol = (SymbolIf) symbols.elementAt(i);
            if (symbol.isLine()) {
                LineIf line = (LineIf) symbol;
                if (line.getID().equals(this.getPreEdgePoint().getConnectID())) {
                    setPlayerAttachmentToLine(line, getPreEdgePoint());
                    cnt++;
                } else if (line.getID().equals(this.getAfterEdgePoint().getConnectID())) {
                    setPlayerAttachmentToLine(line, getAfterEdgePoint());
                    cnt++;
                }
            } else if (!symbol.isLine()) {
                // A gene may match the start, the pre edge point at index 1, or the end, tried in
                // that order.
                if ("Gene".equals(symbol.isType())) {
                    geneIf gene = (geneIf) symbol;
                    if (gene.getID().equals(this.getPreEdgePoint().getConnectID())) {
                        setPlayerAttachmentToGene(gene, getPreEdgePoint(), ctl);
                        cnt++;
                    } else if (gene.getID().equals(this.getPreEdgePoint(1).getConnectID())) {
                        setPlayerAttachmentToGene(gene, getPreEdgePoint(1), ctl);
                        cnt++;
                    } else if (gene.getID().equals(this.getAfterEdgePoint().getConnectID())) {
                        setPlayerAttachmentToGene(gene, getAfterEdgePoint(), ctl);
                        cnt++;
                    }
                } else if ("Shape".equals(symbol.isType()) || symbol.getType().equals("17") || symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified")) {
                    shapeIf shape = (shapeIf) symbol;
                    if (shape.getID().equals(this.getPreEdgePoint().getConnectID())) {
                        setPlayerAttachmentToPlayer(shape, getPreEdgePoint(), ctl);
                        cnt++;
                    } else if (getEdgePoint(1) != null && shape.getID().equals(this.getEdgePoint(1).getConnectID())) {
                        setPlayerAttachmentToPlayer(shape, getEdgePoint(1), ctl);
                        cnt++;
                    } else if (getAfterEdgePoint() != null && shape.getID().equals(this.getAfterEdgePoint().getConnectID())) {
                        setPlayerAttachmentToPlayer(shape, getAfterEdgePoint(), ctl);
                        cnt++;
                    }
                } else if ("Option".equals(symbol.isType())) {
                    optionIf option = (optionIf) symbol;
                    if (option.getID().equals(this.getPreEdgePoint().getConnectID())) {
                        setPlayerAttachmentToOption(option, getPreEdgePoint(), ctl);
                        cnt++;
                    } else if (option.getID().equals(this.getAfterEdgePoint().getConnectID())) {
                        setPlayerAttachmentToOption(option, getAfterEdgePoint(), ctl);
                        cnt++;
                    }
                }
            }
            // Once two ends have been matched, the scan stops because a link has only two ends to
            // place.
            if (cnt == 2) {
                break;
            }
        }
    }

    /**
     * Places end ep on a shape. It looks up the symbol named by ep's belong type, gets the
     * duplicate count and this link's slot from the controller, and then picks one point from the
     * shape's PlayerAttachment list. Returns early, leaving ep untouched, when both counts are
     * zero or below.
     */
    private void setPlayerAttachmentToPlayer(shapeIf shape, EdgePoint ep, SymbolCtrl ctl) {

        int dup = 0;
        int dupno = 0;
        Vector symbols;
        SymbolIf symbol = null;
        symbols = ctl.getVector();
        // If no symbol's ID equals the belong type, symbol is left as the last element scanned, or
        // null when the list is empty.
        for (int k = 0; k < symbols.size(); k++) {
            symbol = (SymbolIf) symbols.elementAt(k);
            if (symbol.getID().equals(ep.getBelongType())) {
                break;
            }
        }
        dup = ctl.DuplicateChk(ep, ep.getAnother());
        dupno = ctl.DuplicateNo(ep, ep.getAnother(), this.getID());
        if (dup <= 0 && dupno <= 0) {
            return;
        }

        // The slot number is recorded on the edge point before the coordinates change.
        ep.setDuplicate(dupno);
        centerPoint.setLocation(shape.getCX(), shape.getCY());
        // anotherPoint is the point the attachment is aimed toward. For direct 0 on a line's edge
        // point 0, it is the bend at index 2. For direct 0 on a line's edge point 1, or for direct
        // 1, it is the last bend. With no bends it is the opposite end.
        if (symbol instanceof LineIf && ep.getDirect() == 0 && ((LineIf) symbol).getEdgePoint(0) == ep && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(2)).getX(), ((EdgePoint) getEdgePoints().elementAt(2)).getY());
        } else if (symbol instanceof LineIf && ep.getDirect() == 0 && ((LineIf) symbol).getEdgePoint(1) == ep && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(), ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        } else if (ep.getDirect() == 1 && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(), ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        } else {
            anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
        }

        // dup is passed so that the list can hold one candidate point for each parallel link.
        Vector v = shape.PlayerAttachment(centerPoint, anotherPoint, shape.getWidth(), shape.getHeight(), shape.getType(), dup);
        Point pt = null;
        // idの比較
        if (ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0) {
            if (dupno - 1 < v.size() && dupno - 1 >= 0) {
                pt = (Point) v.elementAt(dupno - 1);
            }
        } else {
            if (dup - dupno < v.size() && dup - dupno >= 0) {
                pt = (Point) v.elementAt(dup - dupno);
            }
        }
        // X/Y always become the shape's centre. X2/Y2 change only when the index fell in range and
        // otherwise keep their previous values.
        ep.setX(shape.getCX());
        ep.setY(shape.getCY());
        if (pt != null) {
            ep.setX2(pt.x);
            ep.setY2(pt.y);
        }
    }

    /**
     * Like the shape helper, but the duplicate count comes from the option itself, and
     * anotherPoint is chosen from direct and the bend count alone, without a belong-symbol lookup.
     */
    private void setPlayerAttachmentToOption(optionIf option, EdgePoint ep, SymbolCtrl ctl) {
        int dup = option.DuplicateChk(ep, ep.getAnother());
        // dupno stays 0 here, so the early return depends on dup alone and setDuplicate always
        // records 0.
        int dupno = 0;
        if (dup <= 0 && dupno <= 0) {
            return;
        }
        ep.setDuplicate(dupno);
        centerPoint.setLocation(option.getCX(), option.getCY());
        if (ep.getDirect() == 0 && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(2)).getX(), ((EdgePoint) getEdgePoints().elementAt(2)).getY());
        } else if (ep.getDirect() == 1 && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(), ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        } else {
            anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
        }
        Vector v = option.PlayerAttachment(centerPoint, anotherPoint, option.getWidth(), option.getHeight(), option.getType(), dup);
        Point pt = null;
        // idの比較
        if (ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0) {
            if (dupno - 1 < v.size() && dupno - 1 >= 0) {
                pt = (Point) v.elementAt(dupno - 1);
            }
        } else {
            if (dup - dupno < v.size() && dup - dupno >= 0) {
                pt = (Point) v.elementAt(dup - dupno);
            }
        }
        ep.setX(option.getCX());
        ep.setY(option.getCY());
        if (pt != null) {
            ep.setX2(pt.x);
            ep.setY2(pt.y);
        }
    }

    private void setPlayerAttachmentToLine(LineIf line, EdgePoint ep) {
    }

    /**
     * Places end ep on a gene. Unlike the shape helper, this one has no early return: the gene is
     * always asked for points and X/Y are always moved to its centre.
     */
    private void setPlayerAttachmentToGene(geneIf gene, EdgePoint ep, SymbolCtrl ctl) {

        int dup = 0;
        int dupno = 0;
        Vector symbols;
        SymbolIf symbol = null;
        symbols = ctl.getVector();
        for (int k = 0; k < symbols.size(); k++) {
            symbol = (SymbolIf) symbols.elementAt(k);
            if (symbol.getID().equals(ep.getBelongType())) {
                break;
            }
        }
        // For transition-state and binding line types, the counts come from the option that owns
        // ep, counted among its reactions rather than among every symbol in the controller.
        if ("TransitionState".equals(ep.getBelongLineType()) || "binding".equals(ep.getBelongLineType()) || "binding_with_stoichiometric_changes".equals(ep.getBelongLineType())) {
            if (symbol != null) {
                optionIf option = (optionIf) symbol;
                Vector vre = option.getVector();
                for (int k = 0; k < vre.size(); k++) {
                    ReactionIf reaction = (ReactionIf) vre.elementAt(k);
                    EdgePoint ep1 = reaction.getEdgePoint(0);
                    EdgePoint ep2 = reaction.getEdgePoint(1);
                    // A reaction matches when its edge points 0 and 1 are exactly ep and ep's
                    // partner, in either order. Symbol then becomes that reaction, so the LineIf
                    // tests below check the reaction's ends.
                    if ((ep1 == ep && ep2 == ep.getAnother()) || (ep2 == ep && ep1 == ep.getAnother())) {
                        dup = option.DuplicateChk(ep, ep.getAnother());
                        dupno = option.DuplicateNo(ep, ep.getAnother(), reaction);
                        symbol = reaction;
                        break;
                    }
                }
            }
            // When no matching reaction was counted, both values become 1, giving a single slot.
            // Either end then reads index 0, because dupno - 1 = 0 and dup - dupno = 0.
            if (dup == 0) {
                dup = 1;
                dupno = 1;
            }
        } else {
            // For other line types the whole controller is searched for duplicates between the
            // same two edge points, keyed by this link's ID.
            dup = ctl.DuplicateChk(ep, ep.getAnother());
            dupno = ctl.DuplicateNo(ep, ep.getAnother(), this.getID());
        }
        centerPoint.setLocation(gene.getCX(), gene.getCY());
        if (symbol instanceof LineIf && ep.getDirect() == 0 && ((LineIf) symbol).getEdgePoint(0) == ep && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(2)).getX(), ((EdgePoint) getEdgePoints().elementAt(2)).getY());
        } else if (symbol instanceof LineIf && ep.getDirect() == 0 && ((LineIf) symbol).getEdgePoint(1) == ep && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(), ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        } else if (ep.getDirect() == 1 && getEdgePoints().size() > 2) {
            anotherPoint.setLocation(((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX(), ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY());
        } else {
            anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
        }
        Vector v = gene.PlayerAttachment(centerPoint, anotherPoint, gene.getWidth(), gene.getHeight(), gene.getType(), dup);
        Point pt = null;
        // idの比較
        if (ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0) {
            if (dupno - 1 < v.size() && dupno - 1 >= 0) {
                pt = (Point) v.elementAt(dupno - 1);
            }
        } else {
            if (dup - dupno < v.size() && dup - dupno >= 0) {
                pt = (Point) v.elementAt(dup - dupno);
            }
        }
        ep.setX(gene.getCX());
        ep.setY(gene.getCY());
        if (pt != null) {
            ep.setX2(pt.x);
            ep.setY2(pt.y);
        }
    }

    /**
     * マウスリリース時の処理。接続された場合はルールチェックを行う
     */
    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {

        boolean flg = false;

        // A popup trigger over this line goes straight to the parent handler without any rule
        // check, so a context menu never drops a connection.
        if (e.isPopupTrigger() && isExistLine(e.getPoint(), "Released")) {
            return super.mouseReleased(e, ctl);
        }

        // The rule check runs only when the parent handler reports true, and its result replaces
        // that value.
        flg = super.mouseReleased(e, ctl);
        if (flg) {
            flg = checkJointRule(e, ctl);
       }

        return flg;
      }

    /**
     * 接続した際の、ルールチェック
     */
    public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {

        // Only one end is checked per call. The start is checked if it is connected now; otherwise
        // the end is checked. A failing end has its connect ID and player name cleared and its
        // connected flag turned off, and the method returns false. It returns true when neither
        // end is connected or when no symbol carries the connect ID.
        SymbolIf symbol;
        Vector vec = ctl.getVector();
        // 接続先がルールに合わない場合は接続を解除する
        if (getPreEdgePoint().isConnectedNow(false)) {
                for (int i = 0; i < vec.size(); i++) {
                    symbol = (SymbolIf) vec.get(i);
                    if (getPreEdgePoint().getConnectID().equals(symbol.getID())) {
                        if (symbol.isType().equals("Shape")) {
                            shapeIf player = (shapeIf) symbol;
                            // The start stays joined only when the material number is "7" or "8"
                            // and the player is not a VirtualJunctionPlayer. Any other shape is
                            // disconnected.
                            if ((!player.getMaterialNo().equals("7") && !player.getMaterialNo().equals("8")) || (player instanceof VirtualJunctionPlayer)) {
                                getPreEdgePoint().setConnectID("");
                                getPreEdgePoint().setConnectPlayerName("");
                                getPreEdgePoint().setConnectedNow(false);
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            // A symbol whose isType is not "Shape" is never accepted at the start.
                            getPreEdgePoint().setConnectID("");
                            getPreEdgePoint().setConnectPlayerName("");
                            getPreEdgePoint().setConnectedNow(false);
                            return false;
                        }
                    }
                }
            } else if (getAfterEdgePoint().isConnectedNow(false)) {
                for (int i = 0; i < vec.size(); i++) {
                    symbol = (SymbolIf) vec.get(i);
                    if (getAfterEdgePoint().getConnectID().equals(symbol.getID())) {
                        if (symbol.isType().equals("Shape")) {
                            shapeIf player = (shapeIf) symbol;
                            // At the end, material number "7" or "8" is enough; a
                            // VirtualJunctionPlayer is not excluded here.
                            if ((player.getMaterialNo().equals("7") || player.getMaterialNo().equals("8"))) {
                                return true;
                            } else {
                                getAfterEdgePoint().setConnectID("");
                                getAfterEdgePoint().setConnectPlayerName("");
                                getAfterEdgePoint().setConnectedNow(false);
                                return false;
                            }
                        } else if (symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified")) {
                            return true;
                        } else {
                            getAfterEdgePoint().setConnectID("");
                            getAfterEdgePoint().setConnectPlayerName("");
                            getAfterEdgePoint().setConnectedNow(false);
                            return false;
                        }
                    }
                }
            }

        // Reached when neither end is connected or when no symbol matched the connect ID, so
        // nothing is undone.
        return true;
    }
}
