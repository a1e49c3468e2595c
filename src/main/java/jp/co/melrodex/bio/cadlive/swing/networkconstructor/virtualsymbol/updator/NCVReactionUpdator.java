/*
 * Keeps the shared virtual-symbol records, a vector of VReaction and a vector of VPlayer, in step
 * with the reaction symbols drawn on the network canvas. When built from an
 * NCVirtualSymbolUpdator, these are the main panel's commReaction and commPlayer vectors, so every
 * write here changes data the rest of the application reads. updateVReaction copies line endpoints
 * and control points into the matching VReaction. The connect methods register reaction IDs on the
 * VPlayers at each end, reject links to unnamed players or links that would form a naming loop,
 * then rebuild player names and chemical equations through AvailableData and EquationMGR. Text
 * options write sign and number values into the per-reaction slots of each VPlayer, whose parallel
 * vectors share one index per connected reaction.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

/**
 * ReactionIfの子クラスオブジェクトの仮想シンボル更新クラスです。
 */
public class NCVReactionUpdator {

    /**
     * Type codes returned by getVSTypeByID; in this class only VWHITEBOX is compared against, in
     * updateVReaction.
     */
    private static final int VPLAYER = 0;
    private static final int VREACTION = 1;
    private static final int VREGULATOR = 2;
    private static final int VWHITEBOX = 3;

    /**
     * Shared VReaction list; updateVReaction returns at once while it is null.
     */
    private Vector m_vecVReaction;            //登録先のVReaction
    /**
     * Shared VPlayer list; updateVPlayerwithAssociation, setComplexOrModifiedInfo and
     * updateVirtualSymbolforTextOption iterate it directly, so it must be set before they run.
     */
    private Vector m_vecVPlayer;              //登録先のVPlayer
    /**
     * Set only by the NCVirtualSymbolUpdator constructor; methods that rebuild equations or reach
     * the player and option updators dereference it, so objects built with the other constructors
     * should only call methods that do not touch it, such as updateVReaction.
     */
    private NCVirtualSymbolUpdator m_virtualSymbolUpdator;      //子Updatorクラスに共通情報(VReaction, VPlayer)を引渡し、
                                                                //共通情報の更新あるいは参照を補佐する。

    public void setVectorVReaction(Vector vecVReaction) {
        // Stores the given vector reference itself, so later changes made here are visible to
        // every holder of that vector.
        m_vecVReaction = vecVReaction;
    }

    public void setVectorVPlayer(Vector vecVPlayer) {
        m_vecVPlayer = vecVPlayer;
    }

    //constructor.
    public NCVReactionUpdator() {
    }

    //constructor.
    public NCVReactionUpdator(Vector vecReaction) {
        // Only the reaction list is set here; the player list and parent updator stay null.
        super();
        this.m_vecVReaction = vecReaction;
    }

    //constructor.
    public NCVReactionUpdator(Vector vecReaction, Vector vecPlayer) {
        // Runs the empty constructor first, then assigns both shared lists.
        this();
        this.m_vecVReaction = vecReaction;
        this.m_vecVPlayer = vecPlayer;
    }

    public NCVReactionUpdator(NCVirtualSymbolUpdator vsUpdator) {
        // Takes commReaction and commPlayer from the parent's main panel, so this updator works on
        // the same vectors as the rest of the application.
        this(vsUpdator.getMainPanel().commReaction, vsUpdator.getMainPanel().commPlayer);
        this.m_virtualSymbolUpdator = vsUpdator;
    }

    /**
     * ReactionIfの子クラスからなるシンボルの共通情報を更新します。
     */
    public void updateVReaction(ReactionIf symbol) throws Exception {

        // Without a reaction list there is nothing to update, so the call is a silent no-op.
        if ((m_vecVReaction == null)) {
            return;
        }

        if (symbol == null) {
            return;
        }

        try {

            // Linear search by reaction ID; only the first VReaction whose reaction ID matches is
            // updated, after which the method returns.
            for (int i = 0; i < m_vecVReaction.size(); i++) {

                VReaction vr = (VReaction) m_vecVReaction.elementAt(i);

                if (!symbol.getID().equals(vr.getReaction_id())) {
                    continue;
                }

                //complexOrModifiedの情報をさがしにいく
                if (symbol.getType().equals("301") || symbol.getType().equals("302")) {//BindingOval or BindingChemSymbol
                    // For the two binding types, the VPlayer of the complex is moved to the
                    // complex shape's centre before the line data is copied.
                    setComplexOrModified(symbol);
                }

                //接続情報をセット
                EdgePoint ep;
                //座標1
                ep = symbol.getEdgePoint(0);
                // Edge point 0 becomes the line's first coordinate; when it is missing, the
                // coordinate is stored as the string "0".
                if (ep != null) {
                    //接続先がWhiteBoxの場合には、座標の更新を行わない。
                    if (getVSTypeByID(ep.getConnectID()) != VWHITEBOX) {
                        vr.setLineLocation_x1(Integer.toString(ep.getX()));
                        vr.setLineLocation_y1(Integer.toString(ep.getY()));
                    }

                } else {
                    vr.setLineLocation_x1("0");
                    vr.setLineLocation_y1("0");

                }
                //座標2
                ep = symbol.getEdgePoint(1);
                if (ep != null) {
                    if (getVSTypeByID(ep.getConnectID()) != VWHITEBOX) {
                        vr.setLineLocation_x2(Integer.toString(ep.getX()));
                        vr.setLineLocation_y2(Integer.toString(ep.getY()));
                    }
                } else {
                    vr.setLineLocation_x2("0");
                    vr.setLineLocation_y2("0");
                }
                // The segment count is stored as a string like every other VReaction coordinate.
                vr.setLineLocation_segment(Integer.toString(symbol.getSegment()));

                //初期化
                vr.setSegmentStatus_cx1(null);
                vr.setSegmentStatus_cy1(null);
                vr.setSegmentStatus_cx2(null);
                vr.setSegmentStatus_cy2(null);
                vr.setSegmentStatus_cx3(null);
                vr.setSegmentStatus_cy3(null);
                vr.setSegmentStatus_cx4(null);
                vr.setSegmentStatus_cy4(null);

                //コントロールポイント
                Vector vEp = symbol.getEdgePoints();
                // Edge points 2 to 5 map to control points 1 to 4. For example, with four edge
                // points, index 2 fills cx1/cy1 and index 3 fills cx2/cy2, while cx3 to cy4 stay
                // null; edge points beyond index 5 are ignored.
                for (int k = 2; k < vEp.size() && k < 6; k++) {   //0,1は直線のEdgePoint -> 先に処理済み
                    EdgePoint vep = (EdgePoint) vEp.elementAt(k);
                    switch (k) {
                        case 2:
                            vr.setSegmentStatus_cx1(Integer.toString(vep.getX()));
                            vr.setSegmentStatus_cy1(Integer.toString(vep.getY()));
                            break;
                        case 3:
                            vr.setSegmentStatus_cx2(Integer.toString(vep.getX()));
                            vr.setSegmentStatus_cy2(Integer.toString(vep.getY()));
                            break;
                        case 4:
                            vr.setSegmentStatus_cx3(Integer.toString(vep.getX()));
                            vr.setSegmentStatus_cy3(Integer.toString(vep.getY()));
                            break;
                        case 5:
                            vr.setSegmentStatus_cx4(Integer.toString(vep.getX()));
                            vr.setSegmentStatus_cy4(Integer.toString(vep.getY()));
                            break;
                    }
                }
                // Only one VReaction is updated per call, even if more than one carries the same
                // reaction ID.
                return;
            }
        } catch (Exception e) {
            // The exception is printed and then rethrown, so the caller still sees the failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * セットするComplexOrModifiedの情報が記載されたPlayer情報を探す。
     *
     * @param symbol
     */
    private void setComplexOrModified(ReactionIf symbol) {

        // These messages go to printErrorMessge, whose body is empty, so both checks simply
        // return.
        if (m_vecVPlayer == null) {
            printErrorMessge("BindingOval の VPlayer を更新できませんでした。 VPlayer is " + m_vecVPlayer);
            return;
        }
        if (symbol == null) {
            printErrorMessge("BindingOval の VPlayer を更新できませんでした。 ReactionIf is " + symbol);
            return;
        }

        // Looks for the VPlayer whose first reaction ID is this binding and whose first top tag is
        // "AfterReaction", meaning the player produced by this binding.
        for (int i = 0; i < m_vecVPlayer.size(); i++) {
            VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(i);

            if (vp.getReaction_id() == null || vp.getReaction_id().size() <= 0) {
                continue;
            }
            String bindingID = (String) vp.getReaction_id().firstElement();
            if (bindingID != null && symbol.getID().equals(bindingID)) {
                // Only the first elements of the reaction-ID and top-tag vectors are inspected; a
                // player whose first entry belongs to another reaction is skipped even if a later
                // entry matches.
                if ("AfterReaction".equals((String) vp.getTopTag().firstElement())) {

                    shapeIf shape;
                    if (symbol instanceof BindingSymbol) {
                        shape = ((BindingSymbol) symbol).getComplexOrModified();
                    } else if (symbol instanceof BindingChemSymbol) {
                        shape = ((BindingChemSymbol) symbol).getComplexOrModified();
                    } else {
                        // Any other ReactionIf type ends the search without changing a VPlayer.
                        return;
                    }

                    // The complex shape's centre CX/CY becomes the player's location, stored as
                    // strings; the method stops at the first matching player.
                    vp.setLocation_x(String.valueOf(shape.getCX()));
                    vp.setLocation_y(String.valueOf(shape.getCY()));
                    return;
                }
            }
        }
    }

    /**
     * Argumentのreactionの各EdgePointの接続先VPlayerに、reactionへの接続情報が無ければ追加し、
     * 反応式を更新する。
     * @param reaction
     */
    public void updateVPlayerwithAssociation(ReactionIf reaction) {

        // Every edge point is visited, not only the first two; endpoints whose non-whitebox
        // connect ID is empty are skipped.
        Vector vEp = reaction.getEdgePoints();
        for (int k = 0; k < vEp.size(); k++) {
            EdgePoint ep = (EdgePoint) vEp.elementAt(k);
            if (!"".equals(ep.getConnectIDNotWhitebox())) {
                for (int j = 0; j < m_vecVPlayer.size(); j++) {
                    VPlayer vpl = (VPlayer) m_vecVPlayer.elementAt(j);
                    Vector vpl_re = vpl.getReaction_id();

                    // Only the first VPlayer with a matching player ID is handled, because of the
                    // break at the end of this block.
                    if (ep.getConnectIDNotWhitebox().equals(vpl.getPlayer_id())) {
                        //Argument Reaction IDがない場合は新規追加する.
                        boolean flg = false;
                        String id = "";
                        // A duplicate check, so repeated calls for the same reaction do not
                        // register it twice; a null reaction-ID vector counts as having no
                        // entries.
                        for (int h = 0; vpl_re != null && h < vpl_re.size(); h++) {
                            id = (String) vpl_re.elementAt(h);
                            if (reaction.getID().equals(id)) {
                                flg = true;
                                break;
                            }
                        }
                        if (flg == false) {
                            // The reaction ID, regulator ID, option text and top tag are appended
                            // together so that index n refers to the same connection in all four
                            // parallel vectors.
                            vpl.addReaction_id(reaction.getID());
                            vpl.addRegulator_id("");
                            vpl.addOptionTextAll("");
                            // An endpoint with direct 0 is the input side and is tagged
                            // "PreReaction"; every other direct value is tagged "AfterReaction".
                            if(ep.getDirect() == 0){
                                vpl.addTopTag("PreReaction");
                            }else{
                                vpl.addTopTag("AfterReaction");
                            }
                        }
                        break;
                    }
                }
            }
        }
        // After the registrations, equations are regenerated from EquationMGR's available
        // reactions, and the static network panel reloads its equation display.
        EquationMGR equationMGR = new EquationMGR(m_virtualSymbolUpdator.getMainPanel());
        equationMGR.GenerateEquation(equationMGR.AvailableReaction());
        m_virtualSymbolUpdator.getMainPanel();
        MainPanel.NC.reloadDE();
    }

    /**
     * 自動命名ロジックのループを検出する。
     * 接続によってループが生じる場合はtrueを返します。
     * @param connectEp
     * @return
     */
    public boolean isAutoNamingPlayerRoop(EdgePoint connectEp) {
        // The endpoint's belong type is used as the reaction ID for a lookup in the static
        // commReaction list; an unknown reaction or missing attribute means no loop.
        String reactionID = connectEp.getBelongType();
        VReaction vReaction = NCVirtualSymbolScanner.searchReaction(MainPanel.commReaction, reactionID);
        if (vReaction == null) {
            return false;
        }
        String attribute = vReaction.getReactionAttribute_no();
        if (attribute == null) {
            return false;
        }
        // Only reactions with attribute 1, 2, 3, 4 or 11 take part in the loop check; all other
        // attributes return false.
        if (attribute.equals("3")
                || attribute.equals("4")
                || attribute.equals("1")
                || attribute.equals("2")
                || attribute.equals("11")) {
            EdgePoint anotherEp = connectEp.getAnother();
            // Both searches start with the other end's player as the target. The first walks from
            // the player this endpoint connects to, and the second from the other end itself, so
            // it finds an existing route that already returns to that player. For example, a new
            // line whose input is P and whose output is Q is refused if an existing qualifying
            // reaction leads from Q to P.
            if (searchRootRecursive(anotherEp.getConnectIDNotWhitebox(), connectEp.getDirect(), connectEp.getConnectIDNotWhitebox())) {
                return true;
            }
            if (searchRootRecursive(anotherEp.getConnectIDNotWhitebox(), connectEp.getDirect(), anotherEp.getConnectIDNotWhitebox())) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 自動命名ロジックに使用されるReactionの接続をたどり、initialIDに戻る経路があるか再帰的に調べます。
     * @param initialID
     * @param direct
     * @param playerID
     * @return
     */
    private boolean searchRootRecursive(String initialID, int direct, String playerID) {
        // An empty or null ID, or a direct value other than 0 or 1, ends this branch of the search
        // with false.
        if (initialID == null || initialID.length() < 1) {
            return false;
        }
        if (playerID == null || playerID.length() < 1) {
            return false;
        }
        if (direct != 0 && direct != 1) {
            return false;
        }
        // Only IDs beginning with "pl" are followed, so genes and other symbols end a path; the ID
        // must be at least two characters long for substring to succeed.
        String head = playerID.substring(0, 2);
        if (!"pl".equals(head)) {
            return false;
        }
        // A player ID with no symbol on the canvas cannot extend the path.
        SymbolIf playerSymbol = getPlayerSymbol(playerID);
        if (playerSymbol == null) {
            return false;
        }
        // searchDirect is the opposite end-type. From the current player, the walk follows only
        // lines that touch it on that opposite side, which keeps every step of the path in one
        // flow direction.
        int searchDirect = 1 - direct;
        Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
        for (int k = 0; k < vShape.size(); k++) {
            SymbolIf symbol = (SymbolIf) vShape.get(k);
            // Only canvas symbols whose ID begins with "re" are reactions worth following.
            head = symbol.getID().substring(0, 2);
            if (!"re".equals(head)) {
                continue;
            }
            // Reactions whose attribute is outside 1, 2, 3, 4 and 11 are skipped here, the same
            // filter used in isAutoNamingPlayerRoop.
            VReaction vReaction = NCVirtualSymbolScanner.searchReaction(MainPanel.commReaction, symbol.getID());
            String attribute = vReaction.getReactionAttribute_no();
            if (attribute == null) {
                continue;
            }
            if (!(attribute.equals("3")
                    || attribute.equals("4")
                    || attribute.equals("1")
                    || attribute.equals("2")
                    || attribute.equals("11"))) {
                continue;
            }
            // Binding symbols hold their sub-lines in an option vector, and each sub-line is
            // checked at both endpoints 0 and 1.
            if ((symbol instanceof BindingSymbol) || (symbol instanceof BindingChemSymbol)) {
                Vector vLine = ((optionIf) symbol).getVector();
                for (int m = 0; m < vLine.size(); m++) {
                    ReactionIf reaction = (ReactionIf) vLine.get(m);
                    for (int h = 0; h < 2; h++) {
                        EdgePoint ep = reaction.getEdgePoint(h);
                        if (ep.getConnectIDNotWhitebox().equals(playerID)) {
                            if (ep.getDirect() == searchDirect) {
                                // If the far end is the initial player, a loop is found; otherwise
                                // the walk recurses from that far end with the same target and
                                // direction.
                                if (initialID.equals(ep.getAnother().getConnectIDNotWhitebox())) {
                                    return true;
                                }
                                if (searchRootRecursive(initialID, direct, ep.getAnother().getConnectIDNotWhitebox())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } else {
                // A plain reaction is checked directly at its two endpoints, using the same rules
                // as the sub-lines above.
                ReactionIf reaction = (ReactionIf) symbol;
                for (int h = 0; h < 2; h++) {
                    EdgePoint ep = reaction.getEdgePoint(h);
                    if (ep.getConnectIDNotWhitebox().equals(playerID)) {
                        if (ep.getDirect() == searchDirect) {
                            if (initialID.equals(ep.getAnother().getConnectIDNotWhitebox())) {
                                return true;
                            }
                            if (searchRootRecursive(initialID, direct, ep.getAnother().getConnectIDNotWhitebox())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
       // No qualifying path from this player reached initialID.
       return false;
    }

    /**
     * キャンバス上からShapeCtrlのvectorを取得し、playerIDに一致するシンボルがある場合、返します。
     * @param playerID
     * @return
     */
    private SymbolIf getPlayerSymbol(String playerID) {
        // Returns the first canvas symbol whose ID equals playerID exactly, or null when there is
        // no shape vector or no match.
        Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
        if (vShape == null) {
            return null;
        }
        for (int k = 0; k < vShape.size(); k++) {
            SymbolIf symbol = (SymbolIf) vShape.get(k);
            if (playerID.equals(symbol.getID())) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * 引数で渡ったEdgePointの接続先Playerが存在するか判定する。
     * 存在しない場合は接続情報を初期化してfalseを返す。
     * @param connectEp
     * @return
     */
    public boolean isPlayerConnectOK(EdgePoint connectEp) {

        // Only connect IDs beginning with "pl" are checked; genes and other targets always pass
        // with true.
        String connectID = connectEp.getConnectIDNotWhitebox();

        if ("pl".equals(connectID.substring(0, 2))) {
            // A missing VPlayer, or one with an empty name, clears the endpoint's connect ID and
            // player name and sets X2/Y2 to -1, so the line is left unattached and false is
            // returned.
            VPlayer vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer, connectID);
            if (vPlayer == null) {
                connectEp.setConnectIDNotWhitebox("");
                connectEp.setConnectPlayerName("");
                connectEp.setX2(-1);
                connectEp.setY2(-1);
                return false;
            } else if (vPlayer != null) {
                if ("".equals(vPlayer.getPlayerName())) {
                    connectEp.setConnectIDNotWhitebox("");
                    connectEp.setConnectPlayerName("");
                    connectEp.setX2(-1);
                    connectEp.setY2(-1);
                    return false;
                } else if (vPlayer.getPlayerName().length() <= 0) {
                    connectEp.setConnectIDNotWhitebox("");
                    connectEp.setConnectPlayerName("");
                    connectEp.setX2(-1);
                    connectEp.setY2(-1);
                    return false;
                }

            }
        }
        // Non-player targets, and players with a non-empty name, keep the connection.
        return true;
    }

    /**
     * 引数に渡ったReactionIfの接続に応じて、VirtualSymbol(VPlayer等）を更新します
     * @param reaction
     */
    public void updateVirtualSymbolforConnect(ReactionIf reaction) {

        Vector edgePoints = reaction.getEdgePoints();
        // Only the two line endpoints, indexes 0 and 1, are processed; endpoints whose
        // isConnectedNow is false are skipped.
        for (int epIndex = 0; epIndex < 2; epIndex++) {

            EdgePoint connectEdge = (EdgePoint) edgePoints.elementAt(epIndex);
            boolean isConnectedNow = connectEdge.isConnectedNow();

            if (!isConnectedNow) {
                continue;
            }

            //VPlayerの存在チェック.
            //VPlayerが存在しない場合、接続情報を初期化する。
            if (!isPlayerConnectOK(connectEdge)) {

                return;
            }
            //自動命名ロジックループの解消.
            if (isAutoNamingPlayerRoop(connectEdge)) {

                connectEdge.setConnectIDNotWhitebox("");
                connectEdge.setConnectPlayerName("");
                connectEdge.setX2(-1);
                connectEdge.setY2(-1);

                Object[] optionsBackupRead = {"OK"};
                JOptionPane.showOptionDialog(
                        MainPanel.NC,
                        "This line cannot be connected with the symbol, \nsince infinite loop may be generated.",
                        "CADLIVE",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        optionsBackupRead,
                        optionsBackupRead[0]);
                return;
            }

            //属性315の場合の処理.
            if(reaction.getAttribute().equals("315")){
                this.m_virtualSymbolUpdator.AVAILABLE_DATA.removeDecomposition(reaction.getEdgePoint(0).getConnectIDNotWhitebox());
                this.m_virtualSymbolUpdator.getNCVPlayerUpdator().updateVirtualSymbolToPlayerConnect(reaction, connectEdge);
                this.m_virtualSymbolUpdator.createChemicalEquation();
                return;
            }else{
                // The player updator records the connection for this endpoint before any complex
                // or equation work.
                this.m_virtualSymbolUpdator.getNCVPlayerUpdator().updateVirtualSymbolToPlayerConnect(reaction, connectEdge);

                // The remaining steps run only when the opposite endpoint is also attached, so the
                // line joins two symbols.
                if (connectEdge.getAnother() != null) {
                    EdgePoint another = connectEdge.getAnother();
                    if (another.getConnectIDNotWhitebox() != null && another.getConnectIDNotWhitebox().length() > 0) {
                        try {
                            // A failure in setRegulatorComplex is printed and ignored, so the
                            // complex, name and equation updates still run.
                            this.m_virtualSymbolUpdator.AVAILABLE_DATA.setRegulatorComplex(reaction.getID());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The order is complex info first, then player names and decomposition,
                        // then equation generation, because each step reads the data the previous
                        // one updated.
                        setComplexOrModifiedInfo(reaction);
                        AvailableData availableData = new AvailableData(this.m_virtualSymbolUpdator.getMainPanel());
                        availableData.setPlayerNames();
                        availableData.DecompositionSet();

                /*化学反応式*/
                        EquationMGR equationMGR = new EquationMGR(this.m_virtualSymbolUpdator.getMainPanel());
                        equationMGR.GenerateEquation(equationMGR.AvailableReaction());
                    }
                }
            }
        }
    }

    /**
     * Reactionの反応物をチェックして、反応物が存在する場合、反応式を作成・更新します。
     * @param reaction
     */
    private void createChemicalEquation(ReactionIf reaction) {
        // The equation is rebuilt through the parent updator only when the other end of edge point
        // 0 is attached to something.
        if (reaction.getEdgePoint(0).getAnother() != null) {
            EdgePoint another = reaction.getEdgePoint(0).getAnother();
            if (another.getConnectIDNotWhitebox() != null && another.getConnectIDNotWhitebox().length() > 0) {
                this.m_virtualSymbolUpdator.createChemicalEquation();
            }
        }
    }

    /**
     * 引数に渡ったReactionIf情報がComplexOrModifiedに対して、
     * 処理が必要な場合、引数に渡った情報を元に処理を実行します
     * @param reaction
     */
    public void setComplexOrModifiedInfo(ReactionIf reaction) {
        // Type 301 is handled as a BindingSymbol, 302 as a BindingChemSymbol, and 303, 304 and 311
        // as ReactionIfPlus; any other type does nothing.
        if (reaction.getType() != null && reaction.getType().equals("301")) {
            shapeIf oval = ((BindingSymbol) reaction).getComplexOrModified();
            try {
                //複合物
                createNextJunctionPlayer((JunctionPlayer) oval);

                boolean existPlayer = false;
                // An existing VPlayer for the complex gets its connection information refreshed by
                // the player updator.
                for (int k = 0; k < this.m_vecVPlayer.size(); k++) {
                    VPlayer vPlayer = (VPlayer) this.m_vecVPlayer.elementAt(k);
                    if (oval.getID().equals(vPlayer.getPlayer_id())) {
                        this.m_virtualSymbolUpdator.getNCVPlayerUpdator().addConnectedInformation(vPlayer);
                        existPlayer = true;
                        break;
                    }
                }
                //Player未登録の場合、名前のある接続先Playerが2つ以上あればVPlayerを作成する
                if (existPlayer == false) {
                    // Counts sub-lines whose endpoint 1 connects to an ID longer than two
                    // characters that belongs to a named symbol on the canvas. For example,
                    // binding two named players gives 2 and creates a VPlayer, while one named and
                    // one unnamed player gives 1 and creates none.
                    int preCount = 0;
                    Vector vReaction = ((BindingSymbol) reaction).getVector();
                    for (int k = 0; k < vReaction.size(); k++) {
                        ReactionIf reactionIf = (ReactionIf) vReaction.get(k);
                        EdgePoint ep = reactionIf.getEdgePoint(1);
                        if (ep.getConnectIDNotWhitebox() != null && ep.getConnectIDNotWhitebox().length() > 2) {
                            SymbolIf symbolIf = getSymbolPlayer(ep.getConnectIDNotWhitebox());
                            if (symbolIf != null && symbolIf.getPlayerName().length() > 0) {
                                preCount++;
                            }
                        }
                    }

                    if (preCount >= 2) {
                        VPlayer vPlayer = ((BindingSymbol) reaction).createVPlayer();
                        if(vPlayer != null) {
                            // The new VPlayer is added to the static commPlayer list with an empty
                            // name before its connection information is filled in.
                            MainPanel.commPlayer.add(vPlayer);
                            vPlayer.setPlayerName("");
                            this.m_virtualSymbolUpdator.getNCVPlayerUpdator().addConnectedInformation(vPlayer);
                        }
                    }
                }
                // Runs after the VPlayer exists, so reactions attached to the complex can read its
                // name.
                callConnectJunction(reaction);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (reaction.getType() != null && reaction.getType().equals("302")) {
            // Mirrors the 301 branch for chemical bindings, with the same counting rule and
            // VPlayer creation.
            shapeIf oval = ((BindingChemSymbol) reaction).getComplexOrModified();
            try {
                //複合物 bindingchem
                createNextJunctionPlayer((JunctionPlayer) oval);

                boolean existPlayer = false;
                for (int k = 0; k < this.m_vecVPlayer.size(); k++) {
                    VPlayer vPlayer = (VPlayer) this.m_vecVPlayer.elementAt(k);
                    if (oval.getID().equals(vPlayer.getPlayer_id())) {
                        this.m_virtualSymbolUpdator.getNCVPlayerUpdator().addConnectedInformation(vPlayer);
                        existPlayer = true;
                        break;
                    }
                }
                //Player未登録の場合、名前のある接続先Playerが2つ以上あればVPlayerを作成する
                if (existPlayer == false) {
                    int preCount = 0;
                    Vector vReaction = ((BindingChemSymbol) reaction).getVector();
                    for (int k = 0; k < vReaction.size(); k++) {
                        ReactionIf reactionIf = (ReactionIf) vReaction.get(k);
                        EdgePoint ep = reactionIf.getEdgePoint(1);
                        if (ep.getConnectIDNotWhitebox() != null && ep.getConnectIDNotWhitebox().length() > 2) {
                            SymbolIf symbolIf = getSymbolPlayer(ep.getConnectIDNotWhitebox());
                            if (symbolIf != null && symbolIf.getPlayerName().length() > 0) {
                                preCount++;
                            }
                        }
                    }

                    if (preCount >= 2) {
                        VPlayer vPlayer = ((BindingChemSymbol) reaction).createVPlayer();
                        if(vPlayer != null) {
                            MainPanel.commPlayer.add(vPlayer);
                            vPlayer.setPlayerName("");
                            this.m_virtualSymbolUpdator.getNCVPlayerUpdator().addConnectedInformation(vPlayer);
                        }
                    }
                }
                callConnectJunction(reaction);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (reaction.getType() != null
                && (reaction.getType().equals("303")
                || reaction.getType().equals("304")
                || reaction.getType().equals("311"))) {

            // Plus-type reactions hold their own VPlayer, and the player updator refreshes its
            // entry for this reaction's ID.
            ReactionIfPlus reactionPlus = (ReactionIfPlus) reaction;
            try {
                VPlayer vPlayer = reactionPlus.getPlayer();
                this.m_virtualSymbolUpdator.getNCVPlayerUpdator().updateConnectedReaction(vPlayer, reaction.getID());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public void callConnectJunction(ReactionIf reaction) {

        // Only binding symbols have a complex shape; any other reaction returns without work.
        shapeIf player = null;
        if (reaction instanceof BindingSymbol) {
            player = ((BindingSymbol) reaction).getComplexOrModified();
        } else if (reaction instanceof BindingChemSymbol) {
            player = ((BindingChemSymbol) reaction).getComplexOrModified();
        } else {
            return;
        }

        // Scans canvas symbols whose ID begins with "re" for reactions attached to the complex.
        Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
        for (int k = 0; k < vShape.size(); k++) {
            SymbolIf symbol = (SymbolIf) vShape.get(k);

            String head = symbol.getID().substring(0, 2);
            if (!"re".equals(head)) {
                continue;
            }

            // A binding refreshes its options when any sub-line's endpoint 1 is the complex. The
            // call repeats once per matching sub-line, so a binding with two such lines is
            // refreshed twice.
            if ((symbol instanceof BindingSymbol) || (symbol instanceof BindingChemSymbol)) {
                Vector vReaction = ((optionIf) symbol).getVector();
                for (int h = 0; h < vReaction.size(); h++) {
                    ReactionIf reactionIf = (ReactionIf) vReaction.get(h);
                    EdgePoint ep = reactionIf.getEdgePoint(1);
                    if (player.getID().equals(ep.getConnectIDNotWhitebox())) {
                        this.m_virtualSymbolUpdator.getNCVOptionUpdator().updateVirtualSymbolforConnect((optionIf) symbol);
                    }
                }
            } else if (symbol instanceof ReactionIfPlus){
                // For a plus reaction whose endpoint 0 is the complex, the complex's name is
                // copied onto the reaction's VPlayer, which is then refreshed.
                ReactionIfPlus target = (ReactionIfPlus) symbol;
                EdgePoint ep = target.getEdgePoint(0);
                if (player.getID().equals(ep.getConnectIDNotWhitebox())) {
                    VPlayer vPlayer = target.getPlayer();
                    vPlayer.setPlayerName(player.getPlayerName());
                    this.m_virtualSymbolUpdator.getNCVPlayerUpdator().updateConnectedReaction(vPlayer, symbol.getID());

                }
            }
        }



    }

    /**
     * Returns the first canvas symbol with this ID, or null; unlike getPlayerSymbol it does not
     * check for a null shape vector.
     */
    public SymbolIf getSymbolPlayer(String player_id) {
        Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
        for (int k = 0; k < vShape.size(); k++) {
            SymbolIf symbol = (SymbolIf) vShape.get(k);
            if (symbol.getID().equals(player_id)) {
                return symbol;
            }
        }
        return null;
    }


    //ovalに接続している反応を探し、接続情報を更新する
    private void createNextJunctionPlayer(JunctionPlayer oval){
        // Reads symbols from the network panel's shape controller, without going through the image
        // panel as the other scans do.
        Vector symbols = null;

        this.m_virtualSymbolUpdator.getMainPanel();
        symbols = MainPanel.NC.getShapeCtrl().getVector();
        Iterator list = symbols.iterator();
        try {
        while (list.hasNext()){
            SymbolIf symbol  = (SymbolIf)list.next();
            if(symbol.getType().equals("301") || symbol.getType().equals("302")){
                Vector vReaction = ((optionIf)symbol).getVector();
                for (int k=0; k<vReaction.size(); k++) {
                    ReactionIf reaction = (ReactionIf) vReaction.get(k);
                    Vector vecEP = reaction.getEdgePoints();
                    for (int i = 0; i < 2; i++) {
                        EdgePoint ep = (EdgePoint) vecEP.elementAt(i);

                        if (!oval.getID().equals(ep.getConnectIDNotWhitebox())) {
                            continue;
                        }

                        // Only endpoints with direct 0, those that take the oval as input, get the
                        // oval's name and a recursive complex refresh of their parent binding.
                        if (ep.getDirect() == 0) {
                            if (reaction.getType().equals("301")) {
                                ep.setConnectPlayerName(oval.getPlayerName());
                                setComplexOrModifiedInfo((ReactionIf) symbol);
                            } else if(reaction.getType().equals("302")){
                                ep.setConnectPlayerName(oval.getPlayerName());
                                setComplexOrModifiedInfo((ReactionIf) symbol);
                            }
                        }
                    }
                }
            } else if(symbol.getType().equals("303") || symbol.getType().equals("304") || symbol.getType().equals("311")){
                ReactionIf reaction = (ReactionIf) symbol;
                EdgePoint ep = reaction.getEdgePoint(0);

                if (oval.getID().equals(ep.getConnectIDNotWhitebox())) {
                    VPlayer vPlayer = ((ReactionIfPlus) reaction).getPlayer();
                    this.m_virtualSymbolUpdator.getNCVPlayerUpdator().updateConnectedReaction(vPlayer, symbol.getID());
                }
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 引数に渡ったReactionIf情報がTextOptionに対して、
     * 処理が必要な場合、引数に渡った情報を元に処理を実行します
     * @param reaction
     */
    public void updateVirtualSymbolforTextOption(ReactionIf reaction) {

        // Reactions without a TextOption leave every VPlayer untouched.
        TextOption to = reaction.getTextOption();
        if (to == null) {
            return;
        }
        TextOptionPlayer top = to.getTextOptionPlayer();

        //A. 中心Playerの接続情報
        if (top != null) {

            //共通情報より、この結合情報を保持しているVPlayerを検索する。
            for (int k = 0; k < this.m_vecVPlayer.size(); k++) {

                VPlayer vpl = (VPlayer) this.m_vecVPlayer.elementAt(k);

                Vector vpl_re = vpl.getReaction_id();
                //Player_id == top_id
                if (top.getID().equals(vpl.getPlayer_id())) {

                    //接続先ReactionのIDをもつ接続状態を保持する箇所をみつける。
                    int upCount = 0;
                    // upCount ends as the index of this reaction in the VPlayer's parallel
                    // vectors; when it equals the vector size, no slot was found and part A stops.
                    for (upCount = 0; upCount < vpl_re.size(); upCount++) {
                        String id = (String) vpl_re.elementAt(upCount);
                        if (id.equals(reaction.getID())) {
                            break;
                        }
                    }
                    if (upCount >= vpl_re.size()) {
                        printErrorMessge("Connect information of CenterPlayer not found.");
                        break;
                    } else {
                        Vector vpl_top = vpl.getTopTag();
                        Vector vopt1 = vpl.getOptionTextString_PreNumber();
                        Vector vopt2 = vpl.getOptionTextString_AfterNumber();

                        // "+" marks the slot "PreReaction" and puts the number in the pre vector;
                        // "-" marks it "AfterReaction" and uses the after vector; any other sign
                        // clears all three. For example, sign "-" with number "2" at index 1 gives
                        // topTag[1]="AfterReaction", pre[1]="" and after[1]="2".
                        if ("+".equals(to.getSignCombo())) {
                            vpl_top.setElementAt("PreReaction", upCount);
                            vopt1.setElementAt(to.getNumberCombo(), upCount);
                            vopt2.setElementAt("", upCount);
                        } else if ("-".equals(to.getSignCombo())) {
                            vpl_top.setElementAt("AfterReaction", upCount);
                            vopt1.setElementAt("", upCount);
                            vopt2.setElementAt(to.getNumberCombo(), upCount);
                        } else {
                            vpl_top.setElementAt("", upCount);
                            vopt1.setElementAt("", upCount);
                            vopt2.setElementAt("", upCount);
                        }
                        // The centre player's name is replaced by the option's player text.
                        vpl.setPlayerName(to.getPlayerText());
                        break;
                    }
                }
            }
        }

        //B. 各EdgePointの接続先Player
        for (int h = 0; h < reaction.getEdgePoints().size(); h++) {
            EdgePoint ep = reaction.getEdgePoint(h);
            if (!"".equals(ep.getConnectIDNotWhitebox()) && ep.getConnectIDNotWhitebox() != null) {

                // Only direct values 0 (input) and 1 (output) are processed.
                if (ep.getDirect() != 0  &&  
                		ep.getDirect() != 1 ){
                	continue;
                }

                //共通情報より、対象のPlayerを保持するVPlayerを検索し、
                //該当VPlayerから接続相手のReactionオブジェクトへの接続情報をみつけ出し、
                //TextOptionから取得した値を設定する。
                String reactionID = null;
                // TransitionState endpoints and binding sub-lines record their belong type as the
                // reaction ID; other reactions use their own ID.
                if("TransitionState".equals(ep.getBelongLineType())){
                    reactionID = ep.getBelongType();
                }else if(reaction instanceof  BindingLine || reaction instanceof  BindingChemLine){
                    reactionID = ep.getBelongType();
                }else{
                    reactionID = reaction.getID();
                }

                int k;
                // Searches the shared list for the first VPlayer with the endpoint's player ID,
                // and only that VPlayer is changed.
                for (k = 0; k < this.m_vecVPlayer.size(); k++) {
                    VPlayer vpl = (VPlayer) this.m_vecVPlayer.elementAt(k);
                    //PlayerIDを保持するPlayerオブジェクトを探しにいく
                    if (!ep.getConnectIDNotWhitebox().equals(vpl.getPlayer_id())) {
                        continue;
                    }

                    Vector vre = vpl.getReaction_id();
                    Vector vpre = vpl.getOptionTextString_PreNumber();
                    Vector vaft = vpl.getOptionTextString_AfterNumber();
                    //ReactionのIDを保持しているところを探す
                    int j = 0;
                    // Only the first slot whose reaction ID matches is written; when none matches,
                    // j equals the size and a message is sent.
                    for (j = 0; j < vre.size(); j++) {
                        String re_id = (String) vre.elementAt(j);
                        if (!reactionID.equals(re_id)) {
                            continue;
                        } else {
                            if (ep.getDirect() == 0) {//入力側。
                                vpre.setElementAt(to.getPreCombo(), j);
                                vaft.setElementAt("", j);
                            } else if (ep.getDirect() == 1) {//出力側。
                                vpre.setElementAt("", j);
                                vaft.setElementAt(to.getAfterCombo(), j);

                            } else {
                                vpre.setElementAt("", j);
                                vaft.setElementAt("", j);
                                printErrorMessge("TextOption set field not found. " + " ep.direct=" + ep.getDirect());
                            }
                            break;
                        }
                    }
                    if (j >= vre.size()) {
                        printErrorMessge("TextOption set connection not found. " + " connectID="  + ep.getBelongType());
                    }
                    break;
                }

                //共通情報に無い場合は、反応シンボルが保持するVPlayerを探す
                if (k >= this.m_vecVPlayer.size()) {
                    VPlayer vPlayer = searchVirtualPlayerBelongAssociation(ep.getConnectIDNotWhitebox());
                    if (vPlayer == null) {
                        printErrorMessge("Specified VPlayer not found to record TextOption data. Player_id="  + ep.getConnectIDNotWhitebox());
                        continue;
                    }

                    int n = 0;
                    Vector vPlayerRe = vPlayer.getReaction_id();
                    Vector vPlayerPre = vPlayer.getOptionTextString_PreNumber();
                    Vector vPlayerAft = vPlayer.getOptionTextString_AfterNumber();
                    // Unlike the shared-list path, every matching slot in this VPlayer is written,
                    // not only the first.
                    for (n = 0; n < vPlayerRe.size(); n++) {
                        String vPlayerReID = (String) vPlayerRe.elementAt(n);
                        if (reactionID.equals(vPlayerReID)) {
                            if (ep.getDirect() == 0) {//入力側。
                                vPlayerPre.setElementAt(to.getPreCombo(), n);
                                vPlayerAft.setElementAt("", n);
                            } else if (ep.getDirect() == 1) {//出力側。
                                vPlayerPre.setElementAt("", n);
                                vPlayerAft.setElementAt(to.getAfterCombo(), n);

                            } else {
                                vPlayerPre.setElementAt("", n);
                                vPlayerAft.setElementAt("", n);
                            }
                        }
                    }
                }
            }
        }

        //AvailableMAPの作成
        AvailableData availableData = new AvailableData(this.m_virtualSymbolUpdator.getMainPanel());
        availableData.setPlayerNames();

        /*化学反応式*/
        EquationMGR equationMGR = new EquationMGR(this.m_virtualSymbolUpdator.getMainPanel());
        equationMGR.GenerateEquation(equationMGR.AvailableReaction());
        this.m_virtualSymbolUpdator.getMainPanel();
        MainPanel.NC.reloadDE();
    }

    /**
     * 反応シンボル(303, 304, 305, 306)が保持するVPlayerから、接続IDに一致するものを検索します。
     * @param connectID
     * @return
     */
    public VPlayer searchVirtualPlayerBelongAssociation(String connectID){
        Vector symbols = null;

        this.m_virtualSymbolUpdator.getMainPanel();
        symbols = MainPanel.NC.getShapeCtrl().getVector();
        // Only "re" symbols of types 303 to 306 are searched; the first whose held VPlayer has the
        // given ID is returned, or null.
        for (int k=0; k<symbols.size(); k++) {
            SymbolIf symbol  = (SymbolIf)symbols.elementAt(k);
            String head = symbol.getID().substring(0, 2);
            if (!"re".equals(head)) {
                continue;
            }
            if("303".equals(symbol.getType()) || "304".equals(symbol.getType())
                    || "305".equals(symbol.getType()) || "306".equals(symbol.getType())) {
                VPlayer Player = ((ReactionIfPlus)symbol).getPlayer();
                if (Player != null) {
                    if (connectID.equals(Player.getPlayer_id())) {
                        return Player;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 引数のIDから共通情報のオブジェクトを検索するときに使用します。
     * 各VObjectごとにIDの先頭が固定であるため、その情報をもとに共通情報のタイプ（PLAYER or GENE or REACTION or REGULATOR or WHITEBOX）
     * を判定します。
     * @param id
     * @return
     */
    private int getVSTypeByID(String id){
        // indexOf matches the code anywhere in the ID, not just at the start, and the tests run in
        // order, so an ID containing both "pl" and "wb" is classed as VPLAYER. For example, "wb3"
        // gives VWHITEBOX, while an ID with none of the codes gives -1.
        if (!(id.indexOf("pl") == -1)) {		//pl
            return VPLAYER;
        } else if (!(id.indexOf("ge") == -1)) {	//ge
            return VPLAYER;
        } else if (!(id.indexOf("re") == -1)) {	//re
            return VREACTION;
        } else if (!(id.indexOf("rg") == -1)) {	//rg
            return VREGULATOR;
        } else if (!(id.indexOf("wb") == -1)) {	//wb
            return VWHITEBOX;
        } else {//どれでもない
            return -1;
        }
    }

    /**
     * Empty body, so every error message passed here is discarded.
     */
    private void printErrorMessge(Object msg) {
    }

    /**
     * Also empty; message text passed here has no effect.
     */
    private void printMessge(Object msg) {
    }

}
