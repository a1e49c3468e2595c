package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

/**
 * プレーヤカラー情報データのデータを保持するデータクラス
 */
public class VColorInfomation {

    /**
     * 種ID
     */
    private String m_Species_ID = null;

    /**
     * 生命現象ID
     */
    private String m_BiologicalProcess_ID = null;

    /**
     * プレーヤカラーナンバー
     */
    private String m_PlayerColor_no = null;

    /**
     * 色情報（R）
     */
    private String m_PlayerColor_R = null;

    /**
     * 色情報（G）
     */
    private String m_PlayerColor_G = null;

    /**
     * 色情報（B）
     */
    private String m_PlayerColor_B = null;

    /**
     * species_idのsetter関数<br>
     *
     * @param   String  species_id
     */
    public void setSpecies_ID( String species_id ){
        // Every field starts as null, and setters store values unchanged, including null.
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
     * plyercolor_noのsetter関数
     *
     * @param   String  playercolor_no
     */
    public void setPlayerColor_no( String playercolor_no ){
        // The player color number is kept as a string, and nothing here parses or checks it.
        this.m_PlayerColor_no = playercolor_no;
    }

    /**
     * plyercolor_noのgetter関数
     *
     * @param   なし
     * @return  String playercolor_no
     */
    public String getPlayerColor_no(){
        return this.m_PlayerColor_no;
    }

    /**
     * Playercolor_RのSetter関数
     *
     * @param   String Playercolor_R
     */
    public void setPlayerColor_R( String playercolor_R ){
        // The color components are strings, and no conversion or range check happens here, so a
        // caller that converts them must handle bad or missing values.
        this.m_PlayerColor_R = playercolor_R;
    }

    /**
     * Playercolor_RのGetter関数
     *
     * @param   なし
     * @return  String Playercolor_R
     */
    public String getPlayerColor_R(){
        return this.m_PlayerColor_R;
    }

    /**
     * Playercolor_Gのsetter関数
     *
     * @param   String  Playercolor_G
     */
    public void setPlayerColor_G( String playercolor_G ){
        this.m_PlayerColor_G = playercolor_G;
    }

    /**
     * PlayerColor_Gのgetter関数
     *
     * @param   なし
     * @return  String getPlayerColor_G
     */
    public String getPlayerColor_G(){
        return this.m_PlayerColor_G;
    }

    /**
     * Playercolor_Bのsetter関数
     *
     * @param   String  Playercolor_B
     */
    public void setPlayerColor_B( String playercolor_B ){
        this.m_PlayerColor_B = playercolor_B;
    }

    /**
     * PlayerColor_Bのgetter関数
     *
     * @param   なし
     * @return  String getPlayerColor_B
     */
    public String getPlayerColor_B(){
        return this.m_PlayerColor_B;
    }

    public static void main( String[] argv ){

    }

}
