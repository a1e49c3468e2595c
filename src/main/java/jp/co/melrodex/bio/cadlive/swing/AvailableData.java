/*
 * Maintains data derived from the model lists held statically on MainPanel (commPlayer,
 * commReaction, commRegulator and others) and from the VModel returned by VModelMGR. It creates
 * and removes regulator-complex players for enzyme regulators, renames products from their
 * reactants, marks players, reactions and regulators as compressed into whiteboxes, copies player
 * and node coordinates onto line ends, answers whether an ID is held in a whitebox, and purges
 * whitebox entries whose targets are gone. A player links to reactions through index-aligned
 * vectors (reaction ID, top tag, regulator ID, option text number), and the methods read entry i
 * of each together as one link. Renaming runs over the order from sortToChangePlayerName, which
 * puts producing reactions before the reactions that consume their products, while the recursive
 * whitebox and catenation walks pass shared accumulator or visited vectors down through their
 * calls.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Keeps no model data of its own: the methods that touch the model read and write the static lists
 * on MainPanel or the VModel singleton, so separate instances act on the same model.
 */
public class AvailableData {
    /**
     * Reaction attribute numbers, compared as strings with VReaction.getReactionAttribute_no().
     * CONVERSION_REG_NO and IRREV_CONVERSION_REG_NO are also compared with player material
     * numbers, where they pick out the option players that makePreName, getTargetPlayer and the
     * compression code treat separately.
     */
    private static final String BINDING_NO = "1";
    private static final String BINDING_CHEM_NO = "2";
    private static final String ASSOCIATION_NO = "3";
    private static final String ASSOCIATION_CHEM_NO = "4";
    private static final String ELIMINATION_NO = "5";
    private static final String ELIMINATION_CHEM_NO = "6";
    private static final String CONVERSION_NO = "7";
    private static final String IRREV_CONVERSION_NO = "8";
    private static final String CONVERSION_REG_NO = "9";
    private static final String IRREV_CONVERSION_REG_NO = "10";
    private static final String TRANSPORT_NO = "11";
    private static final String TRANSCRIPTION_NO = "12";
    private static final String TRANSLATION_NO = "13";
    private static final String PROTEIN_SYNTHESIS_NO = "14";
    private static final String DECOMPOSITION_NO = "15";
    private static final String OTHER_NO = "16";
    private static final String ACTIVATION_ON_PLAY_NO = "317";
    private static final String INHIBITION_ON_PLAY_NO = "318";
    private static final String BLACKBOX_NO = "16";
    /**
     * Top-tag values stored per link in VPlayer.getTopTag(): reactant link, product link, modifier
     * link, and the link of a regulator complex created by makeDefaultRegulatorComplex.
     */
    private static final String TAG_PRE_REACTION = "PreReaction";
    private static final String TAG_AFTER_REACTION = "AfterReaction";
    private static final String TAG_REGULATOR = "Modifier";
    private static final String TAG_REGULATOR_COMP = "ModifierComplex";
    private static final String SEMANTIC = "semantic";
    /**
     * Option type codes; getOptionType yields NONE_OPTION or SMALL_MOLECULE, and getOptionNames
     * chooses which material number to match from the code passed in.
     */
    private static final int NONE_OPTION = 0;
    private static final int SMALL_MOLECULE = 1;
    private static final int TEXT_OPTION = 2;

    /**
     * Characters accepted by isAllowedPlayerName; a name passes when each of its characters occurs
     * somewhere in this string.
     */
    public static String USE_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890()-_+:.";

    MainPanel MP = null;

    /**
     * The panel supplies the player ID counter that makeDefaultRegulatorComplex increments when it
     * builds a new complex ID.
     */
    public AvailableData(MainPanel MP){
        this.MP = MP;
    }

    /**
     * 反応コンテナ内に含まれている反応を取得します。
     * 
     * @return 反応リスト
     */
    public Vector AvailableReaction() { // 反応の取得
        // Returns the MainPanel.commReaction vector itself, so a caller that changes the returned
        // vector changes the model list.
        return MainPanel.commReaction;
    }

    public void removeDecomposition(String playerID) {
        // 実装なし
    }

    public void removeDecomposition(VPlayer vplayer) {
        // 実装なし
    }

    public void removeBlindDecomposition(VPlayer vplayer) {
        // 実装なし
    }

    /**
     * 座標があるかチェックします。
     * 
     * @param coordinate 座標
     * @return true:あり
     */
    private static boolean isCoordinate(String coordinate) {
        // A coordinate counts as set when the string from StringTool.parseString is non-empty and
        // StringTool.getInt gives zero or more; setPlayerNames uses this to tell placed
        // decomposition reactions from unplaced ones.
        String editedCoordinate = StringTool.parseString(coordinate);
        if (editedCoordinate.length() == 0) {
            return false;
        }
        if (StringTool.getInt(editedCoordinate) < 0) {
            return false;
        }
        return true;
    }

    /**
     * @return 常に true
     */
    public boolean DecompositionSet() {
        return true;
    }

    public void setDecompositionAdditionInfo() {
    }

    /**
     * 指定された反応IDの反応は、反応情報変更のターゲットとなる反応かを返します。
     * 
     * @param id 反応ID
     * @return true:ターゲットとなる反応である場合<br>
     *         false:それ以外
     */
    public boolean isTargetReaction(String id) {
        // An ID that is empty after normalisation never matches. Otherwise reactions are scanned
        // in list order and each one with this ID is tested by the VReaction overload, so a later
        // reaction with a duplicate ID can still return true.
        if (StringTool.parseString(id).length() == 0)
            return false;
        Vector reaction = MainPanel.commReaction;
        for (int i = 0; i < reaction.size(); i++) {
            VReaction vreaction = (VReaction) reaction.elementAt(i);
            if (id.equals(vreaction.getReaction_id()) && isTargetReaction(vreaction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 指定された反応の反応は、反応情報変更のターゲットとなる反応かを返します。
     * 
     * @param vreaction 反応
     * @return true:ターゲットとなる反応である場合<br>
     *         false:それ以外
     */
    public boolean isTargetReaction(VReaction vreaction) {
        // Accepts only BINDING_NO, ASSOCIATION_NO, ASSOCIATION_CHEM_NO, ELIMINATION_NO and
        // ELIMINATION_CHEM_NO; for example "3" returns true, while "2" (BINDING_CHEM_NO) or "7"
        // returns false.
        String reactionAttributeNo = StringTool.parseString(vreaction.getReactionAttribute_no());
        if (!reactionAttributeNo.equals(BINDING_NO) && !reactionAttributeNo.equals(ASSOCIATION_NO)
                && !reactionAttributeNo.equals(ASSOCIATION_CHEM_NO)
                && !reactionAttributeNo.equals(ELIMINATION_NO)
                && !reactionAttributeNo.equals(ELIMINATION_CHEM_NO)) {
            return false;
        }
        return true;
    }

    /**
     * 指定された反応である制御系の複合体を生成するメソッド
     * 
     * @param reactionID
     */
    public void setRegulatorComplex(Vector reactionID) throws IOException, ClassNotFoundException {
        // A null list is ignored. Each ID goes to the String overload in list order, and each of
        // those calls builds its own lists and ends with its own layout refresh.
        if (reactionID != null)
            for (int i = 0; i < reactionID.size(); i++) {
                setRegulatorComplex((String) reactionID.get(i));
            }
    }

    /**
     * 制御系の複合体を生成するメソッド
     * 
     * @param reactionID
     */
    public void setRegulatorComplex(String reactionID) throws IOException, ClassNotFoundException {
        /** 反応を取得します */
        VReaction vreaction = SelectReaction(reactionID);
        /** 選択された反応が存在しないときは関連情報を削除して終了します */
        if (vreaction == null) {
            // The reaction no longer exists, so the chemical equation, reaction equation and line
            // status entries keyed by this ID are deleted first.
            VChemicalEquation.delete(MainPanel.commCEquation, reactionID);
            VReactionEquation.delete(MainPanel.commREquation, reactionID);
            VLineStatus.delete(MainPanel.commLStatus, reactionID);

            // Regulators that pointed at the vanished reaction stay in commRegulator but lose
            // their reaction ID, so getRegulatorList stops returning them for this ID.
            for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
                VRegulator vregulator = (VRegulator) MainPanel.commRegulator.elementAt(i);
                if (reactionID.equals(vregulator.getReaction_id())) {
                    vregulator.setReaction_id(null);
                }
            }
            // Any regulator-complex player still linked to the missing reaction is removed, then
            // the cellular layout of the remaining complexes is refreshed.
            removeRegulatorComplex(reactionID);
            DecompositionSet();
            setRegulatorComplexCellularLayout();
            return;
        }

        /** 前反応・後反応・複合体・制御系で反応を分類生成 */
        Vector preTagList = new Vector();
        Vector afterTagList = new Vector();
        Vector regTagList = new Vector();
        Vector regcomplexTagList = new Vector();
        /** 制御系の複合体を生成できるかを判定するメソッド */

        if (!isValidReaction(vreaction, preTagList, afterTagList, regTagList, regcomplexTagList)) {
            // A reaction lacking reactants, modifier players or (outside decomposition) products
            // cannot carry a complex, so any complexes it still has are removed.
            removeRegulatorComplex(reactionID);
            DecompositionSet();
            setRegulatorComplexCellularLayout();
            return;
        }

        /** 指定された反応から制御系の情報を取得します */
        Vector parentReguList = new Vector();
        Vector childReguList = new Vector();
        getRegulatorList(reactionID, parentReguList, childReguList);

        // Only top-level regulators whose attribute is "enzyme" can get a complex. Top-level
        // regulators of other kinds are passed over here but still keep their complex from being
        // swept as an orphan further down.
        for (int i = 0; i < parentReguList.size(); i++) {
            /** 親制御系プレイヤーを取得します */
            VRegulator vregulator = (VRegulator) parentReguList.get(i);

            /** 親制御系の制御系の種類が酵素の場合について捜索 */
            if (vregulator.getRegulator_attribute().equals("enzyme")) {

                /** 制御系の複合体プレイヤーを検索 */
                VPlayer regulatorComplex = null;
                // An existing complex is recognised by its player ID matching the complex ID
                // stored on the regulator, the link set in makeDefaultRegulatorComplex.
                for (int j = 0; j < regcomplexTagList.size(); j++) {
                    VPlayer vplayer = (VPlayer) regcomplexTagList.get(j);
                    if (vplayer.getPlayer_id().equals(vregulator.getRegulatorComplex_id())) {
                        regulatorComplex = vplayer;
                        break;
                    }
                }

                // 制御系の複合体を生成可能か判断
                boolean canMakeRegComplex = true;

                /** 子制御系がないか捜索 */
                for (int j = 0; j < childReguList.size(); j++) {
                    // A nested regulator acting on this parent blocks the complex when one of the
                    // reaction's modifier players carries it. Example: parent rg1 has child rg2
                    // and a modifier player lists rg2 among its regulator IDs, so
                    // canMakeRegComplex becomes false.
                    VRegulator coVRegulator = (VRegulator) childReguList.get(j);
                    /** 子制御系がある場合の判定をします */
                    if (vregulator.getRegulator_id().equals(coVRegulator.getParent_Regulator_id())) {
                        for (int k = 0; k < regTagList.size(); k++) {
                            boolean isBreak = false;
                            VPlayer regPlayer = (VPlayer) regTagList.get(k);
                            for (int l = 0; l < regPlayer.getRegulator_id().size(); l++) {
                                String regID = (String) regPlayer.getRegulator_id().get(l);
                                if (regID.equals(coVRegulator.getRegulator_id())) {
                                    canMakeRegComplex = false;
                                    isBreak = true;
                                    break;
                                }
                            }
                            if (isBreak) {
                                break;
                            }
                        }
                    }
                }

                // 制御系の複合体生成可能か再判断
                if (canMakeRegComplex) {
                    // Even without a blocking child, the complex is allowed only when some
                    // modifier player of the reaction carries the parent regulator's own ID.
                    canMakeRegComplex = false;
                    for (int j = 0; j < regTagList.size(); j++) {
                        boolean isBreak = false;
                        VPlayer regPlayer = (VPlayer) regTagList.get(j);
                        for (int k = 0; k < regPlayer.getRegulator_id().size(); k++) {
                            String regID = (String) regPlayer.getRegulator_id().get(k);
                            if (regID.equals(vregulator.getRegulator_id())) {
                                canMakeRegComplex = true;
                                isBreak = true;
                                break;
                            }
                        }
                        if (isBreak)
                            break;
                    }
                }

                // Three outcomes: allowed and absent creates a complex, allowed and present leaves
                // the existing one unchanged, not allowed and present removes it.
                if (canMakeRegComplex) {
                    /** 制御系複合体生成可能 */
                    /** 既存の制御系複合体がない場合生成する */
                    if (regulatorComplex == null) {
                        /** 親制御系をかけている制御系のプレイヤーを検索 */
                        VPlayer regPlayer = null;
                        // Finds the modifier player carrying the parent regulator. regPlayer is
                        // reset to null after each non-matching player so it stays null when none
                        // matches, though the check above ensures a match; its name ends the
                        // complex name.
                        for (int j = 0; j < regTagList.size(); j++) {
                            boolean isBreak = false;
                            regPlayer = (VPlayer) regTagList.get(j);
                            for (int k = 0; k < regPlayer.getRegulator_id().size(); k++) {
                                String regID = (String) regPlayer.getRegulator_id().get(k);
                                if (regID.equals(vregulator.getRegulator_id())) {
                                    isBreak = true;
                                    break;
                                }
                            }
                            if (isBreak) {
                                break;
                            }
                            regPlayer = null;
                        }
                        /** 制御系複合体のプレイヤーを初期化 */
                        MainPanel.commPlayer.addElement(
                                makeDefaultRegulatorComplex(reactionID, vregulator, regPlayer, preTagList, afterTagList));
                    }
                } else if (regulatorComplex != null) {
                    /** 制御系複合体が既に生成されているが作成不可能になった場合に該当複合体プレイヤーを削除します */
                    removeDecomposition(regulatorComplex);
                    // Removes the first commPlayer entry whose player ID equals the complex's ID.
                    for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                        VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(j);
                        if (vplayer.getPlayer_id().equals(regulatorComplex.getPlayer_id())) {
                            MainPanel.commPlayer.removeElementAt(j);
                            break;
                        }
                    }
                }

            }
        }
        /** 制御系複合体が既に生成されているが既存の制御系と対応がつかないものを削除 */
        if (regcomplexTagList.size() > 0) {
            // Removes complexes linked to this reaction that no top-level regulator references
            // through its complex ID; they are taken out of commPlayer by player ID in the same
            // way as above.
            for (int i = 0; i < regcomplexTagList.size(); i++) {
                VPlayer regulatorComplex = (VPlayer) regcomplexTagList.get(i);
                boolean isFound = false;
                for (int k = 0; k < parentReguList.size(); k++) {
                    VRegulator parentRegulator = (VRegulator) parentReguList.get(k);
                    if (regulatorComplex.getPlayer_id().equals(parentRegulator.getRegulatorComplex_id())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    /** 該当複合体プレイヤーを削除します */
                    removeDecomposition(regulatorComplex);
                    for (int k = 0; k < MainPanel.commPlayer.size(); k++) {
                        VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(k);
                        if (vplayer.getPlayer_id().equals(regulatorComplex.getPlayer_id())) {
                            MainPanel.commPlayer.removeElementAt(k);
                            break;
                        }
                    }
                }
            }
        }

        // The layout refresh runs on every exit path, so a newly created complex takes the
        // cellular component of its reaction's modifier player.
        DecompositionSet();
        setRegulatorComplexCellularLayout();
    }

    /**
     * 反応IDと制御系の種類が酵素の親制御系プレイヤーから複合体のデフォルトプレイヤーを生成する
     * 
     * @param reactionID    対象となる反応ＩＤ
     * @param parentRegulator  親制御系
     * @param regulatorPlayer  親制御系をターゲットとしている制御系のプレイヤー
     * @param preTagList    反応の前提待ちプレイヤーリスト
     * @param afterTagList  反応の結果待ちプレイヤーリスト
     * @return 制御系複合体
     */
    private VPlayer makeDefaultRegulatorComplex(String reactionID, VRegulator parentRegulator,
            VPlayer regulatorPlayer, Vector preTagList, Vector afterTagList)
            throws IOException, ClassNotFoundException {
        // Builds a complex player with a single link: reactionID with top tag ModifierComplex and
        // an empty regulator ID. The caller appends the result to commPlayer.
        VPlayer regulatorComplex = new VPlayer();

        /** 種（生物種）設定・デフォルトで先頭 */
        VSpecies species = (VSpecies) MainPanel.commSpecies.get(0);
        // The first species and the first biological process are taken as defaults, so commSpecies
        // and commBProcess must each hold an element; Vector.get(0) on an empty vector throws
        // ArrayIndexOutOfBoundsException.
        regulatorComplex.setSpecies_ID(species.getSpecies_ID());
        /** 生物学的プロセス設定・デフォルトで先頭 */
        VBiologicalProcess biologicalprocess = (VBiologicalProcess) MainPanel.commBProcess.get(0);
        regulatorComplex.setBiologicalProcess_ID(biologicalprocess.getBiologicalProcess_ID());
        /** 反応ＩＤ */
        regulatorComplex.addReaction_id(reactionID);
        /** トップタグ */
        regulatorComplex.addTopTag(TAG_REGULATOR_COMP);
        /** 制御系IDは空 */
        regulatorComplex.addRegulator_id("");
        /** プレイヤーＩＤ */
        MP.setPlayerID(MP.getPlayerID() + 1);
        // The panel counter is raised before use, so with a counter of 41 the new player gets ID
        // "pl42" and the counter stays at 42.
        regulatorComplex.setPlayer_id("pl" + String.valueOf(String.valueOf(MP.getPlayerID())));

        // Writing the new ID onto the parent regulator is what lets setRegulatorComplex find this
        // complex on later runs and lets getRegulatorFromRegComp map it back to its regulator.
        parentRegulator.setRegulatorComplex_id(regulatorComplex.getPlayer_id());

        /** プレイヤー名 */
        regulatorComplex.setPlayerName(makeRegulatorComplexName(preTagList, regulatorPlayer, reactionID));
        /** マテリアル主名称 */
        regulatorComplex.setMaterial("modifier_complex");
        // Material number "15" is the value removeRegulatorComplex and setPlayerNames test for
        // when they look for complex players.
        regulatorComplex.setMaterial_no("15");
        /** 物質分類 */
        regulatorComplex.setMaterial_classification(regulatorComplex.getDefaultMaterialClass());
        /** マスバランス */
        regulatorComplex.setPlayer_massBalance(regulatorComplex.getDefaultMassBalance());
        /** 分解 */
        regulatorComplex.setPlayer_decomposition(regulatorComplex.getDefaultDecomposition());
        /** 状態変化 */
        regulatorComplex.setPlayer_change(regulatorComplex.getDefaultChange());
        /** 定常状態 */
        regulatorComplex.setPlayer_stedystate("");
        // One empty option entry is added per option vector so that they line up with the single
        // reaction link; addPrePlayerName reads the pre number by link index.
        regulatorComplex.addOptionTextString_PreNumber("");
        regulatorComplex.addOptionTextString_AfterNumber("");
        /** 座標 */
        regulatorComplex.setLocation_x("-1");
        // Both coordinates are "-1", which setLineLocationFromConnectInfo treats as an unplaced
        // player and skips.
        regulatorComplex.setLocation_y("-1");
        return regulatorComplex;
    }

    /**
     * プレイヤー名をデフォルトの命名規則で命名します
     * 
     * @param preTagList      反応の前提プレイヤーリスト
     * @param regulatorPlayer  親制御系をターゲットとしている制御系のプレイヤー
     * @param reactionID     指定された親の反応ID
     * @return プレイヤー名
     */
    private String makeRegulatorComplexName(Vector preTagList, VPlayer regulatorPlayer, String reactionID) {
        // Joins the reaction's reactant players and then the modifier player's name with ":".
        // Example: reactants A and B with empty option numbers and modifier E give "A:B:E"; a
        // reactant with option number "2" contributes "2A", because regulator-complex mode
        // prefixes the number instead of repeating the name.
        StringBuffer playerName = new StringBuffer("");
        int setPlayerCount = 0;

        //反応の前提プレイヤーをコロンで結び命名
        for (int i = 0; i < preTagList.size(); i++) {
            VPlayer vplayer = (VPlayer) preTagList.get(i);
            /** 反応IDからリンクインデックスを求めます */
            int index = -1;
            // Finds the position of this player's reactant link to the reaction; that index
            // selects the matching option text number.
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String reactionIDByVPlayer = (String) vplayer.getReaction_id().get(j);
                String topTagByVPlayer = (String) vplayer.getTopTag().get(j);
                if (reactionID.equals(reactionIDByVPlayer)) {
                    if (topTagByVPlayer.equals(TAG_PRE_REACTION)) {
                        index = j;
                        break;
                    }
                }
            }
            if (index != -1) {
                if (setPlayerCount != 0)
                    playerName.append(":");
                addPrePlayerName(playerName, vplayer, index, ":", true);
            }
            setPlayerCount++;
        }
        //制御系のプレイヤー名をコロンで結び命名
        if (regulatorPlayer != null) {
            // Skipped when no modifier player carrying the parent regulator was found.
            if (setPlayerCount != 0)
                playerName.append(":");
            playerName.append(regulatorPlayer.getPlayerName());
            setPlayerCount++;
        }
        return playerName.toString();
    }

    /**
     * 制御系複合体を生成可能かを判定するメソッド
     * 
     * @param vreaction    対象となっている反応
     * @param preTagList    反応の前提プレイヤー
     * @param afterTagList  反応の結果待ちプレイヤー
     * @param regTagList    制御系プレイヤー
     * @param regcomplexTagList 制御系複合体プレイヤー
     * @return true : 生成可能　false : 生成不可能
     */
    private boolean isValidReaction(VReaction vreaction, Vector preTagList, Vector afterTagList,
            Vector regTagList, Vector regcomplexTagList) {

        // Needs a reaction ID and an attribute number; the attribute then decides which of the
        // filled lists must be non-empty.
        String reactionID = vreaction.getReaction_id();
        if (vreaction == null || reactionID == null)
            return false;

        /** 反応の種類が未設定の場合は false を返します */
        if (vreaction.getReactionAttribute_no() == null) {
            return false;
        }
        /** 選択された反応を捜索して各リストに属するプレイヤーを追加していきます */
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            // Sorts each link of each player that names this reaction into a list by its top tag;
            // links with other tags are ignored, and a player linked twice is added twice.
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String masterReactionID = (String) vplayer.getReaction_id().get(j);
                if (masterReactionID.equals(reactionID)) {
                    String tag = (String) vplayer.getTopTag().get(j);
                    if (tag.equals(TAG_PRE_REACTION)) {
                        preTagList.addElement(vplayer);
                    } else if (tag.equals(TAG_AFTER_REACTION)) {
                        afterTagList.addElement(vplayer);
                    } else if (tag.equals(TAG_REGULATOR_COMP)) {
                        /** 制御系の複合体プレイヤーをリストに追加 */
                        regcomplexTagList.addElement(vplayer);
                    } else if (tag.equals(TAG_REGULATOR)) {
                        regTagList.addElement(vplayer);
                    }
                }
            }
        }

        // Decomposition (DECOMPOSITION_NO) does not require products; every other type needs at
        // least one reactant, one product and one modifier player.
        if (vreaction.getReactionAttribute_no().equals(DECOMPOSITION_NO)) {
            /** 反応の種類が「分解」の場合の条件 */
            /** 反応の前提プレイヤーと制御系プレイヤーが存在する必要 */
            if (preTagList.size() == 0 || regTagList.size() == 0) {
                return false;
            }
        } else {
            /**「分解」以外の反応の種類の場合の条件 */
            /** 反応の前提プレイヤー・結果待ちプレイヤー・制御系プレイヤーが存在する必要 */
            if (preTagList.size() == 0 || afterTagList.size() == 0 || regTagList.size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 指定反応の制御系を親と子に分類して取得します
     * 
     * @param reactionID    指定反応ID
     * @param parentReguList 親制御系リスト（返値）
     * @param childReguList  子制御系リスト（返値）
     */
    private void getRegulatorList(String reactionID, Vector parentReguList, Vector childReguList) {
        // Regulators with a null reaction ID are skipped; a parent regulator ID that is empty
        // after StringTool.parseString marks a top-level regulator.
        for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
            VRegulator vregulator = (VRegulator) MainPanel.commRegulator.get(i);
            if ((vregulator.getReaction_id() != null) && vregulator.getReaction_id().equals(reactionID)) {
                if (StringTool.parseString(vregulator.getParent_Regulator_id()).length() == 0) {
                    parentReguList.addElement(vregulator);
                } else {
                    childReguList.addElement(vregulator);
                }
            }
        }
    }

    /**
     * 指定された親制御系を親に持つ制御系をリストから選択して返します
     * 
     * @param parentRegulatorID 指定親制御系ID
     * @param regList      制御系リスト
     * @return 同レベル制御系リスト
     */
    private Vector getCoRegulator(String parentRegulatorID, Vector regList) {
        // Keeps the regulators from regList whose parent ID equals parentRegulatorID; the result
        // is pre-sized to the input length.
        Vector coRegList = new Vector(regList.size());
        for (int i = 0; i < regList.size(); i++) {
            VRegulator vregulator = (VRegulator) regList.get(i);
            if (parentRegulatorID.equals(vregulator.getParent_Regulator_id())) {
                coRegList.addElement(vregulator);
            }
        }
        return coRegList;
    }

    /** 指定反応に制御をかける制御系のリストを返します
     * @param reactionID    指定反応ID
     * @return 選択された制御系
     */
    private Vector getRegulator(String reactionID) {
        // Each regulator's reaction ID is passed through StringTool.parseString before it is
        // compared with reactionID.
        Vector selectedRegulator = new Vector();
        Vector regulator = MainPanel.commRegulator;
        for (int i = 0; i < regulator.size(); i++) {
            VRegulator vregulator = (VRegulator) regulator.elementAt(i);
            if (StringTool.parseString(vregulator.getReaction_id()).equals(reactionID)) {
                selectedRegulator.addElement(vregulator);
            }
        }
        return selectedRegulator;
    }

    /**
     * 指定された反応ID群の制御系複合体プレイヤーを削除します
     * 
     * @param reactionIDs　反応ID群
     */
    public void removeRegulatorComplex(Vector reactionIDs) {
        // Delegates each ID in order to the String overload; unlike setRegulatorComplex(Vector)
        // there is no null check on the vector.
        for (int i = 0; i < reactionIDs.size(); i++) {
            String reid = (String) reactionIDs.elementAt(i);
            removeRegulatorComplex(reid);
        }
    }

    /** 指定した反応IDにある制御系複合体プレイヤーを削除します
     * @param reactionID 反応ID
     */
    public void removeRegulatorComplex(String reactionID) {
        // Removes each complex player (material "15") that has a ModifierComplex link to
        // reactionID, first clearing the complex ID on its regulator so that regulator no longer
        // refers to a removed player.
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getMaterial_no().equals("15")) {
                for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                    String id = StringTool.parseString((String) vplayer.getReaction_id().elementAt(j));
                    String toptag = StringTool.parseString((String) vplayer.getTopTag().elementAt(j));
                    if (id.equals(reactionID)
                            && toptag.equals(AvailableData.TAG_REGULATOR_COMP)) {
                        /** 制御系複合体を参照している制御系の複合体IDをnullに */
                        VRegulator vregularor = getRegulatorFromRegComp(vplayer.getPlayer_id());
                        if (vregularor != null) {
                            vregularor.setRegulatorComplex_id(null);
                        }
                        removeDecomposition(vplayer);
                        MainPanel.commPlayer.removeElementAt(i);
                        // Stepping back after removeElementAt keeps the loop from skipping the
                        // element that shifted into position i.
                        i--;
                        break;
                    }
                }
            }
        }
    }

    /**
     * プレイヤー名に使用可能文字か判定します
     *
     * @param playerName プレイヤー名
     * @return 使用可能文字であればtrue<br>
     *         そうでなければfalse
     */
    public boolean isAllowedPlayerName(String playerName) {
        // Each character is checked by linear search in USE_STRING, and an empty name passes. For
        // example "ATP-1" passes, while "A B" fails on the space.
        int nameLen = playerName.length();
        int intUseStringLen = USE_STRING.length();
        for (int i = 0; i < nameLen; i++) {
            boolean exist = false;
            char c = playerName.charAt(i);
            for (int j = 0; j < intUseStringLen; j++) {
                char cd = USE_STRING.charAt(j);
                if (c == cd) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全プレイヤーのプレイヤー名を指定規則に従って変更します 手続き<br>
     * 1. 変更対象反応群を変更順に並べた反応Vectorを生成 <br>
     * 2. 反応Vectorに従って各反応でループ <br>
     * 2_1. 反応に対応するプレイヤーを取得<br>
     * 2_2. 各プレイヤーについて名前を変更<br>
     *
     */
    public void setPlayerNames() {
        /** 変更対象反応群を変更順に並べた反応Vectorを生成 */
        Vector reactionList = sortToChangePlayerName(MainPanel.commReaction);

        // Reactions come from sortToChangePlayerName, which already drops those with a null
        // attribute number, so the attribute comparisons below are not made on null.
        for (int i = 0; i < reactionList.size(); i++) {
            VReaction vreaction = (VReaction) reactionList.get(i);

            /** 分解反応で座標が設定されていない場合はプレイヤー名を変更しません */
            if (vreaction.getReactionAttribute_no().equals(DECOMPOSITION_NO)) {
                // A decomposition reaction is renamed only when at least one of its four line
                // coordinates is set according to isCoordinate.
                if (!(isCoordinate(vreaction.getLineLocation_x1()) ||
                        isCoordinate(vreaction.getLineLocation_y1()) ||
                        isCoordinate(vreaction.getLineLocation_x2()) ||
                        isCoordinate(vreaction.getLineLocation_y2()))) {
                    continue;
                }
            } /** 反応属性番号が 19 の場合はプレイヤー名を変更しません */
            else if (vreaction.getReactionAttribute_no().equals("19")) {
                // Attribute "19" is also excluded inside sortToChangePlayerName; this check
                // repeats that exclusion.
                continue;
            }
            // Transport products copy a reactant name, binding and association products are
            // rebuilt from their reactants, and other reaction types reach only the
            // regulator-complex step further down.
            boolean isTransport = false;
            /** 輸送か否か */
            if (vreaction.getReactionAttribute_no().equals(TRANSPORT_NO)) {
                isTransport = true;
            }

            /** 結合・会合のいずれかか否か */
            boolean isComplexOrModifiedReaction = false;
            if (vreaction.getReactionAttribute_no().equals(BINDING_NO)
                    || vreaction.getReactionAttribute_no().equals(BINDING_CHEM_NO)
                    || vreaction.getReactionAttribute_no().equals(ASSOCIATION_NO)
                    || vreaction.getReactionAttribute_no().equals(ASSOCIATION_CHEM_NO)) {
                isComplexOrModifiedReaction = true;
            }

            /** 反応IDから該当プレイヤー群を求める */
            for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                // Only players linked to this reaction as product or as regulator complex are
                // renamed; reactants and modifiers keep their names.
                VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(j);
                boolean isBelong = false;
                for (int k = 0; k < vplayer.getReaction_id().size(); k++) {
                    String reID = (String) vplayer.getReaction_id().get(k);
                    String topTag = (String) vplayer.getTopTag().get(k);
                    if (reID.equals(vreaction.getReaction_id()) &&
                            (topTag.equals(TAG_AFTER_REACTION) ||
                                    topTag.equals(TAG_REGULATOR_COMP))) {
                        isBelong = true;
                        break;
                    }
                }
                if (!isBelong)
                    continue;

                boolean isComplex = false;
                boolean isRegulatorComplex = false;
                boolean isModified = false;
                String prePlayerName = null;
                String delimiter = null;
                // Material "7" and "15" players are joined with ":" and material "8" players with
                // "-"; a "7" or "15" player counts as a regulator complex when any of its links
                // carries the ModifierComplex tag. For example, an "8" product of reactants A and
                // B becomes "A-B".
                if (vplayer.getMaterial_no().equals("7") || vplayer.getMaterial_no().equals("15")) {
                    isComplex = true; delimiter = ":";
                    for (int k = 0; k < vplayer.getTopTag().size(); k++) {
                        String topTag = (String) vplayer.getTopTag().get(k);
                        if (topTag.equals(TAG_REGULATOR_COMP)) {
                            isRegulatorComplex = true;
                            break;
                        }
                    }
                } else if (vplayer.getMaterial_no().equals("8")) {
                    isModified = true;delimiter = "-";
                } else {
                    delimiter = ":";
                }

                /** 輸送か否か */
                if (isTransport) {
                    // A transport product is renamed only when its material auto flag reads "TRUE"
                    // in any letter case. It then takes the name of the first reactant found in
                    // commPlayer order, or "" when the reaction has none.
                    String auto = StringTool.parseString(vplayer.getMaterial_auto()).toUpperCase();
                    if (auto.equals("TRUE")) {
                        String pre = "";
                        for (int k = 0; k < MainPanel.commPlayer.size(); k++) {
                            boolean isBreak = false;
                            VPlayer tmpPlayer = (VPlayer) MainPanel.commPlayer.get(k);
                            for (int l = 0; l < tmpPlayer.getReaction_id().size(); l++) {
                                String id = (String) tmpPlayer.getReaction_id().get(l);
                                String tag = (String) tmpPlayer.getTopTag().get(l);
                                if (id.equals(vreaction.getReaction_id()) &&
                                        tag.equals(TAG_PRE_REACTION)) {
                                    pre = tmpPlayer.getPlayerName();
                                    isBreak = true;
                                    break;
                                }
                            }
                            if (isBreak) {
                                break;
                            }
                        }
                        vplayer.setPlayerName(pre);
                    }
                } else if (isComplexOrModifiedReaction) {
                    if (isComplex || isModified) {
                        // Other materials produced by binding or association keep their names;
                        // only complex and modified players are rebuilt from the reactants.
                        prePlayerName = makePreName(vreaction, vplayer, delimiter,
                                isRegulatorComplex);
                        vplayer.setPlayerName(prePlayerName);
                    }
                }

                /** 複合体が制御系複合体である場合 */
                if (isComplex && !isTransport) {
                    // For a regulator complex the reactant part is built here if the binding
                    // branch did not already build it, and the modifier player's name is appended
                    // after one more delimiter; reactants A and B with modifier E give "A:B:E".
                    for (int k = 0; k < vplayer.getTopTag().size(); k++) {
                        String tag = (String) vplayer.getTopTag().get(k);
                        if (tag.equals(TAG_REGULATOR_COMP)) {
                            if (prePlayerName == null) {
                                prePlayerName = makePreName(vreaction, vplayer, delimiter,
                                        isRegulatorComplex);
                            }
                            /** 制御系複合体に対応する制御系のID */
                            String regulatorIDFromRegComp = "";
                            // The regulator whose complex ID equals this player's ID decides which
                            // modifier name is appended; without one the ID stays "" and
                            // addRegulatorPayerName searches for links with an empty regulator ID.
                            VRegulator regulatorFromRegComp
                            = getRegulatorFromRegComp(vplayer.getPlayer_id());
                            if (regulatorFromRegComp != null) {
                                regulatorIDFromRegComp = regulatorFromRegComp.getRegulator_id();
                            }

                            vplayer.setPlayerName(addRegulatorPayerName(vreaction.getReaction_id(),
                                    regulatorIDFromRegComp, prePlayerName, delimiter));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 指定された制御系複合体プレイヤーのIDから制御系を取得します
     * 
     * @param regulatorComplexID 制御系複合体プレイヤーID
     * @return 制御系
     */
    private VRegulator getRegulatorFromRegComp(String regulatorComplexID) {
        // Returns the first regulator whose stored complex ID equals the given player ID, or null;
        // equals is called on the argument, so it must not be null.
        for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
            VRegulator vregulator = (VRegulator) MainPanel.commRegulator.get(i);
            if (regulatorComplexID.equals(vregulator.getRegulatorComplex_id())) {
                return vregulator;
            }
        }
        return null;
    }

    /**
     * 指定の前名に区切りコードをつけて制御系プレイヤーの名前を付加します
     * 
     * @param reactionID
     *            指定された親の反応ID
     * @param regulatorID
     *            指定の選択された親の制御系ID
     * @param prePlayerName
     *            指定の前名
     * @param delimiter
     *            区切りコード
     * @return 制御系IDから得られるプレイヤーを付加したプレイヤー名
     */
    private String addRegulatorPayerName(String reactionID, String regulatorID,
            String prePlayerName, String delimiter) {
        // The delimiter is written before the search, so when no matching modifier player exists
        // the result ends with it, as in "A:B:". Otherwise the name added is that of the first
        // player in commPlayer order whose link names both reactionID and regulatorID with the
        // Modifier tag.
        StringBuffer nameBuff = new StringBuffer(prePlayerName);
        setPlayerNameDelimiter(nameBuff, delimiter);
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            boolean isBreak = false;
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String reID = (String) vplayer.getReaction_id().get(j);
                String rgID = (String) vplayer.getRegulator_id().get(j);
                String topTag = (String) vplayer.getTopTag().get(j);
                if (reID.equals(reactionID)) {
                    if (rgID.equals(regulatorID)) {
                        if (topTag.equals(TAG_REGULATOR)) {
                            nameBuff.append(vplayer.getPlayerName());
                            isBreak = true;
                            break;
                        }
                    }
                }
            }
            if (isBreak) {
                break;
            }
        }
        return nameBuff.toString();
    }

    /**
     * 前反応プレイヤーのプレイヤー名を取得します
     * 
     * @param vreaction
     *            反応
     * @param orgvplayer
     *            元になるプレイヤー
     * @param delimiter
     *            区切りコード
     * @param isRegulatorComplex
     *            制御系複合体か否か
     * @return プレイヤー名
     */
    private String makePreName(VReaction vreaction, VPlayer orgvplayer, String delimiter,
            boolean isRegulatorComplex) {
        // Builds the reactant part of a name for orgvplayer from every other player linked to the
        // reaction as a reactant, in commPlayer order, joined by the delimiter. Example: reactants
        // A and B with ":" give "A:B". Small molecule options contribute one name at the end when
        // at least two are present and one is a reactant. Text options are appended only when
        // fewer than two small molecule options were found.
        String reactionID = vreaction.getReaction_id();
        StringBuffer nameBuff = new StringBuffer("");
        Vector smallMoleculeList = new Vector();
        Vector textOptionList = new Vector();
        boolean isFirst = true;

        // Every player except the one being named is scanned, and for each link to the reaction
        // the player's material number decides whether it is a small-molecule option, a text
        // option or an ordinary reactant.
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
            if (orgvplayer.getPlayer_id().equals(vplayer.getPlayer_id())) {
                continue;
            }
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String playerReID = (String) vplayer.getReaction_id().get(j);
                String topTag = (String) vplayer.getTopTag().get(j);
                if (playerReID.equals(reactionID)) {
                    // A small-molecule option is added once per link to the reaction, whatever
                    // that link's tag, so the same player can appear more than once.
                    if (vplayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO)) {
                        smallMoleculeList.addElement(vplayer);
                    } else if (vplayer.getMaterial_no().equals(AvailableData.IRREV_CONVERSION_REG_NO)) {
                        /** 結果待ちプレイヤーのみである場合は無視 */
                        if (vplayer.getTopTag().size() == 1 &&
                                ((String) vplayer.getTopTag().firstElement()).equals(TAG_AFTER_REACTION)) {
                            // A text option whose single link is a product link contributes
                            // nothing.
                            continue;
                        }
                        textOptionList.addElement(vplayer);
                    } else {
                        // Ordinary players contribute only through reactant links; product and
                        // modifier links of other players add nothing to the name.
                        if (topTag.equals(TAG_PRE_REACTION)) {
                            if (!isFirst) {
                                setPlayerNameDelimiter(nameBuff, delimiter);
                            } else {
                                isFirst = false;
                            }
                            addPrePlayerName(nameBuff, vplayer, j, delimiter, isRegulatorComplex);
                        }
                    }
                }
            }
        }
        // If the reactant part is empty after StringTool.parseString, the next part is treated as
        // first so that no leading delimiter is written.
        if(StringTool.parseString(nameBuff.toString()).length() == 0)
            isFirst = true;
        // Small-molecule options are used when two or more entries were collected; otherwise any
        // text options are appended, each through addPrePlayerName with link index 0.
        if (smallMoleculeList.size() >= 2) {
            if (!isFirst) {
                setPlayerNameDelimiter(nameBuff, delimiter);
            } else {
                isFirst = false;
            }
            OptionSymbolPlayerNameMGR optionPlayerNameMGR = MainPanel.optionSymbolPlayerNameMGR;
            VPlayer pre = null;
            VPlayer after = null;
            for (int i = 0; i < smallMoleculeList.size(); i++) {
                VPlayer tmpVPlayer = (VPlayer) smallMoleculeList.get(i);
                // For each small-molecule player, the first reactant or product tag in its whole
                // tag list decides whether it becomes pre or after; when several players qualify,
                // the last one in the list wins.
                for (int j = 0; j < tmpVPlayer.getTopTag().size(); j++) {
                    String topTag = (String) tmpVPlayer.getTopTag().get(j);
                    if (topTag.equals(TAG_PRE_REACTION)) {
                        pre = tmpVPlayer;
                        break;
                    } else if (topTag.equals(TAG_AFTER_REACTION)) {
                        after = tmpVPlayer;
                        break;
                    }
                }
            }
            // Without both a pre and an after small molecule there is no pair to look up
            int index = -1;
            if (pre != null && after != null) {
                index = optionPlayerNameMGR.indexOfSmallMolecule(pre.getPlayerName(),
                        after.getPlayerName());
            }
            /** 定義リストに名前がある場合はその名前を利用する（制御系複合体の場合を除く） */
            if (index != -1 && !isRegulatorComplex) {
                // A registered pair is written as the name OptionSymbolPlayerNameMGR holds at that
                // index. A regulator complex or an unregistered pair falls back to the pre
                // player's name, and with no pre player only the delimiter is written.
                nameBuff.append(optionPlayerNameMGR.getSmallMoleculeJunctionKeyPlayerNames(index));
            } else if (pre != null) {
                nameBuff.append(pre.getPlayerName());
            }

            /** テキストオプションが存在する場合 */
        } else if (textOptionList.size() != 0) {
            // Each text option is written using its first option text number, and every entry
            // after the first is preceded by the delimiter.
            for (int i = 0; i < textOptionList.size(); i++) {
                if (!isFirst) {
                    setPlayerNameDelimiter(nameBuff, delimiter);
                } else {
                    isFirst = false;
                }
                addPrePlayerName(nameBuff, (VPlayer) textOptionList.get(i), 0, delimiter,
                        isRegulatorComplex);
            }
        }
        return nameBuff.toString();
    }

    /**
     * 指定のプレイヤーのプレイヤー名を区切りコードで連結します
     * 
     * @param nameBuff   元になるプレイヤー名を形成するバッファ
     * @param vplayer    指定のプレイヤー
     * @param linkIndex  リストインデックス
     * @param delimiter  区切りコード
     * @param isRegulatorComplex
     *            制御系複合体か否か
    */
    private void addPrePlayerName(StringBuffer nameBuff, VPlayer vplayer, int linkIndex,
            String delimiter, boolean isRegulatorComplex) {
        // The option text number of this link decides how the name is written; linkIndex must lie
        // within the player's option vector.
        String optionTextPreNumber = StringTool.parseString(
                (String) vplayer.getOptionTextString_PreNumber().get(linkIndex));
        boolean isFirst = false;

        // isFirst starts true on each call, so this method writes no delimiter before its first
        // piece; the caller separates one player from the next.
        isFirst = true;
        if (optionTextPreNumber.length() != 0) {
            /** テキストオプションに設定された文字列が整数である かつ 制御系複合体の名前以外の場合 */
            if (!isRegulatorComplex && NumericTool.isInteger(optionTextPreNumber)) {
                /** テキストオプションに設定された数の個数分だけ指定のプレイヤーのプレイヤー名を連結 */
                int preNum = Integer.parseInt(optionTextPreNumber);
                // An integer outside regulator-complex mode repeats the name that many times,
                // joined by the delimiter: "3" with "A" and ":" gives "A:A:A", while "0" or a
                // negative number writes nothing.
                for (int i = 0; i < preNum; i++) {
                    if (!isFirst) {
                        setPlayerNameDelimiter(nameBuff, delimiter);
                    } else {
                        isFirst = false;
                    }
                    nameBuff.append(vplayer.getPlayerName());
                }
            }/** テキストオプションに設定された文字列が整数以外である または 制御系複合体の名前の場合 */
            else {
                /** テキストオプションに設定された文字列とプレイヤーの連結を行う */
                if (!isFirst) {
                    setPlayerNameDelimiter(nameBuff, delimiter);
                } else {
                    isFirst = false;
                }

                /** テキストオプションに設定された数が 1 の場合、省略 */
                if (!NumericTool.isInteger(optionTextPreNumber) || Integer.parseInt(optionTextPreNumber) != 1) {
                    // Otherwise the text is written as a prefix unless it is the integer 1: "2"
                    // with "A" gives "2A", "1" gives "A", and a non-numeric "n" gives "nA".
                    nameBuff.append(optionTextPreNumber);
                }

                /** プレイヤーの連結を行う */
                nameBuff.append(vplayer.getPlayerName());
            }
        } else {
            // An empty option number writes the name once.
            if (!isFirst) {
                setPlayerNameDelimiter(nameBuff, delimiter);
            } else {
                isFirst = false;
            }
            nameBuff.append(vplayer.getPlayerName());
        }
    }

    /**
     * プレイヤー名の区切りコードの設定を行います。
     * 
     * @param nameBuff
     *            プレイヤー名を形成するバッファ
     * @param delimiter
     *            区切りコード
     */
    private void setPlayerNameDelimiter(StringBuffer nameBuff, String delimiter) {
        // All delimiter writes in the naming code pass through this method.
        nameBuff.append(delimiter);
    }

    /**
     * 反応の前提待ちプレイヤーの名前が取得可能な場合名前を返します
     * 
     * @param players
     *            対象のプレイヤー群
     * @param topTags
     *            そのプレイヤー群のTopTag群
     * @return 反応の前提待ちの名前
     */
    public String getPreReactionPlayerName(Vector players, Vector topTags) {
        // players and topTags are read as parallel vectors. The method returns the normalised name
        // of the first reactant whose material is not CONVERSION_REG_NO, or "" when there is none.
        for (int i = 0; i < players.size(); i++) {
            VPlayer vplayer = (VPlayer) players.elementAt(i);
            if (((String) topTags.elementAt(i)).equals(TAG_PRE_REACTION) &&
                    !vplayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO)) {
                return StringTool.parseString(vplayer.getPlayerName());
            }
        }
        return "";
    }

    /**
     * プレイヤー群からタイプを取得します
     * 
     * @param players  対象のプレイヤー群
     * @return タイプ(NONE_OPTION - TEXT_OPTION)
     */
    private int getOptionType(Vector players) {
        // Returns SMALL_MOLECULE when any player has material CONVERSION_REG_NO, otherwise
        // NONE_OPTION.
        int optionType = NONE_OPTION;
        for (int i = 0; i < players.size(); i++) {
            VPlayer vplayer = (VPlayer) players.elementAt(i);
            if (optionType == TEXT_OPTION) {
                continue;
            }
            if (vplayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO)) {
                optionType = SMALL_MOLECULE;
            }
        }
        return optionType;
    }

    /**
     * プレイヤー群とタイプから前後プレイヤーをスモールモレキュール名の配列に変換します
     * 
     * @param optionType  オプションタイプ
     * @param players     対象のプレイヤー群
     * @param topTags     そのプレイヤー群のTopTag群
     * @return スモールモレキュール名の配列
     */
    private String[] getOptionNames(int optionType, Vector players, Vector topTags) {
        // Returns {reactant name, product name} among players of the material chosen by
        // optionType. For NONE_OPTION the material is "", so only players whose material number is
        // "" match; slots with no match stay null, and later matches overwrite earlier ones.
        String[] optionNames = new String[2];
        String materialNo = "";
        if (optionType == SMALL_MOLECULE)
            materialNo = AvailableData.CONVERSION_REG_NO;
        for (int i = 0; i < players.size(); i++) {
            VPlayer vplayer = (VPlayer) players.elementAt(i);
            String topTag = (String) topTags.elementAt(i);
            if (vplayer.getMaterial_no().equals(materialNo)) {
                if (topTag.equals(TAG_PRE_REACTION)) {
                    optionNames[0] = vplayer.getPlayerName();
                } else if (topTag.equals(TAG_AFTER_REACTION)) {
                    optionNames[1] = vplayer.getPlayerName();
                }
            }
        }
        return optionNames;
    }

    /**
     * 渡された反応群の変更順をソートして返します。
     * 
     * @param reaction
     *            変更対象のリアクション群
     * @return 変更順にソートされた反応群
     */
    public Vector sortToChangePlayerName(Vector reaction) {
        // A reaction with no reactants is appended at once. Otherwise the reaction, and through
        // setTargetReaction the reactions that produced its reactants, are gathered in tmpReaction
        // and appended in reverse. Example: if r2 consumes complex C made by r1, tmpReaction is
        // [r2, r1] and the result is [r1, r2], so C is named before r2 builds a name from it.
        Vector sortedReaction = new Vector(reaction.size());
        for (int i = 0; i < reaction.size(); i++) {
            VReaction vreavtion = (VReaction) reaction.elementAt(i);
            // Reactions with a null attribute or attribute number, or with number "19", are left
            // out of the result, so setPlayerNames never renames them.
            if (vreavtion.getReactionAttribute() == null ||
                    vreavtion.getReactionAttribute_no() == null) {
                continue;
            }
            if (vreavtion.getReactionAttribute_no().equals("19")) {
                continue;
            }

            Vector tmpReaction = new Vector();
            // A reaction already placed, possibly as the producer of an earlier reaction, is
            // skipped so that it appears only once.
            if (!isDuplicationReaction(sortedReaction, vreavtion)) {
                tmpReaction.addElement(vreavtion);
            } else {
                continue;
            }
            Vector selectedPlayers = getTargetPlayer(vreavtion);
            if (selectedPlayers.size() == 0) {
                sortedReaction.addElement(vreavtion);
            } else {
                setTargetReaction(selectedPlayers, vreavtion, sortedReaction, tmpReaction);
                setReverseVector(sortedReaction, tmpReaction);
            }
        }
        return sortedReaction;
    }

    /**
     * 指定されたVectorを逆順で原本のVectorに追加します
     * 
     * @param original
     *            原本のVector
     * @param target
     *            指定のVector
     */
    private void setReverseVector(Vector original, Vector target) {
        // Appends target from last to first, so a chain collected consumer-first ends up
        // producer-first.
        for (int i = target.size() - 1; i >= 0; i--) {
            original.addElement(target.elementAt(i));
        }
    }

    /**
     * 原本のVectorにターゲットとなる反応が含まれているかを判定します
     * 
     * @param orgReaction
     *            原本のVector
     * @param targetReaction
     *            ターゲットとなる反応
     * @return ・true:含まれている ・false:含まれていない
     */
    private boolean isDuplicationReaction(Vector orgReaction, VReaction targetReaction) {
        // Duplicates are detected by reaction ID, not by object identity.
        for (int i = 0; i < orgReaction.size(); i++) {
            VReaction vreaction = (VReaction) orgReaction.elementAt(i);
            if (vreaction.getReaction_id().equals(targetReaction.getReaction_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 反応の前提プレイヤーの集合を返します
     * 
     * @param vreavtion  対象の反応
     * @return 前提プレイヤー群
     */
    private Vector getTargetPlayer(VReaction vreavtion) {
        // Reactant players of the reaction, each added once even when it has several reactant
        // links; players of material IRREV_CONVERSION_REG_NO are left out.
        Vector selectedPlayers = new Vector();
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getMaterial_no().equals(AvailableData.IRREV_CONVERSION_REG_NO)) {
                continue;
            }

            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String reactionID = (String) vplayer.getReaction_id().elementAt(j);
                String topTag = (String) vplayer.getTopTag().elementAt(j);
                if (reactionID.equals(vreavtion.getReaction_id())) {
                    if (topTag.equals(TAG_PRE_REACTION)) {
                        selectedPlayers.addElement(vplayer);
                        break;
                    }
                }
            }
        }
        return selectedPlayers;
    }

    /**
     * 指定したプレイヤーの結果待ち反応をたどってソート対象に追加します
     * 
     * @param vplayer  対象のプレイヤー
     * @param inVReaction  対象の反応
     * @param sortedReaction  ソートされたVector
     * @param tmpReaction  一時反応リスト
     */
    private void setTargetReaction(VPlayer vplayer, VReaction inVReaction, Vector sortedReaction,
            Vector tmpReaction) {
        // For each product link of vplayer, looks up the reaction that produced it and, when that
        // reaction qualifies, records it and recurses into its other reactants, building a chain
        // back through the producers.
        for (int i = 0; i < vplayer.getReaction_id().size(); i++) {
            String id = (String) vplayer.getReaction_id().elementAt(i);
            String topTag = (String) vplayer.getTopTag().elementAt(i);
            if ((topTag.equals(TAG_AFTER_REACTION))) {
                for (int j = 0; j < MainPanel.commReaction.size(); j++) {
                    VReaction vreaction = (VReaction) MainPanel.commReaction.elementAt(j);

                    /** 弾くか否かのチェック */
                    if (vreaction.getReactionAttribute() == null ||
                            vreaction.getReactionAttribute_no() == null) {
                        // Producers with a null attribute or attribute number, or numbered "19",
                        // are not followed, matching the filter in sortToChangePlayerName.
                        continue;
                    }
                    if (vreaction.getReactionAttribute_no().equals("19")) {
                        continue;
                    }

                    // A producer is followed only when vplayer has material "7", "15" or "8" or
                    // the producer is a transport reaction, and only if it is in neither
                    // sortedReaction nor tmpReaction; those duplicate checks also end cycles
                    // between reactions.
                    if (vreaction.getReaction_id().equals(id)) {
                        /**
                         * 条件：<br>
                         * 1.マテリアル番号が 7, 15, 8 のいずれか<br>
                         * 2.反応属性が輸送
                         */
                        if (!(vplayer.getMaterial_no().equals("7") ||
                                vplayer.getMaterial_no().equals("15") ||
                                vplayer.getMaterial_no().equals("8") ||
                                vreaction.getReactionAttribute_no().equals(TRANSPORT_NO)) ||
                                isDuplicationReaction(sortedReaction, vreaction) ||
                                isDuplicationReaction(tmpReaction, vreaction)) {
                            break;
                        }
                        tmpReaction.addElement(vreaction);
                        // The producer's reactants, minus vplayer itself, form the next level to
                        // trace.
                        Vector selectedPlayer = getTargetPlayer(vreaction);
                        /** 自身のプレイヤーを除外 */
                        for (int k = 0; k < selectedPlayer.size(); k++) {
                            VPlayer p = (VPlayer) selectedPlayer.elementAt(k);
                            if (vplayer.getPlayer_id().equals(p.getPlayer_id())) {
                                selectedPlayer.removeElementAt(k);
                                k--;
                            }
                        }
                        // When the producing reaction has no other reactants, the chain ends here.
                        // The caller appends the whole collected chain in reverse.
                        if (selectedPlayer.size() == 0) {
                            break;
                        } else {
                            // Recursion is skipped when the producer is inVReaction itself, the
                            // reaction whose reactants are being traced.
                            if (!inVReaction.getReaction_id().equals(
                                    vreaction.getReaction_id())) {
                                setTargetReaction(selectedPlayer, vreaction, sortedReaction,
                                        tmpReaction);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * プレイヤー群の各プレイヤーについて結果待ち反応をたどってソート対象に追加します
     * 
     * @param players
     *            対象のプレイヤー群
     * @param vreaction
     *            対象リアクション
     * @param sortedReaction
     *            ソートされたVector
     * @param tmpReaction
     *            一時反応リスト
     */
    private void setTargetReaction(Vector players, VReaction vreaction, Vector sortedReaction,
            Vector tmpReaction) {
        // Each player is traced in turn with the same accumulators, so producers found for earlier
        // players are not added again for later ones.
        for (int i = 0; i < players.size(); i++) {
            setTargetReaction((VPlayer) players.elementAt(i), vreaction, sortedReaction,
                    tmpReaction);
        }
    }

    /**
     * 制御系の複合体のプレイヤーに細胞レイアウト情報をセットします。<br>
     * このプレイヤーが持つ制御系がかかっている反応のプレイヤーを検索し、その細胞レイアウト情報を取得します。
     */
    public void setRegulatorComplexCellularLayout() {
        // Complexes are recognised by the ModifierComplex tag on their first link. Each takes the
        // cellular component and its number from the first modifier player of the reaction on that
        // link, and keeps its current values when there is none.
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getTopTag() != null && vplayer.getTopTag().size() != 0) {
                if (((String) vplayer.getTopTag().firstElement()).equals(AvailableData.TAG_REGULATOR_COMP)) {
                    VPlayer vplayer2 = getVPlayerByRegulator((String) vplayer.getReaction_id().firstElement());
                    if (vplayer2 != null) {
                        vplayer.setCellularComponent(vplayer2.getCellularComponent());
                        vplayer.setCellularComponent_no(vplayer2.getCellularComponent_no());
                    }

                }
            }
        }
    }

    /**
     * 対象リアクションに制御系をかけているプレイヤーを検索し返します
     * 
     * @param reactionID 対象リアクションのＩＤ
     * @return プレイヤー
     */
    private VPlayer getVPlayerByRegulator(String reactionID) {
        // Returns the first player in commPlayer order with a Modifier link to reactionID, or
        // null.
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getReaction_id() != null) {
                for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                    String id = (String) vplayer.getReaction_id().elementAt(j);
                    String tag = (String) vplayer.getTopTag().elementAt(j);
                    if (id.equals(reactionID) && tag.equals(AvailableData.TAG_REGULATOR)) {
                        return vplayer;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 指定されたIDが表す反応を返します
     * 
     * @param reaction_id  反応ID
     * @return 指定IDが表す反応
     */
    private VReaction SelectReaction(String reaction_id) { // 反応の選択
        // Linear search by reaction ID that returns the first match or null; equals is called on
        // reaction_id, so it must not be null.
        VReaction ret_vreaction = null;
        Vector reaction = MainPanel.commReaction;
        for (int i = 0; i < reaction.size(); i++) {
            // 反応の取得
            VReaction vr = (VReaction) reaction.get(i);
            // 反応IDの比較
            if (reaction_id.equals(vr.getReaction_id())) {
                ret_vreaction = vr;
                break;
            }
        }
        return ret_vreaction;
    }

    /**
     * 指定したホワイトボックスの格納対象のプレイヤー,反応,制御系,Whiteboxなどを含めてコンプレッションする
     *
     * @param vWhiteBox ホワイトボックス
     * @param storing   歯車の格納情報
     */
    public void setCompression(VWhitebox vWhiteBox, boolean storing) {
        // Collects what the whitebox already holds, directly or through nested whiteboxes, then
        // stores each further reaction and regulator whose links all come from the collected
        // players. The storing value is copied into the isUpperCompression flag of each object
        // touched.
        Vector storedPlayer = new Vector();
        Vector storedWhitebox = new Vector();
        Vector storedRegulator = new Vector();
        setCompression(vWhiteBox, storing, storedPlayer, storedWhitebox);

        /** 2. 歯車の格納対象の反応を処理し、結果を歯車の中身に反映 ------------------------------- */
        for (int i = 0; i < MainPanel.commReaction.size(); i++) {
            VReaction vreaction = (VReaction) MainPanel.commReaction.get(i);
            // Reactions without an attribute number are skipped.
            if (vreaction.getReactionAttribute_no() == null) {
                continue;
            }

            boolean isModifierOfSpecie = false;
            // For ACTIVATION_ON_PLAY_NO, INHIBITION_ON_PLAY_NO and "321", reactant links do not
            // count and top-level modifier links count instead.
            if (vreaction.getReactionAttribute_no().equals(ACTIVATION_ON_PLAY_NO) ||
                    vreaction.getReactionAttribute_no().equals(INHIBITION_ON_PLAY_NO) ||
                    vreaction.getReactionAttribute_no().equals("321")) {
                isModifierOfSpecie = true;
            }

            // wbStoredCount counts the qualifying links from collected players to this reaction:
            // product links plus either reactant links or top-level modifier links, depending on
            // isModifierOfSpecie; option players are not counted.
            int wbStoredCount = 0;
            for (int j = 0; j < storedPlayer.size(); j++) {
                VPlayer vPlayer = (VPlayer) storedPlayer.get(j);
                if (vPlayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO) ||
                        vPlayer.getMaterial_no().equals(AvailableData.IRREV_CONVERSION_REG_NO)) {
                    continue;
                }
                for (int k = 0; k < vPlayer.getReaction_id().size(); k++) {
                    String reactionID = (String) vPlayer.getReaction_id().get(k);
                    String topTag = (String) vPlayer.getTopTag().get(k);
                    if (reactionID.equals(vreaction.getReaction_id())) {
                        if ((!isModifierOfSpecie && topTag.equals(TAG_PRE_REACTION))
                                || (topTag.equals(TAG_AFTER_REACTION))) {
                            wbStoredCount += 1;
                        } else if (isModifierOfSpecie && topTag.equals(TAG_REGULATOR)) {
                            VRegulator vregulator = VRegulator.getVRegulator(MainPanel.commRegulator,
                                    (String) vPlayer.getRegulator_id().get(k));
                            if (vregulator != null &&
                                    StringTool.parseString(vregulator.getParent_Regulator_id()).length() == 0) {
                                wbStoredCount += 1;
                            }
                        }
                    }
                }
            }
            // storedCount counts the same kind of links over all players. The break leaves only
            // the current player's link loop, so storedCount keeps growing past wbStoredCount, and
            // the two match when every qualifying link comes from a collected player.
            int storedCount = 0;
            for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                VPlayer vPlayer = (VPlayer) MainPanel.commPlayer.get(j);
                if (vPlayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO) ||
                        vPlayer.getMaterial_no().equals(AvailableData.IRREV_CONVERSION_REG_NO)) {
                    continue;
                }
                for (int k = 0; k < vPlayer.getReaction_id().size(); k++) {
                    String reactionID = (String) vPlayer.getReaction_id().get(k);
                    String topTag = (String) vPlayer.getTopTag().get(k);
                    if (reactionID.equals(vreaction.getReaction_id())) {
                        if ((!isModifierOfSpecie && topTag.equals(TAG_PRE_REACTION))
                                || (topTag.equals(TAG_AFTER_REACTION))) {
                            storedCount += 1;
                            if (wbStoredCount < storedCount) {
                                break;
                            }
                        } else if (isModifierOfSpecie && topTag.equals(TAG_REGULATOR)) {
                            VRegulator vregulator = VRegulator.getVRegulator(MainPanel.commRegulator,
                                    (String) vPlayer.getRegulator_id().get(k));
                            if (vregulator != null &&
                                    StringTool.parseString(vregulator.getParent_Regulator_id()).length() == 0) {
                                storedCount += 1;
                                if (wbStoredCount < storedCount) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Enclosure needs matching counts and either more than one link or a decomposition
            // reaction. Example: reactants A and B with product C give three links; with A, B and
            // C collected both counts are 3 and the reaction is stored, but with only A and B
            // collected wbStoredCount is 2 while storedCount reaches 3.
            if ((wbStoredCount == storedCount && storedCount > 1) ||
                    (wbStoredCount == storedCount &&
                    vreaction.getReactionAttribute_no().equals(AvailableData.DECOMPOSITION_NO))) {
                boolean isSotred = false;
                // A reaction already held by a nested whitebox is not stored again at this level.
                for (int j = 0; j < storedWhitebox.size(); j++) {
                    VWhitebox vwhitebox = (VWhitebox) storedWhitebox.get(j);
                    if (vwhitebox.getTableOfStoredVReactions(vreaction.getReaction_id()) != null) {
                        isSotred = true;
                        break;
                    }
                }
                // Drawn symbols can also block storing: a binding or chemical binding symbol with
                // this reaction's ID that has a line with an empty connect ID at its start point,
                // or any concentration symbol in the shape list with a line whose start or end has
                // an empty connect ID.
                Vector v = MainPanel.NC.getShapeCtrl().getVector();
                for (int j = 0; j < v.size(); j++) {
                    SymbolIf symbol = (SymbolIf) v.get(j);
                    if (symbol instanceof BindingSymbol && vreaction.getReaction_id().equals(symbol.getID())) {
                        Vector vv = ((BindingSymbol) symbol).getVector();
                        boolean flg = false;
                        for (int jj = 0; jj < vv.size(); jj++) {
                            BindingLine line = (BindingLine) vv.get(jj);
                            if (line.getPreEdgePoint().getConnectID().equals("")) {
                                isSotred = true; flg = true; break;
                            }
                        }
                        if (flg) break;
                    } else if (symbol instanceof BindingChemSymbol && vreaction.getReaction_id().equals(symbol.getID())) {
                        Vector vv = ((BindingChemSymbol) symbol).getVector();
                        boolean flg = false;
                        for (int jj = 0; jj < vv.size(); jj++) {
                            BindingChemLine line = (BindingChemLine) vv.get(jj);
                            if (line.getPreEdgePoint().getConnectID().equals("")) {
                                isSotred = true; flg = true; break;
                            }
                        }
                        if (flg) break;
                    } else if (symbol instanceof ConcentrationSymbol) {
                        Vector vv = ((ConcentrationSymbol) symbol).getVector();
                        boolean flg = false;
                        for (int jj = 0; jj < vv.size(); jj++) {
                            LineIf line = (LineIf) vv.get(jj);
                            if (line.getAfterEdgePoint().getConnectID().equals("") ||
                                    line.getPreEdgePoint().getConnectID().equals("")) {
                                isSotred = true; flg = true; break;
                            }
                        }
                        if (flg) break;
                    }
                }
                if (isSotred == false) {
                    StoredVReaction storedVReaction = new StoredVReaction();
                    storedVReaction.setVReactionID(vreaction.getReaction_id());
                    vWhiteBox.putTableOfStoredVReactions(vreaction.getReaction_id(), storedVReaction);
                    // The reaction is stored under its own ID and flagged, and
                    // setCompressionForOption stores its option players with it.
                    vreaction.setIsUpperCompression(storing);
                    setCompressionForOption(vWhiteBox, vreaction, storing);
                }
            }
        }

        /** 3. 歯車の格納対象の制御系を処理し、結果を歯車の中身に反映 ----------------------------- */
        for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
            VRegulator vregulator = (VRegulator) MainPanel.commRegulator.get(i);
            // Regulators whose reaction is missing from commReaction are skipped.
            VReaction vreaction = VReaction.getVReaction(MainPanel.commReaction, vregulator.getReaction_id());
            if (vreaction == null) {
                continue;
            }

            // wbStoredCount counts links from collected players that are either this regulator's
            // modifier link or a product link of the regulated reaction.
            int wbStoredCount = 0;
            for (int j = 0; j < storedPlayer.size(); j++) {
                VPlayer vPlayer = (VPlayer) storedPlayer.get(j);
                for (int k = 0; k < vPlayer.getReaction_id().size(); k++) {
                    String regulatorID = (String) vPlayer.getRegulator_id().get(k);
                    String reactionID = (String) vPlayer.getReaction_id().get(k);
                    String topTag = (String) vPlayer.getTopTag().get(k);
                    if ((regulatorID.equals(vregulator.getRegulator_id()) && topTag.equals(TAG_REGULATOR))
                            || (reactionID.equals(vregulator.getReaction_id()) && topTag.equals(TAG_AFTER_REACTION))) {
                        wbStoredCount += 1;
                    } else if (vreaction.getReactionAttribute_no() != null &&
                            vreaction.getReactionAttribute_no().equals(AvailableData.DECOMPOSITION_NO) &&
                            regulatorID.equals(vregulator.getRegulator_id())&& topTag.equals(TAG_REGULATOR))
                        wbStoredCount += 1;
                }
            }
            // storedCount counts the same links over all players, with the same early exit per
            // player as in step 2; matching counts with more than one link, or with a
            // decomposition reaction, mean the regulator is enclosed.
            int storedCount = 0;
            for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                VPlayer vPlayer = (VPlayer) MainPanel.commPlayer.get(j);
                for (int k = 0; k < vPlayer.getRegulator_id().size(); k++) {
                    String regulatorID = (String) vPlayer.getRegulator_id().get(k);
                    String reactionID = (String) vPlayer.getReaction_id().get(k);
                    String topTag = (String) vPlayer.getTopTag().get(k);
                    if ((regulatorID.equals(vregulator.getRegulator_id()) && topTag.equals(TAG_REGULATOR))
                            || (reactionID.equals(vregulator.getReaction_id()) && topTag.equals(TAG_AFTER_REACTION))) {
                        storedCount += 1;
                        if (wbStoredCount < storedCount) {
                            break;
                        }
                    } else if (vreaction.getReactionAttribute_no() != null &&
                            vreaction.getReactionAttribute_no().equals(AvailableData.DECOMPOSITION_NO) &&
                            regulatorID.equals(vregulator.getRegulator_id()) &&
                            topTag.equals(TAG_REGULATOR)) {
                        storedCount += 1;
                        if (wbStoredCount < storedCount) {
                            break;
                        }
                    }
                }
            }
            if ((wbStoredCount == storedCount && storedCount > 1)
                    || (wbStoredCount == storedCount && vreaction.getReactionAttribute_no() != null &&
                    vreaction.getReactionAttribute_no().equals(AvailableData.DECOMPOSITION_NO))) {
                // A regulator already held by a nested whitebox is skipped; newly stored ones are
                // also kept in storedRegulator for step 5.
                boolean isSotred = false;
                for (int j = 0; j < storedWhitebox.size(); j++) {
                    VWhitebox vwhitebox = (VWhitebox) storedWhitebox.get(j);
                    if (vwhitebox.getTableOfStoredVRegulators(vregulator.getRegulator_id()) != null) {
                        isSotred = true;
                        break;
                    }
                }
                if (!isSotred) {
                    StoredVRegulator storedVRegulator = new StoredVRegulator();
                    storedVRegulator.setVRegulatorID(vregulator.getRegulator_id());
                    vWhiteBox.putTableOfStoredVRegulators(vregulator.getRegulator_id(), storedVRegulator);
                    vregulator.setIsUpperCompression(storing);
                    storedRegulator.addElement(vregulator);
                }
            }
        }

        /** 4. 歯車に格納されるマテリアル番号114のプレイヤーに対する処理。転写・翻訳それぞれの反応と転写産物のプレイヤーも対象。-------------- */
        for (int i = 0; i < storedPlayer.size(); i++) {
            VPlayer vPlayer = (VPlayer) storedPlayer.get(i);
            // Handles collected players with material "114" stored directly in this whitebox whose
            // transcription reaction is not stored yet. Their transcription and translation
            // reactions, found by the IDs on the player, must both exist in commReaction; both are
            // stored, and so is each product of the transcription reaction.
            if (vPlayer.getMaterial_no().equals("114") &&
                    vWhiteBox.getTableOfStoredVPlayers(vPlayer.getPlayer_id()) != null &&
                    vWhiteBox.getTableOfStoredVReactions(
                            vPlayer.getTranscriptionalReaction_id()) == null) {
                VReaction tanscription = null;
                VReaction translation = null;
                // The loop stops as soon as both reactions have been found.
                for (int j = 0; j < MainPanel.commReaction.size(); j++) {
                    VReaction vreaction = (VReaction) MainPanel.commReaction.get(j);
                    if (vreaction.getReaction_id().equals(vPlayer.getTranscriptionalReaction_id())) {
                        tanscription = vreaction;
                        if (translation != null) {
                            break;
                        }
                    } else if (vreaction.getReaction_id().equals(vPlayer.getTranslationalReaction_id())) {
                        translation = vreaction;
                        if (tanscription != null) {
                            break;
                        }

                    }
                }

                StoredVReaction storedTanscription = new StoredVReaction();
                storedTanscription.setVReactionID(tanscription.getReaction_id());
                vWhiteBox.putTableOfStoredVReactions(
                        tanscription.getReaction_id(), storedTanscription);
                tanscription.setIsUpperCompression(storing);
                StoredVReaction storedTranslation = new StoredVReaction();
                storedTranslation.setVReactionID(translation.getReaction_id());
                vWhiteBox.putTableOfStoredVReactions(
                        translation.getReaction_id(), storedTranslation);
                translation.setIsUpperCompression(storing);

                // Each player with a product link to the transcription reaction is stored in this
                // whitebox with the same flag.
                for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                    VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(j);
                    for (int k = 0; k < vplayer.getReaction_id().size(); k++) {
                        String reactionID = (String) vplayer.getReaction_id().get(k);
                        String topTag = (String) vplayer.getTopTag().get(k);
                        if (reactionID.equals(tanscription.getReaction_id()) &&
                                topTag.equals(TAG_AFTER_REACTION)) {
                            StoredVPlayer storedRNA = new StoredVPlayer();
                            storedRNA.setVPlayerID(vplayer.getPlayer_id());
                            vWhiteBox.putTableOfStoredVPlayers(vplayer.getPlayer_id(), storedRNA);
                            vplayer.setIsUpperCompression(storing);
                        }
                    }
                }
            }
        }

        /** 5. 格納された制御系と同レベルの追加制御系を格納 --------------- */
        for (int i = 0; i < storedRegulator.size(); i++) {
            VRegulator vregulator = (VRegulator) storedRegulator.get(i);
            // For each regulator stored in step 3, searchAdditionalRegulatorID may name one more
            // regulator to store alongside it.
            VRegulator vregulatorProteinsynthesis = searchAdditionalRegulatorID(
                    MainPanel.commRegulator, MainPanel.commReaction, MainPanel.commPlayer, vregulator);
            if (vregulatorProteinsynthesis != null) {
                StoredVRegulator storedVRegulator = new StoredVRegulator();
                storedVRegulator.setVRegulatorID(vregulatorProteinsynthesis.getRegulator_id());
                vWhiteBox.putTableOfStoredVRegulators(
                        storedVRegulator.getVRegulatorID(), storedVRegulator);
                vregulatorProteinsynthesis.setIsUpperCompression(storing);
            }
        }
    }

    /**
     * vregulatorが自己制御系の場合に追加で収納すべき制御系を返します。
     * @param vregulatorList
     * @param vreactionList
     * @param vplayerList
     * @param vregulator
     * @return vregulator
     */
    public VRegulator searchAdditionalRegulatorID(Vector vregulatorList, Vector vreactionList, Vector vplayerList, VRegulator vregulator) {
        //vregulatorがかかっている反応の属性番号が 14 または 12 か判定する
        VReaction vreaction = VReaction.getVReaction(vreactionList, vregulator.getReaction_id());
        // Applies only to regulators on reactions with PROTEIN_SYNTHESIS_NO or TRANSCRIPTION_NO.
        // It finds the player carrying vregulator as a Modifier link on that reaction, collects
        // the regulator IDs on that player's Modifier links to other reactions, and returns the
        // first one with the same regulator attribute and the same depth from getRegulatorCount;
        // otherwise null.
        if (vreaction != null && vreaction.getReactionAttribute_no()!=null && (vreaction.getReactionAttribute_no().equals(PROTEIN_SYNTHESIS_NO)||vreaction.getReactionAttribute_no().equals(TRANSCRIPTION_NO))) {
            //対象のvregulatorを持つVPlayer
            VPlayer myVPlayer= null;
            //そのVPlayerが他の反応に対してモディファイヤとなっている制御系ID
            Vector<String> hitRegulatorIDList = new Vector<String>();
            for(int i = 0; i < vplayerList.size(); i++){
                VPlayer vplayer = (VPlayer) vplayerList.get(i);
                for(int j = 0; j < vplayer.getReaction_id().size(); j++){
                    String reactionID = (String)vplayer.getReaction_id().get(j);
                    String topTag = (String)vplayer.getTopTag().get(j);
                    String regulatorID = (String)vplayer.getRegulator_id().get(j);
                    // The first player in vplayerList order whose link names both the reaction and
                    // the regulator with the Modifier tag is used; its links are scanned once and
                    // the search stops.
                    if (reactionID.equals(vregulator.getReaction_id())&&regulatorID.equals(vregulator.getRegulator_id())&&topTag.equals(TAG_REGULATOR)){
                        myVPlayer = vplayer;
                        for(int k = 0; k < vplayer.getReaction_id().size(); k++){
                            String reactionID2 = (String)vplayer.getReaction_id().get(k);
                            String topTag2 = (String)vplayer.getTopTag().get(k);
                            String regulatorID2 = (String)vplayer.getRegulator_id().get(k);
                            if (!reactionID2.equals(vreaction.getReaction_id())){
                                if(topTag2.equals(TAG_REGULATOR)){
                                    hitRegulatorIDList.addElement(regulatorID2);
                                }
                            }
                        }
                        break;
                    }
                }
                if (myVPlayer != null) break;
            }
            if (myVPlayer != null) {
                //同レベルの制御系をさぐる
                //vreactionに到達するまでのレベルをもとめる
                int myRegulatorCount = this.getRegulatorCount(vregulator.getRegulator_id(), 0, vregulatorList);
                for(int i = 0; i < hitRegulatorIDList.size(); i++){
                    String regulatorID = hitRegulatorIDList.get(i);
                    VRegulator returnVRregulator = VRegulator.getVRegulator(vregulatorList, regulatorID);
                    // A candidate whose ID is not in vregulatorList is skipped.
                    if(returnVRregulator != null && returnVRregulator.getRegulator_attribute().equals(vregulator.getRegulator_attribute())){
                        int count = this.getRegulatorCount(regulatorID, 0, vregulatorList);
                        // Depths must match, so a top-level regulator (depth 1) pairs only with
                        // another top-level regulator of the same attribute.
                        if(myRegulatorCount == count)
                            return returnVRregulator;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds to count the number of regulators on the parent chain starting at vregulatorID, itself
     * included. Example: rg3 whose parent rg2 has an empty parent ID gives 2; an ID not found in
     * the list adds nothing.
     */
    private int getRegulatorCount(String vregulatorID, int count, Vector masterVRegulatorList) {
        VRegulator vregulator = VRegulator.getVRegulator(masterVRegulatorList, vregulatorID);
        if (vregulator == null) {
            return count;
        }
        count = count + 1;
        if (StringTool.parseString(vregulator.getParent_Regulator_id()).length() != 0) {
            count = getRegulatorCount(vregulator.getParent_Regulator_id(), count, masterVRegulatorList);
        }
        return count;
    }

    /**
     * 指定したホワイトボックスの格納対象のプレイヤー,反応,制御系,Whiteboxなどを含めてコンプレッションする
     *
     * @param vWhiteBox        ホワイトボックス
     * @param storing          歯車の格納情報
     * @param storedPlayer        格納されたVPlayerリスト
     * @param storedWhitebox    格納されたWhiteboxリスト
     */
    public void setCompression(VWhitebox vWhiteBox, boolean storing, Vector storedPlayer, Vector storedWhitebox) {
        // The recursion further down passes nested whiteboxes that may not be found in the model;
        // this check ends those branches.
        if (vWhiteBox == null) {
            return;
        }

        // The VModel resolves BFW nodes, domains, reactions, linked references and nested
        // whiteboxes by ID.
        VModel vModel = VModelMGR.instance().getVModel();

        // The whitebox's own compression flag is set before its contents.
        vWhiteBox.setIsCompression(storing);

        /** 1. 歯車に格納されたプレイヤをリストに格納する ----------------------------------------- */
        Vector vecSVPlayers = vWhiteBox.getListOfStoredVPlayers();
        // Each stored player ID is compared with all of commPlayer, so every player with that ID
        // is flagged and appended to storedPlayer, which the caller treats as the set of enclosed
        // players.
        for (int i = 0; i < vecSVPlayers.size(); i++) {
            StoredVPlayer sVPlayer = (StoredVPlayer) vecSVPlayers.get(i);
            for (int l = 0; l < MainPanel.commPlayer.size(); l++) {
                VPlayer vPlayer = (VPlayer) MainPanel.commPlayer.get(l);
                if (vPlayer.getPlayer_id().equals(sVPlayer.getVPlayerID())) {
                    vPlayer.setIsUpperCompression(storing);
                    storedPlayer.addElement(vPlayer);
                }
            }
        }
        /** 2. 歯車に格納された反応に対する処理 ----------------------------------------- */
        Vector vecSVReactions = vWhiteBox.getListOfStoredVReactions();
        // Stored reactions and regulators are looked up and flagged without a null check, so each
        // stored ID must still exist in commReaction or commRegulator;
        // removeVWhiteboxNonexistentSymbol removes entries whose targets are gone.
        for (int i = 0; i < vecSVReactions.size(); i++) {
            StoredVReaction sVReaction = (StoredVReaction) vecSVReactions.get(i);
            VReaction vReaction = VReaction.getVReaction(MainPanel.commReaction, sVReaction.getVReactionID());
            vReaction.setIsUpperCompression(storing);
        }
        /** 3. 歯車に格納された制御系に対する処理 */
        Vector vecSVRegulators = vWhiteBox.getListOfStoredVRegulators();
        for (int i = 0; i < vecSVRegulators.size(); i++) {
            StoredVRegulator sVRegulator = (StoredVRegulator) vecSVRegulators.get(i);
            VRegulator vRegulator = VRegulator.getVRegulator(
                    MainPanel.commRegulator, sVRegulator.getVRegulatorID());
            vRegulator.setIsUpperCompression(storing);
        }
        // BFW nodes, domains and reactions that cannot be found in the model are skipped.
        Vector vecSVBFWNodes = vWhiteBox.getListOfStoredVBFWNodes();
        for (int i = 0; i < vecSVBFWNodes.size(); i++) {
            StoredVBFWNode sVBFWNode = (StoredVBFWNode) vecSVBFWNodes.get(i);
            VBFWNode vbfwNode = vModel.getTableOfVBFWNodes(
                    sVBFWNode.getAdditionalNodeID());
            if (vbfwNode != null)
                vbfwNode.setIsUpperCompression(storing);
        }
        Vector vecSVBFWDomains = vWhiteBox.getListOfStoredVBFWDomains();
        for (int i = 0; i < vecSVBFWDomains.size(); i++) {
            StoredVBFWDomain sVBFWDomain = (StoredVBFWDomain) vecSVBFWDomains.get(i);
            VBFWDomain vbfwDomain = vModel.getVBFWDomain(
                    sVBFWDomain.getDomainID());
            if (vbfwDomain != null)
                vbfwDomain.setIsUpperCompression(storing);
        }
        Vector vecSVBFWReactions = vWhiteBox.getListOfStoredVBFWReactions();
        for (int i = 0; i < vecSVBFWReactions.size(); i++) {
            StoredVBFWReaction sVBFWReaction = (StoredVBFWReaction) vecSVBFWReactions.get(i);
            VBFWReaction vbfwReaction = vModel.getTableOfVBFWReactions(
                    sVBFWReaction.getAdditionalReactionID());
            if (vbfwReaction != null)
                vbfwReaction.setIsUpperCompression(storing);
        }
        Vector vecSVBFWInnerLinks = vWhiteBox.getListOfStoredVBFWInnerLinks();
        for (int i = 0; i < vecSVBFWInnerLinks.size(); i++) {
            StoredVBFWInnerLink sVBFWInnerLink = (StoredVBFWInnerLink) vecSVBFWInnerLinks.get(i);
            ReferenceIF reference = vModel.getVLinkedReference(sVBFWInnerLink.getLinkerID());
            // Linked references are told apart by reference type or, for dummy references, by
            // class, and other kinds are left unchanged; a reference must exist for each linker
            // ID.
            if (reference.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
                VBFWLinkedNodeReference linkedReference = (VBFWLinkedNodeReference) reference;
                linkedReference.setIsUpperCompression(storing);
            }else if (reference.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
                VBFWLinkedSpecieReference linkedReference = (VBFWLinkedSpecieReference) reference;
                linkedReference.setIsUpperCompression(storing);
            }else if (reference instanceof VBFWLinkedDummyReference) {
                VBFWLinkedDummyReference linkedReference = (VBFWLinkedDummyReference) reference;
                linkedReference.setIsUpperCompression(storing);
            }
        }
        /** 4. 歯車に格納されたホワイトボックスに格納されているものをさらに処理--------------- */
        Vector vecSVWhiteboxs = vWhiteBox.getListOfStoredVWhiteboxes();
        for (int i = 0; i < vecSVWhiteboxs.size(); i++) {
            StoredVWhitebox sVWhitebox = (StoredVWhitebox) vecSVWhiteboxs.get(i);
            // Nested whiteboxes found in the model are appended to storedWhitebox before the
            // recursion, which uses the same accumulators, so players and whiteboxes at any depth
            // end up in the caller's lists.
            VWhitebox vWhiteBBox = vModel.getTableOfVWhiteboxes(String.valueOf(sVWhitebox.getWhiteboxID()));
            if (vWhiteBBox != null)
                storedWhitebox.addElement(vWhiteBBox);
            setCompression(vWhiteBBox, storing, storedPlayer, storedWhitebox);
        }
    }

    /**
     * 指定したホワイトボックスの格納対象のプレイヤー,反応,制御系をコンプレッションする(ホワイトボックスに直接含まれているもののみ)
     *
     * @param vWhiteBox        ホワイトボックス
     * @param storing          歯車の格納情報
     */
    public void setCompressionForDirectWhitebox(VWhitebox vWhiteBox, boolean storing) {
        VModelMGR.instance().getVModel();

        // Marks the players, reactions and regulators listed in this whitebox the same way as the
        // recursive overload, but does not descend into nested whiteboxes or collect anything.
        vWhiteBox.setIsCompression(storing);

        /** 1. 歯車に格納されたプレイヤに対する処理 ----------------------------------------- */
        Vector vecSVPlayers = vWhiteBox.getListOfStoredVPlayers();
        for (int i = 0; i < vecSVPlayers.size(); i++) {
            StoredVPlayer sVPlayer = (StoredVPlayer) vecSVPlayers.get(i);
            for (int l = 0; l < MainPanel.commPlayer.size(); l++) {
                VPlayer vPlayer = (VPlayer) MainPanel.commPlayer.get(l);
                if (vPlayer.getPlayer_id().equals(sVPlayer.getVPlayerID())) {
                    vPlayer.setIsUpperCompression(storing);
                }
            }
        }
        /** 2. 歯車に格納された反応に対する処理 ----------------------------------------- */
        Vector vecSVReactions = vWhiteBox.getListOfStoredVReactions();
        for (int i = 0; i < vecSVReactions.size(); i++) {
            StoredVReaction sVReaction = (StoredVReaction) vecSVReactions.get(i);
            VReaction vReaction = VReaction.getVReaction(MainPanel.commReaction, sVReaction.getVReactionID());
            vReaction.setIsUpperCompression(storing);
        }
        /** 3. 歯車に格納された制御系に対する処理 */
        Vector vecSVRegulators = vWhiteBox.getListOfStoredVRegulators();
        for (int i = 0; i < vecSVRegulators.size(); i++) {
            StoredVRegulator sVRegulator = (StoredVRegulator) vecSVRegulators.get(i);
            VRegulator vRegulator = VRegulator.getVRegulator(
                    MainPanel.commRegulator, sVRegulator.getVRegulatorID());
            vRegulator.setIsUpperCompression(storing);
        }
    }

    /**
     *  適切なオプションを歯車に格納します。
     * @param vWhiteBox
     * @param vreaction
     * @param storing
     */
    private void setCompressionForOption(VWhitebox vWhiteBox, VReaction vreaction, boolean storing) {
        for(int i=0; i<MainPanel.commPlayer.size(); i++){
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
            // Stores each option player of material CONVERSION_REG_NO or IRREV_CONVERSION_REG_NO
            // that has a link to the reaction, under its player ID, and copies the storing flag to
            // it; a player with several links to the reaction is put once per link under the same
            // key.
            if(!vplayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO)
                    && !vplayer.getMaterial_no().equals(AvailableData.IRREV_CONVERSION_REG_NO))
                continue;

            for(int j=0; j<vplayer.getReaction_id().size(); j++){

                String reactionID = (String) vplayer.getReaction_id().get(j);

                if(!reactionID.equals(vreaction.getReaction_id()))
                    continue;

                //反応IDが同じ場合は格納する
                StoredVPlayer storedVPlayer = new StoredVPlayer();
                storedVPlayer.setVPlayerID(vplayer.getPlayer_id());
                vWhiteBox.putTableOfStoredVPlayers(vplayer.getPlayer_id(), storedVPlayer);
                vplayer.setIsUpperCompression(storing);
            }
        }
    }

    /**
     * スモールモレキュールの上位のコンプレッション情報を設定します。
     * 前反応プレイヤー、結果待ちプレイヤーのIDはシンボルIDから生成します。
     * @param reactionID スモールモレキュールの反応ID
     * @param isCompression コンプレッション情報
     * @param smallMoleculeSymbolID スモールモレキュールのシンボルID
     */
    public void addCompressionSmallMolecule(String reactionID, boolean isCompression, String smallMoleculeSymbolID) {
        // Derives the reactant and product player IDs by replacing "pl" in the symbol ID with
        // "pl910" and "pl920"; the overload does nothing when either player is absent.
        String reactantID = StringTool.replaceString(smallMoleculeSymbolID, "pl", "pl910");
        String productID = StringTool.replaceString(smallMoleculeSymbolID, "pl", "pl920");
        this.addCompressionSmallMolecule(
                reactionID,
                isCompression,
                VPlayer.getVPlayer(reactantID, MainPanel.commPlayer),
                VPlayer.getVPlayer(productID, MainPanel.commPlayer));
    }

    /**
     * スモールモレキュールの上位のコンプレッション情報を設定します。
     * 前反応プレイヤー、結果待ちプレイヤーの両方が存在する場合のみ処理します。
     * @param reactionID スモールモレキュールの反応ID
     * @param isCompression コンプレッション情報
     * @param reactantSmallMolecule 前反応プレイヤー
     * @param productSmallMolecule 結果待ちプレイヤー
     */
    public void addCompressionSmallMolecule(
            String reactionID,
            boolean isCompression,
            VPlayer reactantSmallMolecule,
            VPlayer productSmallMolecule) {
        // Both players are needed; with either one missing nothing is stored.
        if (reactantSmallMolecule == null || productSmallMolecule == null) {
            return;
        }

        VModel vmodel = VModelMGR.instance().getVModel();
        Vector listOfVWhiteboxes = vmodel.getListOfVWhiteboxes();
        // 指定のスモールモレキュールの反応が歯車に格納されているか
        for (int i = 0; i < listOfVWhiteboxes.size(); i++) {
            // The first whitebox, in model list order, that stores the reaction receives both
            // players; later whiteboxes are not checked.
            VWhitebox vwhitebox = (VWhitebox) listOfVWhiteboxes.get(i);
            if (vwhitebox.getTableOfStoredVReactions(reactionID) == null) {
                continue;
            }

            // 歯車に格納している場合は、反応プレイヤーに対してコンプレッション処理を行う。
            reactantSmallMolecule.setIsUpperCompression(isCompression);
            StoredVPlayer reactant = new StoredVPlayer();
            reactant.setVPlayerID(reactantSmallMolecule.getPlayer_id());
            vwhitebox.putTableOfStoredVPlayers(reactant.getVPlayerID(), reactant);

            // 歯車に格納している場合は、結果待ちプレイヤーに対してコンプレッション処理を行う。
            productSmallMolecule.setIsUpperCompression(isCompression);
            StoredVPlayer product = new StoredVPlayer();
            product.setVPlayerID(productSmallMolecule.getPlayer_id());
            vwhitebox.putTableOfStoredVPlayers(product.getVPlayerID(), product);
            break;
        }
    }

    /**
     * スモールモレキュールの上位のコンプレッション情報を設定します。
     * 前反応ノード、結果待ちノードのIDはシンボルIDから生成します。
     * @param reactionID スモールモレキュールの反応ID
     * @param isCompression コンプレッション情報
     * @param smallMoleculeSymbolID スモールモレキュールのシンボルID
     */
    public void addCompressionVSmallMolecule(String reactionID, boolean isCompression, String smallMoleculeSymbolID) {
        // Follows the same scheme as the player version, replacing "nd" with "nd910" and "nd920"
        // and looking the nodes up among the model's BFW nodes.
        VModel vModel = VModelMGR.instance().getVModel();
        String reactantID = StringTool.replaceString(smallMoleculeSymbolID, "nd", "nd910");
        String productID = StringTool.replaceString(smallMoleculeSymbolID, "nd", "nd920");
        this.addCompressionVSmallMolecule(
                reactionID,
                isCompression,
                vModel.getTableOfVBFWNodes(reactantID),
                vModel.getTableOfVBFWNodes(productID));
    }

    /**
     * スモールモレキュールの上位のコンプレッション情報を設定します。
     * 前反応ノード、結果待ちノードの両方が存在する場合のみ処理します。
     * @param reactionID スモールモレキュールの反応ID
     * @param isCompression コンプレッション情報
     * @param reactantSmallMolecule 前反応ノード
     * @param productSmallMolecule 結果待ちノード
     */
    public void addCompressionVSmallMolecule(
            String reactionID,
            boolean isCompression,
            VBFWNode reactantSmallMolecule,
            VBFWNode productSmallMolecule) {
        if (reactantSmallMolecule == null || productSmallMolecule == null) {
            return;
        }

        VModel vmodel = VModelMGR.instance().getVModel();
        Vector listOfVWhiteboxes = vmodel.getListOfVWhiteboxes();
        // 指定のスモールモレキュールの反応が歯車に格納されているか
        for (int i = 0; i < listOfVWhiteboxes.size(); i++) {
            VWhitebox vwhitebox = (VWhitebox) listOfVWhiteboxes.get(i);
            if (vwhitebox.getTableOfStoredVBFWReactions(reactionID) == null) {
                continue;
            }

            // 歯車に格納している場合は、反応ノードに対してコンプレッション処理を行う。
            reactantSmallMolecule.setIsUpperCompression(isCompression);
            StoredVBFWNode reactant = new StoredVBFWNode();
            reactant.setNodeID(reactantSmallMolecule.getNodeID());
            // The map key is taken from getAdditionalNodeID on the new entry after setNodeID, not
            // from the node itself.
            vwhitebox.putTableOfStoredVBFWNodes(reactant.getAdditionalNodeID(), reactant);

            // 歯車に格納している場合は、結果待ちノードに対してコンプレッション処理を行う。
            productSmallMolecule.setIsUpperCompression(isCompression);
            StoredVBFWNode product = new StoredVBFWNode();
            product.setNodeID(productSmallMolecule.getNodeID());
            vwhitebox.putTableOfStoredVBFWNodes(product.getAdditionalNodeID(), product);
            break;
        }
    }

    /**
     * テキストオプションに対する上位のコンプレッション情報を設定します
     * @param reactionID テキストオプションの反応ID
     * @param isCompression コンプレッション情報
     * @param textOptionID テキストオプションのプレイヤーID
     */
    public void addCompressionTextOption(String reactionID, boolean isCompression, String textOptionID) {
        // Resolves the player by ID in commPlayer and delegates; an unknown ID leaves everything
        // unchanged.
        this.addCompressionTextOption(
                reactionID,
                isCompression,
                VPlayer.getVPlayer(textOptionID, MainPanel.commPlayer));
    }

    /**
     * テキストオプションに対する上位のコンプレッション情報を設定します
     * @param reactionID テキストオプションの反応ID
     * @param isCompression コンプレッション情報
     * @param vtextOptionID テキストオプションのノードID
     */
    public void addCompressionVTextOption(String reactionID, boolean isCompression, String vtextOptionID) {
        // Resolves the BFW node by ID in the model and delegates; an unknown ID leaves everything
        // unchanged.
        VModel vModel = VModelMGR.instance().getVModel();
        this.addCompressionVTextOption(
                reactionID,
                isCompression,
                vModel.getTableOfVBFWNodes(vtextOptionID));
    }

    /**
     * テキストオプションに対する上位のコンプレッション情報を設定します
     * @param reactionID テキストオプションの反応ID
     * @param isCompression コンプレッション情報
     * @param textOption テキストオプション
     */
    public void addCompressionTextOption(String reactionID, boolean isCompression, VPlayer textOption) {

        if (textOption == null) {
            return;
        }

        VModel vmodel = VModelMGR.instance().getVModel();
        Vector listOfVWhiteboxes = vmodel.getListOfVWhiteboxes();
        // 指定のテキストオプションの反応が歯車に格納されているか
        for (int i = 0; i < listOfVWhiteboxes.size(); i++) {
            VWhitebox vwhitebox = (VWhitebox) listOfVWhiteboxes.get(i);
            // The text option is flagged and stored in the first whitebox that stores the
            // reaction, and the search ends there.
            if (vwhitebox.getTableOfStoredVReactions(reactionID) == null) {
                continue;
            }

            // 歯車に格納している場合はテキストオプションに対してコンプレッション処理を行う。
            textOption.setIsUpperCompression(isCompression);
            StoredVPlayer storedVPlayer = new StoredVPlayer();
            storedVPlayer.setVPlayerID(textOption.getPlayer_id());
            vwhitebox.putTableOfStoredVPlayers(storedVPlayer.getVPlayerID(), storedVPlayer);
            break;
        }
    }

    /**
     * テキストオプションに対する上位のコンプレッション情報を設定します
     * @param reactionID テキストオプションの反応ID
     * @param isCompression コンプレッション情報
     * @param textOption テキストオプション
     */
    public void addCompressionVTextOption(String reactionID, boolean isCompression, VBFWNode textOption) {

        if (textOption == null) {
            return;
        }
        VModel vmodel = VModelMGR.instance().getVModel();
        Vector listOfVWhiteboxes = vmodel.getListOfVWhiteboxes();
        // 指定のテキストオプションの反応が歯車に格納されているか
        for (int i = 0; i < listOfVWhiteboxes.size(); i++) {
            VWhitebox vwhitebox = (VWhitebox) listOfVWhiteboxes.get(i);
            // Same as the player version, but it checks stored BFW reactions and stores a BFW node
            // entry.
            if (vwhitebox.getTableOfStoredVBFWReactions(reactionID) == null) {
                continue;
            }

            // 歯車に格納している場合はテキストオプションに対してコンプレッション処理を行う。
            textOption.setIsUpperCompression(isCompression);
            StoredVBFWNode storedVBFWNode = new StoredVBFWNode();
            storedVBFWNode.setNodeID(textOption.getNodeID());
            vwhitebox.putTableOfStoredVBFWNodes(storedVBFWNode.getAdditionalNodeID(), storedVBFWNode);
            break;
        }
    }


    /**
     * 脱離反応に対する上位のコンプレッション情報を設定します
     * @param parentReactionID 親反応のID
     * @param isCompression コンプレッション情報
     * @param eliminationID 脱離反応のID
     */
    public void addCompressionVElimination(String parentReactionID, boolean isCompression, String eliminationID) {
        // Resolves the parent BFW reaction and delegates with the elimination ID first; an unknown
        // parent leaves everything unchanged.
        VModel vModel = VModelMGR.instance().getVModel();
        this.addCompressionVElimination(
                eliminationID,
                isCompression,
                vModel.getTableOfVBFWReactions(parentReactionID));
    }

    /**
     * 脱離反応に対する上位のコンプレッション情報を設定します
     * @param eliminationID 脱離反応のID
     * @param isCompression コンプレッション情報
     * @param parentReaction 親反応
     */
    public void addCompressionVElimination(String eliminationID, boolean isCompression, VBFWReaction parentReaction) {

        if (parentReaction == null) {
            return;
        }
        VModel vmodel = VModelMGR.instance().getVModel();
        Vector listOfVWhiteboxes = vmodel.getListOfVWhiteboxes();
        // 親反応が歯車に格納されているか
        for (int i = 0; i < listOfVWhiteboxes.size(); i++) {
            VWhitebox vwhitebox = (VWhitebox) listOfVWhiteboxes.get(i);
            // The elimination reaction joins the first whitebox that stores its parent.
            if (vwhitebox.getTableOfStoredVBFWReactions(parentReaction.getAdditionalReactionID()) == null) {
                continue;
            }

            // 歯車に格納している場合は脱離反応も同じ歯車に格納する。
            StoredVBFWReaction storedVBFWReaction = new StoredVBFWReaction();
            // The first two characters of eliminationID are dropped and the rest is parsed as an
            // integer, so "xx12" yields 12; a shorter ID or a non-numeric rest throws.
            storedVBFWReaction.setReactionID(
                    Integer.parseInt(eliminationID.substring(2, eliminationID.length())));
            vwhitebox.putTableOfStoredVBFWReactions(storedVBFWReaction.getAdditionalReactionID(), storedVBFWReaction);
            break;
        }
    }

    /**
     * 全プレイヤーの座標から反応線と制御線の始点、終点を設定する。
     * 座標が未設定(負の値)のプレイヤーは対象外。
     * 既に正の座標が設定されている線のみ上書きする。
     */
    public void setLineLocationFromConnectInfo() {
        // Applies to every player in commPlayer.
        this.setLineLocationFromConnectInfo(MainPanel.commPlayer);
    }

    /**
     * 指定したプレイヤーの座標から反応線と制御線の始点、終点を設定する。
     * 座標が未設定(負の値)のプレイヤーは対象外。
     * 既に正の座標が設定されている線のみ上書きする。
     *
     * @param vplayerList プレイヤリスト
     */
    public void setLineLocationFromConnectInfo(Vector vplayerList) {
        // Players are processed in list order, so when several players map onto the same line end
        // the last one wins. BFW node references for the whole model are refreshed afterwards, not
        // only those tied to vplayerList.
        for (int i = 0; i < vplayerList.size(); i++) {
            VPlayer vplayer = (VPlayer) vplayerList.get(i);
            this.setLineLocationFromConnectInfo(vplayer);
        }

        this.setBFWLineLocationFromConnectInfo();
    }

    /**
     * 全ノードの座標から反応の参照座標を設定します
     */
    public void setBFWLineLocationFromConnectInfo() {
        // Copies each node's coordinates into the references to it; the work grows with nodes
        // times reactions times references.
        VModel vModel = VModelMGR.instance().getVModel();
        Vector nodes = vModel.getListOfVBFWNodes();
        //ノードから反応へ
        for (int i = 0; i < nodes.size(); i++) {
            VBFWNode node = (VBFWNode) nodes.get(i);
            this.setLineLocationFromConnectInfo(node);
        }
    }

    /**
     * 指定したノードの座標から反応の参照座標を設定します
     * @param vNode
     */
    public void setLineLocationFromConnectInfo(VBFWNode vNode) {
        VModel vModel = VModelMGR.instance().getVModel();
        Vector reactions = vModel.getListOfVBFWReactions();
        for (int i = 0; i < reactions.size(); i++) {
            VBFWReaction reaction = (VBFWReaction) reactions.get(i);
            // In each BFW reaction, the first reactant reference and the first product reference
            // to this node receive its coordinates; references of other types are skipped.
            Vector references = reaction.getListOfReactants();
            for (int k = 0; k < references.size(); k++) {
                ReferenceIF reference = (ReferenceIF) references.get(k);
                if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
                    VBFWNodeReference ref = (VBFWNodeReference) reference;
                    if (vNode.getAdditionalNodeID().equals(ref.getAdditionalNodeID())) {
                        ref.setCX(vNode.getCx());
                        ref.setCY(vNode.getCy());
                        break;
                    }
                }
            }
            references = reaction.getListOfProducts();
            for (int k = 0; k < references.size(); k++) {
                ReferenceIF reference = (ReferenceIF) references.get(k);
                if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
                    VBFWNodeReference ref = (VBFWNodeReference) reference;
                    if (vNode.getAdditionalNodeID().equals(ref.getAdditionalNodeID())) {
                        ref.setCX(vNode.getCx());
                        ref.setCY(vNode.getCy());
                        break;
                    }
                }
            }

        }
    }

    /**
     * 指定したプレイヤーの座標から反応線と制御線の始点、終点を設定する。
     * 座標が未設定(負の値)のプレイヤーは対象外。
     * 既に正の座標が設定されている線のみ上書きする。
     *
     * @param vplayer プレイヤ
     */
    public void setLineLocationFromConnectInfo(VPlayer vplayer) {
        //オプションは終了
        if (vplayer.getMaterial_no().equals(AvailableData.CONVERSION_REG_NO) ||
                vplayer.getMaterial_no().equals(AvailableData.IRREV_CONVERSION_REG_NO)) {
            // Option players are not placed on lines.
            return;
        }

        //表示されていないプレイヤは終了
        try {
            // A player with a negative or unparsable coordinate, including a null one, is treated
            // as not shown and leaves every line unchanged.
            if (Integer.parseInt(vplayer.getLocation_x()) < 0 || Integer.parseInt(vplayer.getLocation_y()) < 0) {
                return;
            }
        } catch (Exception ex) {
            return;
        }

        // Each link is handled according to its top tag, with the reaction and regulator IDs taken
        // from the same index.
        for (int i = 0; i < vplayer.getTopTag().size(); i++) {
            String toptag = (String) vplayer.getTopTag().get(i);
            if (toptag.equals(AvailableData.TAG_PRE_REACTION)) {
                // Reactant links of material "112" and "114" players do not move the reaction
                // start point.
                if (vplayer.getMaterial_no().equals("112") ||
                        vplayer.getMaterial_no().equals("114")) {
                    //マテリアル番号112, 114は対象外
                } else {
                    String reactionID = (String) vplayer.getReaction_id().get(i);
                    VReaction vreaction = VReaction.getVReaction(MainPanel.commReaction, reactionID);
                    // A line end is overwritten only when both of its coordinates are already
                    // positive integers. Example: a player at ("120","80") moves a reaction start
                    // of ("10","20") to ("120","80"), while a start of ("-1","20") or ("0","20")
                    // stays as it is.
                    if (this.isPlusInteger(vreaction.getLineLocation_x1()) && this.isPlusInteger(vreaction.getLineLocation_y1())) {
                        vreaction.setLineLocation_x1(vplayer.getLocation_x());
                        vreaction.setLineLocation_y1(vplayer.getLocation_y());
                    }
                }
            } else if (toptag.equals(AvailableData.TAG_AFTER_REACTION)) {
                //反応線を優先で変更
                boolean hasLineLocation = false;
                // For a product link the reaction end point is preferred; when it is not set, the
                // start of the regulator at the same link index moves instead, provided that
                // regulator still exists.
                String reactionID = (String) vplayer.getReaction_id().get(i);
                VReaction vreaction = VReaction.getVReaction(MainPanel.commReaction, reactionID);
                if (this.isPlusInteger(vreaction.getLineLocation_x2()) && this.isPlusInteger(vreaction.getLineLocation_y2())) {
                    vreaction.setLineLocation_x2(vplayer.getLocation_x());
                    vreaction.setLineLocation_y2(vplayer.getLocation_y());
                } else {
                    String regulatorID = (String) vplayer.getRegulator_id().get(i);
                    VRegulator vregulator = VRegulator.getVRegulator(MainPanel.commRegulator, regulatorID);
                    //該当する制御が削除されている場合に備えて存在チェック
                    if (vregulator != null) {
                        if (this.isPlusInteger(vregulator.getLineLocation_x1()) && this.isPlusInteger(vregulator.getLineLocation_y1())) {
                            vregulator.setLineLocation_x1(vplayer.getLocation_x());
                            vregulator.setLineLocation_y1(vplayer.getLocation_y());
                        }
                    }
                }
            } else if (toptag.equals(AvailableData.TAG_REGULATOR)) {
                // A modifier link moves the start point of its regulator line under the same
                // positive-coordinate rule.
                String regulatorID = (String) vplayer.getRegulator_id().get(i);
                VRegulator vregulator = VRegulator.getVRegulator(MainPanel.commRegulator, regulatorID);
                if (this.isPlusInteger(vregulator.getLineLocation_x1()) && this.isPlusInteger(vregulator.getLineLocation_y1())) {
                    vregulator.setLineLocation_x1(vplayer.getLocation_x());
                    vregulator.setLineLocation_y1(vplayer.getLocation_y());
                }
            }
        }

    }

    /**
     * True for a non-null integer string greater than zero, so "0" and "-5" give false.
     */
    private boolean isPlusInteger(String value) {
        if (value != null && NumericTool.isInteger(value) && Integer.parseInt(value) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 指定したIDがTOPに歯車が配置された歯車に内包されているかを返します。
     * 指定したIDがプレイヤーの場合はそのプレイヤーの反応候補から歯車が配置されているか
     * なお、プレイヤーへの制御がある場合はそれは考慮しない
     *
     * @param id ID
     * @return true 内包されている
     */
    public boolean isStoredWhiteboxCatenation(String id) {
        // Dispatches by substrings found anywhere in the ID: "pl" or "ge" is tested first and
        // treated as a player, then "re" as a reaction, and any other ID gives false.
        if (id.indexOf("pl") != -1 || id.indexOf("ge") != -1) {
            return this.isStoredWhiteboxCatenationPlayer(id);
        } else if (id.indexOf("re") != -1) {
            return this.isStoredWhiteboxCatenationReaction(id);
        }
        return false;
    }

    /**
     * 指定したIDがTOPに歯車が配置された歯車に内包されているかを返します。
     * 指定したIDがプレイヤーの場合はそのプレイヤーの反応候補から歯車が配置されているか
     * なお、プレイヤーへの制御がある場合はそれは考慮しない
     *
     * @param vplayerID プレイヤーのID
     * @return true 内包されている
     */
    public boolean isStoredWhiteboxCatenationPlayer(String vplayerID) {
        // An unknown player ID gives null, which the recursive check answers with false.
        VPlayer vplayer = VPlayer.getVPlayer(vplayerID, MainPanel.commPlayer);
        return this.isStoredWhiteboxCatenationPlayer(vplayer);
    }

    /**
     * 指定したプレイヤーがTOPに歯車が配置された歯車に内包されているかを返します。
     * なお、プレイヤーへの制御がある場合はそれは考慮しない
     *
     * @param vplayer 対象のプレイヤー
     * @return true 内包されている
     */
    public boolean isStoredWhiteboxCatenationPlayer(VPlayer vplayer) {
        return this.isStoredWhiteboxCatenationPlayer(vplayer, new Vector());
    }

    private boolean isStoredWhiteboxCatenationPlayer(VPlayer vplayer, Vector visited) {
        // visited holds the players and reactions already examined in this query, so loops through
        // reactions and their products end instead of recursing without limit.
        if (vplayer == null || visited.contains(vplayer)) {
            return false;
        }
        visited.addElement(vplayer);
        //1つ目に歯車
        if (this.hasSymbolByWhitebox(vplayer.getPlayer_id())) {
            // A player is enclosed when a whitebox stores it, or when a reaction it is a reactant
            // of is enclosed by the reaction check, which follows the product chain forward.
            // Example: A is a reactant of binding reaction r1 whose product C is stored, so A
            // counts as enclosed.
            return true;
        }
        //2つ目に前反応
        for (int i = 0; i < vplayer.getReaction_id().size(); i++) {
            String topTag = (String) vplayer.getTopTag().get(i);
            if (topTag.equals(AvailableData.TAG_PRE_REACTION)) {
                String reactionID = (String) vplayer.getReaction_id().get(i);
                if (this.isStoredWhiteboxCatenationReaction(
                        VReaction.getVReaction(MainPanel.commReaction, reactionID), visited)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 指定した反応または同じ反応に関係する結果待ちプレイヤーが
     * TOPに歯車が配置された歯車に内包されているかを返します
     *
     * @param vreactionID 反応のID
     * @return true 内包されている
     */
    public boolean isStoredWhiteboxCatenationReaction(String vreactionID) {
        VReaction vreaction = VReaction.getVReaction(MainPanel.commReaction, vreactionID);
        return this.isStoredWhiteboxCatenationReaction(vreaction);
    }

    /**
     * 指定した反応または同じ反応に関係する結果待ちプレイヤーが
     * TOPに歯車が配置された歯車に内包されているかを返します
     *
     * @param vreaction 対象の反応
     * @return true 内包されている
     */
    public boolean isStoredWhiteboxCatenationReaction(VReaction vreaction) {
        return this.isStoredWhiteboxCatenationReaction(vreaction, new Vector());
    }

    /**
     * Only binding, chemical binding, association, chemical association and transport reactions
     * are followed; any other type, a null reaction or a missing attribute number gives false.
     */
    private boolean isStoredWhiteboxCatenationReaction(VReaction vreaction, Vector visited) {
        //結合・会合・輸送の反応のみ対象
        if (vreaction == null || vreaction.getReactionAttribute_no() == null ||
                !(vreaction.getReactionAttribute_no().equals(AvailableData.BINDING_NO) ||
                vreaction.getReactionAttribute_no().equals(AvailableData.BINDING_CHEM_NO) ||
                vreaction.getReactionAttribute_no().equals(AvailableData.ASSOCIATION_NO) ||
                vreaction.getReactionAttribute_no().equals(AvailableData.ASSOCIATION_CHEM_NO) ||
                vreaction.getReactionAttribute_no().equals(AvailableData.TRANSPORT_NO))) {
            return false;
        }
        if (visited.contains(vreaction)) {
            return false;
        }
        visited.addElement(vreaction);
        //1つ目に歯車
        if (this.hasSymbolByWhitebox(vreaction.getReaction_id())) {
            return true;
        }
        //2つ目に同じ反応の結果待ちプレイヤ
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            // A qualifying reaction is enclosed when a whitebox stores it or when any of its
            // products is enclosed.
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String reactionID = (String) vplayer.getReaction_id().get(j);
                String topTag = (String) vplayer.getTopTag().get(j);
                if (reactionID.equals(vreaction.getReaction_id()) && topTag.equals(AvailableData.TAG_AFTER_REACTION)) {
                    if (this.isStoredWhiteboxCatenationPlayer(vplayer, visited)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * 指定したIDがホワイトボックスに存在するか
     *
     * @param id ID
     * @return true 存在する
     */
    private boolean hasSymbolByWhitebox(String id) {
        // Each whitebox's stored tables are tested, choosing them by substrings in the ID: "pl" or
        // "ge" for players, "re" for reactions, "rg" for regulators, "wb" for whiteboxes; an ID
        // containing several substrings is checked against each matching table.
        VModel vmodel = VModelMGR.instance().getVModel();
        Vector vwhiteboxList = vmodel.getListOfVWhiteboxes();
        for (int i = 0; i < vwhiteboxList.size(); i++) {
            VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
            if ((id.indexOf("pl") != -1 || id.indexOf("ge") != -1)
                    && vwhitebox.getTableOfStoredVPlayers(id) != null) {
                return true;
            }
            if (id.indexOf("re") != -1 && vwhitebox.getTableOfStoredVReactions(id) != null) {
                return true;
            }
            if (id.indexOf("rg") != -1 && vwhitebox.getTableOfStoredVRegulators(id) != null) {
                return true;
            }
            if (id.indexOf("wb") != -1 && vwhitebox.getTableOfStoredVWhiteboxes(id) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 存在しないプレイヤーや反応、制御ID、ホワイトボックスIDをホワイトボックスから削除を行う
     */
    public void removeVWhiteboxNonexistentSymbol() {
        VModel vmodel = VModelMGR.instance().getVModel();
        // Whiteboxes are processed in the order VWhitebox.sortByVWhiteboxID returns for the flag
        // true.
        Vector listOfVWhiteboxes = VWhitebox.sortByVWhiteboxID(vmodel.getListOfVWhiteboxes(), true);
        for (int i = 0; i < listOfVWhiteboxes.size(); i++) {
            VWhitebox vwhitebox = (VWhitebox) listOfVWhiteboxes.get(i);
            Vector listOfStoredVPlayers = vwhitebox.getListOfStoredVPlayers();
            // Each stored entry whose target no longer exists in its MainPanel list or in the
            // model is removed from the whitebox.
            for (int j = 0; j < listOfStoredVPlayers.size(); j++) {
                StoredVPlayer storedVPlayer = (StoredVPlayer) listOfStoredVPlayers.get(j);
                VPlayer vplayer = VPlayer.getVPlayer(storedVPlayer.getVPlayerID(), MainPanel.commPlayer);
                if (vplayer == null) {
                    vwhitebox.removeTableOfStoredVPlayers(storedVPlayer.getVPlayerID());
                }
            }
            Vector listOfStoredVReactions = vwhitebox.getListOfStoredVReactions();
            for (int j = 0; j < listOfStoredVReactions.size(); j++) {
                StoredVReaction storedVReaction = (StoredVReaction) listOfStoredVReactions.get(j);
                VReaction vreaction = VReaction.getVReaction(MainPanel.commReaction, storedVReaction.getVReactionID());
                if (vreaction == null) {
                    vwhitebox.removeTableOfStoredVReactions(storedVReaction.getVReactionID());
                }
            }
            Vector listOfStoredVRegulators = vwhitebox.getListOfStoredVRegulators();
            for (int j = 0; j < listOfStoredVRegulators.size(); j++) {
                StoredVRegulator storedVRegulator = (StoredVRegulator) listOfStoredVRegulators.get(j);
                VRegulator vregulator = VRegulator.getVRegulator(MainPanel.commRegulator, storedVRegulator.getVRegulatorID());
                if (vregulator == null) {
                    vwhitebox.removeTableOfStoredVRegulators(storedVRegulator.getVRegulatorID());
                }
            }
            Vector listOfStoredVWhiteboxes = vwhitebox.getListOfStoredVWhiteboxes();
            for (int j = 0; j < listOfStoredVWhiteboxes.size(); j++) {
                StoredVWhitebox storedVWhitebox = (StoredVWhitebox) listOfStoredVWhiteboxes.get(j);
                if (vmodel.getTableOfVWhiteboxes(storedVWhitebox.getWhiteboxID()) == null) {
                    vwhitebox.removeTableOfStoredVWhiteboxes(storedVWhitebox.getWhiteboxID());
                }
            }
            Vector listOfStoredVBFWReactions = vwhitebox.getListOfStoredVBFWReactions();
            for (int j = 0; j < listOfStoredVBFWReactions.size(); j++) {
                StoredVBFWReaction storedVBFWReaction = (StoredVBFWReaction) listOfStoredVBFWReactions.get(j);
                if (vmodel.getTableOfVBFWReactions(storedVBFWReaction.getAdditionalReactionID()) == null) {
                    vwhitebox.removeTableOfStoredVBFWReactions(storedVBFWReaction.getAdditionalReactionID());
                }
            }
            Vector listOfStoredVBFWNodes = vwhitebox.getListOfStoredVBFWNodes();
            for (int j = 0; j < listOfStoredVBFWNodes.size(); j++) {
                StoredVBFWNode storedVBFWNode = (StoredVBFWNode) listOfStoredVBFWNodes.get(j);
                if (vmodel.getTableOfVBFWNodes(storedVBFWNode.getAdditionalNodeID()) == null) {
                    vwhitebox.removeTableOfStoredVBFWNodes(storedVBFWNode.getAdditionalNodeID());
                }
            }
            // A whitebox whose six stored lists, as read above, all have size zero is itself
            // removed from the model.
            if(   listOfStoredVPlayers.size() == 0
                    && listOfStoredVReactions.size() == 0
                    && listOfStoredVRegulators.size() == 0
                    && listOfStoredVWhiteboxes.size() == 0
                    && listOfStoredVBFWReactions.size() == 0
                    && listOfStoredVBFWNodes.size() == 0){
                vmodel.removeTableOfVWhiteboxes(vwhitebox.getWhiteboxID());
            }
        }
    }
}
