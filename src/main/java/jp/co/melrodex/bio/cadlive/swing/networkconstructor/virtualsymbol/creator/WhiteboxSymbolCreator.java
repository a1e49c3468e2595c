/*
 * Collapses each compressed whitebox into one WhiteBoxSymbol on the shape controller, and
 * redirects line edge points that reach into that whitebox so they end at its center.
 * createNewWhitebox first finds the top-level whiteboxes, meaning those not stored inside any
 * other. It then walks down each tree until it meets a compressed whitebox. There
 * switchEdgePointForLaterWhitebox rewires the edge points of every symbol not marked
 * upper-compressed, for that whitebox and all whiteboxes nested in it, before the symbol is added.
 * A connect target's kind is inferred from substrings of its ID, and a regulator whose after edge
 * point hits a binding symbol is first redirected to the binding's complex shape.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.ImagePanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;

public class WhiteboxSymbolCreator {
    /**
     * Kind codes returned by getVSTypeBySymbolID and matched in isMakeEdgePoint to pick which
     * stored table of the whitebox to search; an unrecognized ID gives -1, which matches none of
     * them.
     */
    private static final int VPLAYER = 0;
    private static final int VREACTION = 1;
    private static final int VREGULATOR = 2;
    private static final int VWHITEBOX = 3;
    private static final int VBFWDOMAIN = 4;
    private static final int VBFWNODE = 5;
    private static final int VBFWREACTION = 6;
    private static final int VBFWINNERLINK = 7;

    /**
     * Created lazily by the first instance() call and shared by every later caller.
     */
    private static WhiteboxSymbolCreator thisObject;

    /**
     * @return WhiteboxSymbolCreator
     * @uml.property  name="thisObject"
     */
    public static WhiteboxSymbolCreator instance() {
        if (thisObject == null) {
            thisObject = new WhiteboxSymbolCreator();
        }

        return thisObject;
    }

    /**
     * The model is read from the VModelMGR singleton. One processedTable is shared across all top
     * trees, so a whitebox reached more than once, including a top ID listed twice, is handled
     * only the first time.
     */
    public void createNewWhitebox(shapeCtrl sctl, ImagePanel imagePanel) {
        VModel vmodel = VModelMGR.instance().getVModel();
        Vector topVWhiteboxIDList = getTopVWhiteboxIDList(vmodel.getTableOfVWhiteboxes());
        Hashtable processedTable = new Hashtable();
        for (int i = 0 ; i < topVWhiteboxIDList.size() ; i++) {
            String vwhiteboxID = (String)topVWhiteboxIDList.get(i);
            VWhitebox vwhitebox = vmodel.getTableOfVWhiteboxes(vwhiteboxID);
            switchEdgePointForWhitebox(vwhitebox, vmodel, sctl, imagePanel, processedTable);
        }
    }

    /**
     *
     * @param processedTable
     */
    private boolean switchEdgePointForWhitebox(VWhitebox vwhitebox, VModel vmodel, shapeCtrl sctl, ImagePanel imagePanel, Hashtable processedTable) {
        // すでに処理した whitebox であれば何もせずにリターンする
        if (processedTable.get(vwhitebox.getWhiteboxID()) != null) {
            // Already visited, so nothing is rewired or added a second time.
            return true;
        }
        // Marked before descending, so a whitebox met again through another parent or a cycle
        // stops at the check above.
        processedTable.put(vwhitebox.getWhiteboxID(), vwhitebox);

        // A compressed whitebox becomes the visible endpoint and its subtree is not walked further
        // here; nested whiteboxes are covered by switchEdgePointForLaterWhitebox, which keeps this
        // one as the target.
        if (vwhitebox.getIsCompression()) {
            // The same whitebox is passed twice: first as the one whose stored members are
            // matched, then as the box whose center and ID the edge points take.
            switchEdgePointForLaterWhitebox(vwhitebox, vwhitebox, vmodel, sctl);
            WhiteBoxSymbol whiteboxSymbol = new WhiteBoxSymbol();
            whiteboxSymbol.setID(vwhitebox.getWhiteboxID());
            whiteboxSymbol.setPlayerName(vwhitebox.getName());
            whiteboxSymbol.setCX(vwhitebox.getCX());
            whiteboxSymbol.setCY(vwhitebox.getCY());
            // The static panel is set before add so the new symbol sees the panel it is drawn on.
            SymbolIf.imagePanel = imagePanel;
            sctl.add(whiteboxSymbol);
            return true;
        }

        // Not compressed: only its stored child whiteboxes are searched for compressed ones, and
        // false is returned.
        for (int i = 0 ; i < vwhitebox.getListOfStoredVWhiteboxes().size() ; i++) {
            StoredVWhitebox storedVWhitebox = (StoredVWhitebox)vwhitebox.getListOfStoredVWhiteboxes().get(i);
            VWhitebox vwhitebox2 = vmodel.getTableOfVWhiteboxes(storedVWhitebox.getWhiteboxID());
            switchEdgePointForWhitebox(vwhitebox2, vmodel, sctl, imagePanel, processedTable);
        }
        return false;
    }

    /**
     *
     * @param vwhitebox
     */
    private void switchEdgePointForLaterWhitebox(VWhitebox vwhitebox, VWhitebox visibleVWhitebox, VModel vmodel, shapeCtrl sctl) {
        // Scans every symbol currently held by sctl; only option, gene and line symbols can carry
        // edge points that get rewired.
        for (int i = 0 ; i < sctl.getVector().size() ; i++) {
            SymbolIf symbol = (SymbolIf)sctl.getVector().get(i);
            // Symbols flagged as upper-compressed are left untouched.
            if (symbol.getIsUpperCompression()) {
                continue;
            }
            if (symbol instanceof optionIf) {
                makeEdgePointForWhitebox((optionIf)symbol, vwhitebox, visibleVWhitebox, sctl);
            } else if (symbol instanceof geneIf) {
                makeEdgePointForWhitebox((geneIf)symbol, vwhitebox, visibleVWhitebox, sctl);
            } else if (symbol instanceof LineIf) {
                makeEdgePointForWhitebox((LineIf)symbol, vwhitebox, visibleVWhitebox, sctl);
            }
        }

        // 次の whitebox へ再帰呼び出し
        for (int i = 0 ; i < vwhitebox.getListOfStoredVWhiteboxes().size() ; i++) {
            StoredVWhitebox storedVWhitebox = (StoredVWhitebox)vwhitebox.getListOfStoredVWhiteboxes().get(i);
            VWhitebox vwhitebox2 = vmodel.getTableOfVWhiteboxes(storedVWhitebox.getWhiteboxID());
            switchEdgePointForLaterWhitebox(vwhitebox2, visibleVWhitebox, vmodel, sctl);
        }
    }

    /**
     *
     * @param tableOfVWhiteboxes - ExtendedHashtable
     * @return Vector
     */
    private Vector getTopVWhiteboxIDList(ExtendedHashtable tableOfVWhiteboxes) {
        // For each whitebox not yet seen, climbs parent links until none is found and records the
        // last one as the top. If C is stored in B and B in A, starting at C marks C, B and A and
        // adds A. A later child D of A, not yet seen, climbs to A and adds A again, which
        // createNewWhitebox ignores.
        Vector topVWhiteboxIDList = new Vector();
        Vector listOfVWhiteboxes = tableOfVWhiteboxes.getVector();
        Hashtable processedTable = new Hashtable();
        for (int i = 0 ; i < listOfVWhiteboxes.size() ; i++) {
            VWhitebox vwhitebox = (VWhitebox)listOfVWhiteboxes.get(i);

            // すでに処理した whitebox であれば何もせずにループにもどる
            if (processedTable.get(vwhitebox.getWhiteboxID()) != null) {
                continue;
            }

            VWhitebox workVWhitebox = vwhitebox;
            while (workVWhitebox != null) {
                vwhitebox = workVWhitebox;
                processedTable.put(workVWhitebox.getWhiteboxID(), workVWhitebox);
                workVWhitebox = getParentVWhitebox(vwhitebox, tableOfVWhiteboxes);
            }

            // top の whitebox が得られたら Vector に設定する
            if (vwhitebox != null) {
                topVWhiteboxIDList.addElement(vwhitebox.getWhiteboxID());
            }
        }

        return topVWhiteboxIDList;
    }

    /**
     * 指定された vwhitebox の親の vwhitebox を返す
     * @param childVWhitebox - VWhitebox
     * @param tableOfVWhiteboxes - ExtendedHashtable
     */
    private VWhitebox getParentVWhitebox(VWhitebox childVWhitebox, ExtendedHashtable tableOfVWhiteboxes) {
        // The parent is the first whitebox in table order whose stored-whitebox table holds the
        // child's ID. Each step is a linear scan, so climbing costs one full pass per level.
        String key = childVWhitebox.getWhiteboxID();
        Vector listOfVWhiteboxes = tableOfVWhiteboxes.getVector();
        for (int i = 0 ; i < listOfVWhiteboxes.size() ; i++) {
            VWhitebox vwhitebox = (VWhitebox)listOfVWhiteboxes.get(i);
            if (vwhitebox.getTableOfStoredVWhiteboxes(key) != null) {
                return vwhitebox;
            }
        }

        // 親が見つからない場合、この vwhitebox はすでに top level の vwhitebox となる
        return null;
    }

    /**
     * line の EdgePoint のうち vwhitebox 配下と connect するものを visibleVWhitebox へ付け替える
     * @param line
     * @param vwhitebox
     */
    private void makeEdgePointForWhitebox(LineIf line, VWhitebox vwhitebox, VWhitebox visibleVWhitebox, shapeCtrl sctl) {
        // A regulator's after edge point may be moved to a binding's complex first; the flag tells
        // the loop below not to overwrite that point's saved original ID.
        boolean isChangeRegulatorAfterEdgePoint = false;
        if (line instanceof RegulatorIf) {
            isChangeRegulatorAfterEdgePoint = changeRegulatorAfterEdgePoint((RegulatorIf)line, sctl);
        }

        Vector edgePointList = line.getEdgePoints();
        EdgePoint rectantEdgePoint = null;
        EdgePoint productEdgePoint = null;
        for (int i = 0 ; i < edgePointList.size() ; i++) {
            EdgePoint edgePoint = (EdgePoint)edgePointList.get(i);

            // EdgePoint のペアを作るため、作成された場合以外もここで保持しておく
            if (edgePoint.getDirect() == 0) {
                rectantEdgePoint = edgePoint;
            } else if (edgePoint.getDirect() == 1) {
                productEdgePoint = edgePoint;
            }

            // EdgePoint を変更したかどうかのチェック（connect 先が vwhitebox 配下にある場合のみ変更する）
            if (isMakeEdgePoint(edgePoint, vwhitebox)) {
                // False only for the after edge point that changeRegulatorAfterEdgePoint already
                // moved, so the original ID it stored survives.
                boolean isSetOriginalID = !(isChangeRegulatorAfterEdgePoint && edgePoint == ((RegulatorIf)line).getAfterEdgePoint());
                if (edgePoint.getDirect() == 0) {
                    EdgePoint reactantWhiteboxEdge = setEdgePoint(edgePoint, visibleVWhitebox, 0, isSetOriginalID);
                    rectantEdgePoint = reactantWhiteboxEdge;
                } else if (edgePoint.getDirect() == 1) {
                    EdgePoint productWhiteboxEdge = setEdgePoint(edgePoint, visibleVWhitebox, 1, isSetOriginalID);
                    productEdgePoint = productWhiteboxEdge;
                }
            }
        }

        // リアクションの場合、rectant と product の EdgePoint を相互にリンクさせる
        if ((rectantEdgePoint != null) && (productEdgePoint != null)
                && (rectantEdgePoint.getDirect() == 0) && (productEdgePoint.getDirect() == 1)) {
            productEdgePoint.setAnother(rectantEdgePoint);
            rectantEdgePoint.setAnother(productEdgePoint);
        }
    }

    /**
     * @param gene
     * @param vwhitebox
     * @param visibleVWhitebox
     * @param sctl
     */
    private void makeEdgePointForWhitebox(geneIf gene, VWhitebox vwhitebox, VWhitebox visibleVWhitebox, shapeCtrl sctl) {
        // A gene is handled only through its reaction line; a gene without one is skipped.
        if (gene.getReaction() != null) {
            makeEdgePointForWhitebox(gene.getReaction(), vwhitebox, visibleVWhitebox, sctl);
        }
    }

    /**
     * @param option
     * @param vwhitebox
     * @param visibleVWhitebox
     * @param sctl
     */
    private void makeEdgePointForWhitebox(optionIf option, VWhitebox vwhitebox, VWhitebox visibleVWhitebox, shapeCtrl sctl) {
        // Every element in the option's vector is treated as a line and rewired the same way.
        for (int i = 0 ; i < option.getVector().size() ; i++) {
            LineIf line = (LineIf)option.getVector().get(i);
            makeEdgePointForWhitebox(line, vwhitebox, visibleVWhitebox, sctl);
        }
    }

    /**
     * after edge point が binding symbol のコンプレクスの場合
     * リンクは binding symbol から、コンプレクス配下の putative symbol へ接続方法を切り替える
     */
    private boolean changeRegulatorAfterEdgePoint(RegulatorIf regulator, shapeCtrl sctl) {
        boolean isChangeRegulatorAfterEdgePoint = false;
        EdgePoint edgePoint = regulator.getAfterEdgePoint();
        // Only targets whose ID classifies as a reaction are checked for a binding symbol; any
        // other kind leaves the point alone and returns false.
        int type = getVSTypeBySymbolID(edgePoint.getConnectID());
        if (type == VREACTION) {
            SymbolIf symbol = sctl.getSymbol(edgePoint.getConnectID());
            if (symbol != null) {
                if (symbol instanceof BindingSymbol) {
                    BindingSymbol binding = (BindingSymbol)symbol;
                    shapeIf shape = binding.getComplexOrModified();
                    // The point is moved to the complex or modified shape the binding produces, so
                    // it no longer ends at the binding symbol itself.
                    changeEdgePoint(edgePoint, shape);
                    isChangeRegulatorAfterEdgePoint = true;
                } else if (symbol instanceof BindingChemSymbol) {
                    BindingChemSymbol bindingChem = (BindingChemSymbol)symbol;
                    shapeIf shape = bindingChem.getComplexOrModified();
                    changeEdgePoint(edgePoint, shape);
                    isChangeRegulatorAfterEdgePoint = true;
                }
            }
        }

        return isChangeRegulatorAfterEdgePoint;
    }

    /**
     *
     * @param edgePoint
     * @param vwhitebox
     * @param direct
     */
    private EdgePoint setEdgePoint(EdgePoint edgePoint, VWhitebox vwhitebox, int direct, boolean isSetOriginalID) {
        // Both ends of the point collapse onto the whitebox center, and the direction is rewritten
        // with the side the caller found.
        edgePoint.setX(vwhitebox.getCX());
        edgePoint.setY(vwhitebox.getCY());
        edgePoint.setX2(vwhitebox.getCX());
        edgePoint.setY2(vwhitebox.getCY());
        edgePoint.setDirect(direct);

        // regulator 上の after edge point の conncetID に whiteboxID を設定する場合は、
        // original wid は設定しない
        if (isSetOriginalID && (edgePoint.getConnectID().indexOf("wb") == -1)) {
            edgePoint.setOriginalConnectID(edgePoint.getConnectID());
        }
        // The new connect ID makes getVSTypeBySymbolID classify this point as a whitebox from now
        // on.
        edgePoint.setConnectID(vwhitebox.getWhiteboxID());
        edgePoint.setConnectPlayerName(vwhitebox.getName());

        return edgePoint;
    }

    /**
     * @param edgePoint
     * @param shape
     */
    private void changeEdgePoint(EdgePoint edgePoint, shapeIf shape) {
        // Unlike setEdgePoint, the direction is not changed and the current connect ID is always
        // saved as the original.
        edgePoint.setX(shape.getCX());
        edgePoint.setY(shape.getCY());
        edgePoint.setX2(shape.getCX());
        edgePoint.setY2(shape.getCY());
        edgePoint.setOriginalConnectID(edgePoint.getConnectID());
        edgePoint.setConnectID(shape.getID());
        edgePoint.setConnectPlayerName(shape.getPlayerName());
    }

    /**
     * @param edgePoint
     * @param vwhitebox
     * @return boolean
     */
    private boolean isMakeEdgePoint(EdgePoint edgePoint, VWhitebox vwhitebox) {
        boolean isMake = false;
        // Points with direction 2 are never rewired; only reactant (0) and product (1) ends can be
        // moved.
        if (edgePoint.getDirect() == 2) {
            return false;
        }
        // A point is moved only when its target ID is found in the whitebox's stored table for
        // that target's kind.
        String connectID = edgePoint.getConnectID();
        int type = getVSTypeBySymbolID(connectID);
        if (type == VPLAYER) {
            if (vwhitebox.getTableOfStoredVPlayers(connectID) != null) {
                isMake = true;
            }
        } else if (type == VREACTION) {
            if (vwhitebox.getTableOfStoredVReactions(connectID) != null) {
                isMake = true;
            }
        } else if (type == VREGULATOR) {
            if (vwhitebox.getTableOfStoredVRegulators(connectID) != null) {
                isMake = true;
            }
        } else if (type == VWHITEBOX) {
            if (vwhitebox.getTableOfStoredVWhiteboxes(connectID) != null) {
                isMake = true;
            }
        } else if (type == VBFWNODE) {
            if (vwhitebox.getTableOfStoredVBFWNodes(connectID) != null) {
                isMake = true;
            }
        } else if (type == VBFWDOMAIN) {
            if (vwhitebox.getTableOfStoredVBFWDomains(connectID) != null) {
                isMake = true;
            }
        } else if (type == VBFWREACTION) {
            if (vwhitebox.getTableOfStoredVBFWReactions(connectID) != null) {
                isMake = true;
            }
        } else if (type == VBFWINNERLINK) {
            if (vwhitebox.getTableOfStoredVBFWInnerLinks(connectID) != null) {
                isMake = true;
            }
        }

        return isMake;
    }

    /**
     * symbol ID に含まれる文字列から仮想シンボルの種別を判定する
     * @param symbolID
     * @return
     */
    private int getVSTypeBySymbolID(String symbolID) {
        // Tests run in the order written and the first substring found anywhere in the ID wins,
        // not just at its start; an ID holding both "pl" and "re" counts as a player. An ID
        // matching none returns -1.
        if (symbolID.indexOf("pl") != -1) {
            return VPLAYER;
        } else if (symbolID.indexOf("ge") != -1) {
            // gene も同様に VPLAYER
            return VPLAYER;
        } else if (symbolID.indexOf("re") != -1) {
            return VREACTION;
        } else if (symbolID.indexOf("rg") != -1) {
            return VREGULATOR;
        } else if (symbolID.indexOf("wb") != -1) {
            return VWHITEBOX;
        } else if (symbolID.indexOf("nd") != -1) {
            return VBFWNODE;
        } else if (symbolID.indexOf("dm") != -1) {
            return VBFWDOMAIN;
        } else if (symbolID.indexOf("br") != -1) {
            return VBFWREACTION;
        } else if (symbolID.indexOf("ln") != -1) {
            return VBFWINNERLINK;
        } else {
            return -1;
        }
    }

    private void print(Object o) {
    }

    private void printError(Object o) {
    }

}
