/*
 * Holds one domain's ID, index, name, class, compartment, centre coordinates and line location,
 * with static helpers that search lists of domains. getBFWDomain scans a plain list for a matching
 * ID. getMaxDomainID walks a list of VBFWDividedSpecie and finds the largest ID among all their
 * domains.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;

/**
 * BiologicalObjectオブジェクトをBIOSインターフェース上のオブジェクト(Domain)に対応づける為のクラス
 * 
 */

public class BFWDomain {
    /** DomainのID */
    private int domainID = 0;

    /** BiologicalObjectのIndex */
    private int index = 0;

    /** BiologicalObjectの名称 */
    private String name = null;

    /** BiologicalObjectのClass */
    private String domainClass = null;

    /** BiologicalObjectの区画 */
    private String compartment = null;

    /** BFWDomain中心のX位置属性 */
    private int cx = 0;

    /** BFWDomain中心のY位置属性 */
    private int cy = 0;

    /** Domainの線の位置情報 */
    private LineLocation lineLocation = null;

    public BFWDomain() {
    }

    public int getDomainID() {
        return domainID;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getDomainClass() {
        return domainClass;
    }

    public String getCompartment() {
        return compartment;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDomainClass(String domainClass) {
        this.domainClass = domainClass;
    }

    public void setCompartment(String compartment) {
        this.compartment = compartment;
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

    /** BFWDomainのDomainIDより対応するBFWDomainを抽出する */
    public static BFWDomain getBFWDomain(Vector domainList, int domainID) {
        // This is a linear scan that returns the first domain with a matching ID, so later
        // duplicates are never returned. It returns null when nothing matches or the list is
        // empty. Every element must be a BFWDomain, or the cast throws.
        for (int i = 0; i < domainList.size(); i++) {
            BFWDomain domain = (BFWDomain) domainList.get(i);
            if (domainID == domain.getDomainID()) {
                return domain;
            }
        }
        return null;
    }

    /** 存在するBFWDomainの最大IDを取得 */
    public static int getMaxDomainID(Vector specieList) {
        // The maximum starts at 0, so an empty list or only non-positive IDs give 0; domains with
        // IDs 3, 7 and 5 give 7. Elements must be VBFWDividedSpecie, not BFWDividedSpecie, or the
        // cast throws.
        int max = 0;
        for (int i = 0; i < specieList.size(); i++) {
            VBFWDividedSpecie divSpecie = (VBFWDividedSpecie) specieList.get(i);
            Vector domains = divSpecie.getListOfBFWDomains();
            for (int k = 0; k < domains.size(); k++) {
                BFWDomain domain = (BFWDomain) domains.get(k);
                int domainID = domain.getDomainID();
                if (max < domainID) {
                    max = domainID;
                }
            }
        }
        return max;
    }

}
