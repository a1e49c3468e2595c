/*
 * Adds a string domain ID to StoredBFWDomain. setDomainID stores the integer in the superclass and
 * derives the string by prefixing "dm", so 7 becomes "dm7". setAdditionalDomainID can later
 * replace that string on its own, and the string is null until one of the two setters runs.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWDomain;

/**
 * StoredVBFWDomain.java
 *
 * BFWデータに保存するドメイン
 */
public class StoredVBFWDomain extends StoredBFWDomain{

	private String additionalDomainID = null;  // BFWデータに依存しない追加情報
	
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
