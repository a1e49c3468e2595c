/*
 * Adds a string species ID to BFWDividedSpecie. setSpecieID stores the integer in the superclass
 * and derives the string by prefixing "pl", so 8 becomes "pl8". setAdditionalSpecieID can
 * overwrite that string on its own, and it is null until either setter runs.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDividedSpecie;

/**
 * VBFWDividedSpecie.java
 *
 * BFW のデータより作る仮想モデルデータに格納する（変換後の）分割物質
 */
public class VBFWDividedSpecie extends BFWDividedSpecie {

	private String additionalSpecieID = null;  // BFWデータに依存しない追加情報

	/**
	 * 物質Idのゲッタ
	 * @return
	 */
	public int getSpecieID(){
	    return super.getSpecieID();
	}

	/**
	 * 追加物質Idのゲッタ
	 * @return
	 */
	public String getAdditionalSpecieID(){
		return additionalSpecieID;
	}

	/**
	 * 物質Idのセッタ
	 * @param specieID
	 */
	public void setSpecieID(int specieID){
        super.setSpecieID(specieID);
		setAdditionalSpecieID("pl"+Integer.toString(specieID));
	}

	/**
	 * 追加物質Idのセッタ
	 * @param additionalSpecieID
	 */
	public void setAdditionalSpecieID(String additionalSpecieID){
		this.additionalSpecieID = additionalSpecieID;
	}

}
