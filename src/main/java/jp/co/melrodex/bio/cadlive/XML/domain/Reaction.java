package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.XML.util.sort.GroupIDComparator;
import jp.co.melrodex.bio.cadlive.XML.util.sort.ReactionTypeComparator;

/** <pre>
 * 反応情報の保持クラス
 * </pre>
 */
public class Reaction {
    /**
     * Layer values are compared with equals in getReactionByLayer, so a reaction whose layer is
     * null never matches any of them.
     */
    public static final String LAYER_OF_GENE = "gene";
    public static final String LAYER_OF_GENE0 = "gene0";
    public static final String LAYER_OF_GENE1 = "gene1";
    public static final String LAYER_OF_GENE2 = "gene_other";
    public static final String LAYER_OF_PROTEIN = "protein";
    public static final String LAYER_OF_METABOLIC = "metabolic";
    private int reactionID = 0;
    private int groupID = 0;
    private String reactionType = null;
    private String reactionSubType = null;
    private boolean isConvertible = false;
    private String reactionName = null;
    private boolean isVisible = true;

    /**
     * Reactants may be species or reaction references (see the two addListOfReactants overloads),
     * while products are added only as species references.
     */
    private Vector listOfReactants = new Vector();
    private Vector listOfProducts = new Vector();
    private Modifier modifier = null;
    private SpecieReference modifierComplex = null;
    /**
     * Created up front so the chemical-equation getters and setters work without a call to
     * setEquation; passing null to setEquation makes them throw.
     */
    private Equation equation = new Equation();

    private String layer = null;
    private LineLocation lineLocation = null;
    private MultiArmsReaction multiArmsReaction = null;

    /** <pre>
     * 反応IDの値を取得する
     * </pre>
     *
     * @return 反応IDの値
     */
    public int getReactionID() {
        return reactionID;
    }

    /** <pre>
     * 反応グループIDの値を取得する
     * </pre>
     *
     * @return 反応グループIDの値
     */
    public int getGroupID() {
        return groupID;
    }

    /** <pre>
     * 反応タイプの値を取得する
     * </pre>
     *
     * @return 反応タイプの値
     */
    public String getReactionType() {
        return reactionType;
    }

    /** <pre>
     * 反応サブタイプの値を取得する
     * </pre>
     *
     * @return 反応サブタイプの値
     */
    public String getReactionSubType() {
        return reactionSubType;
    }

    /** <pre>
     * 「ノードタイプの値に変換可能か」の値を取得する
     * </pre>
     *
     * @return 「ノードタイプの値に変換可能か」の値
     */
    public boolean getIsConvertible() {
        return isConvertible;
    }

    /** <pre>
     * 反応名の値を取得する
     * </pre>
     *
     * @return 反応名の値
     */
    public String getReactionName() {
        return reactionName;
    }

    /** <pre>
     * 「表示か非表示か」の値を取得する
     * </pre>
     *
     * @return 「表示か非表示か」の値
     */
    public boolean getIsVisible() {
        return isVisible;
    }

    /**
     * @return Returns the listOfReactants.
     */
    public Vector getListOfReactants() {
        // Returns the live vector, so changes made by the caller change this reaction's reactants.
        return listOfReactants;
    }

    /**
     * @return Returns the listOfReactants. at index
     */
    public ReferenceIF getListOfReactants(int index) {
        // Elements may be species or reaction references, so the result is typed as ReferenceIF;
        // callers tell them apart with getReferenceType().
        return (ReferenceIF)listOfReactants.get(index);
    }

    /**
     * @return Returns the listOfProducts.
     */
    public Vector getListOfProducts() {
        return listOfProducts;
    }

    /**
     * @return Returns the listOfProducts. at index
     */
    public SpecieReference getListOfProducts(int index) {
        // Throws ClassCastException if a vector passed to setListOfProducts holds anything other
        // than SpecieReference.
        return (SpecieReference)listOfProducts.get(index);
    }

    /**
     * @return Returns the modifier.
     */
    public Modifier getModifier() {
        return modifier;
    }

    /**
     * @return Returns the modifierComplex.
     */
    public SpecieReference getModifierComplex() {
        return modifierComplex;
    }

    /**
     * @return Returns the equation.
     */
    public Equation getEquation() {
        return equation;
    }

    /**
     * @return Returns the chemical equation.
     */
    public String getChemicalEquation() {
        return equation.getChemicalEquation();
    }

    /**
     * @return Returns the modifier reaction equation.
     */
    public String getModifierReactionEquation() {
        return equation.getModifierReactionEquation();
    }

    public String getLayer() {
        return layer;
    }

    public LineLocation getLineLocation() {
        return lineLocation;
    }

    public MultiArmsReaction getMultiArmsReaction() {
        return multiArmsReaction;
    }

    /** <pre>
     * 反応IDの値を設定する
     * </pre>
     *
     * @param reactionID 反応IDの値
     */
    public void setReactionID(int reactionID) {
        this.reactionID = reactionID;
    }

    /** <pre>
     * 反応グループIDの値を設定する
     * </pre>
     *
     * @param groupID 反応グループIDの値
     */
    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    /** <pre>
     * 反応タイプの値を設定する
     * </pre>
     *
     * @param reactionType 反応タイプの値
     */
    public void setReactionType(String reactionType) {
        this.reactionType = reactionType;
    }

    /** <pre>
     * 反応サブタイプの値を設定する
     * </pre>
     *
     * @param reactionSubType 反応サブタイプの値
     */
    public void setReactionSubType(String reactionSubType) {
        this.reactionSubType = reactionSubType;
    }

    /** <pre>
     * 「ノードタイプの値に変換可能か」の値を設定する
     * </pre>
     *
     * @param isConvertible 「ノードタイプの値に変換可能か」の値
     */
    public void setIsConvertible(boolean isConvertible) {
        this.isConvertible = isConvertible;
    }

    /** <pre>
     * 反応名の値を設定する
     * </pre>
     *
     * @param reactionName 反応名の値
     */
    public void setReactionName(String reactionName) {
        this.reactionName = reactionName;
    }

    /** <pre>
     * 「表示か非表示か」の値を設定する
     * </pre>
     *
     * @param isVisible  「表示か非表示か」の値
     */
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * @param listOfReactants The listOfReactants to set.
     */
    public void setListOfReactants(Vector listOfReactants) {
        // Keeps the given vector itself, so later adds go into the caller's vector; a null vector
        // makes addListOfReactants throw.
        this.listOfReactants = listOfReactants;
    }

    /**
     * @param reactant The reactant to add.
     */
    public void addListOfReactants(SpecieReference reactant) {
        this.listOfReactants.addElement(reactant);
    }

    /**
     * @param reactant The reactant to add.
     */
    public void addListOfReactants(ReactionReference reactant) {
        this.listOfReactants.addElement(reactant);
    }

    /**
     * @param listOfProducts The listOfProducts to set.
     */
    public void setListOfProducts(Vector listOfProducts) {
        this.listOfProducts = listOfProducts;
    }

    /**
     * @param product The product to add.
     */
    public void addListOfProducts(SpecieReference product) {
        this.listOfProducts.addElement(product);
    }

    /**
     * @param modifier The modifier to set.
     */
    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
    }

    /**
     * @param modifierComplex The modifierComplex to set.
     */
    public void setModifierComplex(SpecieReference modifierComplex) {
        this.modifierComplex = modifierComplex;
    }

    /**
     * @param equation The equation to set.
     */
    public void setEquation(Equation equation) {
        this.equation = equation;
    }

    /**
     * @param chemicalEquation The chemical equation to set.
     */
    public void setChemicalEquation(String chemicalEquation) {
        // Writes into the current Equation object; a later setEquation replaces it and drops this
        // value.
        this.equation.setChemicalEquation(chemicalEquation);
    }

    /**
     * @param modifierReactionEquation The modifier reaction equation to set.
     */
    public void setModifierReactionEquation(String modifierReactionEquation) {
        this.equation.setModifierReactionEquation(modifierReactionEquation);
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setLineLocation(LineLocation lineLocation) {
        this.lineLocation = lineLocation;
    }

    public void setMultiArmsReaction(MultiArmsReaction multiArmsReaction) {
        this.multiArmsReaction = multiArmsReaction;
    }

    /** <pre>
     * 当クラス内に保持している当情報を基に反応式全体を生成する
     * </pre>
     */
    public void makeEquation() {
        // Both steps have empty bodies, so this call leaves the equation unchanged; equations are
        // built by EquationGenerateMGR, as in getUpdateReactionList.
        makeChemicalEquation();
        makeModifierReactionEquation();
    }

    /** <pre>
     * 当クラス内に保持している当情報を基に化学反応式を生成する
     * </pre>
     */
    private void makeChemicalEquation() {
        // 化学反応式の作成は
        // jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR で行う
    }

    /** <pre>
     * 当クラス内に保持している当情報を基に修飾反応式を生成する
     * </pre>
     */
    private void makeModifierReactionEquation() {
        // 修飾反応式の作成は
        // jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR で行う
    }

    /** <pre>
     * 引数のリストの中から反応IDが一致する反応情報を返す
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param reactionID 反応ID
     * @return 該当する反応情報（存在しなければnull）
     */
    public static Reaction getReaction(Vector reactionList , int reactionID){
        Vector findReactionList = new Vector(reactionList.size());

        // Linear scan that returns the first reaction with this ID, or null when none matches; the
        // list must hold only Reaction objects.
        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if ( reactionID == reaction.getReactionID() ){
                return reaction;
            }
        }
        return null;
    }

    /** <pre>
     * 引数のリストの中から反応タイプが一致する反応情報リストを返す
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param reactionType 反応タイプ
     * @return 該当する反応情報リスト
     */
    public static Vector getReactionByReactionType(Vector reactionList , String reactionType){
        Vector findReactionList = new Vector(reactionList.size());

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            // The argument must not be null; reactions whose type is null never match.
            if ( reactionType.equals(reaction.getReactionType()) ){
                findReactionList.addElement(reaction);
            }
        }
        return findReactionList;
    }

    /** <pre>
     * 引数のlayerの値からとる反応情報リストを返す
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param layer layerの値
     * @return 該当する反応情報リスト
     */
    public static Vector getReactionByLayer(Vector reactionList , String layer){
        // Sized to the input so the result never has to grow.
        Vector findReactionList = new Vector(reactionList.size());

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if ( layer.equals(reaction.getLayer()) ){
                findReactionList.addElement(reaction);
            }
        }
        return findReactionList;
    }

    /** <pre>
     * 引数のIsConvertibleの値からとる反応情報リストを返す
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param isConvertible
     * @return 該当する反応情報リスト
     */
    public static Vector getReactionByIsConvertible(Vector reactionList , boolean isConvertible){
        Vector findReactionList = new Vector(reactionList.size());

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if( isConvertible == reaction.getIsConvertible() ){
                findReactionList.addElement(reaction);
            }
        }
        return findReactionList;
    }

    /** <pre>
     * 引数のIsConvertibleとlayerの値からとる反応情報リストを返す
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param isConvertible
     * @param layer layerの値
     * @return 該当する反応情報リスト
     */
    public static Vector getReactionByIsConvertibleAndLayer(Vector reactionList , boolean isConvertible , String layer){
        Vector findReactionList = new Vector(reactionList.size());

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            // Both the convertible flag and the layer must match; a null layer argument throws.
            if( isConvertible == reaction.getIsConvertible() &&
                layer.equals(reaction.getLayer()) ){
                findReactionList.addElement(reaction);
            }
        }
        return findReactionList;
    }

    /** <pre>
     * 引数のgroupIDの値からとる反応情報リストを返す
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param groupID groupIDの値
     * @return 該当する反応情報リスト
     */
    public static Vector getReactionByGroupID(Vector reactionList , int groupID){
        Vector findReactionList = new Vector(reactionList.size());

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if( groupID == reaction.getGroupID() ){
                findReactionList.addElement(reaction);
            }
        }
        return findReactionList;
    }

    /** <pre>
     * 引数の反応リストの中から反応IDが一致する反応情報を探し当てる
     * 削除するためのメソッド
     * </pre>
     *
     * @param reactionList 反応情報リスト
     * @param reactionID 反応ID
     */
    public static void removeReaction(Vector reactionList , int reactionID){

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if ( reactionID == reaction.getReactionID() ){
                reactionList.removeElementAt(i);
                i--;
            }
        }
    }

    /** <pre>
     * 反応リストを反応グループでソートをするスタティックメソッド
     * </pre>
     *
     * @param reactionList  反応リスト
     * @param isAsc 昇順か否か
     * @return ソート済の反応リスト
     */
    public static Vector sortReactionByGroupID(Vector reactionList ,  boolean isAsc){
        GroupIDComparator comparator = new GroupIDComparator( isAsc );

        // Sorting a copied array leaves the input vector's order unchanged; the result is a new
        // vector.
        Object[] sortedArrays = reactionList.toArray();
        // Arrays.sort on objects is stable, so reactions with equal group IDs keep their input
        // order.
        Arrays.sort(sortedArrays , comparator);

        Vector sortedReactions = new Vector(sortedArrays.length);
        for (int i = 0; i < sortedArrays.length; i++) {
            sortedReactions.addElement(sortedArrays[i]);
        }
        return sortedReactions;
    }

    /** <pre>
     * 反応リストを反応タイプでソートをするスタティックメソッド
     * </pre>
     *
     * @param reactionList  反応リスト
     * @param isAsc 昇順か否か
     * @return ソート済の反応リスト
     */
    public static Vector sortReactionByReactionType(Vector reactionList ,  boolean isAsc){
        ReactionTypeComparator comparator = new ReactionTypeComparator( isAsc );

        Object[] sortedArrays = reactionList.toArray();
        // Stable sort as above: reactions of the same type keep their input order.
        Arrays.sort(sortedArrays , comparator);

        Vector sortedReactions = new Vector(sortedArrays.length);
        for (int i = 0; i < sortedArrays.length; i++) {
            sortedReactions.addElement(sortedArrays[i]);
        }
        return sortedReactions;
    }

    /** <pre>
     * 反応リストの各反応情報について反応式を作成するスタティックメソッド
     * </pre>
     *
     * @param reactionList 反応リスト
     */
    public static void makeEquation(Vector reactionList){
        // Calls the per-reaction makeEquation, which currently changes nothing.
        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            reaction.makeEquation();
        }
    }

    /**
     *  引数のリストの中から反応IDの最大値を返す
     *
     * @param reactionList
     * @return 最大値を取得
     */
    public static int getMaxReactionID(Vector reactionList) {
        // Starting at 0 means an empty list, or one with only negative IDs, gives 0; e.g. IDs 3,
        // 7, 5 give 7, and 8 collides with none of them.
        int max = 0;

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if ( max < reaction.getReactionID() ) {
                max = reaction.getReactionID();
            }
        }
        return max;
    }

    /**
     *  引数のリストの中からグループIDの最大値を返す
     *
     * @param reactionList
     * @return 最大値を取得
     */
    public static int getMaxGroupID(Vector reactionList) {
        // Same rule as getMaxReactionID: an empty list gives 0.
        int max = 0;

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            if ( max < reaction.getGroupID() ) {
                max = reaction.getGroupID();
            }
        }
        return max;
    }

    /** <pre>
     * 各反応情報の反応式を生成し、反応タイプが一致する反応情報リストを返す
     * </pre>
     *
     * @param speciesList 分子情報リスト
     * @param reactionList 反応情報リスト
     * @param reactionType 反応タイプ
     * @return 該当する反応情報リスト
     */
    public static Vector getUpdateReactionList(Vector speciesList,Vector reactionList, String reactionType){
        Vector findReactionList = new Vector(reactionList.size());

        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);
            // Each reaction is wrapped in its own one-element vector, so the generator builds
            // equations for that reaction alone against the full species list.
            Vector vReaction = new Vector();
            vReaction.add(reaction);
            EquationGenerateMGR eg = new EquationGenerateMGR(vReaction,speciesList,null,null,null,null);
            // Equations are regenerated for every reaction in the list, not just those of the
            // requested type; the type filter is applied only afterwards.
            eg.makeEquation();
            // The type argument must not be null; reactions whose type is null are never returned.
            if ( reactionType.equals(reaction.getReactionType()) ){
                findReactionList.addElement(reaction);
            }
        }
        return findReactionList;
    }


    /** <pre>
     *  反応リストの修飾情報すべてにModifierTypeが設定されているか否か
     * </pre>
     *
     * @param reactionList 反応リスト
     * @return ModifierTypeが未設定の修飾情報がなければtrue あればfalse
     */
    public static boolean isExistModifierType(Vector reactionList){
        for(int i = 0; i < reactionList.size(); i++){
            Reaction reaction = (Reaction)reactionList.get(i);


         // Reactions without a modifier are skipped, so an empty list or a list with no modifiers
         // gives true.
         if ( reaction.getModifier() != null ) {
              Modifier modifier = reaction.getModifier();
              // The first modifier whose type is null or empty ends the scan with false.
              if ( modifier.getModifierType() == null ||
                    modifier.getModifierType().equals("") ) {
                  return false;
              }
         }

        }
        return true;
    }


}
