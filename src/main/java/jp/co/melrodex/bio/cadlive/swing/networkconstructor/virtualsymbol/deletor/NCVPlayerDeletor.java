/*
 * Removes a virtual player record from the reader's shared player list and then cleans up
 * everything tied to it: gene reactions, blind decomposition data, regulator complexes,
 * automatically generated reactions and junction players. After that it rebuilds the decomposition
 * set and the equations and reloads the element list. Each player keeps five index-aligned vectors
 * (reaction ID, regulator ID, top tag, and the after- and pre-number option texts), and every slot
 * removal here edits all five together so the indices stay matched. State is shared through the
 * owning NCVirtualSymbolDeletor's reader and through the static MainPanel lists.
 * removeJunctionPlayer calls back into removeVPlayer, so one deletion can remove further players.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

public class NCVPlayerDeletor {

    /**
     * Set only by the two-argument constructor. Every public method reaches the shared lists
     * through it, so it must be non-null before any call.
     */
    private NCVirtualSymbolDeletor m_ncVirtualSymbolDeletor;

    private AvailableData getAvailableData() {
        return m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().AVAILABLE_DATA;
    }

    private EquationMGR getEquationMGR() {
        return m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().EQUATION_MGR;
    }

    public NCVPlayerDeletor() {
        super();
    }

    public NCVPlayerDeletor(NCVirtualSymbolDeletor ncVSDeletor) {
        this();
        m_ncVirtualSymbolDeletor = ncVSDeletor;
    }

    /**
     * Only IDs longer than two characters that start with "pl" are passed on. For example, "pl7"
     * is handled, while "pl", "re7" or a null ID return without doing anything.
     */
    public void removeVPlayer(shapeIf symbol) {
        if (symbol == null || symbol.getID() == null || symbol.getID().length() <= 2) {
            return;
        }
        String symbolID = symbol.getID();
        if (symbolID.substring(0, 2).equals("pl")) {
            removeVPlayer(symbolID);
        }
    }

    /**
     * Removes the first VPlayer whose ID equals symbolID and then runs the cleanup chain. The
     * player-name reset, equation rebuild and element reload at the end run even when no player
     * matched.
     */
    public void removeVPlayer(String symbolID) {
        if (symbolID == null) {
            printErrorMessage("VPlayer の削除を実行できませんでした。 VPlayer ID is " + symbolID);
            return;
        }
        VPlayer targetVPlayer = null;
        // The iterator removes from the reader's own vector, so every later lookup through the
        // reader no longer sees this player.
        Iterator vPlayerList = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVPlayer().iterator();
        boolean flg = false;
        while (vPlayerList.hasNext()) {
            targetVPlayer = (VPlayer) vPlayerList.next();
            if (symbolID.equals(targetVPlayer.getPlayer_id())) {
                flg = true;
                vPlayerList.remove();
                break;
            }
        }
        // targetVPlayer only holds the removed player when flg is true. Without a match it would
        // hold the last element of the list, which is why the flag guards the cleanup.
        if (flg) {
            // このPlayerのRegulatorに存在するGene,PlayerのRegulatorを削除する
            m_ncVirtualSymbolDeletor.getNCVGeneDeletor().removeGeneReaction(targetVPlayer.getReaction_id(), targetVPlayer.getRegulator_id());
            // 盲点分解情報を削除
            getAvailableData().removeBlindDecomposition(targetVPlayer);
            // RegulatorComplex の更新
            if (!"9".equals(targetVPlayer.getMaterial_no()) && !"10".equals(targetVPlayer.getMaterial_no())) {
                // Regulator complexes are recomputed from the player's reaction IDs only when the
                // material number is neither "9" nor "10". A failure is printed and the deletion
                // carries on.
                try {
                    getAvailableData().setRegulatorComplex(targetVPlayer.getReaction_id());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // 自動アノテーション反応の削除
            removeAutomaticGenerateReaction(targetVPlayer);
            // すべての分解シンボルリストを更新
            getAvailableData().DecompositionSet();
            
            // このPlayerが削除される前にTopTag情報を見て
            for (int i=0;i<targetVPlayer.getTopTag().size();i++) {
                // The top-tag and reaction-ID vectors share indices, so the tag at i selects the
                // reaction at i. For example, tags ["AfterReaction","Modifier"] recompute only
                // reaction_id[1]. These vectors were already shortened by
                // removeAutomaticGenerateReaction above.
                if ("Modifier".equals((String) targetVPlayer.getTopTag().elementAt(i))) {
                    // Modifierの場合
                    try {
                        getAvailableData().setRegulatorComplex((String) targetVPlayer.getReaction_id().elementAt(i));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // The first failure ends the loop, so later Modifier entries are not
                        // recomputed.
                        break;
                    }
                }
            }
            // 結合肯定反応による結合Playerの削除
            // RefPlayerではなく通常のPlayerで実行
            if (!"9".equals(targetVPlayer.getMaterial_no()) && !"10".equals(targetVPlayer.getMaterial_no())) {
                // This runs after the automatic reactions were stripped from the player, so only
                // the reaction slots that remain are checked for junction players.
                removeJunctionPlayer(targetVPlayer);
            }
        }
        // 未接続のRefPlayer名を再設定する
        getAvailableData().setPlayerNames();
        
        // 言語式を再生成
        getEquationMGR().GenerateEquation(getEquationMGR().AvailableReaction());
        // 要素リストリロード
        m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getMainPanel();
        // The element list is reloaded through the static MainPanel.NC reference.
        MainPanel.NC.reloadDE();
    }

    /**
     * 反応に付随したPlayer内の情報を削除する (Modifier等) 反応を削除する際に呼ばれる
     * 
     * @param reaction_id 削除する反応のID
     */
    public void removeAttachmentReactionInfo(String reaction_id) {
        // Runs in two passes. The first pass edits players in place. Players with material number
        // "10" are only queued for removal. For other players, each slot holding reaction_id is
        // either blanked (Modifier) or removed from all five vectors. The second pass deletes the
        // queued players.
        Vector vecVPlayer = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVPlayer();
        // 削除予定のテキストオプションIDを格納するベクタ（結合Playerを削除するさいに必要
        Vector deleteTextOption = new Vector();
        for (int i = 0; i < vecVPlayer.size(); i++) {
            VPlayer vp = (VPlayer) vecVPlayer.elementAt(i);
            Vector vecReaction_ID = vp.getReaction_id();
            if (vecReaction_ID == null) {
                continue;
            }
            // 結合Playerの場合は削除予定リストに情報を格納
            if ("10".equals(vp.getMaterial_no())) {
                // For a material-"10" player, only its first reaction entry decides whether it is
                // queued. Such a player is never edited here.
                if (reaction_id.equals((String) vecReaction_ID.firstElement())) {
                    String player_id = new String(vp.getPlayer_id());
                    deleteTextOption.add(player_id);
                }
                continue;
            }
            for (int n = 0; n < vecReaction_ID.size(); n++) {
                String reactionID = (String) vecReaction_ID.elementAt(n);
                if (reactionID.equals(reaction_id)) {
                    // 反応タグで削除しないといけない
                    if (vp.getTopTag().elementAt(n) != null && vp.getTopTag().elementAt(n).equals("Modifier")) {
                        vp.getReaction_id().setElementAt("", n);
                    } else {
                        vp.getReaction_id().removeElementAt(n);
                        vp.getRegulator_id().removeElementAt(n);
                        vp.getTopTag().removeElementAt(n);
                        vp.getOptionTextString_AfterNumber().removeElementAt(n);
                        vp.getOptionTextString_PreNumber().removeElementAt(n);
                        // This steps back after the removal, because the next entry has moved into
                        // slot n. For example, removing index 2 of 4 moves the old index 3 to
                        // index 2, and that entry is then checked.
                        n--;
                        Vector vecVReaction = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVReaction();
                        // The deleted reaction's attribute is looked up in the reader's reaction
                        // list. Type "15" clears the player's decomposition reaction and turns
                        // decomposition "off", and type "313" clears the translational reaction
                        // ID.
                        String reactionType = NCVirtualSymbolScanner.checkReactionAttribute(vecVReaction, reaction_id);
                        if ("15".equals(reactionType)) {
                            vp.setDecompositionalReaction_id("");
                            vp.setPlayer_decomposition("off");
                        }
                        if (reactionType.equals("313")) {
                            vp.setTranslationalReaction_id("");
                        }
                    }
                }
            }
        }
        // 結合Player削除
        Iterator list = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVPlayer().iterator();
        while (list.hasNext()) {
            VPlayer vp = (VPlayer) list.next();
            for (int k = 0; k < deleteTextOption.size(); k++) {
                String symbolID = (String) deleteTextOption.get(k);
                if (symbolID.equals(vp.getPlayer_id())) {
                    list.remove();
                    break;
                }
            }
        }
        // 分解シンボルセットの更新
        getAvailableData().DecompositionSet();
        // 言語式を再生成
        getEquationMGR().GenerateEquation(getEquationMGR().AvailableReaction());
    }

    /**
     * 結合肯定反応ならば結合Playerを削除する(基本的にはRefPlayer以外の場合のみ呼ばれる)
     */
    public void removeJunctionPlayer(VPlayer targetPlayer) {
        // For each reaction slot whose regulator ID is empty, this asks
        // removeJunctionPlayer(String) for a player ID, clears that name from connected edge
        // points and deletes the player through removeVPlayer. That call can in turn reach this
        // method for the removed player.
        Vector vecVReaction_id = targetPlayer.getReaction_id();
        Vector vecRegulator_id = targetPlayer.getRegulator_id();
        if (vecVReaction_id == null || vecVReaction_id.size() < 1) {
            return;
        }
        Iterator list = vecVReaction_id.iterator();
        // The reaction and regulator vectors are walked in lockstep, and the loop stops at the end
        // of the shorter one.
        Iterator list2 = vecRegulator_id.iterator();
        String vpID = null;
        while (list.hasNext() && list2.hasNext()) {
            String reaction_id = (String) list.next();
            String reg_id = (String) list2.next();
            if (!"".equals(reg_id)) {
                continue;
            }
            vpID = removeJunctionPlayer(reaction_id);
            if (vpID != null) {
                // 結合肯定Playerを接続しているEdgePointからPlayer名を削除
                removeJunctionPlayerNameFromShapeCtrl(vpID);
                // 結合Playerを削除
                removeVPlayer(vpID);
            }
        }
    }

    /**
     * 結合肯定反応の接続線を調べ 結合肯定反応ならば結合Playerの関連付け情報を削除する 結合肯定反応でないならば何もしない
     * 
     * @param reactionID 結合肯定反応ID
     * @return 結合Player削除ならば、削除されるVPlayerのID、削除されないならnull
     */
    public String removeJunctionPlayer(String reactionID) {
        // The reaction is found in the static MainPanel.commReaction list, not in the reader's
        // reaction list.
        VReaction vreaction = NCVirtualSymbolScanner.searchReaction(MainPanel.commReaction, reactionID);
        if (vreaction == null) {
            return null;
        }
        String reactionAttributeNo = vreaction.getReactionAttribute_no();
        if (reactionAttributeNo == null) {
            return null;
        }
        Iterator playerList = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVPlayer().iterator();
        // For attributes "3", "4" and "11", this returns the first player that has this reaction
        // in a slot tagged "AfterReaction", skipping material numbers "9" and "10". Before
        // returning, it blanks that player's name on every shape with the same ID.
        if (reactionAttributeNo.equals("3")
                || reactionAttributeNo.equals("4")
                || reactionAttributeNo.equals("11")) {
            // 反応に接続されているPlayerからIDを検出する
            while (playerList.hasNext()) {
                VPlayer vp = (VPlayer) playerList.next();
                if ("10".equals(vp.getMaterial_no()) || "9".equals(vp.getMaterial_no())) {
                    continue;
                }
                Vector vpReaction = vp.getReaction_id();
                for (int i = 0; i < vpReaction.size(); i++) {
                    String reID = (String) vpReaction.elementAt(i);
                    if (reID == null || !reID.equals(reactionID)
                            || vp.getTopTag().elementAt(i) == null
                            || !vp.getTopTag().elementAt(i).equals("AfterReaction")) {
                        continue;
                    }
                    // Playerの名前をシェイプから削除
                    Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
                    for (int k = 0; k < vShape.size(); k++) {
                        SymbolIf symbol = (SymbolIf) vShape.get(k);
                        if (vp.getPlayer_id().equals(symbol.getID())) {
                            symbol.setPlayerName("");
                        }
                    }
                    // The method returns on the first match, so any other player with the same
                    // reaction is left untouched.
                    return vp.getPlayer_id();
                }
            }
        } else if (reactionAttributeNo.equals("1")
                || reactionAttributeNo.equals("2")) {
            // 結合肯定反応の形状情報取得
            Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
            for (int k = 0; k < vShape.size(); k++) {
                SymbolIf symbol = (SymbolIf) vShape.get(k);
                if (!reactionID.equals(symbol.getID()) || !(symbol instanceof optionIf)) {
                    continue;
                }
                int connectCount = 0;
                Vector vReaction = ((optionIf) symbol).getVector();
                for (int j = 0; j < vReaction.size(); j++) {
                    ReactionIf line = (ReactionIf) vReaction.get(j);
                    EdgePoint ep = line.getEdgePoint(1);
                    if (ep != null && ep.getConnectIDNotWhitebox().length() > 0) {
                        // 接続線を調べてPlayer名のある接続があるかどうかチェック
                        for (int h = 0; h < vShape.size(); h++) {
                            SymbolIf m_symbol = (SymbolIf) vShape.get(h);
                            if (!ep.getConnectIDNotWhitebox().equals(m_symbol.getID())) {
                                continue;
                            }
                            VPlayer vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer, m_symbol.getID());
                            if (m_symbol.getPlayerName() != null
                                    && m_symbol.getPlayerName().length() > 0
                                    && vPlayer != null
                                    && vPlayer.getPlayerName() != null
                                    && vPlayer.getPlayerName().length() > 0) {
                                connectCount++;
                                // Once a line has been matched to one named shape it counts once,
                                // so connectCount is at most the number of lines.
                                break;
                            }
                        }
                    }
                }
                // With fewer than two named partners, the product's ID is returned so the caller
                // deletes it. For example, one named partner gives connectCount 1 and the product
                // ID is returned, while two give null. Shapes that are neither BindingSymbol nor
                // BindingChemSymbol return null.
                if (connectCount < 2) {
                    shapeIf player = null;
                    if (symbol instanceof BindingSymbol) {
                        player = ((BindingSymbol) symbol).getComplexOrModified();
                    } else if (symbol instanceof BindingChemSymbol) {
                        player = ((BindingChemSymbol) symbol).getComplexOrModified();
                    } else {
                        return null;
                    }
                    return player.getID();
                } else {
                    return null;
                }
            }
        }
        // Reached for other attribute numbers, for an "AfterReaction" search with no hit, or when
        // no matching optionIf shape exists.
        return null;
    }

    /**
     * 結合カテゴリのPlayerを接続しているEdgePointからPlayer名を削除する
     * 
     * @param vplayerID 結合カテゴリのPlayerID
     */
    public void removeJunctionPlayerNameFromShapeCtrl(String vplayerID) {
        // Players not found in MainPanel.commPlayer are skipped, as are players with material
        // number "9" or "10". Otherwise, every edge point connected to vplayerID loses its player
        // name.
        VPlayer vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer, vplayerID);
        if (vPlayer == null) {
            return;
        }
        if ("10".equals(vPlayer.getMaterial_no()) || "9".equals(vPlayer.getMaterial_no())) {
            return;
        }
        Iterator list = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getShapeCtrl().getVector().iterator();
        while (list.hasNext()) {
            SymbolIf symbol = (SymbolIf) list.next();
            // Plain lines have all of their edge points checked. Binding symbols only have end
            // point 1 of each of their reaction lines checked.
            if (symbol.isLine()) { // 線分を検出
                // 線分の接続状態（EdgePoint）を調べる
                Iterator edgePoints = ((LineIf) symbol).getEdgePoints().iterator();
                while (edgePoints.hasNext()) {
                    EdgePoint ep = (EdgePoint) edgePoints.next();
                    // Player名IDが一致したら削除
                    if (ep.getConnectIDNotWhitebox().equals(vplayerID)) {
                        ep.setConnectPlayerName("");
                    }
                }
            } else if (symbol instanceof BindingSymbol) {
                Vector vBindingReaction = ((BindingSymbol) symbol).getVector();
                for (int k = 0; k < vBindingReaction.size(); k++) {
                    ReactionIf re = (ReactionIf) vBindingReaction.get(k);
                    EdgePoint bindingEp = re.getEdgePoint(1);
                    // Player名IDが一致したら削除
                    if (bindingEp.getConnectIDNotWhitebox().equals(vplayerID)) {
                        bindingEp.setConnectPlayerName("");
                    }
                }
            } else if (symbol instanceof BindingChemSymbol) {
                Vector vBindingReaction = ((BindingChemSymbol) symbol).getVector();
                for (int k = 0; k < vBindingReaction.size(); k++) {
                    ReactionIf re = (ReactionIf) vBindingReaction.get(k);
                    EdgePoint bindingEp = re.getEdgePoint(1);
                    // Player名IDが一致したら削除
                    if (bindingEp.getConnectIDNotWhitebox().equals(vplayerID)) {
                        bindingEp.setConnectPlayerName("");
                    }
                }
            }
        }
    }

    /**
     * 自動アノテーション反応を削除する
     * 
     * @param reactionID 反応ID
     * @return 削除したならば true
     */
    public boolean removeAutomaticGenerateReaction(String reactionID) {
        // The VReaction with this ID is deleted only if its attribute is "317", "318" or "321".
        // Regulator information is cleared first, and then the record is removed through the
        // iterator.
        if (reactionID == null) {
            return false;
        }
        Vector vecVReaction = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVReaction();
        Iterator list = vecVReaction.iterator();
        while (list.hasNext()) {
            VReaction vr = (VReaction) list.next();
            if (vr == null || vr.getReactionAttribute_no() == null || !reactionID.equals(vr.getReaction_id())) {
                continue;
            }
            if (vr.getReactionAttribute_no().equals("317")
                    || vr.getReactionAttribute_no().equals("318")
                    || vr.getReactionAttribute_no().equals("321")) {
                // 反応に関連付いているRegulatorから削除
                removeAttachmentRegulatorInfo(reactionID);
                // VReactionリストから削除
                list.remove();
                // The method stops at the first record with this ID. A record with any other
                // attribute is kept, and false is returned.
                return true;
            }
        }
        return false;
    }

    /**
     * RefPlayerのRegulatorに付随した反応情報を削除する
     */
    private void removeAttachmentRegulatorInfo(String reactionID) {
        m_ncVirtualSymbolDeletor.getNCVRegulatorDeletor().removeAttachmentRegulatorInfo(reactionID);
    }

    /**
     * VPlayerに付随している自動アノテーション反応を削除し、その反応タグ情報をVPlayerから削除する
     * 
     * @param vPlayer 削除されるVPlayer
     */
    public void removeAutomaticGenerateReaction(VPlayer vPlayer) {
        // Each slot tagged "AfterReaction" whose reaction is really deleted is removed from all
        // five of the player's vectors. Slots whose reaction stays are kept.
        Vector vecVReactionID = vPlayer.getReaction_id();
        Vector vecTopTag = vPlayer.getTopTag();
        if (vecVReactionID == null || vecVReactionID.size() < 1) {
            return;
        }
        if (vecTopTag == null || vecTopTag.size() < 1) {
            return;
        }
        // The loop is bounded by the reaction vector's size, so the top-tag vector must have at
        // least as many entries.
        for (int i = 0; i < vecVReactionID.size(); i++) {
            String reactionID = (String) vecVReactionID.get(i);
            String topTag = (String) vecTopTag.get(i);
            // REのTopTagが"AfterReaction"ならば反応削除
            if (reactionID != null && topTag != null && topTag.equals("AfterReaction")) {
                if (removeAutomaticGenerateReaction(reactionID)) {
                    // RefPlayerのリアクションタグ情報を削除
                    vPlayer.getTopTag().removeElementAt(i);
                    vPlayer.getReaction_id().removeElementAt(i);
                    vPlayer.getRegulator_id().removeElementAt(i);
                    vPlayer.getOptionTextString_AfterNumber().removeElementAt(i);
                    vPlayer.getOptionTextString_PreNumber().removeElementAt(i);
                    // This steps back so the entry that moved into slot i is examined. For
                    // example, removing slot 0 of ["AfterReaction","AfterReaction"] checks the new
                    // slot 0 as well.
                    i = i - 1;
                }
            }
        }
    }

    /**
     * This rebuilds the decomposition set before the equations, in the same order that the public
     * removal methods use.
     */
    private void setDecomposition() {
        m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().AVAILABLE_DATA.DecompositionSet();
        m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().EQUATION_MGR.GenerateEquation(
                m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().EQUATION_MGR.AvailableReaction());
    }

    /**
     * A null or empty list is ignored before the shared data is changed.
     */
    private void removeRegulatorComplex(Vector reactionID) {
        if (reactionID == null || reactionID.size() == 0) {
            return;
        }

        m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().AVAILABLE_DATA.removeRegulatorComplex(reactionID);
    }

    /**
     * Complexes are set once per ID. The first exception stops the remaining IDs and is only
     * printed.
     */
    private void setRegulatorComplex(Vector reactionID) {
        try {
            if (reactionID == null || reactionID.size() == 0) {
                return;
            }

            String id = null;
            for (int i = 0; i < reactionID.size(); i++) {
                id = (String) reactionID.get(i);
                m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().AVAILABLE_DATA.setRegulatorComplex(id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The body is empty, so messages passed to it are not shown anywhere.
     */
    private void printErrorMessage(Object msg) {
    }

    private void printMessage(Object msg) {
    }
}
