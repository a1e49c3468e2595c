/*
 * Adds a string linker ID to StoredBFWInnerLink. setLinkerID stores the integer in the superclass
 * and derives the string by prefixing "ln", so 12 becomes "ln12". setAdditionalLinkerID can
 * overwrite that string on its own, and it is null until either setter runs.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWInnerLink;

/**
 * StoredVBFWInnerLink.java
 *
 * BFWのXMLデータに保存するデータ
 */

public class StoredVBFWInnerLink extends StoredBFWInnerLink{

	private String additionalLinkerID = null;	// BFWデータに依存しない追加情報

	/**
	 * リンカIdのゲッタ
	 * @return
	 */
	public int getLinkerID(){
	    return super.getLinkerID();
	}

	/**
	 * リンカIdのゲッタ
	 * @return
	 */
	public String getAdditionalLinkerID(){
		return additionalLinkerID;
	}

	/**
	 * リンカIdのセッタ
	 * @param linkerID
	 */
	public void setLinkerID(int linkerID){
        super.setLinkerID(linkerID);
		setAdditionalLinkerID("ln"+Integer.toString(linkerID));
	}

	/**
	 * リンカIdのセッタ
	 * @param additionalLinkerID
	 */
	public void setAdditionalLinkerID(String additionalLinkerID){
		this.additionalLinkerID = additionalLinkerID;
	}

}
