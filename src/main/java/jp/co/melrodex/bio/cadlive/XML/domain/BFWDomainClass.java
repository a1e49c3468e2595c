/*
 * Holds the three class names available for a domain, as plain string constants.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * BFWDomainのclass分類用クラス
 * 
 */

public class BFWDomainClass {

    public static final String DOMAIN = "domain";

    public static final String P_DOMAIN = "p_domain";

    public static final String R_DOMAIN = "r_domain";

}
