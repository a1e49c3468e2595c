/*
 * Holds a single string whitebox ID, which is null until setWhiteboxID is called.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

public class StoredVWhitebox {

	private String whiteboxID = null;

	public StoredVWhitebox() {
	}

	/**
	 * ホワイトボックスIDのゲッタ
	 * @return
	 */
	public String getWhiteboxID(){
		return whiteboxID;
	}

	/**
	 * ホワイトボックスIDのセッタ
	 * @param whiteboxID
	 */
	public void setWhiteboxID(String whiteboxID){
		this.whiteboxID = whiteboxID;
	}

}
