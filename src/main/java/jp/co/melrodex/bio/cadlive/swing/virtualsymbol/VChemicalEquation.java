package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * ChemicalEquationFullXMLのデータを保持するデータクラス
 */
public class VChemicalEquation {

    /**
     * species_ID
     */
    private String m_Species_ID = null;

    /**
     * BiologicalProcess_ID
     */
    private String m_BiologicalProcess_ID = null;

    /**
     * Reaction_id
     */
    private String m_Reaction_id = null;

    /**
     * 化学式
     */
    private String m_ChemicalEquation = null;

    /**
     * regulator_id
     */
    private String m_Regulator_id = null;

    /**
     * Equation_attribute
     */
    private String m_Equation_attribute = null;

    /**
     * Reaction_name
     */
    private String m_Reaction_name = null;

    /**
     * 変換フラグ
     */
    private boolean m_isConvertible = true;


    /**
     * 種IDに該当するsetter関数
     *
     * @param   String species_ID
     */
    public void setSpecies_ID( String species_ID ){
        this.m_Species_ID = species_ID;
    }

    /**
     * species_IDのgetter関数
     *
     * @param   なし
     * @return  String m_species_ID
     */
    public String getSpecies_ID(){
        return this.m_Species_ID;
    }

    /**
     * 生命現象IDに該当するsetter関数
     *
     * @param   String biologicalprocess_ID
     */
    public void setBiologicalProcess_ID( String biologicalprocess_ID ){
        this.m_BiologicalProcess_ID = biologicalprocess_ID;
    }

    /**
     * 生命現象IDに該当するgetter関数
     *
     * @param   なし
     * @return  String m_biologicalprocess_ID
     */
    public String getBiologicalProcess_ID(){
        return this.m_BiologicalProcess_ID;
    }

    /**
     * 反応IDに該当するsetter関数
     *
     * @param   String reaction_id
     */
     public void setReaction_id( String reaction_id ){
         // The reaction ID is the key used by delete, getVChemicalEquation and
         // getVChemicalEquationList. An entry whose reaction ID is null makes those methods throw
         // NullPointerException.
         this.m_Reaction_id = reaction_id;
     }

    /**
     * 反応IDに該当するgetter関数
     *
     * @param   なし
     * @return  String m_reaction_id
     */
     public String getReaction_id(){
         return this.m_Reaction_id;
     }

    /**
     * 反応式に該当するsetter関数
     *
     * @param   String chemicalequation
     */
    public void setChemicalEquation( String chemicalequation ){
        this.m_ChemicalEquation = chemicalequation;
    }

    /**
     * 反応式に該当するgetter関数
     *
     * @param   なし
     * @return  String m_chemicalequation
     */
    public String getChemicalEquation(){
        return this.m_ChemicalEquation;
    }

    /**
     * 調製剤IDに該当するsetter関数
     *
     * @param   String regulator_id
     */
    public void setRegulator_id( String regulator_id ){
        // The regulator ID may be null here. Lookups pass it through StringTool.parseString before
        // comparing.
        this.m_Regulator_id = regulator_id;
    }

    /**
     * 調製剤IDに該当するgetter関数
     *
     * @param   なし
     * @return  String m_regulator_id
     */
    public String getRegulator_id(){
        return this.m_Regulator_id;
    }

    /**
     * 反応属性に該当するsetter関数
     *
     * @param   String equation_attribute
     */
    public void setEquation_attribute( String equation_attribute ){
        this.m_Equation_attribute = equation_attribute;
    }

    /**
     * 反応属性に該当するgetter関数
     *
     * @param   なし
     * @return  String m_equation_attribute
     */
    public String getEquation_attribute(){
        return this.m_Equation_attribute;
    }

    /**
     * 反応名に該当するsetter関数
     *
     * @param   String reaction_name
     */
    public void setReaction_name( String reaction_name ){
        this.m_Reaction_name = reaction_name;
    }

    /**
     * 反応名に該当するgetter関数
     *
     * @param   なし
     * @return  String m_reaction_name
     */
    public String getReaction_name(){
        return this.m_Reaction_name;
    }

    /**
     * 変換フラグのsetter関数
     *
     * @param   boolean isConvertible
     */
    public void setIsConvertible( boolean isConvertible ){
        // The flag starts as true, so an equation counts as convertible until this is called with
        // false.
        this.m_isConvertible = isConvertible;
    }

    /**
     * 変換フラグのgetter関数
     *
     * @param   なし
     * @return  boolean isConvertible
     */
    public boolean getIsConvertible(){
        return this.m_isConvertible;
    }

    /**
     * ベクターから指定されたIDをもつデータを削除する
     * @param allVChemicalEquation 化学式ベクター
     * @param reactionID 反応ID
     * @return なし
     */
    public static void delete( Vector allVChemicalEquation, String reactionID )
    {
        // ベクター数取得
        int listSize = allVChemicalEquation.size();

        // 全てのベクターの中を探索
        for ( int i=0; i<listSize; i++ ){

            // インスタンス化
            VChemicalEquation vchemicalEquation = (VChemicalEquation)allVChemicalEquation.elementAt(i);

            // 指定された反応IDをチェック
            if ((vchemicalEquation.getReaction_id()).equals( reactionID )) {

                // 削除
                allVChemicalEquation.removeElementAt(i);
                // After a removal the next element moves into slot i, so i is stepped back to
                // recheck that slot. Without this, a match right after another match would be
                // skipped.
                i--;
                // The bound shrinks with the Vector, so the loop never reads past the new end.
                // Every matching entry is removed, not only the first.
                listSize--;
            }
        }
    }

    /**
     * ベクターから指定されたIDをもつデータを取得する
     * @param list 化学式ベクター
     * @param reactionID 反応ID
     * @param regulatorID 調製剤ID
     * @return VChemicalEquation
     */
    public static VChemicalEquation getVChemicalEquation(Vector list, String reactionID, String regulatorID){
        // The first entry that matches both the reaction ID and the regulator ID is returned, or
        // null if none matches. Both regulator IDs go through StringTool.parseString before equals
        // is called, so the comparison uses its results, not the raw values.
        int size = list.size();

        // 全てのベクターの中を探索
        for ( int i = 0; i < size; i++ ) {

            // インスタンス化
            VChemicalEquation vchemicalEquation = (VChemicalEquation)list.get(i);

            // 指定された反応IDをチェック

            if( ((vchemicalEquation.getReaction_id()).equals( reactionID )) &&
                    (StringTool.parseString(vchemicalEquation.getRegulator_id()).equals(StringTool.parseString(regulatorID))) ){

                    return vchemicalEquation;
            }

        }

        return null;
    }

    /**
     * ベクターから指定されたIDをもつデータを取得する
     * @param list 化学式ベクター
     * @param reactionID 反応ID
     * @return VChemicalEquation
     */
    public static Vector getVChemicalEquationList(Vector list, String reactionID){
        int size = list.size();
        // The result is a new Vector, empty when nothing matches. It holds the same element
        // objects as the input, in input order, and the input list is not changed.
        Vector selectedList = new Vector(list.size());

        // 全てのベクターの中を探索
        for ( int i = 0; i < size; i++ ) {

            // インスタンス化
            VChemicalEquation vchemicalEquation = (VChemicalEquation)list.get(i);

            // 指定された反応IDをチェック
            if( (vchemicalEquation.getReaction_id()).equals( reactionID ) ){
                selectedList.addElement(vchemicalEquation);
            }

        }

        return selectedList;
    }

    public static void main( String[] argv )
    {
    }

}
