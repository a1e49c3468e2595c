/*
 * Points at a domain by ID and carries the stoichiometry, centre coordinates and line location for
 * this appearance, as one kind of ReferenceIF entry. Code holding a ReferenceIF reads
 * getReferenceType before casting it back to a concrete class.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * BFW Network上で各Domain, BioReaction Domain等を表すノードとしてDomainを
 * 参照する為に利用するクラス
 * 
 */

public class BFWDomainReference implements ReferenceIF {

    /** BFWDomainID */
    private int domainID = 0;

    /** Stoichiometry */
    private String stoichiometry = null;

    /** BFWDomain中心のX位置属性 */
    private int cx = 0;

    /** BFWDomain中心のY位置属性 */
    private int cy = 0;

    /** 生体反応における構成分子の各分子Domainへの接続状態 */
    private LineLocation lineLocation = null;

    public BFWDomainReference() {
    }

    public int getDomainID() {
        return domainID;
    }

    /**
     * Stoichiometry is kept as text and is null until set.
     */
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

    public void setDomainID(int domainID) {
        this.domainID = domainID;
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

    /** Reference種別の取得、BFWDomainReferenceでは4 */
    public int getReferenceType() {
        // Returns the BFW_DOMAIN_TYPE constant from ReferenceIF. In BFWInnerLink.getMaxInnerLinkID
        // this type matches neither linked branch, so the reference adds no linker ID.
        return ReferenceIF.BFW_DOMAIN_TYPE;
    }

}
