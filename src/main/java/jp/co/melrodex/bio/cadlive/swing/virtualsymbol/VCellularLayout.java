package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.util.VCellularLayoutIDComparator;

/**
 * daca_for_cadliveデータのデータを保持するデータクラス
 */
public class VCellularLayout {

    /**
     * 種ID
     */
    private String m_Species_ID = null;

    /**
     * 生命現象ID
     */
    private String m_BiologicalProcess_ID = null;

    /**
     * 細胞内配置ID
     */
    private String m_CellularLayout_id = null;

    /**
     * 細胞内配置（組織名）
     */
    private String m_CellularLayout = null;

    /**
     * 細胞内配置ナンバー
     */
    private String m_CellularLayout_no = null;

    /**
     * DB化対応
     * 細胞内配置カテゴリ（DB化入力フラグ）
     */
    private String m_CellularLayout_cat = null;

    /**
     * DB化対応
     * X座標
     */
    private String m_CellularLayout_cx = null;

    /**
     * DB化対応
     * Y座標
     */
    private String m_CellularLayout_cy = null;

    /**
     * DB化対応
     * 長さ
     */
    private String m_CellularLayout_l = null;

    /**
     * DB化対応
     * 高さ
     */
    private String m_CellularLayout_h = null;


    /**
     * DB化対応
     * 幅
     */
    private String m_CellularLayout_w = null;

    /**
     * 色情報（R）
     */
    private String m_CellularLayout_R;

    /**
     * 色情報（G）
     */
    private String m_CellularLayout_G;

    /**
     * 色情報（B）
     */
    private String m_CellularLayout_B;

    /**
     * 占有体積
     */
    private String m_volume = null;

    /**
     * species_idのsetter関数<br>
     *
     * @param   String  species_id
     */
    public void setSpecies_ID( String species_id ){
        // Values are stored unchanged, and null is accepted. Every field of this class starts as
        // null, including the three color fields that have no initializer.
        this.m_Species_ID = species_id;
    }

    /**
     * species_idのgetter関数<br>
     *
     * @param   なし
     * @return  m_Species_ID species_id
     */
    public String getSpecies_ID(){
        return this.m_Species_ID;
    }

    /**
     * biologicalprocess_idのsetter関数
     *
     * @param   String  biologicalprocess_id
     */
    public void setBiologicalProcess_ID( String biologicalprocess_id ){
        this.m_BiologicalProcess_ID = biologicalprocess_id;
    }

    /**
     * biologicalprocess_idのgetter関数
     *
     * @param   なし
     * @return  String biologicalprocess_id
     */
    public String getBiologicalProcess_ID(){
        return this.m_BiologicalProcess_ID;
    }

    /**
     * Cellularlayout_idのsetter関数
     *
     * @param   String  cellularlayout_id
     */
    public void setCellularLayout_id( String cellularlayout_id ){
        this.m_CellularLayout_id = cellularlayout_id;
    }

    /**
     * Cellularlayout_idのgetter関数<br>
     *
     * @param   なし
     * @return  String cellularlayout_id
     */
    public String getCellularLayout_id(){
        return this.m_CellularLayout_id;
    }

    /**
     * CellularLayoutのsetter関数
     *
     * @param   String  cellularlayout
     */
    public void setCellularLayout( String cellularlayout ){
        this.m_CellularLayout = cellularlayout;
    }

    /**
     * CellularLayoutのgetter関数
     *
     * @param   なし
     * @return  String m_CellularLayout
     */
    public String getCellularLayout(){
        return this.m_CellularLayout;
    }

    /**
     * CellularLayout_noのsetter関数
     *
     * @param   String CellularLayout_no
     */
    public void setCellularLayout_no( String cellularlayout_no ){
        // The number is held as a string, so any numeric use requires the caller to parse it.
        this.m_CellularLayout_no = cellularlayout_no;
    }

    /**
     * CellularLayout_noのgetter関数
     *
     * @param   なし
     * @return  String m_CellularLayout_no
     */
    public String getCellularLayout_no(){
        return this.m_CellularLayout_no;
    }

    /**
     * CellularLayout_catのsetter関数
     *
     * @param   String CellularLayout_cat
     */
    public void setCellularLayout_cat( String cellularlayout_cat ){
        // The category flag is a string, and nothing here limits it to particular values.
        this.m_CellularLayout_cat = cellularlayout_cat;
    }

    /**
     * CellularLayout_catのgetter関数
     *
     * @param   なし
     * @return  String m_CellularLayout_cat
     */
    public String getCellularLayout_cat(){
        return this.m_CellularLayout_cat;
    }


    /**
     * CellularLayout_cxのsetter関数
     *
     * @param   String CellularLayout_cx
     */
    public void setCellularLayout_cx( String cellularlayout_cx ){
        // Position and size values are kept as text, and nothing in this class parses or checks
        // them. A non-numeric value only fails where a caller converts it.
        this.m_CellularLayout_cx = cellularlayout_cx;
    }

    /**
     * CellularLayout_cxのgetter関数
     *
     * @param   なし
     * @return  String m_CellularLayout_cx
     */
    public String getCellularLayout_cx(){
        return this.m_CellularLayout_cx;
    }

    /**
     * CellularLayout_cyのsetter関数
     *
     * @param   String CellularLayout_cy
     */
    public void setCellularLayout_cy( String cellularlayout_cy ){
        // This has the same rule as the X coordinate: the value is stored as text without
        // validation.
        this.m_CellularLayout_cy = cellularlayout_cy;
    }

    /**
     * CellularLayout_cyのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_cy
     */
    public String getCellularLayout_cy(){
        return this.m_CellularLayout_cy;
    }

    /**
     * CellularLayout_lのsetter関数
     *
     * @param   String CellularLayout_l
     */
    public void setCellularLayout_l( String cellularlayout_l ){
        // The length, height and width are all strings, and nothing here checks or relates them.
        this.m_CellularLayout_l = cellularlayout_l;
    }

    /**
     * CellularLayout_lのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_l
     */
    public String getCellularLayout_l(){
        return this.m_CellularLayout_l;
    }

    /**
     * CellularLayout_hのsetter関数
     *
     * @param   String CellularLayout_h
     */
    public void setCellularLayout_h( String cellularlayout_h ){
        this.m_CellularLayout_h = cellularlayout_h;
    }

    /**
     * CellularLayout_hのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_h
     */
    public String getCellularLayout_h(){
        return this.m_CellularLayout_h;
    }

    /**
     * CellularLayout_wのsetter関数
     *
     * @param   String CellularLayout_w
     */
    public void setCellularLayout_w( String cellularlayout_w ){
        this.m_CellularLayout_w = cellularlayout_w;
    }

    /**
     * CellularLayout_wのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_w
     */
    public String getCellularLayout_w(){
        return this.m_CellularLayout_w;
    }

    /**
     * CellularLayoutRのsetter関数
     *
     * @param   String CellularLayout_R
     */
    public void setCellularLayout_R( String cellularlayout_R ){
        // The color components are strings, and no conversion or range check happens here, so a
        // caller that converts them must handle bad or missing values.
        this.m_CellularLayout_R = cellularlayout_R;
    }

    /**
     * CellularLayoutRのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_R
     */
    public String getCellularLayout_R(){
        return this.m_CellularLayout_R;
    }

    /**
     * CellularLayoutGのsetter関数
     *
     * @param   String CellularLayout_G
     */
    public void setCellularLayout_G( String cellularlayout_G ){
        this.m_CellularLayout_G = cellularlayout_G;
    }

    /**
     * CellularLayoutGのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_G
     */
    public String getCellularLayout_G(){
        return this.m_CellularLayout_G;
    }

    /**
     * CellularLayoutBのsetter関数
     *
     * @param   String CellularLayout_B
     */
    public void setCellularLayout_B( String cellularlayout_B ){
        this.m_CellularLayout_B = cellularlayout_B;
    }

    /**
     * CellularLayoutBのgetter関数
     *
     * @param   なし
     * @return  String CellularLayout_B
     */
    public String getCellularLayout_B(){
        return this.m_CellularLayout_B;
    }

    /**
     * volumeのsetter関数
     *
     * @param   String volume
     */
    public void setVolume( String volume ){
        // The volume is also kept as text, and null is allowed.
        this.m_volume = volume;
    }

    /**
     * ボリュームのgetter関数
     *
     * @param   なし
     * @return  String m_volume
     */
    public String getVolume(){
        return this.m_volume;
    }

    /**
     * 引数のベクターを細胞内配置IDでソート（昇順、降順）し新たなソート後のベクターオブジェクトを生成する。
     * @param vcellularLayoutList 細胞内配置IDでソートしたいVCellularLayoutのベクター
     * @param isAsc 昇順:true, 降順:false
     * @return ソート後のベクターオブジェクト
     */
    public static Vector sortByCellularLayoutID(Vector vcellularLayoutList, boolean isAsc){
        // The sort order depends entirely on VCellularLayoutIDComparator.
        VCellularLayoutIDComparator comparator = new VCellularLayoutIDComparator(isAsc);
        // The elements are sorted as a copy, so the input Vector is not reordered. The new Vector
        // holds the same element objects, not clones.
        Object[] sortedArrays = vcellularLayoutList.toArray();
        // Arrays.sort on objects is stable, so entries the comparator treats as equal keep their
        // input order.
        Arrays.sort(sortedArrays, comparator);
        Vector sortedVCellularLayoutList = new Vector(sortedArrays.length);
        for(int i = 0; i < sortedArrays.length; i++){
            sortedVCellularLayoutList.addElement(sortedArrays[i]);
        }
        return sortedVCellularLayoutList;
    }

    /**
     * This only builds one instance. An exception would be printed to standard output, not
     * rethrown.
     */
    public static void main( String[] argv ){

        try {
            VCellularLayout vcellularLayout = new VCellularLayout();
        } catch( Exception e ){
            System.out.println( "main : " + e.toString() );
        }
    }

}
