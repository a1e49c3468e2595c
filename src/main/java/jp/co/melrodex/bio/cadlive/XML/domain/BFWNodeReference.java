/*
 * Points at a node by ID and carries the stoichiometry, centre coordinates and line location for
 * this appearance. It is the ReferenceIF kind that BFWLinkedNodeReference extends.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * BFW Network上で各分子を表すノードとしてNodeを参照する為に利用するクラス
 * 
 */

public class BFWNodeReference implements ReferenceIF {

    /** BFWNodeのID */
    private int nodeID = 0;

    /** Stoichiometry */
    private String stoichiometry = null;

    /** BFWNode中心のX位置属性 */
    private int cx = 0;

    /** BFWNode中心のY位置属性 */
    private int cy = 0;

    /** 生体反応における構成分子の各分子Nodeへの接続状態 */
    private LineLocation lineLocation = null;

    public BFWNodeReference() {
    }

    public int getNodeID() {
        return nodeID;
    }

    public String getStoichiometry() {
        return stoichiometry;
    }

    public int getCX() {
        return cx;
    }

    public int getCY() {
        return cy;
    }

    public LineLocation getLineLocation() {
        return lineLocation;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public void setStoichiometry(String stoichiometry) {
        this.stoichiometry = stoichiometry;
    }

    public void setCX(int cx) {
        this.cx = cx;
    }

    public void setCY(int cy) {
        this.cy = cy;
    }

    public void setLineLocation(LineLocation lineLocation) {
        this.lineLocation = lineLocation;
    }

    /** Reference種別の取得、BFWNodeReferenceでは3 */
    public int getReferenceType() {
        // BFWLinkedNodeReference overrides this, so the value names the most specific class; a
        // linked node reports the linked-node type instead of this one.
        return ReferenceIF.BFW_NODE_TYPE;
    }

}
