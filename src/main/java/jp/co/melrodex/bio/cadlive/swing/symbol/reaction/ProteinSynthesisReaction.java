/*
 * Protein synthesis reaction drawn as a line with a filled arrow. The line runs from the pre edge
 * point, or from the last bend when there are more than two points, to the after edge point.
 * Construction runs gnetInit to set type, attribute and classification and to give edge point 0
 * direct 0 and edge point 1 direct 1. On mouse release the base handling runs first. The after end
 * is then kept only on a Shape with material number "3" that is not a DomainSymbol; otherwise its
 * connection is cleared.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * タンパク合成
 */
public class ProteinSynthesisReaction
    extends ReactionIfGene {

    /** プレイヤーコネクト */
    private geneIf m_attachmentGene = null;
    /** 属性 */
    private final String ATTRIBUTE = "314";
    /** 分類 */
    private final String CLASSIFICATION = "transcription reaction";

    /**
     * コンストラクタ
     */
    public ProteinSynthesisReaction() {
        // The ReactionIfGene constructor runs first and leaves only the PolygonalLine and
        // StraightLine items visible. Instance field initialisers run before gnetInit, so
        // ATTRIBUTE and CLASSIFICATION are already set.
        gnetInit();
    }

    /**
     * コンストラクタ、引き数付き
     * @param gene 遺伝子
     */
    public ProteinSynthesisReaction(geneIf gene) {
        this();
        // The gene is stored after this() has initialised the type and edge points.
        m_attachmentGene = gene;
    }

    /**
     * 初期化
     */
    private void gnetInit() {
        setType(ATTRIBUTE);

        attribute = ATTRIBUTE;
        setClassification(CLASSIFICATION);

        // 始まりと終わりを決める
        EdgePoint ep1 = getEdgePoint(0);
        EdgePoint ep2 = getEdgePoint(1);

        // When there are more than two edge points, direct 0 makes ReactionIfGene's attachment
        // code use the edge point at index 2 as the neighbour, and direct 1 uses the last one.
        ep1.setDirect(0);
        ep2.setDirect(1);

    }


    /**
     * 図形を描く
     * @param g グラフィックス
     * @param ctl シンボルコントローラ
     */
    public void draw(Graphics g, SymbolCtrl ctl) {

        g.setColor(frameColor);

        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));


        super.draw(g, ctl);
        g2.setStroke(SingletonBasicStroke.instance(1.0f));

        g.setColor(frameColor);

        int x1, y1, x2, y2;
        // p1 and p2 are inherited fields, overwritten here before the arrow is filled.
        if (getEdgePoints().size() > 2) {
            x1 = ( (EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).
                getX();
            y1 = ( (EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).
                getY();
        }
        else {
            x1 = getPreEdgePoint().getLocation().x;
            y1 = getPreEdgePoint().getLocation().y;
        }
        x2 = getAfterEdgePoint().getLocation().x;
        y2 = getAfterEdgePoint().getLocation().y;


        p1.setLocation(x1, y1);
        p2.setLocation(x2, y2);

        ARROW_LINE.fillArrow(g, p2, p1);

        g.setColor(Color.black);
    }

    /**
     * マウスがリリースされたときの処理
     * @param e イベント
     * @param ctl シンボルコントローラ
     */
    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {

        // The base result is ignored; only the joint rule decides the return value.
        super.mouseReleased(e, ctl);

        if (checkJointRuleConnect(ctl) == false) {
            // On rejection the after end's connect ID, player name and connected flag are cleared,
            // leaving the line unattached at that end.
            getAfterEdgePoint().setConnectID("");
            getAfterEdgePoint().setConnectPlayerName("");
            getAfterEdgePoint().setConnectedNow(false);
            return false;
        }

        return true;
    }

    /**
     * 接合ルールの確認
     * @param ctl シンボルコントローラ
     */
    private boolean checkJointRuleConnect(SymbolCtrl ctl) {

        // Decides on the first symbol whose ID equals the after connect ID: a Shape passes only as
        // above, a Gene fails, and other types are skipped. No decisive match returns false.
        Iterator symbolList = ctl.getVector().iterator();
        while (symbolList.hasNext()) {
            SymbolIf symbol = (SymbolIf) symbolList.next();
            if (getAfterEdgePoint().getConnectID().equals(symbol.getID())) {
                if (symbol.isType().equals("Shape")) {
                    shapeIf player = (shapeIf) symbol;
                    if (player.getMaterialNo().equals("3") &&
                        false == player instanceof DomainSymbol) {
                        return true;
                    }
                    return false;
                }
                else if (symbol.isType().equals("Gene")) {
                    return false;
                }

            }
        }
        return false;
    }

}
