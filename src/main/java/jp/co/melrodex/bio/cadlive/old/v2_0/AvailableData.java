/*
 * Keeps regulator-complex players and derived player names in step with the reactions, players and
 * regulators held in MainPanel's static vectors, which every method reads and edits in place.
 * setRegulatorComplex finds a reaction, sorts its linked players by top tag and splits its
 * regulators into parent and child. It then adds or drops one complex player per enzyme regulator,
 * sweeps out stale complexes and copies cellular components onto complexes. setPlayerNames puts
 * reactions that produce a complex or modified pre player ahead of the reactions consuming it,
 * then rebuilds product and complex names from pre-reaction names, option text and regulator
 * names.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * An instance holds only the panel passed to its constructor. Every list it reads or changes is a
 * static field of MainPanel, so all instances work on the same shared vectors.
 */
public class AvailableData{

    /*
     ******************************************************************************************D
     * 分解反応用定数
     ******************************************************************************************
     */
    private static final String BINDING_NO              = "1";
    /**
     * These codes are compared both with reaction attribute numbers and with player material
     * numbers. DECOMPOSITION_NO ("15"), for example, is a reaction kind in isValidReaction and
     * setPlayerNames, and also the material number that makeDefaultRegulatorComplex gives each
     * complex it builds.
     */
    private static final String BINDING_CHEM_NO         = "2";
    private static final String ASSOCIATION_NO          = "3";
    private static final String ASSOCIATION_CHEM_NO     = "4";
    private static final String ELIMINATION_NO          = "5";
    private static final String ELIMINATION_CHEM_NO     = "6";
    private static final String CONVERSION_NO           = "7";
    private static final String IRREV_CONVERSION_NO     = "8";
    /**
     * As material numbers, CONVERSION_NO and DECOMPOSITION_NO mark complexes joined with ":", and
     * IRREV_CONVERSION_NO marks modified products joined with "-". CONVERSION_REG_NO marks
     * small-molecule option players and IRREV_CONVERSION_REG_NO marks text option players, which
     * makePreName handles apart from ordinary pre-reaction players.
     */
    private static final String CONVERSION_REG_NO       = "9";
    private static final String IRREV_CONVERSION_REG_NO = "10";
    private static final String TRANSPORT_NO            = "11";
    private static final String TRANSCRIPTION_NO        = "12";
    private static final String TRANSLATION_NO          = "13";
    private static final String PROTEIN_SYNTHESIS_NO    = "14";
    private static final String DECOMPOSITION_NO        = "15";
    private static final String OTHER_NO                = "16";

    private static final String ACTIVATION_ON_PLAY_NO   = "317";
    private static final String INHIBITION_ON_PLAY_NO   = "318";

    /**
     * A player's link to a reaction is the pair reactionId[j] / topTag[j], taken at the same index
     * j of the player's two vectors. PreReaction and AfterReaction mark inputs and products,
     * Modifier marks regulator players, and ModifierComplex marks complex players created by this
     * class.
     */
    private static final String TAG_PRE_REACTION        = "PreReaction";
    private static final String TAG_AFTER_REACTION      = "AfterReaction";
    private static final String TAG_REGULATOR           = "Modifier";
    private static final String TAG_REGULATOR_COMP      = "ModifierComplex";

    private static final String SEMANTIC = "semantic";

    /*
     ******************************************************************************************
     * オプションテキストの種類
     ******************************************************************************************
     */
    private static final int NONE_OPTION    = 0;
    /**
     * Values returned by getOptionType and read by getOptionNames to choose which option players
     * supply the text.
     */
    private static final int SMALL_MOLECULE = 1;
    private static final int TEXT_OPTION    = 2;


    /*
     ******************************************************************************************
     * インスタンス
     ******************************************************************************************
     */
    MainPanel MP = null;


    /*
     ******************************************************************************************
     * コンストラクタ
     ******************************************************************************************
     */
    public AvailableData(MainPanel MP){
        // In this class the panel is used only for its player-id counter, which
        // makeDefaultRegulatorComplex reads and advances.
        this.MP = MP;
    }


    /*
     ******************************************************************************************
     *
     *
     * <DT><STRONG>処理概要・詳細説明</STRONG></DT>
     * <DD>反応一覧の取得</DD>
     *
     *
     * @return Vector
     ******************************************************************************************
     */
    public Vector AvailableReaction(){
        // Returns the shared vector itself, not a copy, so a caller that edits the result edits
        // MainPanel.commReaction.
        return MainPanel.commReaction;
    }

    /**
     * ******************************************************************************************
     * 分解反応関連の削除（処理なし）
     *
     * @param playerID
     *            表現形式（String）　プレイヤーのID
     ******************************************************************************************
     */
    public void removeDecomposition(String playerID) {
    }

    /**
     * ******************************************************************************************
     * 分解反応関連の削除（処理なし）
     *
     * @param vplayer
     *            表現形式（VPlayer）　プレイヤー
     ******************************************************************************************
     */
    public void removeDecomposition(VPlayer vplayer) {
    }

    /**
     * ******************************************************************************************
     * 盲点分解反応の削除（処理なし）
     *
     * @param vplayer
     *            表現形式（VPlayer）　プレイヤー
     ******************************************************************************************
     */
    public void removeBlindDecomposition(VPlayer vplayer) {
    }

    /**
     * ******************************************************************************************
     * 座標系の値か判定を行う <DT><STRONG>処理概要・詳細説明</STRONG></DT>
     * <DD>与えられた文字列が座標系の値かを判定し、真偽地を返す</DD> <DT><STRONG>制限事項等</STRONG></DT>
     *
     * @param coordinate
     *            表現形式（String）　判定したい文字列
     * @return 表現形式（boolean）　与えられた文字列が座標系の値：True, ない場合:False
     ******************************************************************************************
     */
    private static boolean isCoordinate(String coordinate) {
        // A string counts as a coordinate when StringTool.parseString leaves it non-empty and
        // StringTool.getInt reads it as zero or more. For example "120" gives true, while "-1",
        // the position makeDefaultRegulatorComplex gives a new complex, gives false.
        String editedCoordinate = StringTool.parseString(coordinate);
        if (editedCoordinate.length() == 0) {
            return false;
        }
        if (StringTool.getInt(editedCoordinate) < 0) {
            return false;
        }
        return true;
    }

    /*
     ******************************************************************************************
     * 分解反応可否の取得（常にtrue）
     ******************************************************************************************
     */

    public boolean DecompositionSet() {
        // Has no side effects and its result is ignored by setRegulatorComplex, which calls it on
        // each of its exit paths.
        return true;
    }


    public void setDecompositionAdditionInfo() {
    }



    /**
     * ******************************************************************************************
     * 対象反応の有無を判定する <DT><STRONG>制限事項等</STRONG></DT>
     * IDが空でなければ、いずれかの反応が対象反応かを判定する
     *
     * @param id
     *            表現形式（String）　判定するIDの値
     * @return 表現形式（boolean）　対象反応が存在する場合True、ない場合false
     ******************************************************************************************
     */
    public boolean isTargetReaction(String id) {

        // A blank id returns false at once. Past this check the id is not compared again: the loop
        // returns true as soon as any reaction in commReaction passes the per-reaction test below.
        if (StringTool.parseString(id).length() == 0) {
            return false;
        }

        Vector reaction = MainPanel.commReaction;
        for (int i = 0; i < reaction.size(); i++) {
            if (isTargetReaction(((VReaction) reaction.elementAt(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * ******************************************************************************************
     * 対象反応かを判定する <DT><STRONG>制限事項等</STRONG></DT>
     *
     * @param vreaction
     *            表現形式（VReaction）　判定する反応
     * @return 表現形式（boolean）　対象反応の場合True、ない場合false
     ******************************************************************************************
     */
    public boolean isTargetReaction(VReaction vreaction) {

        // Only attribute numbers "1", "3", "4", "5" and "6" count as targets. BINDING_CHEM_NO
        // ("2") is not in the list, so a reaction with that number returns false, and so does one
        // whose number is blank after parseString.
        String reactionAttributeNo = StringTool.parseString(vreaction
                .getReactionAttribute_no());

        if (!reactionAttributeNo.equals(BINDING_NO)
                && !reactionAttributeNo.equals(ASSOCIATION_NO)
                && !reactionAttributeNo.equals(ASSOCIATION_CHEM_NO)
                && !reactionAttributeNo.equals(ELIMINATION_NO)
                && !reactionAttributeNo.equals(ELIMINATION_CHEM_NO)) {
            return false;
        }
        return true;
    }

    /**
     * ******************************************************************************************
     * 調節複合体の設定 <DT><STRONG>処理概要・詳細説明</STRONG></DT>
     * <DD>引数に含まれる反応IDそれぞれに対して処理を行う</DD>
     *
     * @param reactionID
     *            表現形式（Vector）　反応IDの格納されたVector
     * @return なし
     ******************************************************************************************
     */
    public void setRegulatorComplex(Vector reactionID) throws IOException,
            ClassNotFoundException {

        // A null vector is a no-op. Each element is cast to String and handled in order by the
        // single-id overload, so an element of another type stops the loop with a
        // ClassCastException.
        if (reactionID == null) {
            return;
        }
        for (int i = 0; i < reactionID.size(); i++) {
            setRegulatorComplex(((String) reactionID.get(i)));
        }
    }

    /**
     * ******************************************************************************************
     * 調節複合体のデフォルトの作成を行う <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD>ArrayList及びPlayerMstを調節の追加・削除に合わせて操作を行う</DD>
     *
     * @param reactionID
     *            表現形式（String）　対象となる反応のID
     * @return なし
     * @throws IOException
     * @throws ClassNotFoundException
     ******************************************************************************************
     */
    public void setRegulatorComplex(String reactionID) throws IOException,
            ClassNotFoundException {

        // SelectReaction returns null when no reaction in commReaction has this id, which is the
        // case once the user has deleted the reaction.
        VReaction vreaction = SelectReaction(reactionID);

        // 反応情報が存在しなければ、調節複合体も削除する
        if (vreaction == null) {
            // With the reaction gone, its chemical equation, reaction equation and line status
            // entries are dropped by id before its regulators and complexes are dealt with.
            VChemicalEquation.delete(MainPanel.commCEquation, reactionID);
            VReactionEquation.delete(MainPanel.commREquation, reactionID);
            VLineStatus.delete(MainPanel.commLStatus, reactionID);

            // Regulators that pointed at the missing reaction get a null reaction id, so
            // getRegulatorList, which skips null ids, no longer picks them up for any reaction.
            for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
                VRegulator vregulator = (VRegulator) MainPanel.commRegulator.elementAt(i);
                if (reactionID.equals(vregulator.getReaction_id())) {
                    vregulator.setReaction_id(null);
                }
            }

            // Removing the complexes also clears the complex id on the regulator each one served,
            // after which the cellular layout is refreshed for the complexes that remain.
            removeRegulatorComplex(reactionID);
            DecompositionSet();
            setRegulatorComplexCellularLayout();
            return;
        }

        /*
         * 初期設定
         */

        Vector preTagList = new Vector();
        // These four lists are output parameters: isValidReaction fills them with the players
        // linked to this reaction under each top tag, and the rest of this method reads them.
        Vector afterTagList = new Vector();
        Vector regTagList = new Vector();
        Vector regcomplexTagList = new Vector();

        /*
         * 反応不備の場合は調節複合体を削除して終了
         */
        if (!isValidReaction(vreaction, preTagList, afterTagList, regTagList,
                regcomplexTagList)) {
            // A reaction lacking pre players, Modifier players or, unless it is a decomposition,
            // after players cannot carry a complex, so any complex it has is dropped.
            removeRegulatorComplex(reactionID);
            DecompositionSet();
            setRegulatorComplexCellularLayout();
            return;
        }

        /*
         * 調節情報の設定
         */
        Vector parentReguList = new Vector();
        Vector childReguList = new Vector();
        // Parent regulators are those with a blank parent id. Children name a parent and are used
        // only by condition 1 below.
        getRegulatorList(reactionID, parentReguList, childReguList);

        for (int i = 0; i < parentReguList.size(); i++) {

            VRegulator vregulator = (VRegulator) parentReguList.get(i);
            // Only regulators whose attribute is exactly "enzyme" are considered. Other parents
            // neither get a complex nor lose one here, though the sweep after this loop can still
            // remove a complex no parent points to.
            if (!vregulator.getRegulator_attribute().equals("enzyme")) {
                // 酵素以外は調節複合体を生成しない
                continue;
            }

            /**
             * 調節複合体のチェック
             */

            // 調節複合体オブジェクトの取得
            VPlayer regulatorComplex = null;
            // Looks for the complex this regulator already points to among the complexes linked to
            // this reaction. When the regulator has no complex id, or its complex is linked
            // elsewhere, regulatorComplex stays null.
            for (int j = 0; j < regcomplexTagList.size(); j++) {
                VPlayer vplayer = (VPlayer) regcomplexTagList.get(j);
                if (vplayer.getPlayer_id().equals(
                        vregulator.getRegulatorComplex_id())) {
                    regulatorComplex = vplayer;
                    break;
                }
            }

            // 調節複合体が許可されるかチェック
            boolean canMakeRegComplex = true;

            /*
             * 条件1 この酵素調節を親に持つ子調節に対応する調節プレイヤーが存在すれば 不可
             */

            for (int j = 0; j < childReguList.size(); j++) {
                // Condition 1: if a child of this enzyme regulator is listed by any Modifier
                // player on the reaction, no complex is allowed. For example, with enzyme r1 and
                // child r2 (parent r1), a Modifier player whose regulator ids include r2 blocks
                // r1's complex.
                VRegulator coVRegulator = (VRegulator) childReguList.get(j);
                if (vregulator.getRegulator_id().equals(
                        coVRegulator.getParent_Regulator_id())) {
                    for (int k = 0; k < regTagList.size(); k++) {
                        boolean isBreak = false;
                        VPlayer regPlayer = (VPlayer) regTagList.get(k);
                        for (int l = 0; l < regPlayer.getRegulator_id().size(); l++) {
                            String regID = (String) regPlayer.getRegulator_id()
                                    .get(l);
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

            /*
             * 条件2 酵素調節に対応する調節プレイヤーが存在しなければ 不可
             */
            if (canMakeRegComplex) {
                // Condition 2, checked only if condition 1 passed: the enzyme's own regulator id
                // must appear in some Modifier player's regulator ids, otherwise the complex is
                // not allowed.
                canMakeRegComplex = false;
                for (int j = 0; j < regTagList.size(); j++) {
                    boolean isBreak = false;
                    VPlayer regPlayer = (VPlayer) regTagList.get(j);
                    for (int k = 0; k < regPlayer.getRegulator_id().size(); k++) {
                        String regID = (String) regPlayer.getRegulator_id()
                                .get(k);
                        if (regID.equals(vregulator.getRegulator_id())) {
                            canMakeRegComplex = true;
                            isBreak = true;
                            break;
                        }
                    }
                    if (isBreak) {
                        break;
                    }
                }
            }

            // When allowed, an existing complex is kept unchanged and a new one is made only if
            // none was found.
            if (canMakeRegComplex) {
                // 存在する場合は再生成しない
                if (regulatorComplex == null) {
                    // Finds the Modifier player that lists this enzyme, whose name ends the
                    // complex name. Condition 2 already proved such a player exists, so the search
                    // succeeds.
                    VPlayer regPlayer = null;
                    for (int j = 0; j < regTagList.size(); j++) {
                        boolean isBreak = false;
                        regPlayer = (VPlayer) regTagList.get(j);
                        for (int k = 0; k < regPlayer.getRegulator_id().size(); k++) {
                            String regID = (String) regPlayer.getRegulator_id()
                                    .get(k);
                            if (regID.equals(vregulator.getRegulator_id())) {
                                isBreak = true;
                                break;
                            }
                        }
                        if (isBreak) {
                            break;
                        }
                        // Reset after each non-matching player so that regPlayer is non-null only
                        // when the loop left through the match.
                        regPlayer = null;
                    }
                    // The new complex is appended to commPlayer here. makeDefaultRegulatorComplex
                    // has already written its id back into the regulator.
                    MainPanel.commPlayer
                            .addElement(makeDefaultRegulatorComplex(reactionID,
                                    vregulator, regPlayer, preTagList,
                                    afterTagList));
                }
            } else {
                // 調節複合体が存在すれば排除する
                if (regulatorComplex != null) {
                    // When not allowed, the existing complex player is removed from commPlayer by
                    // matching player id.
                    removeDecomposition(regulatorComplex);
                    for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                        VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(j);
                        if (vplayer.getPlayer_id().equals(
                                regulatorComplex.getPlayer_id())) {
                            MainPanel.commPlayer.removeElementAt(j);
                            break;
                        }
                    }
                }
            }
        }

        // 調節複合体の再確認（ユーザの手によりplayerやreactionが消されている場合があるため）
        if (regcomplexTagList.size() > 0) {
            // Second pass over the complexes found on this reaction before the loop above. Any
            // complex whose id no parent regulator of the reaction holds any more, for example
            // after the user deleted its regulator, is removed. Complexes created in this call are
            // not in regcomplexTagList and are not checked.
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
                // Complexes already removed in the loop above are still referenced by their
                // regulator, so they count as found and are not searched for again.
                if (!isFound) {
                    removeDecomposition(regulatorComplex);
                    for (int k = 0; k < MainPanel.commPlayer.size(); k++) {
                        VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(k);
                        if (vplayer.getPlayer_id().equals(
                                regulatorComplex.getPlayer_id())) {
                            MainPanel.commPlayer.removeElementAt(k);
                            break;
                        }
                    }
                }
            }
        }

        // Layout runs last so the cellular component is copied onto any complex created in this
        // call.
        DecompositionSet();

        // 調節複合体のセルラーレイアウトを設定
        setRegulatorComplexCellularLayout();
    }

    /**
     * ******************************************************************************************
     * 修飾複合体のデフォルトの作成を行う <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD>修飾複合体のデフォルトの作成を行う</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param reactionID
     *            表現形式（String）　対象となる反応のID
     * @param parentRegulator
     *            表現形式（VRegulator）　親調節
     * @param regulatorPlayer
     *            表現形式（VPlayer）　調節プレイヤー
     * @param preTagList
     *            表現形式（Vector）　前材料のプレイヤー
     * @param afterTagList
     *            表現形式（Vector）　後材料のプレイヤー
     * @return 表現形式（VPlayer）　作成した調節複合体
     ******************************************************************************************
     */
    private VPlayer makeDefaultRegulatorComplex(String reactionID,
            VRegulator parentRegulator, VPlayer regulatorPlayer,
            Vector preTagList, Vector afterTagList) throws IOException,
            ClassNotFoundException {

        // The complex starts with exactly one link (this reaction, tagged ModifierComplex,
        // regulator id ""), so its reaction, tag and regulator vectors stay aligned at index 0.
        VPlayer regulatorComplex = new VPlayer();

        // 種
        VSpecies species = (VSpecies) MainPanel.commSpecies.get(0);
        // The complex takes the first species and the first biological process. An empty
        // commSpecies or commBProcess makes get(0) throw ArrayIndexOutOfBoundsException.
        regulatorComplex.setSpecies_ID(species.getSpecies_ID());

        // 生物学的プロセス
        VBiologicalProcess biologicalprocess = (VBiologicalProcess) MainPanel.commBProcess.get(0);
        // Like the species above, this is always the first entry of the list, whatever the
        // reaction's own process is.
        regulatorComplex.setBiologicalProcess_ID(biologicalprocess.getBiologicalProcess_ID());

        // 反応に紐づけ
        regulatorComplex.addReaction_id(reactionID);
        // 修飾トップタグを設定
        regulatorComplex.addTopTag(TAG_REGULATOR_COMP);
        // not regulator
        regulatorComplex.addRegulator_id("");

        // IDの作成
        MP.setPlayerID(MP.getPlayerID() + 1);

        // The counter is advanced before the id is built, so a counter of 41 yields "pl42" and
        // leaves the counter at 42.
        regulatorComplex.setPlayer_id("pl" + String.valueOf(MP.getPlayerID()));

        // 作成したregulatorComplexのidをregulatorに設定
        parentRegulator.setRegulatorComplex_id(regulatorComplex.getPlayer_id());

        // プレイヤー名の設定
        regulatorComplex.setPlayerName(makeRegulatorComplexName(preTagList, regulatorPlayer, reactionID));

        // 材料名の設定
        regulatorComplex.setMaterial("modifier_complex");
        // 材料IDの設定
        regulatorComplex.setMaterial_no(DECOMPOSITION_NO);
        // 材料種類の設定
        regulatorComplex.setMaterial_classification(regulatorComplex
                .getDefaultMaterialClass());
        // 等価交換/不等価交換
        regulatorComplex.setPlayer_massBalance(regulatorComplex
                .getDefaultMassBalance());
        // 分解反応
        regulatorComplex
                .setPlayer_decomposition(regulatorComplex.getDefaultDecomposition());
        // 可/不可変化
        regulatorComplex.setPlayer_change(regulatorComplex.getDefaultChange());
        // プレイヤーの定常誘導
        regulatorComplex.setPlayer_stedystate("");
        // OPTEXT
        regulatorComplex.addOptionTextString_PreNumber("");
        // One empty pre and one empty after option text match the single link. addPrePlayerName
        // reads the pre entry by link index, so these entries must exist.
        regulatorComplex.addOptionTextString_AfterNumber("");

        // 座標系
        regulatorComplex.setLocation_x("-1");
        // "-1" for both axes marks no position. isCoordinate in this class also treats negative
        // values as non-coordinates.
        regulatorComplex.setLocation_y("-1");

        // The caller appends the returned player to commPlayer. With material number
        // DECOMPOSITION_NO and the ModifierComplex tag, removeRegulatorComplex can later find it,
        // and setPlayerNames names it as a complex joined with ":".
        return regulatorComplex;
    }

    /**
     * 調節複合体の名前を作成
     *
     * @param preTagList
     * @param regulatorPlayer
     * @param reactionID
     * @return 調節複合体の名前
     */
    private String makeRegulatorComplexName(Vector preTagList,
            VPlayer regulatorPlayer, String reactionID) {
        // Builds the name as the reaction's pre players joined by ":", followed by the regulator
        // player's name. For pre players A and B and regulator E this gives "A:B:E". A pre number
        // "2" on A gives "2A:B:E", because complexes use the number as a prefix rather than
        // repeating the name.
        StringBuffer playerName = new StringBuffer("");
        int setPlayerCount = 0;

        for (int i = 0; i < preTagList.size(); i++) {
            VPlayer vplayer = (VPlayer) preTagList.get(i);

            int index = -1;

            // Finds which of the player's links is the PreReaction link to this reaction, so that
            // the matching option-text entry is read.
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {

                String reactionIDByVPlayer = (String) vplayer.getReaction_id()
                        .get(j);
                String topTagByVPlayer = (String) vplayer.getTopTag().get(j);

                if (reactionID.equals(reactionIDByVPlayer)
                        && topTagByVPlayer.equals(TAG_PRE_REACTION)) {
                    index = j;
                    break;
                }
            }

            // isValidReaction put each player into preTagList because of such a link, so index is
            // found. A ":" goes before every name except the first.
            if (index != -1) {
                if (setPlayerCount != 0) {
                    playerName.append(":");
                }
                addPrePlayerName(playerName, vplayer, index, ":", true);
            }
            setPlayerCount++;
        }

        // A null regulator player leaves the name as the pre players alone. The caller passes null
        // only when no Modifier player lists the regulator.
        if (regulatorPlayer != null) {
            if (setPlayerCount != 0) {
                playerName.append(":");
            }
            playerName.append(regulatorPlayer.getPlayerName());
            setPlayerCount++;
        }

        // Returns an empty string when there are no pre players and no regulator player.
        return playerName.toString();
    }

    /**
     * 反応の各パーツの状態をチェック <DT><STRONG>処理概要・詳細説明</STRONG></DT> <DD></DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param vreaction
     *            表現形式（VReaction）
     * @param preTagList
     *            表現形式（Vector）
     * @param afterTagList
     *            表現形式（Vector）
     * @param regTagList
     *            表現形式（Vector）
     * @param regcomplexTagList
     *            表現形式（Vector）
     * @return 表現形式（boolean）
     ******************************************************************************************
     */
    private boolean isValidReaction(VReaction vreaction, Vector preTagList,
            Vector afterTagList, Vector regTagList, Vector regcomplexTagList) {

        // 対象のリアクションID
        String reactionID = vreaction.getReaction_id();

        // Rejects a reaction without an id. The caller has already returned when vreaction itself
        // is null.
        if (vreaction == null || reactionID == null) {
            return false;
        }

        if (vreaction.getReactionAttribute_no() == null) {
            return false;
        }

        // 条件反応のプレイヤー状態をチェック
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            // Scans every link of every player. A player linked to this reaction several times
            // lands in a list once per matching link, and links with other tags are ignored.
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
                        regcomplexTagList.addElement(vplayer);
                    } else if (tag.equals(TAG_REGULATOR)) {
                        regTagList.addElement(vplayer);
                    }
                }
            }
        }

        /*
         * 母反応の種類毎の反応可否
         */

        // 分解反応の場合は後材料を判定しない
        if (vreaction.getReactionAttribute_no().equals(
                AvailableData.DECOMPOSITION_NO)) {
            // A decomposition reaction needs at least one pre player and one Modifier player.
            // Every other kind also needs an after player, so a binding with pre players A and B
            // and a Modifier but no product returns false.
            if (preTagList.size() == 0 || regTagList.size() == 0) {
                return false;
            }
        } else {
            if (preTagList.size() == 0 || afterTagList.size() == 0
                    || regTagList.size() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * ******************************************************************************************
     * 調節情報の取得 <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD>当反応に対する親調節と子調節を取得する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param reactionID
     *            表現形式（String）　対象となる反応のID
     * @param parentReguList
     *            表現形式（Vector）　親調節
     * @param childReguList
     *            表現形式（Vector）　子調節
     ******************************************************************************************
     */
    private void getRegulatorList(String reactionID, Vector parentReguList,
            Vector childReguList) {

        // Regulators with a null reaction id, such as those detached when their reaction vanished,
        // are skipped.
        for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
            VRegulator vregulator = (VRegulator) MainPanel.commRegulator.get(i);
            if (vregulator.getReaction_id() != null
                    && vregulator.getReaction_id().equals(reactionID)) {
                // A blank parent id makes a parent regulator. Any other value makes a child, even
                // if no regulator has that id.
                if (StringTool.parseString(
                        vregulator.getParent_Regulator_id()).length() == 0) {
                    parentReguList.addElement(vregulator);
                } else {
                    childReguList.addElement(vregulator);
                }
            }
        }
    }

    /**
     * ******************************************************************************************
     * 補助調節情報の取得 <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD>補助調節情報を取得する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param parentRegulatorID
     *            表現形式（String）　対象となる親調節のID
     * @param regList
     *            表現形式（Vector）　調節情報 補助調節を取得するためのリスト
     * @return 表現形式（Vector）　補助調節
     ******************************************************************************************
     */
    private Vector getCoRegulator(String parentRegulatorID, Vector regList) {
        // Returns, in list order, the regulators in regList whose parent id equals
        // parentRegulatorID. That id must be non-null because equals is called on it.
        Vector coRegList = new Vector(regList.size());

        for (int i = 0; i < regList.size(); i++) {
            VRegulator vregulator = (VRegulator) regList.get(i);
            if (parentRegulatorID.equals(vregulator.getParent_Regulator_id())) {
                coRegList.addElement(vregulator);
            }
        }
        return coRegList;
    }

    /**
     * ******************************************************************************************
     * 対象反応の調節情報の取得 <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD>対象反応の調節情報の取得する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param reactionID
     *            表現形式（String）　対象反応ID
     * @return 表現形式（Vector）　対象反応の調節情報.
     ******************************************************************************************
     */
    private Vector getRegulator(String reactionID) {
        // Compares each regulator's reaction id after StringTool.parseString, and keeps the
        // matches in commRegulator order.
        Vector selectedRegulator = new Vector();
        Vector regulator = MainPanel.commRegulator;
        for (int i = 0; i < regulator.size(); i++) {
            VRegulator vregulator = (VRegulator) regulator.elementAt(i);
            if (StringTool.parseString(vregulator.getReaction_id()).equals(
                    reactionID)) {
                selectedRegulator.addElement(vregulator);
            }
        }
        return selectedRegulator;
    }

    /**
     * ******************************************************************************************
     * 調節複合体の削除 <DT><STRONG>処理概要・詳細説明</STRONG></DT>
     * <DD>与えられた反応IDクラスに含まれるリアクションIDに対して処理を行う</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param reactionIDs
     *            表現形式（Vector）　削除するリアクションIDのコレクション
     * @return なし
     ******************************************************************************************
     */
    public void removeRegulatorComplex(Vector reactionIDs) {
        // Removes complexes for each id in turn. Each element must be a String.
        for (int i = 0; i < reactionIDs.size(); i++) {
            String reid = (String) reactionIDs.elementAt(i);
            removeRegulatorComplex(reid);
        }
    }

    /**
     * ******************************************************************************************
     * 調節複合体の削除 <DT><STRONG>処理概要・詳細説明</STRONG></DT>
     * <DD>与えられたリアクションIDに含まれる調節複合体に対して処理を行う</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param reactionID
     *            表現形式（String）　対象リアクションのID
     * @return なし
     ******************************************************************************************
     */
    public void removeRegulatorComplex(String reactionID) {

        // Only players with material number DECOMPOSITION_NO that also have a ModifierComplex link
        // to reactionID are removed. Other players with that tag are left in place.
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getMaterial_no().equals(DECOMPOSITION_NO)) {
                for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                    String id = StringTool.parseString((String) vplayer
                            .getReaction_id().elementAt(j));
                    String toptag = StringTool.parseString((String) vplayer
                            .getTopTag().elementAt(j));
                    if (id.equals(reactionID)
                            && toptag.equals(TAG_REGULATOR_COMP)) {
                        // The regulator that points at this complex has its complex id cleared, so
                        // a later setRegulatorComplex sees no complex for it and may build a new
                        // one.
                        VRegulator vregularor = getRegulatorFromRegComp(vplayer
                                .getPlayer_id());
                        if (vregularor != null) {
                            vregularor.setRegulatorComplex_id(null);
                        }

                        removeDecomposition(vplayer);
                        // Stepping i back after removeElementAt makes the loop revisit the slot
                        // the next player shifted into. With [X, C1, C2] where both C are
                        // complexes, removing C1 at 1 moves C2 to 1, which is then checked. The
                        // break leaves the link loop of the removed player.
                        MainPanel.commPlayer.removeElementAt(i);
                        // 削除した位置を再度確認する
                        i--;
                        break;
                    }
                }
            }
        }
    }

    /**
     * ******************************************************************************************
     * プレイヤー名に使用できる文字かを判定する
     * <DT><STRONG>処理概要・詳細説明（開発者者）</STRONG></DT>
     * <DD>英数字と"(", ")", ":", "-", "+", "_", "."のみ使用可能</DD>
     *
     * @param  playerName
     *             表現形式（string）
     * @return 表現形式（boolean） 使用できない文字が含まれる場合はfalse,含まれない場合はtrue
     ******************************************************************************************
     */
    public boolean isAllowedPlayerName(String playerName) {
        // Any letter or digit accepted by Character.isLetterOrDigit passes, including non-Latin
        // ones, as do the seven listed symbols. "ATP:Mg" gives true, "A B" gives false for the
        // space, and an empty string gives true.
        int nameLen = playerName.length();
        for (int i = 0; i < nameLen; i++) {
            char c = playerName.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '(' && c != ')'
                    && c != ':' && c != '-' && c != '+' && c != '_' && c != '.') {
                return false;
            }
        }
        return true;
    }

    /**
     * ******************************************************************************************
     * プレイヤー名の作成 <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT>
     * <DD>複合体及び修飾化物のプレイヤー名を生成する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     ******************************************************************************************
     */
    public void setPlayerNames() {

        // Reactions are handled in the order from sortToChangePlayerName, which drops attribute
        // "19" and null attributes. Producers of complex or modified pre players come first, so
        // their products are renamed before reactions that use those names.
        Vector reactionList = sortToChangePlayerName(MainPanel.commReaction);

        // 全リアクションに対してループ処理
        for (int i = 0; i < reactionList.size(); i++) {
            // The attribute number is read without a null check, relying on sortToChangePlayerName
            // having dropped reactions whose number is null.
            VReaction vreaction = (VReaction) reactionList.get(i);

            // 「分解（座標系）」「その他」以外
            if (vreaction.getReactionAttribute_no().equals(DECOMPOSITION_NO)) {
                // フレームの座標系のチェック
                if (!(isCoordinate(vreaction.getLineLocation_x1())
                        || isCoordinate(vreaction.getLineLocation_y1())
                        || isCoordinate(vreaction.getLineLocation_x2()) || isCoordinate(vreaction
                            .getLineLocation_y2()))) {
                    // A decomposition reaction is skipped unless at least one of its four line
                    // ends holds a coordinate, for example when all four are blank or "-1".
                    continue;
                }
            } else if (vreaction.getReactionAttribute_no().equals("19")) {
                // Reactions with attribute "19" are never renamed.
                continue;
            }

            // For transport reactions, products may copy the pre player's name. Complex and
            // modified names below are built only for binding and association kinds ("1" to "4").
            boolean isTransport = false;
            if (vreaction.getReactionAttribute_no().equals(TRANSPORT_NO)) {
                isTransport = true;
            }
            boolean isComplexOrModifiedReaction = false;
            if (vreaction.getReactionAttribute_no().equals(BINDING_NO)
                    || vreaction.getReactionAttribute_no().equals(
                            BINDING_CHEM_NO)
                    || vreaction.getReactionAttribute_no().equals(
                            ASSOCIATION_NO)
                    || vreaction.getReactionAttribute_no().equals(
                            ASSOCIATION_CHEM_NO)) {
                isComplexOrModifiedReaction = true;
            }

            // リアクションに紐づくプレイヤーに対してループ
            for (int j = 0; j < MainPanel.commPlayer.size(); j++) {
                // Each player is tested against this reaction, so a product linked to several
                // reactions can be renamed once per reaction, with the last one processed winning.
                VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(j);

                // プレイヤー、リアクションに対して該当する材料ではないので飛ばす
                boolean isBelong = false;
                // Only players that are products (AfterReaction) or complexes (ModifierComplex) of
                // this reaction get a new name. Pre players and Modifier players are left
                // unchanged.
                for (int k = 0; k < vplayer.getReaction_id().size(); k++) {
                    String reID = (String) vplayer.getReaction_id().get(k);
                    String topTag = (String) vplayer.getTopTag().get(k);
                    if (reID.equals(vreaction.getReaction_id())
                            && (topTag.equals(TAG_AFTER_REACTION)
                            || topTag.equals(TAG_REGULATOR_COMP))) {
                        isBelong = true;
                        break;
                    }
                }
                // The delimiter and complex flags below depend on the player's material number,
                // not on the reaction kind.
                if (!isBelong) {
                    continue;
                }

                // 接合名称（生成時のプレイヤ名を見て判断）
                boolean isComplex = false;
                // 調節複合体の生成フラグ
                boolean isRegulatorComplex = false;
                // 修飾化物名称
                boolean isModified = false;

                String prePlayerName = null;
                String delimiter = null;

                // 接合化および分解
                if (vplayer.getMaterial_no().equals(CONVERSION_NO) || vplayer.getMaterial_no().equals(DECOMPOSITION_NO)) {
                    // Complexes join their parts with ":". isRegulatorComplex becomes true if any
                    // of the player's links, on any reaction, is tagged ModifierComplex.
                    isComplex = true;
                    delimiter = ":";
                    for (int k = 0; k < vplayer.getTopTag().size(); k++) {
                        String topTag = (String) vplayer.getTopTag().get(k);
                        if (topTag.equals(TAG_REGULATOR_COMP)) {
                            isRegulatorComplex = true;
                            break;
                        }
                    }
                } else if (vplayer.getMaterial_no().equals(IRREV_CONVERSION_NO)) { // 修飾化物
                    // Modified products join their parts with "-", for example pre players P and Q
                    // give "P-Q".
                    isModified = true;
                    delimiter = "-";
                } else { // その他に関しては一律コロンとする
                    delimiter = ":";
                }

                // 部分輸送反応時のプレイヤー名変更
                if (isTransport) {
                    // When the product's auto flag reads "TRUE" in any letter case, it takes the
                    // name of the first player in commPlayer with a PreReaction link to this
                    // reaction. If there is none, the name becomes "".
                    String auto = StringTool.parseString(
                            vplayer.getMaterial_auto()).toUpperCase();
                    if (auto.equals("TRUE")) {
                        String pre = "";
                        // 前材料プレイヤー名の取得
                        for (int k = 0; k < MainPanel.commPlayer.size(); k++) {
                            VPlayer tmpPlayer = (VPlayer) MainPanel.commPlayer
                                    .get(k);
                            boolean isBreak = false;
                            for (int l = 0; l < tmpPlayer.getReaction_id()
                                    .size(); l++) {
                                String id = (String) tmpPlayer.getReaction_id()
                                        .get(l);
                                String tag = (String) tmpPlayer.getTopTag().get(
                                        l);
                                if (id.equals(vreaction.getReaction_id())
                                        && tag.equals(TAG_PRE_REACTION)) {
                                    pre = tmpPlayer.getPlayerName();
                                    isBreak = true;
                                    break;
                                }
                            }
                            if (isBreak) {
                                break;
                            }
                        }
                        // Transport products whose auto flag is off keep their name, and the
                        // regulator-complex step below is skipped for transport reactions.
                        vplayer.setPlayerName(pre);
                    }
                } else if (isComplexOrModifiedReaction
                        && (isComplex || isModified)) {
                    // For a binding or association, a complex product built from pre players A and
                    // B is named "A:B".
                    prePlayerName = makePreName(vreaction, vplayer, delimiter,
                            isRegulatorComplex);
                    vplayer.setPlayerName(prePlayerName);
                }

                // 調節複合体の場合は調節も含めた独自のプレイヤー名が必要
                if (isComplex && !isTransport) {
                    // Only the first ModifierComplex link is used. The name is rebuilt from the
                    // pre players even when the reaction kind skipped the step above, then the
                    // regulator player's name is appended.
                    for (int k = 0; k < vplayer.getTopTag().size(); k++) {
                        String tag = (String) vplayer.getTopTag().get(k);
                        if (tag.equals(TAG_REGULATOR_COMP)) {
                            if (prePlayerName == null) {
                                prePlayerName = makePreName(vreaction, vplayer,
                                        delimiter, isRegulatorComplex);
                            }
                            String regulatorIDFromRegComp = "";
                            // The regulator id stays "" when no regulator points to this complex.
                            VRegulator regulatorFromRegComp = getRegulatorFromRegComp(vplayer
                                    .getPlayer_id());
                            if (regulatorFromRegComp != null) {
                                regulatorIDFromRegComp = regulatorFromRegComp
                                        .getRegulator_id();
                            }
                            // For complex C on a reaction with pre players A and B and Modifier
                            // player E for C's regulator, the name becomes "A:B:E".
                            vplayer.setPlayerName(addRegulatorPayerName(
                                    vreaction.getReaction_id(),
                                    regulatorIDFromRegComp, prePlayerName,
                                    delimiter));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first regulator in commRegulator whose complex id equals the given id, or null
     * if none does. The argument must be non-null because equals is called on it.
     */
    private VRegulator getRegulatorFromRegComp(String regulatorComplexID) {
        for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
            VRegulator vregulator = (VRegulator) MainPanel.commRegulator.get(i);
            if (regulatorComplexID.equals(vregulator.getRegulatorComplex_id())) {
                return vregulator;
            }
        }
        return null;
    }

    /**
     * 調節複合体名に調節の名前を付加する <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT>
     * <DD>調節複合体と調節の名前を合わせたプレイヤー名を生成する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param reactionID
     *            表現形式（String）
     * @param regulatorID
     *            表現形式（String）
     * @param prePlayerName
     *            表現形式（String）
     * @param delimiter
     *            表現形式（String）
     * @return 表現形式（String） プレイヤー名
     */
    private String addRegulatorPayerName(String reactionID, String regulatorID,
            String prePlayerName, String delimiter) {

        // The delimiter is appended before the search. If no Modifier player matches, the result
        // ends with it, for example "A:B:".
        StringBuffer nameBuff = new StringBuffer(prePlayerName);
        setPlayerNameDelimiter(nameBuff, delimiter);

        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            boolean isBreak = false;
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);

            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String reID = (String) vplayer.getReaction_id().get(j);
                String rgID = (String) vplayer.getRegulator_id().get(j);
                String topTag = (String) vplayer.getTopTag().get(j);
                // Reads the player's regulator-id vector at the same index as its reaction and tag
                // vectors. The first match in commPlayer order supplies the name.
                if (reID.equals(reactionID) && rgID.equals(regulatorID)
                        && topTag.equals(TAG_REGULATOR)) {
                    nameBuff.append(vplayer.getPlayerName());
                    isBreak = true;
                    break;
                }
            }
            if (isBreak) {
                break;
            }
        }
        return nameBuff.toString();
    }

    /**
     * ******************************************************************************************
     * 前材料のプレイヤー名を作成する <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD>反応の前材料及びオプションのプレイヤー名をデリミタで繋いだ名称を返す</DD>
     * <DT><STRONG>制限事項等</STRONG></DT>
     *
     * @param vreaction
     *            表現形式（VReaction）プレイヤーが乗っている反応
     * @param orgvplayer
     *            表現形式（VPlayer）名称を作成するプレイヤー
     * @param delimiter
     *            表現形式（String）デリミタ（:/-）
     * @param isRegulatorComplex
     *            表現形式（boolean）調節複合体の場合true,それ以外false
     * @return 表現形式（String）前材料から作成したプレイヤー名
     ******************************************************************************************
     */
    private String makePreName(VReaction vreaction, VPlayer orgvplayer,
            String delimiter, boolean isRegulatorComplex) {

        // Builds the name from the reaction's other players in commPlayer order. Ordinary pre
        // players come first, joined by the delimiter, and the option text is placed after them.
        String reactionID = vreaction.getReaction_id();
        StringBuffer nameBuff = new StringBuffer("");
        Vector smallMoleculeList = new Vector();
        Vector textOptionList = new Vector();
        boolean isFirst = true;

        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
            // The player being named is left out, so its own current name never feeds into its new
            // name.
            if (orgvplayer.getPlayer_id().equals(vplayer.getPlayer_id())) {
                continue;
            }

            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                String playerReID = (String) vplayer.getReaction_id().get(j);
                String topTag = (String) vplayer.getTopTag().get(j);
                // Small-molecule and text option players are collected once per link to this
                // reaction, whatever the tag. Only ordinary players are filtered to PreReaction
                // links.
                if (playerReID.equals(reactionID)) {

                    // オプション用の分子系
                    if (vplayer.getMaterial_no().equals(CONVERSION_REG_NO)) {
                        smallMoleculeList.addElement(vplayer);
                        // オプションテキスト系
                    } else if (vplayer.getMaterial_no().equals(
                            IRREV_CONVERSION_REG_NO)) {
                        textOptionList.addElement(vplayer);
                    } else {
                        // 前材料のプレイヤー名のみ
                        if (topTag.equals(TAG_PRE_REACTION)) {
                            if (!isFirst) {
                                setPlayerNameDelimiter(nameBuff, delimiter);
                            } else {
                                isFirst = false;
                            }
                            addPrePlayerName(nameBuff, vplayer, j, delimiter,
                                    isRegulatorComplex);
                        }
                    }

                }
            }
        }

        // If nothing usable was written yet, the option part starts without a leading delimiter.
        if (StringTool.parseString(nameBuff.toString()).length() == 0) {
            isFirst = true;
        }

        // オプション系の文字はその他のプレイヤーの名前の後に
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
                // Later small molecules overwrite earlier ones, so pre and after hold the last
                // player in list order with a PreReaction or AfterReaction link to this reaction.
                for (int j = 0; j < tmpVPlayer.getTopTag().size(); j++) {
                    String topTag = (String) tmpVPlayer.getTopTag().get(j);
                    // Only the links on this reaction tell pre from after
                    if (!reactionID.equals(tmpVPlayer.getReaction_id().get(j))) {
                        continue;
                    }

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
            // The manager looks up the pair of pre and after names. A result of -1 is treated as
            // no entry.
            if (pre != null && after != null) {
                index = optionPlayerNameMGR.indexOfSmallMolecule(pre
                        .getPlayerName(), after.getPlayerName());
            }
            // A known pair adds the manager's junction name, but never for a regulator complex.
            // Otherwise the pre small molecule's name is used, and if no pre small molecule exists
            // only the delimiter is left.
            if (index != -1 && !isRegulatorComplex) {
                nameBuff.append(optionPlayerNameMGR
                        .getSmallMoleculeJunctionKeyPlayerNames(index));
            } else if (pre != null) {
                nameBuff.append(pre.getPlayerName());
            }
        } else if (textOptionList.size() != 0) {
            // Each text option adds its pre-number text and name taken from its first link's entry
            // (index 0), whichever link ties it to this reaction.
            for (int i = 0; i < textOptionList.size(); i++) {
                if (!isFirst) {
                    setPlayerNameDelimiter(nameBuff, delimiter);
                } else {
                    isFirst = false;
                }
                addPrePlayerName(nameBuff, (VPlayer) textOptionList.get(i), 0,
                        delimiter, isRegulatorComplex);
            }
        }

        return nameBuff.toString();
    }

    /**
     * ******************************************************************************************
     * 前材料のプレイヤー名を作成する <DT><STRONG>処理概要・詳細説明（開発者者向け）</STRONG></DT>
     * <DD></DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param nameBuff
     *            表現形式（StringBuffer）　作成するプレイヤー名のバッファ
     * @param vplayer
     *            表現形式（VPlayer）　対象プレイヤーオブジェクト
     * @param linkIndex
     *            表現形式（int）　対象リンクのインデックス
     * @param delimiter
     *            表現形式（String） デリミタ文字（:もしくは-）
     * @param isRegulatorComplex
     *            表現形式（boolean） 調節複合体の場合true
     ******************************************************************************************
     */
    private void addPrePlayerName(StringBuffer nameBuff, VPlayer vplayer,
            int linkIndex, String delimiter, boolean isRegulatorComplex) {

        // Reads the option text stored for the same link index as the reaction link, so the
        // player's option-text vector must be at least as long as its link vectors.
        String optionTextPreNumber = StringTool.parseString((String) vplayer
                .getOptionTextString_PreNumber().get(linkIndex));

        boolean isFirst = false;
        // Starts true, so this method never writes a leading delimiter. Callers add the separator
        // before calling, and delimiters here appear only between repeated names.
        isFirst = true;
        // An empty option text appends only the player's name.
        if (optionTextPreNumber.length() != 0) {

            // 調節複合体以外で且つ整数の場合は同一名称を繰り返す
            if (!isRegulatorComplex
                    && NumericTool.isInteger(optionTextPreNumber)) {
                // 文字列を整数に
                int preNum = Integer.parseInt(optionTextPreNumber);
                // An integer repeats the name that many times, so "3" with ":" gives "ATP:ATP:ATP"
                // and a value parsed as 0 appends nothing.
                for (int i = 0; i < preNum; i++) {
                    if (!isFirst) {
                        setPlayerNameDelimiter(nameBuff, delimiter);
                    } else {
                        isFirst = false;
                    }
                    nameBuff.append(vplayer.getPlayerName());
                }
            } else {
                // 非数値は接頭語として扱う
                if (!isFirst) {
                    setPlayerNameDelimiter(nameBuff, delimiter);
                } else {
                    isFirst = false;
                }
                // Non-integer text, and any text for a regulator complex, is glued in front of the
                // name, so "2" with name A gives "2A".
                nameBuff.append(optionTextPreNumber).append(
                        vplayer.getPlayerName());
            }
        } else {
            if (!isFirst) {
                setPlayerNameDelimiter(nameBuff, delimiter);
            } else {
                isFirst = false;
            }
            nameBuff.append(vplayer.getPlayerName());
        }
    }

    /**
     * Central point for appending a separator to the name being built.
     */
    private void setPlayerNameDelimiter(StringBuffer nameBuff, String delimiter) {
        nameBuff.append(delimiter);
    }

    /**
     * ******************************************************************************************
     * 小分子以外の前材料のプレイヤー名の取得を行う <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT>
     * <DD>前材料の小分子以外のプレイヤー名を返す</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT> <DD></DD>
     *
     * @param players
     *            表現形式（Vector）反応に接続するプレイヤーのコレクション
     * @param topTags
     *            表現形式（Vector）反応に接続するプレイヤーのトップタグのコレクション
     * @return 表現形式（String）　前材料のプレイヤー名
     ******************************************************************************************
     */
    public String getPreReactionPlayerName(Vector players, Vector topTags) {
        // players and topTags are read at the same index. Returns the name of the first
        // PreReaction player that is not a small-molecule option, or "" if there is none.
        for (int i = 0; i < players.size(); i++) {
            VPlayer vplayer = (VPlayer) players.elementAt(i);
            if (((String) topTags.elementAt(i)).equals(TAG_PRE_REACTION)
                    && !vplayer.getMaterial_no().equals(CONVERSION_REG_NO)) {
                return StringTool.parseString(vplayer.getPlayerName());
            }
        }
        return "";
    }

    /**
     * ******************************************************************************************
     * オプションテキストの種類を取得する <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT>
     * <DD><STRONG>制限事項等</STRONG></DT> <DD>
     *
     * @param players
     *            表現形式（Vector）反応に接続するプレイヤーのコレクション
     * @return NONE_OPTION:0(オプションテキスト不要),SMALL_MOLECULE:1(小分子オプションテキスト
     *         [代表オプションテキスト]【予約語】),TEXT_OPTION:2(テキストオプションテキスト[カスタムオプションテキスト])
     ******************************************************************************************
     */
    private int getOptionType(Vector players) {

        // Returns SMALL_MOLECULE when any player has material number CONVERSION_REG_NO, and
        // NONE_OPTION otherwise, including for an empty vector.
        int optionType = NONE_OPTION;

        for (int i = 0; i < players.size(); i++) {
            VPlayer vplayer = (VPlayer) players.elementAt(i);
            if (optionType != TEXT_OPTION
                    && vplayer.getMaterial_no().equals(CONVERSION_REG_NO)) {
                optionType = SMALL_MOLECULE;
            }
        }

        return optionType;
    }

    /**
     * ******************************************************************************************
     * オプションテキストの文字群を取得する <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT>
     * <DD>対象オプション種類に応じてオプションテキストの名前を取得する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     *
     * @param optionType
     *            表現形式（int）オプションテキストの種類
     * @param players
     *            表現形式（Vector）反応に接続するプレイヤーのコレクション
     * @return 表現形式（String[]）オプションテキストの前後のテキスト
     ******************************************************************************************
     */
    private String[] getOptionNames(int optionType, Vector players,
            Vector topTags) {
        // Slot 0 receives the pre name and slot 1 the after name. A slot with no matching player
        // stays null, and later matches overwrite earlier ones.
        String[] optionNames = new String[2];

        String materialNo = "";
        if (optionType == SMALL_MOLECULE) {
            materialNo = CONVERSION_REG_NO;
        }

        for (int i = 0; i < players.size(); i++) {
            VPlayer vplayer = (VPlayer) players.elementAt(i);
            String topTag = (String) topTags.elementAt(i);
            // With SMALL_MOLECULE only small-molecule option players are read, and topTags must
            // line up with players by index.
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
     * ******************************************************************************************
     * プレイヤー名の設定順に反応を並べ替える <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT>
     * <DD>後材料から次の反応の前材料へと辿れる反応を、辿った順の逆順でリストに追加する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     ******************************************************************************************
     */
    public Vector sortToChangePlayerName(Vector reaction) {
        // Each reaction is added at most once. A reaction with no pre players is added as is, and
        // otherwise its chain of producing reactions is traced and added producer first.
        Vector sortedReaction = new Vector(reaction.size());
        for (int i = 0; i < reaction.size(); i++) {
            VReaction vreavtion = (VReaction) reaction.elementAt(i);
            // Reactions with no attribute, no attribute number or number "19" are left out of the
            // result, so setPlayerNames never sees them.
            if (vreavtion.getReactionAttribute() == null
                    || vreavtion.getReactionAttribute_no() == null || vreavtion.getReactionAttribute_no().equals("19")) {
                continue;
            }
            Vector tmpReaction = new Vector();
            // A reaction already placed while tracing an earlier chain is not traced again.
            if (isDuplicationReaction(sortedReaction, vreavtion)) {
                continue;
            }
            tmpReaction.addElement(vreavtion);
            Vector selectedPlayers = getTargetPlayer(vreavtion);
            if (selectedPlayers.size() == 0) {
                sortedReaction.addElement(vreavtion);
                continue;
            }

            // Tracing starts from each pre player of this reaction and follows its AfterReaction
            // links back to the reactions that made it.
            setTargetReaction(selectedPlayers, vreavtion, sortedReaction,
                    tmpReaction);
            // tmpReaction holds the chain from consumer to producer. Appending it reversed puts
            // producers first: if R2 uses complex A:B made by R1, tmp is [R2, R1] and the result
            // gets R1, then R2.
            setReverseVector(sortedReaction, tmpReaction);
        }
        return sortedReaction;
    }

    /**
     * Appends target to original from last to first, leaving target unchanged.
     */
    private void setReverseVector(Vector original, Vector target) {
        for (int i = target.size() - 1; i >= 0; i--) {
            original.addElement(target.elementAt(i));
        }
    }

    /**
     * Reactions are compared by id only.
     */
    private boolean isDuplicationReaction(Vector orgReaction,
            VReaction targetReaction) {
        for (int i = 0; i < orgReaction.size(); i++) {
            VReaction vreaction = (VReaction) orgReaction.elementAt(i);
            if (vreaction.getReaction_id().equals(targetReaction.getReaction_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns each player with a PreReaction link to the reaction once, skipping text option
     * players.
     */
    private Vector getTargetPlayer(VReaction vreavtion) {

        Vector selectedPlayers = new Vector();

        // 前材料タグのプレイヤーを取得（オプションテキストは除く）
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getMaterial_no().equals(IRREV_CONVERSION_REG_NO)) {
                continue;
            }

            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {

                String reactionID = ((String) vplayer.getReaction_id()
                        .elementAt(j));
                String topTag = ((String) vplayer.getTopTag().elementAt(j));
                if (reactionID.equals(vreavtion.getReaction_id()) && topTag.equals(TAG_PRE_REACTION)) {
                    selectedPlayers.addElement(vplayer);
                    break;
                }
            }
        }

        return selectedPlayers;
    }

    private void setTargetReaction(VPlayer vplayer, VReaction inVReaction,
            Vector sortedReaction, Vector tmpReaction) {

        for (int i = 0; i < vplayer.getReaction_id().size(); i++) {
            String id = (String) vplayer.getReaction_id().elementAt(i);
            String topTag = (String) vplayer.getTopTag().elementAt(i);

            // 後材料タグのリンクのみ対象
            if (!topTag.equals(TAG_AFTER_REACTION)) {
                continue;
            }

            for (int j = 0; j < MainPanel.commReaction.size(); j++) {
                VReaction vreaction = (VReaction) MainPanel.commReaction.elementAt(j);
                // Reactions that sortToChangePlayerName leaves out are also never followed here.
                if (vreaction.getReactionAttribute() == null || vreaction.getReactionAttribute_no() == null || vreaction.getReactionAttribute_no().equals("19")) {
                    continue;
                }
                // The walk continues only if the player is a complex or modified material or the
                // producing reaction is a transport. Otherwise the break stops scanning this link.
                if (vreaction.getReaction_id().equals(id)) {

                    // 複合体・修飾化物または輸送反応のみ辿り、既に追加済みの反応は除外する
                    if (vplayer.getMaterial_no().equals(CONVERSION_NO) ||
                        vplayer.getMaterial_no().equals(DECOMPOSITION_NO) ||
                        vplayer.getMaterial_no().equals(IRREV_CONVERSION_NO)
                            || vreaction.getReactionAttribute_no().equals(TRANSPORT_NO)) {

                        // A reaction already in the result or in the current chain ends the
                        // branch, which also stops cycles where reactions feed each other.
                        if (isDuplicationReaction(sortedReaction, vreaction)
                                || isDuplicationReaction(tmpReaction, vreaction)) {
                            break;
                        }
                        tmpReaction.addElement(vreaction);

                        // The producer's own pre players decide whether the walk goes further
                        // back.
                        Vector selectedPlayer = getTargetPlayer(vreaction);

                        for (int k = 0; k < selectedPlayer.size(); k++) {
                            VPlayer p = ((VPlayer) selectedPlayer.elementAt(k));

                            // The player just followed is dropped from the producer's pre players
                            // so the walk does not go back through it. Stepping k back keeps the
                            // next player from being skipped.
                            if (vplayer.getPlayer_id().equals(p.getPlayer_id())) {
                                selectedPlayer.removeElementAt(k);
                                k--;
                            }
                        }

                        // 次の反応を取得する対象がない場合は最後に到達しているので次の反応取得を停止する
                        if (selectedPlayer.size() == 0) {
                            setReverseVector(sortedReaction, tmpReaction);
                            tmpReaction.clear();
                            break;
                        }
                        // Recursion goes on from the producer's remaining pre players, but not
                        // when the producer is the reaction the walk came from.
                        if (!inVReaction.getReaction_id().equals(vreaction.getReaction_id())) {
                            setTargetReaction(selectedPlayer, vreaction,
                                    sortedReaction, tmpReaction);
                        }
                    } else {
                        // Links to reactions that do not qualify end the scan for that link.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Traces back from each player in turn, sharing the same result and chain lists.
     */
    private void setTargetReaction(Vector players, VReaction vreaction,
            Vector sortedReaction, Vector tmpReaction) {
        for (int i = 0; i < players.size(); i++) {
            setTargetReaction((VPlayer) players.elementAt(i), vreaction,
                    sortedReaction, tmpReaction);
        }
    }

    /**
     * ******************************************************************************************
     * 調節複合体のセルラーレイアウト設定<DT>
     * <DT><STRONG>処理概要・詳細説明（開発者向け）</STRONG></DT> <DD>調節プレイヤーのセルラーコンポーネントを調節複合体に設定する</DD> <DT>
     * <STRONG>制限事項等</STRONG></DT>
     ******************************************************************************************
     */

    public void setRegulatorComplexCellularLayout() {

        // Runs over every complex in commPlayer, not only the reaction just edited. Players
        // without tags are skipped.
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
            if (vplayer.getTopTag() == null
                    || vplayer.getTopTag().size() == 0) {
                continue;
            }

            // Only players whose first link is tagged ModifierComplex count as complexes. A
            // complex made here has exactly one link, so its first link is it.
            String topTag = (String) vplayer.getTopTag().firstElement();

            if (!topTag.equals(TAG_REGULATOR_COMP)) {
                continue;
            }

            // The complex takes the cellular component and its number from the Modifier player on
            // the complex's reaction. If there is none, the complex keeps its current values.
            VPlayer vplayer2 = getVPlayerByRegulator((String) vplayer
                    .getReaction_id().firstElement());
            if (vplayer2 != null) {
                vplayer.setCellularComponent(vplayer2.getCellularComponent());
                vplayer.setCellularComponent_no(vplayer2.getCellularComponent_no());
            }
        }
    }

    /**
     * Returns the first player in commPlayer order that has a Modifier link to the reaction, or
     * null. Players whose reaction vector is null are skipped.
     */
    private VPlayer getVPlayerByRegulator(String reactionID) {
        for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);

            if (vplayer.getReaction_id() == null) {
                continue;
            }

            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {

                String id = (String) vplayer.getReaction_id().elementAt(j);
                String tag = (String) vplayer.getTopTag().elementAt(j);

                // Reads the tag vector at the same index as the reaction vector, so the two must
                // be the same length.
                if (id.equals(reactionID) && tag.equals(TAG_REGULATOR)) {
                    return vplayer;
                }
            }
        }
        return null;
    }
    
    /**
     * Linear search returning the first reaction with this id, or null when none matches.
     * reaction_id must be non-null because equals is called on it.
     */
    private VReaction SelectReaction(String reaction_id){
    	VReaction ret_vreaction = null;
    	VReaction vr;
        Vector reaction = MainPanel.commReaction;
        for (int i=0;i<reaction.size();i++){
        	vr = (VReaction)reaction.get(i);
        	if (reaction_id.equals(vr.getReaction_id())){
        		ret_vreaction = vr;
        		break;
        	}
        }
        return ret_vreaction;
    }
}
