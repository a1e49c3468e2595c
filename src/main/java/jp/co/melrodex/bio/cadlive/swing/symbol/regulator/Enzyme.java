/*
 * Draws a regulator line that ends in a small white circle, and after each mouse release that
 * connects it, applies joint rules that reject some connections. mouseReleased passes a successful
 * release to checkJointRule. Depending on which edge point is connected, checkJointRule calls the
 * regulator, player and reaction checks in a fixed order. Each check either searches
 * ctl.getVector() or compares ID prefixes. The first failure clears that edge point's connect ID,
 * player name and connected flag, which leaves the line unconnected.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.regulator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

public class Enzyme extends RegulatorIf {
    static int width = 50;
    static int height = 1;
    Polygon area = null;
    private final String ATTRIBUTE = "203";
    private final String CLASSIFICATION = "enzyme";

    // get,set
    // エンジンに依存しない情報格納域
    Point p1 = new Point();

    public Enzyme() {
        isUpperCompression = false;

        setType(ATTRIBUTE);
        this.attribute = ATTRIBUTE;
        setClassification( CLASSIFICATION );
    }

    @Override
    public void draw(Graphics g, SymbolCtrl ctl) {
        g.setColor(Color.black);
        super.draw(g, ctl);

        int another_x, another_y;
        // The start point is the last element of getEdgePoints() when there are more than two,
        // otherwise the pre edge point.
        if (getEdgePoints().size() > 2) {
            another_x = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1))
                    .getX();
            another_y = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1))
                    .getY();
        }
        else {
            another_x = getPreEdgePoint().getLocation().x;
            another_y = getPreEdgePoint().getLocation().y;
        }
        this.p1.setLocation(another_x, another_y);

        // The circle is centred on the first point that arrowPoints returns for the after edge
        // point and p1 with arguments 0.0 and 6.0; the 10 by 10 oval offset by 5 puts that point
        // at its centre. Filling it white before outlining it in black paints over whatever
        // super.draw drew inside the circle.
        Vector vp = arrowPoints(0.0, 6.0, getAfterEdgePoint().getLocation(), this.p1);
        g.setColor(Color.white);
        g.fillOval(((Point) vp.get(0)).x - 5, ((Point) vp.get(0)).y - 5, 10, 10);
        g.setColor(Color.black);
        g.drawOval(((Point) vp.get(0)).x - 5, ((Point) vp.get(0)).y - 5, 10, 10);
        g.setColor(Color.black);
    }

    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
        boolean flg = false;

        flg = super.mouseReleased(e,ctl);

        if(flg) {
            // 結線後は様々なチェックをする
            flg = checkJointRule(ctl);
        }

        return flg;
    }

    /**
     * 結線規則のチェックを行う
     * @return true:適正, false:不適正
     */
    private boolean checkJointRule(SymbolCtrl ctl) {
        boolean flg = true;
        // 結線されているか判断
        if(getAfterEdgePoint().isConnectedNow(false)) {
            // 完全に結線されたものに対してのみ事後処理を行う⇒シンボル記録領域の判断の為
            if( getAfterEdgePoint().getConnectID() != null && getAfterEdgePoint().getConnectID().length() > 2 ) {
                // 規則：エネルギーポインタ型調節子はエネルギーポインタ型調節子を接続させることはできない（上流）
                if(!checkJointRuleConnectToRegulator()) {
                    // On a rule failure, clearing the ID, player name and connected flag undoes
                    // the connection, and the return skips the later checks.
                    getAfterEdgePoint().setConnectID("");
                    getAfterEdgePoint().setConnectPlayerName("");
                    getAfterEdgePoint().setConnectedNow(false);
                    flg = false;
                    return flg;

                }
                // 規則：エネルギーポインタ型調節子はエネルギーやDNA、プロテインを接続させることはできない（下流）
                if(!checkJointRuleConnectToPlayer( getAfterEdgePoint().getDirect(), ctl )) {
                    getAfterEdgePoint().setConnectID("");
                    getAfterEdgePoint().setConnectPlayerName("");
                    getAfterEdgePoint().setConnectedNow(false);
                    flg = false;
                    return flg;

                }
                // 規則：エネルギーポインタ型調節子は転写、メチル化、アセチル化、ネガティブ・フィードバック以外の反応を接続させることはできない
                if(!checkJointRuleConnectToReaction( ctl )) {
                    getAfterEdgePoint().setConnectID("");
                    getAfterEdgePoint().setConnectPlayerName("");
                    getAfterEdgePoint().setConnectedNow(false);
                    flg = false;
                    return flg;

                }
            }
        }else{
            // 規則：エネルギーポインタ型調節子はエネルギーやDNA、プロテインを接続させることはできない（上流）
            if(getPreEdgePoint().isConnectedNow(false)) {
                if(!checkJointRuleConnectToPlayer( getPreEdgePoint().getDirect(), ctl )) {
                    getPreEdgePoint().setConnectID("");
                    getPreEdgePoint().setConnectPlayerName("");
                    getPreEdgePoint().setConnectedNow(false);
                    flg = false;
                    return flg;

                }
            }
        }
        return flg;
    }

    /**
     * 規則：エネルギーポインタ型調節子はエネルギーポインタ型調節子を接続させることはできない（上流）
     *
     * @return true:適正, false:不適正
     */
    private boolean checkJointRuleConnectToRegulator() {
        boolean flg = true;
        // 下流の接続先が調節子か
        String regulatorID_at2 = getAfterEdgePoint().getConnectID().substring(0, 2);
        // An after-edge ID such as "rg5" gives the prefix "rg" and fails the rule; any other
        // prefix passes.
        if(regulatorID_at2.equals("rg")) {
            // 規則外による事後処理
            flg = false;
        }
        return flg;
    }

    /**
     * 規則：エネルギーポインタ型調節子はエネルギーやDNA、プロテインを接続させることはできない（下流）
     *
     * @return true:適正, false:不適正
     */
    private boolean checkJointRuleConnectToPlayer(int direct, SymbolCtrl ctl) {
        boolean flg = true;
        // With direct 0, the method looks up the symbol whose ID equals the pre edge point's
        // connect ID, whichever edge point the caller is checking.
        if(direct == 0) {
            //player
            Iterator symbolList = ctl.getVector().iterator();
            while(symbolList.hasNext()) {
                SymbolIf symbol = (SymbolIf) symbolList.next();
                if (getPreEdgePoint().getConnectID().equals(symbol.getID())) {
                    // A Shape passes only with material number "3", "7" or "8", and a Gene always
                    // fails. A match of any other type is passed over and the search continues; if
                    // no match decides, the result stays true.
                    if (symbol.isType().equals("Shape")) {
                        shapeIf player = (shapeIf)symbol;
                        if( player.getMaterialNo().equals("3") ||
                            player.getMaterialNo().equals("7") ||
                            player.getMaterialNo().equals("8") ){
                            return true;
                        } else {
                            return false;
                        }
                    } else if (symbol.isType().equals("Gene")) {
                            return false;
                    }
                }
            }

        }else if(direct == 1) {
            // 下流の接続先がプレイヤーか
            String playerID_at2 = getAfterEdgePoint().getConnectID().substring(0, 2);
            // With direct 1, an after-edge ID such as "pl12" fails. Any direct value other than 0
            // or 1 fails.
            if(playerID_at2.equals("pl")) {
                // 規則外による事後処理
                flg = false;
            }
        }else{
            flg = false;
        }
        return flg;
    }

    /**
     * 規則：エネルギーポインタ型調節子は転写、メチル化、アセチル化、ネガティブ・フィードバック以外の反応を接続させることはできない
     *
     * @return true:適正, false:不適正
     */
    private boolean checkJointRuleConnectToReaction(SymbolCtrl ctl) {
        boolean flg = true;

        // 反応を接続しているか確認する
        Iterator symbolList = ctl.getVector().iterator();
        while(symbolList.hasNext()) {
            SymbolIf symbol = (SymbolIf) symbolList.next();
            // A gene stands in for its reaction, so a gene whose reaction has the connected ID is
            // judged like that reaction. Genes without a reaction are skipped.
            if(symbol instanceof geneIf) {
                symbol = ((geneIf)symbol).getReaction();
                if(symbol == null)
                    continue;
            }
            // ConcentrationSymbol is tested before the "Reaction" type, so a concentration symbol
            // always takes this branch. The first symbol with the after edge point's ID decides
            // the result, and if none matches, the rule passes.
            if(symbol instanceof ConcentrationSymbol) {
                //濃度記号を接続している
                if(getAfterEdgePoint().getConnectID().equals(symbol.getID())) {
                    ReactionIf reaction = null;
                    Vector reactionIfList = ((ConcentrationSymbol)symbol).getVector();
                    // Only the first reaction in the concentration symbol's vector counts.
                    // Attribute "310" passes, while a null entry, any other attribute, or a null
                    // or empty vector fails.
                    if(reactionIfList != null && reactionIfList.size() != 0) {
                        reaction = (ReactionIf)reactionIfList.get(0);
                        if(reaction == null) {
                            flg = false;
                            return flg;
                        }
                        else if(reaction.getAttribute().equals("310")) {
                            return true;
                        }
                    }
                    flg = false;
                    return flg;
                }
            } else if(symbol.isType().equals("Reaction")) {
                // 反応を接続している
                if(getAfterEdgePoint().getConnectID().equals(symbol.getID())) {
                    ReactionIf reaction = (ReactionIf)symbol;
                    // A directly connected reaction passes only with one of these seven attribute
                    // codes; for example, "304" passes and "303" fails.
                    if(reaction.getAttribute().equals("302") ||
                            reaction.getAttribute().equals("304") ||
                            reaction.getAttribute().equals("306") ||
                            reaction.getAttribute().equals("308") ||
                            reaction.getAttribute().equals("311") ||
                            reaction.getAttribute().equals("315") ||
                            reaction.getAttribute().equals("319")) {
                        return true;
                    } else {
                        flg = false;
                        return flg;
                    }
                }
            }
        }
        return flg;
    }

}
