package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWLinkedNodeReference;

/**
 * 仮想細胞図データ読込で使用する<br>
 * BFWLinkedNodeReferenceの拡張版。<br>
 * 共有ライプラリBFWLinkedNodeReferenceを継承した<br>
 * 仮想細胞図固有のクラスを定義する。
 */
public class VBFWLinkedNodeReference extends BFWLinkedNodeReference {

    /**
     * 拡張ノードID
     */
    private String additionalNodeID = null;

    /**
     * 拡張リンカーID
     */
    private String additionalLinkerID = null;

    /**
     * 上層圧縮情報
     */
    private boolean isUpperCompression = false;



    /**
     * ノードIDを取得する。
     * @return ノードID
     */
    public int getNodeID(){
        // This only calls the parent getter, so the node ID lives in the parent class and not in
        // this class.
        return super.getNodeID();
    }

    /**
     * 拡張ノードIDを取得する。
     * @return 拡張ノードID
     */
    public String getAdditionalNodeID(){
        return this.additionalNodeID;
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
     * ノードIDを設定する。
     * 同時に拡張ノードIDを設定する。
     * @param nodeID 設定するノードID
     */
    public void setNodeID(int nodeID){
        // The parent ID is stored first and the additional ID is then rebuilt from it, so the two
        // stay paired. Calling setAdditionalNodeID afterwards breaks that pairing.
        super.setNodeID(nodeID);
        // The additional ID is "nd" followed by the decimal ID, e.g. 42 gives "nd42" and -5 gives
        // "nd-5". The nested String.valueOf calls do not change the text.
        setAdditionalNodeID("nd".concat(String.valueOf(String.valueOf(Integer.toString(nodeID)))));
    }

    /**
     * 拡張ノードIDを設定する。
     * @param additionalNodeID 設定する拡張ノードID
     */
    public void setAdditionalNodeID(String additionalNodeID){
        this.additionalNodeID = additionalNodeID;
    }

    /**
     * リンカーIDを設定する。
     * 同時に拡張リンカーIDを設定する。
     * @param linkerID 設定するリンカーID
     */
    public void setLinkerID(int linkerID){
        super.setLinkerID(linkerID);
        // The additional ID is "ln" followed by the decimal ID, e.g. 7 gives "ln7". It is replaced
        // every time the linker ID is set.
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
