package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWNodeReference;

/**
 * 仮想細胞図データ読込で使用する<br>
 * BFWNodeReferenceの拡張版。<br>
 * 共有ライブラリBFWNodeReferenceを継承した<br>
 * 仮想細胞図固有のクラスを定義する。
 */
public class VBFWNodeReference extends BFWNodeReference {

    /**
     * 拡張ノードID
     */
    private String additionalNodeID = null;



    /**
     * ノードIDを取得する。
     * @return ノードID
     */
    public int getNodeID(){
        return super.getNodeID();
    }

    /**
     * 拡張ノードIDを取得する。
     * @return 拡張ノードID
     */
    public String getAdditionalNodeID(){
        return additionalNodeID;
    }

    /**
     * ノードIDを設定する。
     * 同時に拡張ノードIDを設定する。
     * @param nodeID 設定するノードID
     */
    public void setNodeID(int nodeID){
        super.setNodeID(nodeID);
        // The additional ID is rebuilt as "nd" plus the decimal ID, e.g. 3 gives "nd3", every time
        // the node ID is set.
        setAdditionalNodeID("nd".concat(String.valueOf(String.valueOf(Integer.toString(nodeID)))));
    }

    /**
     * 拡張ノードIDを設定する。
     * @param additionalNodeID 設定する拡張ノードID
     */
    public void setAdditionalNodeID(String additionalNodeID){
        this.additionalNodeID = additionalNodeID;
    }

}
