/*
 * Extends the shared node type with a string node ID derived from the integer one, a validity flag
 * (true by default), an upper-compression flag and stored X/Y values. Static helpers work over
 * Vectors of these nodes: getVBFWNode finds a node by its string ID, getMaxBFWNodeID reports the
 * largest sequence number, and sortByVBFWNodeID returns a reordered copy. The string ID exists
 * only after setNodeID or setAdditionalNodeID has run, so lookups by string ID depend on that
 * call.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWNode;
import jp.co.melrodex.bio.cadlive.util.VBFWNodeIDComparator;

/**
 * 仮想細胞図データ読込で使用する<br>
 * BFWNodeの拡張版。<br>
 * 共有ライブラリBFWNodeを継承した<br>
 * 仮想細胞図固有のクラスを定義する。
 */
public class VBFWNode extends BFWNode {

    /**
     * 拡張ノードID
     */
    private String additionalNodeID = null;

    /**
     * 有効無効フラグ
     */
    private boolean isValid = true;

    /**
     * X座標上書き用
     */
    private int cx = 0;

    /**
     * Y座標上書き用
     */
    private int cy = 0;

    /**
     * 上層圧縮情報
     */
    private boolean isUpperCompression = false;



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
        return this.additionalNodeID;
    }

    /**
     * 有効無効フラグを取得する。
     * @return 有効無効フラグ
     */
    public boolean getIsValid(){
        return this.isValid;
    }

    /**
     * 上層圧縮情報を取得する
     * @return 上層圧縮情報
     */
    public boolean getIsUpperCompression(){
        return this.isUpperCompression;
    }

    /**
     * X座標を取得する。
     * @return X座標上書き用
     */
    public int getCx(){
        return this.cx;
    }

    /**
     * Y座標を取得する。
     * @return Y座標上書き用
     */
    public int getCy(){
        return this.cy;
    }

    /**
     * ノードIDを設定する。
     * 同時に拡張ノードIDを設定する。
     * @param nodeID 設定するノードID
     */
    public void setNodeID(int nodeID){
        super.setNodeID(nodeID);
        // Prefix "nd": node 15 becomes "nd15", replacing any string ID set earlier.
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
     * 有効無効フラグを設定する。
     * @param isValid 有効無効フラグ
     */
    public void setIsValid(boolean isValid){
        this.isValid = isValid;
    }

    /**
     * 上層圧縮情報を設定する。
     * @param isUpperCompression 上層圧縮情報
     */
    public void setIsUpperCompression(boolean isUpperCompression){
        this.isUpperCompression = isUpperCompression;
    }

    /**
     * X座標を設定する。
     * @param cx X座標上書き用
     */
    public void setCx(int cx){
        this.cx = cx;
    }

    /**
     * Y座標を設定する。
     * @param cy Y座標上書き用
     */
    public void setCy(int cy){
        this.cy = cy;
    }

    /**
     *	チェックノードリストからノードを取得する。
     *	@param nodeList チェックノードリスト
     *	@param nodeID 拡張ノードID
     *	@return ノードが存在しない場合はnull
     */
    public static VBFWNode getVBFWNode(Vector nodeList, String nodeID)
    {
        // ベクターを定義する。
        Vector resultList = new Vector(nodeList.size());

        // ノードを取得する。
    	int size = nodeList.size();
        // A linear scan in list order returns the first match, so with duplicate string IDs the
        // earliest wins. nodeID must be non-null, and each element must be a VBFWNode or the cast
        // throws ClassCastException. Nodes whose string ID is still null never match.
        for(int i=0; i<size; i++){

            // ノードを取得する。
            VBFWNode node = (VBFWNode)nodeList.get(i);

            // 拡張ノードIDが同じ場合は返す。
            if (nodeID.equals(node.getAdditionalNodeID())){
                return node;
            }
        }

        // Also reached for an empty list.
        return null;
    }

    /**
     * VBFWNodeのリストから最大のノードID(連番)を取得する。
     * @param listOfVBFWNodes VBFWNodeのリスト
     * @return 連番最大値
     */
    public static int getMaxBFWNodeID(Vector listOfVBFWNodes){
        // Starting at 0 means an empty list, or one holding only negative IDs, yields 0.
        int maxNodeID = 0;
        int size = listOfVBFWNodes.size();
        for (int i=0; i<size; i++){
            VBFWNode vNode = (VBFWNode)listOfVBFWNodes.get(i);
            int nodeID = vNode.getNodeID();
            // For nodes of class "virtual_small_molecule", the first three decimal digits are
            // dropped and the rest is parsed as the sequence number. For example, ID 1000025
            // leaves "0025" and so 25. Such IDs need more than three digits, or substring or
            // parseInt throws.
            if (vNode.getNodeClass().equals("virtual_small_molecule")){
                String strNodeID = Integer.toString(vNode.getNodeID());
                strNodeID = strNodeID.substring(3);
                nodeID = Integer.parseInt(strNodeID);
            }
            if (maxNodeID < nodeID){
                maxNodeID = nodeID;
            }
        }
        return maxNodeID;
    }

    /**
     * 引数のベクターをノードIDでソート（昇順、降順）し新たなソート後のベクターオブジェクトを生成する。
     * @param vNodeList ノードIDでソートしたいVBFWNodeのベクター
     * @param isAsc 昇順:true, 降順:false
     * @return ソート後のベクターオブジェクト
     */
    public static Vector sortByVBFWNodeID(Vector vNodeList, boolean isAsc){
        // Sorts a copy of the elements with Arrays.sort, which is stable for objects, so nodes the
        // comparator treats as equal keep their input order. The argument Vector is not reordered,
        // but both Vectors hold the same node objects.
        VBFWNodeIDComparator comparator = new VBFWNodeIDComparator(isAsc);
        Object[] sortedArrays = vNodeList.toArray();
        Arrays.sort(sortedArrays, comparator);
        Vector sortedVNodes = new Vector(sortedArrays.length);
        for(int i = 0; i < sortedArrays.length; i++){
            sortedVNodes.addElement(sortedArrays[i]);
        }
        return sortedVNodes;
    }
}
