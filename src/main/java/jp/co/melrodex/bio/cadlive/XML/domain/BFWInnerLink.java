/*
 * Holds one inner link: the species ID it belongs to, its centre coordinates and an ordered list
 * of ReferenceIF entries. Static helpers find or remove links in a list by species ID. Another
 * helper finds the highest linker ID across every entry, reading it only from linked-node and
 * linked-species references.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

/**
 * BFW_Link_DomainからDomain間をつないだり、Domain内のBFW_Link_Domain等で
 * Domain内のオブジェクトをつなぐ為のBFW_Link情報を保持するクラス
 * 
 */

public class BFWInnerLink {
    public static final String INNER_LINK = "inner_link";

    /** 属するDomain(BiologicalObject)のID */
    private int specieID = 0;

    /** リンク中に含まれているリソースのList(Domain or SmallMolecule, Complex等) */
    private Vector listOfLinkedReference = new Vector();

    /** BFWInnerLinkの中心X位置 */
    private int cx = 0;

    /** BFWInnerLinkの中心Y位置 */
    private int cy = 0;

    public BFWInnerLink() {
    }

    public int getSpecieID() {
        return specieID;
    }

    public int getLinkedReferenceSize() {
        return listOfLinkedReference.size();
    }

    /**
     * Casts the entry at index to ReferenceIF; out-of-range indexes throw from Vector.get.
     */
    public ReferenceIF getLinkedReference(int index) {
        return (ReferenceIF) listOfLinkedReference.get(index);
    }

    /**
     * Later entries shift down by one, so any index held past this point now names a different
     * entry.
     */
    public void removeLinkedReference(int index) {
        listOfLinkedReference.remove(index);
    }

    public int getCX() {
        return cx;
    }

    public int getCY() {
        return cy;
    }

    public void setSpecieID(int specieID) {
        this.specieID = specieID;
    }

    public void addLinkedReference(ReferenceIF linkedReference) {
        listOfLinkedReference.addElement(linkedReference);
    }

    public void setCX(int cx) {
        this.cx = cx;
    }

    public void setCY(int cy) {
        this.cy = cy;
    }

    /**
     * ListからSpecieIDを比較して対応するBFWInnerLinkを返す
     */
    public static BFWInnerLink getBFWInnerLink(Vector innerLinkList, int specieID) {
        Vector vBFWInnerLinkList = new Vector(innerLinkList.size());
        // Returns the first link whose species ID matches, or null if none matches or the list is
        // empty.
        for (int i = 0; i < innerLinkList.size(); i++) {
            BFWInnerLink innerLink = (BFWInnerLink) innerLinkList.get(i);
            if (specieID == innerLink.getSpecieID()) {
                return innerLink;
            }
        }
        return null;
    }

    /**
     * ListからSpecieIDを比較して対応するBFWInnerLinkを削除する
     */
    public static void removeBFWInnerLink(Vector innerLinkList, int specieID) {
        for (int i = 0; i < innerLinkList.size(); i++) {
            BFWInnerLink innerLink = (BFWInnerLink) innerLinkList.get(i);
            if (specieID == innerLink.getSpecieID()) {
                // This removes every match, not just the first. After a removal the next element
                // slides into slot i, and i-- makes the loop check that slot again. With links for
                // species 4, 4 and 9 and an ID of 4, both 4s go and 9 stays.
                innerLinkList.removeElementAt(i);
                i--;
            }
        }
    }

    /**
     * ListからLinkerIDの最大値を割出す
     */
    public static int getMaxInnerLinkID(Vector innerLinkList) {
        // The maximum starts at 0, so no links, no entries or only non-positive IDs give 0. Linker
        // IDs 2 and 6 in one link and 4 in another give 6.
        int max = 0;
        for (int i = 0; i < innerLinkList.size(); i++) {
            BFWInnerLink innerlink = (BFWInnerLink) innerLinkList.get(i);
            int linksize = innerlink.getLinkedReferenceSize();
            for (int k = 0; k < linksize; k++) {
                ReferenceIF re = innerlink.getLinkedReference(k);
                // Any other reference type, such as BFWDomainReference or a plain
                // BFWNodeReference, counts as 0 and never raises the maximum.
                int linkerID = 0;
                if (re.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
                    BFWLinkedNodeReference nRe = (BFWLinkedNodeReference) re;
                    linkerID = nRe.getLinkerID();
                } else if (re.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
                    BFWLinkedSpecieReference sRe = (BFWLinkedSpecieReference) re;
                    linkerID = sRe.getLinkerID();
                }
                if (max < linkerID) {
                    max = linkerID;
                }
            }
        }
        return max;
    }

}
