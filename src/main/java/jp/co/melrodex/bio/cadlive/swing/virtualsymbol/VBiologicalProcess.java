package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

/**
 * 生命現象情報データのデータを保持するデータクラス
 */
public class VBiologicalProcess {

    /**
     * All four fields start as null, and the setters store any value unchanged, including null, so
     * readers must allow for null.
     */
    private String m_Species_ID = null;

    private String m_BiologicalProcess_ID = null;

    private String m_BiologicalProcessName = null;

    private String m_Annotation = null;


    /**
     * species_idのsetter関数<br>
     *
     * @param   String  species_id
     */
    public void setSpecies_ID( String species_id ){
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
     * BiologicalProcessNameのsetter関数
     *
     * @param   String  biologicalprocessname
     */
    public void setBiologicalProcessName( String biologicalprocessname ){
        this.m_BiologicalProcessName = biologicalprocessname;
    }

    /**
     * BiologicalProcessNameのgetter関数
     *
     * @param   なし
     * @return  String m_BiologicalProcessName
     */
    public String getBiologicalProcessName(){
        return this.m_BiologicalProcessName;
    }

    /**
     * AnnotationのSetter関数
     *
     * @param   String annotation
     */
    public void setAnnotation( String annotation ){
        this.m_Annotation = annotation;
    }

    /**
     * AnnotationのGetter関数
     *
     * @param   なし
     * @return  String m_Annotation
     */
    public String getAnnotation(){
        return this.m_Annotation;
    }

    /**
     * コンストラクタ
     *
     * @param   なし
     */
    public VBiologicalProcess(){
    }

    /**
     * This only builds one instance. An exception would be printed to standard output, not
     * rethrown.
     */
    public static void main( String[] argv ){

        try {
            VBiologicalProcess vbiologicalProcess = new VBiologicalProcess();
        } catch( Exception e ){
            // Only the exception text is printed, with no stack trace.
            System.out.println( "main : " + e.toString() );
        }
    }

}
