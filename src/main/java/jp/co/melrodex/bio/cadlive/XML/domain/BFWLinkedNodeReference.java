/*
 * Extends the node reference with a linker ID and reports the linked-node type, which is how
 * BFWInnerLink.getMaxInnerLinkID knows to cast it and read that ID.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Node間リンク情報表現用参照
 * 
 */

public class BFWLinkedNodeReference extends BFWNodeReference {

    private int linkerID = 0;

    public BFWLinkedNodeReference() {
    }

    public int getLinkerID() {
        return linkerID;
    }

    public void setLinkerID(int linkerID) {
        this.linkerID = linkerID;
    }

    /** Reference種別の取得、BFWLinkedNodeReferenceでは6 */
    public int getReferenceType() {
        return ReferenceIF.BFW_LINKED_NODE_TYPE;
    }

}
