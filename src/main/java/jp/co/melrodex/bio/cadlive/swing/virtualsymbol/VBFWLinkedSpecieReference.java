/*
 * Holds a linked species reference that keeps, besides the inherited integer species and linker
 * IDs, a string form of each and an upper-compression flag. The integer setters write the
 * superclass value first and then rebuild the matching string ID from it. The two stay in step
 * only as long as the string setters are not called afterwards. The string IDs stay null until a
 * setter runs, and the flag starts false.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWLinkedSpecieReference;

/**
 * 仮想細胞図データ読込で使用する<br>
 * BFWLinkedSpecieReferenceの拡張版。<br>
 * 共有ライプラリBFWLinkedSpecieReferenceを継承した<br>
 * 仮想細胞図固有のクラスを定義する。
 */
public class VBFWLinkedSpecieReference extends BFWLinkedSpecieReference {

    /**
     * 拡張種ID
     */
    private String additionalSpecieID = null;

    /**
     * 拡張リンカーID
     */
    private String additionalLinkerID = null;

    /**
     * 上層圧縮情報
     */
    private boolean isUpperCompression = false;



    /**
     * 種IDを取得する。
     * @return 種ID
     */
    public int getSpecieID(){
        return super.getSpecieID();
    }

    /**
     * 拡張種IDを取得する。
     * @return 拡張種ID
     */
    public String getAdditionalSpecieID(){
        return this.additionalSpecieID;
    }

    /**
     * リンカーIDを取得する。
     * @return リンカーID
     */
    public int getLinkerID(){
        return super.getLinkerID();
    }

    /**
     * 拡張リンカーIDを取得する。
     * @return 拡張リンカーID
     */
    public String getAdditionalLinkerID(){
        return this.additionalLinkerID;
    }

    /**
     * 上層圧縮情報を取得する。
     * @return 上層圧縮情報
     */
    public boolean getIsUpperCompression(){
        return this.isUpperCompression;
    }

    /**
     * 種IDを設定する。
     * 同時に拡張種IDを設定する。
     * @param specieID 設定する種ID
     */
    public void setSpecieID(int specieID){
        super.setSpecieID(specieID);
        // The string ID is "pl" followed by the decimal form of the integer, so 42 gives "pl42"
        // and -5 gives "pl-5". Any value set earlier through setAdditionalSpecieID is overwritten.
        setAdditionalSpecieID("pl".concat(String.valueOf(String.valueOf(Integer.toString(specieID)))));
    }

    /**
     * 拡張種IDを設定する。
     * @param additionalSpecieID 設定する拡張種ID
     */
    public void setAdditionalSpecieID(String additionalSpecieID){
        // Stored as given, with no check against the integer species ID, so a later call here can
        // make the two disagree.
        this.additionalSpecieID = additionalSpecieID;
    }

    /**
     * リンカーIDを設定する。
     * 同時に拡張リンカーIDを設定する。
     * @param linkerID 設定するリンカーID
     */
    public void setLinkerID(int linkerID){
        super.setLinkerID(linkerID);
        // Same derivation with the prefix "ln": linker 7 becomes "ln7".
        setAdditionalLinkerID("ln".concat(String.valueOf(String.valueOf(Integer.toString(linkerID)))));
    }

    /**
     * 拡張リンカーIDを設定する。
     * @param additionalLinkerID 設定する拡張リンカーID
     */
    public void setAdditionalLinkerID(String additionalLinkerID){
        this.additionalLinkerID = additionalLinkerID;
    }

    /**
     * 上層圧縮情報を設定する。
     * @param isUpperCompression 設定する上層圧縮情報
     */
    public void setIsUpperCompression(boolean isUpperCompression){
        this.isUpperCompression = isUpperCompression;
    }

}
