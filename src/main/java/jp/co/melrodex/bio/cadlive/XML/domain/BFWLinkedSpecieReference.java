/*
 * Extends SpecieReference with a linker ID and overrides getReferenceType to report the
 * linked-species type, which is how BFWInnerLink.getMaxInnerLinkID knows to cast it and read that
 * ID.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Species間リンク情報表現用参照
 * 
 */

public class BFWLinkedSpecieReference extends SpecieReference {

    /** 属するInnerLinkのID */
    private int linkerID = 0;

    public BFWLinkedSpecieReference() {
    }

    public int getLinkerID() {
        return linkerID;
    }

    public void setLinkerID(int linkerID) {
        this.linkerID = linkerID;
    }

    /** Reference種別の取得、BFWLinkedSpecieReferenceでは7 */
    public int getReferenceType() {
        return ReferenceIF.BFW_LINKED_SPECIE_TYPE;
    }

}
