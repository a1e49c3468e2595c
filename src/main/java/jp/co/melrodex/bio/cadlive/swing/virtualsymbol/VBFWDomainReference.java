/*
 * Adds a string domain ID to BFWDomainReference. setDomainID stores the integer in the superclass
 * and derives the string by prefixing "dm", so 2 becomes "dm2". setAdditionalDomainID can replace
 * that string on its own, and it is null until either setter runs.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomainReference;

/**
 * VBFWDomainReference.java
 *
 * BFWのデータ（XML）に保存するドメイン
 */
public class VBFWDomainReference extends BFWDomainReference{

	private String additionalDomainID = null;	// 追加のドメインID

	/**
	 * ドメインIdのゲッタ
	 * @return
	 */
	public int getDomainID(){
	    return super.getDomainID();
	}

	/**
	 * ドメインIdのゲッタ
	 * @return
	 */
	public String getAdditionalDomainID(){
		return additionalDomainID;
	}

	/**
	 * ドメインIdのセッタ
	 * @param domainID
	 */
	public void setDomainID(int domainID){
        super.setDomainID(domainID);
		setAdditionalDomainID("dm"+Integer.toString(domainID));
	}

	/**
	 * ドメインIdのセッタ
	 * @param additionalDomainID
	 */
	public void setAdditionalDomainID(String additionalDomainID){
		this.additionalDomainID = additionalDomainID;
	}

}
