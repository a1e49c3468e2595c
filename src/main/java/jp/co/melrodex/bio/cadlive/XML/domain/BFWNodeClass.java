package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * BFWNodeのclass分類用クラス
 * 
 */

public class BFWNodeClass {

    /** Complex用ノード種別名 */
    public static final String COMPLEX = "virtual_complex";

    /** Modified用ノード種別名 */
    public static final String MODIFIED = "virtual_modified";

    /** SmallMolecule用ノード種別名 */
    public static final String SMALL_MOLECULE = "virtual_small_molecule";

    /** テキスト用ノード種別名 */
    public static final String TEXT_OPTION = "virtual_text_option";
}
