/*
 * Pairs a species ID with the ordered list of domains it is split into; domains are appended in
 * order and read back by position.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

/**
 * SpeciesオブジェクトをBIOSインターフェース上のオブジェクト(Domain)に対応づける為のクラス
 * 
 */

public class BFWDividedSpecie {
    /** SpeciesのID */
    private int specieID = 0;

    /** BFWDomainのList */
    private Vector listOfBFWDomains = new Vector();

    public BFWDividedSpecie() {
    }

    public int getSpecieID() {
        return specieID;
    }

    /**
     * Returns the live Vector itself, so changes made through it change this object.
     */
    public Vector getListOfBFWDomains() {
        return listOfBFWDomains;
    }

    /**
     * Casts the entry at index to BFWDomain; an index outside 0 to size-1 throws from Vector.get.
     */
    public BFWDomain getListOfBFWDomains(int index) {
        return (BFWDomain) listOfBFWDomains.get(index);
    }

    public int getListOfBFWDomainsSize() {
        return listOfBFWDomains.size();
    }

    public void setSpecieID(int specieID) {
        this.specieID = specieID;
    }

    public void addListOfBFWDomains(BFWDomain domain) {
        listOfBFWDomains.addElement(domain);
    }

}
